package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bravinix.news.databinding.DialogProtocolBinding
import com.bravinix.news.ext.onClick
import com.bravinix.news.util.PreferenceUtil
import dialog.base.BaseFragmentDialog

/**
 * Terms dialog of the first start: the user agreement in a WebView, with agree and disagree.
 */
class ProtocolDialog : BaseFragmentDialog() {

    companion object {
        val TAG = javaClass.name
        fun newInstance(): ProtocolDialog =
            ProtocolDialog()
    }

    override fun setView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the dialog window hosts the root.
        val binding = DialogProtocolBinding.inflate(LayoutInflater.from(activity))
        // Touching outside does not close the dialog; the user has to agree or disagree.
        setCanceledOnTouchOutside(false)
        // Same language rule as the user agreement in the settings: only "zh" gets the Chinese page.
        binding.webView.loadUrl(
            if (PreferenceUtil.getCurrentLanguage() == "zh") {
                "https://www.battery-portal.example/smart_pro_user.html"
            } else {
                "https://www.battery-portal.example/smart_pro_user_en.html"
            }
        )
        // The dialog is dismissed before the callback runs; with no callback set, the button only
        // closes it.
        binding.btnAgree.onClick {
            dismiss()
            sureClicks?.invoke()
        }
        binding.btnDisagree.onClick {
            dismiss()
            cancelClicks?.invoke()
        }
        return binding.root
    }

    /**
     * Null until sureClicks() sets it.
     */
    protected var sureClicks: (() -> Unit)? = null

    /**
     * Null until cancelClick() sets it.
     */
    protected var cancelClicks: (() -> Unit)? = null

    /**
     * 同意
     */
    fun sureClicks(onClick: () -> Unit) {
        this.sureClicks = onClick
    }

    /**
     * 拒绝
     */
    fun cancelClick(onClick: () -> Unit) {
        this.cancelClicks = onClick
    }
}

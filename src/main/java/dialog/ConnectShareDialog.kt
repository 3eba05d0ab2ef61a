/*
 * Shows a share dialog whose layout has two clickable rows: one closes the dialog and the other
 * runs the callback registered through copyClicks. The layout is inflated from the activity on
 * every view creation. Touches outside the dialog do not close it. Callers are expected to
 * register the copy callback before the dialog is shown, for example inside the FragmentManager
 * builder block.
 */
package dialog

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bravinix.news.databinding.DialogConnectShareBinding
import com.bravinix.news.ext.onClick
import dialog.base.BaseFragmentDialog

class ConnectShareDialog : BaseFragmentDialog() {

    companion object {
        val TAG = javaClass.name
        fun newInstance(): ConnectShareDialog =
            ConnectShareDialog()
    }

    @SuppressLint("SetTextI18n")
    override fun setView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogConnectShareBinding.inflate(LayoutInflater.from(activity))
        // Passing false also installs the base class's back-key listener, so the back key is
        // consumed and does not close the dialog.
        setCanceledOnTouchOutside(false)
        binding.llCancelShare.onClick {
            dismiss()
        }
        // Nothing happens on a tap if no copy callback was registered, because the call is
        // null-safe.
        binding.llCopy.onClick {
            //复制
            copyClicks?.invoke()
        }



        return binding.root
    }

    var invitationCode: String = ""

    var qrCodeBitmap: Bitmap? = null

    var mCancelText: String = ""

    protected var cancelClicks: (() -> Unit)? = null

    protected var copyClicks: (() -> Unit)? = null


    /**
     * Parameters
     * onClick (Function0<Unit>)
     * 复制
     * @param onClick Function0<Unit>
     */
    fun copyClicks(onClick: () -> Unit) {
        // Replaces any previously registered copy callback; only the last one set is kept.
        this.copyClicks = onClick
    }
}

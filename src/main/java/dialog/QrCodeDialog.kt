/*
 * Shows a QR code image together with an invitation code, both copied into the layout when the
 * view is created. The bitmap and code must therefore be set before the view is built, as the
 * builder block does before show. The cancel row only forwards to the registered callback. Touches
 * outside the dialog do not close it, and the back key is intercepted.
 */
package dialog

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bravinix.news.databinding.DialogQrCodeBinding
import com.bravinix.news.ext.onClick
import dialog.base.BaseFragmentDialog

open class QrCodeDialog : BaseFragmentDialog() {

    companion object {
        val TAG = javaClass.name
        fun newInstance(): QrCodeDialog =
            QrCodeDialog()
    }

    @SuppressLint("SetTextI18n")
    override fun setView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogQrCodeBinding.inflate(LayoutInflater.from(activity))
        // A null bitmap leaves the image view empty.
        binding.ivQrCode.setImageBitmap(qrCodeBitmap)
        binding.tvInvitationCode.text = invitationCode
        binding.tvCopyText.onClick {  }
        setCanceledOnTouchOutside(false)
        // This does not call dismiss itself, so the callback decides whether the dialog closes.
        binding.tvDialogMessageCancel.onClick {
            cancelClicks?.invoke()
        }



        return binding.root
    }

    var invitationCode: String = ""
        /**
         * The JVM setter is renamed so that the explicit setInvitationCode function below does not
         * clash with the property's generated setter signature.
         */
        @JvmName("putInvitationCode") set
    fun setInvitationCode(code: String) { invitationCode = code }

    var qrCodeBitmap: Bitmap? = null
        /**
         * The setter is renamed for the same reason, to make room for setQrCodeBitmap.
         */
        @JvmName("putQrCodeBitmap") set
    fun setQrCodeBitmap(bitmap: Bitmap?) { qrCodeBitmap = bitmap }

    var mCancelText: String = ""

    protected var cancelClicks: (() -> Unit)? = null


    /**
     * Parameters
     * onClick (Function0<Unit>)
     * 取消
     * @param onClick Function0<Unit>
     */
    fun cancelClick(onClick: () -> Unit) {
        this.cancelClicks = onClick
    }
}

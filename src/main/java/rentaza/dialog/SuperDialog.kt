package rentaza.dialog

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import com.bravinix.news.databinding.SuperDialogBinding
import dialog.base.BaseFragmentDialog

/**
 * General prompt dialog (super_dialog layout), built fluently:
 * `SuperDialog.newInstance(fm).setTitleRes(..).setMessageRes(..).setOnClickListener { }.show()`.
 * The default style shows title, message, cancel and confirm; [titleInputConfirmStyle] adds the
 * input field, [alertStyle] leaves only confirm.
 */
class SuperDialog : BaseFragmentDialog() {

    companion object {
        val TAG: String = SuperDialog::class.java.name

        /**
         * [text] is the starting text of the input field; [flag] hides the typed text (password
         * input).
         */
        fun newInstance(fm: FragmentManager, text: String = "", flag: Boolean = false): SuperDialog =
            SuperDialog().apply {
                // Kept for show(); a dialog made with the plain constructor has no fm and throws
                // on show().
                this.fm = fm
                this.inputText = text
                this.isPassword = flag
            }

        /**
         * Only finds dialogs shown through show(), which always uses TAG.
         */
        fun isDialogExists(fm: FragmentManager): Boolean = fm.findFragmentByTag(TAG) != null
    }

    private lateinit var fm: FragmentManager

    private lateinit var binding: SuperDialogBinding

    private var inputText: String = ""

    private var isPassword: Boolean = false

    @StringRes
    private var titleRes: Int = 0

    @StringRes
    private var messageRes: Int = 0

    private var message: String? = null

    private var showInput: Boolean = false

    private var showCancel: Boolean = true

    private var onClick: ((View) -> Unit)? = null

    private var onCancelClick: ((View) -> Unit)? = null

    private var cancelDismiss: Int = 0

    /**
     * The text typed in the input field.
     */
    val inputViewText: String
        /**
         * Reading this before setView has run throws, as binding is still unset.
         */
        @JvmName("inputViewText") get() = binding.input.text.toString()

    fun getInputViewText(): String = inputViewText

    override fun setView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SuperDialogBinding.inflate(LayoutInflater.from(activity))
        // Only the buttons close the dialog; a touch outside it does not.
        setCanceledOnTouchOutside(false)
        if (titleRes != 0) binding.title.setText(titleRes)
        // A message string wins over messageRes; with neither, the message view is hidden.
        val messageText = message ?: if (messageRes != 0) getString(messageRes) else null
        binding.message.text = messageText
        binding.message.visibility = if (messageText.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.input.visibility = if (showInput) View.VISIBLE else View.GONE
        // Set even when the input is hidden, so inputViewText still returns the starting text.
        binding.input.setText(inputText)
        if (isPassword) {
            binding.input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        binding.cancel.visibility = if (showCancel) View.VISIBLE else View.GONE
        binding.cancel.setOnClickListener {
            onCancelClick?.invoke(it)
            // 0 closes the dialog after the cancel action; any other value keeps it open.
            if (cancelDismiss == 0) dismiss()
        }
        binding.confirm.setOnClickListener {
            onClick?.invoke(it)
            // Confirm always closes the dialog, with or without a listener.
            dismiss()
        }
        return binding.root
    }

    /**
     * Setters are read only in setView; calls made after the dialog is shown don't change it.
     */
    fun setTitleRes(@StringRes titleRes: Int): SuperDialog {
        this.titleRes = titleRes
        return this
    }

    fun setMessageRes(@StringRes messageRes: Int): SuperDialog {
        this.messageRes = messageRes
        return this
    }

    fun setMessage(message: String): SuperDialog {
        this.message = message
        return this
    }

    /**
     * Title, input field, cancel and confirm.
     */
    fun titleInputConfirmStyle(): SuperDialog {
        showInput = true
        return this
    }

    /**
     * A notice with confirm only.
     */
    fun alertStyle(): SuperDialog {
        showCancel = false
        return this
    }

    /**
     * Confirm action; the dialog closes after it.
     */
    fun setOnClickListener(onClick: (View) -> Unit): SuperDialog {
        this.onClick = onClick
        return this
    }

    /**
     * Same as passing 0: the dialog closes after the cancel action.
     */
    fun setOnCancelClickListener(onClick: (View) -> Unit): SuperDialog =
        setOnCancelClickListener(onClick, 0)

    /**
     * Cancel action; [dismiss] 0 (the default) closes the dialog after it.
     */
    fun setOnCancelClickListener(onClick: (View) -> Unit, dismiss: Int = 0): SuperDialog {
        this.onCancelClick = onClick
        this.cancelDismiss = dismiss
        return this
    }

    fun show(): SuperDialog {
        show(fm, TAG)
        return this
    }
}

package com.bravinix.framework.loading

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.bravinix.news.databinding.DialogLoadingBinding

/**
 * Loading dialog shown in the middle of the screen (the dialog_loading layout): a turning image
 * above a message. The title set through [setTitle] is the message.
 */
class CenterLoadingView(context: Context, theme: Int) : Dialog(context, theme) {

    /**
     * Inflated at construction, so setTitle works even before the dialog is first shown and
     * onCreate runs.
     */
    private val binding: DialogLoadingBinding = DialogLoadingBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Outside taps never close it; it closes only through cancel or dismiss.
        setCanceledOnTouchOutside(false)
    }

    override fun setTitle(title: CharSequence?) {
        binding.tvMsg.text = title
    }

    override fun show() {
        super.show()
        // Started after super.show() so the view is attached: one full turn per second about the
        // image centre, repeating until dismiss clears it.
        binding.ivImage.startAnimation(
            RotateAnimation(
                0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 1000
                repeatCount = Animation.INFINITE
                interpolator = LinearInterpolator()
            }
        )
    }

    override fun dismiss() {
        binding.ivImage.clearAnimation()
        super.dismiss()
    }
}

/*
 * Stand-in for the dialog base of AndroidPicker's WheelPicker (com.github.gzuliyujiang.wheelpicker,
 * gzu-liyujiang/AndroidPicker on JitPack, which no registry here serves): an AlertDialog holding the
 * wheels of a picker as its body, with Cancel and OK buttons; OK calls onOk() (the picker tells its
 * listener) and closes the dialog.
 */
package com.github.gzuliyujiang.wheelpicker

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

abstract class WheelDialog(activity: Activity) : AlertDialog(activity) {

    private val container = FrameLayout(activity)

    init {
        setView(container)
        setButton(BUTTON_NEGATIVE, activity.getText(android.R.string.cancel)) { _, _ -> }
        setButton(BUTTON_POSITIVE, activity.getText(android.R.string.ok)) { _, _ -> onOk() }
    }

    /** Puts the picker's wheels in the dialog. */
    protected fun setBody(body: View) {
        container.removeAllViews()
        container.addView(body, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** Sets the width of the wheels, in dp (the dialog stays as wide as it is). */
    fun setBodyWidth(widthDp: Int) {
        val body = container.getChildAt(0) ?: return
        body.layoutParams = FrameLayout.LayoutParams(
            (widthDp * context.resources.displayMetrics.density).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER_HORIZONTAL
        )
    }

    protected abstract fun onOk()
}

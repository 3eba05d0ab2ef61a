/*
 * Stand-in for ClearableEditText (com.cielyang.android.clearableedittext, a JCenter-era library that
 * no registry here serves): an AppCompatEditText that shows a clear icon at its end while it holds
 * text and has focus; a tap on the icon empties the field. The app only declares it in bindings.
 */
package com.cielyang.android.clearableedittext

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

open class ClearableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)?.apply {
        val size = (textSize * 1.2f).toInt()
        setBounds(0, 0, size, size)
    }

    private fun updateClearIcon() {
        val show = hasFocus() && !text.isNullOrEmpty()
        val d = compoundDrawablesRelative
        if ((d[2] != null) != show) setCompoundDrawablesRelative(d[0], d[1], if (show) clearIcon else null, d[3])
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        updateClearIcon()
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateClearIcon()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        if (icon != null && event.action == MotionEvent.ACTION_UP &&
            event.x >= width - paddingEnd - icon.bounds.width()
        ) {
            text?.clear()
            return true
        }
        return super.onTouchEvent(event)
    }
}

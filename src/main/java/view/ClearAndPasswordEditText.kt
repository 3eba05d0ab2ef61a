/*
 * An EditText whose end drawable acts as a button. In plain mode it is a clear icon shown only
 * while there is text; in password mode it is a visibility icon that switches between masked and
 * visible input. The mode and the starting visibility come from XML attributes read in init, or
 * from setPasswordMode at runtime. A text watcher refreshes the end icon on every change,
 * updateInputType picks the input type from the two flags, and onTouchEvent turns a release over
 * the end icon into either a clear or a toggle. Left, top and bottom drawables are passed through
 * unchanged.
 */
package view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

class ClearAndPasswordEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    // 清空按钮图片资源
    private val clearIcon: Drawable? by lazy {
        ContextCompat.getDrawable(context, com.bravinix.news.R.drawable.ic_clear)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
    }

    // 密码可见按钮（密码隐藏时显示的图标）
    private val showPwdIcon: Drawable? by lazy {
        ContextCompat.getDrawable(context, com.bravinix.news.R.drawable.ic_visibility)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
    }

    // 密码隐藏按钮（密码明文显示时显示的图标）
    private val hidePwdIcon: Drawable? by lazy {
        ContextCompat.getDrawable(context, com.bravinix.news.R.drawable.ic_visibility_off)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
    }

    // 是否为密码输入模式
    private var isPasswordMode: Boolean = false
    // 密码当前是否可见
    private var isShowPassword: Boolean = false

    /**
     * Attributes are read before the update calls below, so the first input type and icon already
     * reflect passwordMode and defaultShowPassword.
     */
    init {
        // 从 XML 获取自定义属性
        if (attrs != null) {
            context.obtainStyledAttributes(
                attrs, com.bravinix.news.R.styleable.ClearAndPasswordEditText, defStyleAttr, 0
            ).apply {
                isPasswordMode = getBoolean(com.bravinix.news.R.styleable.ClearAndPasswordEditText_passwordMode, false)
                isShowPassword = getBoolean(com.bravinix.news.R.styleable.ClearAndPasswordEditText_defaultShowPassword, false)
                recycle()
            }
        }

        // 添加文本变化监听器（仅在非密码模式下自动显示清空按钮）
        addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateClearIconVisibility()
            }
        })

        // 初始化输入类型
        updateInputType()
        // 初始化清空按钮（非密码模式）
        updateClearIconVisibility()
        // 初始化密码按钮（密码模式）
        updatePasswordIcon()
    }

    /**
     * 更新清空按钮显示状态（仅非密码模式有效）
     */
    private fun updateClearIconVisibility() {
        // Null when the field is empty, so the clear icon disappears. In password mode this value
        // is ignored and the visibility icon is set instead, so every text change also refreshes
        // the password icon.
        val clearIconVisibility = if (text.isNullOrEmpty()) null else clearIcon
        setCompoundDrawablesWithIntrinsicBounds(
            compoundDrawables[0], // left
            compoundDrawables[1], // top
            if (isPasswordMode) {
                if (isShowPassword) hidePwdIcon else showPwdIcon
            } else {
                clearIconVisibility
            },
            compoundDrawables[3]  // bottom
        )
    }

    /**
     * 更新密码按钮图标（仅密码模式有效）
     */
    private fun updatePasswordIcon() {
        if (isPasswordMode) {
            val pwdIcon = if (isShowPassword) hidePwdIcon else showPwdIcon
            setCompoundDrawablesWithIntrinsicBounds(
                compoundDrawables[0],
                compoundDrawables[1],
                pwdIcon,
                compoundDrawables[3]
            )
        }
    }

    /**
     * 设置密码/普通输入模式
     */
    fun setPasswordMode(isPasswordMode: Boolean) {
        // isShowPassword is kept, so switching back to password mode restores the last visibility
        // chosen.
        this.isPasswordMode = isPasswordMode
        updateInputType()
        updatePasswordIcon()
        updateClearIconVisibility()
    }

    /**
     * 更新输入框类型（明文/暗文）
     */
    private fun updateInputType() {
        // Plain mode also uses the visible-password variation, so only password mode with hidden
        // text masks characters. Afterwards the cursor is moved to the end of the text, or to 0
        // when text is null.
        inputType = if (isPasswordMode) {
            if (isShowPassword) {
                // 明文密码
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                // 暗文密码（默认）
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
        } else {
            // 普通文本（以明文方式显示）
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }
        // 重置光标位置
        setSelection(text?.length ?: 0)
    }

    /**
     * 切换密码可见性
     */
    private fun togglePasswordVisibility() {
        // Does nothing outside password mode. Otherwise it flips the flag, reapplies the input
        // type and swaps the end icon to match.
        if (isPasswordMode) {
            isShowPassword = !isShowPassword
            updateInputType()
            updatePasswordIcon()
        }
    }

    /**
     * 清空文本
     */
    private fun clearText() {
        // Setting empty text fires the watcher, which removes the clear icon through
        // updateClearIconVisibility.
        setText("")
    }

    /**
     * 重写触摸事件监听，处理清空按钮和密码切换按钮的点击事件
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val drawableEnd = compoundDrawables[2]
            // 检查是否点击了右侧的 Drawable 区域
            if (drawableEnd != null && event.x >= (width - drawableEnd.intrinsicWidth - paddingRight)) {
                if (isPasswordMode) {
                    // 密码模式：切换明文/暗文
                    togglePasswordVisibility()
                } else {
                    // 普通模式：清空文本
                    clearText()
                }
                // Consuming the ACTION_UP keeps super from treating this release as a normal tap;
                // ACTION_DOWN and move events still reach super.
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * 简化的 TextWatcher 适配器
     */
    open class SimpleTextWatcher : TextWatcher {
        /**
         * No-op bodies, so subclasses override only the callbacks they need.
         */
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {}
    }
}

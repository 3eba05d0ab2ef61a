/*
 * A search bar that inflates its own binding into itself, takes an optional hint from XML and
 * forwards edits, clears and search taps to optional listener interfaces. The clear button is
 * hidden while the field is empty and shown once it has text. Clearing through the button and
 * searching both hide the soft keyboard and drop focus, and searching passes the trimmed text to
 * the search listener.
 */
package com.bravinix.news.view

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import com.bravinix.news.R
import com.bravinix.news.databinding.ViewEditSearchBinding

class EditSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    var onSearchClickListener: OnSearchClickListener? = null
        /**
         * The setter is renamed on the JVM because the explicit setOnSearchClickListener function
         * takes that signature; the text-changed listener below follows the same pattern.
         */
        @JvmName("putOnSearchClickListener") set
    fun setOnSearchClickListener(listener: OnSearchClickListener?) { onSearchClickListener = listener }
    var onTextChangedListener: OnTextChangedListener? = null
        @JvmName("putOnTextChangedListener") set
    fun setOnTextChangedListener(listener: OnTextChangedListener?) { onTextChangedListener = listener }
    /**
     * Has no explicit setter function, so Java callers use its generated setter.
     */
    var onTextClearedListener: OnTextClearedListener? = null

    private var bind: ViewEditSearchBinding

    init {
        // 初始化视图绑定
        bind = ViewEditSearchBinding.inflate(LayoutInflater.from(context), this, true)

        // 读取自定义属性
        context.obtainStyledAttributes(
            attrs, R.styleable.EditSearchView, 0, 0
        ).apply {
            // The hint is replaced only when the attribute is present; otherwise the layout's own
            // hint stays.
            getString(R.styleable.EditSearchView_edit_hint)?.let {
                bind.edit.hint = it
            }
            recycle()
        }

        // 初始化视图状态
        initViews()
        setupListeners()
    }

    private fun initViews() {
        // 初始状态清除按钮隐藏
        bind.close.visibility = View.GONE
    }

    private fun setupListeners() {
        // 文本变化监听
        bind.edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                onTextChangedListener?.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onTextChangedListener?.onTextChanged(s, start, before, count)
                // Visibility follows every text change, including the clears done by the close
                // button and by clearInputText.
                bind.close.visibility = if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(s: Editable?) {
                onTextChangedListener?.afterTextChanged(s)
            }
        })

        // 清除按钮点击事件
        bind.close.setOnClickListener {
            // Clearing fires the watcher first, which hides the close button, before the cleared
            // callback runs.
            bind.edit.text?.clear()
            onTextClearedListener?.onTextCleared()
            hideSoftKeyboard()
        }

        // 搜索按钮点击事件
        bind.btnSearch.setOnClickListener {
            // Surrounding spaces are trimmed, so a blank field reports an empty string.
            val searchText = bind.edit.text.toString().trim()
            onSearchClickListener?.onSearch(searchText)
            hideSoftKeyboard()
        }
    }

    // 隐藏软键盘
    private fun hideSoftKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(bind.edit.windowToken, 0)
        bind.edit.clearFocus()
    }

    // 获取输入框文本
    fun getInputText(): String? = bind.edit.text?.toString()?.trim()

    // 清空输入框
    fun clearInputText() {
        // Unlike the close button, this leaves the keyboard and focus as they are.
        bind.edit.text?.clear()
        onTextClearedListener?.onTextCleared()
    }

    // 回调接口
    interface OnSearchClickListener {
        fun onSearch(text: String)
    }

    interface OnTextChangedListener {
        /**
         * The empty default bodies let implementers override only the callbacks they need.
         */
        fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        fun afterTextChanged(s: Editable?) {}
    }

    interface OnTextClearedListener {
        fun onTextCleared()
    }
}

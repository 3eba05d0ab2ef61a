/*
 * A clickable settings row that inflates its binding into this LinearLayout, with a title, a
 * subtitle and an arrow image set from XML or from the public setters. bindView must run before
 * getAttributes, because the attribute handling writes through the lateinit binding. Title and
 * subtitle hide themselves when given null or blank text.
 */
package view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bravinix.news.R
import com.bravinix.news.databinding.ViewSystemSettingBinding

class SystemSettingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var bind: ViewSystemSettingBinding

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        bindView()

        // Clickable and focusable for key navigation, but not focusable in touch mode, so a tap
        // fires a click without first taking focus.
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = false

        //处理属性
        getAttributes(context, attrs)
    }

    private fun bindView() {
        val inflater = LayoutInflater.from(context)
        bind = ViewSystemSettingBinding.inflate(inflater, this, true)
    }

    private fun getAttributes(context: Context, attrs: AttributeSet?) {
        // Without attributes nothing is applied, so the arrow keeps the layout's own visibility
        // and image and the texts stay as inflated.
        attrs?.let {
            val attributes = context.obtainStyledAttributes(
                attrs, R.styleable.SystemSettingView, 0, 0
            )

            //控制箭头显示或隐藏
            val showArrow = attributes.getBoolean(R.styleable.SystemSettingView_showArrow, true)
            bind.ivArrow.visibility = if (showArrow) VISIBLE else GONE

            //设置箭头或状态按钮图片资源
            val image = attributes.getResourceId(R.styleable.SystemSettingView_image, 0)
            // 0 means no image attribute was given, which leaves the layout's default arrow image.
            if (image != 0) bind.ivArrow.setImageResource(image)

            //设置主标题
            val title = attributes.getString(R.styleable.SystemSettingView_title)
            setTitle(title)

            //设置副标题
            val subtitle = attributes.getString(R.styleable.SystemSettingView_subtitle)
            setSubtitle(subtitle)

            attributes.recycle()
        }
    }

    /**
     * 设置主标题
     * @param title 标题文本
     */
    fun setTitle(title: String?) {
        bind.tvTitle.text = title
        bind.tvTitle.visibility = if (title.isNullOrBlank()) GONE else VISIBLE
    }

    /**
     * 设置副标题
     * @param subtitle 副标题
     */
    fun setSubtitle(subtitle: String?) {
        bind.tvSubtitle.text = subtitle
        bind.tvSubtitle.visibility = if (subtitle.isNullOrBlank()) GONE else VISIBLE
    }

    /**
     * 设置箭头图片
     * @param resId 资源 id
     */
    fun setArrowImage(resId: Int) {
        // Only the image changes; visibility stays as set by showArrow or setArrowVisible.
        bind.ivArrow.setImageResource(resId)
    }

    /**
     * 设置箭头显隐藏
     */
    fun setArrowVisible(visible: Boolean) {
        bind.ivArrow.visibility = if (visible) VISIBLE else GONE
    }
}

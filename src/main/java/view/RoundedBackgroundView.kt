/*
 * A view that paints a filled rounded rectangle and one line of centered text, with separate
 * normal and selected color resources for both. Colors are resolved through SkinManager and cached
 * in two Paints. Every change to selection, a color id or the skin goes through
 * updateBackgroundColor and updateTextColor, while onDraw only reads the paints. The view
 * registers as a skin listener in init, re-registers on attach and unregisters on detach.
 * onMeasure sizes the view around the text bounds plus padding and twice the radius.
 */
package view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.bravinix.news.R
import com.bravinix.news.component.skin.SkinData
import com.bravinix.news.component.skin.SkinManager
import kotlin.math.min

class RoundedBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr),
    SkinManager.OnSkinChangeListener {

    /**
     * 圆角半径
     */
    private var radius: Float = 0f

    /**
     * 背景颜色（默认primary）
     */
    private var bgColorResId: Int = R.color.primary

    /**
     * 选中后的背景颜色
     */
    private var bgColorSelectedResId: Int = 0

    /**
     * 文字内容
     */
    var text: String = ""
        /**
         * The setter is renamed on the JVM because the explicit setText(String) below would
         * otherwise clash with the property setter's signature. Assigning text redraws the view.
         */
        @JvmName("putText") set(value) { field = value; invalidate() }

    /**
     * 文字颜色（默认black_ff）
     */
    private var textColorResId: Int = R.color.black_ff

    /**
     * 文字选择后颜色
     */
    private var textColorSelectedResId: Int = 0

    /**
     * 已选择
     */
    private var isViewSelected = false

    /**
     * 文字大小（默认14sp）
     */
    private var textSize: Float = sp2px(context, 14f)

    /**
     * 是否绘制背景，默认绘制
     */
    private var isNeedBackground = true

    private val bgPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    private val textPaint: Paint = Paint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        // Starts from the 14sp default; init copies the XML size in later when one is given.
        textSize = this@RoundedBackgroundView.textSize
    }

    private val rectF = RectF()

    init {
        // 从XML属性加载自定义配置
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.RoundedBackgroundView)
            try {
                // round_button is only the XML default; a view built without attributes keeps
                // radius 0, which gives square corners.
                val defaultRadius = context.resources.getDimension(R.dimen.round_button)
                radius = typedArray.getDimension(R.styleable.RoundedBackgroundView_radius, defaultRadius)
                bgColorResId = typedArray.getResourceId(R.styleable.RoundedBackgroundView_bgColor, R.color.primary)
                // When attributes exist, missing selected colors default to primary and black_ff
                // rather than 0. The selected state then uses those instead of falling back to the
                // normal colors.
                bgColorSelectedResId = typedArray.getResourceId(R.styleable.RoundedBackgroundView_bgColorSelected, R.color.primary)
                text = typedArray.getString(R.styleable.RoundedBackgroundView_text) ?: ""
                textColorResId = typedArray.getResourceId(R.styleable.RoundedBackgroundView_textColor, R.color.black_ff)
                textColorSelectedResId = typedArray.getResourceId(R.styleable.RoundedBackgroundView_textColorSelected, R.color.black_ff)
                // getDimensionPixelSize yields whole pixels, and the default goes through toInt:
                // 14sp at scaledDensity 2.75 gives 39.0 from sp2px, then 39.
                textSize = typedArray.getDimensionPixelSize(
                    R.styleable.RoundedBackgroundView_textSize,
                    sp2px(context, 14f).toInt()
                ).toFloat()
                // The paint was built with the earlier default, so the XML size must be copied
                // into it here.
                textPaint.textSize = textSize
                isViewSelected = typedArray.getBoolean(R.styleable.RoundedBackgroundView_selected, false)
                isNeedBackground = typedArray.getBoolean(R.styleable.RoundedBackgroundView_isNeedBackground, true)
            } finally {
                typedArray.recycle()
            }
        }

        // Runs whether or not attributes were given, so both paints hold resolved colors before
        // the first draw.
        updateBackgroundColor()
        updateTextColor()

        // 注册皮肤变化监听
        SkinManager.registerSkinChangeListener(this)
    }

    // 按选中状态更新背景颜色
    private fun updateBackgroundColor() {
        // A selected id of 0 means none was set. For example, when selected with
        // bgColorSelectedResId 0 and bgColorResId primary, the view paints primary.
        val bgColor = if (isViewSelected) {
            bgColorSelectedResId.takeIf { it != 0 } ?: bgColorResId
        } else {
            bgColorResId
        }
        // 用SkinManager获取皮肤颜色，而非context.getColor()
        bgPaint.color = SkinManager.getColor(context, bgColor)
        invalidate()
    }

    private fun updateTextColor() {
        val textColor = if (isViewSelected) {
            textColorSelectedResId.takeIf { it != 0 } ?: textColorResId
        } else {
            textColorResId
        }
        // 用SkinManager获取皮肤颜色，而非context.getColor()
        textPaint.color = SkinManager.getColor(context, textColor)
        invalidate()
    }

    /**
     * 设置圆角半径
     */
    fun setRadius(radius: Float) {
        this.radius = radius
        invalidate()
    }

    /**
     * 设置背景颜色（颜色资源ID）
     */
    fun setBgColorResId(colorResId: Int) {
        this.bgColorResId = colorResId
        updateBackgroundColor()
    }

    /**
     * 设置选中后的背景颜色（颜色资源ID）
     */
    fun setBgColorSelectedResId(colorResId: Int) {
        this.bgColorSelectedResId = colorResId
        updateBackgroundColor()
    }

    /**
     * 设置文本内容
     */
    fun setText(text: String) {
        this.text = text
        invalidate()
    }

    /**
     * 设置文本内容（字符串资源ID）
     */
    fun setText(textResId: Int) {
        this.text = context.getString(textResId)
        invalidate()
    }

    /**
     * 设置文本颜色（颜色资源ID）
     */
    fun setTextColorResId(colorResId: Int) {
        this.textColorResId = colorResId
        updateTextColor()
    }

    /**
     * 设置选中后的文本颜色（颜色资源ID）
     */
    fun setTextColorSelectedResId(colorResId: Int) {
        this.textColorSelectedResId = colorResId
        updateTextColor()
    }

    /**
     * 设置文字大小（单位sp）
     */
    fun setTextSize(sp: Float) {
        // Goes through sp2px, so the stored size includes its +0.5 bias; setTextSizeInPx stores
        // its value unchanged.
        this.textSize = sp2px(context, sp)
        textPaint.textSize = this.textSize
        invalidate()
    }

    /**
     * 设置文字大小（单位px）
     */
    fun setTextSizeInPx(px: Float) {
        this.textSize = px
        textPaint.textSize = px
        invalidate()
    }

    /**
     * super.setSelected is not called, so the built-in View selected flag and drawable state are
     * left as they were. Colors refresh only when the value actually changes.
     */
    override fun setSelected(selected: Boolean) {
        // 避免重复设置
        val oldSelected = this.isViewSelected
        this.isViewSelected = selected

        // 如果状态有变化，更新颜色
        if (oldSelected != selected) {
            updateBackgroundColor()
            updateTextColor()
        }

    }

    /**
     * Reports this view's own flag kept by setSelected, not the base View state.
     */
    override fun isSelected(): Boolean {
        return isViewSelected
    }

    /**
     * 设置是否绘制背景
     */
    fun setNeedBackground(needBackground: Boolean) {
        if (isNeedBackground != needBackground) {
            isNeedBackground = needBackground
            invalidate()
        }
    }

    /**
     * 获取是否绘制背景
     */
    fun isNeedBackground(): Boolean {
        return isNeedBackground
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The size measured by super is replaced by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val paddingHorizontal = paddingLeft + paddingRight
        val paddingVertical = paddingTop + paddingBottom

        // 默认尺寸（当没有文字时使用）
        val defaultTextWidth = sp2px(context, 40f).toInt()
        val defaultTextHeight = sp2px(context, 20f).toInt()

        // 如果有文字，计算文字所需的尺寸
        val textBounds = if (text.isNotEmpty()) {
            Rect().apply {
                textPaint.getTextBounds(text, 0, text.length, this)
            }
        } else {
            null
        }

        val textWidth = textBounds?.width() ?: defaultTextWidth
        val textHeight = textBounds?.height() ?: defaultTextHeight

        // 计算内容尺寸
        val contentWidth = textWidth + paddingHorizontal + (radius * 2).toInt()
        val contentHeight = textHeight + paddingVertical + (radius * 2).toInt()

        // 获取测量模式和尺寸
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // 计算最终宽度
        val finalWidth = when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            MeasureSpec.AT_MOST -> min(contentWidth, widthSize)
            else -> contentWidth
        }

        // 计算最终高度
        val finalHeight = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> min(contentHeight, heightSize)
            else -> contentHeight
        }

        setMeasuredDimension(finalWidth, finalHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制圆角背景
        if (isNeedBackground) {
            // The rectangle spans the whole view and ignores padding.
            rectF.set(0f, 0f, width.toFloat(), height.toFloat())
            canvas.drawRoundRect(rectF, radius, radius, bgPaint)
        }

        // 绘制文字
        if (text.isNotEmpty()) {
            val textCenterX = width / 2f
            // This baseline centers the glyph box vertically. With height 50, ascent -20 and
            // descent 5 it is 25 + 12.5 - 5 = 32.5.
            val textCenterY = height / 2f + (textPaint.descent() - textPaint.ascent()) / 2f - textPaint.descent()
            canvas.drawText(text, textCenterX, textCenterY, textPaint)
        }
    }

    /**
     * Re-reads both colors so the cached paints pick up the new skin.
     */
    override fun onSkinChanged(selectedSkin: SkinData) {
        // 皮肤变化时，重新获取新皮肤的颜色
        updateBackgroundColor()
        updateTextColor()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Unregistering first pairs with the registration made in init, so attaching does not add
        // this view twice. Colors are re-read in case the skin changed while the view was detached
        // and not listening.
        SkinManager.unregisterSkinChangeListener(this)
        SkinManager.registerSkinChangeListener(this)
        updateBackgroundColor()
        updateTextColor()
    }

    /**
     * 从窗口移除时取消注册皮肤监听
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Registration happens in init and again on attach, so a view re-attached after detach
        // keeps getting skin updates.
        SkinManager.unregisterSkinChangeListener(this)
    }

    private fun sp2px(context: Context, spValue: Float): Float {
        val scale = context.resources.displayMetrics.scaledDensity
        // The 0.5 makes callers that truncate with toInt round to nearest: 14sp at scaledDensity
        // 2.75 is 38.5, stored as 39.0, which truncates to 39.
        return spValue * scale + 0.5f
    }
}

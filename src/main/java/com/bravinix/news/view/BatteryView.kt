/*
 * Draws a vertical battery icon: a stroked rounded outline, a small filled cap centred above it,
 * and an inner fill whose height and color follow the charge level. The body size comes from XML
 * attributes read once in init. onMeasure fixes the view to that size plus room for the cap and
 * the outline, and onDraw lays everything out from the measured size. Setting power clamps it to
 * 0..100, recolors the fill and triggers a redraw.
 */
package com.bravinix.news.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.bravinix.news.R
import kotlin.math.abs

/**
 *  @description：自定义电池view
 */
class BatteryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    // 画笔-电池轮廓
    private val batteryOutlinesPaint = Paint()

    // 画笔-电池内部
    private val batteryPaint = Paint()

    // 画笔-电池头部
    private val batteryHeadPaint = Paint()

    // 电量
    private var mPower = 100f

    // 电池头部分
    private var batteryHeadWidth = DEFAULT_HEAD_WIDTH

    /**
     * The cap size stays at its defaults, since nothing in this class assigns these fields again.
     */
    private var batteryHeadHeight = DEFAULT_HEAD_HEIGHT

    // 电池宽度
    private var batteryWidth = 0

    // 电池高度
    private var batteryHeight = 0

    // 电池内边距
    private var batteryInsideMargin = 0

    // Context
    private var mContext: Context? = null

    init {
        // 获取自定义属性
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BatteryView)
        // Attributes are read as plain integers and used directly as pixel sizes; the defaults
        // give a 70 by 200 body with a 4 pixel inner margin.
        batteryWidth = ta.getInteger(R.styleable.BatteryView_battery_view_width, 70)
        batteryHeight = ta.getInteger(R.styleable.BatteryView_battery_view_height, 200)
        batteryInsideMargin = ta.getInteger(R.styleable.BatteryView_battery_view_inside_margin, 4)
        ta.recycle()

        // 初始化画笔
        initPaint(context)

        // 初始化电池内部颜色
        updateBatteryColorByPower(mPower)
    }

    /**
     * 初始化画笔颜色
     */
    private fun initPaint(context: Context) {
        mContext = context

        // 设置电池轮廓画笔
        batteryOutlinesPaint.apply {
            color = Color.parseColor("#248A73")
            isAntiAlias = true
            strokeWidth = BATTERY_OUTLINES_PAINT_WIDTH.toFloat()
            style = Paint.Style.STROKE
        }

        // 电池内部画笔
        batteryPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        // 电池头部画笔
        batteryHeadPaint.apply {
            color = Color.parseColor("#248A73")
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    /**
     * 更新电池内部颜色
     */
    private fun updateBatteryColorByPower(power: Float) {
        // The exact levels are tested first, within 0.1. Only the one at 60 changes the outcome,
        // painting 60 cyan where the ranges would give green; 10 and 20 get the same colors their
        // ranges would give. Otherwise, for example, 45 is yellow and 85 is dark green.
        val batteryColor = when {
            abs(power - 10f) < POWER_PRECISION -> Color.RED
            abs(power - 20f) < POWER_PRECISION -> Color.parseColor("#FFA500")
            abs(power - 60f) < POWER_PRECISION -> Color.parseColor("#00CED1") // 60%时显示青色

            power < 15 -> Color.RED
            power < 30 -> Color.parseColor("#FFA500")
            power < 50 -> Color.YELLOW // 明黄色
            power < 80 -> Color.GREEN
            else -> Color.parseColor("#008000")
        }

        batteryPaint.color = batteryColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 计算绘制区域
        val viewWidth = measuredWidth
        val viewHeight = measuredHeight
        // With default sizes the view is 76 by 216, so the body spans x 3..73 and y 13..213,
        // leaving 3 pixels for the outline stroke and 10 above for the cap.
        val batteryLeft = (viewWidth - batteryWidth) / 2f
        val batteryTop = BATTERY_OUTLINES_PAINT_WIDTH + batteryHeadHeight.toFloat()
        val batteryRight = batteryLeft + batteryWidth
        val batteryBottom = viewHeight - BATTERY_OUTLINES_PAINT_WIDTH.toFloat()

        // 绘制电池轮廓
        canvas.drawRoundRect(
            RectF(batteryLeft, batteryTop, batteryRight, batteryBottom),
            4f,
            4f,
            batteryOutlinesPaint
        )

        // 绘制电池内部
        var fillHeight: Float
        val powerPercent = mPower / 100f
        // A fill is drawn only when power is above 10. Its height is the configured body height
        // minus both margins, scaled by the level: 50 with defaults gives (200 - 8) * 0.5 = 96
        // pixels rising from the bottom margin.
        if (powerPercent > POWER_PRECISION) {
            fillHeight =
                (batteryHeight - 2 * batteryInsideMargin) * powerPercent
            val fillLeft = batteryLeft + batteryInsideMargin
            val fillBottom = batteryBottom - batteryInsideMargin
            canvas.drawRoundRect(
                RectF(
                    fillLeft,
                    fillBottom - fillHeight,
                    batteryRight - batteryInsideMargin,
                    fillBottom
                ),
                2f,
                2f,
                batteryPaint
            )
        }

        // 绘制电池头部
        fillHeight = (viewWidth - batteryHeadWidth) / 2f
        // fillHeight is reused here as the cap's left edge, (76 - 25) / 2 = 25.5 with defaults,
        // giving a 25 by 10 cap between y 3 and 13 that meets the body's top.
        canvas.drawRoundRect(
            RectF(
                fillHeight,
                BATTERY_OUTLINES_PAINT_WIDTH.toFloat(),
                batteryHeadWidth + fillHeight,
                BATTERY_OUTLINES_PAINT_WIDTH + batteryHeadHeight.toFloat()
            ),
            2f,
            2f,
            batteryHeadPaint
        )
    }

    /**
     * The measure specs are ignored: the size is always the body plus the cap plus 3 pixels on
     * each side, whatever the parent allows.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 计算视图大小
        val measuredWidth = batteryWidth + 3 * 2
        val measuredHeight = batteryHeight + batteryHeadHeight + 3 * 2
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * 设置轮廓颜色
     */
    fun setBatteryOutlinesPaintColor(color: Int) {
        batteryOutlinesPaint.color = color
        invalidate() // 重绘视图
    }

    /**
     * 设置电池头部颜色
     */
    fun setBatteryHeadPaintColor(color: Int) {
        batteryHeadPaint.color = color
        invalidate() // 重绘视图
    }

    /**
     * 设置电池内部颜色
     */
    fun setBatteryPaintColor(color: Int) {
        // updateBatteryColorByPower replaces this color on the next power change, so a custom fill
        // color lasts only until then.
        batteryPaint.color = color
        invalidate() // 重绘视图
    }

    var power: Float
        get() = mPower
        set(value) {
            // Clamping keeps the fill inside the body; for example, 150 becomes 100 and -5 becomes
            // 0.
            mPower = value.coerceIn(0f, 100f)  // 电量限制在0~100之间
            updateBatteryColorByPower(mPower)
            invalidate()
        }

    /**
     * POWER_PRECISION is the tolerance for the exact color levels and, compared against the 0..1
     * fraction in onDraw, also the minimum level that gets a fill.
     */
    companion object {
        // 不同电量的精度
        private const val POWER_PRECISION = 0.1f

        // 绘制电池轮廓大小
        const val BATTERY_OUTLINES_PAINT_WIDTH = 3

        // 电池头部分默认大小
        private const val DEFAULT_HEAD_WIDTH = 25

        private const val DEFAULT_HEAD_HEIGHT = 10
    }
}

/*
 * Stand-in for DateWheelLayout of AndroidPicker's WheelPicker (com.github.gzuliyujiang.wheelpicker.widget,
 * not served by any registry here): three linked wheels (android.widget.NumberPicker) for year, month
 * and day inside a range. Changing the year or month narrows the month and day wheels to what the range
 * and the month allow; with resetWhenLinkage the narrowed wheels go back to their first value,
 * otherwise they keep their value as far as it is still allowed.
 */
package com.github.gzuliyujiang.wheelpicker.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import java.util.Calendar

class DateWheelLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val yearWheel = NumberPicker(context)
    val monthWheel = NumberPicker(context)
    val dayWheel = NumberPicker(context)

    private var startValue = DateEntity.today()
    private var endValue = DateEntity.yearsAfter(startValue, 10)
    private var resetWhenLinkage = true

    init {
        orientation = HORIZONTAL
        for (wheel in listOf(yearWheel, monthWheel, dayWheel)) {
            wheel.wrapSelectorWheel = false
            addView(wheel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        yearWheel.setOnValueChangedListener { _, _, _ -> linkMonths() }
        monthWheel.setOnValueChangedListener { _, _, _ -> linkDays() }
        setRange(startValue, endValue, startValue)
    }

    /** Limits the wheels to [startValue]..[endValue] and selects [defaultValue] (the start when null). */
    fun setRange(startValue: DateEntity, endValue: DateEntity, defaultValue: DateEntity?) {
        this.startValue = startValue
        this.endValue = endValue
        yearWheel.minValue = startValue.year
        yearWheel.maxValue = endValue.year
        val selected = defaultValue?.takeIf { it >= startValue && it <= endValue } ?: startValue
        yearWheel.value = selected.year
        linkMonths(selected.month, selected.day)
    }

    fun setResetWhenLinkage(resetWhenLinkage: Boolean) {
        this.resetWhenLinkage = resetWhenLinkage
    }

    val selectedYear get() = yearWheel.value
    val selectedMonth get() = monthWheel.value
    val selectedDay get() = dayWheel.value

    private fun linkMonths(month: Int? = null, day: Int? = null) {
        val year = yearWheel.value
        setLimits(monthWheel, if (year == startValue.year) startValue.month else 1,
            if (year == endValue.year) endValue.month else 12, month)
        linkDays(day)
    }

    private fun linkDays(day: Int? = null) {
        val year = yearWheel.value
        val month = monthWheel.value
        val last = Calendar.getInstance().run {
            clear()
            set(year, month - 1, 1)
            getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        setLimits(dayWheel, if (year == startValue.year && month == startValue.month) startValue.day else 1,
            if (year == endValue.year && month == endValue.month) endValue.day else last, day)
    }

    /** Sets the wheel's bounds and its value: [wanted] if given, else its first value or its old one. */
    private fun setLimits(wheel: NumberPicker, min: Int, max: Int, wanted: Int?) {
        val value = wanted ?: if (resetWhenLinkage) min else wheel.value
        if (min > wheel.maxValue) {
            wheel.maxValue = max
            wheel.minValue = min
        } else {
            wheel.minValue = min
            wheel.maxValue = max
        }
        wheel.value = value.coerceIn(min, max)
    }
}

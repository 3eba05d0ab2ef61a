/*
 * Stand-in for DatimePicker of AndroidPicker's WheelPicker (com.github.gzuliyujiang.wheelpicker, not
 * served by any registry here): a dialog with date wheels (from today to ten years on, today selected)
 * and 24-hour hour and minute wheels (now selected); on OK it hands the choice, seconds 0, to its
 * OnDatimePickedListener.
 */
package com.github.gzuliyujiang.wheelpicker

import android.app.Activity
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.github.gzuliyujiang.wheelpicker.contract.OnDatimePickedListener
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout
import java.util.Calendar

open class DatimePicker(activity: Activity) : WheelDialog(activity) {

    val dateWheelLayout = DateWheelLayout(activity)
    val hourWheel = NumberPicker(activity)
    val minuteWheel = NumberPicker(activity)
    private var onDatimePickedListener: OnDatimePickedListener? = null

    init {
        val now = Calendar.getInstance()
        hourWheel.minValue = 0
        hourWheel.maxValue = 23
        hourWheel.value = now.get(Calendar.HOUR_OF_DAY)
        minuteWheel.minValue = 0
        minuteWheel.maxValue = 59
        minuteWheel.value = now.get(Calendar.MINUTE)
        setBody(LinearLayout(activity).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(dateWheelLayout, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3f))
            addView(hourWheel, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(minuteWheel, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        })
    }

    fun setOnDatimePickedListener(listener: OnDatimePickedListener?) {
        onDatimePickedListener = listener
    }

    override fun onOk() {
        onDatimePickedListener?.onDatimePicked(
            dateWheelLayout.selectedYear, dateWheelLayout.selectedMonth, dateWheelLayout.selectedDay,
            hourWheel.value, minuteWheel.value, 0
        )
    }
}

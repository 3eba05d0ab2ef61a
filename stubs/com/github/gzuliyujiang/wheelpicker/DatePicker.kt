/*
 * Stand-in for DatePicker of AndroidPicker's WheelPicker (com.github.gzuliyujiang.wheelpicker, not
 * served by any registry here): a dialog with year, month and day wheels (wheelLayout) that hands the
 * chosen date to its OnDatePickedListener on OK.
 */
package com.github.gzuliyujiang.wheelpicker

import android.app.Activity
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout

open class DatePicker(activity: Activity) : WheelDialog(activity) {

    val wheelLayout = DateWheelLayout(activity)
    private var onDatePickedListener: OnDatePickedListener? = null

    init {
        setBody(wheelLayout)
    }

    fun setOnDatePickedListener(listener: OnDatePickedListener?) {
        onDatePickedListener = listener
    }

    override fun onOk() {
        onDatePickedListener?.onDatePicked(wheelLayout.selectedYear, wheelLayout.selectedMonth, wheelLayout.selectedDay)
    }
}

/*
 * Stand-in for the pick listeners of AndroidPicker's WheelPicker (com.github.gzuliyujiang.wheelpicker,
 * gzu-liyujiang/AndroidPicker on JitPack, which no registry here serves): what the picker dialogs of
 * this package call when the user confirms.
 */
package com.github.gzuliyujiang.wheelpicker.contract

/** Called by DatePicker with the chosen date (month and day from 1). */
fun interface OnDatePickedListener {
    fun onDatePicked(year: Int, month: Int, day: Int)
}

/** Called by DatimePicker with the chosen date and time (month and day from 1, hour 0–23). */
fun interface OnDatimePickedListener {
    fun onDatimePicked(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int)
}

/** Called by OptionPicker with the index and the item chosen from its data. */
fun interface OnOptionPickedListener {
    fun onOptionPicked(position: Int, item: Any?)
}

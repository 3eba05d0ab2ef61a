/*
 * Stand-in for DateEntity of AndroidPicker's WheelPicker (com.github.gzuliyujiang.wheelpicker.entity,
 * not served by any registry here): a calendar date (month and day from 1) used for picker ranges.
 */
package com.github.gzuliyujiang.wheelpicker.entity

import java.util.Calendar

class DateEntity(val year: Int, val month: Int, val day: Int) {

    /** Orders dates: negative when this one is earlier than [other]. */
    operator fun compareTo(other: DateEntity): Int =
        compareValuesBy(this, other, { it.year }, { it.month }, { it.day })

    companion object {
        @JvmStatic
        fun target(year: Int, month: Int, day: Int) = DateEntity(year, month, day)

        @JvmStatic
        fun today(): DateEntity = Calendar.getInstance().let {
            DateEntity(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH))
        }

        /** The same day [years] years after [date] (28 February where 29 February does not exist). */
        internal fun yearsAfter(date: DateEntity, years: Int) = Calendar.getInstance().run {
            clear()
            set(date.year + years, date.month - 1, 1)
            DateEntity(date.year + years, date.month, minOf(date.day, getActualMaximum(Calendar.DAY_OF_MONTH)))
        }
    }
}

/*
 * Converts dp and sp values to pixels with TypedValue.applyDimension. Most overloads read display
 * metrics from the application held by AppHelper, and one reads them from a Context the caller
 * passes in.
 */
@file:JvmMultifileClass
@file:JvmName("DisplayUtil")

package com.bravinix.framework.utils

import android.content.Context
import android.util.TypedValue
import com.bravinix.framework.helper.AppHelper

/**
 * Description: dp/sp to px conversions
 */
fun dpToPx(dpValue: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dpValue, AppHelper.application.resources.displayMetrics
    )
}

/**
 * The Float result is cast with toInt, which truncates toward zero, so 1.5 px becomes 1.
 */
fun dpToPx(dpValue: Int): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dpValue.toFloat(), AppHelper.application.resources.displayMetrics
    ).toInt()
}

fun dpToPx(context: Context, dp: Int): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics
    )
}

fun spToPx(spValue: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, spValue, AppHelper.application.resources.displayMetrics
    )
}

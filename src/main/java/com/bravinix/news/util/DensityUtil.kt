/*
 * Converts dp values to pixels by multiplying them by the display density.
 */
package com.bravinix.news.util

import android.content.Context

object DensityUtil {

    /**
     * The Int overload truncates toward zero: 3 dp at density 2.75 gives 8.25, which is returned
     * as 8.
     */
    fun dip2px(context: Context, data:Int):Int {
        val density = context.resources.displayMetrics.density
        return (data * density).toInt()
    }

    fun dip2px(context: Context, data:Float):Float {
        val density =context.resources.displayMetrics.density
        return data * density
    }

}

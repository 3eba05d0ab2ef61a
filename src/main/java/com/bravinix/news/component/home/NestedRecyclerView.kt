package com.bravinix.news.component.home

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView placed inside the home page's scroll container (fragment_home / fragment_iot_home).
 * It measures all of its rows, so the outer scroll view scrolls the whole page and the list itself
 * never scrolls on its own.
 */
class NestedRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    /**
     * Int.MAX_VALUE shr 2 is the largest size a MeasureSpec can hold, since its top two bits carry
     * the mode. The height spec passed in is ignored.
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Unlimited height, so every row is laid out and the list is as tall as its content.
        val expandSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthSpec, expandSpec)
    }
}

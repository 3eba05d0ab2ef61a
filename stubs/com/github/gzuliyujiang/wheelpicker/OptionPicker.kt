/*
 * Stand-in for OptionPicker of AndroidPicker's WheelPicker (com.github.gzuliyujiang.wheelpicker, not
 * served by any registry here): a dialog with one wheel over its data (each item shown by toString());
 * on OK it hands the chosen index and item to its OnOptionPickedListener.
 */
package com.github.gzuliyujiang.wheelpicker

import android.app.Activity
import android.widget.NumberPicker
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener

open class OptionPicker(activity: Activity) : WheelDialog(activity) {

    val optionWheel = NumberPicker(activity)
    private var data: List<*> = emptyList<Any?>()
    private var onOptionPickedListener: OnOptionPickedListener? = null

    init {
        optionWheel.wrapSelectorWheel = false
        setBody(optionWheel)
    }

    fun setData(data: List<*>) {
        this.data = data.toList()
        optionWheel.displayedValues = null
        optionWheel.minValue = 0
        optionWheel.maxValue = maxOf(data.size - 1, 0)
        optionWheel.displayedValues = if (data.isEmpty()) arrayOf("") else data.map { it.toString() }.toTypedArray()
        optionWheel.value = 0
    }

    fun setDefaultPosition(position: Int) {
        if (position in data.indices) optionWheel.value = position
    }

    fun setOnOptionPickedListener(listener: OnOptionPickedListener?) {
        onOptionPickedListener = listener
    }

    override fun onOk() {
        if (data.isEmpty()) return
        onOptionPickedListener?.onOptionPicked(optionWheel.value, data[optionWheel.value])
    }
}

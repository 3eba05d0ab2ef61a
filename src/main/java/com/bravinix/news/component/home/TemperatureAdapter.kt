/*
 * Binds a temperature list in which each item is a list holding up to two sensor readings, shown
 * on the left and the right of one row. The row binding is inflated once per holder and reused on
 * every bind. Entries after the first two are not shown.
 */
package com.bravinix.news.component.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravinix.news.databinding.ItemTemperatureBinding
import com.bravinix.news.entity.bluetooth.model.DLTemperatureItemModel
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 温度列表：每行两个温度传感器（左、右），奇数个时最后一行右侧为空
 */
class TemperatureAdapter : BaseQuickAdapter<List<DLTemperatureItemModel>, TemperatureAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: List<DLTemperatureItemModel>?) {
        // getOrNull gives null for a null item or a short list, so a one-entry list fills only the
        // left side.
        val left = item?.getOrNull(0)
        val right = item?.getOrNull(1)
        holder.binding.run {
            // A side with no reading clears both of its labels, so a recycled row shows nothing
            // stale; a reading with address 3 shows as "T3".
            leftIndexLabel.text = left?.let { "T${it.address}" } ?: ""
            temperatureLeftLabel.text = left?.temperature ?: ""
            rightIndexLabel.text = right?.let { "T${it.address}" } ?: ""
            temperatureRightLabel.text = right?.temperature ?: ""
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTemperatureBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: ItemTemperatureBinding) : RecyclerView.ViewHolder(binding.root)
}

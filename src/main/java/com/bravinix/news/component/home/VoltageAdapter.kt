/*
 * Shows one row per battery cell from a list of DLCellVoltageItemModel items. onCreateViewHolder
 * inflates the item_voltage binding into a ViewHolder that keeps it. onBindViewHolder then fills
 * each row with its index, its voltage text and an optional marker icon.
 */
package com.bravinix.news.component.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravinix.news.R
import com.bravinix.news.databinding.ItemVoltageBinding
import com.bravinix.news.entity.bluetooth.model.DLCellVoltageItemModel
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 单体电压列表：串号（从1开始）、电压，最高（indexType 1）和最低（indexType 2）电压带图标
 */
class VoltageAdapter : BaseQuickAdapter<DLCellVoltageItemModel, VoltageAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: DLCellVoltageItemModel?) {
        holder.binding.run {
            // The index is 1-based: address 0 shows "1". A null item falls back to the adapter
            // position, so position 4 shows "5".
            indexLabel.text = ((item?.address ?: position) + 1).toString()
            voltageLabel.text = item?.cellVoltage ?: ""
            // Any indexType other than 1 or 2, including a null item, makes the icon INVISIBLE so
            // the row keeps its width. Every branch sets visibility because recycled rows may
            // still hold a marker from an earlier item.
            when (item?.indexType) {
                1 -> {
                    maxMinIcon.visibility = View.VISIBLE
                    maxMinIcon.setImageResource(R.drawable.icon_voltage_max)
                }
                2 -> {
                    maxMinIcon.visibility = View.VISIBLE
                    maxMinIcon.setImageResource(R.drawable.icon_voltage_min)
                }
                else -> maxMinIcon.visibility = View.INVISIBLE
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemVoltageBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: ItemVoltageBinding) : RecyclerView.ViewHolder(binding.root)
}

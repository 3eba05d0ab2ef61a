/*
 * Shows a list of historical fault records. The adapter inflates one ItemHistoryLogBinding per
 * created row and, on each bind, hands that row's DLHistoricalFaultDetailModel to the holder. The
 * holder writes the index, alarm type name and start time into three text views. Rows are
 * recycled, so each bind must set all three views again.
 */
package com.bravinix.news.component.historylog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.bravinix.news.databinding.ItemHistoryLogBinding
import com.bravinix.news.entity.bluetooth.model.DLHistoricalFaultDetailModel

class HistoryLogAdapter : BaseQuickAdapter<DLHistoricalFaultDetailModel, HistoryLogAdapter.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: DLHistoricalFaultDetailModel?) {
        // The item is asserted non-null, so a null entry in the submitted list throws here.
        holder.bindData(item!!)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = ItemHistoryLogBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: ItemHistoryLogBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: DLHistoricalFaultDetailModel) {
            binding.run {
                // The index is converted to a string because text takes a CharSequence, not a
                // number.
                tvIndex.text = data.index.toString()
                tvTitle.text = data.alarmTypeName
                tvTime.text = data.alarmStartTime
            }
        }
    }
}

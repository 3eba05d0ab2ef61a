/*
 * Renders label and value rows from maps. Each map's "key" entry goes to tvTitle and its "value"
 * entry goes to tvTime, both through toString. One ItemHistoryLogDetailBinding is inflated per
 * created holder and is rebound as rows are recycled.
 */
package com.bravinix.news.component.historylogdetail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.bravinix.news.databinding.ItemHistoryLogDetailBinding

class HistoryLogDetailAdapter : BaseQuickAdapter<Map<String, Any>, HistoryLogDetailAdapter.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: Map<String, Any>?) {
        // The row map is asserted non-null and throws otherwise.
        holder.bindData(item!!)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val binding = ItemHistoryLogDetailBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: ItemHistoryLogDetailBinding) : RecyclerView.ViewHolder(binding.root) {


        fun bindData(data: Map<String, Any>) {
            binding.run {
                // A missing key gives null, and null.toString() yields the text "null" rather than
                // throwing.
                tvTitle.text = data["key"].toString()
                // The value can be any type, such as a String name or a numeric index, and
                // toString renders both.
                tvTime.text = data["value"].toString()
            }
        }
    }
}

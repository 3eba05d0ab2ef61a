/*
 * Shows alarm strings in a RecyclerView through the BaseQuickAdapter library, one text row per
 * item. onCreateViewHolder inflates a row binding that the holder keeps, and onBindViewHolder
 * writes the item into that binding's label.
 */
package com.bravinix.news.component.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravinix.news.databinding.ItemAlarmInfoBinding
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 告警信息列表：每行一条告警文字
 */
class AlarmInfoAdapter : BaseQuickAdapter<String, AlarmInfoAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: String?) {
        // A null item gives an empty label, so a recycled row never keeps an earlier alarm's text.
        holder.binding.contentLabel.text = item ?: ""
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAlarmInfoBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: ItemAlarmInfoBinding) : RecyclerView.ViewHolder(binding.root)
}

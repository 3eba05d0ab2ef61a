/*
 * Adapter that shows each ScanResult as a row. It inflates the item binding per holder and fills
 * the name, signal icon and lock icon through WifiKit's extensions.
 */
package com.bravinix.news.component.wifi.findwifidevice

import android.content.Context
import android.net.wifi.ScanResult
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bravinix.news.databinding.ItemWifiListBinding

class WifiListAdapter : BaseQuickAdapter<ScanResult, WifiListAdapter.ViewHolder>() {


    class ViewHolder(
        val binding: ItemWifiListBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(scanResult: ScanResult) {
            binding.apply {
                // WiFi信息
                wifiName.text = scanResult.SSID
                // 信号强度
                signalIcon.setImageResource(with(WifiKit) { scanResult.levelIcon() })
                // INVISIBLE hides the lock for open networks but keeps its space, so rows stay
                // aligned.
                securityIcon.visibility = if (with(WifiKit) { scanResult.isOpen() }) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        item: ScanResult?
    ) {
        // A null item skips binding, so the recycled holder keeps its previous contents.
        item?.let {
            holder.bindData(it)
        }
    }
    // 创建视图并绑定ViewHolder
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemWifiListBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ViewHolder(binding)
    }
}

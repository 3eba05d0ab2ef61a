/*
 * Renders scanned StatusBleDeviceData items as rows built from ItemScanWifiDevBinding. The library
 * adapter calls onCreateViewHolder to inflate a row and onBindViewHolder to fill it, and filling
 * writes only the device name into tvName.
 */
package com.bravinix.news.component.wifi.findwifidevice

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bravinix.news.databinding.ItemScanWifiDevBinding
import com.bravinix.news.entity.bluetooth.StatusBleDeviceData

class ScanDeviceListAdapter:BaseQuickAdapter<StatusBleDeviceData,ScanDeviceListAdapter.ViewHolder>() {


    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        item: StatusBleDeviceData?,
    ) {
        // A null item is skipped, so the row is left as it was.
        item?.let { holder.bindData(it) }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself.
        return ViewHolder(ItemScanWifiDevBinding.inflate(LayoutInflater.from(context),parent,false))
    }

    class ViewHolder(val binding:ItemScanWifiDevBinding) :RecyclerView.ViewHolder(binding.root){

        @SuppressLint("SetTextI18n")
        fun bindData(wifiDevData: StatusBleDeviceData){
            // Items without a bleDevice set no text.
            val bleDevice = wifiDevData.bleDevice ?: return

            // Prefer the name in deviceInfo when it is not empty, otherwise deviceName; a null
            // deviceName leaves the name empty.
            binding.tvName.text=if (bleDevice.deviceInfo != null && bleDevice.deviceInfo!!.name.isNotEmpty() ) bleDevice.deviceInfo!!.name else if (!bleDevice.deviceName.isNullOrEmpty()) bleDevice.deviceName else bleDevice.deviceName

        }
    }
}

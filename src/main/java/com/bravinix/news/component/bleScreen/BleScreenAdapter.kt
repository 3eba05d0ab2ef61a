/*
 * Shows StatusBleDeviceData items as rows with a device name and a connect button. The button's
 * icon and visibility follow each item's connection status. The base adapter calls
 * onCreateViewHolder to inflate a row and onBindViewHolder to fill it.
 */
package com.bravinix.news.component.bleScreen

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bravinix.news.R
import com.bravinix.news.databinding.BleScreenItemBinding
import com.bravinix.news.entity.bluetooth.StatusBleDeviceData
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.show

class BleScreenAdapter(viewModel: BleScreenDetailViewModel)
    : BaseQuickAdapter<StatusBleDeviceData, BleScreenAdapter.ViewHolder>() {

    var viewModel: BleScreenDetailViewModel
    init {
        this.viewModel = viewModel
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: StatusBleDeviceData?) {
        // A null item at this position throws here.
        holder.bindData(item!!)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        // attachToParent is false because RecyclerView attaches the row itself, while passing
        // parent still supplies the root's layout params.
        val binding = BleScreenItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: BleScreenItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bindData(data: StatusBleDeviceData) {
            // Without deviceInfo, the name falls back to deviceName, and a null bleDevice throws.
            if (data.bleDevice!!.deviceInfo != null) {
                binding.tvName.text = data.bleDevice!!.deviceInfo!!.name
            } else {
                binding.tvName.text = data.bleDevice!!.deviceName
            }
            // A status of false shows the connect icon. Any other value sets the disconnect icon
            // and hides the button.
            if (data.connectStatus == false) {
                binding.btnConnect.setImageResource(R.drawable.icon_connect_ble)
                binding.btnConnect.show()
            } else {
                binding.btnConnect.setImageResource(R.drawable.icon_dis_connect_ble)
                binding.btnConnect.hide()
            }
        }
    }
}

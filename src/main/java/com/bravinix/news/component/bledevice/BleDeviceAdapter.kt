/*
 * Binds a list of StatusBleDeviceData entries to RecyclerView rows, choosing what each row shows
 * from the view model's selected type and from whether BleManager reports the device connected.
 * onCreateViewHolder inflates one BleDeviceItemBinding per row, and onBindViewHolder passes each
 * item to ViewHolder.bindData, which sets visibility, readings, a signal icon and the name. The
 * type and the connection state are read again on every bind.
 */
package com.bravinix.news.component.bledevice

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bhm.ble.BleManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bravinix.news.R
import com.bravinix.news.databinding.BleDeviceItemBinding
import com.bravinix.news.entity.bluetooth.StatusBleDeviceData
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.show

class BleDeviceAdapter(var viewModel: BleDeviceViewModel) : BaseQuickAdapter<StatusBleDeviceData, BleDeviceAdapter.ViewHolder>(){

    inner class ViewHolder(val binding: BleDeviceItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: StatusBleDeviceData) {
            // Type 0 shows only the enter button; any other type shows the connect toggle, plus
            // live readings when connected.
            if (viewModel.getSelectedType() == 0){
                binding.detailData.hide()
                binding.btnConnect.hide()
                binding.enterBtn.show()
            }else{
                binding.btnConnect.show()
                binding.enterBtn.hide()
                // Connection state is read at bind time, so a row changes only when it is rebound.
                if (BleManager.get().isConnected(data.bleDevice)){
                    binding.detailData.show()
                    binding.btnConnect.setImageResource(R.drawable.icon_dis_connect_ble)
                    val realDataModel = data.realDataModel
                    if (realDataModel != null){
                        binding.voltage.text = realDataModel.totalBatteryVoltage//总电压
                        binding.electricity.text = realDataModel.currentData//电流
                        binding.capacity.text = realDataModel.remainingBatteryCapacity//剩余容量
                    }else{
                        // A connected device with no readings yet shows zero placeholders.
                        binding.voltage.text = "0.0V"
                        binding.electricity.text = "0.0A"
                        binding.capacity.text = "0.0AH"
                    }
                }else{
                    binding.voltage.text = "0.0V"
                    binding.electricity.text = "0.0A"
                    binding.capacity.text = "0.0AH"
                    binding.detailData.hide()
                    binding.btnConnect.setImageResource(R.drawable.icon_connect_ble)
                }
            }
            // A missing device counts as 0, which lands in the strongest bucket.
            val intRssi = data.bleDevice?.rssi?:0
            // RSSI maps to four icons, e.g. -70 fails >= -65 but passes >= -75, giving three; -90
            // gives one.
            if (intRssi>= -65) {
                binding.ivRssi.setImageResource(R.mipmap.adddevice_device_signal_four_icon)
            } else if (intRssi >= -75) {
                binding.ivRssi.setImageResource(R.mipmap.adddevice_device_signal_three_icon)
            } else if (intRssi >= -85) {
                binding.ivRssi.setImageResource(R.mipmap.adddevice_device_signal_two_icon)
            } else {
                binding.ivRssi.setImageResource(R.mipmap.adddevice_device_signal_one_icon)
            }
            //显示设备名
            if (data.bleDevice?.deviceName != null && data.bleDevice.deviceName!!.isNotEmpty()){
                // A non-empty deviceName wins, then deviceInfo's name, then an empty label.
                binding.tvName.text = data.bleDevice.deviceName
            }else if (data.bleDevice?.deviceInfo != null){
                binding.tvName.text = data.bleDevice.deviceInfo!!.name
            }else{
                binding.tvName.text = ""
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is not attached here; RecyclerView adds it itself.
        return ViewHolder(BleDeviceItemBinding.inflate(LayoutInflater.from(context),parent,false))
    }


    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        item: StatusBleDeviceData?
    ) {
        // A null item throws here.
        holder.bindData(item!!)
    }
}

/*
 * Handles each newly connected BLE device. When the view model's selected type is 0, it opens the
 * details screen for that device. For any other type, it hides the loading view and gives both
 * adapters a copy of the device list.
 */
package com.bravinix.news.component.bledevice

import com.bhm.ble.device.BleDevice
import com.bravinix.news.entity.bluetooth.StatusBleDeviceData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 连接设备
 */
class ConnectSuccessCollector(private val activity: BleDeviceActivity):FlowCollector<BleDevice> {
    override suspend fun emit(value: BleDevice) {
        if (activity.viewModel.getSelectedType() == 0){
            //打开详情页面
            activity.openDetails(value)
        }else{
            activity.hideLoading()
            val sublist: List<StatusBleDeviceData> = activity.viewModel.listDRData.toList()
            activity.headerAdapter.setItem(sublist)
            activity.listAdapter.submitList(sublist)
        }
    }
}

/*
 * Refreshes the BLE device list 300 ms after each event. When the event carries a device, it gives
 * both adapters a fresh copy of the list if that entry is present, and it may open that device's
 * details once. Otherwise it re-sorts the shared list, with connected devices first and then by
 * RSSI descending, and gives the sorted copy to both adapters. Adapter updates run inside
 * runCatching, so an exception there is swallowed and the collector keeps running.
 */
package com.bravinix.news.component.bledevice

import com.bravinix.news.entity.bluetooth.RefreshBleDevice
import com.bravinix.news.entity.bluetooth.StatusBleDeviceData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class RefreshStateCollector(private val activity: BleDeviceActivity): FlowCollector<RefreshBleDevice?> {
    override suspend fun emit(value: RefreshBleDevice?) {
        //延迟刷新
        delay(300)
        val statusBleDeviceData = value?.statusBleDeviceData
        if (statusBleDeviceData != null && statusBleDeviceData.bleDevice != null){
            //更新单个item
            if (activity.viewModel.listDRData.indexOf(statusBleDeviceData) >= 0){
                kotlin.runCatching {
                    // toList makes a new list, so later changes to listDRData do not reach what
                    // the adapters were given.
                    val mutableList = activity.viewModel.listDRData.toList()
                    activity.headerAdapter.setItem(mutableList)
                    activity.listAdapter.submitList(mutableList)
                }
            }
            // Details open only when the device is connected and autoOpenDetailsActivity is still
            // set.
            if (activity.viewModel.isConnected(statusBleDeviceData.bleDevice) && activity.autoOpenDetailsActivity){
                activity.openDetails(statusBleDeviceData.bleDevice)
            }
            // The flag is cleared after every single-device event, connected or not, so details
            // open automatically at most once for each time the flag is set.
            activity.autoOpenDetailsActivity = false
        }else{
            //刷新全部
            kotlin.runCatching {
                // 已连接的设备在前，其次按信号强度从强到弱
                val sortedBy = activity.viewModel.listDRData.sortedWith(compareByDescending<StatusBleDeviceData> { statusBleDeviceData ->
                    if (statusBleDeviceData.bleDevice != null) {
                        activity.viewModel.isConnected(statusBleDeviceData.bleDevice)
                    } else {
                        false
                    }
                }.thenByDescending { statusBleDeviceData ->
                    if (statusBleDeviceData.bleDevice != null) {
                        statusBleDeviceData.bleDevice.rssi
                    } else {
                        Int.MIN_VALUE
                    }
                }).toMutableList()
                // The sorted result is built before the list is cleared, so listDRData is refilled
                // in place and stays the same instance that the activity and view model share.
                activity.viewModel.listDRData.clear()
                activity.viewModel.listDRData.addAll(sortedBy)
                val mutableList = activity.viewModel.listDRData.toList()
                activity.headerAdapter.setItem(mutableList)
                activity.listAdapter.submitList(mutableList)
            }
        }
    }
}

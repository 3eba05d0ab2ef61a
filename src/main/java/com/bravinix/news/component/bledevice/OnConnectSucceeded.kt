/*
 * Handles a successful BLE connection: it posts a refresh for the device's item, then either emits
 * the device when selectedType is 0, or moves connected entries to the front of listDRData. For
 * other types it then requests MTU 247 and calls notifyListener for matching entries.
 */
package com.bravinix.news.component.bledevice

import com.bhm.ble.BleManager
import com.bhm.ble.device.BleDevice
import com.bravinix.news.R
import com.bravinix.news.entity.bluetooth.RefreshBleDevice
import com.bravinix.news.entity.bluetooth.StatusBleDeviceData

private suspend fun onConnectSucceeded(model: BleDeviceViewModel, device: BleDevice) {
    // 连接成功后，刷新对应的item
    model.refreshMutableStateFlow.value = RefreshBleDevice(StatusBleDeviceData(false, device, null) ,System.currentTimeMillis())
    // 如果是单个连接的话，直接刷新即可
    if (model.selectedType == 0) {
        model._tip.value = R.string.connect_success
        model._connectSuccessFlow.emit(device)
        return
    } else {
        kotlin.run {
            // 这里展示连接成功和未连接的数据
            val connectedList = java.util.ArrayList<StatusBleDeviceData>()
            val notConnectedList = java.util.ArrayList<StatusBleDeviceData>()
            // Each group keeps its order, so [A off, B on, C on] becomes [B, C, A].
            model.listDRData.map { if (BleManager.get().isConnected(it.bleDevice)) connectedList.add(it) else notConnectedList.add(it) }
            model.listDRData = java.util.ArrayList<StatusBleDeviceData>().apply { addAll(connectedList); addAll(notConnectedList) } as java.util.ArrayList<com.bravinix.news.entity.bluetooth.StatusBleDeviceData>
            model._tip.value = R.string.connect_success
            model._refreshData.emit(System.currentTimeMillis())
        }
    }
    model.listDRData.map {
        val bleData = it
        // Matching is by deviceAddress, so every entry with that address is handled.
        if (bleData.bleDevice!!.deviceAddress == device.deviceAddress) {
            BleManager.get().setMtu(device = bleData.bleDevice, mtu =  247) {}
            model.notifyListener(bleData)
        }
    }
}

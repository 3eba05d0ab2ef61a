/*
 * Reorders the view model's device list so connected devices come first, then emits the current
 * time as a refresh signal.
 */
package com.bravinix.news.component.bledevice

import com.bhm.ble.BleManager
import com.bravinix.news.entity.bluetooth.StatusBleDeviceData

private suspend fun refreshAfterConnect(model: BleDeviceViewModel) {
        kotlin.run {
            val connectedList = ArrayList<StatusBleDeviceData>()
            val notConnectedList = ArrayList<StatusBleDeviceData>()
            model.listDRData.map { if (BleManager.get().isConnected(it.bleDevice)) connectedList.add(it) else notConnectedList.add(it) }
            // The new list replaces listDRData, and each group keeps its earlier relative order.
            model.listDRData = ArrayList<StatusBleDeviceData>().apply { addAll(connectedList); addAll(notConnectedList) } as ArrayList<StatusBleDeviceData>
            model._refreshData.emit(System.currentTimeMillis())
        }
    }

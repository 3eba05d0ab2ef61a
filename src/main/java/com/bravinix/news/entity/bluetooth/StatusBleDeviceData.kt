package com.bravinix.news.entity.bluetooth

import com.bhm.ble.device.BleDevice
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel

/**
 * One scanned BLE device in the device lists: whether it is connected, and the summary values
 * read from it (null until read).
 */
class StatusBleDeviceData(
    var connectStatus: Boolean,
    val bleDevice: BleDevice?,
    var realDataModel: DLBleDeviceRealDataModel?
)

package com.bravinix.news.entity.bluetooth

/**
 * A refresh of the BLE device list, optionally for one device; time makes each refresh distinct.
 */
class RefreshBleDevice(val statusBleDeviceData: StatusBleDeviceData?, val time: Long?)

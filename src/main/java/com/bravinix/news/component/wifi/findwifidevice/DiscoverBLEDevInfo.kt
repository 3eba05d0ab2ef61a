/*
 * Holds one discovered Bluetooth device with its strVaildData string, name, MAC and two flags; as
 * a data class, these fields drive equals, hashCode, toString and copy.
 */
package com.bravinix.news.component.wifi.findwifidevice

import android.bluetooth.BluetoothDevice
import androidx.annotation.Keep

@Keep
data class DiscoverBLEDevInfo(private val bluetoothDevice: BluetoothDevice,//设备
                              private val strVaildData: String,
                              private val strName: String = "",
                              private val strMac: String = "",
                              private val isOldDevice: Boolean = false,
                              private val isConfigNetWorked: Boolean = false,//未绑定设备，配网是否已经配网
                              var ispure :Boolean=false
) {

}

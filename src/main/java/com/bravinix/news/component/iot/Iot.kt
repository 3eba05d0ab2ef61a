@file:JvmName("Iot")

package com.bravinix.news.component.iot

// The same device identity, imported as top-level names by some screens.
var deviceName by IotKt::deviceName
var deviceSn by IotKt::deviceSn
var productKey by IotKt::productKey
fun clearDeviceInfo() = IotKt.clearDeviceInfo()

object IotKt {
    // 物联网设备名
    var deviceName: String? = null

    // 设备SN
    @JvmField
    var deviceSn: String? = null
    fun getDeviceSn() = deviceSn

    // 物联网产品key
    var productKey: String? = null

    // 蓝牙名称
    @JvmField
    var bleName: String? = null
    fun setBleName(bleName: String?) { this.bleName = bleName }

    /**
     * Clears the device identity fields but leaves bleName as it was, so the Bluetooth name
     * outlives a reset.
     */
    fun clearDeviceInfo() {
        deviceName = null
        deviceSn = null
        productKey = null
    }
}

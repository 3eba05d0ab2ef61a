package com.bravinix.news.component.iot

object IotKt {
    // 物联网设备名
    var deviceName: String? = null

    // 设备SN
    var deviceSn: String? = null

    // 物联网产品key
    var productKey: String? = null

    // 蓝牙名称
    var bleName: String? = null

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

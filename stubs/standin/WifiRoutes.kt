/*
 * Cloud stand-in routes of WiFi provisioning and the QR scan (J17, J18). Binding a serial to the
 * signed-in account (bindUser, with the forced-binding flag the provisioning page sends) is answered by
 * DeviceRoutes, and the owner look-up by serial (bluetooth/queryDeviceInfoBySn) by BleRoutes; both keep
 * the owners of serials in WifiCloud. Here: the bound device's record that the hub reads after binding
 * a scanned serial (queryDeviceInfoBySn), from DeviceCloud.
 */
package standin

import java.util.concurrent.ConcurrentHashMap

object WifiCloud {

    class Device(val id: Long, val deviceSn: String) {
        @Volatile var userId: Long = 0
        @Volatile var nickName: String = ""
    }

    /** Serial -> device; a serial is known once a bind or a test registered it. */
    val devices = ConcurrentHashMap<String, Device>()

    /** The cloud's code for a serial already bound to another account (BindWifiDeviceVM checks it). */
    const val ALREADY_BOUND = 60016

    fun device(sn: String): Device = devices.getOrPut(sn) { Device(devices.size + 1L, sn) }

    fun reset() = devices.clear()
}

internal fun CloudStandIn.wifiRoutes() {
    route("GET", "application/app/device/queryDeviceInfoBySn") { call ->
        DeviceCloud.listed(DeviceCloud.owned(call, call.query["deviceSn"]))
    }
}

/*
 * Cloud stand-in routes of WiFi provisioning and the QR scan. Binding a serial to the
 * signed-in account (bindUser, with the forced-binding flag the provisioning page sends) is answered by
 * DeviceRoutes, and the owner look-up by serial (bluetooth/queryDeviceInfoBySn) by BleRoutes; both keep
 * the owners of serials in DeviceCloud. Here: the bound device's record that the hub reads after binding
 * a scanned serial (queryDeviceInfoBySn), from DeviceCloud.
 */
package standin

internal fun CloudStandIn.wifiRoutes() {
    route("GET", "application/app/device/queryDeviceInfoBySn") { call ->
        DeviceCloud.listed(DeviceCloud.owned(call, call.query["deviceSn"]))
    }
}

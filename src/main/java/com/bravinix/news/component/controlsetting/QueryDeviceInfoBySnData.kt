/*
 * Holds device info as strings that default to "0" or "--" until set, plus a numeric user id.
 */
package com.bravinix.news.component.controlsetting

data class QueryDeviceInfoBySnData(
    var isReportPlatform: String = "0",
    var bluetoothActivateStatus: String = "0",
    var activationTime: String = "--",
    var expireTime: String = "--",
    var userId: Long = 0
)

/*
 * Copies present device-info fields into the shared BleStatus cache, and marks the view model as
 * reporting to the platform when that field is "1".
 */
package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.component.controlsetting.BleStatus
import com.bravinix.news.component.controlsetting.QueryDeviceInfoBySnData

suspend fun applyDeviceInfoAction(model: BleDeviceDetailViewModel, data: QueryDeviceInfoBySnData?) {
    // A null result or a null field is skipped, so BleStatus is never given null.
    if (data != null) {
        // 缓存到BleStatus
        if (data.activationTime != null) {
            BleStatus.updateActivationTime(data.activationTime)
        }
        if (data.bluetoothActivateStatus != null) {
            BleStatus.updateBluetoothActivateStatus(data.bluetoothActivateStatus)
        }
        if (data.expireTime != null) {
            BleStatus.updateExpireTime(data.expireTime)
        }
        if (data.isReportPlatform != null) {
            BleStatus.updateIsReportPlatform(data.isReportPlatform)
        }

        // 更新isReportPlatform变量
        if (data.isReportPlatform == "1") {
            model._isReportPlatform.postValue(true)
        }
    }
}

/*
 * Fetches device info by serial number from the network repository. The onSuccess block, given the
 * view model, caches present fields into BleStatus and flags report-platform state, taking the
 * same steps as applyDeviceInfoAction.
 */
package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.component.controlsetting.BleStatus
import com.bravinix.news.entity.response.onSuccess

suspend fun queryDeviceInfoAction(model: BleDeviceDetailViewModel, sn: String) {
    val response = DLIOTNetworkRepository.queryDeviceInfoBySn(sn)
    response.onSuccess(model) { data ->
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
}

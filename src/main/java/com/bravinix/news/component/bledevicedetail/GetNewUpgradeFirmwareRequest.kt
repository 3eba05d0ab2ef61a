/*
 * Asks the network repository for a pending firmware upgrade for deviceSn. On success, the
 * MqttOtaData result goes to GetNewUpgradeFirmwareSuccess, which is bound to the same view model.
 */
package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.response.onSuccess

/**
 * MQTT更新
 *
 * @param deviceSn 设备sn
 * @param viewModel vm对象(仅限于BleDeviceDetailViewModel)
 */
class GetNewUpgradeFirmwareRequest( private val deviceSn: String,
private val viewModel: BleDeviceDetailViewModel) {

    suspend fun run() {
        // The view model goes to onSuccess along with the handler.
        DLIOTNetworkRepository.getNewUpgradeFirmware(deviceSn).onSuccess(
            viewModel = viewModel,
            success = GetNewUpgradeFirmwareSuccess(viewModel)::invoke,
        )
    }
}

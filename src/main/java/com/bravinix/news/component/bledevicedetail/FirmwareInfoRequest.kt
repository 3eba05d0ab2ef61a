package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.response.onSuccess

/**
 * Fetches firmware info for value and hands a successful result to FirmwareInfoSuccess bound to
 * this view model.
 */
class FirmwareInfoRequest (private val value: String, private val viewModel: BleDeviceDetailViewModel) {
    suspend fun run() {
        DLIOTNetworkRepository.firmwareInfo(value).onSuccess(
            viewModel.viewModel, FirmwareInfoSuccess(viewModel)::invoke
        )
    }
}

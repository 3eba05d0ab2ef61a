package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.response.onSuccess

/**
 * Fetches firmware info for value and hands a successful result to FirmwareInfoSuccess bound to
 * this view model; a refused code ends the upgrade and resumes the live data.
 */
class FirmwareInfoRequest (private val value: String, private val viewModel: BleDeviceDetailViewModel) {
    suspend fun run() {
        val response = DLIOTNetworkRepository.firmwareInfo(value)
        response.onSuccess(
            viewModel.viewModel, FirmwareInfoSuccess(viewModel)::invoke
        )
        if (!response.isSucceeded()) {
            viewModel.isOTAUpdate = false
            viewModel._restoreTimer.value = true
        }
    }
}

/*
 * Uploads a Bluetooth communication record by sending the given parameter map to the repository's
 * operation-log endpoint.
 */
package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.response.onSuccess

/**
 * description ：通讯记录上传
 */
internal class BtOperationLogTask(
    private val params: Map<String, String>,
    private val viewModel: BleDeviceDetailViewModel,
) {
    /**
     * Suspends until the repository call returns; the success block is empty, so no local state
     * changes.
     */
    suspend operator fun invoke() {
        DLIOTNetworkRepository.btOperationLog(params).onSuccess(viewModel.viewModel) {

        }
    }
}

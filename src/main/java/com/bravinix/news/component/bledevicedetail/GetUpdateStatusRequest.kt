/*
 * Reports the upgradeStatus for upgradeId to the server through the network repository. The
 * GetUpdateStatusSuccess handler ignores the returned BaseModel, so only the call itself matters.
 */
package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.response.onSuccess

class GetUpdateStatusRequest(
    private val upgradeId: String,
    private val upgradeStatus: String,
private val viewModel: BleDeviceDetailViewModel,
){

    suspend fun run() {
        DLIOTNetworkRepository.getUpdateStatus(upgradeId,upgradeStatus).onSuccess(
            viewModel = viewModel,
            success = GetUpdateStatusSuccess()::invoke,
        )
    }
}

/*
 * Stores received firmware info on the view model and on the app-wide context, then emits it on
 * the view model's flow. Invoking it suspends until the emit returns.
 */
package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.AppContext
import com.bravinix.news.entity.network.FirmwareInfoModel

/**
 * description ： 固件信息更新
 */
internal class FirmwareInfoSuccess(
    private val viewModel: BleDeviceDetailViewModel
) {
    suspend operator fun invoke(firmwareInfo: FirmwareInfoModel?) {
        viewModel.firmwareDataInfo = firmwareInfo
        AppContext.instance.firmwareDataInfo = viewModel.firmwareDataInfo
        // The caller must pass a non-null model: with null, both fields above are set to null and
        // then this line throws.
        viewModel._firmwareData.emit(firmwareInfo!!)
    }
}

/*
 * Starts a firmware download for each emitted model: progress resets and loading shows at once,
 * the download is posted 4 seconds later, and a repeat is posted at 10 seconds.
 */
package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.entity.network.FirmwareInfoModel

import kotlinx.coroutines.flow.FlowCollector

internal class FirmwareInfoCollector(private val activity: BleDeviceDetailActivity) :
    FlowCollector<FirmwareInfoModel> {
    override suspend fun emit(model: FirmwareInfoModel) {
        activity.loadprogress = 0
        activity.showLoading()
        activity.binding.root.postDelayed({
            activity.downloadFile(model.firmwareName!!, model.firmwareUrl, model.firmwareName)
        }, 4000)
        // Retry the download if the first BMS is still selected
        activity.binding.root.postDelayed({
            val bmsIndex = activity.viewModel.currentBMSDataIndex
            // The repeat runs only if the view model's current BMS index is 0 when the 10-second
            // callback fires.
            if (bmsIndex == 0) {
                activity.loadprogress = 0
                activity.downloadFile(model.firmwareName!!, model.firmwareUrl, model.firmwareName)
            }
        }, 10000)
    }
}

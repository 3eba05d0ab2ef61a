/*
 * Sets the view model's _downloadOTA value to true so its observers react.
 */
package com.bravinix.news.component.bledevicedetail

class NotifyListenerDownloadStep(private val viewModel: BleDeviceDetailViewModel) {
    fun run() {
        viewModel._downloadOTA.value = true
    }
}

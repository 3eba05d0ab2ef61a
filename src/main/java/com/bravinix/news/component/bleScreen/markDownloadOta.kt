/*
 * Sets the download-OTA flag to true on the view model's state.
 */
package com.bravinix.news.component.bleScreen

private fun BleScreenDetailViewModel.markDownloadOta() {
    _downloadOTA.value = true
}

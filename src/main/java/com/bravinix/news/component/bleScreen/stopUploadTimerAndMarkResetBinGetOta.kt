/*
 * Removes pending upload timer callbacks from its handler, then sets the reset-bin OTA request
 * flag.
 */
package com.bravinix.news.component.bleScreen

private fun BleScreenDetailViewModel.stopUploadTimerAndMarkResetBinGetOta() {
    uploadTimerHandler.removeCallbacks(uploadTimerRunnable)
    _resetBinGetOTARequest.value = true
}

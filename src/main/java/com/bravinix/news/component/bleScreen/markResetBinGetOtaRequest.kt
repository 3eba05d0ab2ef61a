/*
 * Sets the reset-bin OTA request flag to true on the view model.
 */
package com.bravinix.news.component.bleScreen

private fun BleScreenDetailViewModel.markResetBinGetOtaRequest() {
    _resetBinGetOTARequest.value = true
}

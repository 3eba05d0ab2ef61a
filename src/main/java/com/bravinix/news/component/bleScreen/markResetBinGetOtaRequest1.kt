/*
 * Sets the first numbered variant of the reset-bin OTA request flag to true.
 */
package com.bravinix.news.component.bleScreen

private fun BleScreenDetailViewModel.markResetBinGetOtaRequest1() {
    _resetBinGetOTARequest1.value = true
}

/*
 * Sets the second numbered variant of the reset-bin OTA request flag to true.
 */
package com.bravinix.news.component.bleScreen

private fun BleScreenDetailViewModel.markResetBinGetOtaRequest2() {
    _resetBinGetOTARequest2.value = true
}

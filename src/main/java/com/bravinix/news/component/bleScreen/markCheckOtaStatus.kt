/*
 * Sets the check-OTA status flag to true; repeated calls leave it true.
 */
package com.bravinix.news.component.bleScreen

private fun BleScreenDetailViewModel.markCheckOtaStatus() {
    _checkOTAStatus.value = true
}

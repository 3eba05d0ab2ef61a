/*
 * Sets the view model's _resetBinGetOTARequest value to true for its observers.
 */
package com.bravinix.news.component.bledevicedetail

class NotifyListenerResetStep(private val viewModel: BleDeviceDetailViewModel) {
    fun run() {
        viewModel._resetBinGetOTARequest.value = true
    }
}

/*
 * Same as HideLoading: sets the view model's hide-loading flag to true.
 */
package com.bravinix.news.component.ycdevicedetail

class HideLoadingAlt(private val viewModel: YCBleDeviceDetailViewModel) {

    fun run() {
        viewModel._hideloading.value = true
    }

}

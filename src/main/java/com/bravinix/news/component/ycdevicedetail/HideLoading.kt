/*
 * Tells the view model to hide loading by setting its hide-loading flag.
 */
package com.bravinix.news.component.ycdevicedetail

class HideLoading(private val viewModel: YCBleDeviceDetailViewModel) {

    fun run() {
        viewModel._hideloading.value = true
    }

}

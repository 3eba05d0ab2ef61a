/*
 * Same as SendSuccessTip: posts the send-success string id as the view model's tip.
 */
package com.bravinix.news.component.ycdevicedetail

import com.bravinix.news.R

class SendSuccessTipAlt(private val viewModel: YCBleDeviceDetailViewModel) {

    fun run() {
        viewModel._tip.value = R.string.send_success
    }

}

/*
 * Hides the loading indicator, then shows the upgrade-not-success tip string.
 */
package com.bravinix.news.component.ycdevicedetail

import com.bravinix.news.R

class UpgradeNotSuccessTip(private val viewModel: YCBleDeviceDetailViewModel) {

    fun run() {
        viewModel._hideloading.value = true
        viewModel._tip.value = R.string.upgrade_not_success
    }

}

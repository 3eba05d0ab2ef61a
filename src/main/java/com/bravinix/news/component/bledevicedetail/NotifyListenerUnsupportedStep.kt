/*
 * Hides loading, shows the upgrade-not-supported tip and posts true to _restoreTimer on the view
 * model.
 */
package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.R

class NotifyListenerUnsupportedStep(private val viewModel: BleDeviceDetailViewModel) {
    fun run() {
        viewModel._hideloading.value = true
        viewModel._tip.value = R.string.upgrade_not_supported
        // postValue takes effect later on the main thread, after both direct sets.
        viewModel._restoreTimer.postValue(true)
    }
}

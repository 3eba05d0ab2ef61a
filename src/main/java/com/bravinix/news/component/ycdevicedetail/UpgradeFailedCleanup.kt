/*
 * Resets state after a failed upgrade: it clears the OTA flag and the linkage setting, cancels the
 * pending upload timer callback, then shows the not-success tip.
 */
package com.bravinix.news.component.ycdevicedetail

import com.bravinix.news.AppContext
import com.bravinix.news.R

class UpgradeFailedCleanup(private val viewModel: YCBleDeviceDetailViewModel) {

    fun run() {
        viewModel.oTAUpdate = false
        AppContext.getInstance().setLinkageSetting(false)
        viewModel.uploadTimerHandler.removeCallbacks(viewModel.uploadTimerRunnable)
        viewModel._tip.value = R.string.upgrade_not_success
    }

}

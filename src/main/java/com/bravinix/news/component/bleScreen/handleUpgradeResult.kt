/*
 * Handles an upgrade reply: on success it closes the device connection and finishes; otherwise it
 * hides loading and shows a failure tip.
 */
package com.bravinix.news.component.bleScreen

import com.bhm.ble.BleManager
import com.bravinix.news.R

internal fun BleScreenDetailViewModel.handleUpgradeResult(req: List<String>) {
    // Only the fifth entry is checked, so a list with fewer than five entries throws.
    if (req[4] == "aa") {
        BleManager.get().disConnectAll()
        BleManager.get().close(bleDevice)
        _hideloading.value = true
        _tip.value = R.string.upgrade_success
        finish()
    } else {
        _hideloading.value = true
        _tip.value = R.string.upgrade_not_success
    }
}

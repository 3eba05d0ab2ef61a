/*
 * Decides an upgrade's outcome from a reply already split into string fields, updating the view
 * model's loading and tip values either way.
 */
package com.bravinix.news.component.ycdevicedetail

import com.bhm.ble.BleManager
import com.bravinix.news.R

class UpgradeResultCheck(
    private val req: List<String>,
    private val viewModel: YCBleDeviceDetailViewModel
) {

    fun run() {
        // A fifth field of "aa" means success: disconnect every BLE device and finish the screen;
        // any other value shows the not-success tip, and req needs five entries.
        if (req[4] == "aa") {
            viewModel._hideloading.value = true
            viewModel._tip.value = R.string.upgrade_success
            BleManager.get().disConnectAll()
            viewModel.finish()
            viewModel.finish()
        } else {
            viewModel._hideloading.value = true
            viewModel._tip.value = R.string.upgrade_not_success
        }
    }

}

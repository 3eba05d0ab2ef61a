/*
 * Hides loading, then posts the upgrade failure tip, matching the failure branch of
 * handleUpgradeResult.
 */
package com.bravinix.news.component.bleScreen

import com.bravinix.news.R

private fun BleScreenDetailViewModel.showUpgradeNotSuccess() {
    _hideloading.value = true
    _tip.value = R.string.upgrade_not_success
}

/*
 * Hides loading, then posts the upgrade-not-supported tip string id.
 */
package com.bravinix.news.component.bleScreen

import com.bravinix.news.R

private fun BleScreenDetailViewModel.showUpgradeNotSupported() {
    _hideloading.value = true
    _tip.value = R.string.upgrade_not_supported
}

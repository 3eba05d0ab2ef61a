/*
 * Sets the hide-loading flag to true so the loading indicator can be dismissed.
 */
package com.bravinix.news.component.bleScreen

private fun BleScreenDetailViewModel.markHideLoading() {
    _hideloading.value = true
}

/*
 * Stores the current epoch milliseconds, so calls made in different milliseconds store different
 * values.
 */
package com.bravinix.news.component.bleScreen

private fun BleScreenDetailViewModel.markFinishPage2() {
    _finishPage2.value = System.currentTimeMillis()
}

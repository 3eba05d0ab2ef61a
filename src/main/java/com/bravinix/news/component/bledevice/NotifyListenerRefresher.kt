/*
 * Sends the current time in milliseconds to _refreshData, suspending until the flow accepts the
 * value.
 */
package com.bravinix.news.component.bledevice

class NotifyListenerRefresher(
    private val viewModel: BleDeviceViewModel
) {

    suspend fun emitRefresh() {
        viewModel._refreshData.emit(System.currentTimeMillis())
    }

}

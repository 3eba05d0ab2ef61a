/*
 * Suspends the caller for five seconds, then has the view model run otaCmd0F06V2.
 */
package com.bravinix.news.component.bledevicedetail

import kotlinx.coroutines.delay

class NotifyListenerOtaDelayStep(private val viewModel: BleDeviceDetailViewModel) {
    suspend fun run() {
        delay(5000)
        viewModel.otaCmd0F06V2()
    }
}

/*
 * Requests an OTA status check by setting the view model flag.
 */
package com.bravinix.news.component.bledevicedetail

suspend fun checkOtaStatusAction(model: BleDeviceDetailViewModel) {
    model.get_checkOTAStatus().value = true
}

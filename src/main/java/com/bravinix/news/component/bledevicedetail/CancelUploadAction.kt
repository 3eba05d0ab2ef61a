/*
 * Cancels any running upload, then sets the reset request flag.
 */
package com.bravinix.news.component.bledevicedetail

suspend fun cancelUploadAction(model: BleDeviceDetailViewModel) {
    model.uploadJob?.cancel()
    model.get_resetBinGetOTARequest().value = true
}

/*
 * Marks the upload as finished by writing the current time in milliseconds to _finishPage2.
 */
package com.bravinix.news.component.bledevicedetail

internal fun BleDeviceDetailViewModel.setUploadFinishPage(){
    _finishPage2.value = System.currentTimeMillis()
}

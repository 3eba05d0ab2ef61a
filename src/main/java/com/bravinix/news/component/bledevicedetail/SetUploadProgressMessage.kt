/*
 * Pushes the given progress text into the view model's _progressMsg.
 */
package com.bravinix.news.component.bledevicedetail

internal fun BleDeviceDetailViewModel.setUploadProgressMessage(progressMsg: String){
    _progressMsg.value = progressMsg
}

/*
 * Shows the given text as the view model's progress message.
 */
package com.bravinix.news.component.bledevicedetail

suspend fun showProgressMsgAction(model: BleDeviceDetailViewModel,progressMsg: String) {
    model.get_progressMsg().value = progressMsg
}

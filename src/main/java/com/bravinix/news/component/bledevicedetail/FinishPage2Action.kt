/*
 * Signals page finish by emitting the current time in milliseconds.
 */
package com.bravinix.news.component.bledevicedetail

suspend fun finishPage2Action(model: BleDeviceDetailViewModel) {
    model.get_finishPage2().value = System.currentTimeMillis()
}

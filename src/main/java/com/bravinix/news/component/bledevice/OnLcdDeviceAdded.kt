/*
 * Triggers a list refresh by emitting the current time in milliseconds on the view model's refresh
 * flow.
 */
package com.bravinix.news.component.bledevice

internal suspend fun onLcdDeviceAdded(model: BleDeviceViewModel) = model._refreshData.emit(System.currentTimeMillis())

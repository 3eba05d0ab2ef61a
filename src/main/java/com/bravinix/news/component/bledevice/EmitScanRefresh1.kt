package com.bravinix.news.component.bledevice

/**
 * Emits the current time so collectors see a fresh value each call.
 */
private suspend fun emitScanRefresh1(model: BleDeviceViewModel) = model._refreshData.emit(System.currentTimeMillis())

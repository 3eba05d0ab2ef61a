/*
 * Event carrying a nullable list of BLE device status entries.
 */
package com.bravinix.news.event

import com.bravinix.news.entity.bluetooth.StatusBleDeviceData

class SendBleScreenDataEvent(val listDRData: List<StatusBleDeviceData>?)

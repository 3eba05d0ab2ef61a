/*
 * Event wrapping one real-time device data model, reassignable after creation.
 */
package com.bravinix.news.event

import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel

class SettingDataChangedEvent(var realData: DLBleDeviceRealDataModel)

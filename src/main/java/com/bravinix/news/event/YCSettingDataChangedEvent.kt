/*
 * Event wrapping one YC real-time device data model; property is mutable.
 */
package com.bravinix.news.event

import com.bravinix.news.entity.bluetooth.model.YCBleDeviceRealDataModel

class YCSettingDataChangedEvent(var realData: YCBleDeviceRealDataModel)

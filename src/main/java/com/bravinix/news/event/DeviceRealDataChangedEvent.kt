/*
 * Event with two optional payloads, a DL and a YC real data model; either may be null, and both
 * default to null.
 */
package com.bravinix.news.event

import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.bravinix.news.entity.bluetooth.model.YCBleDeviceRealDataModel

class DeviceRealDataChangedEvent(
    var realData : DLBleDeviceRealDataModel? = null,
    var ycRealData : YCBleDeviceRealDataModel? =null
)

/*
 * Event wrapping a DLNetDeviceRealDataModel, which is exposed read-only as
 * dLNetDeviceRealDataModel.
 */
package com.bravinix.news.event

import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel

class IotRealTimeData(data: DLNetDeviceRealDataModel) {
    val dLNetDeviceRealDataModel = data
}

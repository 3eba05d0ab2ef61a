/*
 * Event wrapping an IOTDeviceAddressModel, which is exposed read-only as iotDeviceAddressModel.
 */
package com.bravinix.news.event

import com.bravinix.news.entity.bluetooth.model.IOTDeviceAddressModel

class IotLocationAddressData(data: IOTDeviceAddressModel) {
    val iotDeviceAddressModel = data
}

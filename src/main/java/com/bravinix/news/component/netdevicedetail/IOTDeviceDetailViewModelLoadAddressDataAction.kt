package com.bravinix.news.component.netdevicedetail

import com.bravinix.news.entity.bluetooth.model.IOTDeviceAddressModel
import com.bravinix.news.event.IotLocationAddressData
import com.drake.channel.sendEvent

internal class IOTDeviceDetailViewModelLoadAddressDataAction : suspend (IOTDeviceAddressModel?) -> Unit {
    override suspend fun invoke(model: IOTDeviceAddressModel?) {
        // A null model throws NullPointerException here, so callers must pass a non-null address.
        sendEvent(IotLocationAddressData(data = model!!))
    }
}

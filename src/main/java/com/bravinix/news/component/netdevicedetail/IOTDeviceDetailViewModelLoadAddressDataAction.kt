package com.bravinix.news.component.netdevicedetail

import com.bravinix.news.entity.bluetooth.model.IOTDeviceAddressModel
import com.bravinix.news.event.IotLocationAddressData
import com.drake.channel.sendEvent

internal class IOTDeviceDetailViewModelLoadAddressDataAction : suspend (IOTDeviceAddressModel?) -> Unit {
    override suspend fun invoke(model: IOTDeviceAddressModel?) {
        // A null model means no address was found, so no event is sent.
        sendEvent(IotLocationAddressData(data = model ?: return))
    }
}

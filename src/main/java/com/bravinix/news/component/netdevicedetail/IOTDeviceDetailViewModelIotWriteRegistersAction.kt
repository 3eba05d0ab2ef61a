/*
 * Handles a finished single register write the same way as a batch write: the model is not read,
 * and a RefreshNetDataChangedEvent is broadcast on the channel.
 */
package com.bravinix.news.component.netdevicedetail

import com.bravinix.news.entity.BaseModel
import com.bravinix.news.event.RefreshNetDataChangedEvent
import com.drake.channel.sendEvent

internal class IOTDeviceDetailViewModelIotWriteRegistersAction : suspend (BaseModel) -> Unit {
    override suspend fun invoke(model: BaseModel) {
        sendEvent(RefreshNetDataChangedEvent())
    }
}

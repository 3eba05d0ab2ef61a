/*
 * Handles a finished batch register write by ignoring the model and broadcasting a
 * RefreshNetDataChangedEvent through the drake channel, so subscribers know network data changed.
 */
package com.bravinix.news.component.netdevicedetail

import com.bravinix.news.entity.BaseModel
import com.bravinix.news.event.RefreshNetDataChangedEvent
import com.drake.channel.sendEvent

internal class IOTDeviceDetailViewModelIotBatchWriteRegistersAction : suspend (BaseModel) -> Unit {
    override suspend fun invoke(model: BaseModel) {
        sendEvent(RefreshNetDataChangedEvent())
    }
}

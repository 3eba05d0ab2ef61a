/*
 * Receives the read-all-registers result model and discards it, with nothing emitted or stored.
 */
package com.bravinix.news.component.netdevicedetail

import com.bravinix.news.entity.BaseModel

internal class IOTDeviceDetailViewModelIotReadAllRegistersAction : suspend (BaseModel) -> Unit {
    override suspend fun invoke(model: BaseModel) {
    }
}

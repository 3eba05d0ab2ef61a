/*
 * Receives the force-refresh result model and discards it, with no event sent and no state
 * changed.
 */
package com.bravinix.news.component.netdevicedetail

import com.bravinix.news.entity.BaseModel

internal class IOTDeviceDetailViewModelForceRefreshDataAction : suspend (BaseModel) -> Unit {
    override suspend fun invoke(model: BaseModel) {
    }
}

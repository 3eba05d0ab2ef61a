/*
 * Mirrors the detail action for parameter settings: a non-null map goes through
 * iotParamSettingDataConversionModel, is emitted to _data and sent as IotRealTimeData, and nothing
 * further is chained; a null map stamps _emptyData with the time.
 */
package com.bravinix.news.component.netdevicedetail

import com.bravinix.news.event.IotRealTimeData
import com.drake.channel.sendEvent

internal class IOTDeviceDetailViewModelLoadSettingDataAction(
    private val viewModel: IOTDeviceDetailViewModel
) : suspend (Map<String, Any>?) -> Unit {
    override suspend fun invoke(map: Map<String, Any>?) {
        if (map == null) {
            viewModel._emptyData.value = System.currentTimeMillis()
        } else {
            val setting = viewModel.iotParamSettingDataConversionModel(map)
            viewModel._data.emit(setting)
            sendEvent(IotRealTimeData(data = setting))
        }
    }
}

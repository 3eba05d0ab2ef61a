/*
 * Turns a real-time detail map into a model through the view model, publishes it both to the view
 * model's _data flow and as an IotRealTimeData channel event, then chains into loadSettingData.
 */
package com.bravinix.news.component.netdevicedetail

import com.bravinix.news.event.IotRealTimeData
import com.drake.channel.sendEvent

internal class IOTDeviceDetailViewModelLoadDetailAction(
    private val viewModel: IOTDeviceDetailViewModel
) : suspend (Map<String, Any>?) -> Unit {
    override suspend fun invoke(map: Map<String, Any>?) {
        if (map == null) {
            // Stamping the current millisecond time gives each empty result a distinct value, even
            // when empty results repeat.
            viewModel._emptyData.value = System.currentTimeMillis()
        } else {
            val setting = viewModel.iotRealTimeDataConversionModel(map)
            viewModel._data.emit(setting)
            sendEvent(IotRealTimeData(data = setting))
            // Settings are requested only after a non-null real-time result has been emitted.
            viewModel.loadSettingData()
        }
    }
}

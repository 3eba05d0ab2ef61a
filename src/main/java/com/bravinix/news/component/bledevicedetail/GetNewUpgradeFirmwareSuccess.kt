/*
 * Turns a successful upgrade lookup into an MqttOtaEvent sent on the channel event bus, logging
 * the firmware code and upgrade id first.
 */
package com.bravinix.news.component.bledevicedetail

import com.blankj.utilcode.util.LogUtils
import com.bravinix.news.event.MqttOtaEvent
import com.drake.channel.sendEvent
import mqtt.MqttOtaData

class GetNewUpgradeFirmwareSuccess(private val viewModel: BleDeviceDetailViewModel) {
    suspend operator fun invoke(it: MqttOtaData?) {
        it?.also {
            // A null result, or an empty or null firmwareCode or upgradeId, sends no event.
            if (it.firmwareCode.isNullOrEmpty()||it.upgradeId.isNullOrEmpty()){
                return
            }
            LogUtils.e(viewModel.TAG,it.firmwareCode,it.upgradeId)
            sendEvent(MqttOtaEvent(it.firmwareCode,it.upgradeId))

        }
    }
}

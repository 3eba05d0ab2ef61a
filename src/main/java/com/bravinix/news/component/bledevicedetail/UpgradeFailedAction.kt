/*
 * Reports a failed upgrade: hides loading, shows the failure tip, pushes progress -1 over MQTT and
 * restores the status timer.
 */
package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.R
import mqtt.MqttMethod

/**
 * 升级失败action
 */
suspend fun upgradeFailedAction(model: BleDeviceDetailViewModel) {
    model.get_hideloading().value = true
    model.get_tip().value = R.string.upgrade_not_success
    //MQTT 推送
    MqttMethod.publishUpgradeProgress(model.isBmsOta, -1)
    //恢复实时状态命令定时器
    model.get_restoreTimer().postValue(true)
}

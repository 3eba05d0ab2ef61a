/*
 * Handles an upgrade result: req[4] of "55" is failure, and anything else is success. Both
 * branches hide loading and log the result; success also pushes 100, drops Bluetooth, restores the
 * timer and finishes the page.
 */
package com.bravinix.news.component.bledevicedetail

import com.bhm.ble.BleManager
import com.bravinix.news.R
import mqtt.MqttMethod

suspend fun upgradeResultAction(model: BleDeviceDetailViewModel,req: List<String>) {
    // req must hold at least five entries, or indexing throws.
    if (req[4] == "55") { //失败:55
        //隐藏loading
        model.get_hideloading().value = true
        // With isUpgradeNotSuccessNotTips set, failure skips the tip, the push and the timer
        // restore, but is still logged.
        if (!model.isUpgradeNotSuccessNotTips) {
            //升级失败
            model.get_tip().value = R.string.upgrade_not_success
            //MQTT 推送
            MqttMethod.publishUpgradeProgress(model.isBmsOta, -1)
            //恢复实时状态命令定时器
            model.get_restoreTimer().postValue(true)
        }


        model.btUpgradeLog(req,"3","0") //升级结果:0失败

    } else {
        //隐藏loading
        model.get_hideloading().value = true
        //升级成功
        model.get_tip().value = R.string.upgrade_success
        //MQTT 推送
        MqttMethod.publishUpgradeProgress(model.isBmsOta, 100)

        model.btUpgradeLog(req,"3","200") //升级结果:200成功

        //断开蓝牙
        BleManager.get().disConnectAll()
        BleManager.get().close(model.bleDevice)
        //恢复实时状态命令定时器
        model.get_restoreTimer().postValue(true)
        //结束当前页面
        model.finish()
    }
}

/*
 * Sends a parameter change through mqttSetData and logs any exception with the parameter name.
 */
package com.bravinix.news.component.bledevicedetail

import android.util.Log

import androidx.lifecycle.LifecycleOwner

import mqtt.ParameterSetData

private fun BleDeviceDetailActivity.setParameterData(event: ParameterSetData) {
    try {
        mqttSetData(event)
    } catch (e: Exception) {
        // 处理异常
        Log.e("getParameterSetTopic", "参数设置失败: ${event.paramName}", e)
    } finally {
        // Runs after success or failure, so the Bluetooth coroutines always restart.
        viewModel.restartBluetoothCoroutines(this as LifecycleOwner)
    }
}

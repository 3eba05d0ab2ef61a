/*
 * Logs each firmware transfer progress string to logcat under one fixed tag; no state is kept.
 */
package com.bravinix.news.component.bledevicedetail

import android.util.Log

/**
 * BLE 设备详情的辅助方法
 */
object DeviceDetailUtil {

    private const val TAG = "DeviceDetailUtil"

    /**
     * 升级传输进度：记录当前设备的固件传输进度
     */
    fun deviceUpgradeProgress(progress: String) {
        Log.i(TAG, "升级传输进度: $progress")
    }
}

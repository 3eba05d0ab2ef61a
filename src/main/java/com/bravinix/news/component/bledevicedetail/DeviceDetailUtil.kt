package com.bravinix.news.component.bledevicedetail

import android.util.Log

/**
 * BLE 设备详情的辅助方法
 */
object DeviceDetailUtil {

    private const val TAG = "DeviceDetailUtil"

    /**
     * 最近一次的升级传输进度（如 "12.50%"），升级未开始时为 null
     */
    var upgradeProgress: String? = null
        private set

    /**
     * 升级传输进度：记录当前设备的固件传输进度
     */
    fun deviceUpgradeProgress(progress: String) {
        upgradeProgress = progress
        Log.i(TAG, "升级传输进度: $progress")
    }
}

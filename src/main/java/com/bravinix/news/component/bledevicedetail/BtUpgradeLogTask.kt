/*
 * Uploads one Bluetooth upgrade-stage record, built from the shared real-time device model and the
 * detail view model. invoke reads the serial number and hardware version from
 * DLBleDeviceRealDataModel.instance and stops, with only a log line, when the serial is null,
 * empty or "--". It takes the firmware id from viewModel.firmwareDataInfo, falling back to
 * AppContext.instance.firmwareDataInfo. On success it resets viewModel.reportRealTimeInterval to 0
 * and stores the serial in AppContext.
 */
package com.bravinix.news.component.bledevicedetail

import android.util.Log
import com.bravinix.news.AppContext
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.bravinix.news.entity.response.onSuccess

/**
 * description ： 升级记录上传
 */
internal class BtUpgradeLogTask(
    private val stageType: String,
    private val viewModel: BleDeviceDetailViewModel,
    private val result: List<String>,
    private val code: String,
) {
    suspend operator fun invoke() {

        Log.i("蓝牙升级:", stageType)
        val sn = DLBleDeviceRealDataModel.instance.sn

        if (sn == null) {
            Log.i("蓝牙升级:", "失败")
            return
        }
        Log.i("蓝牙升级:", sn)
        if (sn.isEmpty()) {
            Log.i("蓝牙升级:", "失败")
            return
        }

        // "--" counts as no serial; the same text is the default for a missing version or request.
        if (sn == "--") {
            Log.i("蓝牙升级:", "失败")
            return
        }
        Log.i("蓝牙升级:", "${sn}:${stageType}")

        // A missing hardware version is sent as "--" and does not stop the upload.
        val deviceVersion = DLBleDeviceRealDataModel.instance.hardwareVersion ?: "--"
        val params = mutableMapOf(
            Pair("deviceSn", sn),
            Pair("deviceVersion", deviceVersion)
        )

        // The view model's firmware info takes priority; the app-wide copy is used only when this
        // one is null.
        if (viewModel.firmwareDataInfo != null) {
            params["firmwareId"] = viewModel.firmwareDataInfo!!.id!!
            params["stageType"] = stageType
            var req = "--"
            if (viewModel.upgradeData != null) {
                // Request chunks are joined with no separator and uppercased, e.g. ["0a","ff"]
                // becomes "0AFF".
                req = viewModel.upgradeData!!.joinToString("").uppercase()
            }
            params["upgradeRequest"] = req
            params["upgradeResult"] = result.joinToString("").uppercase()
            params["code"] = code
            Log.i("蓝牙升级:", params.toString())
            DLIOTNetworkRepository.btUpgradeLog(params).onSuccess(viewModel.viewModel) {

                viewModel.reportRealTimeInterval = 0
                // 存储设备SN
                AppContext.instance.deviceSn = sn
            }
        } else if (AppContext.instance.firmwareDataInfo != null) {
            params["firmwareId"] = AppContext.instance.firmwareDataInfo!!.id!!
            params["stageType"] = stageType
            var req = "--"
            if (viewModel.upgradeData != null) {
                req = viewModel.upgradeData!!.joinToString("").uppercase()
            }
            params["upgradeRequest"] = req
            params["upgradeResult"] = result.joinToString("").uppercase()
            params["code"] = code
            Log.i("蓝牙升级:", params.toString())
            DLIOTNetworkRepository.btUpgradeLog(params).onSuccess(viewModel.viewModel) {

                viewModel.reportRealTimeInterval = 0
                // 存储设备SN
                AppContext.instance.deviceSn = sn
            }
        } else {
            // With no firmware info in either place, nothing is sent.
            Log.i("蓝牙升级:", "失败")
        }

    }
}

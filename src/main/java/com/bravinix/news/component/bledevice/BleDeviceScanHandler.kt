/*
 * Sorts one scanned BLE device into a list of the view model, using the first
 * manufacturer-specific entry of its scan record and the text in scanData. process parses the
 * record and turns that entry into hex byte tokens. It then picks a handler by the app-wide
 * selected type in AppContext. Each handler matches byte positions and substrings, and skips
 * addresses already present in its target list. It then appends a StatusBleDeviceData with false
 * and null and launches a coroutine in viewModelScope that calls a notification function. The
 * lists listDRData, listWifiDevData and listBMSDRData are shared with the view model and its other
 * users.
 */
package com.bravinix.news.component.bledevice

import android.util.Log
import androidx.core.util.size
import androidx.lifecycle.viewModelScope
import com.bhm.ble.device.BleDevice
import com.bhm.ble.utils.BleUtil
import com.bravinix.news.AppContext
import com.bravinix.news.constant.SelectType
import com.bravinix.news.entity.bluetooth.StatusBleDeviceData
import com.bravinix.news.util.ScanRecordUtil
import kotlinx.coroutines.launch

internal class BleDeviceScanHandler(
    private val bleDevice: BleDevice,
    private val scanData: String,
    private val viewModel: BleDeviceViewModel
) {

    fun process() {
        try {
            // Returns early when the record does not parse, has no manufacturer data or has an
            // empty manufacturer map, so the later valueAt(0) always has an entry.
            if (ScanRecordUtil.parseFromBytes(bleDevice.scanRecord) == null || ScanRecordUtil.parseFromBytes(
                    bleDevice.scanRecord
                ).manufacturerSpecificData == null || ScanRecordUtil.parseFromBytes(bleDevice.scanRecord).manufacturerSpecificData.size <= 0
            ) return

            val manufacturerSpecificData =
                ScanRecordUtil.parseFromBytes(bleDevice.scanRecord).manufacturerSpecificData
            // Only the first entry of the SparseArray is used, which is the one with the lowest
            // manufacturer key, and any other entries are ignored.
            val bytes = manufacturerSpecificData.valueAt(0)
            val hexString = BleUtil.bytesToHex(bytes)
            // The tokens are indexed by byte position below and compared with lowercase
            // two-character strings, so a match relies on bytesToHex giving lowercase output
            // separated by spaces.
            val split = hexString.split(" ")

            // The selected type is compared by identity, and any value other than the three listed
            // falls through to handleDefaultDevice.
            when {
                // 处理BMS设备
                AppContext.instance.selectType === SelectType.BLE_BMS -> handleBmsDevice(split)

                // 处理WiFi设备
                AppContext.instance.selectType === SelectType.WIFI_DEV -> handleWifiDevice(split)

                // 处理充电球设备
                AppContext.instance.selectType === SelectType.BLE_CHARING_BALL -> handleChargingBallDevice(
                    split
                )

                // 处理默认设备
                else -> handleDefaultDevice(split)
            }
        } catch (e: java.lang.Exception) {
            // Any exception from parsing or indexing is only logged, so that device is skipped for
            // this scan result.
            Log.d("BleDeviceViewModel", "getScanCallback: Exception")
        }
    }

    private fun handleBmsDevice(split: List<String>) {
        // Accepts a device whose scanData lacks "LCD-" and that matches any of: "DL" in scanData;
        // 9 or more tokens with a non-empty scanData and a name substring or token 3 equal to d0,
        // 60, 50 or 40; a byte pattern at tokens 9 to 11; or either WiFi pattern. Example: 10
        // tokens, token 3 "60", scanData "A1" gives a match.
        if (!scanData.contains("LCD-") && (scanData.contains("DL") || (split.size >= 9 && scanData.length > 0 && (scanData.contains(
                "LK"
            ) || scanData.contains("DL") || scanData.contains("JHB") || scanData.contains("TINK") || split[3] == "d0" || split[3] == "60" || split[3] == "50" || split[3] == "40")) || (split.size >= 11 && split[9] == "44" && split[10] == "4c") || (split.size >= 11 && split[9] == "4a" && split[10] == "48" && split[11] == "42") || ((split.size >= 11 && split[9] == "57" && split[10] == "46") || (split.size >= 13 && split[9] == "57" && split[10] == "42" && split[11] == "30" && split[12] == "31")))) {
            val address = bleDevice.deviceAddress
            // Deduplicates by address, so repeated advertisements of one device add it only once.
            if (!viewModel.listDRData.any { it.bleDevice?.deviceAddress == address }) {
                val statusData = StatusBleDeviceData(false, bleDevice, null)
                viewModel.listDRData.add(statusData)

                // The callback runs in a coroutine after the add, so it sees the list with the new
                // device already in it.
                viewModel.viewModelScope.launch {
                    onDrDeviceAdded(viewModel)
                }
            }
        }
    }

    private fun handleWifiDevice(split: List<String>) {
        // Uses the same two byte patterns as the WiFi part of the BMS condition, but the device
        // goes into listWifiDevData instead.
        if (((split.size >= 11 && split[9] == "57" && split[10] == "46") || (split.size >= 13 && split[9] == "57" && split[10] == "42" && split[11] == "30" && split[12] == "31"))) {
            val address = bleDevice.deviceAddress
            if (!viewModel.listWifiDevData.any { it.bleDevice?.deviceAddress == address }) {
                val statusData = StatusBleDeviceData(false, bleDevice, null)
                viewModel.listWifiDevData.add(statusData)

                viewModel.viewModelScope.launch {
                    onWifiDevAdded(viewModel)
                }
            }
        }
    }

    private fun handleChargingBallDevice(split: List<String>) {
        if (split.size >= 11 && split[9] == "59" && split[10] == "43") {
            val address = bleDevice.deviceAddress
            if (!viewModel.listDRData.any { it.bleDevice?.deviceAddress == address }) {
                val statusData = StatusBleDeviceData(false, bleDevice, null)
                // Charging-ball devices share listDRData with BMS devices, not a list of their
                // own.
                viewModel.listDRData.add(statusData)

                viewModel.viewModelScope.launch {
                    onChargingBallAdded(viewModel)
                }
            }
        }
    }

    private fun handleDefaultDevice(split: List<String>) {
        // True only when none of these patterns match: "DL" in scanData, the size-9 group, 44 4c,
        // 59 43 and 4a 48 42. "LCD-" and the WiFi patterns are not tested here.
        if (!scanData.contains("DL") && (!(split.size >= 9 && scanData.length > 0 && (scanData.contains(
                "LK"
            ) || scanData.contains("DL") || scanData.contains("JHB") || scanData.contains("TINK") || split[3] == "d0" || split[3] == "60" || split[3] == "50" || split[3] == "40"))) && (!(split.size >= 11 && split[9] == "44" && split[10] == "4c")) && (!(split.size >= 11 && split[9] == "59" && split[10] == "43")) && (!(split.size >= 11 && split[9] == "4a" && split[10] == "48" && split[11] == "42"))) {
            // When no BMS-like pattern matches, only devices with 4c 43 44 at tokens 9 to 11 are
            // kept, and all others are dropped.
            if (split.size >= 11 && split[9] == "4c" && split[10] == "43" && split[11] == "44") {
                val address = bleDevice.deviceAddress
                if (!viewModel.listDRData.any { it.bleDevice?.deviceAddress == address }) {
                    val statusData = StatusBleDeviceData(false, bleDevice, null)
                    viewModel.listDRData.add(statusData)

                    viewModel.viewModelScope.launch {
                        onLcdDeviceAdded(viewModel)
                    }
                }
            }
        } else {
            // Any BMS-like match lands here. Example: scanData "TINK-2" with 9 or more tokens goes
            // into listBMSDRData.
            val address = bleDevice.deviceAddress
            if (!viewModel.listBMSDRData.any { it.bleDevice?.deviceAddress == address }) {
                val statusData = StatusBleDeviceData(false, bleDevice, null)
                viewModel.listBMSDRData.add(statusData)

                viewModel.viewModelScope.launch {
                    onBmsDrAdded(viewModel)
                }
            }
        }
    }

}

/*
 * Builds register-write requests for the networked device and operation-log reports for the
 * Bluetooth device, sending each through DLIOTNetworkRepository inside viewModelScope. Writes take
 * deviceSn and productKey from the DLNetDeviceRealDataModel singleton and send only when
 * AppContext's sign is "1". After a successful write they post RefreshNetDataChangedEvent and then
 * run the caller's callback. Errors go to coroutineExceptionHandler from BaseViewModel.
 */
package com.bravinix.news.component.operations.setting.common

import androidx.lifecycle.viewModelScope
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.event.RefreshNetDataChangedEvent
import com.bravinix.news.viewmodel.BaseViewModel
import com.drake.channel.sendEvent
import kotlinx.coroutines.launch

class CommonViewModel : BaseViewModel() {
    var terminalNo: String? = null
    fun init(terminalNo: String?) {
        this.terminalNo = terminalNo
    }

    /**
     * 写寄存器
     */
    fun iotWriteRegisters(data: List<Any?>, onSuccess: (() -> Unit)? = null) {
        // realDataModel, deviceSn and productKey are force-unwrapped. Calling this before the
        // network real data model is filled throws before any coroutine starts.
        val realDataModel = DLNetDeviceRealDataModel.getInstance().realDataModel!!
        // An empty list throws NoSuchElementException here. A String first element means the list
        // starts with a register address; anything else is treated as a ready-made parameter list.
        if (data.first() is String) {
            // A two-element list writes one register: ["addr", "v"] becomes registerAddress "addr"
            // and registerValue "v".
            if (data.size == 2) {
                val map = mapOf(
                    "deviceSn" to realDataModel.deviceSn!!,
                    "productKey" to realDataModel.productKey!!,
                    "registerAddress" to data.first(),
                    "registerValue" to data.last()
                )
                viewModelScope.launch(coroutineExceptionHandler) {
                    // Writes are only sent while the device is online
                    if (AppContext.getInstance().sign != "1") {
                        // When offline, the tip is shown in place of the request, and onSuccess is
                        // not invoked.
                        _tip.value = R.string.device_offline
                        return@launch
                    }
                    // The refresh event is sent before the caller's callback, so listeners are
                    // notified first.
                    DLIOTNetworkRepository.iotWriteRegisters(map).onSuccess(viewModel) {
                        sendEvent(RefreshNetDataChangedEvent())
                        onSuccess?.invoke()
                    }
                }
            } else {
                // This branch sends every element after the address as a register value. For
                // ["addr", "v1", "v2"], addressLength is "2".
                val map = mapOf(
                    "deviceSn" to realDataModel.deviceSn!!,
                    "productKey" to realDataModel.productKey!!,
                    "paramList" to listOf(
                        mapOf(
                            "registerAddressStart" to data.first(),
                            "addressLength" to (data.size - 1).toString(),
                            "registerValues" to data.drop(1)
                        )
                    )
                )
                viewModelScope.launch(coroutineExceptionHandler) {
                    if (AppContext.getInstance().sign != "1") {
                        _tip.value = R.string.device_offline
                        return@launch
                    }
                    DLIOTNetworkRepository.iotBatchWriteRegisters(map).onSuccess(viewModel) {
                        sendEvent(RefreshNetDataChangedEvent())
                        onSuccess?.invoke()
                    }
                }
            }
        } else {
            // data is forwarded unchanged as paramList, so callers must already supply entries in
            // the batch-write format.
            val map = mapOf(
                "deviceSn" to realDataModel.deviceSn!!,
                "productKey" to realDataModel.productKey!!,
                "paramList" to data
            )
            viewModelScope.launch(coroutineExceptionHandler) {
                if (AppContext.getInstance().sign != "1") {
                    _tip.value = R.string.device_offline
                    return@launch
                }
                DLIOTNetworkRepository.iotBatchWriteRegisters(map).onSuccess(viewModel) {
                    sendEvent(RefreshNetDataChangedEvent())
                    onSuccess?.invoke()
                }
            }
        }
    }

    /**
     * 操作日志上报
     * title 操作名称STR
     * value 操作值STR
     */
    fun btOperationLog(title: String, value: String) {
        // Without a Bluetooth serial number the log is skipped with no tip.
        if (DLBleDeviceRealDataModel.getInstance().sn == null) {
            return
        }
        // businessType 3 and msgFlow 1 are fixed, the message fields are sent empty, and
        // reportTime is the current epoch time in milliseconds.
        val map = mapOf(
            "moduleSn" to "",
            "deviceSn" to DLBleDeviceRealDataModel.getInstance().sn!!,
            "businessType" to 3,
            "msgFlow" to 1,
            "reqOriginalMsg" to "",
            "reqTranslateMsg" to "",
            "respOriginalMsg" to "",
            "reportTime" to System.currentTimeMillis(),
            "operationValue" to value,
            "operationDesc" to title
        )
        viewModelScope.launch(coroutineExceptionHandler) {
            // The success result is ignored, and failures go only to coroutineExceptionHandler.
            DLIOTNetworkRepository.btOperationLog(map).onSuccess(viewModel) {
            }
        }
    }
}

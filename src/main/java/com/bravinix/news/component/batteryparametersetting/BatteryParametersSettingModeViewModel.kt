/*
 * Sends three kinds of device requests from a ViewModel: register writes, firmware upgrades and
 * operation logs. Each public method builds a string-keyed map, launches a coroutine in
 * viewModelScope with the base class's exception handler, and passes the map to one
 * DLIOTNetworkRepository call. Register writes take deviceSn and productKey from the shared
 * DLNetDeviceRealDataModel singleton. They are skipped with an offline toast unless
 * AppContext.instance.sign is "1". On success they post RefreshNetDataChangedEvent before the
 * caller's callback; the log method reads its serial from DLBleDeviceRealDataModel instead.
 */
package com.bravinix.news.component.batteryparametersetting

import androidx.lifecycle.viewModelScope
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.event.RefreshNetDataChangedEvent
import com.bravinix.news.ext.shortToast
import com.bravinix.news.viewmodel.BaseViewModel
import com.drake.channel.sendEvent
import kotlinx.coroutines.launch

/**
 * 电池参数设置ViewModel
 *
 */
class BatteryParametersSettingModeViewModel : BaseViewModel() {

    var terminalNo: String? = null

    /**
     * 初始化数据
     */
    fun init(terminalNo: String?) {
        this.terminalNo = terminalNo
    }

    /**
     * 写寄存器值
     * @param onSuccess 写入成功回调
     */
    fun iotWriteRegisters(data: List<Any>, onSuccess: (() -> Unit)? = null) {

        //实时数据
        val realDataModel = DLNetDeviceRealDataModel.instance.realDataModel!!

        // The type of the first element picks the request: a String is taken as a register address
        // followed by values, while any other type sends the whole list unchanged as paramList. An
        // empty list throws NoSuchElementException here, and the !! above throws if no real-data
        // model is loaded.
        if (data.first() is String) {
            //单个写数据
            if (data.size == 2) {
                // Exactly two elements, e.g. ["0x20", "100"], become one single-register write
                // with registerAddress "0x20" and registerValue "100".
                val map = mutableMapOf<String, Any>()
                map["deviceSn"] = realDataModel.deviceSn!!
                map["productKey"] = realDataModel.productKey!!
                map["registerAddress"] = data.first()
                map["registerValue"] = data.last()
                viewModelScope.launch(getCoroutineExceptionHandler()) {
                    // The online check runs inside the coroutine, after the map is built, so any
                    // sign other than "1" shows the toast and sends nothing.
                    if (AppContext.instance.sign != "1") {
                        R.string.device_offline.shortToast()
                        return@launch

                    }
                    val mResponseResult = DLIOTNetworkRepository.iotWriteRegisters(map)
                    // The refresh event is posted before the caller's onSuccess runs; this block
                    // does neither when the result is not a success.
                    mResponseResult.onSuccess(viewModel) {
                        //读设置
                        sendEvent(RefreshNetDataChangedEvent())
                        onSuccess?.invoke()
                    }
                }

            } else {
                //批量写
                val map = mutableMapOf<String, Any>()
                // A one-element list also reaches this branch, giving addressLength "0" and an
                // empty registerValues.
                map["deviceSn"] = realDataModel.deviceSn!!
                map["productKey"] = realDataModel.productKey!!
                // With more than two elements, addressLength and registerValues both cover every
                // value after the address, while a list of exactly two cannot reach this
                // branch.
                map["paramList"] = listOf(
                    mapOf(
                        "registerAddressStart" to data.first(),
                        "addressLength" to (data.size - 1).toString(),
                        "registerValues" to data.drop(1)
                    )
                )
                viewModelScope.launch(getCoroutineExceptionHandler()) {
                    if (AppContext.instance.sign != "1") {
                        R.string.device_offline.shortToast()
                        return@launch

                    }
                    val mResponseResult = DLIOTNetworkRepository.iotBatchWriteRegisters(map)
                    mResponseResult.onSuccess(viewModel) {
                        //读设置
                        sendEvent(RefreshNetDataChangedEvent())
                        onSuccess?.invoke()
                    }
                }
            }
        } else {
            //批量写
            val map = mutableMapOf<String, Any>()
            map["deviceSn"] = realDataModel.deviceSn!!
            map["productKey"] = realDataModel.productKey!!
            // Entries are forwarded without checking their shape, unlike the String branch, which
            // builds a single registerAddressStart entry itself.
            map["paramList"] = data
            viewModelScope.launch(getCoroutineExceptionHandler()) {
                if (AppContext.instance.sign != "1") {
                    R.string.device_offline.shortToast()
                    return@launch

                }
                val mResponseResult = DLIOTNetworkRepository.iotBatchWriteRegisters(map)
                mResponseResult.onSuccess(viewModel) {
                    //读设置
                    sendEvent(RefreshNetDataChangedEvent())
                    onSuccess?.invoke()
                }
            }
        }
    }

    /**
     * 设备升级
     * @param firmwareCode 固件代码
     * @param modelSn 设备模块代码
     */
    fun upgradeDeviceByFirmwareCode(
        firmwareCode: String,
        modelSn: String,
        deviceSn: String
    ) {
        // Unlike the register writes, this neither checks AppContext.instance.sign nor reads the
        // real-data singleton; it uses the serial passed in.
        viewModelScope.launch(getCoroutineExceptionHandler()) {
            val map = mutableMapOf<String, Any>()
            map["firmwareCode"] = firmwareCode
            map["moduleSn"] = modelSn
            // The deviceSn argument is sent under key bmsSn, and modelSn under moduleSn.
            map["bmsSn"] = deviceSn
            val mResponseResult = DLIOTNetworkRepository.upgradeDeviceByFirmwareCode(map)
            mResponseResult.onSuccess(viewModel) {
                //成功
                R.string.send_success.shortToast()
            }

        }
    }

    /**
     * 操作日志
     * @param actionTitleId 操作描述
     * @param enteredValue 输入的值
     */
    fun btOperationLog(actionTitleId: String, enteredValue: String) {
        // Returns with no request and no message when the Bluetooth model has no serial.
        if (DLBleDeviceRealDataModel.instance.sn == null) return
        val map = mutableMapOf<String, Any>()
        map["moduleSn"] = ""
        map["deviceSn"] = DLBleDeviceRealDataModel.instance.sn!!
        map["businessType"] = 3
        map["msgFlow"] = 1
        map["reqOriginalMsg"] = ""
        map["reqTranslateMsg"] = ""
        map["respOriginalMsg"] = ""
        // Epoch milliseconds taken when the map is built, before the request is launched.
        map["reportTime"] = System.currentTimeMillis()
        map["operationValue"] = enteredValue
        map["operationDesc"] = actionTitleId
        viewModelScope.launch(getCoroutineExceptionHandler()) {
            val mResponseResult = DLIOTNetworkRepository.btOperationLog(map)
            // The success result is consumed by an empty block, so the caller gets no feedback
            // either way.
            mResponseResult.onSuccess(viewModel) {
            }
        }
    }

}

/*
 * Sends register writes for the current network device, and Bluetooth operation logs, through
 * DLIOTNetworkRepository. Each request runs in viewModelScope with the base class's exception
 * handler. iotWriteRegisters takes the device identity from DLNetDeviceRealDataModel, builds the
 * request from the data list, and sends it only when AppContext's sign equals "1". A successful
 * write posts RefreshNetDataChangedEvent before running the caller's callback.
 */
package com.bravinix.news.component.voltagesetting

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

class VoltageSettingModeViewModel : BaseViewModel() {

    var terminalNo: String? = null

    fun init(terminalNo: String?) {
        this.terminalNo = terminalNo
    }

    /**
     * Picks the request from data: a String first element with exactly two items is a single
     * address-value write, a String first element with any other size becomes one batch block, and
     * any other first element sends the whole list as paramList. data must not be empty, because
     * first() throws on an empty list.
     */
    fun iotWriteRegisters(
        actionTitleId: String,
        enteredValue: String,
        data: List<Any>,
        onSuccess: (() -> Unit)? = null
    ) {
        // This !!, and the ones on deviceSn and productKey, throw unless a real-data model with
        // both fields is loaded, even before the offline check runs.
        val realData = DLNetDeviceRealDataModel.instance.getRealDataModel()!!
        if (data.first() is String) {
            if (data.size == 2) {
                val params = mutableMapOf<String, Any>(
                    "deviceSn" to realData.deviceSn!!,
                    "productKey" to realData.productKey!!,
                    "registerAddress" to data.first(),
                    "registerValue" to data.last(),
                    "operationValue" to enteredValue,
                    "operationDesc" to actionTitleId
                )

                viewModelScope.launch(getCoroutineExceptionHandler()) {
                    // The check runs inside the coroutine after the map is built; any sign other
                    // than "1" shows the toast and skips both the request and the callback.
                    if (AppContext.getInstance().sign != "1") {
                        shortToast(R.string.device_offline)
                        return@launch
                    }
                    val result = DLIOTNetworkRepository.iotWriteRegisters(params)
                    // The refresh event is posted before the caller's callback, so listeners are
                    // told first.
                    result.onSuccess(getViewModel()) {
                        sendEvent(RefreshNetDataChangedEvent())
                        onSuccess?.invoke()
                    }
                }
            } else {
                // Takes an address followed by its values. For example, [addr, v1, v2] gives
                // addressLength "2" and registerValues [v1, v2].
                val params = mutableMapOf<String, Any>(
                    "deviceSn" to realData.deviceSn!!,
                    "productKey" to realData.productKey!!,
                    "paramList" to listOf(
                        mapOf(
                            "registerAddressStart" to data.first(),
                            "addressLength" to (data.size - 1).toString(),
                            "registerValues" to data.drop(1)
                        )
                    )
                )

                viewModelScope.launch(getCoroutineExceptionHandler()) {
                    if (AppContext.getInstance().sign != "1") {
                        shortToast(R.string.device_offline)
                        return@launch
                    }
                    val result = DLIOTNetworkRepository.iotBatchWriteRegisters(params)
                    result.onSuccess(getViewModel()) {
                        sendEvent(RefreshNetDataChangedEvent())
                        onSuccess?.invoke()
                    }
                }
            }
        } else {
            // data is passed through unchanged, so each element must already be a block in the
            // shape the batch endpoint expects.
            val params = mutableMapOf<String, Any>(
                "deviceSn" to realData.deviceSn!!,
                "productKey" to realData.productKey!!,
                "paramList" to data
            )

            viewModelScope.launch(getCoroutineExceptionHandler()) {
                if (AppContext.getInstance().sign != "1") {
                    shortToast(R.string.device_offline)
                    return@launch
                }
                val result = DLIOTNetworkRepository.iotBatchWriteRegisters(params)
                result.onSuccess(getViewModel()) {
                    sendEvent(RefreshNetDataChangedEvent())
                    onSuccess?.invoke()
                }
            }
        }
    }

    /**
     * Returns at once when no Bluetooth serial is known; otherwise it logs the entered value with
     * empty message fields and the current time in milliseconds.
     */
    fun btOperationLog(actionTitleId: String, enteredValue: String) {
        if (DLBleDeviceRealDataModel.instance.sn == null) return

        val params: LinkedHashMap<String, Any> = LinkedHashMap()
        params["moduleSn"] = ""
        params["deviceSn"] = DLBleDeviceRealDataModel.instance.sn!!
        params["businessType"] = 3
        params["msgFlow"] = 1
        params["reqOriginalMsg"] = ""
        params["reqTranslateMsg"] = ""
        params["respOriginalMsg"] = ""
        params["reportTime"] = System.currentTimeMillis()
        params["operationValue"] = enteredValue
        params["operationDesc"] = actionTitleId
        viewModelScope.launch(getCoroutineExceptionHandler()) {
            val result = DLIOTNetworkRepository.btOperationLog(params)
            // The success block is empty, so nothing here acts on the result.
            result.onSuccess(getViewModel()) {
            }
        }
    }
}

/*
 * Sends register writes for the network-connected device to a remote service, and records
 * operation logs for a Bluetooth device. iotWriteRegisters chooses a single or a batch write based
 * on the shape of its list. It fills deviceSn and productKey from the shared network real-data
 * model, then skips the request with a toast unless the app-wide sign is "1". A successful write
 * posts RefreshNetDataChangedEvent and then runs the optional callback. btOperationLog builds a
 * fixed log record and stops early when no Bluetooth serial is available.
 */
package com.bravinix.news.component.equalizationsetting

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

class EqualizationSettingModeViewModel : BaseViewModel() {

    var terminalNo: String? = null

    fun init(terminalNo: String?) {
        this.terminalNo = terminalNo

    }


    /**
     * The first element of data decides the path: a String means a start address followed by
     * values, and anything else is sent as a ready-made paramList. data must not be empty, since
     * first() throws on an empty list. The real-data model and its deviceSn and productKey must be
     * non-null, or the !! throws before any coroutine is launched.
     */
    fun iotWriteRegisters(data: List<Any>, onSuccess: (() -> Unit)? = null) {
        val realDataModel = DLNetDeviceRealDataModel.instance.getRealDataModel()!!

        if (data.first() is String) {
            // [address, value]: single register write
            if (data.size == 2) {
                val params: MutableMap<String, Any> = mutableMapOf()
                params["deviceSn"] = realDataModel.deviceSn!!
                params["productKey"] = realDataModel.productKey!!
                params["registerAddress"] = data.first()
                params["registerValue"] = data.last()
                viewModelScope.launch(coroutineExceptionHandler) {

                    // sign "1" means the device is online
                    if (AppContext.instance.sign != "1") {
                        shortToast(R.string.device_offline)
                        return@launch
                    }

                    // The event is sent before the caller's callback, and both run only when the
                    // request succeeds.
                    DLIOTNetworkRepository.iotWriteRegisters(params).onSuccess(viewModel = viewModel) {
                        sendEvent(RefreshNetDataChangedEvent())
                        onSuccess?.invoke()
                    }
                }
            } else {
                val params: MutableMap<String, Any> = mutableMapOf()
                params["deviceSn"] = realDataModel.deviceSn!!
                params["productKey"] = realDataModel.productKey!!
                // For ["40001","1","2","3"], this gives registerAddressStart "40001",
                // addressLength "3" and registerValues ["1","2","3"]. A one-element list also
                // lands here, with addressLength "0" and no values.
                params["paramList"] = listOf(mapOf("registerAddressStart" to data.first(), "addressLength" to (data.size - 1).toString(), "registerValues" to data.drop(1)))
                viewModelScope.launch(coroutineExceptionHandler) {

                    if (AppContext.instance.sign != "1") {
                        shortToast(R.string.device_offline)
                        return@launch
                    }

                    DLIOTNetworkRepository.iotBatchWriteRegisters(params).onSuccess(viewModel = viewModel) {
                        sendEvent(RefreshNetDataChangedEvent())
                        onSuccess?.invoke()
                    }
                }
            }
        } else {
            val params: MutableMap<String, Any> = mutableMapOf()
            params["deviceSn"] = realDataModel.deviceSn!!
            params["productKey"] = realDataModel.productKey!!
            // Unlike the String path, which wraps a single entry, data is passed through unchanged
            // as the paramList.
            params["paramList"] = data
            viewModelScope.launch(coroutineExceptionHandler) {

                if (AppContext.instance.sign != "1") {
                    shortToast(R.string.device_offline)
                    return@launch
                }

                DLIOTNetworkRepository.iotBatchWriteRegisters(params).onSuccess(viewModel = viewModel) {
                    sendEvent(RefreshNetDataChangedEvent())
                    onSuccess?.invoke()
                }
            }
        }
    }

    fun btOperationLog(actionTitleId: String, enteredValue: String) {
        // Returns without logging when there is no Bluetooth serial; the non-null assertion on the
        // second getSn() call below relies on this check.
        DLBleDeviceRealDataModel.instance.getSn() ?: return

        val params: MutableMap<String, Any> = mutableMapOf()

        params["moduleSn"] = ""
        params["deviceSn"] = DLBleDeviceRealDataModel.instance.getSn()!!
        params["businessType"] = 3
        params["msgFlow"] = 1
        params["reqOriginalMsg"] = ""
        params["reqTranslateMsg"] = ""
        params["respOriginalMsg"] = ""
        // Epoch milliseconds taken when the params are built, not when the request finishes.
        params["reportTime"] = System.currentTimeMillis()
        params["operationValue"] = enteredValue
        params["operationDesc"] = actionTitleId
        viewModelScope.launch(this.coroutineExceptionHandler) {
            val response = DLIOTNetworkRepository.btOperationLog(
                params)
            // The success block is empty, so the response is not used beyond the onSuccess
            // handling itself.
            response.onSuccess(viewModel) {

            }
        }
    }
}

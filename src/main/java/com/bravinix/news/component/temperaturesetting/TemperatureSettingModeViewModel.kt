/*
 * Sends register writes for the current network device and logs Bluetooth operations to the
 * backend. Each write takes the device serial and product key from the shared
 * `DLNetDeviceRealDataModel` and picks a single or batch endpoint from the shape of `data`. It
 * sends only when `AppContext.instance.sign` is "1" and otherwise shows an offline toast. On
 * success it broadcasts `RefreshNetDataChangedEvent` and then runs the caller's callback. The
 * terminal number is stored by `init` and only read back through `getTerminalNo`.
 */
package com.bravinix.news.component.temperaturesetting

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

class TemperatureSettingModeViewModel: BaseViewModel() {

    var terminalNo: String? = null
        /**
         * Renaming the generated getter lets the explicit `getTerminalNo()` below exist, since
         * both would otherwise have the same JVM signature.
         */
        @JvmName("terminalNoOf") get
    fun getTerminalNo() = terminalNo

    /**
     * Until this is called, `getTerminalNo()` returns null.
     */
    fun init(terminalNo: String?) {
        this.terminalNo = terminalNo
    }

    /**
     * `data` must be non-empty, because `first()` throws on an empty list. The `!!` calls throw
     * synchronously, before any coroutine starts, if the real-data model, its serial or its
     * product key is null.
     */
    fun iotWriteRegisters(data: List<Any>, onSuccess: (() -> Unit)? = null) {
        val realDataModel = DLNetDeviceRealDataModel.instance.realDataModel!!
        // A String first element marks the address-based form; any other first element is handled
        // as a ready-made batch list.
        if (data.first() is String) {
            // [address, value] writes a single register; longer lists go as a batch starting at the address
            if (data.size == 2) {
                val paramMap = mutableMapOf<String, Any>().also {
                    it["deviceSn"] = realDataModel.deviceSn!!
                    it["productKey"] = realDataModel.productKey!!
                    it["registerAddress"] = data.first()
                    it["registerValue"] = data.last()
                }
                viewModelScope.launch(coroutineExceptionHandler) {
                    // Any value other than "1", null included, shows the toast and skips the
                    // request, so `onSuccess` never runs. The parameter map has already been built
                    // by this point.
                    if (AppContext.instance.sign != "1") {
                        R.string.device_offline.shortToast()
                        return@launch
                    }
                    // The refresh event is sent before the callback, so listeners start reloading
                    // before the caller reacts. The response body `d` is not used.
                    DLIOTNetworkRepository.iotWriteRegisters(paramMap).onSuccess(viewModel) { d ->
                        RefreshNetDataChangedEvent().sendEvent()
                        if (onSuccess != null) {
                            onSuccess()
                        }
                    }
                }
            } else {
                val paramMap = mutableMapOf<String, Any>().also {
                    it["deviceSn"] = realDataModel.deviceSn!!
                    it["productKey"] = realDataModel.productKey!!
                    // addressLength is the count of values after the start address, sent as a
                    // string; for [addr, v1, v2] it is "2", and registerValues carries every value
                    // after the address.
                    it["paramList"] = listOf(mapOf("registerAddressStart" to data.first(), "addressLength" to (data.size-1).toString(), "registerValues" to data.drop(1)))
                }
                viewModelScope.launch(coroutineExceptionHandler) {
                    if (AppContext.instance.sign != "1") {
                        R.string.device_offline.shortToast()
                        return@launch
                    }
                    DLIOTNetworkRepository.iotBatchWriteRegisters(paramMap).onSuccess(viewModel) { d ->
                        RefreshNetDataChangedEvent().sendEvent()
                        if (onSuccess != null) {
                            onSuccess()
                        }
                    }
                }
            }
        } else {
            // Here `data` is passed unchanged as `paramList`, so each element must already be in
            // the shape the batch endpoint expects.
            val paramMap = mutableMapOf<String, Any>().also {
                it["deviceSn"] = realDataModel.deviceSn!!
                it["productKey"] = realDataModel.productKey!!
                it["paramList"] = data
            }
            viewModelScope.launch(coroutineExceptionHandler) {
                if (AppContext.instance.sign != "1") {
                    R.string.device_offline.shortToast()
                    return@launch
                }
                DLIOTNetworkRepository.iotBatchWriteRegisters(paramMap).onSuccess(viewModel) { d ->
                    RefreshNetDataChangedEvent().sendEvent()
                    if (onSuccess != null) {
                        onSuccess()
                    }
                }
            }
        }
    }

    /**
     * Unlike the writes, this reads the serial from the Bluetooth model. It returns silently, with
     * no toast, when no serial is set. It makes no sign check.
     */
    fun btOperationLog(actionTitleId: String, enteredValue: String) {
        if (DLBleDeviceRealDataModel.instance.sn == null) return
        val paramMap = mutableMapOf<String, Any>().also {
            it["moduleSn"] = ""
            it["deviceSn"] = DLBleDeviceRealDataModel.instance.sn!!
            it["businessType"] = 3
            it["msgFlow"] = 1
            it["reqOriginalMsg"] = ""
            it["reqTranslateMsg"] = ""
            it["respOriginalMsg"] = ""
            // The time is captured when the map is built, just before launch, in epoch
            // milliseconds.
            it["reportTime"] = System.currentTimeMillis()
            it["operationValue"] = enteredValue
            it["operationDesc"] = actionTitleId
        }
        viewModelScope.launch(coroutineExceptionHandler) {
            // Nothing is done with a successful response; exceptions thrown in the coroutine go to
            // `coroutineExceptionHandler`.
            DLIOTNetworkRepository.btOperationLog(paramMap).onSuccess(viewModel) { d ->
            }
        }

    }
}

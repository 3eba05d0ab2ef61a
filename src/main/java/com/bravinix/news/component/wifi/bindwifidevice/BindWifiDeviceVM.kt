/*
 * Binds a BLE-connected device to the account over the network once the device reports its serial
 * number. notifyListener subscribes to a notify characteristic; a "success" message sets
 * currentSnValue and passes that value to addDevice, while a "result" message is parsed to an Int
 * and emitted on failMessage. addDevice sends the bind request, emits true on data when it
 * succeeds, then writes a check_wifi_config_2_4g JSON command back to the device. setBleDevice
 * must run before notifyListener or writeData, because bleDevice is lateinit.
 */
package com.bravinix.news.component.wifi.bindwifidevice

import androidx.lifecycle.viewModelScope
import com.bhm.ble.BleManager
import com.bhm.ble.data.BleDescriptorGetType
import com.bhm.ble.device.BleDevice
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONException

class BindWifiDeviceVM : BaseViewModel() {
    private lateinit var bleDevice: BleDevice

    fun setBleDevice(data: BleDevice) {
        bleDevice = data
    }

    /**
     * Set to true when a serial arrives and reset to false after the bind succeeds or returns
     * 60016; other failure codes leave it true.
     */
    var currentSnValue = false

    fun notifyListener() {
        BleManager.get().notify(
            bleDevice,
            "0000fff0-0000-1000-8000-00805f9b34fb",
            "0000fff1-0000-1000-8000-00805f9b34fb",
            BleDescriptorGetType.AllDescriptor,
            {
                onNotifyFail { bleDevice, gatt, throwable ->

                }
                onNotifySuccess { bleDevice, bluetoothGatt->
                }
                onCharacteristicChanged { _, _, data ->
                    val jsonObject = ConvertUtils.bytes2JSONObject(data)

                    // Payloads that ConvertUtils cannot turn into a JSON object are dropped and
                    // emit nothing.
                    if (jsonObject == null) {
                        return@onCharacteristicChanged
                    }

                    try {
                        // "success" is checked first, so a message with both keys takes only the
                        // success path.
                        if (jsonObject.has("success")) {
                            handleSuccess(jsonObject.getString("success"));
                        } else if (jsonObject.has("result")) {
                            // For example, a "result" of "3" emits 3 on failMessage.
                            handleFail(Integer.parseInt(jsonObject.getString("result")));
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace();
                    }
                }
            })
    }

    private fun handleSuccess(value: String) {
        currentSnValue = true
        addDevice(value)
    }

    private fun handleFail(value: Int) {
        viewModelScope.launch {
            _failMessage.emit(value)
        }
    }

    /**
     * These flows are created with no replay, so a collector that subscribes after an emission
     * does not receive it.
     */
    private val _data = MutableSharedFlow<Boolean>()
    val data: Flow<Boolean> = _data

    private val _failMessage = MutableSharedFlow<Int>()
    val failMessage: Flow<Int> = _failMessage

    fun addDevice(deviceSn: String) {
        viewModelScope.launch {
            // The LinkedHashMap keeps the request fields in insertion order: deviceSn, then
            // operationType "0", then forcedBinding "1".
            LinkedHashMap<String, String>().apply {
                put("deviceSn", deviceSn)
                put("operationType", "0")
                put("forcedBinding", "1")
            }.let {
                val response = DLIOTNetworkRepository.iotBindAddDevice(it)
                response.onSuccess(viewModel) {
                    _data.emit(true)

                    val initCommandTemData: MutableMap<String, String> = LinkedHashMap()
                    initCommandTemData["cmd"] = "check_wifi_config_2_4g"
                    initCommandTemData["sn"] = deviceSn
                    val jsonStr = GsonUtils.toJson(initCommandTemData)
                    // For serial ABC, the bytes sent are those of
                    // {"cmd":"check_wifi_config_2_4g","sn":"ABC"}.
                    writeData(jsonStr.toByteArray())

                    currentSnValue = false
                }

                // Code 60016 from the bind request is reported to the UI as a failed bind, and it
                // clears currentSnValue.
                if (response.code == 60016) {
                    _data.emit(false)
                    currentSnValue = false
                }
            }
        }
    }

    fun writeData(data: ByteArray) {
        try {
            // This uses the same fff0 service as notifyListener, but writes to the fff2
            // characteristic rather than listening on fff1.
            BleManager.get().writeData(bleDevice!!, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb", data) {
                onWriteFail { bleDevice, a, b, throwable ->
                }
                onWriteSuccess { bleDevice, a, b, justWrite ->
                }
                onWriteComplete { bleDevice, a ->
                }
            }
        } catch (e: Exception) {
            // Only an exception thrown while starting the write reaches this catch, and it sets
            // _hideloading to true.
            viewModelScope.launch(getCoroutineExceptionHandler()) {
                _hideloading.value = true
            }
        }
    }
}

/*
 * Sends register writes and reservation-heating requests for the current device through
 * DLIOTNetworkRepository, taking serial number and product key from the DLNetDeviceRealDataModel
 * singleton. Every write path first checks that AppContext's sign is "1", otherwise it shows an
 * offline toast and sends nothing. Most successful writes broadcast RefreshNetDataChangedEvent so
 * screens reload device data. getReservationSetInfo must run before cancelReservationHeating,
 * because cancelling reads the reservation it cached in appointDataDetail1.
 */
package com.bravinix.news.component.iot.control

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.component.iot.IotKt
import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel
import com.bravinix.news.entity.bluetooth.model.DeviceReservationSet
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.event.RefreshNetDataChangedEvent
import com.bravinix.news.event.RefreshNetPalteChangedEvent
import com.bravinix.news.ext.shortToast
import com.bravinix.news.viewmodel.BaseViewModel
import com.drake.channel.sendEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class IotControlSettingModeViewModel : BaseViewModel() {
    private val _appointData = MutableSharedFlow<Map<String,Any?>?>()
    //初始化数据
    val appointData: Flow<Map<String,Any?>?> = _appointData
    var appointDataDetail: Map<String,Any?>? = null
    /**
     * Without replay, a value reaches only collectors active when it is emitted, so
     * appointDataDetail1 keeps the latest reservation for code that reads it later.
     */
    private val _appointData1 = MutableSharedFlow<DeviceReservationSet?>()
    //初始化数据
    val appointData1: Flow<DeviceReservationSet?> = _appointData1
    var appointDataDetail1: DeviceReservationSet? = null

    var terminalNo: String? = null
    /**
     * Holds the time of each successful cancel, so every success arrives as a new value.
     */
    protected val _canceAppoint =  MutableLiveData<Long>()
    val canceAppoint: LiveData<Long> = _canceAppoint

    fun init(terminalNo: String?) {
        this.terminalNo = terminalNo
    }

    /**
     * 批量写入寄存器
     * [registerAddressStart]
     * [addressLength]
     * [registerValues]
     */
    fun iotWriteRegisters(data: List<Any>, onSuccess:(()->Unit)? = null){
        // This and the deviceSn/productKey lookups run before any coroutine starts, so a missing
        // device model throws straight to the caller, as does an empty data list at first().
        val deviceInfo = DLNetDeviceRealDataModel.getInstance().realDataModel!!

        // The list shape picks the request: a String address with exactly one value sends a single
        // write, a String address with several values sends a batch write, and any other first
        // element means the list already holds ready paramList entries.
        if (data.first() is String) {
            if (data.size == 2) {
                val params = mutableMapOf<String, Any>().apply {
                    put("deviceSn", deviceInfo.deviceSn!!)
                    put("productKey", deviceInfo.productKey!!)
                    put("registerAddress", data.first())
                    put("registerValue", data.last())
                }
                viewModelScope.launch(coroutineExceptionHandler) {

                    // The online check runs when the coroutine starts, not when params are built.
                    if (AppContext.getInstance().sign != "1") {
                        R.string.device_offline.shortToast()
                        return@launch
                    }
                    DLIOTNetworkRepository.iotWriteRegisters(params)
                        .onSuccess(viewModel) {
                            // A "bms_reset" write calls onSuccess but sends no refresh event.
                            if (data.first() != "bms_reset") {
                                sendEvent(RefreshNetDataChangedEvent())
                            }
                            onSuccess?.invoke()
                        }
                }
                // Stops the single-write case from falling through to the batch request below.
                return
            }
            // Every value after the address is sent, and addressLength is size-1 (three elements
            // give "2").
            val params = mutableMapOf<String, Any>().apply {
                put("deviceSn", deviceInfo.deviceSn!!)
                put("productKey", deviceInfo.productKey!!)
                put(
                    "paramList", listOf(
                        mapOf(
                            "registerAddressStart" to data.first(),
                            "addressLength" to (data.size - 1).toString(),
                            "registerValues" to data.drop(1)
                        )
                    )
                )
            }
            viewModelScope.launch(coroutineExceptionHandler) {

                if (AppContext.getInstance().sign != "1") {
                    R.string.device_offline.shortToast()
                    return@launch
                }
                DLIOTNetworkRepository.iotBatchWriteRegisters(params)
                    .onSuccess(viewModel) {
                        sendEvent(RefreshNetDataChangedEvent())
                        onSuccess?.invoke()

                    }
            }
            return
        }

        val params = mutableMapOf<String, Any>().apply {
            put("deviceSn", deviceInfo.deviceSn!!)
            put("productKey", deviceInfo.productKey!!)
            // The caller's entries are sent as they are, with no address or length added.
            put("paramList", data)
        }
        viewModelScope.launch(coroutineExceptionHandler) {

            if(AppContext.getInstance().sign != "1"){
                R.string.device_offline.shortToast()
                return@launch
            }
            DLIOTNetworkRepository.iotWriteRegisters(params)
                .onSuccess(viewModel) {
                    if(data.first() != "bms_reset"){
                        sendEvent(RefreshNetDataChangedEvent())
                    }
                    onSuccess?.invoke()
                }
        }
    }

    /**
     * 将密码的ASCII码每两个合成一个寄存器值后写入
     */
    fun iotPasswordBatchWriteRegisters(password: String){
        val deviceInfo = DLNetDeviceRealDataModel.getInstance().realDataModel!!
        val params = mutableMapOf<String, Any>().apply {
            put("deviceSn", deviceInfo.deviceSn!!)
            put("productKey", deviceInfo.productKey!!)
            //将字符串转成ascii码
            put("paramList", listOf(
                     mapOf(
                         "registerAddressStart" to "parameter_set_password",
                         "addressLength" to "3",
                         "registerValues" to (stringToAscii(password).reversed()).let {
                             // Only the first six entries of the reversed codes are used, so the
                             // password needs at least six characters and only its last six are
                             // written. Each register packs two characters, with the later one in
                             // the high byte. For "abcdef" the reversed codes are
                             // 102,101,100,99,98,97, so the first register is 101+102*256 = 26213.
                             listOf(
                                 it[1]+it[0]*256,
                                 it[3]+it[2]*256,
                                 it[5]+it[4]*256
                             )
                         }
                     )
                 ))
        }
        // If the password is short, the list indexing above fails while params are being built,
        // before this launch runs.
        viewModelScope.launch(coroutineExceptionHandler) {
            if(AppContext.getInstance().sign != "1"){
                R.string.device_offline.shortToast()
                return@launch
            }
            DLIOTNetworkRepository.iotBatchWriteRegisters(params)
                .onSuccess(viewModel) {
                    R.string.change_success.shortToast()
                    sendEvent(RefreshNetDataChangedEvent())

                }
        }
    }

    /**
     * A null string gives an empty list. Any character above code 127 becomes -1, which then goes
     * into the register sums.
     */
    private fun stringToAscii(str: String?): List<Int> {
        str?.let {
            return it.map { c->if(c.code>127) -1 else c.code }
        }?:return listOf()
    }

    /**
     * 更新设备信息
     */
    fun iotUpdateDeviceInfo(data: Map<String, String>) {
        // No online check runs before this request. On success the new nickname is stored in
        // IotKt.deviceName and broadcast in a plate-refresh event.
        viewModelScope.launch {
            DLIOTNetworkRepository.iotBindEditDevice(data)
                .onSuccess(viewModel) {
                    IotKt.deviceName = data["nickName"]
                    sendEvent(RefreshNetPalteChangedEvent(data["nickName"]) )
                }
        }
    }
    /**
     * 取消预约加热
     */
    fun cancelReservationHeating() {
        viewModelScope.launch(coroutineExceptionHandler) {
            val deviceInfo = DLNetDeviceRealDataModel.getInstance().realDataModel!!
            val params = mutableMapOf<String, Any>().apply {
                // The id, productKey and deviceSn all come from the cached reservation, not from
                // the live device model. If nothing is cached, these lookups throw inside the
                // coroutine and no request is sent. Status "0" is the value this method sends to
                // cancel.
                put("id", appointDataDetail1!!.id.toString())
                put("productKey", appointDataDetail1!!.productKey!!)
                put("deviceSn", appointDataDetail1!!.deviceSn!!)
                put("status", "0")
            }

            DLIOTNetworkRepository.iotCancelReservationHeating(params)
                .onSuccess(viewModel) {
                    _canceAppoint.value = System.currentTimeMillis()

                }
        }
    }

    /**
     * 获取预约预热信息
     */
    fun getReservationSetInfo() {
        viewModelScope.launch(coroutineExceptionHandler) {
            val deviceInfo = DLNetDeviceRealDataModel.getInstance().realDataModel!!
            // Devices whose platformType is not 1 make no request, so the cache and the flow stay
            // as they were.
            if (deviceInfo.platformType != 1) {
                return@launch
            }
            DLIOTNetworkRepository.iotReservationSetInfo(deviceInfo.deviceSn!!)
                .onSuccess(viewModel) { resData->
                    if (resData?.id != null) {
                        appointDataDetail1 = resData
                        _appointData1.emit(resData)
                    } else {
                        appointDataDetail1 = null
                        _appointData1.emit(null)
                    }
                }
        }
    }

}

/*
 * Sends device-control requests through DLIOTNetworkRepository, including register writes, a
 * password write, renaming, reservation lookup and cancel, data-reporting and activation switches,
 * and operation logs. Most requests read the serial and product key from the shared
 * DLNetDeviceRealDataModel singleton and run in viewModelScope. Success is reported back through
 * toasts, Channel events sent with sendEvent, or the flows and LiveData held here.
 * getReservationSetInfo fills the cached reservation that cancelReservationHeating reads, so it
 * must succeed first.
 */
package com.bravinix.news.component.controlsetting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel
import com.bravinix.news.entity.bluetooth.model.DeviceReservationSet
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.event.MqttEvet
import com.bravinix.news.event.RefreshNetDataChangedEvent
import com.bravinix.news.event.RefreshNetDataChangedEvent1
import com.bravinix.news.event.RefreshNetPalteChangedEvent
import com.bravinix.news.ext.shortToast
import com.bravinix.news.viewmodel.BaseViewModel
import com.drake.channel.sendEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ControlSettingModeViewModel : BaseViewModel() {
    var terminalNo: String? = null

    fun init(
        terminalNo: String?
    ) {
        this.terminalNo = terminalNo
    }

    /**
     * Picks the request from the shape of data. If the first element is a String, a two-element
     * list is one address and one value, and any other length is a start address followed by
     * values. Otherwise the whole list becomes paramList as is. An empty list makes first() throw,
     * and a missing real-data model throws here, before any coroutine starts.
     */
    fun iotWriteRegisters(data:List<Any>) {
        val realDataModel = DLNetDeviceRealDataModel.getInstance().realDataModel!!
        if (data.first() is String){
            if (data.size==2){

                val params = mutableMapOf<String, Any>()
                params["deviceSn"] = realDataModel.deviceSn!!

                params["productKey"] = realDataModel.productKey!!
                params["registerAddress"] = data.first()

                params["registerValue"] = data.last()
                // The online check runs inside the coroutine, so the model's fields are read and
                // the map is built even when nothing is sent.
                viewModelScope.launch (coroutineExceptionHandler){
                    // 设备离线时不下发指令
                    if (AppContext.instance.sign!="1") {
                        R.string.device_offline.shortToast()
                        return@launch
                    }
                    DLIOTNetworkRepository.iotWriteRegisters(params).onSuccess(viewModel) {
                        R.string.send_success.shortToast()
                        // A write to "bms_reset" still shows the toast but raises no refresh
                        // event.
                        if (data.first() != "bms_reset") {
                            RefreshNetDataChangedEvent().sendEvent()
                        }
                    }
                }

            }else {


                val params = mutableMapOf<String, Any>()
                params["deviceSn"] = realDataModel.deviceSn!!
                params["productKey"] = realDataModel.productKey!!
                // Example: ["addr", 1, 2, 3] gives start "addr", length "3" and values [1, 2, 3].
                // A one-element list gives length "0" and an empty value list.
                val paramMap = mapOf(//子列表设置
                        "registerAddressStart" to data.first(),  //start
                        "addressLength" to (data.size-1).toString(),        //len
                        "registerValues" to data.drop(1)      //values:整数列表
                )
                params["paramList"] = listOf(//列表
                        paramMap
                )
                viewModelScope.launch (coroutineExceptionHandler){
                    if (AppContext.instance.sign != "1") {
                        R.string.device_offline.shortToast()
                        return@launch
                    }
                    DLIOTNetworkRepository.iotBatchWriteRegisters(params).onSuccess(viewModel) {
                        R.string.send_success.shortToast()
                        // Batch writes of this shape raise RefreshNetDataChangedEvent1, unlike the
                        // other two paths.
                        RefreshNetDataChangedEvent1().sendEvent()
                    }
                }

            }
        }else {

            val params = mutableMapOf<String, Any>()
            params["deviceSn"] = realDataModel.deviceSn!!
            params["productKey"] = realDataModel.productKey!!
            // Here each element is passed to the repository unchanged as one entry of the batch
            // list.
            params["paramList"] = data
            viewModelScope.launch (coroutineExceptionHandler){
                if (AppContext.instance.sign != "1") {
                    R.string.device_offline.shortToast()
                    return@launch
                }

                DLIOTNetworkRepository.iotBatchWriteRegisters(params).onSuccess(viewModel) {
                    R.string.send_success.shortToast()
                    RefreshNetDataChangedEvent().sendEvent()
                }
            }

        }

    }

    /**
     * Packs the password into three 16-bit register values at "parameter_set_password". The
     * reversed code list is read at indexes 0 to 5, so the password needs at least six characters,
     * and only its last six are used.
     */
    fun iotPasswordBatchWriteRegisters(password:String) {
        val realDataModel = DLNetDeviceRealDataModel.getInstance().realDataModel!!
        val data = mutableMapOf<String, Any>()
        data["deviceSn"] = realDataModel.deviceSn!!
        data["productKey"] = realDataModel.productKey!!

        var mPasswordList = stringToAscii(password).reversed()//倒序且只去前6个
        // Each value is two reversed codes as high and low byte. For "abcdef" the codes reverse to
        // 102,101,100,99,98,97, giving 26213, 25699 and 25185.
        var  _mPassword1 = mPasswordList.get(0)*256 + mPasswordList.get(1)
        var  _mPassword2 = mPasswordList.get(2)*256 + mPasswordList.get(3)
        var  _mPassword3 = mPasswordList.get(4)*256 + mPasswordList.get(5)

        val paramMap = mapOf(//子列表设置
                "registerAddressStart" to "parameter_set_password",  //start
                "addressLength" to "3",        //len
                "registerValues" to listOf(_mPassword1,_mPassword2,_mPassword3)      //values:整数列表
        )
        data["paramList"] = listOf(//列表
                paramMap
        )
        viewModelScope.launch (coroutineExceptionHandler){
            if (AppContext.instance.sign!="1") {
                R.string.device_offline.shortToast()
                return@launch
            }


            DLIOTNetworkRepository.iotBatchWriteRegisters(data).onSuccess(viewModel) {
                R.string.send_success.shortToast()
                RefreshNetDataChangedEvent().sendEvent()
            }
        }

    }

    /**
     * Converts each character to its code point, using -1 for anything above 0x7F. A null string
     * gives an empty list.
     */
    private fun stringToAscii(content: String?): List<Int> {
        if (content == null) {
            return emptyList()
        }
        val acsiiList = ArrayList<Int>(content.length)
        for (i in 0 until content.length) {
            val aChar = content[i]
            val ascii = aChar.code
            acsiiList.add(if (ascii > 0x7F) -1 else ascii)
        }
        return acsiiList
    }

    /**
     * Runs without coroutineExceptionHandler. On success it stores the new nickName as
     * AppContext's plate and broadcasts it so other screens can update.
     */
    fun iotUpdateDeviceInfo(data: MutableMap<String, String>) {

        viewModelScope.launch {
            DLIOTNetworkRepository.iotBindEditDevice(data).onSuccess(viewModel) {
                AppContext.instance.plate = data["nickName"]
                RefreshNetPalteChangedEvent(data["nickName"]).sendEvent()
            }
        }

    }
    var appointDataDetail: Map<String, Any>? = null
    var appointDataDetail1: DeviceReservationSet? = null
    /**
     * The SharedFlow is created with default settings, so it keeps no replay: an emit with no
     * active collector is not seen by a collector that subscribes later.
     */
    private val _appointData = MutableSharedFlow<Map<String, Any>>()
    val appointData: Flow<Map<String, Any>> get() = _appointData
    private val _appointData1 = MutableSharedFlow<DeviceReservationSet?>()
    val appointData1: Flow<DeviceReservationSet?> get() = _appointData1
    //取消预约
    protected val _canceAppoint = MutableLiveData<Long>()
    val canceAppoint : LiveData<Long> = _canceAppoint
    /**
     * Relies on appointDataDetail1 set by getReservationSetInfo. If it is null, the !! throws
     * inside the coroutine and the cancel request is never sent.
     */
    fun cancelReservationHeating() {
        viewModelScope.launch (coroutineExceptionHandler) {
            val data = mutableMapOf<String, String>()
            data["id"] = appointDataDetail1!!.id.toString()
            data["productKey"] = appointDataDetail1!!.productKey!!
            data["deviceSn"] = appointDataDetail1!!.deviceSn!!
            data["status"] = "0"
            DLIOTNetworkRepository.iotCancelReservationHeating(data).onSuccess(viewModel) {
                 _canceAppoint.value =System.currentTimeMillis()
            }
        }
    }

    fun getReservationSetInfo() {
        viewModelScope.launch (coroutineExceptionHandler) {
            val realDataModel = DLNetDeviceRealDataModel.getInstance().realDataModel!!
            // Reservations are only fetched for platformType 1. Other devices keep the previous
            // cache and emit nothing.
            if (realDataModel.platformType != 1) {
                return@launch
            }
            DLIOTNetworkRepository.iotReservationSetInfo(realDataModel.deviceSn!!)
                .onSuccess(viewModel) {
                    // A response with no id counts as no reservation, so the cache is cleared and
                    // collectors receive null.
                    if (it == null||it.id==null) {
                        appointDataDetail1=null
                        _appointData1.emit(null)
                    } else {
                        appointDataDetail1=it
                        _appointData1.emit(it)
                    }
                }
        }
    }


    /**
     * 操作数据上报开关
     *
     * @param operationType  操作数据上报类型 1：开启，0：关闭
     * @param deviceSn       蓝牙Sn
     */
    fun operationDataReportingSwitch(operationType: String, deviceSn: String) {
        //激活蓝牙设备
        if (BleStatus.getBluetoothActivateStatus().equals("0")) {
            activateBluetoothDevice(deviceSn)
            return
        }
        if (BleStatus.getBluetoothActivateStatus().equals("1")) {
            viewModelScope.launch {
                val data = mutableMapOf<String, String>()
                data["operationType"] = operationType
                data["deviceSn"] = deviceSn
                DLIOTNetworkRepository.operationDataReportingSwitch(data).onSuccess(this@ControlSettingModeViewModel) {
                    // The operationType is stored even if it is neither "0" nor "1", but then no
                    // MqttEvet is sent.
                    BleStatus.setReportPlatformData(operationType)
                    if (operationType == "0") {
                        MqttEvet(false).sendEvent()
                    } else if (operationType == "1") {
                        MqttEvet(true).sendEvent()
                    }
                }
            }
        }
    }

    /**
     * 激活蓝牙设备
     *
     * @param deviceSn 蓝牙sn
     */
    fun activateBluetoothDevice(deviceSn: String) {
        // Activation also turns platform reporting on, with status "1", report "1" and
        // MqttEvet(true) all set together on success.
        viewModelScope.launch {
            val data = mutableMapOf<String, String>()
            data["deviceSn"] = deviceSn
            DLIOTNetworkRepository.activateBluetoothDevice(data).onSuccess(this@ControlSettingModeViewModel) {
                BleStatus.setBluetoothActivateStatus("1")
                BleStatus.setReportPlatformData("1")
                MqttEvet(true).sendEvent()
            }
        }

    }

    /**
     * 蓝牙操作数据上报
     *
     * @param actionTitleId   操作
     * @param enteredValue    输入值
     */
    fun btOperationLog(actionTitleId: String, enteredValue: String) {
        // Nothing is logged unless a BLE device serial is known.
        if (DLBleDeviceRealDataModel.getInstance()
                .sn==null) return
        val data = mutableMapOf<String, Any>()
        data["moduleSn"] = ""
        data["deviceSn"] =
            DLBleDeviceRealDataModel.getInstance().sn!!
        // businessType 3 and msgFlow 1 are sent as fixed values, and the raw message fields are
        // left empty. Only the action, the value and the time in milliseconds vary per call.
        data["businessType"] = 3
        data["msgFlow"] = 1
        data["reqOriginalMsg"] = ""
        data["reqTranslateMsg"] = ""
        data["respOriginalMsg"] = ""
        data["reportTime"] = System.currentTimeMillis()
        data["operationValue"] = enteredValue
        data["operationDesc"] = actionTitleId
        viewModelScope.launch (coroutineExceptionHandler){
            // The success callback is empty, so a successful log has no visible effect.
            DLIOTNetworkRepository.btOperationLog(data).onSuccess(viewModel) {

            }

        }

    }


}

/*
 * Holds the terminal number the activity hands in, and turns the activity's two requests into
 * network calls. Each call is launched on viewModelScope with the shared
 * coroutineExceptionHandler.
 */
package com.bravinix.news.component.heatingappoint

import androidx.lifecycle.viewModelScope
import com.bravinix.news.R
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class HeatingAppointModeViewModel : BaseViewModel(){

    var terminalNo : String? = null

    fun init(terminalNo : String?){
        this.terminalNo = terminalNo
    }

    /**
     * The map is sent as built by the activity. Only on success does this set the
     * reservation_heating_success tip and call finish(); no other outcome is handled here.
     */
    fun addReservationSet(data : Map<String,Any>){
        viewModelScope.launch(coroutineExceptionHandler){
            DLIOTNetworkRepository.iotAddReservationSet(data).onSuccess(viewModel) {
                get_tip().value = R.string.reservation_heating_success
                finish()
            }
        }
    }

    /**
     * [actionTitleId] 操作的标题
     * [enteredValue] 值
     *
     */
    fun btOperationLog(
        actionTitleId: String,
        enteredValue: String
    ) {
        // Without a BLE serial number, no log is built or sent, and the caller gets no signal
        // either way.
        if (DLBleDeviceRealDataModel.instance.sn == null) {
            return
        }
        // The entry carries empty message fields and only the operation value and its description,
        // stamped with the current time in milliseconds.
        val requestMap = mutableMapOf<String, Any>().apply {
            this["moduleSn"] = ""
            this["deviceSn"] = DLBleDeviceRealDataModel.instance.sn!!
            this["businessType"] = 3
            this["msgFlow"] = 1
            this["reqOriginalMsg"] = "" //无请求
            this["reqTranslateMsg"] = "" //无请求
            this["respOriginalMsg"] = "" //无应答
            this["reportTime"] = System.currentTimeMillis()
            this["operationValue"] = enteredValue //操作值
            this["operationDesc"] = actionTitleId
        }
        viewModelScope.launch(coroutineExceptionHandler) {
            DLIOTNetworkRepository.btOperationLog(requestMap).onSuccess(viewModel) { }
        }
    }

}

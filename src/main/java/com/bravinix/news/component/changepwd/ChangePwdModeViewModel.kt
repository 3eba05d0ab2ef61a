/*
 * Posts a record of a user operation to the network repository, tagged with the serial number held
 * by the Bluetooth real-data model.
 */
package com.bravinix.news.component.changepwd

import androidx.lifecycle.viewModelScope

import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.viewmodel.BaseViewModel

import kotlinx.coroutines.launch

class ChangePwdModeViewModel : BaseViewModel() {
    fun btOperationLog(actionTitleId: String, enteredValue: String) {
        // Without a serial number in the Bluetooth model, nothing is logged and no request is
        // made.
        if (DLBleDeviceRealDataModel.instance.sn == null) {
            return
        }
        val map = mutableMapOf<String, Any>()
        map["moduleSn"] = ""
        map["deviceSn"] = DLBleDeviceRealDataModel.instance.sn!!
        map["businessType"] = 3
        map["msgFlow"] = 1
        map["reqOriginalMsg"] = ""
        map["reqTranslateMsg"] = ""
        map["respOriginalMsg"] = ""
        map["reportTime"] = System.currentTimeMillis()
        // operationValue holds the value exactly as passed in, which ChangePwdActivity has already
        // masked.
        map["operationValue"] = enteredValue
        map["operationDesc"] = actionTitleId
        // The request runs on viewModelScope, so it is cancelled when the view model is cleared,
        // and any error goes to coroutineExceptionHandler.
        viewModelScope.launch(coroutineExceptionHandler) {
            DLIOTNetworkRepository.btOperationLog(
                map
            ).onSuccess(viewModel) {

            }
        }

    }
}

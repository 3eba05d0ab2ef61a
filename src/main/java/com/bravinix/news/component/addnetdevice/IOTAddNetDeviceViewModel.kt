/*
 * Sends a device bind request through DLIOTNetworkRepository and reports the outcome on
 * isBindSuccessful, which IOTAddNetDeviceActivity collects.
 */
package com.bravinix.news.component.addnetdevice

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class IOTAddNetDeviceViewModel : BaseViewModel() {

    private val _data = MutableSharedFlow<Boolean>()

    val data: Flow<Boolean>
        get() = _data

    private val _isBindSuccessful = MutableSharedFlow<Boolean>()

    val isBindSuccessful: Flow<Boolean>
        get() = _isBindSuccessful


    /**
     * A response code of 200 emits true. Any other code emits false and toasts the server's
     * message. If the request throws, the exception goes to the base class handler and nothing is
     * emitted. The request body always carries operationType "0" alongside the serial and
     * nickname.
     */
    fun isBindDevice(deviceSn: String,deviceName:String) {
        viewModelScope.launch (coroutineExceptionHandler){
            val hashMap :MutableMap<String,String> = mutableMapOf()
            hashMap["deviceSn"]=deviceSn
            hashMap["nickName"]=deviceName
            hashMap["operationType"]="0"
            val response = DLIOTNetworkRepository
                .iotBindAddDevice(hashMap)
            if (response.code ==200){
                _isBindSuccessful.emit(true)
            }else{
                _isBindSuccessful.emit(false)
                ToastUtils.showShort(response.msg)
            }
        }
    }


}

/*
 * Sends register writes for the device held in DLNetDeviceRealDataModel. iotWriteRegisters looks
 * at the shape of its list to choose a single or batch write. Each path builds a request map from
 * that model's deviceSn and productKey, then launches a coroutine. The coroutine shows a
 * device_offline tip unless AppContext's sign is "1", and after a successful write it sends a
 * refresh event.
 */
package com.bravinix.news.component.electricsetting

import androidx.lifecycle.viewModelScope
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.event.RefreshNetDataChangedEvent
import com.bravinix.news.event.RefreshNetDataChangedEvent1
import com.bravinix.news.viewmodel.BaseViewModel
import com.drake.channel.sendEvent
import kotlinx.coroutines.launch

class ElectricSettingModeViewModel : BaseViewModel() {

    var terminalNo:String? = null

    fun  init(terminalNo: String?){
        this.terminalNo = terminalNo
    }



    /**
     * Precondition: data must be non-empty, since first() throws on an empty list. The shared
     * real-data model and its deviceSn and productKey must be non-null because of the !!
     * assertions.
     */
    fun iotWriteRegisters(data: List<Any>) {
        val realDataModel =
            DLNetDeviceRealDataModel.getInstance().realDataModel!!
        if (data.first() is String){

            // Two items are read as [address, value] and go to the single-register endpoint.
            if (data.size == 2){
                val map = mapOf<String,Any>(
                    "deviceSn" to realDataModel.deviceSn!!,
                    "productKey" to realDataModel.productKey!!,
                    "registerAddress" to data.first(),
                    "registerValue" to data.last()
                )
                viewModelScope.launch(coroutineExceptionHandler) {

                    if (AppContext.getInstance().sign != "1") {
                        _tip.value = R.string.device_offline
                    }else{
                        DLIOTNetworkRepository.iotWriteRegisters(map).onSuccess(viewModel) {
                            sendEvent(RefreshNetDataChangedEvent())
                        }
                    }
                }
            }else{

                // Any other length with a String head is a contiguous run, with the head as the
                // start address and the rest as values. For example, ["100","1","2","3"] gives
                // addressLength "3" and registerValues ["1","2","3"].
                val map = mapOf<String,Any>(
                    "deviceSn" to realDataModel.deviceSn!!,
                    "productKey" to realDataModel.productKey!!,
                    "paramList" to listOf(
                        mapOf("registerAddressStart" to data.first(), "addressLength" to (data.size - 1).toString(),"registerValues" to data.drop(1))
                    ),
                )
                viewModelScope.launch(coroutineExceptionHandler) {

                    if (AppContext.getInstance().sign != "1") {
                        _tip.value = R.string.device_offline
                    }else{
                        DLIOTNetworkRepository.iotBatchWriteRegisters(map).onSuccess(viewModel) {
                            // Only this path sends RefreshNetDataChangedEvent1; the other two send
                            // RefreshNetDataChangedEvent.
                            sendEvent(RefreshNetDataChangedEvent1())
                        }
                    }
                }
            }
        }else{
            // A non-String head means the whole list is passed unchanged as paramList.
            val map = mapOf<String,Any>(
                "deviceSn" to realDataModel.deviceSn!!,
                "productKey" to realDataModel.productKey!!,
                "paramList" to data,
            )
            viewModelScope.launch(coroutineExceptionHandler) {

                if (AppContext.getInstance().sign != "1") {
                    _tip.value = R.string.device_offline
                }else{
                    DLIOTNetworkRepository.iotBatchWriteRegisters(map).onSuccess(viewModel) {
                        sendEvent(RefreshNetDataChangedEvent())
                    }
                }
            }
        }


    }

}

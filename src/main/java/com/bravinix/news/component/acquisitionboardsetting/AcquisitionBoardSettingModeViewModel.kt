/*
 * Writes register values for the current device to the IoT backend, choosing a single write or a
 * batch write from the shape of the list it is given. The device serial and product key come from
 * the shared real-data singleton, so that singleton must already hold a model. Each path launches
 * in viewModelScope, stops with an offline tip unless the app-wide sign equals "1", and posts a
 * refresh event on success. terminalNo is stored by init but not read here.
 */
package com.bravinix.news.component.acquisitionboardsetting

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

class AcquisitionBoardSettingModeViewModel : BaseViewModel() {
    var terminalNo: String? = null

    fun init(terminalNo: String?) {
        this.terminalNo = terminalNo
    }

    /**
     * data must not be empty, because first() throws on an empty list. For example, ["40001", "5"]
     * becomes a single write of value "5" to address "40001".
     */
    fun iotWriteRegisters(data: List<Any>) {
        val deviceData = DLNetDeviceRealDataModel.getInstance().realDataModel!!
        //当有两个String 类型的时候，走单条写入命令
        if (data.first() is String) {
            if (data.size == 2) {
                // The params are built before launch, so a missing deviceSn or productKey throws
                // here in the caller rather than reaching coroutineExceptionHandler.
                val params = mapOf(
                    "deviceSn" to deviceData.deviceSn!!,
                    "productKey" to deviceData.productKey!!,
                    "registerAddress" to data.first(),
                    "registerValue" to data.last()
                )
                viewModelScope.launch(coroutineExceptionHandler) {
                    // Any sign value other than "1" stops the write with the offline tip, and no
                    // request is sent.
                    if (AppContext.getInstance().sign != "1") {
                        _tip.value = R.string.device_offline
                        return@launch
                    }
                    DLIOTNetworkRepository.iotWriteRegisters(params).onSuccess(viewModel) {
                        sendEvent(RefreshNetDataChangedEvent())
                    }
                }
            } else {
                // Any other String-headed shape is sent as one batch write starting at the first
                // element's address. The length is size - 1 (3 elements gives "2"), and every
                // value after the address is sent.
                val params = mapOf(
                    "deviceSn" to deviceData.deviceSn!!,
                    "productKey" to deviceData.productKey!!,
                    "paramList" to listOf(
                        mapOf(
                            "registerAddressStart" to data.first(),
                            "addressLength" to (data.size - 1).toString(),
                            "registerValues" to data.drop(1)
                        )
                    )
                )
                viewModelScope.launch(coroutineExceptionHandler) {
                    if (AppContext.getInstance().sign != "1") {
                        _tip.value = R.string.device_offline
                        return@launch
                    }
                    DLIOTNetworkRepository.iotBatchWriteRegisters(params).onSuccess(viewModel) {
                        // This path posts RefreshNetDataChangedEvent1, while the other two paths
                        // post RefreshNetDataChangedEvent.
                        sendEvent(RefreshNetDataChangedEvent1())
                    }
                }
            }

        } else {
            // When the first element is not a String, the whole list is sent unchanged as
            // paramList, so each element becomes one batch entry as it stands.
            val params = mapOf(
                "deviceSn" to deviceData.deviceSn!!,
                "productKey" to deviceData.productKey!!,
                "paramList" to data
            )
            viewModelScope.launch(coroutineExceptionHandler) {
                if (AppContext.getInstance().sign != "1") {
                    _tip.value = R.string.device_offline
                    return@launch
                }
                DLIOTNetworkRepository.iotBatchWriteRegisters(params).onSuccess(viewModel) {
                    sendEvent(RefreshNetDataChangedEvent())
                }
            }
        }
    }


}

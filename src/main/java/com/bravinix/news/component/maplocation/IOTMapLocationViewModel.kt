/*
 * Fetches the location of the device held in the DLNetDeviceRealDataModel singleton and passes it
 * to collectors. loadData reads the serial number and product key, then calls the location
 * endpoint inside viewModelScope. On success it emits the result on a shared flow, and exceptions
 * go to the base class's coroutineExceptionHandler.
 */
package com.bravinix.news.component.maplocation

import androidx.lifecycle.viewModelScope
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel
import com.bravinix.news.entity.bluetooth.model.IOTDeviceAddressModel
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class IOTMapLocationViewModel : BaseViewModel() {

    /**
     * A shared flow with no replay: each load emits the device's latest position once.
     */
    private val _data = MutableSharedFlow<IOTDeviceAddressModel>()
    val data: Flow<IOTDeviceAddressModel> = _data

    fun loadData() {
        viewModelScope.launch(coroutineExceptionHandler) {
            // The !! operators throw when no device data is loaded. They run inside the launched
            // coroutine, so coroutineExceptionHandler receives the exception.
            val realDataModel = DLNetDeviceRealDataModel.getInstance().realDataModel!!
            val deviceSn = realDataModel.deviceSn!!
            val productKey = realDataModel.productKey!!

            val locationData = DLIOTNetworkRepository.iotLocationData(deviceSn, productKey)

            // If nothing is collecting when this emits, the position is lost, so the screen must
            // start collecting before it calls loadData.
            locationData.onSuccess(viewModel) {
                _data.emit(this)
            }
        }
    }
}

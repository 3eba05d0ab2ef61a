/*
 * Fetches a device's track points over a range of whole days and pushes the list to collectors of
 * data. loadData takes the serial and product key from the DLNetDeviceRealDataModel singleton,
 * calls DLIOTNetworkRepository.iotTrackData and emits the result.
 */
package com.bravinix.news.component.maptrack

import androidx.lifecycle.viewModelScope
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel
import com.bravinix.news.entity.bluetooth.model.IOTDeviceTrackModel
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class IOTMapTrackViewModel : BaseViewModel() {

    /**
     * There is no replay, so a list emitted while nobody collects is lost, and observers must
     * subscribe before loadData finishes.
     */
    private val _data = MutableSharedFlow<List<IOTDeviceTrackModel>>()
    val data: Flow<List<IOTDeviceTrackModel>> = _data
        /**
         * Renamed on the JVM so this getter does not clash with the explicit getData() below.
         */
        @JvmName("dataOf") get
    fun getData() = data

    fun loadData(beginTime: String, endTime: String) {
        viewModelScope.launch(coroutineExceptionHandler) {
            val realDataModel = DLNetDeviceRealDataModel.getInstance().realDataModel!!
            val deviceSn = realDataModel.deviceSn!!
            val productKey = realDataModel.productKey!!
            // Begin at 00:00:00 and end at 23:59:59 so that both boundary days are included.
            val beginTimeDate = "$beginTime 00:00:00"
            val endDate = "$endTime 23:59:59"

            val newTrackData = DLIOTNetworkRepository.iotTrackData(
                deviceSn,
                productKey,
                beginTimeDate,
                endDate
            )

            onSuccess(newTrackData, viewModel = viewModel) {
                val trackData = it!!
                _data.emit(trackData)
            }
        }
    }
}

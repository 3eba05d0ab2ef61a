package com.bravinix.news.component.iot.home

import androidx.lifecycle.viewModelScope
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.component.iot.IotKt
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class IotHomeViewModel: BaseViewModel(){
    fun forceRefreshData(){
        viewModelScope.launch {
            val params  = mutableMapOf<String,String>()
            // Returns without sending a request if no device is selected.
            params["deviceSn"] = IotKt.deviceSn ?: return@launch
            params["type"] = "0"
            val response = DLIOTNetworkRepository.forceRefreshData(params)
            response.onSuccess(viewModel) {
                // Only triggers the refresh; the returned data is not used
            }
        }
    }
}

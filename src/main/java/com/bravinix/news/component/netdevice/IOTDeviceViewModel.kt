/*
 * Loads the current user's IoT devices for the selected category and handles unbinding, sharing
 * and cancelling shares for them. loadMore picks a repository call from currentSelectType, keeps a
 * copy in devices and emits the list on data. The unbind and cancel-share actions call loadMore(1)
 * on success, so observers get a refreshed list. currentSelectType must be set before anything
 * reaches loadMore, because reading an unset lateinit property throws.
 */
package com.bravinix.news.component.netdevice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravinix.news.R
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.constant.SelectType
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class IOTDeviceViewModel : BaseViewModel() {

    lateinit var currentSelectType: SelectType

    var pageSize = 1

    /**
     * Created with no replay, so a list emitted while nothing collects is not kept, and a
     * collector that starts later waits for the next load.
     */
    private val _data = MutableSharedFlow<List<IOTDeviceModel>>()
    val data: Flow<List<IOTDeviceModel>> = _data

    /**
     * Holds a separate ArrayList filled from the response, so it is not the same instance as the
     * list emitted on data.
     */
    var devices: List<IOTDeviceModel> = ArrayList()

    private val _shareDeviceCode = MutableLiveData<String>()
    val shareDeviceCode: LiveData<String> = _shareDeviceCode

    fun loadMore(pageSize: Int) {
        this.pageSize = pageSize
        viewModelScope.launch(coroutineExceptionHandler) {
            // Any other select type neither emits nor changes devices.
            if (currentSelectType == SelectType.WIFI_DEV) {
                DLIOTNetworkRepository.wifiDeviceList().onSuccess(viewModel) {
                    it?.let {
                        val list = ArrayList<IOTDeviceModel>()
                        list.addAll(it)
                        devices = list
                        _data.emit(it)
                    }
                }
            } else if (currentSelectType == SelectType.GPS_DEV) {
                DLIOTNetworkRepository.iotDeviceList().onSuccess(viewModel) {
                    it?.let {
                        val list = ArrayList<IOTDeviceModel>()
                        list.addAll(it)
                        devices = list
                        _data.emit(it)
                    }
                }
            }
        }
    }

    fun unBindingDevice(deviceItem: IOTDeviceModel) {
        // The owner unbinds the device; any other user only removes the share
        if (deviceItem.userId != null && PreferenceUtil.getUserId() == deviceItem.userId) {
            viewModelScope.launch(coroutineExceptionHandler) {
                val params: MutableMap<String, Any> = mutableMapOf()
                // deviceSn must be non-null here or the !! throws; this launch reports it through
                // coroutineExceptionHandler.
                params.put("deviceSn", deviceItem.deviceSn!!)
                params.put("operationType", "1")
                DLIOTNetworkRepository.iotBindAddDevice(params).onSuccess(viewModel) {
                    loadMore(1)
                }
            }

        } else {
            viewModelScope.launch(coroutineExceptionHandler) {
                val params: MutableMap<String, Any> = mutableMapOf()
                // The current user's id is sent, so the share entry removed is this user's own.
                params.put("userId", PreferenceUtil.getUserId())
                params.put("deviceSn", deviceItem.deviceSn!!)
                DLIOTNetworkRepository.deleteDeviceShare(params).onSuccess(viewModel) {
                    loadMore(1)
                }
            }


        }
    }

    fun queryDeviceShareList(deviceSn: String) {
        // Launched without coroutineExceptionHandler, unlike the other actions in this class.
        viewModelScope.launch {
            DLIOTNetworkRepository.queryDeviceShareList(deviceSn).onSuccess(viewModel) {
                loadMore(1)
            }
        }
    }

    fun shareDevice(deviceSn: String) {
        viewModelScope.launch(coroutineExceptionHandler) {
            val params: MutableMap<String, Any> = mutableMapOf()
            params.put("deviceSn", deviceSn)
            DLIOTNetworkRepository.shareDevice(params).onSuccess(viewModel) {
                it?.let {
                    // Setting value directly works because viewModelScope runs on the main
                    // dispatcher. LiveData keeps this code for observers that attach later.
                    _shareDeviceCode.value = it
                }
            }
        }
    }

    fun deleteDeviceShare(deviceSn: String) {
        viewModelScope.launch(coroutineExceptionHandler) {
            val params: MutableMap<String, Any> = mutableMapOf()
            params.put("userId", PreferenceUtil.getUserId())
            params.put("deviceSn", deviceSn)
            DLIOTNetworkRepository.deleteDeviceShare(params).onSuccess(viewModel) {
                // loadMore only launches a new coroutine, so the tip is set before the refreshed
                // list arrives.
                loadMore(1)
                _tip.value = R.string.cancel_share_suc
            }
        }
    }
}

/*
 * Holds the state for a screen that checks for app updates, binds this client and a device by
 * serial to the user, reports whether a device already has an owner and loads user details. Each
 * request runs in viewModelScope through DLIOTNetworkRepository. Results go out on three
 * SharedFlows, and the login type goes out on a LiveData. isBindDevice leads into
 * getQueryDeviceInfoBySn, which writes device details into AppContext.instance.
 */
package com.bravinix.news.component.choosemode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.bravinix.news.AppContext
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.component.iot.IotKt
import com.bravinix.news.constant.SelectType
import com.bravinix.news.entity.network.AppVersionModel
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ChooseModeViewModel : BaseViewModel() {
    /**
     * These SharedFlows use the default settings with no replay, so a value emitted while nothing
     * is collecting is lost. Collect them before you trigger the requests.
     */
    private val _versionData = MutableSharedFlow<AppVersionModel>()
    val versionData: Flow<AppVersionModel> = _versionData

    val isBindSuccessful: Flow<Boolean> get() = _isBindSuccessful
    private val _isBindSuccessful = MutableSharedFlow<Boolean>()

    val isAlreadyBindWifi: Flow<Boolean> get() = _isAlreadyBindWifi
    private val _isAlreadyBindWifi = MutableSharedFlow<Boolean>()

    val loginType: LiveData<PreferenceUtil.LoginType> get() = _loginType
    /**
     * The login type is read from PreferenceUtil when the ViewModel is built. The init block then
     * reads it again.
     */
    private val _loginType = MutableLiveData(PreferenceUtil.loginType)

    init {
        updateLoginType()
    }
    /**
     * Call this after the stored login type changes so observers get the new value. Setting
     * LiveData.value is only allowed on the main thread.
     */
    fun updateLoginType() {
        _loginType.value = PreferenceUtil.loginType
    }

    fun checkUpdate() {
        viewModelScope.launch(coroutineExceptionHandler) {
            // versionData only emits on success. A failed check produces nothing on it.
            DLIOTNetworkRepository.checkUpdate("googleStore").onSuccess(viewModel) {
                _versionData.emit(it)
            }
        }
    }

    fun bindCidAndUserRelational() {
        viewModelScope.launch(coroutineExceptionHandler) {
            // If clientId is null, the !! throws inside the coroutine. The exception then goes to
            // coroutineExceptionHandler and no request is made.
            DLIOTNetworkRepository.bindCidAndUserRelational(AppContext.instance.clientId!!).onSuccess(viewModel) {
            }
        }
    }

    fun isBindDevice(device: String) {
        // deviceSn is set before the request runs, so it holds this serial even if the bind fails.
        IotKt.deviceSn = device
        viewModelScope.launch(coroutineExceptionHandler) {
            val map = mutableMapOf<String, String>()
            map["deviceSn"] = device
            map["nickName"] = ""
            map["operationType"] = "0"
            val response = DLIOTNetworkRepository.iotBindAddDevice(map)
            // Only code 200 counts as success. Any other code emits false and shows the server's
            // msg. A true value only comes later, from getQueryDeviceInfoBySn.
            if (response.code == 200) {
                IotKt.deviceSn = device
                getQueryDeviceInfoBySn(device)
            } else {
                _isBindSuccessful.emit(false)
                ToastUtils.showShort(response.msg)
            }
        }
    }
    fun queryDeviceInfoBySn(data: String) {
        viewModelScope.launch {
            DLIOTNetworkRepository.queryDeviceInfoBySn(data).onSuccess(viewModel) {
                it?.apply {
                    // A nonzero userId means the device already has an owner. In that case
                    // deviceSn is stored and true is emitted; zero emits false. A null response
                    // emits nothing.
                    if (it.userId.toInt() != 0) {
                        IotKt.deviceSn = data
                        _isAlreadyBindWifi.emit(true)
                    } else {
                        _isAlreadyBindWifi.emit(false)
                    }
                }
            }
        }
    }

    fun iotAppUserInfo() {
        viewModelScope.launch(coroutineExceptionHandler) {
            val repository = DLIOTNetworkRepository
            // The userId is stored only when it is a Long, a Double (truncated with toLong) or a
            // numeric String. Any other type leaves PreferenceUtil.userId unchanged.
            repository.iotAppUserInfo().onSuccess(viewModel) { info ->
                if (info != null) {
                    // A missing or non-Boolean value counts as false.
                    AppContext.instance.applyEngineeringMode = info["isApplyEngineeringMode"] as? Boolean ?: false

                    (info["user"] as? Map<*, *>)?.let { user ->
                        // 存储 ID 到 SharedPreferences
                        when (val id = user["userId"]) {
                            is Long -> id.also { PreferenceUtil.userId = id }
                            is Double -> id.toLong().also { PreferenceUtil.userId = it }
                            is String -> id.toLongOrNull()?.also { PreferenceUtil.userId = it }
                            else -> null
                        }

                        // 处理字符串类型字段
                        (user["userName"] as? String)?.let {  }
                        (user["realName"] as? String)?.let {  }
                        (user["phonenumber"] as? String)?.let {  }
                        (user["userType"] as? String)?.let {  }

                        // 处理嵌套的 Map（部门信息）
                        (user["dept"] as? Map<*, *>)?.let { dept ->
                            (dept["deptName"] as? String)?.let {  }
                            (dept["deptId"] as? Long)?.let {  }
                        }

                        // 处理 Int 类型字段
                        (user["isDriveCertificate"] as? Int)?.let {  }
                    }

                    // 处理角色和权限列表（可选）
                    (info["roles"] as? List<*>)?.let { roles ->
                        // 可在此处理角色列表
                    }
                    (info["permissions"] as? List<*>)?.let { permissions ->
                        // 可在此处理权限列表
                    }
                }
            }
        }
    }

    fun getQueryDeviceInfoBySn(deviceSn: String) {
        viewModelScope.launch {
            DLIOTNetworkRepository.getQueryDeviceInfoBySn(deviceSn).onSuccess(viewModel) {
                // A null result returns early, so isBindSuccessful gets no value at all in that
                // case.
                if (it == null) return@onSuccess
                // true is emitted before the AppContext fields below are assigned.
                _isBindSuccessful.emit(true)
                AppContext.instance.sign = it.deviceStatus
                AppContext.instance.plate = it.nickName
                AppContext.instance.deviceId = it.id
                AppContext.instance.softwareVersion = it.softwareVersion
                // A connectionType of 1 selects WIFI_DEV and 2 selects GPS_DEV. Any other value
                // leaves selectType as it was.
                if (it.connectionType == 1) {
                    AppContext.instance.selectType = SelectType.WIFI_DEV
                } else if (it.connectionType == 2) {
                    AppContext.instance.selectType = SelectType.GPS_DEV
                }
            }
        }
    }

}

/*
 * Drives a login screen by phone, email or WeChat code. Each method first checks its input,
 * putting a string resource id in the inherited _tip at the first blank field, then starts a
 * coroutine in viewModelScope with the inherited exception handler and calls
 * DLIOTNetworkRepository. A successful login stores the token and account details through
 * PreferenceUtil before it emits the response on loginSuccess, so collectors see the saved state.
 * A successful code request publishes a timestamp on sendCodeSuccess.
 */
package com.bravinix.news.component.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils

class LoginViewModel : BaseViewModel() {

    /**
     * Created with no replay and no buffer, so emit waits for active collectors and a login result
     * is dropped if nothing is collecting at that moment.
     */
    private val _loginSuccess = MutableSharedFlow<LoginModel>()
    val loginSuccess: Flow<LoginModel> = _loginSuccess
    /**
     * Holds the time in milliseconds of the latest successful code send, so every success is a new
     * value for observers.
     */
    val _sendCodeSuccess = MutableLiveData<Long>()
    val sendCodeSuccess: LiveData<Long> = _sendCodeSuccess

    /**
     * 手机号码登录
     *
     * @param phone 手机号码
     * @param password 用户密码
     * @param loginType 登录类型 0-密码登录，1-验证码登录
     */
    fun phoneLogin(phone: String, password: String, code: String, loginType: Int) {
        if (StringUtils.isBlank(phone)) {
            _tip.value = R.string.please_enter_phone
            return
        }
        // The checks run in order and stop at the first blank field. A loginType other than 0 or 1
        // passes both credential checks and sends only the phone with loginType "2".
        if (loginType == 0 && StringUtils.isBlank(password)) {
            _tip.value = R.string.please_enter_password
            return
        }
        if (loginType == 1 && StringUtils.isBlank(code)) {
            _tip.value = R.string.please_enter_code
            return
        }
        viewModelScope.launch(coroutineExceptionHandler) {
            val params: MutableMap<String, String> = mutableMapOf()
            params["phoneNumber"] = phone
            // 默认手机号码登录
            params["loginType"] = "2"
            if (loginType == 0) {
                params["loginType"] = "1"
                params["password"] = password
            } else if (loginType == 1) {
                params["captchaCode"] = code
            }
            DLIOTNetworkRepository.appLogin(params).onSuccess(viewModel) {
                // 请求成功，处理逻辑
                PreferenceUtil.setToken(it!!.accessToken)
                PreferenceUtil.setLoginPhone(phone)
                PreferenceUtil.removeLoginEmail()
                PreferenceUtil.saveLoginType(PreferenceUtil.LoginType.NORMAL)
                // 密码登录需要保存密码
                if (loginType == 0) {
                    PreferenceUtil.setLoginPwd(password)
                }
                // Emitted after all preference writes, so a collector that moves on can rely on
                // the saved token.
                _loginSuccess.emit(it)
            }
        }
    }

    /**
     * 邮箱登录
     *
     * @param email 邮箱
     * @param password 用户密码
     * @param loginType 登录类型 0-密码登录，1-验证码登录
     */
    fun emailLogin(email: String, password: String, code: String, loginType: Int) {
        if (StringUtils.isBlank(email)) {
            _tip.value = R.string.please_enter_email
            return
        }
        // Same checks as phoneLogin, except that email replaces phone, so an unknown loginType
        // sends only the email with loginType "3".
        if (loginType == 0 && StringUtils.isBlank(password)) {
            _tip.value = R.string.please_enter_password
            return
        }
        if (loginType == 1 && StringUtils.isBlank(code)) {
            _tip.value = R.string.please_enter_code
            return
        }
        viewModelScope.launch(coroutineExceptionHandler) {
            val params: MutableMap<String, String> = mutableMapOf()
            params["email"] = email
            // 默认邮箱登录
            params["loginType"] = "3"
            if (loginType == 0) {
                params["loginType"] = "1"
                params["password"] = password
            } else if (loginType == 1) {
                params["captchaCode"] = code
            }
            DLIOTNetworkRepository.appLogin(params).onSuccess(viewModel) {
                // 请求成功，处理逻辑
                PreferenceUtil.setToken(it!!.accessToken)
                PreferenceUtil.setLoginEmail(email)
                // This mirrors phone login: the email is kept and the saved phone is cleared.
                PreferenceUtil.removeLoginPhone()
                PreferenceUtil.saveLoginType(PreferenceUtil.LoginType.NORMAL)
                // 密码登录需要保存密码
                if (loginType == 0) {
                    PreferenceUtil.setLoginPwd(password)
                }
                _loginSuccess.emit(it)
            }
        }
    }

    /**
     * 发起获取手机验证码请求
     *
     * @param phone 手机号码
     */
    fun sendPhoneCode(phone: String) {
        if (StringUtils.isBlank(phone)) {
            _tip.value = R.string.please_enter_phone
            return
        }
        viewModelScope.launch(coroutineExceptionHandler) {
            val params: MutableMap<String, String> = mutableMapOf()
            params["phoneNumber"] = phone
            // 默认登录类型
            params["captchaType"] = "2"
            DLIOTNetworkRepository.sendPhoneCode(params).onSuccess(viewModel) {
                // 请求成功，处理逻辑
                _sendCodeSuccess.value = System.currentTimeMillis()
                _tip.value = R.string.send_success
            }
        }
    }

    /**
     * 发起获取邮箱验证码请求
     *
     * @param email 邮箱
     */
    fun sendEmailCode(email: String) {
        if (StringUtils.isBlank(email)) {
            _tip.value = R.string.please_enter_email
            return
        }
        viewModelScope.launch(coroutineExceptionHandler) {
            val params: MutableMap<String, String> = mutableMapOf()
            params["email"] = email
            // 默认登录类型
            params["captchaType"] = "2"
            DLIOTNetworkRepository.sendEmailCode(params).onSuccess(viewModel) {
                // 请求成功，处理逻辑
                _sendCodeSuccess.value = System.currentTimeMillis()
                _tip.value = R.string.send_success
            }
        }
    }

    /**
     * 绑定cid和用户关联关系接口
     */
    fun bindCidAndUserRelational() {
        viewModelScope.launch(coroutineExceptionHandler) {
            // 先获取cid
            val cid = AppContext.instance.clientId!!
            // The success block is empty, so the binding result is not used here.
            DLIOTNetworkRepository.bindCidAndUserRelational(cid).onSuccess(viewModel) {
            }
        }
    }

    /**
     * 根据微信授权码登录
     *
     * @param code 微信授权码
     */
    fun appLoginByWxAuth(code: String) {
        viewModelScope.launch(coroutineExceptionHandler) {
            DLIOTNetworkRepository.getAppLoginByWxAuth(code).onSuccess(viewModel) {
                // 请求成功，处理逻辑
                if (it?.accessToken != null) {
                    PreferenceUtil.setToken(it.accessToken)
                    PreferenceUtil.saveLoginType(PreferenceUtil.LoginType.NORMAL)
                    _loginSuccess.emit(it)
                }
            }
        }
    }


}

/*
 * Drives account registration by phone or email, sending verification codes and creating accounts
 * through DLIOTNetworkRepository. Each public method first validates its inputs on the caller's
 * thread; on the first failure it sets a string resource on _tip and returns without any request.
 * Otherwise it launches a coroutine in viewModelScope with coroutineExceptionHandler, builds an
 * ordered request map and calls the repository. On success, the code-send paths post a timestamp
 * to _sendCodeSuccess, while the register paths persist credentials, send RegisterSuccessEvent and
 * call finish().
 */
package com.bravinix.news.component.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravinix.news.R
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.event.RegisterSuccessEvent
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.viewmodel.BaseViewModel
import com.drake.channel.sendEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils

class RegisterViewModel : BaseViewModel() {

    //-------------------------------- 验证码 ---------------------------------------
    private val _codeData = MutableSharedFlow<CodeModel>()

    //上面有一个 _codeData 类型也是 MutableSharedFlow<CodeModel>，为什么还要定义一个 codeData，
    //从代码本身角度，_待封装数据不作为将属性的 get 方法暴露出去的行为，一般是 private 关键字修饰，而 codeData 是 public 作用域，供 View 订阅使用。
    val codeData: Flow<CodeModel> = _codeData

    //验证码发送成功的时间
    val _sendCodeSuccess = MutableLiveData<Long>()
    /**
     * Read-only view of the time in epoch milliseconds from System.currentTimeMillis() of the
     * latest successful phone or email code send; both send methods write the same field.
     */
    val sendCodeSuccess: LiveData<Long> = _sendCodeSuccess

    private var requestId = ""

    /**
     * 发送手机验证码
     * [phone]
     */
    fun sendPhoneCode(phone: String) {
        // isBlank rejects empty and whitespace-only input, so a phone of "  " shows
        // please_enter_phone and no request is made.
        if (StringUtils.isBlank(phone)) {
            _tip.value = R.string.please_enter_phone
            return
        }
        viewModelScope.launch(coroutineExceptionHandler) {
            // linkedMapOf keeps the fields in insertion order when the map is handed to the
            // repository.
            val kMap = linkedMapOf<String, String>()
            kMap["phoneNumber"] = phone
            kMap["captchaType"] = "1"
            val response = DLIOTNetworkRepository.sendPhoneCode(kMap)
            response.onSuccess(viewModel) {
                _tip.value = R.string.send_success
                // The timestamp is set only inside the onSuccess block, so a failed send leaves
                // the previous value unchanged.
                _sendCodeSuccess.value = System.currentTimeMillis()
            }
        }
    }

    /**
     * 发送邮箱验证码
     * [email]
     */
    fun sendEmailCode(email: String) {
        // Same blank check as sendPhoneCode, but with the email prompt.
        if (StringUtils.isBlank(email)) {
            _tip.value = R.string.please_enter_email
            return
        }
        viewModelScope.launch(coroutineExceptionHandler) {
            val kMap = linkedMapOf<String, String>()
            kMap["email"] = email
            kMap["captchaType"] = "1"
            val response = DLIOTNetworkRepository.sendEmailCode(kMap)
            response.onSuccess(viewModel) {
                _tip.value = R.string.send_success
                _sendCodeSuccess.value = System.currentTimeMillis()
            }
        }
    }

    //-------------------------------- 验证码 ---------------------------------------

    //-------------------------------- 注册账号 ---------------------------------------------
    /**
     * 手机注册
     * [userName] [password] [code]
     */
    fun phoneRegister(userName: String, password: String, code: String) {
        // Checks run in order (identity, password, code), and only the first failing one shows its
        // tip.
        if (StringUtils.isBlank(userName)) {
            _tip.value = R.string.please_enter_phone
            return
        }
        // Password and code use isEmpty rather than isBlank, so a password of " " passes and is
        // sent; only "" is rejected.
        if (StringUtils.isEmpty(password)) {
            _tip.value = R.string.please_enter_password
            return
        }
        if (StringUtils.isEmpty(code)) {
            _tip.value = R.string.please_enter_code
            return
        }
        viewModelScope.launch(coroutineExceptionHandler) {
            val kMap = linkedMapOf<String, String>()
            // The one phone value fills phoneNumber, userName and nickName.
            kMap["phoneNumber"] = userName
            kMap["userName"] = userName
            kMap["nickName"] = userName
            kMap["password"] = password
            kMap["captchaCode"] = code
            val response = DLIOTNetworkRepository.registeredUserByCaptchaCode(kMap)
            response.onSuccess(viewModel) {
                _tip.value = R.string.register_success
                // it!! throws if the success payload is null, and then none of the following
                // storage, event or finish steps run.
                PreferenceUtil.setToken(it!!.accessToken)
                PreferenceUtil.setLoginPhone(userName)
                // Saving the phone and removing any stored email leaves a single login identity in
                // preferences.
                PreferenceUtil.removeLoginEmail()
                PreferenceUtil.setLoginPwd(password)
                // The event is sent before finish(), so listeners are notified while the screen is
                // closing.
                sendEvent(RegisterSuccessEvent())
                finish()
            }
        }
    }

    /**
     * 邮箱注册
     * [userName] [password] [code]
     */
    fun emailRegister(userName: String, password: String, code: String) {
        if (StringUtils.isBlank(userName)) {
            _tip.value = R.string.please_enter_email
            return
        }
        if (StringUtils.isEmpty(password)) {
            _tip.value = R.string.please_enter_password
            return
        }
        if (StringUtils.isEmpty(code)) {
            _tip.value = R.string.please_enter_code
            return
        }
        viewModelScope.launch(coroutineExceptionHandler) {
            val kMap = linkedMapOf<String, String>()
            // Identical to phoneRegister's request except that the identity goes under email
            // instead of phoneNumber; both use registeredUserByCaptchaCode.
            kMap["email"] = userName
            kMap["userName"] = userName
            kMap["nickName"] = userName
            kMap["password"] = password
            kMap["captchaCode"] = code
            val response = DLIOTNetworkRepository.registeredUserByCaptchaCode(kMap)
            response.onSuccess(viewModel) {
                _tip.value = R.string.register_success
                PreferenceUtil.setToken(it!!.accessToken)
                // Mirrors the phone path: stores the email and clears any saved phone.
                PreferenceUtil.setLoginEmail(userName)
                PreferenceUtil.removeLoginPhone()
                PreferenceUtil.setLoginPwd(password)
                sendEvent(RegisterSuccessEvent())
                finish()
            }
        }
    }
    //-------------------------------- 注册账号 ---------------------------------------------
}

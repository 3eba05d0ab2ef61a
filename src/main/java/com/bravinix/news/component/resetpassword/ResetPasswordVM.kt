/*
 * Runs a password reset by verification code, over either a phone number or an email address. The
 * UI calls sendPhoneCode or sendEmailCode first, then phoneReset or emailReset with the code it
 * received. Each method checks its input, sets a tip through the inherited _tip, and launches its
 * request in viewModelScope with the inherited coroutineExceptionHandler. A successful reset saves
 * the new credentials to PreferenceUtil, sends ResetPasswordSuccessEvent and calls finish().
 */
package com.bravinix.news.component.resetpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravinix.news.R
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.component.register.CodeModel
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.event.ResetPasswordSuccessEvent
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.viewmodel.BaseViewModel
import com.drake.channel.sendEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils

class ResetPasswordVM : BaseViewModel() {

    private val _codeData = MutableSharedFlow<CodeModel>()
    val codeData: Flow<CodeModel> = _codeData

    /**
     * Holds the System.currentTimeMillis() of the latest successful code send, so each success
     * posts a new value.
     */
    val _sendCodeSuccess = MutableLiveData<Long>()
    val sendCodeSuccess: LiveData<Long> = _sendCodeSuccess

    private var requestId = ""

    fun sendPhoneCode(phone: String) {
        phone.let {
            // isBlank rejects empty and whitespace-only input, so "  " sets the please_enter_phone
            // tip and returns before any request is launched.
            if (StringUtils.isBlank(it)) {
                _tip.value = R.string.please_enter_phone
                return
            }
        }

        viewModelScope.launch(coroutineExceptionHandler) {
            val map = mutableMapOf<String, Any>().apply {
                this["phoneNumber"] = phone
                // Both send methods use the same captchaType value; only the identifier key
                // differs between the phone and email requests.
                this["captchaType"] = "3"
            }
            onSuccess(DLIOTNetworkRepository.sendPhoneCode(map), viewModel) {
                _tip.value = R.string.send_success
                _sendCodeSuccess.value = System.currentTimeMillis()
            }
        }

    }

    fun sendEmailCode(email: String) {
        email.let {
            if (StringUtils.isBlank(it)) {
                _tip.value = R.string.please_enter_email
                return
            }
        }

        viewModelScope.launch(coroutineExceptionHandler) {
            val map = mutableMapOf<String, Any>().apply {
                this["email"] = email
                this["captchaType"] = "3"
            }
            onSuccess(DLIOTNetworkRepository.sendEmailCode(map), viewModel) {
                _tip.value = R.string.send_success
                _sendCodeSuccess.value = System.currentTimeMillis()
            }
        }

    }

    fun phoneReset(userName: String, password: String, code: String) {
        userName.let {
            if (StringUtils.isBlank(it)) {
                _tip.value = R.string.please_enter_phone
                return
            }
        }

        // Checks run in this order: identifier, password, then code. The first failure returns, so
        // only one tip shows. Password and code use isEmpty, so a whitespace-only value such as "
        // " passes and is sent.
        password.let {
            if (StringUtils.isEmpty(it)) {
                _tip.value = R.string.please_enter_password
                return
            }
        }

        code.let {
            if (StringUtils.isEmpty(it)) {
                _tip.value = R.string.please_enter_code
                return
            }
        }

        viewModelScope.launch(coroutineExceptionHandler) {
            val map = mutableMapOf<String, Any>().apply {
                this["phoneNumber"] = userName
                this["captchaCode"] = code
                this["password"] = password
            }
            // Phone and email reset share updatePwdByCaptchaCode; the map key, phoneNumber here
            // and email in emailReset, tells which account is meant.
            onSuccess(DLIOTNetworkRepository.updatePwdByCaptchaCode(map), viewModel) {
                _tip.value = R.string.reset_password_success
                PreferenceUtil.setLoginPhone(userName)
                PreferenceUtil.setLoginPwd(password)
                // Removing the saved email leaves the phone as the only stored login identifier,
                // paired with the password just saved.
                PreferenceUtil.removeLoginEmail()
                ResetPasswordSuccessEvent().sendEvent()
                finish()
            }
        }
    }

    fun emailReset(
        userName: String,
        password: String,
        code: String,
    ) {
        userName.let {
            if (StringUtils.isBlank(it)) {
                _tip.value = R.string.please_enter_email
                return
            }
        }

        password.let {
            if (StringUtils.isEmpty(it)) {
                _tip.value = R.string.please_enter_password
                return
            }
        }

        code.let {
            if (StringUtils.isEmpty(it)) {
                _tip.value = R.string.please_enter_code
                return
            }
        }

        viewModelScope.launch(coroutineExceptionHandler) {
            val map = mutableMapOf<String, Any>().apply {
                this["email"] = userName
                this["captchaCode"] = code
                this["password"] = password
            }
            onSuccess(DLIOTNetworkRepository.updatePwdByCaptchaCode(map), viewModel) {
                _tip.value = R.string.reset_password_success
                PreferenceUtil.setLoginEmail(userName)
                PreferenceUtil.setLoginPwd(password)
                // Works like phoneReset in reverse: the email becomes the stored identifier and
                // any saved phone is removed.
                PreferenceUtil.removeLoginPhone()
                ResetPasswordSuccessEvent().sendEvent()
                finish()
            }
        }
    }
}

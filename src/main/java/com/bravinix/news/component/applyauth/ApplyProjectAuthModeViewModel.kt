/*
 * Drives a screen that applies for an engineering mode: it sends a verification code to a phone
 * number or e-mail address, then submits the account, code and remark. Each request runs in
 * viewModelScope under the base class's coroutineExceptionHandler. Results reach the UI only
 * through the `_tip` string resources and the `sendCodeSuccess` timestamp.
 */
package com.bravinix.news.component.applyauth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravinix.news.R
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils

class ApplyProjectAuthModeViewModel : BaseViewModel() {
    /**
     * Set to the current time in milliseconds after a code is sent and also after a successful
     * application, so one observer sees both kinds of success.
     */
    val _sendCodeSuccess = MutableLiveData<Long>()
    val sendCodeSuccess: LiveData<Long> = _sendCodeSuccess


    /**
     * A blank phone number shows the please_enter tip and makes no request.
     */
    fun sendPhoneCode(phone: String) {
        if (StringUtils.isBlank(phone)) {
            _tip.value = R.string.please_enter
            return
        }
        viewModelScope.launch(coroutineExceptionHandler) {
            val params = mutableMapOf<String, String>()
            params["phoneNumber"] = phone
            // Both send methods pass the same captchaType value; only the address key differs.
            params["captchaType"] = "4"
            // The block runs only on a successful response as judged by `onSuccess`, so failures
            // set neither the timestamp nor the tip.
            DLIOTNetworkRepository.sendPhoneCode(params).onSuccess(viewModel) {
                _sendCodeSuccess.value = System.currentTimeMillis()
                _tip.value = R.string.send_success
            }
        }
    }


    fun sendEmailCode(email: String) {
        if (StringUtils.isBlank(email)) {
            _tip.value = R.string.please_enter
            return
        }
        viewModelScope.launch(coroutineExceptionHandler) {
            val params = mutableMapOf<String, String>()
            params["email"] = email
            params["captchaType"] = "4"
            DLIOTNetworkRepository.sendEmailCode(params).onSuccess(viewModel) {
                _sendCodeSuccess.value = System.currentTimeMillis()
                _tip.value = R.string.send_success
            }
        }
    }

    /**
     * Shows a tip for the first blank field only and never sends a request; when both fields are
     * filled it does nothing.
     */
    fun checkTips(account: String, captchaCode: String) {
        if (StringUtils.isBlank(account)) {
            _tip.value = R.string.please_enter_phone_or_email
            return
        }
        if (StringUtils.isBlank(captchaCode)) {
            _tip.value = R.string.please_enter_code
        }
    }


    /**
     * Fields are checked in the order account, code, remark, and the first blank one stops the
     * call with its tip.
     */
    fun applyEngineeringMode(account: String, captchaCode: String, remark: String) {
        if (StringUtils.isBlank(account)) {
            _tip.value = R.string.please_enter_phone_or_email
            return
        }
        if (StringUtils.isBlank(captchaCode)) {
            _tip.value = R.string.please_enter_code
            return
        }
        if (StringUtils.isBlank(remark)) {
            _tip.value = R.string.please_enter_remark
            return
        }
        viewModelScope.launch(coroutineExceptionHandler) {
            val params = mutableMapOf<String, String>()
            // An account containing "@" is treated as an e-mail address, otherwise as a phone number
            if (account.contains("@")) {
                params["email"] = account
            } else {
                params["phoneNumber"] = account
            }
            params["captchaCode"] = captchaCode
            params["remark"] = remark
            DLIOTNetworkRepository.iotApplyEngineeringMode(params).onSuccess(viewModel) {
                _sendCodeSuccess.value = System.currentTimeMillis()
                _tip.value = R.string.send_success
                // Closes the screen only after the success timestamp and tip have been set.
                finish()
            }
        }
    }

}

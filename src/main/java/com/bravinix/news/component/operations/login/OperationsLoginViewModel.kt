/*
 * Validates operations login input and calls the operations login endpoint; on success it stores
 * the token, credentials and login type, then publishes the result on loginSuccess.
 */
package com.bravinix.news.component.operations.login

import androidx.lifecycle.viewModelScope
import com.bravinix.news.R
import com.bravinix.news.api.repository.OperationNetworkRepository
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils

/**
 *
 * 设备运维登录
 * */
class OperationsLoginViewModel : BaseViewModel() {

    /**
     * With no replay or buffer, a result emitted while nothing collects is dropped, and emit
     * suspends until every current collector has received it.
     */
    private val _loginSuccess = MutableSharedFlow<OperationLoinModel>()
    val loginSuccess: Flow<OperationLoinModel> = _loginSuccess


    fun login(userName: String, password: String) {
        // A blank field posts a tip resource and returns before any network call; the password is
        // checked only once the account is non-blank.
        if (StringUtils.isBlank(userName)) {
            _tip.value = R.string.please_enter_account
            return
        }

        if (StringUtils.isBlank(password)) {
            _tip.value = R.string.please_enter_password
            return
        }

        viewModelScope.launch(coroutineExceptionHandler) {
            OperationNetworkRepository.operationLogin(
                mutableMapOf(
                    "username" to userName,
                    "password" to password
                )
            ).onSuccess(viewModel) {
                // Stored before the emit, so code reacting to the success event reads the new
                // token and login type.
                PreferenceUtil.setToken(it!!.accessToken)
                PreferenceUtil.operationAccount = userName
                PreferenceUtil.operationPwd = password
                PreferenceUtil.saveLoginType(PreferenceUtil.LoginType.OPERATIONS)
                _loginSuccess.emit(it)
            }
        }
    }

}

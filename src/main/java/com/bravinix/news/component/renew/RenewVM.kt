/*
 * Requests the renewal plan for the given connection type inside the view model's coroutine scope;
 * on success the response is only written to the error log as JSON, and nothing is handed back to
 * the UI.
 */
package com.bravinix.news.component.renew

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class RenewVM : BaseViewModel() {
    fun getRenewalPlan(connectionType: Int) {
        // Anything the repository call throws inside this coroutine goes to the handler passed to
        // launch.
        viewModelScope.launch(coroutineExceptionHandler) {
            val result = DLIOTNetworkRepository.getRenewalPlan(connectionType)
            result.onSuccess(viewModel, {
                LogUtils.e("ZJY", GsonUtils.toJson(it))
            })
        }
    }

}

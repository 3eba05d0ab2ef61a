/*
 * Redeems an invitation code through the network repository and, on success, posts the
 * share-success string resource to the inherited tip value for the screen to show.
 */
package com.bravinix.news.component.qrscan

import androidx.lifecycle.viewModelScope

import com.bravinix.news.R
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.viewmodel.BaseViewModel

import kotlinx.coroutines.launch

class QRScanVM : BaseViewModel() {

    fun useInvitationCode(invitationCode: String) {
        viewModelScope.launch(coroutineExceptionHandler) {
            val map = mutableMapOf<String, Any>()
            // The request body is a one-entry map. Thrown errors go to coroutineExceptionHandler,
            // and the tip is set only in the onSuccess branch.
            map["invitationCode"] = invitationCode
            DLIOTNetworkRepository.useInvitationCode(map).onSuccess(viewModel) {
                _tip.value = R.string.share_suc
            }
        }
    }
}

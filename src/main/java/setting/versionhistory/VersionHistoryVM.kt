/*
 * Requests the version history for this app's package name inside viewModelScope, and on success
 * posts the returned rows to LiveData. onSuccess is called without this view-model, so a failed
 * response is not posted to _response.
 */
package setting.versionhistory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.AppUtils
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class VersionHistoryVM : BaseViewModel() {
    val versionHistoryList: MutableLiveData<List<VersionHistory>> = MutableLiveData()
    fun getVersionHistory() {
        viewModelScope.launch {
            DLIOTNetworkRepository.getVersionHistory(AppUtils.getAppPackageName()).onSuccess {
                versionHistoryList.value = rows
            }
        }
    }
}

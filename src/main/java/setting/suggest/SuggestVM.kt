package setting.suggest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravinix.news.R
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils

/**
 * 意见反馈：提交反馈内容与联系方式
 */
class SuggestVM : BaseViewModel() {

    private val _submitSuccess = MutableLiveData<Long>()
    val submitSuccess: LiveData<Long> = _submitSuccess

    fun addSuggest(content: String, contact: String) {
        // Blank content shows a tip and sends nothing; the contact may be empty.
        if (StringUtils.isBlank(content)) {
            _tip.value = R.string.please_enter
            return
        }
        viewModelScope.launch(coroutineExceptionHandler) {
            val map = mutableMapOf<String, Any>()
            map["content"] = content
            map["contact"] = contact
            // Only success is handled here; errors go to coroutineExceptionHandler.
            DLIOTNetworkRepository.addSuggest(map).onSuccess(viewModel) {
                _tip.value = R.string.status_success
                // A timestamp, so each success posts a new value.
                _submitSuccess.value = System.currentTimeMillis()
            }
        }
    }
}

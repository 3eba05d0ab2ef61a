/*
 * Checks the feedback, uploads its images and sends it through DLIOTNetworkRepository. Blank
 * content only sets a tip. Otherwise a coroutine uploads each image path, joins the returned
 * addresses with commas into one "images" field, and sends this together with content and contact.
 * On success it sets a success tip and posts the time to submitSuccess, which SuggestActivity
 * observes in order to close.
 */
package setting.suggest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravinix.news.R
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.viewmodel.BaseViewModel
import java.io.File
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.apache.commons.lang3.StringUtils

/**
 * 意见反馈：提交反馈内容、图片与联系方式
 */
class SuggestVM : BaseViewModel() {

    /**
     * Holds the time of the last successful submit. Observers react to the emission itself, not to
     * the number.
     */
    private val _submitSuccess = MutableLiveData<Long>()
    val submitSuccess: LiveData<Long> = _submitSuccess

    fun addSuggest(content: String, contact: String, images: List<String>) {
        // Empty or whitespace-only content stops here with a tip. The contact may be empty.
        if (StringUtils.isBlank(content)) {
            _tip.value = R.string.please_enter
            return
        }
        // Any exception in this block, including from an upload, is handed to
        // coroutineExceptionHandler.
        viewModelScope.launch(coroutineExceptionHandler) {
            val map = mutableMapOf<String, Any>()
            map["content"] = content
            map["contact"] = contact
            // Each picked image is uploaded first; the feedback carries the addresses the cloud
            // gives them. A failed upload ends in coroutineExceptionHandler, so nothing is sent.
            map["images"] = images.map { path ->
                val file = File(path)
                // Every file goes as image/jpeg under the form name "file", whatever its real
                // format.
                val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/jpeg".toMediaType()))
                // The uploads run one after another in pick order, so n images take n calls before
                // the feedback is sent.
                DLIOTNetworkRepository.uploadFile(part).data!!.url
            }.joinToString(",")
            DLIOTNetworkRepository.addSuggest(map).onSuccess(viewModel) {
                _tip.value = R.string.status_success
                _submitSuccess.value = System.currentTimeMillis()
            }
        }
    }
}

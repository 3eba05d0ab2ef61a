/*
 * Mails a local file through the backend. iotSendFileToEmail wraps the file at the given path as a
 * multipart part. It sends that part with the device serial and target address through
 * DLIOTNetworkRepository inside viewModelScope. On success it posts a string resource id to _tip
 * for the UI to show. Exceptions in the coroutine go to coroutineExceptionHandler, and the
 * coroutine is cancelled when the ViewModel is cleared.
 */
package com.bravinix.news.component.historylog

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

class HistoryLogViewModel : BaseViewModel() {
    fun iotSendFileToEmail(filePath: String, deviceSn: String, targetEmail: String) {
        viewModelScope.launch(coroutineExceptionHandler) {
            // 构造文件 MultipartBody.Part
            val file = File(filePath)
            val requestFile = file.asRequestBody("image/jpeg".toMediaType()) // 根据实际文件类型调整
            // The part header carries the field name "file" and the file's own name.
            val filePart = MultipartBody.Part.createFormData("file", file.name, requestFile)

            // 调用接口
            val response = DLIOTNetworkRepository.iotSendFileToEmail(
                file = filePart,
                deviceSn = deviceSn,
                targetEmail = targetEmail
            )
            // Only the success branch is handled here, and _tip receives a resource id, not text.
            response.onSuccess(viewModel) {
                _tip.value = R.string.send_success
            }
        }
    }
}

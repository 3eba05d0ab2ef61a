package com.bravinix.news.entity.response

import com.bravinix.news.viewmodel.BaseViewModel

suspend inline fun OperationDeviceListResponse.onSuccess(
    viewModel: BaseViewModel,
    action: suspend OperationDevicePageModel.() -> Unit
) {
    if (isSucceeded()) {
        // Copies total and rows into an immutable page. Null rows are passed through unchanged.
        action(OperationDevicePageModel(total, rows))
    } else {
        viewModel._response.value = this
    }
}

/*
 * On success, total and rows are wrapped in a new OperationDevicePageModel that action receives as
 * both receiver and argument; otherwise this response is set on viewModel._response.
 */
package com.bravinix.news.entity.response

import com.bravinix.news.viewmodel.BaseViewModel

suspend inline fun OperationDeviceListResponse.onSuccess(
    viewModel: BaseViewModel,
    action: suspend OperationDevicePageModel.(OperationDevicePageModel) -> Unit
) {
    if (isSucceeded()) {
        OperationDevicePageModel(total, rows).let { action(it, it) }
    } else {
        viewModel._response.value = this
    }
}

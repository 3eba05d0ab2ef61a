/*
 * On success rows is unwrapped with !!, so a null rows throws NullPointerException before action
 * runs; otherwise this response is published to viewModel._response.
 */
package com.bravinix.news.entity.response

import com.bravinix.news.viewmodel.BaseViewModel

suspend inline fun <T> IOTListResponse<T>.onSuccess(
    viewModel: BaseViewModel,
    action: suspend IOTBasePageModel<T>.(IOTBasePageModel<T>) -> Unit
) {
    if (isSucceeded()) {
        rows!!.let { action(it, it) }
    } else {
        viewModel._response.value = this
    }
}

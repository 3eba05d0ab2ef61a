package com.bravinix.news.entity.response

import com.bravinix.news.viewmodel.BaseViewModel

/**
 * On success, runs action with data as its receiver. Otherwise the whole response is published
 * through viewModel._response.
 */
suspend inline fun <T> DetailResponse<T>.onSuccess(viewModel: BaseViewModel, action: suspend T.() -> Unit) {
    if (isSucceeded()) {
        action(data)
    } else {
        viewModel._response.value = this
    }
}

/*
 * When isSucceeded() is true, rows is cast unchecked to T and handed to action as both receiver
 * and argument; otherwise this response is set on viewModel._response.
 */
package com.bravinix.news.entity.response

import com.bravinix.news.viewmodel.BaseViewModel

suspend inline fun <T> IOTDetailResponse<T>.onSuccess(viewModel: BaseViewModel, action: suspend T.(T) -> Unit) {
    if (isSucceeded()) {
        @Suppress("UNCHECKED_CAST")
        (rows as T).let { action(it, it) }
    } else {
        viewModel._response.value = this
    }
}

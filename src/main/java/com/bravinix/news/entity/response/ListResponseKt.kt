/*
 * On success the data page goes to action as both receiver and argument, and a null page throws
 * NullPointerException; otherwise viewModel._response receives this response.
 */
package com.bravinix.news.entity.response

import com.bravinix.news.viewmodel.BaseViewModel

suspend inline fun <T> ListResponse<T>.onSuccess(
    viewModel: BaseViewModel,
    action: suspend BasePageModel<T>.(BasePageModel<T>) -> Unit
) {
    if (isSucceeded()) {
        data!!.let { action(it, it) }
    } else {
        viewModel._response.value = this
    }
}

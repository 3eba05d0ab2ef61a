package com.bravinix.news.entity.response

import com.bravinix.news.viewmodel.BaseViewModel
import kotlin.reflect.KSuspendFunction1

/**
 * On success, runs onSuccess with data as its receiver and as its argument (callers use either).
 * Otherwise the whole response is published through viewModel._response.
 */
suspend inline fun <T> DetailResponse<T>.onSuccess(viewModel: BaseViewModel, onSuccess: suspend T.(T) -> Unit) {
    if (isSucceeded()) {
        onSuccess(data, data)
    } else {
        viewModel._response.value = this
    }
}

// The same for a function reference (X()::invoke) passed as the success action.
suspend fun <T> DetailResponse<T>.onSuccess(viewModel: BaseViewModel, success: KSuspendFunction1<T, Unit>) =
    onSuccess(viewModel) { success(it) }

// The same, called with the response as the first argument.
@JvmName("onSuccessOf")
suspend inline fun <T> onSuccess(response: DetailResponse<T>, viewModel: BaseViewModel, action: suspend T.(T) -> Unit) =
    response.onSuccess(viewModel, action)

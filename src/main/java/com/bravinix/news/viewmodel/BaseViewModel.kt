package com.bravinix.news.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravinix.news.entity.response.BaseResponse
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Base of every view model: the screen (framework.base.activity.BaseVbVmActivity and
 * framework.base.fragment.BaseVbVmFragment) observes tip, response, exception, loading and
 * finishPage. The _tip, _response and _hideloading holders are public because top-level onSuccess
 * extensions and helper classes write them.
 */
open class BaseViewModel : ViewModel() {

    /** A string resource the screen shows as a toast. */
    @JvmField
    val _tip: MutableLiveData<Int> = MutableLiveData()

    /**
     * A read-only view for observers; only the holder above is written.
     */
    val tip: LiveData<Int> = _tip

    /** A failed response from the cloud (its code and message), handled by the screen. */
    @JvmField
    val _response: MutableLiveData<BaseResponse> = MutableLiveData()

    val response: LiveData<BaseResponse> = _response

    @JvmField
    val _hideloading: MutableLiveData<Boolean> = MutableLiveData()

    val hideloading: LiveData<Boolean> = _hideloading

    private val _exception: MutableLiveData<Throwable> = MutableLiveData()

    val exception: LiveData<Throwable> = _exception

    private val _loading: MutableLiveData<String> = MutableLiveData()

    /** Loading text: blank hides the loading dialog, any other text shows it. */
    val loading: LiveData<String> = _loading

    private val _finishPage: MutableLiveData<Long> = MutableLiveData()

    /**
     * A timestamp, so every finish() call posts a new value.
     */
    val finishPage: LiveData<Long> = _finishPage

    /** Self-reference handed to onSuccess(viewModel) by helper classes. */
    @JvmField
    val viewModel: BaseViewModel = this

    /** Any uncaught error of a launched coroutine goes to the screen through exception. */
    @JvmField
    val coroutineExceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        _exception.postValue(throwable)
    }

    fun get_tip(): MutableLiveData<Int> = _tip

    fun get_hideloading(): MutableLiveData<Boolean> = _hideloading

    fun getViewModel(): BaseViewModel = viewModel

    fun getCoroutineExceptionHandler(): CoroutineExceptionHandler = coroutineExceptionHandler

    /** Closes the screen that observes this view model. */
    fun finish() {
        // postValue allows any thread; calls made before the main thread runs are merged into the
        // last one.
        _finishPage.postValue(System.currentTimeMillis())
    }
}

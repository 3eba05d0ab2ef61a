/*
 * Adds a ViewModel, built by reflection from the second generic type argument, on top of the
 * view-binding screen. The ViewModel's LiveData events are routed to screen actions: finishing,
 * tips, errors, responses and the loading dialog. The onError hook runs after a tip is shown, or
 * when an error helper reports that it showed something.
 */
package framework.base.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.bravinix.news.component.login.LoginAccountActivity
import com.bravinix.news.component.operations.login.OperationsLoginActivity
import com.bravinix.news.entity.response.BaseResponse
import com.bravinix.news.ext.shortToast
import com.bravinix.news.viewmodel.BaseViewModel
import framework.base.showExceptionError
import framework.base.showResponseError
import java.lang.reflect.ParameterizedType
import org.apache.commons.lang3.StringUtils

/**
 * - [VB]: ViewBinding的具体类型
 * - [VM]: ViewModel的具体类型
 */
abstract class BaseVbVmActivity<VB : ViewBinding, VM : BaseViewModel> : BaseVbActivity<VB>() {

    lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so that viewModel is already set when the base onCreate calls
        // initView and initData.
        initViewModel()
        super.onCreate(savedInstanceState)
    }

    @Suppress("UNCHECKED_CAST")
    private fun initViewModel() {
        val type = javaClass.genericSuperclass as ParameterizedType
        // Index 1 of the direct superclass, e.g. BaseVbVmActivity<XBinding, XViewModel>; the
        // ViewModelProvider keeps one instance per screen.
        val viewModelClass = type.actualTypeArguments[1] as Class<VM>
        viewModel = ViewModelProvider(this).get(viewModelClass)
        viewModel.finishPage.observe(this) {
            finish()
        }
        viewModel.tip.observe(this) {
            // Any pending loading dialog is closed before the tip is shown.
            hideLoading()
            onTip(it)
        }
        viewModel.exception.observe(this) {
            onException(it)
        }
        viewModel.response.observe(this) {
            onResponse(it)
        }

        viewModel.loading.observe(this) {
            // Null or blank text such as "" hides the dialog; text such as "Saving" shows it with
            // that message.
            if (StringUtils.isNotBlank(it)) {
                showLoading(it)
            } else {
                hideLoading()
            }
        }
    }

    open fun onResponse(data: BaseResponse) {
        // A 401 is ignored when this screen is already a login screen; showResponseError checks
        // the other open screens.
        if (data.code == 401 && (this is LoginAccountActivity || this is OperationsLoginActivity)) return
        // onError runs only when the helper returns true.
        if (showResponseError(this, data)) onError()
    }

    open fun onException(data: Throwable) {
        if (showExceptionError(this, data)) onError()
    }

    /**
     * Shows the value as a short toast, then runs onError.
     */
    open fun onTip(data: Int) {shortToast(data); onError() }
    /**
     * Empty hook for subclasses to react after a tip or a displayed error.
     */
    open fun onError(){}
}

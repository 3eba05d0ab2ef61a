package framework.base.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ActivityUtils
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.component.login.LoginAccountActivity
import com.bravinix.news.component.operations.login.OperationsLoginActivity
import com.bravinix.news.entity.response.BaseResponse
import com.bravinix.news.ext.longToast
import com.bravinix.news.ext.shortToast
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.apache.commons.lang3.StringUtils
import retrofit2.HttpException
import rentaza.util.SuperNetworkUtil

/**
 * - [VB]: ViewBinding的具体类型
 * - [VM]: ViewModel的具体类型
 */
abstract class BaseVbVmActivity<VB : ViewBinding, VM : BaseViewModel> : BaseVbActivity<VB>() {

    lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is created before super.onCreate so that initView and initData can
        // already use it.
        initViewModel()
        super.onCreate(savedInstanceState)
    }

    @Suppress("UNCHECKED_CAST")
    private fun initViewModel() {
        val type = javaClass.genericSuperclass as ParameterizedType
        // The direct subclass must name the view model class as the second type argument.
        val viewModelClass = type.actualTypeArguments[1] as Class<VM>
        viewModel = ViewModelProvider(this).get(viewModelClass)
        viewModel.finishPage.observe(this) {
            finish()
        }
        viewModel.tip.observe(this) {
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
            // A blank or null loading text hides the dialog; any other text shows it.
            if (StringUtils.isNotBlank(it)) {
                showLoading(it)
            } else {
                hideLoading()
            }
        }
    }

    open fun onResponse(data: BaseResponse) {
        when (data.code) {
            401 -> {
                // A 401 is ignored when this screen or any open screen is already a login screen,
                // so only one login page is started.
                if (this is LoginAccountActivity || this is OperationsLoginActivity) return
                for (act in ActivityUtils.getActivityList()) {
                    if (act is LoginAccountActivity || act is OperationsLoginActivity) return
                }
                PreferenceUtil.clearLoginInfo()
                // The login type is read after clearLoginInfo, so that call must leave it in place
                // for the right login screen to open.
                if (PreferenceUtil.loginType == PreferenceUtil.LoginType.OPERATIONS) {
                    ActivityUtils.startActivity(OperationsLoginActivity::class.java)
                } else {
                    ActivityUtils.startActivity(LoginAccountActivity::class.java)
                }
            }

            403 -> longToast(R.string.error_not_permission)
            404 -> longToast(R.string.error_not_found)
        }
        // This runs for every code, including 401, 403 and 404; only 40002 and 503 skip the
        // generic message, so those three also show data.msg or the unknown error text.
        when(data.code) {
            40002 -> longToast(getString(R.string.device_is_already))
            503 -> {}
            else -> longToast(data.msg ?: getString(R.string.error_unknown))
        }
        onError()
    }

    open fun onException(data: Throwable) {
        when (data) {
            // ConnectException extends SocketException, so it has to be checked first
            is ConnectException ->{
                if (SuperNetworkUtil.isNetworkConnected(this)) {
                    longToast(R.string.error_connect_server)
                } else {
                    longToast(R.string.error_network_not_connect)
                }
            }
            is SocketException -> longToast(R.string.error_connect_server)
            is UnknownHostException -> longToast(R.string.error_unknown_host)
            is SocketTimeoutException -> longToast(R.string.error_network_timeout)
            is HttpException -> {
                // A 401 from an HttpException returns without a toast and without calling onError.
                if (data.code() == 401) return
                handleHttpError(data)
            }
            is IllegalArgumentException -> shortToast(R.string.error_illegal_argument)
        }
        onError()
    }

    private fun handleHttpError(data: HttpException) {
        AppContext.getInstance().context.getString(R.string.error_server_unknown_code, data.code()).also {
            shortToast(it)
        }
    }

    open fun onTip(data: Int) {shortToast(data); onError() }
    open fun onError(){}
}

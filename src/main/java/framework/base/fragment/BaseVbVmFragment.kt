package framework.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ActivityUtils
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.component.login.LoginAccountActivity
import com.bravinix.news.component.operations.login.OperationsLoginActivity
import com.bravinix.news.entity.response.BaseResponse
import com.bravinix.news.ext.longToast
import com.bravinix.news.ext.saveAsUnChecked
import com.bravinix.news.ext.shortToast
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.viewmodel.BaseViewModel
import framework.toast.TipsToast
import framework.utils.LoadingUtils
import org.apache.commons.lang3.StringUtils
import rentaza.util.SuperNetworkUtil
import retrofit2.HttpException
import java.lang.reflect.ParameterizedType
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * The fragment counterpart of framework.base.activity.BaseVbVmActivity.
 * - [VB]: ViewBinding的具体类型
 * - [VM]: ViewModel的具体类型
 */
abstract class BaseVbVmFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws.
     */
    lateinit var binding: VB

    lateinit var viewModel: VM

    private val dialogUtils: LoadingUtils by lazy {
        LoadingUtils(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 通过反射获取VB的具体类型; the direct subclass must name the binding class as the first
        // type argument.
        val type = javaClass.genericSuperclass as ParameterizedType
        val clazz = type.actualTypeArguments[0] as Class<VB>
        val method = clazz.getDeclaredMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        binding = method.invoke(null, inflater, container, false)!!.saveAsUnChecked()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
        initData()
        initListeners()
    }

    @Suppress("UNCHECKED_CAST")
    private fun initViewModel() {
        val type = javaClass.genericSuperclass as ParameterizedType
        // The direct subclass must name the view model class as the second type argument.
        val viewModelClass = type.actualTypeArguments[1] as Class<VM>
        viewModel = ViewModelProvider(this).get(viewModelClass)
        viewModel.finishPage.observe(this) {
            requireActivity().finish()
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

    abstract fun initView(view: View, savedInstanceState: Bundle?)

    open fun initData() {}
    open fun initListeners() {}

    /*Loading*/
    fun showLoading(data: String = getString(R.string.loading)) {
        dialogUtils.showLoading(data)
    }

    fun showLoading(res: Int) {
        showLoading(getString(res))
    }

    fun hideLoading() {
        dialogUtils.dismissLoading()
    }

    /**
     * Toast
     */
    fun showToast(msg: String) {
        TipsToast.showTips(msg)
    }

    fun showToast(resId: Int) {
        TipsToast.showTips(resId)
    }

    open fun onResponse(data: BaseResponse) {
        when (data.code) {
            401 -> {
                // Only one login page is started, as in BaseVbVmActivity.
                for (act in ActivityUtils.getActivityList()) {
                    if (act is LoginAccountActivity || act is OperationsLoginActivity) return
                }
                PreferenceUtil.clearLoginInfo()
                if (PreferenceUtil.loginType == PreferenceUtil.LoginType.OPERATIONS) {
                    ActivityUtils.startActivity(OperationsLoginActivity::class.java)
                } else {
                    ActivityUtils.startActivity(LoginAccountActivity::class.java)
                }
            }

            403 -> longToast(R.string.error_not_permission)
            404 -> longToast(R.string.error_not_found)
        }
        when (data.code) {
            40002 -> longToast(getString(R.string.device_is_already))
            503 -> {}
            else -> longToast(data.msg ?: getString(R.string.error_unknown))
        }
        onError()
    }

    open fun onException(data: Throwable) {
        when (data) {
            // ConnectException extends SocketException, so it has to be checked first
            is ConnectException -> {
                if (SuperNetworkUtil.isNetworkConnected(requireContext())) {
                    longToast(R.string.error_connect_server)
                } else {
                    longToast(R.string.error_network_not_connect)
                }
            }
            is SocketException -> longToast(R.string.error_connect_server)
            is UnknownHostException -> longToast(R.string.error_unknown_host)
            is SocketTimeoutException -> longToast(R.string.error_network_timeout)
            is HttpException -> {
                if (data.code() == 401) return
                shortToast(AppContext.getInstance().context.getString(R.string.error_server_unknown_code, data.code()))
            }
            is IllegalArgumentException -> shortToast(R.string.error_illegal_argument)
        }
        onError()
    }

    open fun onTip(data: Int) { shortToast(data); onError() }
    open fun onError() {}

    override fun onDestroy() {
        hideLoading()
        super.onDestroy()
    }
}

/*
 * Base fragment that builds its binding and view model from the subclass's type arguments.
 * onCreate creates the view model from type argument 1 and observes its tip, error, loading and
 * finish holders. onCreateView calls the static inflate of binding class 0 through reflection.
 * onViewCreated then calls initView, initData and initListeners in that order. Failed responses
 * and exceptions pass through the shared error handlers, which decide whether onError runs.
 * Loading text shows or hides one dialog.
 */
package framework.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.bravinix.news.R
import com.bravinix.news.entity.response.BaseResponse
import com.bravinix.news.ext.saveAsUnChecked
import com.bravinix.news.ext.shortToast
import com.bravinix.news.viewmodel.BaseViewModel
import framework.base.showExceptionError
import framework.base.showResponseError
import framework.toast.TipsToast
import framework.utils.LoadingUtils
import org.apache.commons.lang3.StringUtils
import java.lang.reflect.ParameterizedType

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

    /**
     * The dialog helper is created on first show or hide, not at construction, because
     * requireActivity fails before attach. If it was never used, onDestroy's hideLoading creates
     * it.
     */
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
        // The binding is inflated unattached; the fragment manager adds the returned root to the
        // container itself.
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
        val viewModelClass = type.actualTypeArguments[1] as Class<VM>
        // ViewModelProvider(this) scopes the model to this fragment. It survives configuration
        // changes but is not shared with the activity or other fragments.
        viewModel = ViewModelProvider(this).get(viewModelClass)
        // The observers are registered once in onCreate with the fragment as lifecycle owner,
        // before any view exists, so they do not depend on the view lifecycle.
        viewModel.finishPage.observe(this) {
            requireActivity().finish()
        }
        viewModel.tip.observe(this) {
            // A tip ends the request, so any loading dialog is hidden before the toast.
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
            // Empty, whitespace-only or null text counts as blank and hides the dialog.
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
        // showResponseError returns false for a 401 while a login screen is already open, so
        // onError is skipped then.
        if (showResponseError(requireContext(), data)) onError()
    }

    open fun onException(data: Throwable) {
        // showExceptionError returns false for an HttpException with code 401, so onError is
        // skipped there.
        if (showExceptionError(requireContext(), data)) onError()
    }

    open fun onTip(data: Int) { shortToast(data); onError() }
    open fun onError() {}

    override fun onDestroy() {
        // Dismissing before super.onDestroy keeps the loading dialog from outliving the fragment.
        hideLoading()
        super.onDestroy()
    }
}

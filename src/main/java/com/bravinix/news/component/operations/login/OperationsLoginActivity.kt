/*
 * Operations login screen: it pre-fills the saved account and password, sends the trimmed entries
 * to the view model on tap, and leaves for the mode-choice screen when the view model reports
 * success. The success flow keeps no replay, so its collection, started in initData, must be
 * active before a login completes or the event is lost.
 */
package com.bravinix.news.component.operations.login

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.bravinix.news.R
import com.bravinix.news.component.choosemode.ChooseModeActivity
import com.bravinix.news.databinding.ActivityLoginOperationsBinding
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.shortToast
import com.bravinix.news.util.PreferenceUtil
import framework.base.activity.BaseVbVmActivity
import kotlinx.coroutines.launch

/**
 *
 * 运维登录页
 * */
class OperationsLoginActivity :
    BaseVbVmActivity<ActivityLoginOperationsBinding, OperationsLoginViewModel>() {

    /**
     * Blocks repeated taps; it is cleared only by the 2000 ms timer, never by the login result.
     */
    var isRequest: Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
        binding.userName.setText(PreferenceUtil.operationAccount)
        binding.password.setText(PreferenceUtil.operationPwd)
        lifecycleScope.launch {
            viewModel.loginSuccess.collect {
                shortToast(R.string.login_suc)
                hideLoading()
                // Example: a success 300 ms after the tap hides loading at once, then opens the
                // next screen and closes this one at 800 ms.
                binding.root.postDelayed({
                    ActivityUtils.startActivity(ChooseModeActivity::class.java)
                    ActivityUtils.finishActivity(this@OperationsLoginActivity)
                }, 500)
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick {
            finish()
        }
        binding.primary.setOnClickListener {
            if (!isRequest) {
                isRequest = true
                showLoading()
                viewModel.login(
                    binding.userName.text.toString().trim(),
                    binding.password.text.toString().trim()
                )
                binding.root.postDelayed({
                    hideLoading()
                    isRequest = false
                }, 2000)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

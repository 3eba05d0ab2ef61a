/*
 * Shows the app version name. If the usage protocol was already accepted, it waits one second and
 * moves on to the mode chooser. Otherwise it first shows the protocol dialog. Accepting saves the
 * agreement and continues, while refusing finishes all activities. Both paths that continue go
 * through prepareNext, which starts ChooseModeActivity and finishes this screen.
 */
package com.bravinix.news.component.splash

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.bravinix.news.component.choosemode.ChooseModeActivity
import com.bravinix.news.databinding.ActivitySplashBinding
import com.bravinix.news.util.ProtocolUtils
import dialog.ProtocolDialog
import framework.base.activity.BaseVbActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 启动页
 */
class SplashActivity : BaseVbActivity<ActivitySplashBinding>() {

    companion object {
        const val TAG = "SplashActivity"
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
        // app版本号显示
        binding.copyright.text = AppUtils.getAppVersionName()
        // 是否同意了使用协议
        if (ProtocolUtils.getAgreeProtocol()) {
            // 延迟进入应用
            lifecycleScope.launch {
                // Because the delay runs in lifecycleScope, it is cancelled if the activity is
                // destroyed during the wait, and prepareNext is then never called.
                delay(1000)
                prepareNext()
            }
        } else {
            // 未同意，显示协议弹框
            showTermsServiceAgreementDialog()
        }
    }

    override fun initListeners() {
        super.initListeners()
    }

    /**
     * 进入下一页
     */
    private fun prepareNext() {
        ActivityUtils.startActivity(ChooseModeActivity::class.java)
        // Finishing the splash removes it from the back stack, so Back from the mode chooser does
        // not return here.
        ActivityUtils.finishActivity(this)
    }

    /**
     * 显示协议弹框
     */
    private fun showTermsServiceAgreementDialog() {
        val fm = supportFragmentManager

        val dialog = ProtocolDialog.newInstance()
        // The agreement is saved before navigating, so later launches skip the dialog and take the
        // delayed path.
        dialog.sureClicks {
            // 保存同意协议状态
            ProtocolUtils.setAgreeProtocol(true)
            // 进入下一页
            prepareNext()
        }
        dialog.cancelClick { // 拒绝协议
            // Refusal closes every activity, leaving the app with no screen.
            ActivityUtils.finishAllActivities()
        }
        // The tag identifies this dialog within the fragment manager.
        dialog.show(fm, ProtocolDialog.TAG)
    }
}

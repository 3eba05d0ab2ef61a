/*
 * Runs the account login screen: the user picks phone or e-mail and password or code login, and
 * LoginViewModel sends the requests. Results come back three ways: LiveData for a sent code and
 * for tips, a flow for a successful login, and channel events for registration, password reset and
 * the WeChat authorization code. A successful login sends LoginSuccessEvent, calls
 * bindCidAndUserRelational and closes the screen. Sending a code starts a countdown that a
 * main-thread Handler drives by reposting a runnable every second.
 */
package com.bravinix.news.component.login

import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.bravinix.news.R
import com.bravinix.news.component.choosemode.ChooseModeActivity
import com.bravinix.news.component.register.RegisterAccountActivity
import com.bravinix.news.component.resetpassword.ResetPasswordActivity
import com.bravinix.news.component.skin.SkinManager
import com.bravinix.news.component.web.WebActivity
import com.bravinix.news.databinding.ActivityLoginAccountBinding
import com.bravinix.news.event.LoginSuccessEvent
import com.bravinix.news.event.RegisterSuccessEvent
import com.bravinix.news.event.ResetPasswordSuccessEvent
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.shortToast
import com.bravinix.news.ext.show
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.util.ProtocolUtils
import com.bravinix.wechattools.WxTools
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import com.tencent.mm.opensdk.modelmsg.SendAuth
import framework.base.activity.BaseVbVmActivity
import kotlinx.coroutines.launch

/**
 * 普通用户登录页：手机号/邮箱，密码或验证码登录，微信登录
 */
class LoginAccountActivity : BaseVbVmActivity<ActivityLoginAccountBinding, LoginViewModel>() {

    companion object {
        /** Tag of the channel event that carries the WeChat authorization code (WXEntryActivity). */
        const val WX_AUTH_CODE = "wx_auth_code"
    }

    /**
     * Set only by switchAccountType. It chooses which input is shown and whether the send-code and
     * login buttons call the phone or the e-mail methods of the view model.
     */
    private var accountType = 0 // 0手机，1邮箱
    /**
     * Flipped by loginChangeType and passed to the view model with every login call. showLoginType
     * reads it to show either the password field or the code row.
     */
    private var loginType = 0 // 0-密码登录，1-验证码登录
    /**
     * Guards the login button against repeated taps. It is set on a tap and cleared 2 seconds
     * later, whatever the request's outcome.
     */
    var isRequest = false
    /**
     * Seconds left before another code may be requested; 0 or less means the send button works
     * again.
     */
    private var codeTimer = 0
    /**
     * Created with the activity on the main thread, so the countdown runnable runs there and may
     * touch views.
     */
    private val timerHandler: Handler = Handler()
    private val timerRunnable: Runnable = object : Runnable {
        override fun run() {
            // Decrements before checking. Started at 60, the immediate first run shows "59S".
            // After 59 more one-second runs codeTimer reaches 0, and the else branch restores the
            // label and background.
            if (--codeTimer > 0) {
                binding.sendCode.setText(codeTimer.toString() + "S")
                binding.sendCode.setBackgroundResource(R.drawable.shape_bg_a0_raduis_5)
                timerHandler.postDelayed(this, 1000)
            } else {
                binding.sendCode.setBackgroundResource(R.drawable.shape_bg_primary_raduis_5)
                binding.sendCode.setText(R.string.send_code)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setTitle(R.string.login)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvTitle.setText(R.string.login)
        updateAgreeImg()
        fillAccount()
        showLoginType()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes a pending countdown tick so the runnable does not touch the binding after the
        // activity is gone.
        timerHandler.removeCallbacks(timerRunnable)
    }

    override fun initData() {
        viewModel.sendCodeSuccess.observe(this) {
            hideLoading()
            // Only a successful send starts the countdown; the 0 delay draws the first tick at
            // once.
            codeTimer = 60
            timerHandler.postDelayed(timerRunnable, 0)
        }
        // Any tip ends the loading state, so a failed send or login does not leave the spinner
        // running.
        viewModel.tip.observe(this) {
            hideLoading()
        }
        // The flow is collected in lifecycleScope, so collection stops when the activity is
        // destroyed.
        lifecycleScope.launch {
            viewModel.loginSuccess.collect {
                hideLoading()
                shortToast(R.string.login_suc)
                viewModel.bindCidAndUserRelational()
                sendEvent(LoginSuccessEvent())
                // Opened from the hub's GPS/WiFi tile: go on to the device list the tile asked
                // for; opened anywhere else (401, upload to cloud, upgrade): back to that screen.
                if (ActivityUtils.getActivityList().getOrNull(1) is ChooseModeActivity) {
                    PreferenceUtil.chooseToInterfaceByLoginType()
                }
                finish()
            }
        }
        // 注册或重置密码成功后回填账号密码
        receiveEvent<RegisterSuccessEvent> {
            // Both success events return to password login, because fillAccount puts the stored
            // password back into the form.
            loginType = 0
            fillAccount()
            showLoginType()
        }
        receiveEvent<ResetPasswordSuccessEvent> {
            loginType = 0
            fillAccount()
            showLoginType()
        }
        // 微信授权码
        receiveEvent<String>(WX_AUTH_CODE) {
            // Loading stays on until the login flow or a tip ends it.
            showLoading()
            viewModel.appLoginByWxAuth(it)
        }
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick {
            finish()
        }
        binding.phoneLogin.setOnClickListener {
            switchAccountType(0)
        }
        binding.emailLogin.setOnClickListener {
            switchAccountType(1)
        }
        binding.loginChangeType.setOnClickListener {
            // Changing mode clears both the code and the password, so text typed for one mode does
            // not carry over to the other.
            loginType = if (loginType == 0) 1 else 0
            binding.code.setText("")
            binding.password.setText("")
            showLoginType()
        }
        binding.sendCode.setOnClickListener {
            // While the countdown runs (codeTimer > 0), taps only show the wait tip and request
            // nothing.
            if (codeTimer <= 0) {
                if (accountType == 0) {
                    viewModel.sendPhoneCode(binding.phone.text.toString().trim())
                } else {
                    viewModel.sendEmailCode(binding.email.text.toString().trim())
                }
            } else {
                R.string.wait_tip.shortToast()
            }
        }
        binding.primary.setOnClickListener {
            if (!checkAgree()) return@setOnClickListener
            if (!isRequest) {
                isRequest = true
                if (accountType == 0) {
                    viewModel.phoneLogin(
                        binding.phone.text.toString().trim(),
                        binding.password.text.toString().trim(),
                        binding.code.text.toString().trim(),
                        loginType
                    )
                } else {
                    viewModel.emailLogin(
                        binding.email.text.toString().trim(),
                        binding.password.text.toString().trim(),
                        binding.code.text.toString().trim(),
                        loginType
                    )
                }
                // The guard is released after a fixed 2 seconds, posted on the root view, not when
                // the response arrives. Taps inside that window are dropped.
                binding.root.postDelayed({ isRequest = false }, 2000)
            }
        }
        binding.wxLogin.setOnClickListener {
            if (!checkAgree()) return@setOnClickListener
            if (!WxTools.isWeChatInstalled()) {
                R.string.weChat_uninstalled.shortToast()
                return@setOnClickListener
            }
            // Asks WeChat for authorization with the user-info scope. The returned code comes back
            // as the WX_AUTH_CODE channel event handled in initData.
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "login"
            WxTools.getWxApi().sendReq(req)
        }
        binding.register.onClick {
            ActivityUtils.startActivity(RegisterAccountActivity::class.java)
        }
        binding.forget.onClick {
            ActivityUtils.startActivity(ResetPasswordActivity::class.java)
        }
        binding.agreeImg.onClick {
            // This shared flag is what checkAgree reads, so it gates both the login button and the
            // WeChat button.
            ProtocolUtils.isAgreeProtocol = !ProtocolUtils.isAgreeProtocol
            updateAgreeImg()
        }
        binding.userXy.onClick {
            // Only the exact language code "zh" gets the Chinese page; every other language gets
            // the English one.
            if (PreferenceUtil.currentLanguage == "zh") {
                WebActivity.start(this, "https://www.vendor.example/smart_pro_user.html", getString(R.string.user_xy_1))
            } else {
                WebActivity.start(this, "https://www.vendor.example/smart_pro_user_en.html", getString(R.string.user_xy_1))
            }
        }
        binding.privacyXy.onClick {
            if (PreferenceUtil.currentLanguage == "zh") {
                WebActivity.start(this, "https://www.vendor.example/smart_pro_privacy.html", getString(R.string.privacy_xy_1))
            } else {
                WebActivity.start(this, "https://www.vendor.example/smart_pro_privacy_en.html", getString(R.string.privacy_xy_1))
            }
        }
    }

    /**
     * Fills the account saved by the last login, registration or reset; an e-mail account opens the
     * e-mail tab.
     */
    private fun fillAccount() {
        val email = PreferenceUtil.getLoginEmail()
        // A non-empty stored e-mail selects the e-mail tab, while null or empty selects phone.
        // Both fields are filled either way, so switching tabs still shows the stored value.
        switchAccountType(if (!email.isNullOrEmpty()) 1 else 0)
        binding.phone.setText(PreferenceUtil.getLoginPhone())
        binding.email.setText(email)
        binding.password.setText(PreferenceUtil.getLoginPwd())
    }

    /**
     * Clears the code on every switch and marks the chosen tab. It shows that tab's input and
     * paints its underline with the skin's primary color, while the other underline takes the page
     * background.
     */
    private fun switchAccountType(type: Int) {
        accountType = type
        binding.code.setText("")
        binding.phoneLogin.isSelected = type == 0
        binding.emailLogin.isSelected = type == 1
        if (type == 0) {
            binding.phone.show()
            binding.email.hide()
            binding.phoneLineBg.setBackgroundColor(SkinManager.getColor(this, R.color.primary))
            binding.emailLineBg.setBackgroundColor(getColor(R.color.page_bg_color))
        } else {
            binding.phone.hide()
            binding.email.show()
            binding.emailLineBg.setBackgroundColor(SkinManager.getColor(this, R.color.primary))
            binding.phoneLineBg.setBackgroundColor(getColor(R.color.page_bg_color))
        }
    }

    /** 密码登录显示密码框，验证码登录显示验证码框 */
    private fun showLoginType() {
        if (loginType == 0) {
            binding.password.show()
            binding.sendCodeContainer.hide()
            binding.loginChangeType.setText(R.string.login_change_type)
        } else {
            binding.password.hide()
            binding.sendCodeContainer.show()
            binding.loginChangeType.setText(R.string.password_login)
        }
    }

    private fun updateAgreeImg() {
        binding.agreeImg.setImageResource(if (ProtocolUtils.isAgreeProtocol) R.drawable.icon_agree else R.drawable.icon_no_agree)
    }

    /**
     * Shows the must-agree toast when the flag is off and returns the flag, so callers can return
     * early.
     */
    private fun checkAgree(): Boolean {
        if (!ProtocolUtils.isAgreeProtocol) {
            R.string.must_agree_agreement.shortToast()
        }
        return ProtocolUtils.isAgreeProtocol
    }
}

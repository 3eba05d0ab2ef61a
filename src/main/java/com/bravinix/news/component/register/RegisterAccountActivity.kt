/*
 * Registers an account by phone or by email, with two tab buttons choosing which address field
 * shows while the password and code fields are shared. Code requests go to RegisterViewModel, and
 * when its sendCodeSuccess emits, a Handler runs a 60-second countdown on the send button,
 * reposting itself each second until it reaches zero. The register button calls the view model
 * method matching loginType. A two-second flag drops repeated taps. onDestroy removes any pending
 * countdown tick.
 */
package com.bravinix.news.component.register

import android.os.Bundle
import android.os.Handler
import com.bravinix.news.R
import com.bravinix.news.component.skin.SkinManager
import com.bravinix.news.databinding.ActivityRegisterAccountBinding
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.show
import com.bravinix.news.ext.shortToast
import framework.base.activity.BaseVbVmActivity

class RegisterAccountActivity :
    BaseVbVmActivity<ActivityRegisterAccountBinding, RegisterViewModel>() {
    /**
     * Chooses the view model calls made by both the send and register buttons; any other value
     * makes both do nothing.
     */
    private var loginType = 0 // 0手机，1邮箱
    /**
     * Set on a register tap and cleared by a task posted two seconds later, so taps in that window
     * are ignored whether or not the request has finished.
     */
    var isRequest = false
    /**
     * Seconds left in the countdown; while above zero, send-code taps only show a wait toast.
     */
    private var codeTimer = 0
    private val timerHandler: Handler = Handler()
    private val timerRunnable: Runnable = object : Runnable {
        override fun run() {
            // Pre-decrement: starting from 60, the first run shows 59S and the last shows 1S, then
            // at 0 the text and background reset and no further tick is posted.
            if (--codeTimer > 0) {
                binding.sendCode.text = codeTimer.toString() + "S"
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
        setTitle(R.string.register)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.phoneLineBg.setBackgroundColor(SkinManager.getColor(this, R.color.primary))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending tick so the runnable cannot touch the binding after the activity is
        // destroyed.
        timerHandler.removeCallbacks(timerRunnable)
    }

    override fun initData() {
        viewModel.sendCodeSuccess.observe(this) {
            hideLoading()
            codeTimer = 60
            timerHandler.postDelayed(timerRunnable, 0)
        }
        // A tip only hides loading, leaving codeTimer at zero so a code can be requested again.
        viewModel.tip.observe(this) {
            hideLoading()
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
                if (loginType == 0) {
                    viewModel.phoneRegister(
                        binding.phone.text.toString().trim(),
                        binding.password.text.toString().trim(),
                        binding.code.text.toString().trim()
                    )
                } else if (loginType == 1) {
                    viewModel.emailRegister(
                        binding.email.text.toString().trim(),
                        binding.password.text.toString().trim(),
                        binding.code.text.toString().trim()
                    )
                }
                // The reset is time based and does not wait for the view model's response.
                binding.root.postDelayed({ isRequest = false }, 2000)
            }
        }

        binding.phoneLogin.setOnClickListener {
            binding.phone.show()
            binding.email.hide()
            loginType = 0
            // Clearing code and password keeps values entered for one address type from being
            // submitted with the other; the countdown keeps running across the switch.
            binding.code.setText("")
            binding.password.setText("")
            binding.phoneLogin.setSelected(true)
            binding.emailLogin.setSelected(false)
            binding.phoneLineBg.setBackgroundColor(SkinManager.getColor(this, R.color.primary))
            binding.emailLineBg.setBackgroundColor(getColor(R.color.page_bg_color))
        }
        binding.emailLogin.setOnClickListener {
            binding.phone.hide()
            binding.email.show()
            loginType = 1
            binding.code.setText("")
            binding.password.setText("")
            binding.phoneLogin.setSelected(false)
            binding.emailLogin.setSelected(true)
            binding.emailLineBg.setBackgroundColor(SkinManager.getColor(this, R.color.primary))
            binding.phoneLineBg.setBackgroundColor(getColor(R.color.page_bg_color))
        }
        binding.sendCode.setOnClickListener {
            if (codeTimer <= 0) {
                if (loginType == 0) {
                    // The address is sent untrimmed here, while registration trims it.
                    viewModel.sendPhoneCode(binding.phone.text.toString())
                } else if (loginType == 1) {
                    viewModel.sendEmailCode(binding.email.text.toString())
                }
            } else {
                R.string.wait_tip.shortToast()
            }
        }
    }
}

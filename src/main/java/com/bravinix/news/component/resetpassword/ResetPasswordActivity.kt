/*
 * Password-reset screen with two modes: the phone and email tabs toggle which identifier field is
 * visible and set loginType. The send-code and confirm buttons then call the matching phone or
 * email method on ResetPasswordVM. The active tab's underline takes the skin's primary colour from
 * SkinManager, and the inactive one takes the page background. The activity only collects input
 * and throttles taps; it does not observe any results here.
 */
package com.bravinix.news.component.resetpassword

import android.os.Bundle
import com.bravinix.news.R
import com.bravinix.news.component.skin.SkinManager
import com.bravinix.news.databinding.ActivityResetPasswordBinding
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.show
import com.bravinix.news.ext.shortToast
import framework.base.activity.BaseVbVmActivity

class ResetPasswordActivity : BaseVbVmActivity<ActivityResetPasswordBinding, ResetPasswordVM>() {
    /**
     * A positive value blocks the send-code button with a wait toast; nothing here changes it from
     * 0.
     */
    private var codeTimer = 0
    /**
     * 0 means phone mode and 1 means email mode; it picks which field is read and which view-model
     * method is called.
     */
    private var loginType = 0
    /**
     * Debounce flag for the confirm button: set on the first tap and cleared 2 seconds later.
     */
    var isRequest = false

    override fun initView(savedInstanceState: Bundle?) {
        binding.phoneLineBg.setBackgroundColor(SkinManager.getColor(this, R.color.primary))
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick {
            finish()
        }
        // Switching tabs clears the code and password, so input typed for one channel is not
        // submitted with the other.
        binding.phoneLogin.setOnClickListener {
            binding.phone.show()
            binding.email.hide()
            loginType = 0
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
            if (0 < codeTimer) {
                R.string.wait_tip.shortToast()
                return@setOnClickListener
            }
            // Any loginType other than 0 or 1 sends nothing.
            when (loginType) {
                0 -> {
                    viewModel.sendPhoneCode(binding.phone.text.toString())
                }

                1 -> {
                    viewModel.sendEmailCode(binding.email.text.toString())
                }
            }
        }
        binding.primary.setOnClickListener {
            if (!isRequest) {
                isRequest = true
                if (0 == loginType) {
                    viewModel.phoneReset(binding.phone.text.toString().trim(), binding.password.text.toString().trim(), binding.code.text.toString().trim())
                } else if (1 == loginType) {
                    viewModel.emailReset(binding.email.text.toString().trim(), binding.password.text.toString().trim(), binding.code.text.toString().trim())
                }
                // The flag is reset on a timer, not when the request finishes, so a second tap
                // within 2000 ms is ignored even if the first call has already failed.
                binding.root.postDelayed({ isRequest = false }, 2000)
            }
        }
    }

    override fun initData() {
    }
}

/*
 * Checks the original, new and confirmed passwords typed on screen, stopping at the first failed
 * check with a toast, in this order: an empty field, a length under six, a new password that
 * differs from its confirmation, then an original that differs from the password held by the
 * real-data model singleton. When every check passes, it broadcasts a change event and closes the
 * screen. The event carries a fixed header followed by the new password's ASCII values.
 */
package com.bravinix.news.component.changepwd

import android.os.Bundle
import com.bravinix.news.databinding.ActivityChangePwdBinding
import com.bravinix.news.entity.bluetooth.model.YCBleDeviceRealDataModel
import com.bravinix.news.event.SendPwdChangedEvent
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.shortToast
import com.drake.channel.sendEvent
import framework.base.activity.BaseVbVmActivity
import rentaza.util.SuperStringUtil

@Suppress("DEPRECATION")
class YCChangePwdActivity : BaseVbVmActivity<ActivityChangePwdBinding, ChangePwdModeViewModel>() {

    companion object {
        const val TAG = "YCChangePwdActivity"
    }


    override fun initView(savedInstanceState: Bundle?) {

    }

    /**
     * 初始化数据
     */
    override fun initData() {
        setTitle(com.bravinix.news.R.string.change_pwd)
    }

    /**
     * 初始化监听器
     */
    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick {
            finish()
        }

        binding.primary.setOnClickListener {
            if (binding.passwordBtn1.text?.isEmpty() == true) {
                shortToast(com.bravinix.news.R.string.please_enter_original_password)
            } else if (binding.passwordBtn2.text?.isEmpty() == true) {
                shortToast(com.bravinix.news.R.string.please_enter_new_password)
            } else if (binding.passwordBtn3.text?.isEmpty() == true) {
                shortToast(com.bravinix.news.R.string.confirm_new_password)
            } else if (binding.passwordBtn1.text.toString().length < 6 || binding.passwordBtn2.text.toString().length < 6 || binding.passwordBtn3.text.toString().length < 6) {
                shortToast(com.bravinix.news.R.string.please_enter_6_digit_password)
            } else if (binding.passwordBtn2.text.toString() != binding.passwordBtn3.text.toString()) {
                shortToast(com.bravinix.news.R.string.not_match_password)
            } else if (binding.passwordBtn1.text.toString() != YCBleDeviceRealDataModel.getInstance().paramSetPassword) {
                shortToast(com.bravinix.news.R.string.old_password_input_error)
            } else {
                // This is a fixed six-entry prefix, and the new password's ASCII values are
                // appended after it in order.
                val params = mutableListOf("D2", "10", "05", "0f", "00", "03")
                params.addAll(SuperStringUtil.stringToAscii(binding.passwordBtn2.text.toString()))
                // The event is sent before finish() so listeners elsewhere receive the parameters.
                // The screen closes without waiting for any reply.
                sendEvent(SendPwdChangedEvent(params))
                finish()
            }
        }
    }

}

/*
 * Lets the user change a device password from three fields: the old password, the new one and its
 * confirmation. The confirm button runs its checks in a fixed order and stops with a toast at the
 * first failure. If the Bluetooth real-data model holds a password, the new password is sent as an
 * ASCII-encoded command in a SendPwdChangedEvent. Otherwise it goes out as a
 * SendNetPwdChangedEvent, and the view model logs the operation. Both success paths close the
 * screen.
 */
package com.bravinix.news.component.changepwd

import android.os.Bundle

import com.bravinix.news.R
import com.bravinix.news.databinding.ActivityChangePwdBinding
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel
import com.bravinix.news.event.SendNetPwdChangedEvent
import com.bravinix.news.event.SendPwdChangedEvent
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.shortToast
import com.drake.channel.sendEvent

import framework.base.activity.BaseVbVmActivity

import rentaza.util.SuperStringUtil

class ChangePwdActivity :
    BaseVbVmActivity<ActivityChangePwdBinding, ChangePwdModeViewModel>() {

    override fun initData() {
        setTitle(R.string.change_pwd)
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    companion object {
        const val TAG = "ChangePwdActivity"
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick {
            finish()
        }
        binding.primary.setOnClickListener {
            // A null text passes these empty checks, but its toString() is "null", which has four
            // characters, so the length checks below still reject it.
            if (binding.passwordBtn1.text?.isEmpty() == true) {
                shortToast(R.string.please_enter_original_password)
                return@setOnClickListener
            }
            if (binding.passwordBtn2.text?.isEmpty() == true) {
                shortToast(R.string.please_enter_new_password)
                return@setOnClickListener
            }
            if (binding.passwordBtn3.text?.isEmpty() == true) {
                shortToast(R.string.confirm_new_password)
                return@setOnClickListener
            }
            // The length check sets a minimum, not an exact count, so an entry of 6 or 10
            // characters passes.
            if (binding.passwordBtn1.text.toString().length < 6){
                shortToast(R.string.please_enter_6_digit_password)
                return@setOnClickListener
            }
            if (binding.passwordBtn2.text.toString().length < 6){
                shortToast(R.string.please_enter_6_digit_password)
                return@setOnClickListener
            }
            if (binding.passwordBtn3.text.toString().length < 6){
                shortToast(R.string.please_enter_6_digit_password)
                return@setOnClickListener
            }
            if (binding.passwordBtn2.text.toString() != binding.passwordBtn3.text.toString()) {
                shortToast(R.string.not_match_password)
                return@setOnClickListener
            }
            // A non-null Bluetooth password selects the Bluetooth path even when the network model
            // also holds data.
            if (DLBleDeviceRealDataModel.instance.paramSetPassword != null) {
                if (binding.passwordBtn1.text.toString() != DLBleDeviceRealDataModel.instance.paramSetPassword) {
                    shortToast(R.string.old_password_input_error)
                    return@setOnClickListener
                }
                // Fixed leading fields of the command, followed by one entry for each character of
                // the new password, as returned by stringToAscii.
                val list: MutableList<String> = mutableListOf("81", "10", "01", "26", "00", "03")
                list.addAll(SuperStringUtil.stringToAscii(binding.passwordBtn2.text.toString()))
                sendEvent(SendPwdChangedEvent(list))
                // The same event is sent again 300 ms later, and finish() is called straight away
                // without waiting for the repeat.
                binding.root.postDelayed({
                    sendEvent(SendPwdChangedEvent(list))
                }, 300)
                finish()
            } else {
                // Both !! operators throw if the network model or its password is null, so this
                // path needs that data to be loaded.
                if (binding.passwordBtn1.text.toString() != DLNetDeviceRealDataModel.instance.realDataModel!!.paramSetPassword!!) {
                    shortToast(R.string.old_password_input_error)
                    return@setOnClickListener
                }
                // The new password is sent reversed; for example, "123456" goes out as "654321".
                sendEvent(SendNetPwdChangedEvent(binding.passwordBtn2.text.toString().reversed()))
                // The log records only asterisks of the same length, so "123456" is stored as
                // "******".
                viewModel.btOperationLog(
                    getString(R.string.change_device_name),
                    "*".repeat(binding.passwordBtn2.text.toString().length)
                )
                finish()
            }
        }
    }
}

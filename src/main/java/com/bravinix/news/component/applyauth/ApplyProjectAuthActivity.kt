/*
 * Lets a signed-in user apply for project (engineering) mode. It prefills the account field with
 * the stored login phone, or else the stored email, and requests a verification code to that
 * channel through the view model. The primary button calls checkTips with the account and code,
 * then opens an input dialog whose text is sent with them to applyEngineeringMode. The codeTimer
 * field, written by the send-success observer and read by the send button, blocks new code
 * requests for sixty seconds.
 */
package com.bravinix.news.component.applyauth

import android.os.Bundle
import android.os.CountDownTimer
import com.bravinix.news.R
import com.bravinix.news.databinding.ActivityApplyProjectAuthBinding
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.shortToast
import com.bravinix.news.util.PreferenceUtil
import framework.base.activity.BaseVbVmActivity
import rentaza.dialog.SuperDialog

class ApplyProjectAuthActivity:BaseVbVmActivity<ActivityApplyProjectAuthBinding,ApplyProjectAuthModeViewModel>() {

    /**
     * Seconds left before another code may be requested; zero or less means sending is allowed.
     */
    private var codeTimer = 0

    companion object {
        const val TAG = "ApplyProjectAuthActivity"
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        setTitle(R.string.project_mode_setting_auth)
        // Once a code was sent, further send requests are refused while the timer is positive
        viewModel.sendCodeSuccess.observe(this){
            // Set before the timer starts so that a tap right after success is already refused.
            codeTimer = 60
            object : CountDownTimer(60_000L, 1_000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates, so 59_400 ms left gives 59.
                    codeTimer = (millisUntilFinished / 1000).toInt()
                }

                override fun onFinish() {
                    codeTimer = 0
                }
            }.start()
        }
        // Phone takes priority over email, the same order the send button uses to pick the
        // channel.
        if( PreferenceUtil.getLoginPhone() !=null && PreferenceUtil.getLoginPhone() !!.isNotEmpty()){

            val account = PreferenceUtil.getLoginPhone()
            binding.account.setText(account)

            System.out.println("账号11："+account)
        }else{
            if(PreferenceUtil.getLoginEmail() !=null && PreferenceUtil.getLoginEmail() !!.isNotEmpty()){
                val account = PreferenceUtil.getLoginEmail()
                binding.account.setText(account)

                System.out.println("账号22："+account)
            }else{
                System.out.println("账号：空")
            }

        }
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick {
            finish()
        }
        binding.sendCode.setOnClickListener{
            if(codeTimer <=0){
                if( PreferenceUtil.getLoginPhone() !=null && PreferenceUtil.getLoginPhone() !!.isNotEmpty()) {

                    // Sends the field's current text; the stored preference only decides between
                    // phone and email.
                    viewModel.sendPhoneCode(binding.account.text.toString())

                 } else if(PreferenceUtil.getLoginEmail() !=null && PreferenceUtil.getLoginEmail() !!.isNotEmpty()){
                     viewModel.sendEmailCode(binding.account.text.toString())

                 } else {
                     // With neither stored, nothing is sent and the timer is not started.
                     R.string.please_enter_phone_or_email.shortToast()
                 }
            }else{
                R.string.wait_tip.shortToast()
            }


        }


        binding.primary.setOnClickListener {

            viewModel.checkTips(binding.account.text.toString(),binding.code.text.toString())

            val dialog = SuperDialog.newInstance(supportFragmentManager, "")
            dialog.setTitleRes(R.string.friend_tips).setMessageRes(R.string.project_model_auth_tips)
                .titleInputConfirmStyle()
                .setOnClickListener {
                    // Read when the dialog button is pressed, not when the dialog is built.
                    val inputViewText = dialog.inputViewText
                    viewModel.applyEngineeringMode(binding.account.text.toString(),binding.code.text.toString(),inputViewText)
                 }
                .show()
        }
    }
}

/*
 * Opens a device renewal screen, where start launches it with the serial number in an intent extra
 * and initData asks RenewVM for renewal plans with argument 2.
 */
package com.bravinix.news.component.renew

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bravinix.news.databinding.ActivityRenewBinding
import com.bravinix.news.ext.onClick
import framework.base.activity.BaseVbVmActivity

class RenewActivity : BaseVbVmActivity<ActivityRenewBinding,RenewVM>() {


    companion object{
        fun start(activity: Activity,deviceSn:String){
            val intent = Intent(activity,RenewActivity::class.java)
            // The key "deviceSn" must match whatever code reads this extra.
            intent.putExtra("deviceSn",deviceSn)
            activity.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        super.initData()
        viewModel.getRenewalPlan(2)
    }

    override fun initListeners() {
        binding.btnBack.onClick {
            finish()
        }
    }
}

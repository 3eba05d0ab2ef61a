/*
 * Binds each IOTDeviceModel into a device row of a list. bindData fills in the nickname or a
 * placeholder, chooses which share and unbind buttons appear from the login type and whether the
 * current user owns the device, and styles the enter button by online status.
 */
package com.bravinix.news.component.netdevice

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bravinix.news.R
import com.bravinix.news.databinding.ItemNetDeviceBinding
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.show
import com.bravinix.news.util.PreferenceUtil

class IOTDeviceAdapter(var viewModel: IOTDeviceViewModel) :
    BaseQuickAdapter<IOTDeviceModel, IOTDeviceAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int, data: IOTDeviceModel?) {
        // Items are assumed non-null, so a null entry throws here.
        holder.bindData(data!!, position)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = ItemNetDeviceBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(inflate)
    }

    inner class ViewHolder(val binding: ItemNetDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(data: IOTDeviceModel, position: Int) {
            // A null or empty nickname hides the nickname label and shows the not-set text
            // instead.
            if (data.nickName?.isNotEmpty() == true) {
                binding.plateName.show()
                binding.plate.text = data.nickName
            } else {
                binding.plateName.hide()
                binding.plate.setText(R.string.nick_name_not_set)
            }

            // For an operations login, both actions are hidden whoever owns the device.
            if (PreferenceUtil.loginType == PreferenceUtil.LoginType.OPERATIONS) {
                binding.btnShare.hide()
                binding.unbinding.hide()
            }else{
                val userId = PreferenceUtil.userId
                val deviceUserId = data.userId
                // Only the device's owner can share. For example, logged-in user 5 viewing a
                // device with userId 7 sees unbind but no share.
                if (deviceUserId == null || userId != deviceUserId) {
                    binding.btnShare.hide()
                    binding.unbinding.show()
                } else {
                    binding.btnShare.show()
                    binding.unbinding.show()
                }
            }

            binding.terminalNo.text = data.deviceSn
            // Only "1" counts as online, and any other status, including null, shows the offline
            // text and background.
            if (data.deviceStatus == "1") {
                binding.enter.setText(R.string.enter)
                binding.enter.setBackgroundResource(R.drawable.selector_ble_type_bg_selected)
            }else{
                binding.enter.setText(R.string.offline)
                binding.enter.setBackgroundResource(R.drawable.selector_ble_type_bg_normal)
            }
        }
    }
}

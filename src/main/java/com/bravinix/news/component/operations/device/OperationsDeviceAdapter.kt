/*
 * Binds each device to a row showing its nickname, serial number and an enter button whose label
 * and background follow deviceStatus. The ViewHolder inflates its own layout, and the activity
 * registers the click handling for the enter button.
 */
package com.bravinix.news.component.operations.device

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bravinix.news.R
import com.bravinix.news.databinding.ItemOperationsDeviceBinding

/**
 * 运维设备列表适配器
 */
class OperationsDeviceAdapter : BaseQuickAdapter<OperationsDeviceModel, OperationsDeviceAdapter.ViewHolder>() {

    /**
     * The default binding argument inflates the item layout against the parent without attaching
     * it, so onCreateViewHolder only passes the parent.
     */
    class ViewHolder(parent: ViewGroup, val binding: ItemOperationsDeviceBinding = ItemOperationsDeviceBinding
        .inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Reads the model through getItem(position) rather than the item parameter; if that returns
     * null, the row keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: OperationsDeviceModel?) {
        val bean=getItem(position)
        bean?.let {
            holder.binding.run {
                // 绑定车牌号和终端号
                plate.text = if (bean.nickName.isNullOrEmpty()) "昵称未设置" else bean.nickName
                terminalNo.text = bean.deviceSn
                // 绑定按钮文字和背景颜色
                if (bean.deviceStatus=="1") {
                    enter.setText(R.string.enter)
                    enter.setBackgroundResource(R.drawable.selector_ble_type_bg_selected)
                }else if (bean.deviceStatus=="2") {
                    enter.setText(R.string.offline)
                    enter.setBackgroundResource(R.drawable.selector_ble_type_bg_normal)
                }else{
                    enter.setText(R.string.not_activated)
                    enter.setBackgroundResource(R.drawable.selector_ble_type_bg_normal)
                }

            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }
}

/*
 * Renders the device's setting values and turns each edit into an outgoing frame for the host
 * activity to send. Values come first from the YCBleDeviceRealDataModel singleton and then from
 * every YCSettingDataChangedEvent, and showData repaints every field from whichever model it gets.
 * Edit buttons open a number prompt (inputValue), a pick list or a confirm dialog, and the chosen
 * value goes to writeRegister, which posts a SendDataChangedEvent. Nothing here reads the device's
 * reply, so the screen only changes when a new settings event arrives. The BLE name builds its own
 * multi-register frame, and the firmware upgrade calls straight into the host activity.
 */
package com.bravinix.news.component.ycdevicedetail.component

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bravinix.news.R
import com.bravinix.news.component.changepwd.YCChangePwdActivity
import com.bravinix.news.component.ycdevicedetail.YCBleDeviceDetailActivity
import com.bravinix.news.databinding.FragmentYcSettingBinding
import com.bravinix.news.entity.bluetooth.model.YCBleDeviceRealDataModel
import com.bravinix.news.event.SendDataChangedEvent
import com.bravinix.news.event.YCSettingDataChangedEvent
import com.bravinix.news.ext.shortToast
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import framework.base.fragment.BaseVbVmFragment
import rentaza.dialog.SuperDialog
import rentaza.util.SuperStringUtil

/**
 * 充电球设置页：显示设备回复的设置参数(YCSettingDataChangedEvent)，修改后以 SendDataChangedEvent
 * 交给 YCBleDeviceDetailActivity 写给设备(D2 06 05 xx 单寄存器写，名称用 D2 10 多寄存器写)。
 */
class YCSettingFragment : BaseVbVmFragment<FragmentYcSettingBinding, YCSettingModeViewModel>() {

    // 电池类型码与名称，顺序即选择列表的顺序
    private val batteryTypes = listOf(
        170 to R.string.phosphate_lithium,
        85 to R.string.ternary_lithium,
        187 to R.string.titanate_lithium,
        102 to R.string.sodium_ion,
        119 to R.string.lead_acid
    )

    /**
     * Left empty: views are filled in initData and wired in initListeners.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
    }

    /**
     * Paints the current snapshot at once so the screen is not blank before the first event, then
     * repaints with the model carried by each later YCSettingDataChangedEvent.
     */
    override fun initData() {
        showData(YCBleDeviceRealDataModel.getInstance())
        receiveEvent<YCSettingDataChangedEvent> {
            showData(it.realData)
        }
    }

    /**
     * Null text fields and unknown codes show "--", and batteryNum is printed as it is. The blind
     * charge time is not part of the model: it is read from the host YCBleDeviceDetailActivity's
     * viewModel and shows 0 when the host is another activity or the value is null.
     */
    private fun showData(data: YCBleDeviceRealDataModel) {
        binding.maxChargingVoltage.text = data.maxVoltage ?: "--"
        binding.maxChargingCurrent.text = data.maxCurrent ?: "--"
        binding.batteryNum.text = data.batteryNum.toString()
        // Looks the code up in batteryTypes, so 85 shows ternary_lithium; a code not in the list,
        // such as 0, falls through to "--".
        binding.batteryType.text = batteryTypes.firstOrNull { it.first == data.batteryType }
            ?.let { getString(it.second) } ?: "--"
        // 1 and 255 are the same on and off codes that the low-temperature pick list writes, so a
        // written value reads back the same way.
        binding.lowCurrentLimitCharging.text = when (data.lowTemperatureCurrentLimitSwitch) {
            1 -> getString(R.string.open)
            255 -> getString(R.string.close)
            else -> "--"
        }
        binding.bleNameReset.text = data.bleName ?: "--"
        binding.blindChargeTime.text = ((requireActivity() as? YCBleDeviceDetailActivity)?.viewModel?.blindChargeTime ?: 0).toString()
        binding.softwareUpdateVerison.text = data.softwareVersion ?: "--"
    }

    override fun initListeners() {
        super.initListeners()
        // The typed volts are scaled by 10 and truncated: 12.5 becomes 125 and is written as bytes
        // 00 7d to register 0x0520, and 12.57 also becomes 125.
        binding.maxChargingVoltageBtn.setOnClickListener {
            // 输入单位 V，写入 0.1V
            inputValue(R.string.max_charging_voltage) { writeRegister("20", (it * 10).toInt()) }
        }
        binding.maxChargingCurrentBtn.setOnClickListener {
            // 输入单位 A，写入 0.1A
            inputValue(R.string.max_charging_current) { writeRegister("21", (it * 10).toInt()) }
        }
        // The pick list is built from batteryTypes in the same order, so the tapped index selects
        // the code to write; reordering the list changes both together.
        binding.batteryTypeBtn.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.yc_battery_type)
                .setItems(batteryTypes.map { getString(it.second) }.toTypedArray()) { _, which ->
                    writeRegister("22", batteryTypes[which].first)
                }
                .show()
        }
        binding.batteryNumBtn.setOnClickListener {
            // toInt truncates, so 16.7 is written as 16; inputValue has already refused negatives
            // and non-numbers.
            inputValue(R.string.yc_battery_num) { writeRegister("23", it.toInt()) }
        }
        binding.lowCurrentLimitChargingBtn.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.low_current_limit_charging)
                .setItems(arrayOf(getString(R.string.open), getString(R.string.close))) { _, which ->
                    writeRegister("24", if (which == 0) 1 else 255)
                }
                .show()
        }
        binding.blindChargeTimeBtn.setOnClickListener {
            // The new time goes to register 0x0525, but the field that shows it is filled from the
            // host's viewModel, not from the device model.
            inputValue(R.string.please_enter) { writeRegister("25", it.toInt()) }
        }
        binding.restoreFactorySettings.setOnClickListener {
            // Register 0x0526 gets 1 only after the user confirms the dialog.
            SuperDialog.newInstance(requireActivity().supportFragmentManager)
                .setTitleRes(R.string.friend_tips)
                .setMessageRes(R.string.restore_factory_settings)
                .setOnClickListener { writeRegister("26", 1) }
                .show()
        }
        binding.bleNameResetBtn.setOnClickListener {
            val dialog = SuperDialog.newInstance(requireActivity().supportFragmentManager, "")
            dialog.setTitleRes(R.string.friend_tips)
                .setMessageRes(R.string.input_ble_name)
                .titleInputConfirmStyle()
                .setOnClickListener {
                    val name = dialog.inputViewText
                    // Sixteen characters fill the 8 two-byte registers of the frame; the prompt
                    // text is reused as the error toast.
                    if (name.isEmpty() || name.length > 16) {
                        R.string.input_ble_name.shortToast()
                        return@setOnClickListener
                    }
                    // 8 个寄存器，不足 16 字节补 0
                    val ascii = SuperStringUtil.stringToAscii(name).toMutableList()
                    // Pads to 16 byte strings, so a 5-letter name gets 11 "00" entries and the
                    // frame carries the 0x10 bytes its header announces.
                    while (ascii.size < 16) ascii.add("00")
                    // Header: function 10, start register 0x0527, register count 0x0008 and byte
                    // count 0x10, followed by the padded name bytes.
                    sendEvent(SendDataChangedEvent(listOf("D2", "10", "05", "27", "00", "08", "10") + ascii, true))
                }
                .show()
        }
        binding.changePwd.setOnClickListener {
            startActivity(Intent(requireContext(), YCChangePwdActivity::class.java))
        }
        binding.softwareUpdateVerisonBtn.setOnClickListener {
            val dialog = SuperDialog.newInstance(requireActivity().supportFragmentManager, "")
            dialog.setTitleRes(R.string.friend_tips)
                .setMessageRes(R.string.enter_ble_code)
                .titleInputConfirmStyle()
                .setOnClickListener {
                    // An empty code is refused; otherwise the hard cast needs the host to be
                    // YCBleDeviceDetailActivity, which runs the upgrade itself.
                    val code = dialog.inputViewText
                    if (code.isEmpty()) {
                        R.string.enter_ble_code.shortToast()
                        return@setOnClickListener
                    }
                    (requireActivity() as YCBleDeviceDetailActivity).upgradeFirmware(code)
                }
                .show()
        }
    }

    /**
     * 输入一个数值，确认后交给 action
     */
    private fun inputValue(titleRes: Int, action: (Double) -> Unit) {
        // Zero is accepted, but negative or non-numeric text brings a toast and returns without
        // calling action, so callers only get values of 0 or more.
        val dialog = SuperDialog.newInstance(requireActivity().supportFragmentManager, "")
        dialog.setTitleRes(R.string.friend_tips)
            .setMessageRes(titleRes)
            .titleInputConfirmStyle()
            .setOnClickListener {
                val value = dialog.inputViewText.toDoubleOrNull()
                if (value == null || value < 0) {
                    R.string.please_enter.shortToast()
                    return@setOnClickListener
                }
                action(value)
            }
            .show()
    }

    // 写单个设置寄存器 0x05xx
    private fun writeRegister(register: String, value: Int) {
        // Keeps the low 16 bits, left-pads to four lowercase hex digits, and splits them into high
        // and low byte; 70000 wraps to 0x1170 and is sent as 11 70.
        val hex = Integer.toHexString(value and 0xFFFF).padStart(4, '0')
        // Frame: function 06, register high byte 05 with the given low byte, then the value's two
        // bytes.
        sendEvent(SendDataChangedEvent(listOf("D2", "06", "05", register, hex.substring(0, 2), hex.substring(2, 4)), true))
    }

    companion object {
        /**
         * Attaches an empty argument bundle; nothing in this fragment reads it.
         */
        fun newInstance(): YCSettingFragment {
            val args = Bundle()
            val fragment = YCSettingFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Shows and edits a battery device's current thresholds: charge and discharge overcurrent alarm
 * and protection, the extended level 3 values, and charge current calibration. The device is
 * reached either over Bluetooth or as a network device identified by the "id" argument. initData
 * picks the mode once. Bluetooth values arrive through SettingDataChangedEvent, while network
 * values are read from the DLNetDeviceRealDataModel singleton and reloaded on each
 * NetDeviceRealDataChangedEvent. Every edit button first stores an action code, a title and the
 * current text in three shared fields, then calls actionAlert. On confirm, actionAlert converts
 * the entered amps to a raw value around 30000 and either sends hex byte frames through
 * SendDataChangedEvent or calls viewModel.iotWriteRegisters with register names.
 */
package com.bravinix.news.component.electricsetting

import android.os.Bundle
import android.view.View
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.databinding.FragmentElectricSettingBinding
import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel
import com.bravinix.news.event.NetDeviceRealDataChangedEvent
import com.bravinix.news.event.SendDataChangedEvent
import com.bravinix.news.event.SettingDataChangedEvent
import com.bravinix.news.event.SettingHideAlertEvent
import com.bravinix.news.event.SettingShowAlertEvent
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.show
import com.bravinix.news.ext.shortToast
import com.bravinix.news.util.StringUtils
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import framework.base.fragment.BaseVbVmFragment
import rentaza.dialog.SuperDialog

class ElectricSettingFragment : BaseVbVmFragment<FragmentElectricSettingBinding, ElectricSettingModeViewModel>() {

    companion object {
        const val TAG = "ControlSettingFragment"
    }

    /**
     * Action code of the last clicked button (242, 320, 321, 323, 325, 326 or 328). The confirm
     * handler reads it to pick an encoding branch, and the generic Bluetooth frame also writes it
     * as the register address.
     */
    private var actionType = 0
    /**
     * String resource used both as the dialog title and as the toast shown when the input is left
     * empty.
     */
    private var actionTitleId = 0
    /**
     * Text currently shown for the chosen field, with "A" removed, used to prefill the dialog's
     * input.
     */
    private var actionValue = ""

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The flag is checked only once, when the view is set up, so changing it later has no
        // effect until the view is created again.
        if (AppContext.instance.isOpenProjectMode) {
            binding.projectMode.show()
        } else {
            binding.projectMode.hide()
        }
    }

    override fun initData() {
        // A null terminal number selects the Bluetooth path. viewModel.init runs first because the
        // confirm handler later branches on viewModel.terminalNo.
        val terminalNo = arguments?.getString("id")
        viewModel.init(terminalNo)
        if (terminalNo == null) { // 蓝牙
            receiveEvent<SettingDataChangedEvent> {
                binding.run {
                    // The charge thresholds are turned into text and any minus sign is removed, so
                    // a negative value displays as its magnitude (-5.0 shows as 5.0). The
                    // discharge fields are assigned as they are.
                    chargingCurrentHighOneAlarm.text =
                        it.realData.chargingCurrentHighOneAlarm.toString().replace("-", "")
                    chargingCurrentHighTwoAlarm.text =
                        it.realData.chargingCurrentHighTwoAlarm.toString().replace("-", "")
                    fdCurrentHighOneAlarm.text = it.realData.fdCurrentHighOneAlarm
                    fdCurrentHighTwoAlarm.text = it.realData.fdCurrentHighTwoAlarm
                    chargingCurrentHighThreeAlarm.text =
                        it.realData.chargingCurrentHighThreeAlarm.toString().replace("-", "")
                    fdCurrentHighThreeAlarm.text = it.realData.fdCurrentHighThreeAlarm
                    currentCalibration.text = it.realData.currentCalibration
                }
            }
        } else { // 网络设备
            // Loads once right away so the fields are filled before the first change event
            // arrives. Each later event reloads the whole set.
            loadNetData()
            receiveEvent<NetDeviceRealDataChangedEvent> {
                loadNetData()
            }
        }
    }

    private fun loadNetData() {
        // The !! throws if no network snapshot has been stored yet.
        val model = DLNetDeviceRealDataModel.getInstance().realDataModel!!
        binding.run {
            // Only four fields are filled on this path. The level 3 and calibration labels keep
            // whatever text they already had.
            chargingCurrentHighOneAlarm.text =
                model.chargingCurrentHighOneAlarm.toString().replace("-", "")
            chargingCurrentHighTwoAlarm.text =
                model.chargingCurrentHighTwoAlarm.toString().replace("-", "")
            fdCurrentHighOneAlarm.text = model.fdCurrentHighOneAlarm
            fdCurrentHighTwoAlarm.text = model.fdCurrentHighTwoAlarm

        }
    }

    override fun initListeners() {
        super.initListeners()
        // 充电电流告警
        binding.chargingCurrentHighOneAlarmBtn.setOnClickListener {
            actionType = 320
            actionTitleId = R.string.charging_overcurrent_warn
            actionValue = binding.chargingCurrentHighOneAlarm.text.toString().replace("A", "")
            actionAlert()
        }
        // 充电电流保护
        binding.chargingCurrentHighTwoAlarmBtn.setOnClickListener {
            actionType = 321
            actionTitleId = R.string.charging_overcurrent_protection
            actionValue = binding.chargingCurrentHighTwoAlarm.text.toString().replace("A", "")
            actionAlert()
        }
        // 放电电流告警
        binding.fdCurrentHighOneAlarmBtn.setOnClickListener {
            actionType = 325
            actionTitleId = R.string.discharge_overcurrent_warn
            actionValue = binding.fdCurrentHighOneAlarm.text.toString().replace("A", "")
            actionAlert()
        }
        // 放电电流保护
        binding.fdCurrentHighTwoAlarmBtn.setOnClickListener {
            actionType = 326
            actionTitleId = R.string.discharge_overcurrent_protection
            actionValue = binding.fdCurrentHighTwoAlarm.text.toString().replace("A", "")
            actionAlert()
        }
        // 扩展充电电流保护
        binding.chargingCurrentHighThreeAlarmBtn.setOnClickListener {
            actionType = 323
            actionTitleId = R.string.charging_overcurrent_protection_3
            actionValue = binding.chargingCurrentHighThreeAlarm.text.toString().replace("A", "")
            actionAlert()
        }
        // 扩展放电电流保护
        binding.fdCurrentHighThreeAlarmBtn.setOnClickListener {
            actionType = 328
            actionTitleId = R.string.discharge_overcurrent_protection_3
            actionValue = binding.fdCurrentHighThreeAlarm.text.toString().replace("A", "")
            actionAlert()
        }
        // 充电校准
        binding.currentCalibrationBtn.setOnClickListener {
            actionType = 242
            actionTitleId = R.string.charge_current_calibration
            actionValue = binding.currentCalibration.text.toString().replace("A", "")
            actionAlert()
        }
    }

    /**
     * 告警弹窗
     */
    private fun actionAlert() {
        // linkageSetting stays true while the dialog is open. Cancel clears it at once, but
        // confirm clears it only after 1000 ms.
        SettingShowAlertEvent().sendEvent()
        AppContext.instance.linkageSetting = true
        val dialog = SuperDialog.newInstance(requireActivity().supportFragmentManager, actionValue)
        dialog.setTitleRes(actionTitleId)
            .titleInputConfirmStyle()
            .setOnCancelClickListener({
                SettingHideAlertEvent().sendEvent()
                AppContext.instance.linkageSetting = false
            }, 0)
            .setOnClickListener {
                SettingHideAlertEvent().sendEvent()
                // The hide event fires immediately, yet the flag stays set for one more second.
                // That window covers the 400/800 ms Bluetooth frames and the 500 ms network batch
                // scheduled below.
                binding.root.postDelayed({
                    AppContext.instance.linkageSetting = false
                }, 1000)
                try {
                    if (dialog.inputViewText.isEmpty()) {
                        // shortToast is called on the title resource id, and nothing is sent.
                        actionTitleId.shortToast()
                        return@setOnClickListener
                    }
                    if (viewModel.terminalNo == null) {
                        // Calibration ignores the typed number and always sends the same fixed
                        // frame.
                        if (actionType == 242) {
                            SendDataChangedEvent(listOf("81", "10", "00", "F2", "00", "02", "00", "02")).sendEvent()
                            return@setOnClickListener
                        }
                        // 特殊处理充电电流 放电电流
                        var value = dialog.inputViewText.toDouble().getOriginToValue(10, 30000) // 显示值 = (原始值-30000)X0.1
                        if (actionType == 320
                            || actionType == 321
                            || actionType == 323) {
                            value = dialog.inputViewText.toDouble().getOriginToValue(-10, 30000)
                        }

                        // 充电电流保护需要单独处理
                        if (actionType == 321) {
                            var data01 = mutableListOf("81", "06", "03", "31")
                            var data02 = mutableListOf("81", "10", "01", "40", "00", "02")
                            var data03 = mutableListOf("81", "06", "01", "43")
                            // 对应单位 0.1A
                            val threeOfCurrent = (30000-value)*4/3 // 对应单位 0.1A

                            // 需要恢复成的值 = 30000-((30000-a)X4)/5
                            val timesTwo = (30000-value)*4/5
                            val timesTwoRecoveredValueForOf = 30000-timesTwo

                            // 倍流3需要恢复成的值  上限倍流3电流
                            val timesTwoRecoveredValueForOfTimesThree = 30000-threeOfCurrent
                            // %04x gives exactly four hex digits only for 0 to 65535. The
                            // formatted value goes to StringUtils.splitStringEveryTwo, and that
                            // result is appended after the header strings.
                            data01.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", 30020-timesTwo))!!)
                            SendDataChangedEvent(data01).sendEvent()
                            // 倍流2 电流 上限保护值
                            data02.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", timesTwoRecoveredValueForOf))!!)
                            data02.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", value))!!)
                            // The postDelayed offsets fix the send order as data01, then data02,
                            // then data03.
                            binding.root.postDelayed({
                                SendDataChangedEvent(data02).sendEvent()
                            }, 400)
                            // 倍流3 上限倍流3电流
                            data03.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", timesTwoRecoveredValueForOfTimesThree))!!)
                            binding.root.postDelayed({
                                SendDataChangedEvent(data03).sendEvent()
                            }, 800)
                            return@setOnClickListener
                        }

                        // 放电电流保护需要单独处理
                        if (actionType == 326) {
                            var data01 = mutableListOf("81", "06", "03", "32")
                            var data02 = mutableListOf("81", "10", "01", "45", "00", "02")
                            var data03 = mutableListOf("81", "06", "01", "48")
                            // 对应单位 0.1A
                            val threeOfCurrent = (value-30000)*4/3 // 对应单位 0.1A

                            // 需要恢复成的值 = 30000+((a-30000)X4)/5
                            val timesTwo = (value-30000)*4/5
                            val timesTwoRecoveredValueForOf = 30000+timesTwo

                            // 倍流3需要恢复成的值  上限倍流3电流
                            val timesTwoRecoveredValueForOfTimesThree = 30000+threeOfCurrent
                            data01.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", timesTwo+29980))!!)
                            SendDataChangedEvent(data01).sendEvent()
                            // 倍流2 电流 上限保护值
                            data02.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", timesTwoRecoveredValueForOf))!!)
                            data02.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", value))!!)
                            binding.root.postDelayed({
                                SendDataChangedEvent(data02).sendEvent()
                            }, 400)
                            // 倍流3 上限倍流3电流
                            data03.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", timesTwoRecoveredValueForOfTimesThree))!!)
                            binding.root.postDelayed({
                                SendDataChangedEvent(data03).sendEvent()
                            }, 800)
                            return@setOnClickListener
                        }

                        // Generic frame: "81", "06", then the action code and the value, each as
                        // four hex digits. Code 325 with 5.0 A gives 0145 and 7562 (30050). Codes
                        // 320, 323, 325 and 328 end up here.
                        val data = mutableListOf("81", "06")
                        data.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", actionType) + String.format("%04x", value))!!)
                        SendDataChangedEvent(data).sendEvent()
                    } else {
                        // The value is not used. Only the !! check remains, and it throws into the
                        // catch when no snapshot exists.
                        DLNetDeviceRealDataModel.getInstance().realDataModel!!
                        // 特殊处理充电电流 放电电流
                        if (actionType == 320) {
                            // The charge alarm is written as a single named register holding the
                            // raw value, for example 6.0 A becomes 29940.
                            val value = dialog.inputViewText.toDouble().getOriginToValue(-10, 30000) // 显示值 = (30000-原始值)X0.1
                            viewModel.iotWriteRegisters(listOf("charge_current_high_level1_alarm", value.toString()))
                            return@setOnClickListener
                        }

                        // 充电电流保护需要单独处理
                        if (actionType == 321) {
                            val value = dialog.inputViewText.toDouble().getOriginToValue(-10, 30000) // 显示值 = (30000-原始值)X0.1
                            val threeOfCurrent = (30000-value)*4/3 // 对应单位 0.1A

                            // 倍流恢复值 = 30000-((30000-a)X4)/5
                            val oneTwoValue = 30000-((30000-value)*4/5)

                            // 倍流三 直接恢复
                            val threeOfRecoveredValue = 30000-threeOfCurrent

                            // The entered raw value goes first to the level one recovery register.
                            // After 500 ms, one batch writes two registers starting at the level1
                            // alarm (oneTwoValue, value) and one register at level3. For 6.0 A
                            // that is [29952, 29940] and [29920].
                            viewModel.iotWriteRegisters(listOf("charging_current_high_level_one_alert_recovery_value", value.toString()))

                            binding.root.postDelayed({
                                viewModel.iotWriteRegisters(
                                    listOf(
                                        mapOf(
                                            "registerAddressStart" to "charge_current_high_level1_alarm",
                                            "addressLength" to "2",
                                            "registerValues" to listOf(oneTwoValue, value),
                                        ),
                                        mapOf(
                                            "registerAddressStart" to "charge_current_high_level3_alarm",
                                            "addressLength" to "1",
                                            "registerValues" to listOf(threeOfRecoveredValue),
                                        ),
                                    )
                                )
                            }, 500)
                            return@setOnClickListener
                        }

                        // 放电电流告警
                        if (actionType == 325) {
                            // The discharge alarm uses +10, so 6.0 A is written as 30060.
                            val value = dialog.inputViewText.toDouble().getOriginToValue(10, 30000) // 显示值 = (原始值-30000)X0.1
                            viewModel.iotWriteRegisters(listOf("discharge_current_high_level1_alarm", value.toString()))
                            return@setOnClickListener
                        }

                        // 放电电流保护需要单独处理
                        if (actionType == 326) {
                            // Same sequence as 321, with the offsets added. For 6.0 A: recovery
                            // write 30060, then [30048, 30060] and [30080].
                            val value = dialog.inputViewText.toDouble().getOriginToValue(10, 30000) // 显示值 = (原始值-30000)X0.1
                            val threeOfCurrent = (value-30000)*4/3 // 对应单位 0.1A

                            // 倍流恢复值 = 30000+((a-30000)X4)/5
                            val oneTwoValue = 30000+((value-30000)*4/5)

                            // 倍流三 直接恢复
                            val threeOfRecoveredValue = 30000+threeOfCurrent

                            viewModel.iotWriteRegisters(listOf("discharging_current_high_level_one_alert_recovery_value", value.toString()))

                            binding.root.postDelayed({
                                viewModel.iotWriteRegisters(
                                    listOf(
                                        mapOf(
                                            "registerAddressStart" to "discharge_current_high_level1_alarm",
                                            "addressLength" to "2",
                                            "registerValues" to listOf(oneTwoValue, value),
                                        ),
                                        mapOf(
                                            "registerAddressStart" to "discharge_current_high_level3_alarm",
                                            "addressLength" to "1",
                                            "registerValues" to listOf(threeOfRecoveredValue),
                                        ),
                                    )
                                )
                            }, 500)
                            return@setOnClickListener
                        }

                    }
                } catch (e: Exception) {
                    // Shows the message through showToast, which is inherited from the base
                    // fragment.
                    val text = requireActivity().getString(R.string.invalid_input_please_reset)
                    showToast(text)
                }
            }.show()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Converts amps shown on screen to a raw value: this*multiple+addValue, with toInt truncating
     * toward zero. For example, 1.25 with 10 gives 30012.5, which becomes 30012, and with -10
     * gives 29987.5, which becomes 29987.
     */
    private fun Double.getOriginToValue(multiple: Int, addValue: Int): Int {
        return this.times(multiple).plus(addValue).toInt()
    }
}

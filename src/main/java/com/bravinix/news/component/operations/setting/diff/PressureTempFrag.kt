/*
 * Shows and changes a device's pressure-difference and temperature-difference alarm thresholds,
 * recovery values and delays. It works over Bluetooth, or over the network when an "id" argument
 * is supplied. Incoming real-data events fill the text views, and tapping a setting button records
 * its register address, title and current value before actionAlert opens an input dialog. On
 * confirm, the typed number is scaled to a raw integer. In Bluetooth mode it is framed as hex
 * bytes and sent as a SendDataChangedEvent; in network mode it is written through the view model.
 * startSettingVerification then shows loading and arms a 10-second timeout, and onDataChanged
 * clears it once the reported value equals the target; onResume registers onDataChanged with the
 * matching real-data model. The pending-setting fields are shared by these methods and survive a
 * pause, so onResume re-arms the timeout.
 */
package com.bravinix.news.component.operations.setting.diff

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.component.operations.setting.common.CommonViewModel
import com.bravinix.news.component.skin.SkinManager
import com.bravinix.news.databinding.FragPressureTempBinding
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel
import com.bravinix.news.event.NetDeviceRealDataChangedEvent
import com.bravinix.news.event.SendDataChangedEvent
import com.bravinix.news.event.SettingDataChangedEvent
import com.bravinix.news.event.SettingHideAlertEvent
import com.bravinix.news.event.SettingShowAlertEvent
import com.bravinix.news.ext.shortToast
import com.bravinix.news.listener.DataChangeListener
import com.bravinix.news.util.StringUtils
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import framework.base.fragment.BaseVbVmFragment
import mqtt.MqttMethod
import setting.temperaturetype.TemperatureUtil
import rentaza.dialog.SuperDialog

/**
 * 压差和温差设置
 */
class PressureTempFrag : BaseVbVmFragment<FragPressureTempBinding, CommonViewModel>(), DataChangeListener {
    /**
     * Register address of the last tapped setting, for example 0x15A. The confirm handler switches
     * on it, and in Bluetooth mode it also becomes the address bytes of the frame.
     */
    private var actionType = 0
    /**
     * String resource id of the tapped setting. It is used as the dialog title, as the toast shown
     * on empty input, and as the log title after a confirmed Bluetooth write.
     */
    private var actionTitleId = 0
    /**
     * Current text of the tapped value with its unit removed. It is handed to
     * SuperDialog.newInstance when the dialog is built.
     */
    private var actionValue: String = ""

    /**
     * 用户在弹窗中输入的值
     */
    var inputText: String = ""

    /**
     * 设置成功后上报的寄存器原始值
     */
    var publishRegisterData: String = ""

    // 设置验证相关变量
    private var settingTimer: Handler? = null
    /**
     * Name of the parameter awaiting confirmation; non-null means a setting is pending.
     * onDataChanged reacts only to changes whose property name equals it.
     */
    private var settingParamName: String? = null
    private var settingTargetValue: Any? = null
    /**
     * Decimal places used when comparing: 1 to 3 truncate both sides, anything else compares
     * exactly. Callers in this class pass no precision, so it stays 0 except when onResume re-arms
     * with the stored value.
     */
    private var settingPrecision: Int = 0
    /**
     * Milliseconds before a pending setting is reported as failed; converted to Long when posted.
     */
    private val SETTING_TIMEOUT = 10000 // 10秒超时

    /**
     * Tints the three heading labels with the current skin's primary colour. requireActivity means
     * this must run while the fragment is attached.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.tvProject.setTextColor(SkinManager.getColor(requireActivity(), R.color.primary))
        binding.tvSettingParameter.setTextColor(SkinManager.getColor(requireActivity(), R.color.primary))
        binding.tvParameterSetting.setTextColor(SkinManager.getColor(requireActivity(), R.color.primary))
    }

    override fun initData() {
        // Read from the fragment arguments under the key "id"; missing arguments and a missing key
        // both give null.
        val terminalNo = arguments?.getString("id")
        // The view model is initialised before any event listener is attached, with null as well
        // as with a real terminal number. Elsewhere the fragment branches on viewModel.terminalNo
        // rather than this local value.
        viewModel.init(terminalNo)
        if (terminalNo != null) {
            // Network mode. Copies fourteen display strings from the event straight into the
            // views, so the unit suffixes later stripped in initListeners are whatever the data
            // model put into these strings.
            receiveEvent<NetDeviceRealDataChangedEvent> { event ->
                binding.tvPressureDiff1.text = event.realData.differentialPressureHighOneAlarm
                binding.tvPressureDiff2.text = event.realData.differentialPressureHighTwoAlarm
                binding.tvPressureDiff2Recovery.text = event.realData.differentialPressureHighTwoAlarmRecoveryValue
                binding.tvPressureDiff2Delay.text = event.realData.differentialPressureHighTwoAlarmDelayyValue
                binding.tvPressureDiff3.text = event.realData.differentialPressureHighThreeAlarm
                binding.tvPressureDiff3Recovery.text = event.realData.differentialPressureHighThreeAlarmRecoveryValue
                binding.tvPressureDiff3Delay.text = event.realData.differentialPressureHighThreeAlarmDelayValue
                binding.tvTempDiff1.text = event.realData.differentialTemperatureHighOneAlarm
                binding.tvTempDiff2.text = event.realData.differentialTemperatureHighTwoAlarm
                binding.tvTempDiff2Recovery.text = event.realData.differentialTemperatureHighTwoAlarmRecoveryValue
                binding.tvTempDiff2Delay.text = event.realData.differentialTemperatureHighTwoAlarmDelayValue
                binding.tvTempDiff3.text = event.realData.differentialTemperatureHighThreeAlarm
                binding.tvTempDiff3Recovery.text = event.realData.differentialTemperatureHighThreeAlarmRecoveryValue
                binding.tvTempDiff3Delay.text = event.realData.differentialTemperatureHighThreeAlarmDelayValue
            }
        } else {
            // Bluetooth mode: the same fourteen fields, read from the settings event payload.
            receiveEvent<SettingDataChangedEvent> { event ->
                binding.tvPressureDiff1.text = event.realData.differentialPressureHighOneAlarm
                binding.tvPressureDiff2.text = event.realData.differentialPressureHighTwoAlarm
                binding.tvPressureDiff2Recovery.text = event.realData.differentialPressureHighTwoAlarmRecoveryValue
                binding.tvPressureDiff2Delay.text = event.realData.differentialPressureHighTwoAlarmDelayyValue
                binding.tvPressureDiff3.text = event.realData.differentialPressureHighThreeAlarm
                binding.tvPressureDiff3Recovery.text = event.realData.differentialPressureHighThreeAlarmRecoveryValue
                binding.tvPressureDiff3Delay.text = event.realData.differentialPressureHighThreeAlarmDelayValue
                binding.tvTempDiff1.text = event.realData.differentialTemperatureHighOneAlarm
                binding.tvTempDiff2.text = event.realData.differentialTemperatureHighTwoAlarm
                binding.tvTempDiff2Recovery.text = event.realData.differentialTemperatureHighTwoAlarmRecoveryValue
                binding.tvTempDiff2Delay.text = event.realData.differentialTemperatureHighTwoAlarmDelayValue
                binding.tvTempDiff3.text = event.realData.differentialTemperatureHighThreeAlarm
                binding.tvTempDiff3Recovery.text = event.realData.differentialTemperatureHighThreeAlarmRecoveryValue
                binding.tvTempDiff3Delay.text = event.realData.differentialTemperatureHighThreeAlarmDelayValue
            }
        }
    }

    /**
     * Each button stores the register address as actionType, the title resource, and the displayed
     * value with its unit stripped, then opens the dialog. Pressure items strip "V" and delays
     * strip "ms". Temperatures strip both "°C" and "°F" and then trim, so "25 °C" becomes "25".
     */
    override fun initListeners() {
        binding.btnPressureDiff1.setOnClickListener {
            // 0x15A is both this button's case in the confirm handler and the address written into
            // the Bluetooth frame.
            actionType = 0x15A
            actionTitleId = R.string.pressure_diff_1
            // Example: a view showing "2.500V" gives actionValue "2.500". No trim is applied on
            // the voltage and delay items.
            actionValue = binding.tvPressureDiff1.text.toString().replace("V", "")
            actionAlert()
        }
        binding.btnPressureDiff2.setOnClickListener {
            actionType = 0x15B
            actionTitleId = R.string.pressure_diff_2
            actionValue = binding.tvPressureDiff2.text.toString().replace("V", "")
            actionAlert()
        }
        binding.btnPressureDiff2Recovery.setOnClickListener {
            actionType = 0x15C
            actionTitleId = R.string.pressure_diff_2_recovery
            actionValue = binding.tvPressureDiff2Recovery.text.toString().replace("V", "")
            actionAlert()
        }
        binding.btnPressureDiff2Delay.setOnClickListener {
            actionType = 0x15D
            actionTitleId = R.string.pressure_diff_2_delay
            // Delay items hold milliseconds, which the confirm handler sends unscaled at ratio 1.
            actionValue = binding.tvPressureDiff2Delay.text.toString().replace("ms", "")
            actionAlert()
        }
        binding.btnPressureDiff3.setOnClickListener {
            // Third-level pressure items use the address block 0x1DB to 0x1DD, separate from the
            // second-level block 0x15A to 0x15D.
            actionType = 0x1DB
            actionTitleId = R.string.pressure_diff_3
            actionValue = binding.tvPressureDiff3.text.toString().replace("V", "")
            actionAlert()
        }
        binding.btnPressureDiff3Recovery.setOnClickListener {
            actionType = 0x1DC
            actionTitleId = R.string.pressure_diff_3_recovery
            actionValue = binding.tvPressureDiff3Recovery.text.toString().replace("V", "")
            actionAlert()
        }
        binding.btnPressureDiff3Delay.setOnClickListener {
            actionType = 0x1DD
            actionTitleId = R.string.pressure_diff_3_delay
            actionValue = binding.tvPressureDiff3Delay.text.toString().replace("ms", "")
            actionAlert()
        }
        binding.btnTempDiff1.setOnClickListener {
            actionType = 0x15E
            actionTitleId = R.string.temp_diff_1
            // Temperature items are edited in the displayed unit and passed through
            // TemperatureUtil.writeCelsiusOrFahrenheit on confirm.
            actionValue = binding.tvTempDiff1.text.toString().replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        binding.btnTempDiff2.setOnClickListener {
            actionType = 0x15F
            actionTitleId = R.string.temp_diff_2
            actionValue = binding.tvTempDiff2.text.toString().replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        binding.btnTempDiff2Recovery.setOnClickListener {
            actionType = 0x160
            actionTitleId = R.string.temp_diff_2_recovery
            actionValue = binding.tvTempDiff2Recovery.text.toString().replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        binding.btnTempDiff2Delay.setOnClickListener {
            actionType = 0x161
            actionTitleId = R.string.temp_diff_2_delay
            actionValue = binding.tvTempDiff2Delay.text.toString().replace("ms", "")
            actionAlert()
        }
        binding.btnTempDiff3.setOnClickListener {
            actionType = 0x1DE
            actionTitleId = R.string.temp_diff_3
            actionValue = binding.tvTempDiff3.text.toString().replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        binding.btnTempDiff3Recovery.setOnClickListener {
            actionType = 0x1DF
            actionTitleId = R.string.temp_diff_3_recovery
            actionValue = binding.tvTempDiff3Recovery.text.toString().replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        binding.btnTempDiff3Delay.setOnClickListener {
            // Last of the fourteen buttons. Every address set here has a matching case in both
            // branches of the confirm handler.
            actionType = 0x1E0
            actionTitleId = R.string.temp_diff_3_delay
            actionValue = binding.tvTempDiff3Delay.text.toString().replace("ms", "")
            actionAlert()
        }
    }

    /**
     * 弹窗
     */
    private fun actionAlert() {
        // 发送显示弹框事件
        sendEvent(SettingShowAlertEvent())
        // Global flag raised while input is open. The confirm handler lowers it one second after
        // the dialog is confirmed.
        AppContext.instance.linkageSetting = true
        // Built on the activity's fragment manager with the stripped current value. The listener
        // closures below read this same dialog instance for the input text.
        val dialog = SuperDialog.newInstance(requireActivity().supportFragmentManager, actionValue)
        // Cancel and confirm both send SettingHideAlertEvent, pairing with the
        // SettingShowAlertEvent sent above.
        dialog
            .setTitleRes(actionTitleId)
            .titleInputConfirmStyle()
            .setOnCancelClickListener({
                // 发送隐藏弹框事件
                sendEvent(SettingHideAlertEvent())
            }, 0)
            .setOnClickListener {
                // 发送隐藏弹框事件
                sendEvent(SettingHideAlertEvent())
                // Posted on the root view before validation, so the flag drops one second later
                // whether or not the input turns out valid.
                binding.root.postDelayed({
                    AppContext.instance.linkageSetting = false
                }, 1000)
                try {
                    // Empty input shows the setting's title as a toast and sends nothing.
                    if (dialog.getInputViewText().length == 0) {
                        actionTitleId.shortToast()
                        // return@setOnClickListener exits only this lambda; no frame is sent and
                        // no verification starts.
                        return@setOnClickListener
                    }
                    // Saved before parsing, so it holds the raw typed text. The network path
                    // verifies against it, and the Bluetooth path logs it after success.
                    inputText = dialog.getInputViewText()
                    // No terminal number means Bluetooth mode: the value is framed and sent as an
                    // event rather than written through the view model.
                    if (viewModel.terminalNo == null) {
                        // Each Bluetooth frame starts with 81 and 06, followed by the register
                        // address and the value, both as four hex digits.
                        val index: MutableList<String> = mutableListOf("81", "06")
                        // An actionType with no case falls through without sending; each of the
                        // fourteen values set in initListeners has a case.
                        when (actionType) {
                            // Example: input "2.5" gives 2.5 x 1000 = 2500, formatted as "09c4".
                            // With the address "015a", the string "015a09c4" goes to
                            // splitStringEveryTwo and its pieces follow 81 and 06 in index.
                            // Verification then waits for the parameter to report 2500.
                            0x15A -> {
                                val toValue = getOriginToValue(value = dialog.getInputViewText().toDouble(), ratio = 1000, offset = 0)
                                // %04x pads to at least four lowercase hex digits, so address
                                // 0x15A becomes "015a". Four digits cover raw values 0 to 65535.
                                val hex0 = "%04x".format(actionType)
                                val frameData = "%04x".format(toValue)
                                // Address first, then value, giving eight hex characters for
                                // values up to 65535.
                                val frameData1 = hex0 + frameData
                                index += StringUtils.splitStringEveryTwo(frameData1)
                                // 发送数据帧
                                sendEvent(SendDataChangedEvent(index))
                                // Verification starts right after sending, with the scaled Int as
                                // target. A match therefore requires the model to report the raw
                                // number, 2500 in the example, not the typed 2.5.
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x15A"), toValue)
                                // onDataChanged publishes this string over MQTT once the setting
                                // is confirmed in Bluetooth mode.
                                publishRegisterData = toValue.toString()
                            }

                            // Same framing as 0x15A at the next address; 0.8 becomes 800, hex
                            // "0320".
                            0x15B -> {
                                val toValue = getOriginToValue(value = dialog.getInputViewText().toDouble(), ratio = 1000, offset = 0)
                                val hex0 = "%04x".format(actionType)
                                val frameData = "%04x".format(toValue)
                                val frameData1 = hex0 + frameData
                                index += StringUtils.splitStringEveryTwo(frameData1)
                                // 发送数据帧
                                sendEvent(SendDataChangedEvent(index))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x15B"), toValue)
                                publishRegisterData = toValue.toString()
                            }

                            // Recovery value at 0x15C, scaled by 1000 like the thresholds above.
                            0x15C -> {
                                val toValue = getOriginToValue(value = dialog.getInputViewText().toDouble(), ratio = 1000, offset = 0)
                                val hex0 = "%04x".format(actionType)
                                val frameData = "%04x".format(toValue)
                                val frameData1 = hex0 + frameData
                                index += StringUtils.splitStringEveryTwo(frameData1)
                                // 发送数据帧
                                sendEvent(SendDataChangedEvent(index))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x15C"), toValue)
                                publishRegisterData = toValue.toString()
                            }

                            // Delay in milliseconds: ratio 1 keeps the number as typed, so 300
                            // becomes "012c" and 300.9 truncates to 300.
                            0x15D -> {
                                val toValue = getOriginToValue(value = dialog.getInputViewText().toDouble(), ratio = 1, offset = 0)
                                val hex0 = "%04x".format(actionType)
                                val frameData = "%04x".format(toValue)
                                val frameData1 = hex0 + frameData
                                index += StringUtils.splitStringEveryTwo(frameData1)
                                // 发送数据帧
                                sendEvent(SendDataChangedEvent(index))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x15D"), toValue)
                                publishRegisterData = toValue.toString()
                            }

                            // Same framing with the third-level address; 1.25 becomes 1250, hex
                            // "04e2".
                            0x1DB -> {
                                val toValue = getOriginToValue(value = dialog.getInputViewText().toDouble(), ratio = 1000, offset = 0)
                                val hex0 = "%04x".format(actionType)
                                val frameData = "%04x".format(toValue)
                                val frameData1 = hex0 + frameData
                                index += StringUtils.splitStringEveryTwo(frameData1)
                                // 发送数据帧
                                sendEvent(SendDataChangedEvent(index))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x1DB"), toValue)
                                publishRegisterData = toValue.toString()
                            }

                            // Third-level recovery value, also scaled by 1000.
                            0x1DC -> {
                                val toValue = getOriginToValue(value = dialog.getInputViewText().toDouble(), ratio = 1000, offset = 0)
                                val hex0 = "%04x".format(actionType)
                                val frameData = "%04x".format(toValue)
                                val frameData1 = hex0 + frameData
                                index += StringUtils.splitStringEveryTwo(frameData1)
                                // 发送数据帧
                                sendEvent(SendDataChangedEvent(index))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x1DC"), toValue)
                                publishRegisterData = toValue.toString()
                            }

                            // Third-level delay, milliseconds at ratio 1 like 0x15D.
                            0x1DD -> {
                                val toValue = getOriginToValue(value = dialog.getInputViewText().toDouble(), ratio = 1, offset = 0)
                                val hex0 = "%04x".format(actionType)
                                val frameData = "%04x".format(toValue)
                                val frameData1 = hex0 + frameData
                                index += StringUtils.splitStringEveryTwo(frameData1)
                                // 发送数据帧
                                sendEvent(SendDataChangedEvent(index))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x1DD"), toValue)
                                publishRegisterData = toValue.toString()
                            }

                            // Temperature items convert the typed number with
                            // TemperatureUtil.writeCelsiusOrFahrenheit first, then scale by 1 and
                            // truncate, so a fractional result loses its decimals.
                            0x15E -> {
                                val value = dialog.getInputViewText().toDouble()
                                val toValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(value), ratio = 1, offset = 0)
                                val hex0 = "%04x".format(actionType)
                                val frameData = "%04x".format(toValue)
                                val frameData1 = hex0 + frameData
                                index += StringUtils.splitStringEveryTwo(frameData1)
                                // 发送数据帧
                                sendEvent(SendDataChangedEvent(index))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x15E"), toValue)
                                publishRegisterData = toValue.toString()
                            }

                            0x15F -> {
                                val value = dialog.getInputViewText().toDouble()
                                val toValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(value), ratio = 1, offset = 0)
                                val hex0 = "%04x".format(actionType)
                                val frameData = "%04x".format(toValue)
                                val frameData1 = hex0 + frameData
                                index += StringUtils.splitStringEveryTwo(frameData1)
                                // 发送数据帧
                                sendEvent(SendDataChangedEvent(index))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x15F"), toValue)
                                publishRegisterData = toValue.toString()
                            }

                            // Recovery temperature at 0x160, converted the same way as the
                            // thresholds.
                            0x160 -> {
                                val value = dialog.getInputViewText().toDouble()
                                val toValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(value), ratio = 1, offset = 0)
                                val hex0 = "%04x".format(actionType)
                                val frameData = "%04x".format(toValue)
                                val frameData1 = hex0 + frameData
                                index += StringUtils.splitStringEveryTwo(frameData1)
                                // 发送数据帧
                                sendEvent(SendDataChangedEvent(index))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x160"), toValue)
                                publishRegisterData = toValue.toString()
                            }

                            // The temperature delay skips the temperature conversion and is sent
                            // as typed milliseconds.
                            0x161 -> {
                                val toValue = getOriginToValue(dialog.getInputViewText().toDouble(), ratio = 1, offset = 0)
                                val hex0 = "%04x".format(actionType)
                                val frameData = "%04x".format(toValue)
                                val frameData1 = hex0 + frameData
                                index += StringUtils.splitStringEveryTwo(frameData1)
                                // 发送数据帧
                                sendEvent(SendDataChangedEvent(index))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x161"), toValue)
                                publishRegisterData = toValue.toString()
                            }

                            0x1DE -> {
                                val value = dialog.getInputViewText().toDouble()
                                val toValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(value), ratio = 1, offset = 0)
                                val hex0 = "%04x".format(actionType)
                                val frameData = "%04x".format(toValue)
                                val frameData1 = hex0 + frameData
                                index += StringUtils.splitStringEveryTwo(frameData1)
                                // 发送数据帧
                                sendEvent(SendDataChangedEvent(index))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x1DE"), toValue)
                                publishRegisterData = toValue.toString()
                            }

                            0x1DF -> {
                                val value = dialog.getInputViewText().toDouble()
                                val toValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(value), ratio = 1, offset = 0)
                                val hex0 = "%04x".format(actionType)
                                val frameData = "%04x".format(toValue)
                                val frameData1 = hex0 + frameData
                                index += StringUtils.splitStringEveryTwo(frameData1)
                                // 发送数据帧
                                sendEvent(SendDataChangedEvent(index))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x1DF"), toValue)
                                publishRegisterData = toValue.toString()
                            }

                            // Last Bluetooth case: temperature delay in milliseconds at 0x1E0.
                            0x1E0 -> {
                                val toValue = getOriginToValue(dialog.getInputViewText().toDouble(), ratio = 1, offset = 0)
                                val hex0 = "%04x".format(actionType)
                                val frameData = "%04x".format(toValue)
                                val frameData1 = hex0 + frameData
                                index += StringUtils.splitStringEveryTwo(frameData1)
                                // 发送数据帧
                                sendEvent(SendDataChangedEvent(index))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x1E0"), toValue)
                                publishRegisterData = toValue.toString()
                            }
                        }
                    } else {
                        // Network mode. Each case sends the mapped parameter name and the scaled
                        // raw value as strings to viewModel.iotWriteRegisters. Verification starts
                        // only inside the callback given to that call.
                        when (actionType) {
                            // Example: input "2.5" writes the mapped name with "2500", but the
                            // verification target is inputText "2.5". onDataChanged therefore
                            // matches when the network model reports 2.5.
                            0x15A -> {
                                viewModel.iotWriteRegisters(
                                    listOf(
                                        ParameterAddressMapping.getParameterName("0x15A").toString(),
                                        getOriginToValue(value = dialog.getInputViewText().toDouble(), ratio = 1000, offset = 0).toString()
                                    )
                                ) {
                                    // In this path publishRegisterData is not assigned;
                                    // onDataChanged only publishes it in Bluetooth mode.
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x15A"),
                                        inputText
                                    )
                                }
                            }

                            // Second-level threshold written as value x 1000; for example, 3
                            // becomes "3000".
                            0x15B -> {
                                viewModel.iotWriteRegisters(
                                    listOf(
                                        ParameterAddressMapping.getParameterName("0x15B").toString(),
                                        getOriginToValue(value = dialog.getInputViewText().toDouble(), ratio = 1000, offset = 0).toString()
                                    )
                                ) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x15B"),
                                        inputText
                                    )
                                }
                            }

                            0x15C -> {
                                viewModel.iotWriteRegisters(
                                    listOf(
                                        ParameterAddressMapping.getParameterName("0x15C").toString(),
                                        getOriginToValue(value = dialog.getInputViewText().toDouble(), ratio = 1000, offset = 0).toString()
                                    )
                                ) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x15C"),
                                        inputText
                                    )
                                }
                            }

                            // Delay in network mode at ratio 1, so "300" is written as "300" and
                            // verified against "300".
                            0x15D -> {
                                viewModel.iotWriteRegisters(
                                    listOf(
                                        ParameterAddressMapping.getParameterName("0x15D").toString(),
                                        getOriginToValue(value = dialog.getInputViewText().toDouble(), ratio = 1, offset = 0).toString()
                                    )
                                ) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x15D"),
                                        inputText
                                    )
                                }
                            }

                            // Third-level threshold, scaled by 1000 before writing.
                            0x1DB -> {
                                viewModel.iotWriteRegisters(
                                    listOf(
                                        ParameterAddressMapping.getParameterName("0x1DB").toString(),
                                        getOriginToValue(value = dialog.getInputViewText().toDouble(), ratio = 1000, offset = 0).toString()
                                    )
                                ) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x1DB"),
                                        inputText
                                    )
                                }
                            }

                            0x1DC -> {
                                viewModel.iotWriteRegisters(
                                    listOf(
                                        ParameterAddressMapping.getParameterName("0x1DC").toString(),
                                        getOriginToValue(value = dialog.getInputViewText().toDouble(), ratio = 1000, offset = 0).toString()
                                    )
                                ) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x1DC"),
                                        inputText
                                    )
                                }
                            }

                            // Third-level delay, written unscaled.
                            0x1DD -> {
                                viewModel.iotWriteRegisters(
                                    listOf(
                                        ParameterAddressMapping.getParameterName("0x1DD").toString(),
                                        getOriginToValue(value = dialog.getInputViewText().toDouble(), ratio = 1, offset = 0).toString()
                                    )
                                ) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x1DD"),
                                        inputText
                                    )
                                }
                            }

                            // Temperature in network mode. The written value is converted and
                            // truncated, while the verification target stays the unconverted typed
                            // text.
                            0x15E -> {
                                viewModel.iotWriteRegisters(
                                    listOf(
                                        ParameterAddressMapping.getParameterName("0x15E").toString(),
                                        getOriginToValue(
                                            value = TemperatureUtil.writeCelsiusOrFahrenheit(dialog.getInputViewText().toDouble()),
                                            ratio = 1,
                                            offset = 0
                                        ).toString()
                                    )
                                ) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x15E"),
                                        inputText
                                    )
                                }
                            }

                            0x15F -> {
                                viewModel.iotWriteRegisters(
                                    listOf(
                                        ParameterAddressMapping.getParameterName("0x15F").toString(),
                                        getOriginToValue(
                                            value = TemperatureUtil.writeCelsiusOrFahrenheit(dialog.getInputViewText().toDouble()),
                                            ratio = 1,
                                            offset = 0
                                        ).toString()
                                    )
                                ) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x15F"),
                                        inputText
                                    )
                                }
                            }

                            0x160 -> {
                                viewModel.iotWriteRegisters(
                                    listOf(
                                        ParameterAddressMapping.getParameterName("0x160").toString(),
                                        getOriginToValue(
                                            value = TemperatureUtil.writeCelsiusOrFahrenheit(dialog.getInputViewText().toDouble()),
                                            ratio = 1,
                                            offset = 0
                                        ).toString()
                                    )
                                ) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x160"),
                                        inputText
                                    )
                                }
                            }

                            // Temperature delay: plain milliseconds, without the temperature
                            // conversion.
                            0x161 -> {
                                viewModel.iotWriteRegisters(
                                    listOf(
                                        ParameterAddressMapping.getParameterName("0x161").toString(),
                                        getOriginToValue(
                                            value = dialog.getInputViewText().toDouble(),
                                            ratio = 1,
                                            offset = 0
                                        ).toString()
                                    )
                                ) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x161"),
                                        inputText
                                    )
                                }
                            }

                            // Third-level temperature threshold, converted and truncated like
                            // 0x15E.
                            0x1DE -> {
                                viewModel.iotWriteRegisters(
                                    listOf(
                                        ParameterAddressMapping.getParameterName("0x1DE").toString(),
                                        getOriginToValue(
                                            value = TemperatureUtil.writeCelsiusOrFahrenheit(dialog.getInputViewText().toDouble()),
                                            ratio = 1,
                                            offset = 0
                                        ).toString()
                                    )
                                ) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x1DE"),
                                        inputText
                                    )
                                }
                            }

                            0x1DF -> {
                                viewModel.iotWriteRegisters(
                                    listOf(
                                        ParameterAddressMapping.getParameterName("0x1DF").toString(),
                                        getOriginToValue(
                                            value = TemperatureUtil.writeCelsiusOrFahrenheit(dialog.getInputViewText().toDouble()),
                                            ratio = 1,
                                            offset = 0
                                        ).toString()
                                    )
                                ) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x1DF"),
                                        inputText
                                    )
                                }
                            }

                            // Last network case: milliseconds at ratio 1, with no temperature
                            // conversion.
                            0x1E0 -> {
                                viewModel.iotWriteRegisters(
                                    listOf(
                                        ParameterAddressMapping.getParameterName("0x1E0").toString(),
                                        getOriginToValue(
                                            value = dialog.getInputViewText().toDouble(),
                                            ratio = 1,
                                            offset = 0
                                        ).toString()
                                    )
                                ) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x1E0"),
                                        inputText
                                    )
                                }
                            }
                        }
                    }
                } catch (ex: Exception) {
                    // Reached for non-numeric input and for any exception thrown while building or
                    // sending the request. The reset of the linkage flag was already scheduled
                    // above.
                    val invalidInputMsg = requireActivity().getString(R.string.invalid_input_please_reset)
                    showToast(invalidInputMsg)
                }
            }
            .show()
    }

    /**
     * 启动设置验证
     */
    private fun startSettingVerification(paramName: String?, targetValue: Any?, precision: Int = 0) {
        // 清除之前的定时器
        settingTimer?.removeCallbacksAndMessages(null)

        // The earlier pending timeout was removed above, so only one timeout is armed at a time.
        // Loading stays visible until a match in onDataChanged or the timeout hides it.
        showLoading(R.string.please_wait)
        // These three fields are what onDataChanged matches against and what onResume uses to
        // re-arm after a pause.
        settingParamName = paramName
        settingTargetValue = targetValue
        settingPrecision = precision

        // 启动新的定时器
        settingTimer = Handler(Looper.getMainLooper())
        // A fresh main-looper Handler replaces the old one. After 10000 ms without a match, it
        // toasts failure, hides loading and clears the pending state, so later reports of the
        // parameter are ignored.
        settingTimer?.postDelayed({
            // Failure is reported only here; a mismatching report never ends the wait early.
            R.string.setting_failed.shortToast()
            hideLoading()
            // 清除定时器和参数
            settingTimer?.removeCallbacksAndMessages(null)
            // Clearing the name ends the pending state, since onDataChanged and onResume both test
            // it.
            settingParamName = null
            settingTargetValue = null
            settingPrecision = 0
        }, SETTING_TIMEOUT.toLong())
    }

    /**
     * 从字符串中提取数值
     * 例如："5.2 V" -> 5.2, "5.2V" -> 5.2, "5.2" -> 5.2
     */
    private fun extractNumericValue(value: String): Double? {
        // Blank or whitespace-only text yields null, which onDataChanged treats as no match.
        if (value.isBlank()) return null

        // 使用正则表达式匹配数值（包括小数点和负号）
        val regex = """-?\d+(\.\d+)?""".toRegex()
        // find returns only the first match: "-3.5 °C" gives -3.5, "1e3" gives 1, and ".5" gives 5
        // because a leading digit is required.
        val matchResult = regex.find(value)

        // A string with no digits gives no match and so null.
        return matchResult?.value?.toDoubleOrNull()
    }

    /**
     * 根据比例和偏移量将输入值换算为原始值
     */
    private fun getOriginToValue(value: Double, ratio: Int, offset: Int): Int {
        // Kotlin's Double.toBigDecimal goes through the decimal string form, so 2.5 x 1000 + 0 is
        // exactly 2500. toInt then drops any fraction toward zero, turning 1234.5 into 1234 and
        // -0.5 into 0.
        return (value.toBigDecimal() * ratio.toBigDecimal() + offset.toBigDecimal()).toInt()
    }

    /**
     * 监听数据变化
     */
    override fun onDataChanged(propertyName: String, oldValue: Any?, newValue: Any?) {
        // 校验设置值
        if (settingParamName == propertyName) {
            // 从targetValue中提取数值
            val targetValue = settingTargetValue?.toString()?.toDoubleOrNull()

            // 从newValue中提取数值（处理可能包含单位的情况）
            val realValue = extractNumericValue(newValue.toString())

            // Called by whichever real-data model onResume registered with. A target that is not
            // numeric, or a report with no digits, leaves the pending setting untouched, so the
            // timeout still runs. In Bluetooth mode the target is the raw Int, so 2500 reads as
            // 2500.0; in network mode it is typed text, so "2.5" reads as 2.5.
            if (targetValue != null && realValue != null) {
                // 根据精度类型进行截断比较
                val isMatch = when (settingPrecision) {
                    // Truncation, not rounding: real 2.57 and target 2.51 both become 2.5 and
                    // match, while 2.49 becomes 2.4 and does not.
                    1 -> {
                        // 一位小数：截断到1位小数后比较
                        val truncatedReal = (realValue * 10).toLong() / 10.0
                        val truncatedTarget = (targetValue * 10).toLong() / 10.0
                        // Exact Double equality of the truncated values.
                        truncatedReal == truncatedTarget
                    }

                    // Same at two places: 1.239 and 1.231 both become 1.23.
                    2 -> {
                        // 两位小数：截断到2位小数后比较
                        val truncatedReal = (realValue * 100).toLong() / 100.0
                        val truncatedTarget = (targetValue * 100).toLong() / 100.0
                        truncatedReal == truncatedTarget
                    }

                    // Three places: 0.12345 becomes 0.123.
                    3 -> {
                        // 三位小数：截断到3位小数后比较
                        val truncatedReal = (realValue * 1000).toLong() / 1000.0
                        val truncatedTarget = (targetValue * 1000).toLong() / 1000.0
                        truncatedReal == truncatedTarget
                    }

                    else -> {
                        // 默认：直接比较
                        realValue == targetValue
                    }
                }

                // Only a match ends the wait. A mismatching report is ignored, and a later report
                // may still match before the timeout.
                if (isMatch) {
                    R.string.setting_successful.shortToast()
                    // 蓝牙模式下执行
                    if (viewModel.terminalNo == null) {
                        // Bluetooth mode only. Logs the title and typed text through the view
                        // model, then publishes the raw register string under the pending name.
                        // The !! holds because the name just equalled the non-null propertyName.
                        viewModel.btOperationLog(
                            title = getString(actionTitleId),
                            value = inputText
                        )
                        // 发布对应的参数数据
                        MqttMethod.publishSingleParameterReportingData(settingParamName!!, publishRegisterData)
                    }
                    // 清除定时器和参数
                    hideLoading()
                    // Removes the timeout so it cannot report failure after this success.
                    settingTimer?.removeCallbacksAndMessages(null)
                    // Cleared after the publish above, which still needs the name.
                    settingParamName = null
                    settingTargetValue = null
                    settingPrecision = 0
                }
            }
        }
    }

    /**
     * The listener goes to the Bluetooth or the network model according to terminalNo, the same
     * test used when writing.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.terminalNo == null) {
            // 注册数据变化监听器
            DLBleDeviceRealDataModel.instance.addDataChangeListener(this)
        } else {
            // 注册数据变化监听器
            DLNetDeviceRealDataModel.instance.addDataChangeListener(this)
        }
        // A setting still pending from before the pause gets its timeout again.
        settingParamName?.let { startSettingVerification(it, settingTargetValue, settingPrecision) }
    }

    /**
     * Removes the listener and cancels the timeout but keeps the pending name, target and
     * precision. Reports arriving while paused are missed, and onResume shows loading again with a
     * full ten-second timeout.
     */
    override fun onPause() {
        super.onPause()
        if (viewModel.terminalNo == null) {
            // 移除数据变化监听器
            DLBleDeviceRealDataModel.instance.removeDataChangeListener(this)
        } else {
            // 移除数据变化监听器
            DLNetDeviceRealDataModel.instance.removeDataChangeListener(this)
        }
        // 取消定时器
        settingTimer?.removeCallbacksAndMessages(null)
    }

    /**
     * Same cleanup as onPause, repeated at destroy time; the pending fields are not cleared here.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (viewModel.terminalNo == null) {
            // 移除数据变化监听器
            DLBleDeviceRealDataModel.instance.removeDataChangeListener(this)
        } else {
            // 移除数据变化监听器
            DLNetDeviceRealDataModel.instance.removeDataChangeListener(this)
        }
        settingTimer?.removeCallbacksAndMessages(null)
    }
}

/*
 * Shows eleven device parameters and lets the user change each one through an input dialog, then
 * confirms the change by watching live device data. Each click handler records a register address,
 * a title and the current text, then opens the dialog through actionAlert. On confirm, the typed
 * number is scaled to an integer. With a terminal number it is written through the view model's
 * register write; without one it is packed into a hex frame and posted as a SendDataChangedEvent.
 * startSettingVerification then shows a loading indicator and arms a 10-second timeout, and
 * onDataChanged ends the wait when the same parameter reports a matching value.
 */
package com.bravinix.news.component.operations.setting

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.component.operations.setting.common.CommonViewModel
import com.bravinix.news.component.skin.SkinManager
import com.bravinix.news.databinding.FragSocBinding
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
import rentaza.dialog.SuperDialog

/**
 * Acts as its own DataChangeListener. onResume attaches it to DLNetDeviceRealDataModel when a
 * terminal number is present and to DLBleDeviceRealDataModel otherwise, and onPause detaches it,
 * so matches are only seen while the fragment is resumed.
 */
class SocFrag : BaseVbVmFragment<FragSocBinding, CommonViewModel>(), DataChangeListener {

    // 当前设置项的寄存器地址
    private var actionType = 0

    /**
     * String resource of the item being edited. It titles the dialog, is the toast shown for empty
     * input, and becomes the operation name logged by onDataChanged after a local setting
     * succeeds.
     */
    private var actionTitleId: Int = 0
    /**
     * Current displayed value with its unit removed, used to prefill the dialog, for example "20%"
     * becomes "20".
     */
    private var actionValue: String = ""

    /**
     * Raw text the user confirmed. On the terminal path it is the value that verification compares
     * against, and it is also the value written to the operation log.
     */
    var inputText = ""
    /**
     * Integer register value last sent on the path without a terminal number. onDataChanged
     * publishes it over MQTT when that setting is confirmed; the terminal path never sets it.
     */
    var publishRegisterData = ""

    /**
     * Name of the parameter awaiting confirmation, taken from ParameterAddressMapping. It is null
     * when nothing is pending, and onDataChanged only reacts to callbacks whose property name
     * equals it.
     */
    private var settingParamName: String? = null
    /**
     * Value the reported data must match. On the terminal path it is the typed string and on the
     * local path the scaled Int; onDataChanged parses either through toString.
     */
    private var settingTargetValue: Any? = null
    private var settingPrecision: Int = 0 // 精度控制：0代表直接比对, 1代表截断到一位小数, 2代表截断到两位小数, 3代表截断到三位小数
    /**
     * Holds the pending timeout. Every path that ends or pauses a verification clears its
     * callbacks, so a stale timeout cannot report failure for a newer setting.
     */
    private var settingTimer: Handler? = null
    /**
     * Timeout in milliseconds (10 seconds) before an unconfirmed setting is reported as failed.
     */
    private val SETTING_TIMEOUT = 10000

    /**
     * Tints the three header labels with the current skin's primary color.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.tvProject.setTextColor(SkinManager.getColor(requireActivity(), R.color.primary))
        binding.tvSettingParameter.setTextColor(SkinManager.getColor(requireActivity(), R.color.primary))
        binding.tvParameterSetting.setTextColor(SkinManager.getColor(requireActivity(), R.color.primary))
    }

    /**
     * The "id" argument selects the mode. When it is present, values come from
     * NetDeviceRealDataChangedEvent and writes go through the view model. When it is absent,
     * values come from SettingDataChangedEvent and writes go out as frames.
     */
    override fun initData() {
        val terminalNo = arguments?.getString("id")
        viewModel.init(terminalNo)
        if (terminalNo != null) {
            // Copies every field of the network real-time data straight into the labels; these
            // strings already carry their units, which the click handlers strip again.
            receiveEvent<NetDeviceRealDataChangedEvent> { event ->
                binding.tvSocLow1.text = event.realData.socLowOneAlarm
                binding.tvSocLow2.text = event.realData.socLowTwoAlarm
                binding.tvSocLow2Recovery.text = event.realData.socLowTwoAlarmRecoveryValue
                binding.tvSocLow2Delay.text = event.realData.socLowTwoAlarmDelayValue
                binding.tvSocLow3.text = event.realData.socLowThreeAlarm
                binding.tvSocLow3Recovery.text = event.realData.socLowThreeAlarmRecoveryValue
                binding.tvSocLow3Delay.text = event.realData.socLowThreeAlarmDelayValue
                binding.tvSocSet0.text = event.realData.socCheck0
                binding.tvSocSet0Delay.text = event.realData.socCheck0Delay
                binding.tvSocSet100.text = event.realData.socCheck100
                binding.tvSocSet100Delay.text = event.realData.socCheck100Delay
            }
        } else {
            // Same label mapping for local data, except that the two voltage points read their
            // Name fields.
            receiveEvent<SettingDataChangedEvent> { event ->
                binding.tvSocLow1.text = event.realData.socLowOneAlarm
                binding.tvSocLow2.text = event.realData.socLowTwoAlarm
                binding.tvSocLow2Recovery.text =
                    event.realData.socLowTwoAlarmRecoveryValue
                binding.tvSocLow2Delay.text = event.realData.socLowTwoAlarmDelayValue
                binding.tvSocLow3.text = event.realData.socLowThreeAlarm
                binding.tvSocLow3Recovery.text =
                    event.realData.socLowThreeAlarmRecoveryValue
                binding.tvSocLow3Delay.text = event.realData.socLowThreeAlarmDelayValue
                if (event.realData.socCheck0Name != null) {
                    binding.tvSocSet0.text = event.realData.socCheck0Name
                } else {
                    binding.tvSocSet0.text = "--"
                }
                binding.tvSocSet0Delay.text = event.realData.socCheck0Delay
                if (event.realData.socCheck100Name != null) {
                    binding.tvSocSet100.text = event.realData.socCheck100Name
                } else {
                    binding.tvSocSet100.text = "--"
                }
                binding.tvSocSet100Delay.text = event.realData.socCheck100Delay
            }
        }
    }

    /**
     * Every button follows the same pattern: set the register address, title and prefill, then
     * call actionAlert. The strings removed are "%" for the SOC thresholds, "ms" for the delays
     * and "V" for the two voltage points.
     */
    override fun initListeners() {
        // 0x162 is the first SOC low alarm. The typed percent is later multiplied by 10, so
        // entering 20 writes 200.
        binding.btnSocLow1.setOnClickListener {
            actionType = 0x162
            actionTitleId = R.string.soc_low_1
            actionValue = binding.tvSocLow1.text.toString().replace("%", "")
            actionAlert()
        }
        binding.btnSocLow2.setOnClickListener {
            actionType = 0x163
            actionTitleId = R.string.soc_low_2
            actionValue = binding.tvSocLow2.text.toString().replace("%", "")
            actionAlert()
        }
        binding.btnSocLow2Recovery.setOnClickListener {
            actionType = 0x164
            actionTitleId = R.string.soc_low_2_recovery
            actionValue = binding.tvSocLow2Recovery.text.toString().replace("%", "")
            actionAlert()
        }
        // Delay entries use multiplier 1, so 500 ms is written as 500.
        binding.btnSocLow2Delay.setOnClickListener {
            actionType = 0x165
            actionTitleId = R.string.soc_low_2_delay
            actionValue = binding.tvSocLow2Delay.text.toString().replace("ms", "")
            actionAlert()
        }
        binding.btnSocLow3.setOnClickListener {
            actionType = 0x1E1
            actionTitleId = R.string.soc_low_3
            actionValue = binding.tvSocLow3.text.toString().replace("%", "")
            actionAlert()
        }
        binding.btnSocLow3Recovery.setOnClickListener {
            actionType = 0x1E2
            actionTitleId = R.string.soc_low_3_recovery
            actionValue = binding.tvSocLow3Recovery.text.toString().replace("%", "")
            actionAlert()
        }
        binding.btnSocLow3Delay.setOnClickListener {
            actionType = 0x1E3
            actionTitleId = R.string.soc_low_3_delay
            actionValue = binding.tvSocLow3Delay.text.toString().replace("ms", "")
            actionAlert()
        }
        // Voltage entries use multiplier 1000 and verify with 3-decimal precision, so 3.2 V is
        // written as 3200.
        binding.btnSocSet0.setOnClickListener {
            actionType = 0x227
            actionTitleId = R.string.soc_set_0
            actionValue = binding.tvSocSet0.text.toString().replace("V", "")
            actionAlert()
        }
        binding.btnSocSet0Delay.setOnClickListener {
            actionType = 0x228
            actionTitleId = R.string.soc_set_0_delay
            actionValue = binding.tvSocSet0Delay.text.toString().replace("ms", "")
            actionAlert()
        }
        binding.btnSocSet100.setOnClickListener {
            actionType = 0x229
            actionTitleId = R.string.soc_set_100
            actionValue = binding.tvSocSet100.text.toString().replace("V", "")
            actionAlert()
        }
        binding.btnSocSet100Delay.setOnClickListener {
            actionType = 0x22A
            actionTitleId = R.string.soc_set_100_delay
            actionValue = binding.tvSocSet100Delay.text.toString().replace("ms", "")
            actionAlert()
        }
    }

    /**
     * Opens the edit dialog and sends the chosen value. The Show and Hide alert events bracket the
     * dialog, and linkageSetting is set to true for as long as it is open.
     */
    private fun actionAlert() {
        SettingShowAlertEvent().sendEvent()
        AppContext.instance.linkageSetting = true
        // 使用 SuperDialog 创建对话框
        var dialog = SuperDialog.newInstance(requireActivity().supportFragmentManager, actionValue)
        // The dialog is prefilled with actionValue. Cancel only sends the hide event, while
        // confirm runs the validation and send logic below.
        dialog.setTitleRes(actionTitleId)
            .titleInputConfirmStyle()
            .setOnCancelClickListener({
                SettingHideAlertEvent().sendEvent()
            }, 0)
            .setOnClickListener {
                SettingHideAlertEvent().sendEvent()
                // linkageSetting goes back to false one second after confirm. This is posted
                // before the input is checked, so it also happens for empty or invalid input.
                binding.root.postDelayed({
                    AppContext.instance.linkageSetting = false
                }, 1000)
                try {
                    if (dialog.inputViewText.isEmpty()) {
                        shortToast(actionTitleId)
                        return@setOnClickListener
                    }
                    inputText = dialog.inputViewText
                    // With a terminal number, each branch writes a name and value pair through
                    // iotWriteRegisters. Verification starts only in the completion callback, so
                    // the timeout begins after the write call returns.
                    if (viewModel.terminalNo != null) {
                        when (actionType) {
                            0x162 -> {
                                // getOriginToValue scales the text to the device integer. For
                                // 0x162, entering "15.5" gives 155, and the pair sent is the
                                // mapped parameter name with "155".
                                getOriginToValue(dialog.inputViewText.toDouble(), 10, 0).let { value ->
                                    viewModel.iotWriteRegisters(
                                        listOf(
                                            ParameterAddressMapping.getParameterName("0x162").toString(),
                                            value.toString()
                                        )
                                    ) {
                                        // Here the expected value is the raw typed text, for
                                        // example "15.5", not the scaled 155, so it is compared
                                        // against the reported value in display units.
                                        startSettingVerification(ParameterAddressMapping.getParameterName("0x162"), inputText)
                                    }
                                }
                            }

                            0x163 -> {
                                getOriginToValue(dialog.inputViewText.toDouble(), 10, 0).let { value ->
                                    viewModel.iotWriteRegisters(
                                        listOf(
                                            ParameterAddressMapping.getParameterName("0x163").toString(),
                                            value.toString()
                                        )
                                    ) {
                                        startSettingVerification(ParameterAddressMapping.getParameterName("0x163"), inputText)
                                    }
                                }
                            }

                            0x164 -> {
                                getOriginToValue(dialog.inputViewText.toDouble(), 10, 0).let { value ->
                                    viewModel.iotWriteRegisters(
                                        listOf(
                                            ParameterAddressMapping.getParameterName("0x164").toString(),
                                            value.toString()
                                        )
                                    ) {
                                        startSettingVerification(ParameterAddressMapping.getParameterName("0x164"), inputText)
                                    }
                                }
                            }

                            0x165 -> {
                                // Delay registers are written unscaled; "1000" stays 1000.
                                getOriginToValue(dialog.inputViewText.toDouble(), 1, 0).let { value ->
                                    viewModel.iotWriteRegisters(
                                        listOf(
                                            ParameterAddressMapping.getParameterName("0x165").toString(),
                                            value.toString()
                                        )
                                    ) {
                                        startSettingVerification(ParameterAddressMapping.getParameterName("0x165"), inputText)
                                    }
                                }
                            }

                            0x1E1 -> {
                                getOriginToValue(dialog.inputViewText.toDouble(), 10, 0).let { value ->
                                    viewModel.iotWriteRegisters(
                                        listOf(
                                            ParameterAddressMapping.getParameterName("0x1E1").toString(),
                                            value.toString()
                                        )
                                    ) {
                                        startSettingVerification(ParameterAddressMapping.getParameterName("0x1E1"), inputText)
                                    }
                                }
                            }

                            0x1E2 -> {
                                getOriginToValue(dialog.inputViewText.toDouble(), 10, 0).let { value ->
                                    viewModel.iotWriteRegisters(
                                        listOf(
                                            ParameterAddressMapping.getParameterName("0x1E2").toString(),
                                            value.toString()
                                        )
                                    ) {
                                        startSettingVerification(ParameterAddressMapping.getParameterName("0x1E2"), inputText)
                                    }
                                }
                            }

                            0x1E3 -> {
                                getOriginToValue(dialog.inputViewText.toDouble(), 1, 0).let { value ->
                                    viewModel.iotWriteRegisters(
                                        listOf(
                                            ParameterAddressMapping.getParameterName("0x1E3").toString(),
                                            value.toString()
                                        )
                                    ) {
                                        startSettingVerification(ParameterAddressMapping.getParameterName("0x1E3"), inputText)
                                    }
                                }
                            }

                            0x227 -> {
                                // The voltage input is scaled by 1000, so "3.25" becomes 3250.
                                // Precision 3 is passed so that the reported voltage is compared
                                // after truncating to three decimals.
                                getOriginToValue(dialog.inputViewText.toDouble(), 1000, 0).let { value ->
                                    viewModel.iotWriteRegisters(
                                        listOf(
                                            ParameterAddressMapping.getParameterName("0x227").toString(),
                                            value.toString()
                                        )
                                    ) {
                                        startSettingVerification(ParameterAddressMapping.getParameterName("0x227"), inputText, 3)
                                    }
                                }
                            }

                            0x228 -> {
                                getOriginToValue(dialog.inputViewText.toDouble(), 1, 0).let { value ->
                                    viewModel.iotWriteRegisters(
                                        listOf(
                                            ParameterAddressMapping.getParameterName("0x228").toString(),
                                            value.toString()
                                        )
                                    ) {
                                        startSettingVerification(ParameterAddressMapping.getParameterName("0x228"), inputText)
                                    }
                                }
                            }

                            0x229 -> {
                                getOriginToValue(dialog.inputViewText.toDouble(), 1000, 0).let { value ->
                                    viewModel.iotWriteRegisters(
                                        listOf(
                                            ParameterAddressMapping.getParameterName("0x229").toString(),
                                            value.toString()
                                        )
                                    ) {
                                        startSettingVerification(ParameterAddressMapping.getParameterName("0x229"), inputText, 3)
                                    }
                                }
                            }

                            0x22A -> {
                                getOriginToValue(dialog.inputViewText.toDouble(), 1, 0).let { value ->
                                    viewModel.iotWriteRegisters(
                                        listOf(
                                            ParameterAddressMapping.getParameterName("0x22A").toString(),
                                            value.toString()
                                        )
                                    ) {
                                        startSettingVerification(ParameterAddressMapping.getParameterName("0x22A"), inputText)
                                    }
                                }
                            }
                        }
                    } else {
                        // Local frame prefix; each branch appends the 2-byte register address and
                        // the 2-byte value as hex pairs.
                        val finalRegisterDataList = mutableListOf("81", "06")

                        when (actionType) {
                            0x162 -> {
                                // On this path the expected value passed to verification is the
                                // scaled Int, for example 200 for "20%", rather than the typed
                                // text.
                                getOriginToValue(dialog.inputViewText.toDouble(), 10, 0).let { value ->
                                    val register = String.format("%04x", actionType)
                                    // "%04x" pads to four hex digits. With register 0x162 and
                                    // value 123 the frame is 81,06,01,62,00,7b. Values above
                                    // 0xFFFF or below zero are rejected as invalid input.
                                    require(value in 0..0xFFFF)
                                    val registerData = String.format("%04x", value)
                                    // For 0x1E1 and value 300 the hex string is "01e1012c", which
                                    // splits into 01,e1,01,2c after the prefix.
                                    finalRegisterDataList.addAll(StringUtils.splitStringEveryTwo(register + registerData))
                                    // The frame is handed off as an event for whatever sends
                                    // device data; verification starts right after it without
                                    // waiting for a reply.
                                    SendDataChangedEvent(finalRegisterDataList).sendEvent()
                                    // 开启验证
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x162"), value)
                                    // Saved for the MQTT report that onDataChanged makes once the
                                    // device confirms this value.
                                    publishRegisterData = value.toString()
                                }
                            }

                            0x163 -> {
                                getOriginToValue(dialog.inputViewText.toDouble(), 10, 0).let { value ->
                                    val register = String.format("%04x", actionType)
                                    require(value in 0..0xFFFF)
                                    val registerData = String.format("%04x", value)
                                    finalRegisterDataList.addAll(StringUtils.splitStringEveryTwo(register + registerData))
                                    SendDataChangedEvent(finalRegisterDataList).sendEvent()
                                    // 开启验证
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x163"), value)
                                    publishRegisterData = value.toString()
                                }
                            }

                            0x164 -> {
                                getOriginToValue(dialog.inputViewText.toDouble(), 10, 0).let { value ->
                                    val register = String.format("%04x", actionType)
                                    require(value in 0..0xFFFF)
                                    val registerData = String.format("%04x", value)
                                    finalRegisterDataList.addAll(StringUtils.splitStringEveryTwo(register + registerData))
                                    SendDataChangedEvent(finalRegisterDataList).sendEvent()
                                    // 开启验证
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x164"), value)
                                    publishRegisterData = value.toString()
                                }
                            }

                            0x165 -> {
                                getOriginToValue(dialog.inputViewText.toDouble(), 1, 0).let { value ->
                                    val register = String.format("%04x", actionType)
                                    require(value in 0..0xFFFF)
                                    val registerData = String.format("%04x", value)
                                    finalRegisterDataList.addAll(StringUtils.splitStringEveryTwo(register + registerData))
                                    SendDataChangedEvent(finalRegisterDataList).sendEvent()
                                    // 开启验证
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x165"), value)
                                    publishRegisterData = value.toString()
                                }
                            }

                            0x1E1 -> {
                                getOriginToValue(dialog.inputViewText.toDouble(), 10, 0).let { value ->
                                    val register = String.format("%04x", actionType)
                                    require(value in 0..0xFFFF)
                                    val registerData = String.format("%04x", value)
                                    finalRegisterDataList.addAll(StringUtils.splitStringEveryTwo(register + registerData))
                                    SendDataChangedEvent(finalRegisterDataList).sendEvent()
                                    // 开启验证
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x1E1"), value)
                                    publishRegisterData = value.toString()
                                }
                            }

                            0x1E2 -> {
                                getOriginToValue(dialog.inputViewText.toDouble(), 10, 0).let { value ->
                                    val register = String.format("%04x", actionType)
                                    require(value in 0..0xFFFF)
                                    val registerData = String.format("%04x", value)
                                    finalRegisterDataList.addAll(StringUtils.splitStringEveryTwo(register + registerData))
                                    SendDataChangedEvent(finalRegisterDataList).sendEvent()
                                    // 开启验证
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x1E2"), value)
                                    publishRegisterData = value.toString()
                                }
                            }

                            0x1E3 -> {
                                getOriginToValue(dialog.inputViewText.toDouble(), 1, 0).let { value ->
                                    val register = String.format("%04x", actionType)
                                    require(value in 0..0xFFFF)
                                    val registerData = String.format("%04x", value)
                                    finalRegisterDataList.addAll(StringUtils.splitStringEveryTwo(register + registerData))
                                    SendDataChangedEvent(finalRegisterDataList).sendEvent()
                                    // 开启验证
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x1E3"), value)
                                    publishRegisterData = value.toString()
                                }
                            }

                            0x227 -> {
                                // This branch builds its own list with the same prefix, so the
                                // frame has the same shape as in the other branches.
                                val finalRegisterDataList = mutableListOf("81", "06")
                                getOriginToValue(dialog.inputViewText.toDouble(), 1000, 0).let { value ->
                                    val register = String.format("%04x", actionType)
                                    require(value in 0..0xFFFF)
                                    val registerData = String.format("%04x", value)
                                    finalRegisterDataList.addAll(StringUtils.splitStringEveryTwo(register + registerData))
                                    SendDataChangedEvent(finalRegisterDataList).sendEvent()
                                    // 开启验证
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x227"), value, 3)
                                    publishRegisterData = value.toString()
                                }
                            }

                            0x228 -> {
                                getOriginToValue(dialog.inputViewText.toDouble(), 1, 0).let { value ->
                                    val register = String.format("%04x", actionType)
                                    require(value in 0..0xFFFF)
                                    val registerData = String.format("%04x", value)
                                    finalRegisterDataList.addAll(StringUtils.splitStringEveryTwo(register + registerData))
                                    SendDataChangedEvent(finalRegisterDataList).sendEvent()
                                    // 开启验证
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x228"), value)
                                    publishRegisterData = value.toString()
                                }
                            }

                            0x229 -> {
                                getOriginToValue(dialog.inputViewText.toDouble(), 1000, 0).let { value ->
                                    val register = String.format("%04x", actionType)
                                    require(value in 0..0xFFFF)
                                    val registerData = String.format("%04x", value)
                                    finalRegisterDataList.addAll(StringUtils.splitStringEveryTwo(register + registerData))
                                    SendDataChangedEvent(finalRegisterDataList).sendEvent()
                                    // 开启验证
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x229"), value, 3)
                                    publishRegisterData = value.toString()
                                }
                            }

                            0x22A -> {
                                getOriginToValue(dialog.inputViewText.toDouble(), 1, 0).let { value ->
                                    val register = String.format("%04x", actionType)
                                    require(value in 0..0xFFFF)
                                    val registerData = String.format("%04x", value)
                                    finalRegisterDataList.addAll(StringUtils.splitStringEveryTwo(register + registerData))
                                    SendDataChangedEvent(finalRegisterDataList).sendEvent()
                                    // 开启验证
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x22A"), value)
                                    publishRegisterData = value.toString()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Shown for non-numeric input, out-of-range frame values or any other
                    // exception thrown while sending.
                    showToast(
                        requireActivity().getString(R.string.invalid_input_please_reset)
                    )
                }
            }
            .show()
    }

    /**
     * Starts waiting for confirmation of one parameter and replaces any earlier pending one,
     * because the old timer is cleared first and the three fields are overwritten. A new
     * main-looper Handler is created on each call.
     */
    private fun startSettingVerification(paramName: String?, targetValue: Any, precision: Int = 0) {
        // 清理上一次的定时器
        settingTimer?.removeCallbacksAndMessages(null)

        // 显示加载动画
        showLoading(R.string.please_wait)

        // The three fields are the state onDataChanged checks, and they stay set until a match or
        // the timeout clears them.
        this.settingParamName = paramName
        this.settingTargetValue = targetValue
        this.settingPrecision = precision // 设置精度控制等级

        // 开启10秒倒计时超时机制
        settingTimer = Handler(Looper.getMainLooper())
        // If no matching report arrives within 10 s, this shows the failure toast, hides loading
        // and clears the pending state, so later reports of that parameter are ignored.
        settingTimer?.postDelayed({
            shortToast(R.string.setting_failed)
            hideLoading()
            settingTimer?.removeCallbacksAndMessages(null)
            settingParamName = null
            settingTargetValue = null
            settingPrecision = 0
        }, SETTING_TIMEOUT.toLong())
    }

    // 辅助方法：提取字符串中的数字（剥离 % 和 ms 等单位）
    private fun extractNumericValue(value: String?): Double? {
        // Returns the first number in a value that still carries a unit.
        if (value.isNullOrBlank()) return null
        // 正则表达式：匹配数字（支持负数与小数）
        val match = Regex("-?\\d+(\\.\\d+)?").find(value)
        // The first match wins: "15%" gives 15.0, "-3.5V" gives -3.5 and "100ms" gives 100.0. Text
        // with no digits, such as "--" or the string "null", gives null.
        return match?.value?.toDoubleOrNull()
    }

    /**
     * Called for each property change on the attached real-time model. It only acts while a
     * setting is pending and only for that parameter.
     */
    override fun onDataChanged(propertyName: String, oldValue: Any?, newValue: Any?) {
        if (settingParamName == propertyName) {
            // The expected value may be a String or an Int, so both are parsed through toString. A
            // target that does not parse, such as "abc", never matches, and the timeout decides
            // the result.
            val targetNum = settingTargetValue?.toString()?.toDoubleOrNull()
            // newValue.toString() turns a null into "null", which yields no number, so a null
            // report is ignored rather than treated as a mismatch.
            val newNum = extractNumericValue(newValue.toString()) // 去掉单位后取值

            // A report that does not match leaves the verification pending; only the timeout ends
            // an unsuccessful attempt.
            if (targetNum != null && newNum != null) {
                // 按设定精度截断后比对
                val isMatch = when (settingPrecision) {
                    // Truncation is toward zero, not rounding, so reported 3.2009 and target 3.2
                    // both become 3.2 at any of these levels.
                    1 -> truncateTo1Decimal(newNum) == truncateTo1Decimal(targetNum) // 截断到1位小数比对
                    2 -> truncateTo2Decimal(newNum) == truncateTo2Decimal(targetNum) // 截断到2位小数比对
                    // Only the voltage points pass 3. For example, reported "3.2500V" gives 3.25,
                    // which matches the typed "3.25" on the terminal path.
                    3 -> truncateTo3Decimal(newNum) == truncateTo3Decimal(targetNum) // 截断到3位小数比对（电压设置 V）
                    else -> newNum == targetNum                                      // 直接比对
                }

                if (isMatch) {
                    shortToast(R.string.setting_successful)
                    // Only the path without a terminal number logs the operation and publishes
                    // over MQTT. It uses the title of the last clicked item and the value saved
                    // when the frame was sent.
                    if (viewModel.terminalNo == null) {
                        viewModel.btOperationLog(getString(actionTitleId), inputText)
                        MqttMethod.publishSingleParameterReportingData(
                            settingParamName!!,
                            publishRegisterData
                        )
                    }
                    // Success clears the same state as the timeout, so later reports of the
                    // parameter are not matched again.
                    hideLoading()
                    settingTimer?.removeCallbacksAndMessages(null)
                    settingParamName = null
                    settingTargetValue = null
                    settingPrecision = 0
                }
            }
        }
    }

    /**
     * The listener is attached to the model that matches the mode chosen by terminalNo, the same
     * test used when sending.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.terminalNo == null) {
            DLBleDeviceRealDataModel.getInstance().addDataChangeListener(this)
        } else {
            DLNetDeviceRealDataModel.getInstance().addDataChangeListener(this)
        }
        // A setting still pending from before the pause gets its timeout again.
        settingParamName?.let { startSettingVerification(it, settingTargetValue!!, settingPrecision) }
    }

    /**
     * Detaching here means reports arriving while paused are not seen, and clearing the timer
     * stops the timeout from firing in the background. The pending fields are kept so onResume can
     * restart the wait.
     */
    override fun onPause() {
        super.onPause()
        if (viewModel.terminalNo == null) {
            DLBleDeviceRealDataModel.getInstance().removeDataChangeListener(this)
        } else {
            DLNetDeviceRealDataModel.getInstance().removeDataChangeListener(this)
        }
        settingTimer?.removeCallbacksAndMessages(null)
    }

    /**
     * Repeats the detach and timer clear in case onPause did not run for the last attach.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (viewModel.terminalNo == null) {
            DLBleDeviceRealDataModel.getInstance().removeDataChangeListener(this)
        } else {
            DLNetDeviceRealDataModel.getInstance().removeDataChangeListener(this)
        }
        settingTimer?.removeCallbacksAndMessages(null)
    }

    /**
     * Converts dialog input to the device integer as (originValue × multiplier) + moveBit.
     * BigDecimal keeps the decimal digits exact, so 2.3 × 10 gives 23 and not 22.999…; toInt then
     * drops any remaining fraction, so 12.55 × 10 = 125.5 becomes 125. Every caller passes moveBit
     * 0.
     */
    private fun getOriginToValue(originValue: Double, multiplier: Int, moveBit: Int): Int {
        return ((originValue.toBigDecimal() * multiplier.toBigDecimal()) + moveBit.toBigDecimal()).toInt()
    }

    /**
     * Multiplies, drops the fraction through toLong and divides back, so 1.29 becomes 1.2 and
     * -1.29 becomes -1.2.
     */
    private fun truncateTo1Decimal(num: Double): Double {
        return (num * 10.0).toLong() / 10.0
    }

    private fun truncateTo2Decimal(num: Double): Double {
        return (num * 100.0).toLong() / 100.0
    }

    /**
     * Three-decimal version used for the voltage comparison: 3.2509 becomes 3250 and then 3.25.
     */
    private fun truncateTo3Decimal(num: Double): Double {
        return (num * 1000.0).toLong() / 1000.0
    }
}

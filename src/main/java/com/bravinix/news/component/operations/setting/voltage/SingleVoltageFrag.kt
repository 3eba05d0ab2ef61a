/*
 * Shows a device's single-cell over-charge and over-discharge thresholds, recovery values and
 * delays, and lets the user write a new value for any one of them and then wait for the device to
 * report it back. Incoming events fill the text fields. A button click stores the item's code,
 * title and current text, and actionAlert opens an input dialog. The dialog's confirm handler
 * scales the input and sends it through viewModel.iotWriteRegisters when viewModel.terminalNo is
 * set, or as a SendDataChangedEvent byte list otherwise. Each write calls
 * startSettingVerification, which records the parameter name, target and precision and arms a
 * ten-second timeout on a main-looper Handler. onDataChanged, registered with the BLE or net
 * real-data model from onResume to onPause, compares reports for that parameter with the target,
 * then shows success and clears the pending state on a match.
 */
package com.bravinix.news.component.operations.setting.voltage

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.component.operations.setting.common.CommonViewModel
import com.bravinix.news.component.skin.SkinManager
import com.bravinix.news.databinding.FragSingleVoltageBinding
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
 * Implements DataChangeListener so the real-data model chosen in onResume can push property
 * changes into onDataChanged; the setting* fields hold one pending verification at a time.
 */
class SingleVoltageFrag: BaseVbVmFragment<FragSingleVoltageBinding, CommonViewModel>(), DataChangeListener {

    /**
     * String resource of the item last clicked. It is used as the dialog title, as the empty-input
     * toast and, after a confirmed BLE write, as the log label, so a new click before the device
     * answers changes what gets logged.
     */
    private var actionTitleId = 0
    /**
     * Item code set by the click listener. It selects the branch in the confirm handler, and in
     * the BLE path it is formatted as the first four hex digits of the payload, e.g. 0x1C3 gives
     * "01c3".
     */
    private var actionType = 0
    /**
     * Current field text with its unit removed ("3.650V" becomes "3.650"), handed to
     * SuperDialog.newInstance when the dialog is built.
     */
    private var actionValue = ""
    /**
     * Text the user confirmed. The net path passes it as the verification target, and a confirmed
     * BLE write logs it.
     */
    var inputText = ""

    // 设置参数验证相关变量
    private var settingParamName: String? = null
    private var settingTargetValue: Any? = null
    /**
     * Digits kept by truncation before comparing: 3 for voltage items and 1 for delay items. The
     * value 0, or any value without its own branch, means exact equality.
     */
    private var settingPrecision: Int = 0
    /**
     * Handler that holds the pending timeout. Each new verification removes the old handler's
     * callbacks before replacing it, so this field never leaves two timeouts queued.
     */
    private var settingTimer: Handler? = null
    /**
     * Milliseconds before an unconfirmed write is reported as failed. onResume restarts the full
     * period, so a pause and resume resets the wait.
     */
    private val SETTING_TIMEOUT = 10000 // 10秒超时
    // 用于存储上报的数据
    var publishRegisterData = ""

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Tints the three header labels with the skin's primary colour; this only touches views,
        // so it does not depend on any data having arrived.
        binding.tvProject.setTextColor(SkinManager.getColor(requireActivity(), R.color.primary))
        binding.tvSettingParameter.setTextColor(SkinManager.getColor(requireActivity(), R.color.primary))
        binding.tvParameterSetting.setTextColor(SkinManager.getColor(requireActivity(), R.color.primary))
    }

    override fun initData() {
        // The "id" argument picks the transport: absent means the BLE data source, present means
        // the net one for that terminal number. Later code branches on viewModel.terminalNo rather
        // than on this local.
        val terminalNo = arguments?.getString("id")
        viewModel.init(terminalNo)
        // Only one event type is subscribed per instance, so the fields follow whichever source
        // matches the argument. Both branches copy the same fourteen values; level 1 items have no
        // recovery or delay fields.
        if (terminalNo == null) {
            receiveEvent<SettingDataChangedEvent> {
                // Values are shown as delivered, units included; the click listeners later strip
                // "V" or "ms" from this same text.
                binding.tvSingleOvercharge1.text = it.realData.singleCellVoltageHighOneAlarm
                binding.tvSingleOvercharge2.text = it.realData.singleCellVoltageHighTwoAlarm
                binding.tvSingleOvercharge2Recovery.text = it.realData.singleCellVoltageHighTwoAlarmRecoveryValue
                binding.tvSingleOvercharge2Delay.text = it.realData.singleCellVoltageHighTwoDelayValue
                binding.tvSingleOvercharge3.text = it.realData.singleCellVoltageHighThreeAlarm
                binding.tvSingleOvercharge3Recovery.text = it.realData.singleCellVoltageHighThreeAlarmRecoveryValue
                binding.tvSingleOvercharge3Delay.text = it.realData.singleCellVoltageHighThreeDelayValue
                binding.tvSingleOverDischarge1.text = it.realData.singleCellVoltageLowOneAlarm
                binding.tvSingleOverDischarge2.text = it.realData.singleCellVoltageLowTwoAlarm
                binding.tvSingleOverDischarge2Recovery.text = it.realData.singleCellVoltageLowTwoAlarmRecoveryValue
                binding.tvSingleOverDischarge2Delay.text = it.realData.singleCellVoltageLowTwoDelayValue
                binding.tvSingleOverDischarge3.text = it.realData.singleCellVoltageLowThreeAlarm
                binding.tvSingleOverDischarge3Recovery.text = it.realData.singleCellVoltageLowThreeAlarmRecoveryValue
                binding.tvSingleOverDischarge3Delay.text = it.realData.singleCellVoltageLowThreeDelayValue
            }
        } else {
            // Same mapping as the branch above, fed by the net real-data event instead.
            receiveEvent<NetDeviceRealDataChangedEvent> {
                binding.tvSingleOvercharge1.text = it.realData.singleCellVoltageHighOneAlarm
                binding.tvSingleOvercharge2.text = it.realData.singleCellVoltageHighTwoAlarm
                binding.tvSingleOvercharge2Recovery.text = it.realData.singleCellVoltageHighTwoAlarmRecoveryValue
                binding.tvSingleOvercharge2Delay.text = it.realData.singleCellVoltageHighTwoDelayValue
                binding.tvSingleOvercharge3.text = it.realData.singleCellVoltageHighThreeAlarm
                binding.tvSingleOvercharge3Recovery.text = it.realData.singleCellVoltageHighThreeAlarmRecoveryValue
                binding.tvSingleOvercharge3Delay.text = it.realData.singleCellVoltageHighThreeDelayValue
                binding.tvSingleOverDischarge1.text = it.realData.singleCellVoltageLowOneAlarm
                binding.tvSingleOverDischarge2.text = it.realData.singleCellVoltageLowTwoAlarm
                binding.tvSingleOverDischarge2Recovery.text = it.realData.singleCellVoltageLowTwoAlarmRecoveryValue
                binding.tvSingleOverDischarge2Delay.text = it.realData.singleCellVoltageLowTwoDelayValue
                binding.tvSingleOverDischarge3.text = it.realData.singleCellVoltageLowThreeAlarm
                binding.tvSingleOverDischarge3Recovery.text = it.realData.singleCellVoltageLowThreeAlarmRecoveryValue
                binding.tvSingleOverDischarge3Delay.text = it.realData.singleCellVoltageLowThreeDelayValue
            }
        }
    }

    /**
     * Every button follows one pattern: store the item code, the title resource and the current
     * text without its unit, then open the dialog. Voltage items strip "V"; the four delay items
     * strip "ms".
     */
    override fun initListeners() {
        binding.btnSingleOvercharge1.setOnClickListener {
            actionType = 0x130
            actionTitleId = R.string.single_overcharge_1
            // replace removes every "V" in the text, not only a trailing one; a field that has not
            // been filled yet gives an empty initial value.
            actionValue = binding.tvSingleOvercharge1.text.toString().replace("V", "")
            actionAlert()
        }
        binding.btnSingleOvercharge2.setOnClickListener {
            actionType = 0x131
            actionTitleId = R.string.single_overcharge_2
            actionValue = binding.tvSingleOvercharge2.text.toString().replace("V", "")
            actionAlert()
        }
        binding.btnSingleOvercharge2Recovery.setOnClickListener {
            actionType = 0x132
            actionTitleId = R.string.single_overcharge_2_recovery
            actionValue = binding.tvSingleOvercharge2Recovery.text.toString().replace("V", "")
            actionAlert()
        }
        binding.btnSingleOvercharge2Delay.setOnClickListener {
            actionType = 0x133
            actionTitleId = R.string.single_overcharge_2_delay
            // Delay fields carry "ms" instead of "V", so that suffix is stripped here.
            actionValue = binding.tvSingleOvercharge2Delay.text.toString().replace("ms", "")
            actionAlert()
        }
        binding.btnSingleOvercharge3.setOnClickListener {
            // Level 3 codes (0x1C3 to 0x1C8) lie in a separate range from levels 1 and 2 (0x130 to
            // 0x137), but the confirm handler treats both ranges the same way.
            actionType = 0x1C3
            actionTitleId = R.string.single_overcharge_3
            actionValue = binding.tvSingleOvercharge3.text.toString().replace("V", "")
            actionAlert()
        }
        binding.btnSingleOvercharge3Recovery.setOnClickListener {
            actionType = 0x1C4
            actionTitleId = R.string.single_overcharge_3_recovery
            actionValue = binding.tvSingleOvercharge3Recovery.text.toString().replace("V", "")
            actionAlert()
        }
        binding.btnSingleOvercharge3Delay.setOnClickListener {
            actionType = 0x1C5
            actionTitleId = R.string.single_overcharge_3_delay
            actionValue = binding.tvSingleOvercharge3Delay.text.toString().replace("ms", "")
            actionAlert()
        }
        binding.btnSingleOverDischarge1.setOnClickListener {
            actionType = 0x134
            actionTitleId = R.string.single_over_discharge_1
            actionValue = binding.tvSingleOverDischarge1.text.toString().replace("V", "")
            actionAlert()
        }
        binding.btnSingleOverDischarge2.setOnClickListener {
            actionType = 0x135
            actionTitleId = R.string.single_over_discharge_2
            actionValue = binding.tvSingleOverDischarge2.text.toString().replace("V", "")
            actionAlert()
        }
        binding.btnSingleOverDischarge2Recovery.setOnClickListener {
            actionType = 0x136
            actionTitleId = R.string.single_over_discharge_2_recovery
            actionValue = binding.tvSingleOverDischarge2Recovery.text.toString().replace("V", "")
            actionAlert()
        }
        binding.btnSingleOverDischarge2Delay.setOnClickListener {
            actionType = 0x137
            actionTitleId = R.string.single_over_discharge_2_delay
            actionValue = binding.tvSingleOverDischarge2Delay.text.toString().replace("ms", "")
            actionAlert()
        }
        binding.btnSingleOverDischarge3.setOnClickListener {
            actionType = 0x1C6
            actionTitleId = R.string.single_over_discharge_3
            actionValue = binding.tvSingleOverDischarge3.text.toString().replace("V", "")
            actionAlert()
        }
        binding.btnSingleOverDischarge3Recovery.setOnClickListener {
            actionType = 0x1C7
            actionTitleId = R.string.single_over_discharge_3_recovery
            actionValue = binding.tvSingleOverDischarge3Recovery.text.toString().replace("V", "")
            actionAlert()
        }
        binding.btnSingleOverDischarge3Delay.setOnClickListener {
            actionType = 0x1C8
            actionTitleId = R.string.single_over_discharge_3_delay
            actionValue = binding.tvSingleOverDischarge3Delay.text.toString().replace("ms", "")
            actionAlert()
        }
    }

    private fun actionAlert() {
        // Both the cancel and the confirm handler below post SettingHideAlertEvent to pair with
        // this one.
        sendEvent(SettingShowAlertEvent())
        // The linkage flag is raised when the dialog opens. The confirm path clears it one second
        // later. The cancel path hides the alert and clears it right away.
        AppContext.instance.setLinkageSetting(true)

        // A new dialog is built on each click with actionValue as its second argument; the
        // handlers below read this dialog's inputViewText, not the field on screen.
        val dialog = SuperDialog.newInstance(requireActivity().supportFragmentManager, actionValue)

        dialog.setTitleRes(actionTitleId)
            .titleInputConfirmStyle()
            .setOnCancelClickListener( {
                // Cancel sends nothing to the device and starts no verification.
                sendEvent(SettingHideAlertEvent())
                AppContext.instance.setLinkageSetting(false)
            }, 0)
            .setOnClickListener {
                sendEvent(SettingHideAlertEvent())
                // The reset is delayed by 1000 ms while the write below runs at once, so the flag
                // is still raised while the value is sent.
                binding.root.postDelayed({
                    AppContext.instance.setLinkageSetting(false)
                },1000L)

                try {
                    // Empty input sends nothing and starts no verification; the title resource
                    // goes to shortToast instead.
                    if (dialog.inputViewText.isEmpty()) {
                        actionTitleId.shortToast()
                    } else {
                        // Stored before the write so onDataChanged can log it later; it stays set
                        // after the dialog closes.
                        inputText = dialog.inputViewText
                        //net连接
                        if (viewModel.terminalNo != null) {
                            // Net path: the value is scaled and sent through the view model as a
                            // two-element list of parameter name and decimal string. Verification
                            // starts only from the callback given to iotWriteRegisters, not
                            // straight after the call, and its target is the unscaled text.
                            when (actionType) {
                                // Every case below repeats the same steps; only the code, the
                                // multiplier and the precision differ.
                                0x130 -> {
                                    // Voltage items scale by 1000 and truncate: input 3.65 becomes
                                    // 3650, and input 3.6505 also becomes 3650, since toInt drops
                                    // the fraction.
                                    val value = getOriginToValue(dialog.inputViewText.toDouble(), 1000.0, 0)
                                    // The same code string keys both the write and the
                                    // verification, so onDataChanged matches reports under the
                                    // name getParameterName returns for that code.
                                    viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x130"), value.toString())) {
                                        // 开始设置验证
                                        startSettingVerification(
                                            ParameterAddressMapping.getParameterName("0x130"),
                                            inputText,
                                            3
                                        )
                                    }
                                }

                                0x131 -> {
                                    val value = getOriginToValue(dialog.inputViewText.toDouble(), 1000.0, 0)
                                    viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x131"), value.toString())) {
                                        // 开始设置验证
                                        startSettingVerification(
                                            ParameterAddressMapping.getParameterName("0x131"),
                                            inputText,
                                            3
                                        )
                                    }
                                }

                                0x132 -> {
                                    val value = getOriginToValue(dialog.inputViewText.toDouble(), 1000.0, 0)
                                    viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x132"), value.toString())) {
                                        // 开始设置验证
                                        startSettingVerification(
                                            ParameterAddressMapping.getParameterName("0x132"),
                                            inputText,
                                            3
                                        )
                                    }
                                }

                                0x133 -> {
                                    // Delay items use multiplier 1.0: input 500 is sent as "500",
                                    // and 500.7 as "500" too; verification then compares to one
                                    // decimal.
                                    val value = getOriginToValue(dialog.inputViewText.toDouble(), 1.0, 0)
                                    viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x133"), value.toString())) {
                                        // 开始设置验证
                                        startSettingVerification(
                                            ParameterAddressMapping.getParameterName("0x133"),
                                            inputText,
                                            1
                                        )
                                    }
                                }

                                // Over-discharge items use the same scale as over-charge items:
                                // input 2.80 becomes 2800.
                                0x134 -> {
                                    val value = getOriginToValue(dialog.inputViewText.toDouble(), 1000.0, 0)
                                    viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x134"), value.toString())) {
                                        // 开始设置验证
                                        startSettingVerification(
                                            ParameterAddressMapping.getParameterName("0x134"),
                                            inputText,
                                            3
                                        )
                                    }
                                }

                                0x135 -> {
                                    val value = getOriginToValue(dialog.inputViewText.toDouble(), 1000.0, 0)
                                    viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x135"), value.toString())) {
                                        // 开始设置验证
                                        startSettingVerification(
                                            ParameterAddressMapping.getParameterName("0x135"),
                                            inputText,
                                            3
                                        )
                                    }
                                }

                                0x136 -> {
                                    val value = getOriginToValue(dialog.inputViewText.toDouble(), 1000.0, 0)
                                    viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x136"), value.toString())) {
                                        // 开始设置验证
                                        startSettingVerification(
                                            ParameterAddressMapping.getParameterName("0x136"),
                                            inputText,
                                            3
                                        )
                                    }
                                }

                                0x137 -> {
                                    val value = getOriginToValue(dialog.inputViewText.toDouble(), 1.0, 0)
                                    viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x137"), value.toString())) {
                                        // 开始设置验证
                                        startSettingVerification(
                                            ParameterAddressMapping.getParameterName("0x137"),
                                            inputText,
                                            1
                                        )
                                    }
                                }

                                // Level 3 codes scale the same way as levels 1 and 2: ×1000 with
                                // precision 3 for voltages, and ×1 with precision 1 for the delays
                                // 0x1C5 and 0x1C8.
                                0x1C3 -> {
                                    val value = getOriginToValue(dialog.inputViewText.toDouble(), 1000.0, 0)
                                    viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x1C3"), value.toString())) {
                                        // 开始设置验证
                                        startSettingVerification(
                                            ParameterAddressMapping.getParameterName("0x1C3"),
                                            inputText,
                                            3
                                        )
                                    }
                                }

                                0x1C4 -> {
                                    val value = getOriginToValue(dialog.inputViewText.toDouble(), 1000.0, 0)
                                    viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x1C4"), value.toString())) {
                                        // 开始设置验证
                                        startSettingVerification(
                                            ParameterAddressMapping.getParameterName("0x1C4"),
                                            inputText,
                                            3
                                        )
                                    }
                                }

                                0x1C5 -> {
                                    val value = getOriginToValue(dialog.inputViewText.toDouble(), 1.0, 0)
                                    viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x1C5"), value.toString())) {
                                        // 开始设置验证
                                        startSettingVerification(
                                            ParameterAddressMapping.getParameterName("0x1C5"),
                                            inputText,
                                            1
                                        )
                                    }
                                }

                                0x1C6 -> {
                                    val value = getOriginToValue(dialog.inputViewText.toDouble(), 1000.0, 0)
                                    viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x1C6"), value.toString())) {
                                        // 开始设置验证
                                        startSettingVerification(
                                            ParameterAddressMapping.getParameterName("0x1C6"),
                                            inputText,
                                            3
                                        )
                                    }
                                }

                                0x1C7 -> {
                                    val value = getOriginToValue(dialog.inputViewText.toDouble(), 1000.0, 0)
                                    viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x1C7"), value.toString())) {
                                        // 开始设置验证
                                        startSettingVerification(
                                            ParameterAddressMapping.getParameterName("0x1C7"),
                                            inputText,
                                            3
                                        )
                                    }
                                }

                                0x1C8 -> {
                                    val value = getOriginToValue(dialog.inputViewText.toDouble(), 1.0, 0)
                                    viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x1C8"), value.toString())) {
                                        // 开始设置验证
                                        startSettingVerification(
                                            ParameterAddressMapping.getParameterName("0x1C8"),
                                            inputText,
                                            1
                                        )
                                    }
                                }
                            }
                        } else {
                            //ble连接
                            val messages = mutableListOf("81", "06")
                            // BLE path: the message starts with the two fixed strings above, then
                            // the code and the scaled value as four hex digits each, split by
                            // StringUtils.splitStringEveryTwo. It goes out as a
                            // SendDataChangedEvent, and verification starts right after sending
                            // with the scaled Int as target.
                            when (actionType) {
                                0x130 -> {
                                    // Input 3.65 gives 3650, which is 0x0E42.
                                    val value = getOriginToValue(dialog.inputViewText.toDouble(), 1000.0, 0)
                                    // "%04x" pads to at least four lowercase hex digits: code
                                    // 0x130 and value 3650 give "01300e42". A value above 0xFFFF
                                    // gives more than four digits and a negative one gives eight,
                                    // making the string longer than eight characters.
                                    messages.addAll(StringUtils.splitStringEveryTwo("%04x".format(actionType) + "%04x".format(value)))
                                    // messages is a new list on each confirm, so nothing carries
                                    // over from an earlier write.
                                    sendEvent(SendDataChangedEvent(messages))
                                    // 开始设置验证
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x130"),
                                        value,
                                        3
                                    )
                                    // Kept for the MQTT report that onDataChanged publishes after
                                    // a BLE write is confirmed; it holds the scaled value, e.g.
                                    // "3650", not the text the user typed.
                                    publishRegisterData = value.toString()
                                }

                                0x131 -> {
                                    val value = getOriginToValue(dialog.inputViewText.toDouble(), 1000.0, 0)
                                    messages.addAll(StringUtils.splitStringEveryTwo("%04x".format(actionType) + "%04x".format(value)))
                                    sendEvent(SendDataChangedEvent(messages))
                                    // 开始设置验证
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x131"),
                                        value,
                                        3
                                    )
                                    publishRegisterData = value.toString()
                                }

                                0x132 -> {
                                    val value = getOriginToValue(dialog.inputViewText.toDouble(), 1000.0, 0)
                                    messages.addAll(StringUtils.splitStringEveryTwo("%04x".format(actionType) + "%04x".format(value)))
                                    sendEvent(SendDataChangedEvent(messages))
                                    // 开始设置验证
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x132"),
                                        value,
                                        3
                                    )
                                    publishRegisterData = value.toString()
                                }

                                0x133 -> {
                                    // For 0x133, input 500 gives 500, so the hex string is "0133"
                                    // followed by "01f4".
                                    val value = getOriginToValue(dialog.inputViewText.toDouble(), 1.0, 0)
                                    messages.addAll(StringUtils.splitStringEveryTwo("%04x".format(actionType) + "%04x".format(value)))
                                    sendEvent(SendDataChangedEvent(messages))
                                    // 开始设置验证
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x133"),
                                        value,
                                        1
                                    )
                                    publishRegisterData = value.toString()
                                }

                                0x134 -> {
                                    val value = getOriginToValue(dialog.inputViewText.toDouble(), 1000.0, 0)
                                    messages.addAll(StringUtils.splitStringEveryTwo("%04x".format(actionType) + "%04x".format(value)))
                                    sendEvent(SendDataChangedEvent(messages))
                                    // 开始设置验证
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x134"),
                                        value,
                                        3
                                    )
                                    publishRegisterData = value.toString()
                                }

                                0x135 -> {
                                    val value = getOriginToValue(dialog.inputViewText.toDouble(), 1000.0, 0)
                                    messages.addAll(StringUtils.splitStringEveryTwo("%04x".format(actionType) + "%04x".format(value)))
                                    sendEvent(SendDataChangedEvent(messages))
                                    // 开始设置验证
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x135"),
                                        value,
                                        3
                                    )
                                    publishRegisterData = value.toString()
                                }

                                0x136 -> {
                                    val value = getOriginToValue(dialog.inputViewText.toDouble(), 1000.0, 0)
                                    messages.addAll(StringUtils.splitStringEveryTwo("%04x".format(actionType) + "%04x".format(value)))
                                    sendEvent(SendDataChangedEvent(messages))
                                    // 开始设置验证
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x136"),
                                        value,
                                        3
                                    )
                                    publishRegisterData = value.toString()
                                }

                                0x137 -> {
                                    val value = getOriginToValue(dialog.inputViewText.toDouble(), 1.0, 0)
                                    messages.addAll(StringUtils.splitStringEveryTwo("%04x".format(actionType) + "%04x".format(value)))
                                    sendEvent(SendDataChangedEvent(messages))
                                    // 开始设置验证
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x137"),
                                        value,
                                        1
                                    )
                                    publishRegisterData = value.toString()
                                }

                                0x1C3 -> {
                                    val value = getOriginToValue(dialog.inputViewText.toDouble(), 1000.0, 0)
                                    messages.addAll(StringUtils.splitStringEveryTwo("%04x".format(actionType) + "%04x".format(value)))
                                    sendEvent(SendDataChangedEvent(messages))
                                    // 开始设置验证
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x1C3"),
                                        value,
                                        3
                                    )
                                    publishRegisterData = value.toString()
                                }

                                0x1C4 -> {
                                    val value = getOriginToValue(dialog.inputViewText.toDouble(), 1000.0, 0)
                                    messages.addAll(StringUtils.splitStringEveryTwo("%04x".format(actionType) + "%04x".format(value)))
                                    sendEvent(SendDataChangedEvent(messages))
                                    // 开始设置验证
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x1C4"),
                                        value,
                                        3
                                    )
                                    publishRegisterData = value.toString()
                                }

                                // 0x1C5 is a delay item, so the value goes out unscaled: 1000 ms
                                // becomes "03e8" after "01c5".
                                0x1C5 -> {
                                    val value = getOriginToValue(dialog.inputViewText.toDouble(), 1.0, 0)
                                    messages.addAll(StringUtils.splitStringEveryTwo("%04x".format(actionType) + "%04x".format(value)))
                                    sendEvent(SendDataChangedEvent(messages))
                                    // 开始设置验证
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x1C5"),
                                        value,
                                        1
                                    )
                                    publishRegisterData = value.toString()
                                }

                                0x1C6 -> {
                                    val value = getOriginToValue(dialog.inputViewText.toDouble(), 1000.0, 0)
                                    messages.addAll(StringUtils.splitStringEveryTwo("%04x".format(actionType) + "%04x".format(value)))
                                    sendEvent(SendDataChangedEvent(messages))
                                    // 开始设置验证
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x1C6"),
                                        value,
                                        3
                                    )
                                    publishRegisterData = value.toString()
                                }

                                0x1C7 -> {
                                    val value = getOriginToValue(dialog.inputViewText.toDouble(), 1000.0, 0)
                                    messages.addAll(StringUtils.splitStringEveryTwo("%04x".format(actionType) + "%04x".format(value)))
                                    sendEvent(SendDataChangedEvent(messages))
                                    // 开始设置验证
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x1C7"),
                                        value,
                                        3
                                    )
                                    publishRegisterData = value.toString()
                                }

                                // Last case; an actionType outside these codes matches no branch,
                                // so nothing is sent and no verification starts.
                                0x1C8 -> {
                                    val value = getOriginToValue(dialog.inputViewText.toDouble(), 1.0, 0)
                                    messages.addAll(StringUtils.splitStringEveryTwo("%04x".format(actionType) + "%04x".format(value)))
                                    sendEvent(SendDataChangedEvent(messages))
                                    // 开始设置验证
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x1C8"),
                                        value,
                                        1
                                    )
                                    publishRegisterData = value.toString()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    showToast(requireActivity().getString(R.string.invalid_input_please_reset))
                }
            }
            .show()
    }

    // 启动设置参数验证超时检查
    private fun startSettingVerification(paramName: String, targetValue: Any, precision: Int = 0) {
        // 清除之前的定时器
        settingTimer?.removeCallbacksAndMessages(null)

        // Loading stays visible until a matching report in onDataChanged or the timeout hides it.
        showLoading(R.string.please_wait)

        // 保存当前要验证的参数信息
        settingParamName = paramName
        // Overwrites any earlier pending verification, so only the latest write can be confirmed,
        // and reports for the previous parameter are then ignored.
        settingTargetValue = targetValue
        settingPrecision = precision

        // 设置超时检查
        settingTimer = Handler(Looper.getMainLooper()).apply {
            // Fires on the main looper after SETTING_TIMEOUT ms unless onDataChanged, onPause or
            // onDestroy removes it first.
            postDelayed({
                // 超时处理：设置失败
                R.string.setting_failed.shortToast() // 设置失败
                hideLoading()
                // Resets the state to the same values the success path uses, so onResume finds
                // nothing pending and does not restart the timer.
                settingTimer?.removeCallbacksAndMessages(null)
                settingParamName = null
                settingTargetValue = null
                settingPrecision = 0
            }, SETTING_TIMEOUT.toLong())
        }
    }

    // 从字符串中提取数字值
    private fun extractNumericValue(value: String): Double? {
        // A blank string gives null, which makes onDataChanged skip the comparison.
        if (value.isBlank()) return null

        // 使用正则表达式匹配数字（包括负数和小数）
        val regex = Regex("""-?\d+(\.\d+)?""")
        // Only the first number is taken: "3.650V" gives 3.65, "-20ms" gives -20.0, "1.2.3" gives
        // 1.2, and ".5" gives 5.0 because a digit must come before the point.
        val matchResult = regex.find(value)

        return matchResult?.value?.toDoubleOrNull()
    }

    // 监听设备数据变化，校验设置结果
    override fun onDataChanged(propertyName: String, oldValue: Any?, newValue: Any?) {
        // Reports for other parameters, and all reports while nothing is pending, are ignored; the
        // timer keeps running until a matching value arrives.
        if (settingParamName == propertyName) {

            // 提取数字进行比较
            val targetDouble = settingTargetValue?.toString()?.toDoubleOrNull()
            // A null newValue becomes the text "null", which has no digits, so the comparison is
            // skipped.
            val newDouble = extractNumericValue(newValue.toString())

            if (targetDouble != null && newDouble != null) {
                // Net example with precision 3: target text "3.65" and report "3.650V" both
                // truncate to 3.65 and match. Truncation is toward zero, so 3.6499 becomes 3.649
                // and does not match 3.65.
                val isEqual = when (settingPrecision) {
                    0 -> newDouble == targetDouble
                    1 -> truncateTo1Decimal(newDouble) == truncateTo1Decimal(targetDouble)
                    2 -> truncateTo2Decimal(newDouble) == truncateTo2Decimal(targetDouble)
                    3 -> truncateTo3Decimal(newDouble) == truncateTo3Decimal(targetDouble)
                    else -> newDouble == targetDouble
                }
                // On a mismatch nothing changes; a later report can still match before the
                // timeout.
                if (isEqual) {
                    // 值设置成功
                    R.string.setting_successful.shortToast() // 设置成功

                    // Only BLE writes are logged and published here; the net path ends with the
                    // toast and the cleanup.
                    if (viewModel.terminalNo == null) {
                        // 蓝牙连接：记录操作日志并上报数据
                        viewModel.btOperationLog(getString(actionTitleId), inputText)
                        // The !! holds because settingParamName equals the non-null propertyName
                        // at this point. The parameter name is published with the scaled value
                        // from publishRegisterData.
                        MqttMethod.publishSingleParameterReportingData(settingParamName!!, publishRegisterData)
                    }
                    // Cleanup matches the timeout path, so a second matching report no longer
                    // triggers another success toast.
                    hideLoading()
                    // 清除定时器和验证信息
                    settingTimer?.removeCallbacksAndMessages(null)
                    settingParamName = null
                    settingTargetValue = null
                    settingPrecision = 0
                }
            }
        }
    }

    /**
     * Registers with the data model that matches the transport; this fragment hears reports only
     * from here until onPause.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.terminalNo == null) {
            DLBleDeviceRealDataModel.instance.addDataChangeListener(this)
        } else {
            DLNetDeviceRealDataModel.instance.addDataChangeListener(this)
        }
        // A verification still pending from before the pause gets its timeout started again.
        settingParamName?.let { startSettingVerification(it, settingTargetValue!!, settingPrecision) }
    }

    /**
     * The timer stops but the pending parameter is kept, so onResume can restart the wait; reports
     * that come while paused do not reach onDataChanged.
     */
    override fun onPause() {
        super.onPause()
        // 移除监听，避免内存泄漏
        if (viewModel.terminalNo == null) {
            DLBleDeviceRealDataModel.instance.removeDataChangeListener(this)
        } else {
            DLNetDeviceRealDataModel.instance.removeDataChangeListener(this)
        }
        // 清除定时器
        settingTimer?.removeCallbacksAndMessages(null)
    }

    /**
     * Repeats the onPause cleanup so the listener and timer are also released when the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 移除监听，避免内存泄漏
        if (viewModel.terminalNo == null) {
            DLBleDeviceRealDataModel.instance.removeDataChangeListener(this)
        } else {
            DLNetDeviceRealDataModel.instance.removeDataChangeListener(this)
        }
        // 清除定时器
        settingTimer?.removeCallbacksAndMessages(null)
    }

    // 将输入值换算为设备原始值
    private fun getOriginToValue(value: Double, multiplier: Double, offset: Int): Int {
        // Double.toBigDecimal keeps the double's decimal text, so 1.005 × 1000 gives exactly 1005,
        // where plain Double arithmetic gives 1004.999…. toInt then drops any fraction, e.g.
        // 3650.5 becomes 3650. Offset is added before truncation and is 0 at every call site.
        return ((value.toBigDecimal() * multiplier.toBigDecimal()) + offset.toBigDecimal()).toInt()
    }

    private fun truncateTo1Decimal(value: Double): Double {
        // Multiplies, drops the fraction toward zero and divides back: 3.68 gives 3.6, and -3.68
        // gives -3.6.
        return (value * 10).toLong() / 10.0
    }

    /**
     * Same steps with two digits: 2.349 gives 2.34.
     */
    private fun truncateTo2Decimal(value: Double): Double {
        return (value * 100).toLong() / 100.0
    }

    /**
     * Used for the voltage items: 3.6509 gives 3.65, so a report with extra digits still matches
     * the typed value.
     */
    private fun truncateTo3Decimal(value: Double): Double {
        return (value * 1000).toLong() / 1000.0
    }
}

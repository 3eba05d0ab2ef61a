/*
 * Lets the user view and rewrite fourteen total-voltage alarm thresholds, recovery values and
 * delays on a device, either over a Bluetooth link or through a network device. Incoming real-data
 * events fill the text views. Each edit button records a register address, a title and the current
 * value, and then actionAlert opens an input dialog. On confirm the typed number is scaled to a
 * raw integer and then sent: as a SendDataChangedEvent payload when viewModel.terminalNo is null,
 * otherwise through viewModel.iotWriteRegisters. startSettingVerification shows loading and arms a
 * 10-second timeout, and onDataChanged clears both once the watched parameter reports the expected
 * value; its updates come from whichever real-data model onResume registered with. The pending
 * name, target and precision live in shared fields, so only one setting is awaited at a time.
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
import com.bravinix.news.databinding.FragTotalVoltageBinding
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
 * Serves as the DataChangeListener given to DLBleDeviceRealDataModel or DLNetDeviceRealDataModel
 * between onResume and onPause, so onDataChanged only sees property updates from the link that is
 * in use.
 */
class TotalVoltageFrag : BaseVbVmFragment<FragTotalVoltageBinding, CommonViewModel>(), DataChangeListener {

    /**
     * Register address of the parameter being edited, set by a button in initListeners. It is both
     * the first four hex digits of the Bluetooth payload and the key of the when blocks in
     * actionAlert.
     */
    private var actionType = 0
    /**
     * Displayed value with its unit suffix removed, handed to SuperDialog.newInstance when the
     * dialog opens.
     */
    private var actionValue = ""
    /**
     * String resource of the edited parameter. It is the dialog title, the empty-input toast and,
     * after a confirmed Bluetooth setting, the operation-log title.
     */
    private var actionTitleId: Int = 0
    /**
     * Main-looper handler carrying the pending timeout. It is replaced on each
     * startSettingVerification, and its callbacks are removed on timeout, success, onPause and
     * onDestroy.
     */
    private var settingTimer: Handler? = null
    /**
     * Milliseconds an unconfirmed setting may wait before it is reported as failed.
     */
    private val SETTING_TIMEOUT = 10000
    /**
     * Name of the parameter awaited in onDataChanged; null means no setting is pending. It
     * survives onPause so that onResume can re-arm the timeout.
     */
    private var settingParamName: String? = null
    private var settingTargetValue: Any? = null
    /**
     * Decimal places used by the comparison in onDataChanged. Every call in this class leaves it
     * at 0, which means exact equality.
     */
    private var settingPrecision: Int = 0

    // 用户输入内容
    var inputText = ""

    // 持久化上报数据
    var publishRegisterData = ""

    /**
     * Tints the three heading views with the current skin's primary color.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.tvProject.setTextColor(SkinManager.getColor(requireActivity(), R.color.primary))
        binding.tvSettingParameter.setTextColor(SkinManager.getColor(requireActivity(), R.color.primary))
        binding.tvParameterSetting.setTextColor(SkinManager.getColor(requireActivity(), R.color.primary))
    }

    /**
     * Reads the optional id argument and hands it to viewModel.init, then picks the event source:
     * with an id the values come from NetDeviceRealDataChangedEvent, without one from
     * SettingDataChangedEvent. Both handlers copy the same fourteen fields into the same text
     * views, so the display looks the same either way.
     */
    override fun initData() {
        val id = arguments?.getString("id")
        viewModel.init(id)
        if (id != null) {
            // The text set here is what the click handlers later read back, minus a "V" or "ms"
            // suffix, as the dialog's starting value.
            receiveEvent<NetDeviceRealDataChangedEvent> { event ->
                binding.tvTotalOvercharge1.text = event.realData.totalSingleCellVoltageHighOneAlarm
                binding.tvTotalOvercharge2.text = event.realData.totalSingleCellVoltageHighTwoAlarm
                binding.tvTotalOvercharge2Recovery.text = event.realData.totalSingleCellVoltageHighTwoAlarmRecoveryValue
                binding.tvTotalOvercharge2Delay.text = event.realData.totalSingleCellVoltageHighTwoAlarmDelayValue
                binding.tvTotalOvercharge3.text = event.realData.totalSingleCellVoltageHighThreeAlarm
                binding.tvTotalOvercharge3Recovery.text = event.realData.totalSingleCellVoltageHighThreeAlarmRecoveryValue
                binding.tvTotalOvercharge3Delay.text = event.realData.totalSingleCellVoltageHighThreeAlarmDelayValue
                binding.tvTotalOverDischarge1.text = event.realData.totalSingleCellVoltageLowOneAlarm
                binding.tvTotalOverDischarge2.text = event.realData.totalSingleCellVoltageLowTwoAlarm
                binding.tvTotalOverDischarge2Recovery.text = event.realData.totalSingleCellVoltageLowTwoAlarmRecoveryValue
                binding.tvTotalOverDischarge2Delay.text = event.realData.totalSingleCellVoltageLowTwoAlarmDelayValue
                binding.tvTotalOverDischarge3.text = event.realData.totalSingleCellVoltageLowThreeAlarm
                binding.tvTotalOverDischarge3Recovery.text = event.realData.totalSingleCellVoltageLowThreeAlarmRecoveryValue
                binding.tvTotalOverDischarge3Delay.text = event.realData.totalSingleCellVoltageLowThreeAlarmDelayValue
            }
        } else {
            receiveEvent<SettingDataChangedEvent> { event ->
                binding.tvTotalOvercharge1.text = event.realData.totalSingleCellVoltageHighOneAlarm
                binding.tvTotalOvercharge2.text = event.realData.totalSingleCellVoltageHighTwoAlarm
                binding.tvTotalOvercharge2Recovery.text = event.realData.totalSingleCellVoltageHighTwoAlarmRecoveryValue
                binding.tvTotalOvercharge2Delay.text = event.realData.totalSingleCellVoltageHighTwoAlarmDelayValue
                binding.tvTotalOvercharge3.text = event.realData.totalSingleCellVoltageHighThreeAlarm
                binding.tvTotalOvercharge3Recovery.text = event.realData.totalSingleCellVoltageHighThreeAlarmRecoveryValue
                binding.tvTotalOvercharge3Delay.text = event.realData.totalSingleCellVoltageHighThreeAlarmDelayValue
                binding.tvTotalOverDischarge1.text = event.realData.totalSingleCellVoltageLowOneAlarm
                binding.tvTotalOverDischarge2.text = event.realData.totalSingleCellVoltageLowTwoAlarm
                binding.tvTotalOverDischarge2Recovery.text = event.realData.totalSingleCellVoltageLowTwoAlarmRecoveryValue
                binding.tvTotalOverDischarge2Delay.text = event.realData.totalSingleCellVoltageLowTwoAlarmDelayValue
                binding.tvTotalOverDischarge3.text = event.realData.totalSingleCellVoltageLowThreeAlarm
                binding.tvTotalOverDischarge3Recovery.text = event.realData.totalSingleCellVoltageLowThreeAlarmRecoveryValue
                binding.tvTotalOverDischarge3Delay.text = event.realData.totalSingleCellVoltageLowThreeAlarmDelayValue
            }
        }
    }

    /**
     * Wires the fourteen edit buttons. Each handler only sets actionType, actionTitleId and
     * actionValue and then calls actionAlert, so all three must be assigned before that call.
     * Voltage entries strip "V" and delay entries strip "ms": "3.65V" becomes "3.65" and "500ms"
     * becomes "500".
     */
    override fun initListeners() {
        binding.btnTotalOvercharge1.setOnClickListener {
            // Addresses 0x138 to 0x13F and 0x1C9 to 0x1CE are matched literally in both when
            // blocks of actionAlert, so a new button needs a branch in each block.
            actionType = 0x138
            actionTitleId = R.string.total_overcharge_1
            actionValue = binding.tvTotalOvercharge1.text.toString().replace("V", "")
            actionAlert()
        }

        binding.btnTotalOvercharge2.setOnClickListener {
            actionType = 0x139
            actionTitleId = R.string.total_overcharge_2
            actionValue = binding.tvTotalOvercharge2.text.toString().replace("V", "")
            actionAlert()
        }

        binding.btnTotalOvercharge2Recovery.setOnClickListener {
            actionType = 0x13A
            actionTitleId = R.string.total_overcharge_2_recovery
            actionValue = binding.tvTotalOvercharge2Recovery.text.toString().replace("V", "")
            actionAlert()
        }

        binding.btnTotalOvercharge2Delay.setOnClickListener {
            actionType = 0x13B
            actionTitleId = R.string.total_overcharge_2_delay
            // Delay fields carry an "ms" suffix and later use a ratio of 1.0 instead of 10.0.
            actionValue = binding.tvTotalOvercharge2Delay.text.toString().replace("ms", "")
            actionAlert()
        }

        binding.btnTotalOvercharge3.setOnClickListener {
            actionType = 0x1C9
            actionTitleId = R.string.total_overcharge_3
            actionValue = binding.tvTotalOvercharge3.text.toString().replace("V", "")
            actionAlert()
        }

        binding.btnTotalOvercharge3Recovery.setOnClickListener {
            actionType = 0x1CA
            actionTitleId = R.string.total_overcharge_3_recovery
            actionValue = binding.tvTotalOvercharge3Recovery.text.toString().replace("V", "")
            actionAlert()
        }

        binding.btnTotalOvercharge3Delay.setOnClickListener {
            actionType = 0x1CB
            actionTitleId = R.string.total_overcharge_3_delay
            actionValue = binding.tvTotalOvercharge3Delay.text.toString().replace("ms", "")
            actionAlert()
        }

        binding.btnTotalOverDischarge1.setOnClickListener {
            actionType = 0x13C
            actionTitleId = R.string.total_over_discharge_1
            actionValue = binding.tvTotalOverDischarge1.text.toString().replace("V", "")
            actionAlert()
        }

        binding.btnTotalOverDischarge2.setOnClickListener {
            actionType = 0x13D
            actionTitleId = R.string.total_over_discharge_2
            actionValue = binding.tvTotalOverDischarge2.text.toString().replace("V", "")
            actionAlert()
        }

        binding.btnTotalOverDischarge2Recovery.setOnClickListener {
            actionType = 0x13E
            actionTitleId = R.string.total_over_discharge_2_recovery
            actionValue = binding.tvTotalOverDischarge2Recovery.text.toString().replace("V", "")
            actionAlert()
        }

        binding.btnTotalOverDischarge2Delay.setOnClickListener {
            actionType = 0x13F
            actionTitleId = R.string.total_over_discharge_2_delay
            actionValue = binding.tvTotalOverDischarge2Delay.text.toString().replace("ms", "")
            actionAlert()
        }

        binding.btnTotalOverDischarge3.setOnClickListener {
            actionType = 0x1CC
            actionTitleId = R.string.total_over_discharge_3
            actionValue = binding.tvTotalOverDischarge3.text.toString().replace("V", "")
            actionAlert()
        }

        binding.btnTotalOverDischarge3Recovery.setOnClickListener {
            actionType = 0x1CD
            actionTitleId = R.string.total_over_discharge_3_recovery
            actionValue = binding.tvTotalOverDischarge3Recovery.text.toString().replace("V", "")
            actionAlert()
        }

        binding.btnTotalOverDischarge3Delay.setOnClickListener {
            actionType = 0x1CE
            actionTitleId = R.string.total_over_discharge_3_delay
            actionValue = binding.tvTotalOverDischarge3Delay.text.toString().replace("ms", "")
            actionAlert()
        }
    }

    /**
     * Shows the input dialog for the parameter chosen by the last button and, on confirm, converts
     * and sends the new value. SettingShowAlertEvent is sent before the dialog opens, and
     * SettingHideAlertEvent is sent on both cancel and confirm. setLinkageSetting(true) is set
     * here. Only the confirm path posts the reset to false, one second later, and it posts it
     * before checking the input, so an empty or invalid entry still gets the reset.
     */
    private fun actionAlert() {
        SettingShowAlertEvent().sendEvent()

        // 开启代表正在进行联动设置
        AppContext.instance.setLinkageSetting(true)

        // actionValue goes in as the second argument of newInstance; the value the user confirms
        // is read back later through inputViewText.
        val superDialog = SuperDialog.newInstance(requireActivity().supportFragmentManager, actionValue)
        superDialog.setTitleRes(actionTitleId)
            .titleInputConfirmStyle()
            .setOnCancelClickListener({
                SettingHideAlertEvent().sendEvent()
            }, 0).setOnClickListener {
                SettingHideAlertEvent().sendEvent()

                binding.root.postDelayed({
                    AppContext.instance.setLinkageSetting(false)
                }, 1000)

                try {
                    // Empty input shows a toast through actionTitleId.shortToast() and returns
                    // from the listener without sending anything or arming a timeout.
                    if (superDialog.inputViewText.isEmpty()) {
                        actionTitleId.shortToast()
                        return@setOnClickListener
                    } else {
                        inputText = superDialog.inputViewText
                    }

                    // 无终端号时走蓝牙直连，否则通过网络设备下发
                    if (viewModel.terminalNo == null) {
                        // Bluetooth frame kept as a list of hex strings. The fixed "81" and "06"
                        // entries come first, then the address and the raw value, each as four hex
                        // digits.
                        val payload = ArrayList<String>()
                        payload.add("81")
                        payload.add("06")

                        // The branches differ only in ratio and mapping key. Example for 0x138
                        // with input "3.65": getOriginToValue gives 36, h is "0138" and l is
                        // "0024". The eight characters "01380024" then go through
                        // StringUtils.splitStringEveryTwo and are appended after "81" and "06".
                        when (actionType) {
                            0x138 -> {
                                val originToValue = getOriginToValue(superDialog.inputViewText.toDouble(), 10.0, 0)
                                val h = String.format("%04x", actionType)
                                // %04x pads to at least four digits but never shortens. A value
                                // above 0xFFFF, or a negative one such as -1 ("ffffffff"), gives a
                                // longer string.
                                val l = String.format("%04x", originToValue)
                                payload.addAll(StringUtils.splitStringEveryTwo(h + l))
                                // Order in each branch: publish the payload event, arm
                                // verification, then store publishRegisterData. The timeout
                                // therefore starts right after dispatch.
                                SendDataChangedEvent(payload).sendEvent()
                                // On this path the expected value is the raw integer, so for an
                                // input of 3.65 the reported value must parse to 36.
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x138"), originToValue)
                                // Kept for onDataChanged, which publishes it through MqttMethod
                                // only after a Bluetooth setting is confirmed.
                                publishRegisterData = originToValue.toString()
                            }

                            0x139 -> {
                                val originToValue = getOriginToValue(superDialog.inputViewText.toDouble(), 10.0, 0)
                                val h = String.format("%04x", actionType)
                                val l = String.format("%04x", originToValue)
                                payload.addAll(StringUtils.splitStringEveryTwo(h + l))
                                SendDataChangedEvent(payload).sendEvent()
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x139"), originToValue)
                                publishRegisterData = originToValue.toString()
                            }

                            0x13A -> {
                                val originToValue = getOriginToValue(superDialog.inputViewText.toDouble(), 10.0, 0)
                                val h = String.format("%04x", actionType)
                                val l = String.format("%04x", originToValue)
                                payload.addAll(StringUtils.splitStringEveryTwo(h + l))
                                SendDataChangedEvent(payload).sendEvent()
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x13A"), originToValue)
                                publishRegisterData = originToValue.toString()
                            }

                            0x13B -> {
                                // Delay register with ratio 1.0, so "500" becomes 500 and "500.9"
                                // also becomes 500.
                                val originToValue = getOriginToValue(superDialog.inputViewText.toDouble(), 1.0, 0)
                                val h = String.format("%04x", actionType)
                                val l = String.format("%04x", originToValue)
                                payload.addAll(StringUtils.splitStringEveryTwo(h + l))
                                SendDataChangedEvent(payload).sendEvent()
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x13B"), originToValue)
                                publishRegisterData = originToValue.toString()
                            }

                            0x13C -> {
                                val originToValue = getOriginToValue(superDialog.inputViewText.toDouble(), 10.0, 0)
                                val h = String.format("%04x", actionType)
                                val l = String.format("%04x", originToValue)
                                payload.addAll(StringUtils.splitStringEveryTwo(h + l))
                                SendDataChangedEvent(payload).sendEvent()
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x13C"), originToValue)
                                publishRegisterData = originToValue.toString()
                            }

                            0x13D -> {
                                val originToValue = getOriginToValue(superDialog.inputViewText.toDouble(), 10.0, 0)
                                val h = String.format("%04x", actionType)
                                val l = String.format("%04x", originToValue)
                                payload.addAll(StringUtils.splitStringEveryTwo(h + l))
                                SendDataChangedEvent(payload).sendEvent()
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x13D"), originToValue)
                                publishRegisterData = originToValue.toString()
                            }

                            0x13E -> {
                                val originToValue = getOriginToValue(superDialog.inputViewText.toDouble(), 10.0, 0)
                                val h = String.format("%04x", actionType)
                                val l = String.format("%04x", originToValue)
                                payload.addAll(StringUtils.splitStringEveryTwo(h + l))
                                SendDataChangedEvent(payload).sendEvent()
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x13E"), originToValue)
                                publishRegisterData = originToValue.toString()
                            }

                            0x13F -> {
                                val originToValue = getOriginToValue(superDialog.inputViewText.toDouble(), 1.0, 0)
                                val h = String.format("%04x", actionType)
                                val l = String.format("%04x", originToValue)
                                payload.addAll(StringUtils.splitStringEveryTwo(h + l))
                                SendDataChangedEvent(payload).sendEvent()
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x13F"), originToValue)
                                publishRegisterData = originToValue.toString()
                            }

                            0x1C9 -> {
                                val originToValue = getOriginToValue(superDialog.inputViewText.toDouble(), 10.0, 0)
                                val h = String.format("%04x", actionType)
                                val l = String.format("%04x", originToValue)
                                payload.addAll(StringUtils.splitStringEveryTwo(h + l))
                                SendDataChangedEvent(payload).sendEvent()
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x1C9"), originToValue)
                                publishRegisterData = originToValue.toString()
                            }

                            0x1CA -> {
                                val originToValue = getOriginToValue(superDialog.inputViewText.toDouble(), 10.0, 0)
                                val h = String.format("%04x", actionType)
                                val l = String.format("%04x", originToValue)
                                payload.addAll(StringUtils.splitStringEveryTwo(h + l))
                                SendDataChangedEvent(payload).sendEvent()
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x1CA"), originToValue)
                                publishRegisterData = originToValue.toString()
                            }

                            0x1CB -> {
                                val originToValue = getOriginToValue(superDialog.inputViewText.toDouble(), 1.0, 0)
                                val h = String.format("%04x", actionType)
                                val l = String.format("%04x", originToValue)
                                payload.addAll(StringUtils.splitStringEveryTwo(h + l))
                                SendDataChangedEvent(payload).sendEvent()
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x1CB"), originToValue)
                                publishRegisterData = originToValue.toString()
                            }

                            0x1CC -> {
                                val originToValue = getOriginToValue(superDialog.inputViewText.toDouble(), 10.0, 0)
                                val h = String.format("%04x", actionType)
                                val l = String.format("%04x", originToValue)
                                payload.addAll(StringUtils.splitStringEveryTwo(h + l))
                                SendDataChangedEvent(payload).sendEvent()
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x1CC"), originToValue)
                                publishRegisterData = originToValue.toString()
                            }

                            0x1CD -> {
                                val originToValue = getOriginToValue(superDialog.inputViewText.toDouble(), 10.0, 0)
                                val h = String.format("%04x", actionType)
                                val l = String.format("%04x", originToValue)
                                payload.addAll(StringUtils.splitStringEveryTwo(h + l))
                                SendDataChangedEvent(payload).sendEvent()
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x1CD"), originToValue)
                                publishRegisterData = originToValue.toString()
                            }

                            0x1CE -> {
                                val originToValue = getOriginToValue(superDialog.inputViewText.toDouble(), 1.0, 0)
                                val h = String.format("%04x", actionType)
                                val l = String.format("%04x", originToValue)
                                payload.addAll(StringUtils.splitStringEveryTwo(h + l))
                                SendDataChangedEvent(payload).sendEvent()
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x1CE"), originToValue)
                                publishRegisterData = originToValue.toString()
                            }
                        }
                    } else {
                        // Network path. iotWriteRegisters gets a two-element list: the mapped
                        // parameter name and the raw value as a decimal string, for example [name,
                        // "36"] for 3.65 on a voltage register. Verification starts only inside
                        // its callback, and publishRegisterData is not set on this path.
                        when (actionType) {
                            0x138 -> {
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x138").toString(), getOriginToValue(superDialog.inputViewText.toDouble(), 10.0, 0).toString())) {
                                    // Here the target is inputText, the value as typed (for
                                    // example "3.65") rather than the scaled 36, so onDataChanged
                                    // waits for the network model to report 3.65.
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x138"), inputText)
                                }
                            }

                            0x139 -> {
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x139").toString(), getOriginToValue(superDialog.inputViewText.toDouble(), 10.0, 0).toString())) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x139"), inputText)
                                }
                            }

                            0x13A -> {
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x13A").toString(), getOriginToValue(superDialog.inputViewText.toDouble(), 10.0, 0).toString())) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x13A"), inputText)
                                }
                            }

                            0x13B -> {
                                // Delay register on the network path, with ratio 1.0 as on the
                                // Bluetooth path.
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x13B").toString(), getOriginToValue(superDialog.inputViewText.toDouble(), 1.0, 0).toString())) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x13B"), inputText)
                                }
                            }

                            0x13C -> {
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x13C").toString(), getOriginToValue(superDialog.inputViewText.toDouble(), 10.0, 0).toString())) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x13C"), inputText)
                                }
                            }

                            0x13D -> {
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x13D").toString(), getOriginToValue(superDialog.inputViewText.toDouble(), 10.0, 0).toString())) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x13D"), inputText)
                                }
                            }

                            0x13E -> {
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x13E").toString(), getOriginToValue(superDialog.inputViewText.toDouble(), 10.0, 0).toString())) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x13E"), inputText)
                                }
                            }

                            0x13F -> {
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x13F").toString(), getOriginToValue(superDialog.inputViewText.toDouble(), 1.0, 0).toString())) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x13F"), inputText)
                                }
                            }

                            0x1C9 -> {
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x1C9").toString(), getOriginToValue(superDialog.inputViewText.toDouble(), 10.0, 0).toString())) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x1C9"), inputText)
                                }
                            }

                            0x1CA -> {
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x1CA").toString(), getOriginToValue(superDialog.inputViewText.toDouble(), 10.0, 0).toString())) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x1CA"), inputText)
                                }
                            }

                            0x1CB -> {
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x1CB").toString(), getOriginToValue(superDialog.inputViewText.toDouble(), 1.0, 0).toString())) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x1CB"), inputText)
                                }
                            }

                            0x1CC -> {
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x1CC").toString(), getOriginToValue(superDialog.inputViewText.toDouble(), 10.0, 0).toString())) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x1CC"), inputText)
                                }
                            }

                            0x1CD -> {
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x1CD").toString(), getOriginToValue(superDialog.inputViewText.toDouble(), 10.0, 0).toString())) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x1CD"), inputText)
                                }
                            }

                            0x1CE -> {
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x1CE").toString(), getOriginToValue(superDialog.inputViewText.toDouble(), 1.0, 0).toString())) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x1CE"), inputText)
                                }
                            }
                        }
                    }
                } catch (_: Exception) {
                    showToast(requireActivity().getString(R.string.invalid_input_please_reset))
                }
            }.show()
    }

    /**
     * Arms verification for one parameter. It cancels any earlier timeout, shows loading, records
     * the name, target and precision that onDataChanged reads, and posts a failure handler to run
     * after SETTING_TIMEOUT. A second call replaces the pending setting, so only the latest one is
     * awaited. Either a match in onDataChanged or the timeout clears the three fields and hides
     * loading.
     */
    private fun startSettingVerification(paramName: String, targetValue: Any, precision: Int = 0) {
        settingTimer?.removeCallbacksAndMessages(null)

        // 开启 loading
        showLoading(R.string.please_wait)

        // 记录当前要监听的参数
        settingParamName = paramName
        // Stored as given, either an Int or a String; onDataChanged turns it into a Double only at
        // comparison time.
        settingTargetValue = targetValue
        settingPrecision = precision

        // 开启超时计时器
        settingTimer = Handler(Looper.getMainLooper())
        // After 10000 ms without a match it shows the failure toast, hides loading and resets the
        // state, so later updates of that parameter are ignored.
        settingTimer?.postDelayed({
            R.string.setting_failed.shortToast()
            hideLoading()
            settingTimer?.removeCallbacksAndMessages(null)
            settingParamName = null
            settingTargetValue = null
            settingPrecision = 0
        }, SETTING_TIMEOUT.toLong())
    }

    // 提取字符串中的数值部分
    private fun extractNumericValue(value: String): Double? {
        // Returns null for blank text. Otherwise it returns the first signed decimal number in the
        // string: "3.65V" gives 3.65, "-12ms" gives -12.0 and "500ms" gives 500.0. Text without
        // digits, including "null", gives null.
        if (value.isBlank()) return null
        // 使用正则表达式提取数字（包括小数点）
        val regex = "-?\\d+(\\.\\d+)?".toRegex()
        // find returns the first match only, so "1st 3.65V" would yield 1.0.
        val matchResult = regex.find(value)
        return matchResult?.value?.toDoubleOrNull()
    }

    override fun onDataChanged(propertyName: String, oldValue: Any?, newValue: Any?) {
        // 检查是否是当前正在设置的参数
        if (settingParamName == propertyName) {
            val targetValue = settingTargetValue?.toString()?.toDoubleOrNull()
            val currentValue = extractNumericValue(newValue.toString())

            var success = false
            if (targetValue != null && currentValue != null) {
                // Precision 1 to 3 compares both values truncated toward zero to that many
                // decimals. Any other value, including the 0 used throughout this class, compares
                // exactly, for example 36.0 == 36.0.
                success = when (settingPrecision) {
                    1 -> currentValue.truncateByTen() == targetValue.truncateByTen()
                    2 -> currentValue.truncateByHundred() == targetValue.truncateByHundred()
                    3 -> currentValue.truncateByThousand() == targetValue.truncateByThousand()
                    else -> currentValue == targetValue
                }
            }

            // A mismatch leaves everything pending, so a later update can still succeed before the
            // timeout.
            if (success) {
                R.string.setting_successful.shortToast()

                // 蓝牙直连
                if (viewModel.terminalNo == null) {
                    val title = getString(actionTitleId)

                    // 操作日志上报
                    viewModel.btOperationLog(title, inputText)

                    // 数据持久化上报
                    MqttMethod.publishSingleParameterReportingData(settingParamName!!, publishRegisterData)
                }

                // Same cleanup as the timeout handler, so no failure toast follows a success.
                hideLoading()
                settingTimer?.removeCallbacksAndMessages(null)
                settingParamName = null
                settingTargetValue = null
                settingPrecision = 0
            }
        }
    }

    /**
     * Registers with the Bluetooth model when terminalNo is null and with the network model
     * otherwise, the same test actionAlert uses to choose its send path.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.terminalNo == null) {
            DLBleDeviceRealDataModel.instance.addDataChangeListener(this)
        } else {
            DLNetDeviceRealDataModel.instance.addDataChangeListener(this)
        }
        // A setting still pending from before the pause gets its timeout again.
        settingParamName?.let { startSettingVerification(it, settingTargetValue!!, settingPrecision) }
    }

    /**
     * Unregisters and cancels the pending timeout but keeps the parameter name and target, so
     * onResume restarts verification with a fresh full timeout.
     */
    override fun onPause() {
        super.onPause()
        if (viewModel.terminalNo == null) {
            DLBleDeviceRealDataModel.instance.removeDataChangeListener(this)
        } else {
            DLNetDeviceRealDataModel.instance.removeDataChangeListener(this)
        }
        settingTimer?.removeCallbacksAndMessages(null)
    }

    /**
     * Repeats the unregistration and timer cleanup done in onPause.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (viewModel.terminalNo == null) {
            DLBleDeviceRealDataModel.instance.removeDataChangeListener(this)
        } else {
            DLNetDeviceRealDataModel.instance.removeDataChangeListener(this)
        }
        settingTimer?.removeCallbacksAndMessages(null)
    }

    // 按比例和偏移换算为寄存器原始值
    private fun getOriginToValue(value: Double, ratio: Double, offset: Int): Int {
        // The product is computed in BigDecimal, and Kotlin's toBigDecimal starts from the
        // Double's decimal string, so 3.65 is taken as exactly 3.65. 3.65 × 10.0 + 0 = 36.500, and
        // toInt drops the fraction toward zero, giving 36. Every call here passes offset 0.
        return (value.toBigDecimal() * ratio.toBigDecimal() + offset.toBigDecimal()).toInt()
    }

    /**
     * Truncates toward zero to one decimal: 3.67 → 36.7 → 36 → 3.6, and -3.67 → -3.6.
     */
    private fun Double.truncateByTen(): Double {
        val factor = 10.0
        return (this * factor).toLong() / factor
    }

    /**
     * Two decimals the same way: 3.678 → 367.8 → 367 → 3.67.
     */
    private fun Double.truncateByHundred(): Double {
        val factor = 100.0
        return (this * factor).toLong() / factor
    }

    /**
     * Three decimals the same way: 3.6789 → 3678.9 → 3678 → 3.678.
     */
    private fun Double.truncateByThousand(): Double {
        val factor = 1000.0
        return (this * factor).toLong() / factor
    }
}

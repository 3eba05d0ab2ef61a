/*
 * Shows and edits a device's charging protection thresholds: overcurrent levels and delays, plus
 * high and low charge temperature levels with their recovery values and delays. Realtime-data
 * events fill the text views. A button tap records which register, title and current number are
 * being edited, then opens an input dialog. On confirm, the typed number is scaled into a register
 * value. It is written through the view model when viewModel.terminalNo is set, or framed as hex
 * pieces and sent as a SendDataChangedEvent otherwise. A pending-verification state with a
 * ten-second main-thread timeout then waits for onDataChanged to report the target value from the
 * realtime data model registered in onResume.
 */
package com.bravinix.news.component.operations.setting.charge

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.component.operations.setting.common.CommonViewModel
import com.bravinix.news.component.skin.SkinManager
import com.bravinix.news.databinding.FragChargeBinding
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
 * Acts as the DataChangeListener for whichever realtime data model onResume picks, so
 * onDataChanged is the only route by which a written setting is confirmed.
 */
class ChargeFrag : BaseVbVmFragment<FragChargeBinding, CommonViewModel>(), DataChangeListener {
    /**
     * String resource of the field being edited. Each button sets it; the dialog uses it as its
     * title, the empty-input check turns it into a toast, and onDataChanged uses it as the
     * operation-log label.
     */
    private var actionTitleId = 0
    /**
     * Register number of the field being edited, such as 0x140. The confirm handler switches on it
     * and, in the event path, writes it as the first four hex digits of the frame. It is read when
     * confirm is pressed, not when the dialog opens.
     */
    private var actionType = 0
    /**
     * Displayed value with its unit text removed, passed to SuperDialog.newInstance as the
     * dialog's starting text.
     */
    private var actionValue = ""

    var inputText = ""
    /**
     * Register value last framed in the event path, kept as decimal text; onDataChanged passes it
     * to MqttMethod once that path's write is confirmed. The view-model path never sets it.
     */
    var publishRegisterData = ""

    /**
     * Main-looper handler that owns the pending timeout; it stays null until the first setting is
     * made.
     */
    private var settingTimer: Handler? = null
    /**
     * Parameter name awaited by onDataChanged. It is non-null only while a setting waits for
     * confirmation and is cleared on success or timeout.
     */
    private var settingParamName: String? = null
    /**
     * Value the reported parameter must reach, compared as a Double. It holds the typed String in
     * the view-model path and the scaled register Int in the event path.
     */
    private var settingTargetValue: Any? = null
    /**
     * Decimal places used in the comparison, where 0 means exact equality; every call in this
     * class leaves it at 0.
     */
    private var settingPrecision: Int = 0

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The three heading views take the skin's primary color, looked up from the current
        // activity.
        binding.tvProject.setTextColor(SkinManager.getColor(requireActivity(), R.color.primary))
        binding.tvSettingParameter.setTextColor(SkinManager.getColor(requireActivity(), R.color.primary))
        binding.tvParameterSetting.setTextColor(SkinManager.getColor(requireActivity(), R.color.primary))
    }

    override fun initData() {
        // The optional "id" argument picks the data source. With an id the fragment listens for
        // NetDeviceRealDataChangedEvent; without one it listens for SettingDataChangedEvent. Both
        // handlers copy the same nineteen realData fields into the same views.
        val id = arguments?.getString("id")
        // The view model receives the id, null included. onResume, onPause, onDestroy and the
        // confirm handler later branch on viewModel.terminalNo rather than on this id.
        viewModel.init(id)
        if (id != null) {
            receiveEvent<NetDeviceRealDataChangedEvent>{
                // Values go into the views exactly as the event supplies them, unit text included.
                // Each button later strips "A", "ms", "°C" or "°F" from these texts to prefill its
                // dialog, so the display format and the stripping must stay in step.
                binding.tvChargeOvercurrent1.setText(it.realData.chargingCurrentHighOneAlarm)
                binding.tvChargeOvercurrent2.setText(it.realData.chargingCurrentHighTwoAlarm)
                binding.tvChargeOvercurrent2Delay.setText(it.realData.chargingCurrentHighTwoAlarmDelay)
                binding.tvChargeOvercurrent3.setText(it.realData.chargingCurrentHighThreeAlarm)
                binding.tvChargeOvercurrent3Delay.setText(it.realData.chargingCurrentHighThreeAlarmDelay)

                // The high and low temperature blocks each fill one level-one field, then value,
                // recovery and delay for levels two and three; the button listeners follow the
                // same grouping with their own register numbers.
                binding.tvChargeHighTemp1.setText(it.realData.cdtemperatureHighOneAlarm)
                binding.tvChargeHighTemp2.setText(it.realData.cdtemperatureHighTwoAlarm)
                binding.tvChargeHighTemp2Recovery.setText(it.realData.cdtemperatureHighTwoAlarmRecoveryValue)
                binding.tvChargeHighTemp2Delay.setText(it.realData.cdtemperatureHighTwoAlarmDelayValue)
                binding.tvChargeHighTemp3.setText(it.realData.cdtemperatureHighThreeAlarm)
                binding.tvChargeHighTemp3Recovery.setText(it.realData.cdtemperatureHighThreeAlarmRecoveryValue)
                binding.tvChargeHighTemp3Delay.setText(it.realData.cdtemperatureHighThreeAlarmDelayValue)

                binding.tvChargeLowTemp1.setText(it.realData.cdtemperatureLowOneAlarm)
                binding.tvChargeLowTemp2.setText(it.realData.cdtemperatureLowTwoAlarm)
                binding.tvChargeLowTemp2Recovery.setText(it.realData.cdtemperatureLowTwoAlarmRecoveryValue)
                binding.tvChargeLowTemp2Delay.setText(it.realData.cdtemperatureLowTwoAlarmDelayValue)
                binding.tvChargeLowTemp3.setText(it.realData.cdtemperatureLowThreeAlarm)
                binding.tvChargeLowTemp3Recovery.setText(it.realData.cdtemperatureLowThreeAlarmRecoveryValue)
                binding.tvChargeLowTemp3Delay.setText(it.realData.cdtemperatureLowThreeAlarmDelayValue)
            }
        } else {
            // Same field-to-view mapping as the net handler above, so any view added to the layout
            // needs filling in both handlers.
            receiveEvent<SettingDataChangedEvent>{
                binding.tvChargeOvercurrent1.setText(it.realData.chargingCurrentHighOneAlarm)
                binding.tvChargeOvercurrent2.setText(it.realData.chargingCurrentHighTwoAlarm)
                binding.tvChargeOvercurrent2Delay.setText(it.realData.chargingCurrentHighTwoAlarmDelay)
                binding.tvChargeOvercurrent3.setText(it.realData.chargingCurrentHighThreeAlarm)
                binding.tvChargeOvercurrent3Delay.setText(it.realData.chargingCurrentHighThreeAlarmDelay)

                binding.tvChargeHighTemp1.setText(it.realData.cdtemperatureHighOneAlarm)
                binding.tvChargeHighTemp2.setText(it.realData.cdtemperatureHighTwoAlarm)
                binding.tvChargeHighTemp2Recovery.setText(it.realData.cdtemperatureHighTwoAlarmRecoveryValue)
                binding.tvChargeHighTemp2Delay.setText(it.realData.cdtemperatureHighTwoAlarmDelayValue)
                binding.tvChargeHighTemp3.setText(it.realData.cdtemperatureHighThreeAlarm)
                binding.tvChargeHighTemp3Recovery.setText(it.realData.cdtemperatureHighThreeAlarmRecoveryValue)
                binding.tvChargeHighTemp3Delay.setText(it.realData.cdtemperatureHighThreeAlarmDelayValue)

                binding.tvChargeLowTemp1.setText(it.realData.cdtemperatureLowOneAlarm)
                binding.tvChargeLowTemp2.setText(it.realData.cdtemperatureLowTwoAlarm)
                binding.tvChargeLowTemp2Recovery.setText(it.realData.cdtemperatureLowTwoAlarmRecoveryValue)
                binding.tvChargeLowTemp2Delay.setText(it.realData.cdtemperatureLowTwoAlarmDelayValue)
                binding.tvChargeLowTemp3.setText(it.realData.cdtemperatureLowThreeAlarm)
                binding.tvChargeLowTemp3Recovery.setText(it.realData.cdtemperatureLowThreeAlarmRecoveryValue)
                binding.tvChargeLowTemp3Delay.setText(it.realData.cdtemperatureLowThreeAlarmDelayValue)
            }
        }
    }

    /**
     * Each button sets actionType, actionTitleId and actionValue, then calls actionAlert, which
     * reads these fields again when the dialog is confirmed. The register numbers are not
     * contiguous: overcurrent uses 0x140–0x144, level-1 and level-2 temperatures use 0x14A–0x151,
     * and level-3 temperatures use 0x1CF–0x1D4.
     */
    override fun initListeners() {
        binding.btnChargeOvercurrent1.setOnClickListener {
            actionType = 0x140
            actionTitleId = R.string.charge_overcurrent_1
            // Removing "A" turns a shown "12.5A" into "12.5" for the dialog.
            actionValue = binding.tvChargeOvercurrent1.text.toString().replace("A", "")
            actionAlert()
        }
        binding.btnChargeOvercurrent2.setOnClickListener {
            actionType = 0x141
            actionTitleId = R.string.charge_overcurrent_2
            actionValue = binding.tvChargeOvercurrent2.text.toString().replace("A", "")
            actionAlert()
        }
        binding.btnChargeOvercurrent2Delay.setOnClickListener {
            actionType = 0x142
            actionTitleId = R.string.charge_overcurrent_2_delay
            // Delay fields strip "ms", so "500ms" opens the dialog with "500".
            actionValue = binding.tvChargeOvercurrent2Delay.text.toString().replace("ms", "")
            actionAlert()
        }
        binding.btnChargeOvercurrent3.setOnClickListener {
            actionType = 0x143
            actionTitleId = R.string.charge_overcurrent_3
            actionValue = binding.tvChargeOvercurrent3.text.toString().replace("A", "")
            actionAlert()
        }
        binding.btnChargeOvercurrent3Delay.setOnClickListener {
            actionType = 0x144
            actionTitleId = R.string.charge_overcurrent_3_delay
            actionValue = binding.tvChargeOvercurrent3Delay.text.toString().replace("ms", "")
            actionAlert()
        }
        binding.btnChargeHighTemp1.setOnClickListener {
            actionType = 0x14A
            actionTitleId = R.string.charge_high_temp_1
            // Temperature texts may carry either unit, so both "°C" and "°F" are removed and the
            // rest is trimmed; "45 °F" becomes "45".
            actionValue = binding.tvChargeHighTemp1.text.toString().replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        binding.btnChargeHighTemp2.setOnClickListener {
            actionType = 0x14B
            actionTitleId = R.string.charge_high_temp_2
            actionValue = binding.tvChargeHighTemp2.text.toString().replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        // Recovery fields share the temperature stripping here and, on confirm, the same
        // temperature scaling as the alarm levels.
        binding.btnChargeHighTemp2Recovery.setOnClickListener {
            actionType = 0x14C
            actionTitleId = R.string.charge_high_temp_2_recovery
            actionValue = binding.tvChargeHighTemp2Recovery.text.toString().replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        // Temperature delays are plain millisecond values: on confirm they skip the temperature
        // conversion and use the 1, 0 scaling.
        binding.btnChargeHighTemp2Delay.setOnClickListener {
            actionType = 0x14D
            actionTitleId = R.string.charge_high_temp_2_delay
            actionValue = binding.tvChargeHighTemp2Delay.text.toString().replace("ms", "")
            actionAlert()
        }
        // Level-3 high temperature jumps to 0x1CF, away from the 0x14x block used by levels 1 and
        // 2; both confirm branches use the same number.
        binding.btnChargeHighTemp3.setOnClickListener {
            actionType = 0x1CF
            actionTitleId = R.string.charge_high_temp_3
            actionValue = binding.tvChargeHighTemp3.text.toString().replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        binding.btnChargeHighTemp3Recovery.setOnClickListener {
            actionType = 0x1D0
            actionTitleId = R.string.charge_high_temp_3_recovery
            actionValue = binding.tvChargeHighTemp3Recovery.text.toString().replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        binding.btnChargeHighTemp3Delay.setOnClickListener {
            actionType = 0x1D1
            actionTitleId = R.string.charge_high_temp_3_delay
            actionValue = binding.tvChargeHighTemp3Delay.text.toString().replace("ms", "")
            actionAlert()
        }
        // Low-temperature fields use the same unit stripping as the high ones, on registers
        // 0x14E–0x151 and 0x1D2–0x1D4.
        binding.btnChargeLowTemp1.setOnClickListener {
            actionType = 0x14E
            actionTitleId = R.string.charge_low_temp_1
            actionValue = binding.tvChargeLowTemp1.text.toString().replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        binding.btnChargeLowTemp2.setOnClickListener {
            actionType = 0x14F
            actionTitleId = R.string.charge_low_temp_2
            actionValue = binding.tvChargeLowTemp2.text.toString().replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        binding.btnChargeLowTemp2Recovery.setOnClickListener {
            actionType = 0x150
            actionTitleId = R.string.charge_low_temp_2_recovery
            actionValue = binding.tvChargeLowTemp2Recovery.text.toString().replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        binding.btnChargeLowTemp2Delay.setOnClickListener {
            actionType = 0x151
            actionTitleId = R.string.charge_low_temp_2_delay
            actionValue = binding.tvChargeLowTemp2Delay.text.toString().replace("ms", "")
            actionAlert()
        }
        binding.btnChargeLowTemp3.setOnClickListener {
            actionType = 0x1D2
            actionTitleId = R.string.charge_low_temp_3
            actionValue = binding.tvChargeLowTemp3.text.toString().replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        binding.btnChargeLowTemp3Recovery.setOnClickListener {
            actionType = 0x1D3
            actionTitleId = R.string.charge_low_temp_3_recovery
            actionValue = binding.tvChargeLowTemp3Recovery.text.toString().replace("°C", "").replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        binding.btnChargeLowTemp3Delay.setOnClickListener {
            actionType = 0x1D4
            actionTitleId = R.string.charge_low_temp_3_delay
            actionValue = binding.tvChargeLowTemp3Delay.text.toString().replace("ms", "")
            actionAlert()
        }
    }

    /**
     * Opens the input dialog for the field chosen by the last button tap. A SettingShowAlertEvent
     * goes out first, and a SettingHideAlertEvent follows on either cancel or confirm, so
     * listeners see a matched pair for each dialog.
     */
    private fun actionAlert() {
        sendEvent(SettingShowAlertEvent())
        // AppContext.instance.linkageSetting is raised while the dialog is open; the confirm
        // handler sets it back to false one second after confirmation.
        AppContext.instance.linkageSetting = true
        // actionValue becomes the dialog's initial text, so the user edits the number currently on
        // screen.
        val dialog: SuperDialog = SuperDialog.newInstance(requireActivity().supportFragmentManager, actionValue)
        dialog.setTitleRes(actionTitleId)
            .titleInputConfirmStyle()
            .setOnCancelClickListener({
                // Cancel only hides the alert; nothing is written and no verification starts.
                sendEvent(SettingHideAlertEvent())
            }, 0)
            .setOnClickListener {
                sendEvent(SettingHideAlertEvent())
                // Posted on the root view, so the reset runs on the main thread about 1000 ms
                // later, after the write below has been issued.
                binding.root.postDelayed({ AppContext.instance.linkageSetting = false }, 1000L)
                try {
                    // An empty field returns after a toast built from the title resource, and no
                    // write is made.
                    if (dialog.getInputViewText().isEmpty()) {
                        actionTitleId.shortToast()
                        return@setOnClickListener
                    }
                    inputText = dialog.getInputViewText()
                    // A non-null terminalNo selects the view-model write; otherwise the value is
                    // framed and sent as an event. onResume chooses the data model with the same
                    // test, so confirmation comes from the model that matches the write path.
                    if (viewModel.terminalNo != null) {
                        when (actionType) {
                            0x140 -> {
                                // Overcurrent values are stored as -10 × input + 30000. For
                                // example, 5 A gives 29950, and 2.55 A gives 29974.5, which is
                                // truncated to 29974.
                                val tempValue = getOriginToValue(dialog.getInputViewText().toDouble(), -10, 30000)
                                // The register is addressed by the name from
                                // ParameterAddressMapping, and the value travels as decimal text
                                // in a two-item list.
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x140").toString(), tempValue.toString())) {
                                    // Verification starts only inside the completion block passed
                                    // to iotWriteRegisters. Here the target is the typed text, so
                                    // onDataChanged expects the model to report the number the
                                    // user entered, such as 5 for "5".
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x140"), inputText)
                                }
                                // Each branch returns at once, so an actionType that matches no
                                // branch falls out of the when with no write and no verification.
                                return@setOnClickListener
                            }
                            0x141 -> {
                                val tempValue = getOriginToValue(dialog.getInputViewText().toDouble(), -10, 30000)
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x141").toString(), tempValue.toString())) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x141"), inputText)
                                }
                                return@setOnClickListener
                            }
                            0x142 -> {
                                // Delay values are only truncated, not scaled: 500.9 gives 500.
                                val tempValue = getOriginToValue(dialog.getInputViewText().toDouble(), 1, 0)
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x142").toString(), tempValue.toString())) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x142"), inputText)
                                }
                                return@setOnClickListener
                            }
                            0x143 -> {
                                val tempValue = getOriginToValue(dialog.getInputViewText().toDouble(), -10, 30000)
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x143").toString(), tempValue.toString())) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x143"), inputText)
                                }
                                return@setOnClickListener
                            }
                            0x144 -> {
                                val tempValue = getOriginToValue(dialog.getInputViewText().toDouble(), 1, 0)
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x144").toString(), tempValue.toString())) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x144"), inputText)
                                }
                                return@setOnClickListener
                            }
                            0x14A -> {
                                // Temperatures first pass through
                                // TemperatureUtil.writeCelsiusOrFahrenheit, then 40 is added. A
                                // result of 25.0 becomes register value 65, and -40.0 becomes 0.
                                val tempValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(dialog.getInputViewText().toDouble()), 1, 40)
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x14A").toString(), tempValue.toString())) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x14A"), inputText)
                                }
                                return@setOnClickListener
                            }
                            0x14B -> {
                                val tempValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(dialog.getInputViewText().toDouble()), 1, 40)
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x14B").toString(), tempValue.toString())) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x14B"), inputText)
                                }
                                return@setOnClickListener
                            }
                            0x14C -> {
                                val tempValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(dialog.getInputViewText().toDouble()), 1, 40)
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x14C").toString(), tempValue.toString())) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x14C"), inputText)
                                }
                                return@setOnClickListener
                            }
                            0x14D -> {
                                val tempValue = getOriginToValue(dialog.getInputViewText().toDouble(), 1, 0)
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x14D").toString(), tempValue.toString())) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x14D"), inputText)
                                }
                                return@setOnClickListener
                            }
                            0x14E -> {
                                val tempValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(dialog.getInputViewText().toDouble()), 1, 40)
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x14E").toString(), tempValue.toString())) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x14E"), inputText)
                                }
                                return@setOnClickListener
                            }
                            0x14F -> {
                                val tempValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(dialog.getInputViewText().toDouble()), 1, 40)
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x14F").toString(), tempValue.toString())) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x14F"), inputText)
                                }
                                return@setOnClickListener
                            }
                            0x150 -> {
                                val tempValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(dialog.getInputViewText().toDouble()), 1, 40)
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x150").toString(), tempValue.toString())) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x150"), inputText)
                                }
                                return@setOnClickListener
                            }
                            0x151 -> {
                                val tempValue = getOriginToValue(dialog.getInputViewText().toDouble(), 1, 0)
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x151").toString(), tempValue.toString())) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x151"), inputText)
                                }
                                return@setOnClickListener
                            }
                            0x1CF -> {
                                val tempValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(dialog.getInputViewText().toDouble()), 1, 40)
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x1CF").toString(), tempValue.toString())) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x1CF"), inputText)
                                }
                                return@setOnClickListener
                            }
                            0x1D0 -> {
                                val tempValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(dialog.getInputViewText().toDouble()), 1, 40)
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x1D0").toString(), tempValue.toString())) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x1D0"), inputText)
                                }
                                return@setOnClickListener
                            }
                            0x1D1 -> {
                                val tempValue = getOriginToValue(dialog.getInputViewText().toDouble(), 1, 0)
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x1D1").toString(), tempValue.toString())) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x1D1"), inputText)
                                }
                                return@setOnClickListener
                            }
                            0x1D2 -> {
                                val tempValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(dialog.getInputViewText().toDouble()), 1, 40)
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x1D2").toString(), tempValue.toString())) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x1D2"), inputText)
                                }
                                return@setOnClickListener
                            }
                            0x1D3 -> {
                                val tempValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(dialog.getInputViewText().toDouble()), 1, 40)
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x1D3").toString(), tempValue.toString())) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x1D3"), inputText)
                                }
                                return@setOnClickListener
                            }
                            0x1D4 -> {
                                val tempValue = getOriginToValue(dialog.getInputViewText().toDouble(), 1, 0)
                                viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0x1D4").toString(), tempValue.toString())) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x1D4"), inputText)
                                }
                                return@setOnClickListener
                            }
                        }
                    } else {
                        // The event-path frame starts with the fixed pieces "81" and "06",
                        // followed by the register and the value.
                        val data = mutableListOf("81", "06")
                        when (actionType) {
                            0x140 -> {
                                val tempValue = getOriginToValue(dialog.getInputViewText().toDouble(),-10,30000)
                                // Both halves use %04x. For 0x140 with value 29950, "0140" +
                                // "74fe" gives "014074fe", which is handed to
                                // StringUtils.splitStringEveryTwo and the result appended. Because
                                // %x prints an Int's two's complement, a negative value yields
                                // eight digits, and a value above 0xFFFF yields more than four.
                                data.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", actionType) + String.format("%04x", tempValue)))
                                sendEvent(SendDataChangedEvent(data))
                                // Unlike the view-model path, the target here is the scaled
                                // register value, so for 5 A onDataChanged waits for 29950 rather
                                // than 5.
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x140"), tempValue)
                                // Saved so that onDataChanged can pass the same number to
                                // MqttMethod.publishSingleParameterReportingData once the write is
                                // confirmed.
                                publishRegisterData = tempValue.toString()
                                return@setOnClickListener
                            }
                            0x141 -> {
                                val tempValue = getOriginToValue(dialog.getInputViewText().toDouble(),-10,30000)
                                data.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", actionType) + String.format("%04x", tempValue)))
                                sendEvent(SendDataChangedEvent(data))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x141"), tempValue)
                                publishRegisterData = tempValue.toString()
                                return@setOnClickListener
                            }
                            0x142 -> {
                                val tempValue = getOriginToValue(dialog.getInputViewText().toDouble(),1,0)
                                data.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", actionType) + String.format("%04x", tempValue)))
                                sendEvent(SendDataChangedEvent(data))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x142"), tempValue)
                                publishRegisterData = tempValue.toString()
                                return@setOnClickListener
                            }
                            0x143 -> {
                                val tempValue = getOriginToValue(dialog.getInputViewText().toDouble(),-10,30000)
                                data.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", actionType) + String.format("%04x", tempValue)))
                                sendEvent(SendDataChangedEvent(data))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x143"), tempValue)
                                publishRegisterData = tempValue.toString()
                                return@setOnClickListener
                            }
                            0x144 -> {
                                val tempValue = getOriginToValue(dialog.getInputViewText().toDouble(),1,0)
                                data.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", actionType) + String.format("%04x", tempValue)))
                                sendEvent(SendDataChangedEvent(data))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x144"), tempValue)
                                publishRegisterData = tempValue.toString()
                                return@setOnClickListener
                            }
                            0x14A -> {
                                // Same temperature scaling as the view-model path. A result of
                                // 25.0 is sent as 65 = 0x0041, giving "014a0041" for register
                                // 0x14A.
                                val tempValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(dialog.getInputViewText().toDouble()),1,40)
                                data.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", actionType) + String.format("%04x", tempValue)))
                                sendEvent(SendDataChangedEvent(data))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x14A"), tempValue)
                                publishRegisterData = tempValue.toString()
                                return@setOnClickListener
                            }
                            0x14B -> {
                                val tempValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(dialog.getInputViewText().toDouble()),1,40)
                                data.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", actionType) + String.format("%04x", tempValue)))
                                sendEvent(SendDataChangedEvent(data))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x14B"), tempValue)
                                publishRegisterData = tempValue.toString()
                                return@setOnClickListener
                            }
                            0x14C -> {
                                val tempValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(dialog.getInputViewText().toDouble()),1,40)
                                data.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", actionType) + String.format("%04x", tempValue)))
                                sendEvent(SendDataChangedEvent(data))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x14C"), tempValue)
                                publishRegisterData = tempValue.toString()
                                return@setOnClickListener
                            }
                            0x14D -> {
                                // Plain delay again: 250 ms is framed as "014d00fa".
                                val tempValue = getOriginToValue(dialog.getInputViewText().toDouble(),1,0)
                                data.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", actionType) + String.format("%04x", tempValue)))
                                sendEvent(SendDataChangedEvent(data))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x14D"), tempValue)
                                publishRegisterData = tempValue.toString()
                                return@setOnClickListener
                            }
                            0x14E -> {
                                val tempValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(dialog.getInputViewText().toDouble()),1,40)
                                data.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", actionType) + String.format("%04x", tempValue)))
                                sendEvent(SendDataChangedEvent(data))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x14E"), tempValue)
                                publishRegisterData = tempValue.toString()
                                return@setOnClickListener
                            }
                            0x14F -> {
                                val tempValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(dialog.getInputViewText().toDouble()),1,40)
                                data.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", actionType) + String.format("%04x", tempValue)))
                                sendEvent(SendDataChangedEvent(data))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x14F"), tempValue)
                                publishRegisterData = tempValue.toString()
                                return@setOnClickListener
                            }
                            0x150 -> {
                                val tempValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(dialog.getInputViewText().toDouble()),1,40)
                                data.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", actionType) + String.format("%04x", tempValue)))
                                sendEvent(SendDataChangedEvent(data))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x150"), tempValue)
                                publishRegisterData = tempValue.toString()
                                return@setOnClickListener
                            }
                            0x151 -> {
                                val tempValue = getOriginToValue(dialog.getInputViewText().toDouble(),1,0)
                                data.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", actionType) + String.format("%04x", tempValue)))
                                sendEvent(SendDataChangedEvent(data))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x151"), tempValue)
                                publishRegisterData = tempValue.toString()
                                return@setOnClickListener
                            }
                            0x1CF -> {
                                val tempValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(dialog.getInputViewText().toDouble()),1,40)
                                data.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", actionType) + String.format("%04x", tempValue)))
                                sendEvent(SendDataChangedEvent(data))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x1CF"), tempValue)
                                publishRegisterData = tempValue.toString()
                                return@setOnClickListener
                            }
                            0x1D0 -> {
                                val tempValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(dialog.getInputViewText().toDouble()),1,40)
                                data.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", actionType) + String.format("%04x", tempValue)))
                                sendEvent(SendDataChangedEvent(data))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x1D0"), tempValue)
                                publishRegisterData = tempValue.toString()
                                return@setOnClickListener
                            }
                            0x1D1 -> {
                                val tempValue = getOriginToValue(dialog.getInputViewText().toDouble(),1,0)
                                data.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", actionType) + String.format("%04x", tempValue)))
                                sendEvent(SendDataChangedEvent(data))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x1D1"), tempValue)
                                publishRegisterData = tempValue.toString()
                                return@setOnClickListener
                            }
                            0x1D2 -> {
                                val tempValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(dialog.getInputViewText().toDouble()),1,40)
                                data.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", actionType) + String.format("%04x", tempValue)))
                                sendEvent(SendDataChangedEvent(data))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x1D2"), tempValue)
                                publishRegisterData = tempValue.toString()
                                return@setOnClickListener
                            }
                            0x1D3 -> {
                                val tempValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(dialog.getInputViewText().toDouble()),1,40)
                                data.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", actionType) + String.format("%04x", tempValue)))
                                sendEvent(SendDataChangedEvent(data))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x1D3"), tempValue)
                                publishRegisterData = tempValue.toString()
                                return@setOnClickListener
                            }
                            0x1D4 -> {
                                val tempValue = getOriginToValue(dialog.getInputViewText().toDouble(),1,0)
                                data.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", actionType) + String.format("%04x", tempValue)))
                                sendEvent(SendDataChangedEvent(data))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x1D4"), tempValue)
                                publishRegisterData = tempValue.toString()
                                return@setOnClickListener
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception thrown in the try ends here, whether from parsing, the
                    // conversions or the write calls. The tip string comes from the activity's
                    // resources and is shown with showToast.
                    val tips = requireActivity().getString(R.string.invalid_input_please_reset)
                    showToast(tips)
                }
            }.show()
    }

    /**
     * 写入参数后等待设备回报目标值，超时则提示设置失败
     */
    private fun startSettingVerification(paramName: String, targetValue: Any, precision: Int = 0) {
        // Cancels any earlier timeout first, so only the latest setting can time out; the older
        // target is overwritten below.
        settingTimer?.removeCallbacksAndMessages(null)
        // The loading indicator stays until onDataChanged sees the target or the timeout fires.
        showLoading(R.string.please_wait)
        settingParamName = paramName
        settingTargetValue = targetValue
        settingPrecision = precision
        settingTimer = Handler(Looper.getMainLooper())
        // If no matching report arrives within SETTING_TIMEOUT, the failure toast appears and the
        // pending state is cleared, so a late report no longer counts.
        settingTimer?.postDelayed({
            R.string.setting_failed.shortToast()
            hideLoading()
            settingTimer?.removeCallbacksAndMessages(null)
            settingParamName = null
            settingTargetValue = null
            settingPrecision = 0
        }, SETTING_TIMEOUT)
    }

    /**
     * Pulls the first signed decimal number out of a reported value: "29.5A" gives 29.5 and "-3
     * °C" gives -3.0, while blank text or text without digits gives null. Exponents and a leading
     * "+" are not recognised.
     */
    private fun extractNumericValue(value: String): Double? {
        if (value.isBlank()) return null
        val regex = "-?\\d+(\\.\\d+)?".toRegex()
        val matchResult = regex.find(value)
        return matchResult?.value?.toDoubleOrNull()
    }

    /**
     * Called by the registered realtime data model for each property change. Only a change to the
     * awaited parameter counts, and both target and new value must read as numbers; otherwise the
     * change is ignored and the timeout keeps running.
     */
    override fun onDataChanged(propertyName: String, oldValue: Any?, newValue: Any?) {
        if (settingParamName == propertyName) {
            // A String target such as "5" and an Int target such as 29950 both convert through
            // toString.
            val targetValueDouble = settingTargetValue?.toString()?.toDoubleOrNull()
            val newValueDouble = extractNumericValue(newValue.toString())
            if (targetValueDouble != null && newValueDouble != null) {
                // With precision 1, 12.34 and 12.38 both truncate to 12.3 and match. Truncation
                // goes toward zero, so -1.25 becomes -1.2. Precision 0 needs exact Double
                // equality.
                val isTargetReached = when (settingPrecision) {
                    1 -> newValueDouble.truncateToTenths() == targetValueDouble.truncateToTenths()
                    2 -> newValueDouble.truncateToHundredths() == targetValueDouble.truncateToHundredths()
                    3 -> newValueDouble.truncateToThousandths() == targetValueDouble.truncateToThousandths()
                    else -> newValueDouble == targetValueDouble
                }
                if (isTargetReached) {
                    R.string.setting_successful.shortToast()
                    // Only the event path, where terminalNo is null, writes an operation log and
                    // publishes the register value; the view-model path just finishes.
                    if (viewModel.terminalNo == null) {
                        viewModel.btOperationLog(getString(actionTitleId), inputText)
                        // settingParamName equals the non-null propertyName at this point, so the
                        // !! cannot fail.
                        MqttMethod.publishSingleParameterReportingData(settingParamName!!, publishRegisterData)
                    }
                    // Success clears the same state as the timeout, so a later report of this
                    // parameter does nothing.
                    hideLoading()
                    settingTimer?.removeCallbacksAndMessages(null)
                    settingParamName = null
                    settingTargetValue = null
                    settingPrecision = 0
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener goes on DLBleDeviceRealDataModel when terminalNo is null and on
        // DLNetDeviceRealDataModel otherwise, matching the write path chosen in the confirm
        // handler.
        if (viewModel.terminalNo == null) {
            DLBleDeviceRealDataModel.instance.addDataChangeListener(this)
        } else {
            DLNetDeviceRealDataModel.instance.addDataChangeListener(this)
        }
        // A setting still pending from before the pause gets its timeout again.
        settingParamName?.let { startSettingVerification(it, settingTargetValue!!, settingPrecision) }
    }

    override fun onPause() {
        super.onPause()
        // While paused, the fragment is off the listener list, so reports arriving in that time
        // are not seen. The pending name and target are kept for onResume.
        if (viewModel.terminalNo == null) {
            DLBleDeviceRealDataModel.instance.removeDataChangeListener(this)
        } else {
            DLNetDeviceRealDataModel.instance.removeDataChangeListener(this)
        }
        // Cancelling here stops the failure toast from firing while the fragment is in the
        // background.
        settingTimer?.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener again with the same terminalNo test and drops any pending timeout
        // callback, so nothing posts back after destruction.
        if (viewModel.terminalNo == null) {
            DLBleDeviceRealDataModel.instance.removeDataChangeListener(this)
        } else {
            DLNetDeviceRealDataModel.instance.removeDataChangeListener(this)
        }
        settingTimer?.removeCallbacksAndMessages(null)
    }

    // 转化发送给设备的值
    private fun getOriginToValue(num: Double, multipleValue: Int, additionalValue: Int): Int {
        // Computes multipleValue × num + additionalValue in BigDecimal, then toInt truncates
        // toward zero. num.toBigDecimal goes through the Double's decimal text, so 2.55 stays 2.55
        // rather than its binary approximation; -10 × 2.55 + 30000 = 29974.5 gives 29974. Results
        // beyond Int range keep only the low 32 bits.
        return (multipleValue.toBigDecimal() * num.toBigDecimal() + additionalValue.toBigDecimal()).toInt()
    }
    /**
     * Truncation helpers for onDataChanged: each one scales up, drops the fraction with toLong,
     * then scales back. For example, 12.349 becomes 12.3, 12.34 or 12.349 depending on the helper.
     * Because the multiply is done in binary floating point, a result can come out one step low.
     */
    private fun Double.truncateToTenths() = (this * 10).toLong() / 10.0
    private fun Double.truncateToHundredths() = (this * 100).toLong() / 100.0
    private fun Double.truncateToThousandths() = (this * 1000).toLong() / 1000.0

    companion object {
        /**
         * Ten seconds, in milliseconds, as passed to Handler.postDelayed.
         */
        private const val SETTING_TIMEOUT = 10000L
    }
}

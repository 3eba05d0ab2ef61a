/*
 * Shows a device's discharge overcurrent, high-temperature and low-temperature alarm settings and
 * lets the user rewrite any of them. Whether the "id" argument is present decides the path. With
 * it, values arrive through NetDeviceRealDataChangedEvent and writes go through the view model's
 * iotWriteRegisters. Without it, values arrive through SettingDataChangedEvent and writes go out
 * as a byte list in a SendDataChangedEvent. Each button stores a code, a title and the current
 * value in fields, then actionAlert opens an input dialog whose confirm handler scales the input
 * and writes it. startSettingVerification then records the expected parameter and arms a timeout,
 * and onDataChanged, registered with the device data model while resumed, clears that state and
 * reports success once a matching value is reported.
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
import com.bravinix.news.databinding.FragDischargeBinding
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
 * Implements DataChangeListener so the Bluetooth or network real-data model can call
 * onDataChanged, which is how a write is confirmed; the fragment registers itself in onResume and
 * unregisters in onPause and onDestroy.
 */
class DischargeFrag : BaseVbVmFragment<FragDischargeBinding, CommonViewModel>(),
    DataChangeListener {

    /**
     * Code of the setting the open dialog edits, set by every button before actionAlert runs. It
     * equals the register address in decimal (325 is 0x145, 469 is 0x1D5), and the Bluetooth path
     * writes it as the first four hex digits after 81 06.
     */
    private var actionType = 0

    /**
     * String resource of the selected setting. It is the dialog title, the toast shown when the
     * input is empty, and the label in the Bluetooth operation log after a verified write.
     */
    private var actionTitleId = 0

    /**
     * Displayed value of the selected setting with its unit removed, handed to the dialog when it
     * is created; "12.5A" becomes "12.5".
     */
    private var actionValue = ""

    /**
     * Raw text the user confirmed, overwritten on each non-empty confirm. The network path uses it
     * as the verification target, and the Bluetooth path writes it to the operation log after a
     * match.
     */
    var inputText = ""

    /**
     * Scaled register value of the last Bluetooth write as a decimal string, such as "30125".
     * After that write is verified it is published over MQTT. The network path never sets it.
     */
    var publishRegisterData = ""

    /**
     * Handler on the main looper that holds the pending timeout runnable; replaced at each
     * verification start and emptied of callbacks on match, pause and destroy.
     */
    private var settingTimer: Handler? = null

    /**
     * Pending verification: the parameter name the device data must report and the value it must
     * equal. Both are set together and cleared together, so the target is non-null whenever the
     * name is, which the !! in onResume relies on.
     */
    private var settingParamName: String? = null
    private var settingTargetValue: Any? = null
    private var settingPrecision: Int = 0 // 记录的精度设置（0: 完全匹配, 1: 1位小数, 2: 2位小数, 3: 3位小数）

    // 10 seconds timeout
    private val SETTING_TIMEOUT = 10000

    /**
     * Tints the three heading labels with the primary color of the active skin; the value rows are
     * filled later by the events subscribed in initData.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Set text color for TextViews
        binding.tvProject.setTextColor(SkinManager.getColor(requireActivity(), R.color.primary))
        binding.tvSettingParameter.setTextColor(SkinManager.getColor(requireActivity(), R.color.primary))
        binding.tvParameterSetting.setTextColor(SkinManager.getColor(requireActivity(), R.color.primary))
    }

    /**
     * Passes the terminal number from the "id" argument to the view model before subscribing.
     * viewModel.terminalNo, which the confirm handler and the lifecycle methods check later, then
     * tells the network and Bluetooth paths apart.
     */
    override fun initData() {
        val terminalNo = arguments?.getString("id")
        viewModel.init(terminalNo)
        if (terminalNo != null) {
            // Network path: every real-data event copies all nineteen values into their text
            // views, one per edit button. The button handlers strip any unit suffix from these
            // texts before editing.
            receiveEvent<NetDeviceRealDataChangedEvent> { event ->
                val realData = event.realData
                binding.tvDischargeOvercurrent1.text = realData.fdCurrentHighOneAlarm
                binding.tvDischargeOvercurrent2.text =  realData.fdCurrentHighTwoAlarm
                binding.tvDischargeOvercurrent2Delay.text = realData.fdCurrentHighTwoAlarmDelay
                binding.tvDischargeOvercurrent3.text = realData.fdCurrentHighThreeAlarm
                binding.tvDischargeOvercurrent3Delay.text = realData.fdCurrentHighThreeAlarmDelay
                binding.tvDischargeHighTemp1.text = realData.fdtemperatureHighOneAlarm
                binding.tvDischargeHighTemp2.text = realData.fdtemperatureHighTwoAlarm
                binding.tvDischargeHighTemp2Recovery.text = realData.fdtemperatureHighTwoAlarmRecoveryValue
                binding.tvDischargeHighTemp2Delay.text = realData.fdtemperatureHighTwoAlarmDelayValue
                binding.tvDischargeHighTemp3.text = realData.fdtemperatureHighThreeAlarm
                binding.tvDischargeHighTemp3Recovery.text = realData.fdtemperatureHighThreeAlarmRecoveryValue
                binding.tvDischargeHighTemp3Delay.text = realData.fdtemperatureHighThreeAlarmDelayValue

                binding.tvDischargeLowTemp1.text = realData.fdtemperatureLowOneAlarm
                binding.tvDischargeLowTemp2.text = realData.fdtemperatureLowTwoAlarm
                binding.tvDischargeLowTemp2Recovery.text = realData.fdtemperatureLowTwoAlarmRecoveryValue
                binding.tvDischargeLowTemp2Delay.text = realData.fdtemperatureLowTwoAlarmDelayValue
                binding.tvDischargeLowTemp3.text = realData.fdtemperatureLowThreeAlarm
                binding.tvDischargeLowTemp3Recovery.text = realData.fdtemperatureLowThreeAlarmRecoveryValue
                binding.tvDischargeLowTemp3Delay.text = realData.fdtemperatureLowThreeAlarmDelayValue
            }
        } else {
            // Bluetooth path: the same nineteen view updates, fed from SettingDataChangedEvent
            // instead.
            receiveEvent<SettingDataChangedEvent> { event ->
                val realData = event.realData
                binding.tvDischargeOvercurrent1.text = realData.fdCurrentHighOneAlarm
                binding.tvDischargeOvercurrent2.text =  realData.fdCurrentHighTwoAlarm
                binding.tvDischargeOvercurrent2Delay.text = realData.fdCurrentHighTwoAlarmDelay
                binding.tvDischargeOvercurrent3.text = realData.fdCurrentHighThreeAlarm
                binding.tvDischargeOvercurrent3Delay.text = realData.fdCurrentHighThreeAlarmDelay
                binding.tvDischargeHighTemp1.text = realData.fdtemperatureHighOneAlarm
                binding.tvDischargeHighTemp2.text = realData.fdtemperatureHighTwoAlarm
                binding.tvDischargeHighTemp2Recovery.text = realData.fdtemperatureHighTwoAlarmRecoveryValue
                binding.tvDischargeHighTemp2Delay.text = realData.fdtemperatureHighTwoAlarmDelayValue
                binding.tvDischargeHighTemp3.text = realData.fdtemperatureHighThreeAlarm
                binding.tvDischargeHighTemp3Recovery.text = realData.fdtemperatureHighThreeAlarmRecoveryValue
                binding.tvDischargeHighTemp3Delay.text = realData.fdtemperatureHighThreeAlarmDelayValue

                binding.tvDischargeLowTemp1.text = realData.fdtemperatureLowOneAlarm
                binding.tvDischargeLowTemp2.text = realData.fdtemperatureLowTwoAlarm
                binding.tvDischargeLowTemp2Recovery.text = realData.fdtemperatureLowTwoAlarmRecoveryValue
                binding.tvDischargeLowTemp2Delay.text = realData.fdtemperatureLowTwoAlarmDelayValue
                binding.tvDischargeLowTemp3.text = realData.fdtemperatureLowThreeAlarm
                binding.tvDischargeLowTemp3Recovery.text = realData.fdtemperatureLowThreeAlarmRecoveryValue
                binding.tvDischargeLowTemp3Delay.text = realData.fdtemperatureLowThreeAlarmDelayValue
            }
        }


    }

    /**
     * Wires the nineteen edit buttons. Each one records the code, title and unitless current value
     * of its setting, then opens the dialog; nothing is written until the dialog is confirmed.
     * Codes 325–329 are the overcurrent group, 338–341 the first and second high-temperature
     * levels, 342–345 the first and second low-temperature levels, and 469–474 the third levels.
     */
    override fun initListeners() {
        // Overcurrent texts carry an "A" suffix, so removing it leaves the bare number: "50A"
        // becomes "50".
        binding.btnDischargeOvercurrent1.setOnClickListener {
            actionType = 325
            actionTitleId = R.string.discharge_overcurrent_1
            actionValue = binding.tvDischargeOvercurrent1.text.toString().replace("A", "")
            actionAlert()
        }
        binding.btnDischargeOvercurrent2.setOnClickListener {
            actionType = 326
            actionTitleId = R.string.discharge_overcurrent_2
            actionValue = binding.tvDischargeOvercurrent2.text.toString().replace("A", "")
            actionAlert()
        }
        // Delay texts carry "ms", so "200ms" becomes "200".
        binding.btnDischargeOvercurrent2Delay.setOnClickListener {
            actionType = 327
            actionTitleId = R.string.discharge_overcurrent_2_delay
            actionValue = binding.tvDischargeOvercurrent2Delay.text.toString().replace("ms", "")
            actionAlert()
        }
        binding.btnDischargeOvercurrent3.setOnClickListener {
            actionType = 328
            actionTitleId = R.string.discharge_overcurrent_3
            actionValue = binding.tvDischargeOvercurrent3.text.toString().replace("A", "")
            actionAlert()
        }
        binding.btnDischargeOvercurrent3Delay.setOnClickListener {
            actionType = 329
            actionTitleId = R.string.discharge_overcurrent_3_delay
            actionValue = binding.tvDischargeOvercurrent3Delay.text.toString().replace("ms", "")
            actionAlert()
        }
        // Temperature texts may end in either °C or °F, so both are removed and the leftover
        // whitespace is trimmed: "45 °F" becomes "45".
        binding.btnDischargeHighTemp1.setOnClickListener {
            actionType = 338
            actionTitleId = R.string.discharge_high_temp_1
            actionValue = binding.tvDischargeHighTemp1.text.toString()
                .replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        binding.btnDischargeHighTemp2.setOnClickListener {
            actionType = 339
            actionTitleId = R.string.discharge_high_temp_2
            actionValue = binding.tvDischargeHighTemp2.text.toString()
                .replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        binding.btnDischargeHighTemp2Recovery.setOnClickListener {
            actionType = 340
            actionTitleId = R.string.discharge_high_temp_2_recovery
            actionValue = binding.tvDischargeHighTemp2Recovery.text.toString()
                .replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        binding.btnDischargeHighTemp2Delay.setOnClickListener {
            actionType = 341
            actionTitleId = R.string.discharge_high_temp_2_delay
            actionValue = binding.tvDischargeHighTemp2Delay.text.toString().replace("ms", "")
            actionAlert()
        }
        // The third-level codes jump to 469–474 because each code equals its register address,
        // 0x1D5 to 0x1DA.
        binding.btnDischargeHighTemp3.setOnClickListener {
            actionType = 469
            actionTitleId = R.string.discharge_high_temp_3
            actionValue = binding.tvDischargeHighTemp3.text.toString()
                .replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        binding.btnDischargeHighTemp3Recovery.setOnClickListener {
            actionType = 470
            actionTitleId = R.string.discharge_high_temp_3_recovery
            actionValue = binding.tvDischargeHighTemp3Recovery.text.toString()
                .replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        binding.btnDischargeHighTemp3Delay.setOnClickListener {
            actionType = 471
            actionTitleId = R.string.discharge_high_temp_3_delay
            actionValue = binding.tvDischargeHighTemp3Delay.text.toString().replace("ms", "")
            actionAlert()
        }
        // Low-temperature codes 342–345 are the registers 0x156 to 0x159.
        binding.btnDischargeLowTemp1.setOnClickListener {
            actionType = 342
            actionTitleId = R.string.discharge_low_temp_1
            actionValue = binding.tvDischargeLowTemp1.text.toString()
                .replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        binding.btnDischargeLowTemp2.setOnClickListener {
            actionType = 343
            actionTitleId = R.string.discharge_low_temp_2
            actionValue = binding.tvDischargeLowTemp2.text.toString()
                .replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        binding.btnDischargeLowTemp2Recovery.setOnClickListener {
            actionType = 344
            actionTitleId = R.string.discharge_low_temp_2_recovery
            actionValue = binding.tvDischargeLowTemp2Recovery.text.toString()
                .replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        binding.btnDischargeLowTemp2Delay.setOnClickListener {
            actionType = 345
            actionTitleId = R.string.discharge_low_temp_2_delay
            actionValue = binding.tvDischargeLowTemp2Delay.text.toString().replace("ms", "")
            actionAlert()
        }
        binding.btnDischargeLowTemp3.setOnClickListener {
            actionType = 472
            actionTitleId = R.string.discharge_low_temp_3
            actionValue = binding.tvDischargeLowTemp3.text.toString()
                .replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        binding.btnDischargeLowTemp3Recovery.setOnClickListener {
            actionType = 473
            actionTitleId = R.string.discharge_low_temp_3_recovery
            actionValue = binding.tvDischargeLowTemp3Recovery.text.toString()
                .replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        binding.btnDischargeLowTemp3Delay.setOnClickListener {
            actionType = 474
            actionTitleId = R.string.discharge_low_temp_3_delay
            actionValue = binding.tvDischargeLowTemp3Delay.text.toString().replace("ms", "")
            actionAlert()
        }

    }

    /**
     * Opens the input dialog for the setting chosen by the last button and, on confirm, converts
     * and writes the value. SettingShowAlertEvent and the linkage flag are raised before the
     * dialog appears and lowered again on both cancel and confirm.
     */
    private fun actionAlert() {
        sendEvent(SettingShowAlertEvent())
        AppContext.getInstance().setLinkageSetting(true)
        val dialog =
            SuperDialog.newInstance(requireActivity().supportFragmentManager, actionValue)
        dialog.setTitleRes(actionTitleId).titleInputConfirmStyle()
            .setOnCancelClickListener({
                // Cancel lowers the alert event and the linkage flag at once; no write and no
                // verification happen.
                sendEvent(SettingHideAlertEvent())
                AppContext.getInstance().setLinkageSetting(false)
            }, 0)
            .setOnClickListener {
                // Confirm lowers the alert event at once but keeps the linkage flag set for one
                // more second, posted on the root view. That post is queued before the input is
                // checked, so it also runs for empty or invalid input.
                sendEvent(SettingHideAlertEvent())
                binding.root.postDelayed({
                    AppContext.getInstance().setLinkageSetting(false)
                }, 1000)
                try {
                    if (dialog.inputViewText.isEmpty()) {
                        actionTitleId.shortToast()
                        return@setOnClickListener
                    }
                    inputText = dialog.inputViewText
                    // Network path: each branch scales the input, pairs it with the parameter name
                    // of its register, and passes the pair to iotWriteRegisters. Verification
                    // starts only when the view model calls the callback, and its target is the
                    // raw typed text, so a match needs the reported number to equal the typed
                    // number, not the scaled one.
                    if (viewModel.terminalNo != null) {
                        // Network device
                        when (actionType) {
                            // Overcurrent 1 at 0x145: value × 10 + 30000, so 12.5 gives 30125, and
                            // -2.3 gives 29977.
                            325 -> {
                                val processedValue =
                                    getOriginToValue(dialog.inputViewText.toDouble(), 10, 30000)
                                val values = listOf(
                                    ParameterAddressMapping.getParameterName("0x145").toString(),
                                    processedValue.toString()
                                )
                                viewModel.iotWriteRegisters(values) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x145"),
                                        inputText
                                    )
                                }
                            }
                            // Overcurrent 2 at 0x146, with the same ×10 and +30000 as 0x145: 8
                            // gives 30080, while the verification still waits for the device to
                            // report 8.
                            326 -> {
                                val processedValue =
                                    getOriginToValue(dialog.inputViewText.toDouble(), 10, 30000)
                                val values = listOf(
                                    ParameterAddressMapping.getParameterName("0x146").toString(),
                                    processedValue.toString()
                                )
                                viewModel.iotWriteRegisters(values) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x146"),
                                        inputText
                                    )
                                }
                            }
                            // Overcurrent 2 delay at 0x147 is written with multiplier 1 and offset
                            // 0, so getOriginToValue only truncates: 150.9 gives 150.
                            327 -> {
                                val processedValue =
                                    getOriginToValue(dialog.inputViewText.toDouble(), 1, 0)
                                val values = listOf(
                                    ParameterAddressMapping.getParameterName("0x147").toString(),
                                    processedValue.toString()
                                )
                                viewModel.iotWriteRegisters(values) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x147"),
                                        inputText
                                    )
                                }
                            }
                            // Overcurrent 3 at 0x148, scaled like the other overcurrent levels:
                            // 0.1 gives 30001.
                            328 -> {
                                val processedValue =
                                    getOriginToValue(dialog.inputViewText.toDouble(), 10, 30000)
                                val values = listOf(
                                    ParameterAddressMapping.getParameterName("0x148").toString(),
                                    processedValue.toString()
                                )
                                viewModel.iotWriteRegisters(values) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x148"),
                                        inputText
                                    )
                                }
                            }
                            // Overcurrent 3 delay at 0x149 is written unscaled, like the other
                            // delays; 20 stays 20.
                            329 -> {
                                val processedValue =
                                    getOriginToValue(dialog.inputViewText.toDouble(), 1, 0)
                                val values = listOf(
                                    ParameterAddressMapping.getParameterName("0x149").toString(),
                                    processedValue.toString()
                                )
                                viewModel.iotWriteRegisters(values) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x149"),
                                        inputText
                                    )
                                }
                            }
                        
                            // High temperature 1 at 0x152: the input first goes through
                            // TemperatureUtil.writeCelsiusOrFahrenheit, then 40 is added, so a
                            // returned 55.0 becomes 95.
                            338 -> {
                                val convertedC = TemperatureUtil.writeCelsiusOrFahrenheit(dialog.inputViewText.toDouble())
                                val processedValue = getOriginToValue(convertedC, 1, 40)
                                val values = listOf(
                                    ParameterAddressMapping.getParameterName("0x152").toString(),
                                    processedValue.toString()
                                )
                                viewModel.iotWriteRegisters(values) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x152"),
                                        inputText
                                    )
                                }
                            }
                            // High temperature 2 at 0x153, with the same conversion and +40
                            // offset: a converted -10.0 becomes 30.
                            339 -> {
                                val convertedC = TemperatureUtil.writeCelsiusOrFahrenheit(dialog.inputViewText.toDouble())
                                val processedValue = getOriginToValue(convertedC, 1, 40)
                                val values = listOf(
                                    ParameterAddressMapping.getParameterName("0x153").toString(),
                                    processedValue.toString()
                                )
                                viewModel.iotWriteRegisters(values) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x153"),
                                        inputText
                                    )
                                }
                            }
                            // High temperature 2 recovery at 0x154: a converted 50.0 becomes 90.
                            // The verification target is still the text as typed.
                            340 -> {
                                val convertedC = TemperatureUtil.writeCelsiusOrFahrenheit(dialog.inputViewText.toDouble())
                                val processedValue = getOriginToValue(convertedC, 1, 40)
                                val values = listOf(
                                    ParameterAddressMapping.getParameterName("0x154").toString(),
                                    processedValue.toString()
                                )
                                viewModel.iotWriteRegisters(values) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x154"),
                                        inputText
                                    )
                                }
                            }
                            // High temperature 2 delay at 0x155 skips the temperature conversion
                            // and is written unscaled: 3000 stays 3000.
                            341 -> {
                                val processedValue =
                                    getOriginToValue(dialog.inputViewText.toDouble(), 1, 0)
                                val values = listOf(
                                    ParameterAddressMapping.getParameterName("0x155").toString(),
                                    processedValue.toString()
                                )
                                viewModel.iotWriteRegisters(values) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x155"),
                                        inputText
                                    )
                                }
                            }
                            // Low temperature 1 at 0x156: a converted -20.0 becomes 20, and the
                            // +40 offset keeps values from -40.0 upward non-negative.
                            342 -> {
                                val convertedC = TemperatureUtil.writeCelsiusOrFahrenheit(dialog.inputViewText.toDouble())
                                val processedValue = getOriginToValue(convertedC, 1, 40)
                                val values = listOf(
                                    ParameterAddressMapping.getParameterName("0x156").toString(),
                                    processedValue.toString()
                                )
                                viewModel.iotWriteRegisters(values) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x156"),
                                        inputText
                                    )
                                }
                            }
                            // Low temperature 2 at 0x157: a converted 0.0 becomes 40.
                            343 -> {
                                val convertedC = TemperatureUtil.writeCelsiusOrFahrenheit(dialog.inputViewText.toDouble())
                                val processedValue = getOriginToValue(convertedC, 1, 40)
                                val values = listOf(
                                    ParameterAddressMapping.getParameterName("0x157").toString(),
                                    processedValue.toString()
                                )
                                viewModel.iotWriteRegisters(values) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x157"),
                                        inputText
                                    )
                                }
                            }
                            // Low temperature 2 recovery at 0x158: a converted 5.7 gives 45.7,
                            // which is truncated to 45.
                            344 -> {
                                val convertedC = TemperatureUtil.writeCelsiusOrFahrenheit(dialog.inputViewText.toDouble())
                                val processedValue = getOriginToValue(convertedC, 1, 40)
                                val values = listOf(
                                    ParameterAddressMapping.getParameterName("0x158").toString(),
                                    processedValue.toString()
                                )
                                viewModel.iotWriteRegisters(values) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x158"),
                                        inputText
                                    )
                                }
                            }
                            // Low temperature 2 delay at 0x159 is written unscaled: 1000 stays
                            // 1000.
                            345 -> {
                                val processedValue = getOriginToValue(dialog.inputViewText.toDouble(), 1, 0)
                                val values = listOf(
                                    ParameterAddressMapping.getParameterName("0x159").toString(),
                                    processedValue.toString()
                                )
                                viewModel.iotWriteRegisters(values) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x159"),
                                        inputText
                                    )
                                }
                            }
                            // High temperature 3 at 0x1D5 (code 469): converted, then +40, so 60.0
                            // becomes 100.
                            469 -> {
                                val convertedC = TemperatureUtil.writeCelsiusOrFahrenheit(dialog.inputViewText.toDouble())
                                val processedValue = getOriginToValue(convertedC, 1, 40)
                                val values = listOf(
                                    ParameterAddressMapping.getParameterName("0x1D5").toString(),
                                    processedValue.toString()
                                )
                                viewModel.iotWriteRegisters(values) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x1D5"),
                                        inputText
                                    )
                                }
                            }
                            // High temperature 3 recovery at 0x1D6: a converted 55.0 becomes 95.
                            470 -> {
                                val convertedC = TemperatureUtil.writeCelsiusOrFahrenheit(dialog.inputViewText.toDouble())
                                val processedValue = getOriginToValue(convertedC, 1, 40)
                                val values = listOf(
                                    ParameterAddressMapping.getParameterName("0x1D6").toString(),
                                    processedValue.toString()
                                )
                                viewModel.iotWriteRegisters(values) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x1D6"),
                                        inputText
                                    )
                                }
                            }
                            // High temperature 3 delay at 0x1D7 is written unscaled, with no
                            // temperature conversion: 2000 stays 2000.
                            471 -> {
                                val processedValue = getOriginToValue(dialog.inputViewText.toDouble(), 1, 0)
                                val values = listOf(
                                    ParameterAddressMapping.getParameterName("0x1D7").toString(),
                                    processedValue.toString()
                                )
                                viewModel.iotWriteRegisters(values) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x1D7"),
                                        inputText
                                    )
                                }
                            }
                            // Low temperature 3 at 0x1D8: a converted -25.0 becomes 15.
                            472 -> {
                                val convertedC = TemperatureUtil.writeCelsiusOrFahrenheit(dialog.inputViewText.toDouble())
                                val processedValue = getOriginToValue(convertedC, 1, 40)
                                val values = listOf(
                                    ParameterAddressMapping.getParameterName("0x1D8").toString(),
                                    processedValue.toString()
                                )
                                viewModel.iotWriteRegisters(values) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x1D8"),
                                        inputText
                                    )
                                }
                            }
                            // Low temperature 3 recovery at 0x1D9: a converted -15.0 becomes 25.
                            473 -> {
                                val convertedC = TemperatureUtil.writeCelsiusOrFahrenheit(dialog.inputViewText.toDouble())
                                val processedValue = getOriginToValue(convertedC, 1, 40)
                                val values = listOf(
                                    ParameterAddressMapping.getParameterName("0x1D9").toString(),
                                    processedValue.toString()
                                )
                                viewModel.iotWriteRegisters(values) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x1D9"),
                                        inputText
                                    )
                                }
                            }
                            // Low temperature 3 delay at 0x1DA is written unscaled: 5000 stays
                            // 5000.
                            474 -> {
                                val processedValue = getOriginToValue(dialog.inputViewText.toDouble(), 1, 0)
                                val values = listOf(
                                    ParameterAddressMapping.getParameterName("0x1DA").toString(),
                                    processedValue.toString()
                                )
                                viewModel.iotWriteRegisters(values) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x1DA"),
                                        inputText
                                    )
                                }
                            }
                        }
                    } else {
                        // Bluetooth device
                        val list = mutableListOf("81", "06")
                        // Bluetooth path: the frame list, rebuilt on every confirm, starts with 81
                        // and 06. The four-hex-digit code and the four-hex-digit scaled value are
                        // joined, passed through StringUtils.splitStringEveryTwo and appended. The
                        // frame goes out at once through SendDataChangedEvent, and verification
                        // starts at once with the scaled integer as target. The same integer is
                        // then kept in publishRegisterData for the MQTT report after a match.
                        when (actionType) {
                            // Overcurrent 1: 12.5 gives 30125, hex 75ad, and code 325 formats as
                            // 0145, so the joined string is 014575ad.
                            325 -> {
                                val originToValue = getOriginToValue(dialog.inputViewText.toDouble(), 10, 30000)
                                val originStr = String.format("%04x", actionType)
                                val originValue = String.format("%04x", originToValue)
                                list.addAll(StringUtils.splitStringEveryTwo(originStr + originValue))
                                sendEvent(SendDataChangedEvent(list))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x145"), originToValue)
                                publishRegisterData = originToValue.toString()
                            }
                            // Overcurrent 2: code 326 formats as 0146, and 8 gives 30080, hex
                            // 7580, so the joined string is 01467580.
                            326 -> {
                                val originToValue = getOriginToValue(dialog.inputViewText.toDouble(), 10, 30000)
                                val originStr = String.format("%04x", actionType)
                                val originValue = String.format("%04x", originToValue)
                                list.addAll(StringUtils.splitStringEveryTwo(originStr + originValue))
                                sendEvent(SendDataChangedEvent(list))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x146"), originToValue)
                                publishRegisterData = originToValue.toString()
                            }
                            // Overcurrent 2 delay: 500 formats as 01f4 and code 327 as 0147, so
                            // the joined string is 014701f4.
                            327 -> {
                                val originToValue = getOriginToValue(dialog.inputViewText.toDouble(), 1, 0)
                                val originStr = String.format("%04x", actionType)
                                val originValue = String.format("%04x", originToValue)
                                list.addAll(StringUtils.splitStringEveryTwo(originStr + originValue))
                                sendEvent(SendDataChangedEvent(list))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x147"), originToValue)
                                publishRegisterData = originToValue.toString()
                            }
                            // Overcurrent 3: code 0148; 0.1 gives 30001, hex 7531.
                            328 -> {
                                val originToValue = getOriginToValue(dialog.inputViewText.toDouble(), 10, 30000)
                                val originStr = String.format("%04x", actionType)
                                val originValue = String.format("%04x", originToValue)
                                list.addAll(StringUtils.splitStringEveryTwo(originStr + originValue))
                                sendEvent(SendDataChangedEvent(list))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x148"), originToValue)
                                publishRegisterData = originToValue.toString()
                            }
                            // Overcurrent 3 delay: 20 formats as 0014, so the joined string is
                            // 01490014.
                            329 -> {
                                val originToValue = getOriginToValue(dialog.inputViewText.toDouble(), 1, 0)
                                val originStr = String.format("%04x", actionType)
                                val originValue = String.format("%04x", originToValue)
                                list.addAll(StringUtils.splitStringEveryTwo(originStr + originValue))
                                sendEvent(SendDataChangedEvent(list))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x149"), originToValue)
                                publishRegisterData = originToValue.toString()
                            }
                            // 高温告警
                            338 -> {
                                // High temperature 1: code 338 formats as 0152; a converted 55.0
                                // becomes 95, hex 005f.
                                val convertedC = TemperatureUtil.writeCelsiusOrFahrenheit(dialog.inputViewText.toDouble())
                                val originToValue = getOriginToValue(convertedC, 1, 40)
                                val originStr = String.format("%04x", actionType)
                                val originValue = String.format("%04x", originToValue)
                                list.addAll(StringUtils.splitStringEveryTwo(originStr + originValue))
                                sendEvent(SendDataChangedEvent(list))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x152"), originToValue)
                                publishRegisterData = originToValue.toString()
                            }
                            // High temperature 2, code 0153: a converted -10.0 becomes 30, hex
                            // 001e.
                            339 -> {
                                val convertedC = TemperatureUtil.writeCelsiusOrFahrenheit(dialog.inputViewText.toDouble())
                                val originToValue = getOriginToValue(convertedC, 1, 40)
                                val originStr = String.format("%04x", actionType)
                                val originValue = String.format("%04x", originToValue)
                                list.addAll(StringUtils.splitStringEveryTwo(originStr + originValue))
                                sendEvent(SendDataChangedEvent(list))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x153"), originToValue)
                                publishRegisterData = originToValue.toString()
                            }
                            // High temperature 2 recovery, code 0154: a converted 50.0 becomes 90,
                            // hex 005a.
                            340 -> {
                                val convertedC = TemperatureUtil.writeCelsiusOrFahrenheit(dialog.inputViewText.toDouble())
                                val originToValue = getOriginToValue(convertedC, 1, 40)
                                val originStr = String.format("%04x", actionType)
                                val originValue = String.format("%04x", originToValue)
                                list.addAll(StringUtils.splitStringEveryTwo(originStr + originValue))
                                sendEvent(SendDataChangedEvent(list))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x154"), originToValue)
                                publishRegisterData = originToValue.toString()
                            }
                            // High temperature 2 delay, code 0155: 3000 formats as 0bb8.
                            341 -> {
                                val originToValue = getOriginToValue(dialog.inputViewText.toDouble(), 1, 0)
                                val originStr = String.format("%04x", actionType)
                                val originValue = String.format("%04x", originToValue)
                                list.addAll(StringUtils.splitStringEveryTwo(originStr + originValue))
                                sendEvent(SendDataChangedEvent(list))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x155"), originToValue)
                                publishRegisterData = originToValue.toString()
                            }
                            // 低温告警
                            342 -> {
                                // Low temperature 1, code 0156: a converted -20.0 becomes 20, hex
                                // 0014.
                                val convertedC = TemperatureUtil.writeCelsiusOrFahrenheit(dialog.inputViewText.toDouble())
                                val originToValue = getOriginToValue(convertedC, 1, 40)
                                val originStr = String.format("%04x", actionType)
                                val originValue = String.format("%04x", originToValue)
                                list.addAll(StringUtils.splitStringEveryTwo(originStr + originValue))
                                sendEvent(SendDataChangedEvent(list))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x156"), originToValue)
                                publishRegisterData = originToValue.toString()
                            }
                            // Low temperature 2, code 0157: a converted 0.0 becomes 40, hex 0028.
                            343 -> {
                                val convertedC = TemperatureUtil.writeCelsiusOrFahrenheit(dialog.inputViewText.toDouble())
                                val originToValue = getOriginToValue(convertedC, 1, 40)
                                val originStr = String.format("%04x", actionType)
                                val originValue = String.format("%04x", originToValue)
                                list.addAll(StringUtils.splitStringEveryTwo(originStr + originValue))
                                sendEvent(SendDataChangedEvent(list))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x157"), originToValue)
                                publishRegisterData = originToValue.toString()
                            }
                            // Low temperature 2 recovery, code 0158: a converted 5.7 is truncated
                            // to 45, hex 002d.
                            344 -> {
                                val convertedC = TemperatureUtil.writeCelsiusOrFahrenheit(dialog.inputViewText.toDouble())
                                val originToValue = getOriginToValue(convertedC, 1, 40)
                                val originStr = String.format("%04x", actionType)
                                val originValue = String.format("%04x", originToValue)
                                list.addAll(StringUtils.splitStringEveryTwo(originStr + originValue))
                                sendEvent(SendDataChangedEvent(list))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x158"), originToValue)
                                publishRegisterData = originToValue.toString()
                            }
                            // Low temperature 2 delay, code 0159: 1000 formats as 03e8.
                            345 -> {
                                val originToValue = getOriginToValue(dialog.inputViewText.toDouble(), 1, 0)
                                val originStr = String.format("%04x", actionType)
                                val originValue = String.format("%04x", originToValue)
                                list.addAll(StringUtils.splitStringEveryTwo(originStr + originValue))
                                sendEvent(SendDataChangedEvent(list))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x159"), originToValue)
                                publishRegisterData = originToValue.toString()
                            }
                            // 高温告警3
                            469 -> {
                                // High temperature 3: code 469 formats as 01d5; a converted 60.0
                                // becomes 100, hex 0064.
                                val convertedC = TemperatureUtil.writeCelsiusOrFahrenheit(dialog.inputViewText.toDouble())
                                val originToValue = getOriginToValue(convertedC, 1, 40)
                                val originStr = String.format("%04x", actionType)
                                val originValue = String.format("%04x", originToValue)
                                list.addAll(StringUtils.splitStringEveryTwo(originStr + originValue))
                                sendEvent(SendDataChangedEvent(list))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x1D5"), originToValue)
                                publishRegisterData = originToValue.toString()
                            }
                            // High temperature 3 recovery, code 01d6: a converted 55.0 becomes 95,
                            // hex 005f.
                            470 -> {
                                val convertedC = TemperatureUtil.writeCelsiusOrFahrenheit(dialog.inputViewText.toDouble())
                                val originToValue = getOriginToValue(convertedC, 1, 40)
                                val originStr = String.format("%04x", actionType)
                                val originValue = String.format("%04x", originToValue)
                                list.addAll(StringUtils.splitStringEveryTwo(originStr + originValue))
                                sendEvent(SendDataChangedEvent(list))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x1D6"), originToValue)
                                publishRegisterData = originToValue.toString()
                            }
                            // High temperature 3 delay, code 01d7: 2000 formats as 07d0.
                            471 -> {
                                val originToValue = getOriginToValue(dialog.inputViewText.toDouble(), 1, 0)
                                val originStr = String.format("%04x", actionType)
                                val originValue = String.format("%04x", originToValue)
                                list.addAll(StringUtils.splitStringEveryTwo(originStr + originValue))
                                sendEvent(SendDataChangedEvent(list))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x1D7"), originToValue)
                                publishRegisterData = originToValue.toString()
                            }
                            // 低温告警3
                            472 -> {
                                val convertedC = TemperatureUtil.writeCelsiusOrFahrenheit(dialog.inputViewText.toDouble())
                                val originToValue = getOriginToValue(convertedC, 1, 40)
                                val originStr = String.format("%04x", actionType)
                                val originValue = String.format("%04x", originToValue)
                                list.addAll(StringUtils.splitStringEveryTwo(originStr + originValue))
                                sendEvent(SendDataChangedEvent(list))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x1D8"), originToValue)
                                publishRegisterData = originToValue.toString()
                            }
                            // Low temperature 3 recovery, code 01d9: a converted -15.0 becomes 25,
                            // hex 0019.
                            473 -> {
                                val convertedC = TemperatureUtil.writeCelsiusOrFahrenheit(dialog.inputViewText.toDouble())
                                val originToValue = getOriginToValue(convertedC, 1, 40)
                                val originStr = String.format("%04x", actionType)
                                val originValue = String.format("%04x", originToValue)
                                list.addAll(StringUtils.splitStringEveryTwo(originStr + originValue))
                                sendEvent(SendDataChangedEvent(list))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x1D9"), originToValue)
                                publishRegisterData = originToValue.toString()
                            }
                            // Low temperature 3 delay, code 01da: 5000 formats as 1388.
                            474 -> {
                                val originToValue = getOriginToValue(dialog.inputViewText.toDouble(), 1, 0)
                                val originStr = String.format("%04x", actionType)
                                val originValue = String.format("%04x", originToValue)
                                list.addAll(StringUtils.splitStringEveryTwo(originStr + originValue))
                                sendEvent(SendDataChangedEvent(list))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x1DA"), originToValue)
                                publishRegisterData = originToValue.toString()
                            }
                        }
                    }
                } catch (e: Exception) {
                    showToast(requireActivity().getString(R.string.invalid_input_please_reset))
                }
            }.show()
    }

    /**
     * Begins waiting for the device to confirm a write. Only one setting is tracked at a time:
     * earlier timeouts are removed first, so a second write replaces the first target. If no
     * matching value arrives within SETTING_TIMEOUT, the runnable shows the failure toast, hides
     * loading and clears the pending fields; onDataChanged does the same clearing on success.
     * Every call in this class uses the default precision 0, so matches are exact.
     */
    private fun startSettingVerification(paramName: String, targetValue: Any, precision: Int = 0) {
        // Cancel any existing verification
        settingTimer?.removeCallbacksAndMessages(null)
        
        showLoading(R.string.please_wait)
        
        settingParamName = paramName
        settingTargetValue = targetValue
        settingPrecision = precision
        // A fresh handler each time; the callbacks of the old one were removed above.
        settingTimer = Handler(Looper.getMainLooper())
        settingTimer?.postDelayed({
            R.string.setting_failed.shortToast()
            hideLoading()
            settingTimer?.removeCallbacksAndMessages(null)
            // Clearing the name after a timeout makes onDataChanged ignore a late matching report,
            // so no success toast follows the failure toast.
            settingParamName = null
            settingTargetValue = null
            settingPrecision = 0
        }, SETTING_TIMEOUT.toLong())
    }

    /**
     * Pulls the first number out of a reported value: "12.5A" gives 12.5 and "-3.5°C" gives -3.5.
     * Blank text, or text with no digits, gives null, which onDataChanged treats as no match. Only
     * the first match counts, so "1.5/2.0" yields 1.5, and a leading point is not part of the
     * pattern, so ".5" reads as 5.0.
     */
    private fun extractNumericValue(value: String): Double? {
        if (value.isBlank()) return null
        
        // 使用正则表达式提取数字，支持负号和小数点
        val regex = Regex("-?\\d+(\\.\\d+)?")
        val match = regex.find(value)
        
        return match?.value?.toDoubleOrNull()
    }

    /**
     * Called by the device real-data model for each changed property while the fragment is
     * registered. Only a change to the pending parameter is examined. A non-matching or
     * unparseable report is ignored and the timeout keeps running, so a later report can still
     * match.
     */
    override fun onDataChanged(propertyName: String, oldValue: Any?, newValue: Any?) {
        if (settingParamName == propertyName) {
            // Goes through toString because the target is either the typed String from the network
            // path or the scaled Int from the Bluetooth path; "12.5" and 30125 both parse to a
            // Double.
            val expectedValue = settingTargetValue?.toString()?.toDoubleOrNull()
            // A null newValue becomes the text "null", which has no digits, so extractNumericValue
            // returns null and nothing matches.
            val actualValue = extractNumericValue(newValue.toString())
            
            if (expectedValue != null && actualValue != null) {
                // 根据不同精度进行比较
                val isMatch = when (settingPrecision) {
                    0 -> actualValue == expectedValue // 完全匹配
                    // Truncation, not rounding: with precision 1, 12.37 and 12.31 both compare as
                    // 12.3.
                    1 -> truncateTo1Decimal(actualValue) == truncateTo1Decimal(expectedValue) // 1位小数
                    2 -> truncateTo2Decimal(actualValue) == truncateTo2Decimal(expectedValue) // 2位小数
                    3 -> truncateTo3Decimal(actualValue) == truncateTo3Decimal(expectedValue) // 3位小数
                    else -> actualValue == expectedValue // 默认完全匹配
                }
                
                if (isMatch) {
                    R.string.setting_successful.shortToast()
                    // Only the Bluetooth path logs the operation and publishes over MQTT here,
                    // using the title, the typed text and the scaled value in publishRegisterData.
                    // settingParamName is non-null at this point because it just compared equal to
                    // the non-null propertyName.
                    if (viewModel.terminalNo == null) {
                        viewModel.btOperationLog(getString(actionTitleId), inputText)
                        MqttMethod.publishSingleParameterReportingData(settingParamName!!, publishRegisterData)
                    }
                    hideLoading()
                    // Clearing the pending state after a match makes later reports of the same
                    // parameter pass without effect.
                    settingTimer?.removeCallbacksAndMessages(null)
                    settingParamName = null
                    settingTargetValue = null
                    settingPrecision = 0
                }
            }
        }
    }

    /**
     * Registers with the Bluetooth or network real-data model, chosen by terminalNo, so
     * onDataChanged only receives reports while the fragment is resumed.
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
     * Unregisters and removes the pending timeout but keeps the pending name and target. That lets
     * onResume restart the wait with a fresh ten seconds and show loading again.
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
     * Repeats the unregistering and timeout removal of onPause; the pending fields are left as
     * they are.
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
     * 通用数值转换函数
     * @param value 原始值
     * @param multiplier 乘数（如10表示乘以10）
     * @param offset 偏移量（如30000）
     * @return 转换后的整数值
     */
    private fun getOriginToValue(value: Double, multiplier: Int, offset: Int): Int {
        // The scaled value is truncated toward zero. It is worked out in decimal, so 0.29 × 100
        // gives 29, not the binary 28.999999999999996.
        return (value.toBigDecimal() * multiplier.toBigDecimal() + offset.toBigDecimal()).toInt()
    }

    /**
     * 截取到1位小数
     */
    private fun truncateTo1Decimal(value: Double): Double {
        val multiplier = 10.0
        // toLong drops the fraction toward zero: 12.37 gives 123, then 12.3, and -1.25 gives -12,
        // then -1.2.
        return (value * multiplier).toLong() / multiplier
    }

    /**
     * 截取到2位小数
     */
    private fun truncateTo2Decimal(value: Double): Double {
        val multiplier = 100.0
        // Same truncation at two places: 3.14159 gives 314, then 3.14.
        return (value * multiplier).toLong() / multiplier
    }

    /**
     * 截取到3位小数
     */
    private fun truncateTo3Decimal(value: Double): Double {
        val multiplier = 1000.0
        // Same truncation at three places: 2.71828 gives 2718, then 2.718.
        return (value * multiplier).toLong() / multiplier
    }
}

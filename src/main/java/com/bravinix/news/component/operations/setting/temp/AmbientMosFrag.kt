/*
 * Shows fourteen alarm thresholds, recovery values and delays for ambient and MOS temperature, and
 * lets the user rewrite any one of them through an input dialog. Each button stores a register
 * address, a title and the current text in shared fields before actionAlert opens the dialog. On
 * confirm the input is scaled by getOriginToValue and then either written through the view model's
 * iotWriteRegisters when a terminal number is set, or framed as hex text and broadcast as a
 * SendDataChangedEvent when it is not. startSettingVerification records the expected parameter and
 * value and arms a ten-second failure timeout. onDataChanged, fed by the device data model
 * registered in onResume, ends that wait once a matching value is reported; without a terminal
 * number it also logs the operation and publishes the value over MQTT.
 */
package com.bravinix.news.component.operations.setting.temp

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.component.operations.setting.common.CommonViewModel
import com.bravinix.news.component.skin.SkinManager
import com.bravinix.news.databinding.FragAmbientMosBinding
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
 * Implements DataChangeListener so that a real-data model can push property changes into
 * onDataChanged. The Bluetooth model is used when viewModel.terminalNo is null and the network
 * model otherwise; onResume, onPause and onDestroy all make that choice with the same test.
 */
class AmbientMosFrag : BaseVbVmFragment<FragAmbientMosBinding, CommonViewModel>(), DataChangeListener {

    /**
     * Resource id of the title of the parameter last tapped. It is used as the dialog title and
     * for the empty-input toast, and onDataChanged reads it again as the operation-log label, so a
     * later tap before confirmation changes the label that gets logged.
     */
    private var actionTitleId = 0
    /**
     * Register address of the parameter last tapped, for example 0x016A. It selects the branch
     * taken on confirm and, without a terminal number, is printed as the first four hex digits of
     * the outgoing frame.
     */
    private var actionType = 0
    /**
     * Current on-screen value with its unit text removed; it is handed to SuperDialog.newInstance
     * when the dialog opens.
     */
    private var actionValue = ""

    /**
     * Raw text the user confirmed. onDataChanged passes it to btOperationLog, and on the network
     * path it is also the value that verification waits for.
     */
    var inputText = ""
    /**
     * Scaled value as decimal text. Only the path without a terminal number sets it, and
     * onDataChanged publishes it over MQTT once the setting is confirmed; the network path leaves
     * whatever value was there before.
     */
    var publishRegisterData = ""

    /**
     * Handler that holds the pending timeout runnable. Each startSettingVerification call replaces
     * it, and success, timeout, pause and destroy all empty it with
     * removeCallbacksAndMessages(null).
     */
    private var settingTimer: Handler? = null
    /**
     * Milliseconds to wait for a matching report before the write is treated as failed; it is
     * converted to Long for postDelayed.
     */
    private val SETTING_TIMEOUT = 10000  // 10秒超时

    /**
     * Parameter name awaiting confirmation. Null means nothing is pending: onDataChanged then
     * ignores every change, since a non-null propertyName never equals null, and onResume skips
     * re-arming the timeout.
     */
    private var settingParamName: String? = null
    private var settingTargetValue: Any? = null
    /**
     * Number of decimals onDataChanged compares. A value of 1, 2 or 3 truncates both sides first;
     * any other value requires exact equality. It is reset to 0 whenever the pending setting is
     * cleared.
     */
    private var settingPrecision = 0

    /**
     * Tints the three section headings with the skin's primary colour, which SkinManager resolves
     * against the hosting activity.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {

        binding.tvProject.setTextColor(
            SkinManager.getColor(
                requireActivity(),
                R.color.primary
            )
        )
        binding.tvSettingParameter.setTextColor(
            SkinManager.getColor(
                requireActivity(),
                R.color.primary
            )
        )
        binding.tvParameterSetting.setTextColor(
            SkinManager.getColor(
                requireActivity(),
                R.color.primary
            )
        )
    }

    // 初始数据
    override fun initData() {

        // The optional "id" argument decides both how the view model is initialised and which
        // event stream refreshes the fourteen labels.
        val id = arguments?.getString("id")

        // Runs before either receiver is registered, so the view model has its id, null included,
        // before this fragment handles any event.
        viewModel.init(id)

        if (id != null) {
            // With an id, the labels are refreshed from NetDeviceRealDataChangedEvent. Each label
            // takes the matching realData field unchanged, and the button listeners later strip
            // °C, °F or ms back off this text.
            receiveEvent<NetDeviceRealDataChangedEvent> { event ->
                binding.tvAmbientTempHigh1.text = event.realData.ambientTemperatureHighOneAlarm
                binding.tvAmbientTempHigh2.text = event.realData.ambientTemperatureHighTwoAlarm
                binding.tvAmbientTempHigh2Recovery.text =
                    event.realData.ambientTemperatureHighTwoAlarmRecoveryValue
                binding.tvAmbientTempHigh2Delay.text =
                    event.realData.ambientTemperatureHighTwoAlarmDelayValue
                binding.tvAmbientTempHigh3.text =
                    event.realData.ambientTemperatureHighThreeAlarm
                binding.tvAmbientTempHigh3Recovery.text =
                    event.realData.ambientTemperatureHighthreeAlarmRecoveryValue
                binding.tvAmbientTempHigh3Delay.text =
                    event.realData.ambientTemperatureHighthreeAlarmDelayValue

                binding.tvMosTempHigh1.text = event.realData.mosHighOneAlarm
                binding.tvMosTempHigh2.text = event.realData.mosHighTwoAlarm
                binding.tvMosTempHigh2Recovery.text = event.realData.mosHighTwoAlarmRecoveryValue
                binding.tvMosTempHigh2Delay.text = event.realData.mosHighTwoAlarmDelayValue
                binding.tvMosTempHigh3.text = event.realData.mosHighThreeAlarm
                binding.tvMosTempHigh3Recovery.text = event.realData.mosHighThreeAlarmRecoveryValue
                binding.tvMosTempHigh3Delay.text = event.realData.mosHighThreeAlarmDelayValue
            }
        } else {
            // Without an id, the same fourteen labels are filled from SettingDataChangedEvent
            // instead. The two blocks differ only in the event type, so a new field has to be
            // added to both.
            receiveEvent<SettingDataChangedEvent> { event ->
                binding.tvAmbientTempHigh1.text = event.realData.ambientTemperatureHighOneAlarm
                binding.tvAmbientTempHigh2.text = event.realData.ambientTemperatureHighTwoAlarm
                binding.tvAmbientTempHigh2Recovery.text =
                    event.realData.ambientTemperatureHighTwoAlarmRecoveryValue
                binding.tvAmbientTempHigh2Delay.text =
                    event.realData.ambientTemperatureHighTwoAlarmDelayValue
                binding.tvAmbientTempHigh3.text =
                    event.realData.ambientTemperatureHighThreeAlarm
                binding.tvAmbientTempHigh3Recovery.text =
                    event.realData.ambientTemperatureHighthreeAlarmRecoveryValue
                binding.tvAmbientTempHigh3Delay.text =
                    event.realData.ambientTemperatureHighthreeAlarmDelayValue

                binding.tvMosTempHigh1.text = event.realData.mosHighOneAlarm
                binding.tvMosTempHigh2.text = event.realData.mosHighTwoAlarm
                binding.tvMosTempHigh2Recovery.text = event.realData.mosHighTwoAlarmRecoveryValue
                binding.tvMosTempHigh2Delay.text = event.realData.mosHighTwoAlarmDelayValue
                binding.tvMosTempHigh3.text = event.realData.mosHighThreeAlarm
                binding.tvMosTempHigh3Recovery.text = event.realData.mosHighThreeAlarmRecoveryValue
                binding.tvMosTempHigh3Delay.text = event.realData.mosHighThreeAlarmDelayValue
            }
        }


    }

    /**
     * All fourteen buttons follow one pattern: store the address, the title and the current text,
     * then open the dialog. Temperature values lose °C or °F and any surrounding spaces, so "45
     * °C" becomes "45".
     */
    override fun initListeners() {

        binding.btnAmbientTempHigh1.setOnClickListener {
            // This address has to match one of the branches in actionAlert. If it does not,
            // confirming only sends the hide-alert event and schedules the linkage reset; nothing
            // is written.
            actionType = 0x016A
            actionTitleId = R.string.ambient_temp_high_1
            actionValue = binding.tvAmbientTempHigh1.text.toString()
                .replace("°C", "")
                .replace("°F", "")
                .trim()

            // actionAlert reads the three fields set just above, so they must be assigned before
            // this call.
            actionAlert()
        }

        binding.btnAmbientTempHigh2.setOnClickListener {
            // Both unit spellings are stripped, so the dialog starts from the bare number
            // whichever unit the label shows.
            actionType = 0x016B
            actionTitleId = R.string.ambient_temp_high_2
            actionValue = binding.tvAmbientTempHigh2.text.toString()
                .replace("°C", "")
                .replace("°F", "")
                .trim()

            actionAlert()
        }

        binding.btnAmbientTempHigh2Recovery.setOnClickListener {
            actionType = 0x016C
            actionTitleId = R.string.ambient_temp_high_2_recovery
            actionValue = binding.tvAmbientTempHigh2Recovery.text.toString()
                .replace("°C", "")
                .replace("°F", "")
                .trim()

            actionAlert()
        }

        binding.btnAmbientTempHigh2Delay.setOnClickListener {
            actionType = 0x016D
            actionTitleId = R.string.ambient_temp_high_2_delay
            // Only the literal "ms" is removed and no trim follows, so "100 ms" reaches the dialog
            // as "100 " with its space.
            actionValue = binding.tvAmbientTempHigh2Delay.text.toString()
                .replace("ms", "")

            actionAlert()
        }

        binding.btnAmbientTempHigh3.setOnClickListener {
            // Stage-three parameters use the 0x01E4–0x01E9 block rather than following 0x016D; the
            // ambient ones are 0x01E7 to 0x01E9.
            actionType = 0x01E7
            actionTitleId = R.string.ambient_temp_high_3
            actionValue = binding.tvAmbientTempHigh3.text.toString()
                .replace("°C", "")
                .replace("°F", "")
                .trim()

            actionAlert()
        }

        binding.btnAmbientTempHigh3Recovery.setOnClickListener {
            actionType = 0x01E8
            actionTitleId = R.string.ambient_temp_high_3_recovery
            actionValue = binding.tvAmbientTempHigh3Recovery.text.toString()
                .replace("°C", "")
                .replace("°F", "")
                .trim()

            actionAlert()
        }

        binding.btnAmbientTempHigh3Delay.setOnClickListener {
            actionType = 0x01E9
            actionTitleId = R.string.ambient_temp_high_3_delay
            actionValue = binding.tvAmbientTempHigh3Delay.text.toString()
                .replace("ms", "")

            actionAlert()
        }

        binding.btnMosTempHigh1.setOnClickListener {
            // MOS stages one and two use 0x0166 to 0x0169, and the ambient ones use 0x016A to
            // 0x016D.
            actionType = 0x0166
            actionTitleId = R.string.mos_temp_high_1
            actionValue = binding.tvMosTempHigh1.text.toString()
                .replace("°C", "")
                .replace("°F", "")
                .trim()

            actionAlert()
        }

        binding.btnMosTempHigh2.setOnClickListener {
            actionType = 0x0167
            actionTitleId = R.string.mos_temp_high_2
            actionValue = binding.tvMosTempHigh2.text.toString()
                .replace("°C", "")
                .replace("°F", "")
                .trim()

            actionAlert()
        }

        binding.btnMosTempHigh2Recovery.setOnClickListener {
            actionType = 0x0168
            actionTitleId = R.string.mos_temp_high_2_recovery
            actionValue = binding.tvMosTempHigh2Recovery.text.toString()
                .replace("°C", "")
                .replace("°F", "")
                .trim()

            actionAlert()
        }

        binding.btnMosTempHigh2Delay.setOnClickListener {
            actionType = 0x0169
            actionTitleId = R.string.mos_temp_high_2_delay
            actionValue = binding.tvMosTempHigh2Delay.text.toString()
                .replace("ms", "")

            actionAlert()
        }

        binding.btnMosTempHigh3.setOnClickListener {
            // MOS stage three uses 0x01E4 to 0x01E6, directly below the ambient stage-three block.
            actionType = 0x01E4
            actionTitleId = R.string.mos_temp_high_3
            actionValue = binding.tvMosTempHigh3.text.toString()
                .replace("°C", "")
                .replace("°F", "")
                .trim()

            actionAlert()
        }

        binding.btnMosTempHigh3Recovery.setOnClickListener {
            actionType = 0x01E5
            actionTitleId = R.string.mos_temp_high_3_recovery
            actionValue = binding.tvMosTempHigh3Recovery.text.toString()
                .replace("°C", "")
                .replace("°F", "")
                .trim()

            actionAlert()
        }

        binding.btnMosTempHigh3Delay.setOnClickListener {
            actionType = 0x01E6
            actionTitleId = R.string.mos_temp_high_3_delay
            actionValue = binding.tvMosTempHigh3Delay.text.toString()
                .replace("ms", "")

            actionAlert()
        }

    }


    /**
     * Opens the input dialog for the selected parameter. The linkage flag is raised while the
     * dialog is open, dropped at once on cancel and one second after confirm, so neighbouring
     * values are only followed once the write has had time to land.
     */
    private fun actionAlert() {

        // Tells listeners elsewhere that an input dialog is open; both cancel and confirm send the
        // matching SettingHideAlertEvent.
        sendEvent(SettingShowAlertEvent())
        AppContext.instance.setLinkageSetting(true)
        val dialog =
            SuperDialog.newInstance(requireActivity().supportFragmentManager, actionValue)
        dialog.setTitleRes(actionTitleId).titleInputConfirmStyle()
            .setOnCancelClickListener(
                {
                    sendEvent(SettingHideAlertEvent())
                    AppContext.instance.setLinkageSetting(false)
                }, 0
            )
            .setOnClickListener {

                // Sent before the input is parsed, so the alert is closed even when parsing fails
                // and the catch block shows the invalid-input toast.
                sendEvent(SettingHideAlertEvent())

                // 延迟1s后观察挨着的参数数据再跟着动
                binding.root.postDelayed({
                    AppContext.instance.setLinkageSetting(false)
                }, 1000)

                try {

                    if (dialog.inputViewText.isEmpty()) {
                        actionTitleId.shortToast()
                    } else {
                        // Saved before branching so that onDataChanged can log it and, on the
                        // network path, compare against it.
                        inputText = dialog.inputViewText
                        // A terminal number selects the write through the view model; without one
                        // the value is framed here and sent as an event.
                        if (viewModel.terminalNo != null) {
                            // This when has no else branch, so an address outside the fourteen
                            // listed writes nothing and arms no timeout.
                            when (actionType) {
                                //MOS温度一阶高温告警
                                0x0166 -> {

                                    // Temperatures go through
                                    // TemperatureUtil.writeCelsiusOrFahrenheit, then ratio 1 and
                                    // offset 40. If the conversion returns 25.0, getOriginToValue
                                    // yields 25 + 40 = 65. Verification on this path still uses
                                    // inputText, the typed text, not this scaled value.
                                    val calibrationValue = getOriginToValue(
                                        TemperatureUtil.writeCelsiusOrFahrenheit(
                                            dialog.inputViewText.toDouble()
                                        ), 1, 40
                                    )

                                    // The request is a two-item list: the parameter name looked up
                                    // from "0x166", which mirrors actionType 0x0166, then the
                                    // scaled value as decimal text, "65" in the example above.
                                    // Verification, and with it the loading indicator and timeout,
                                    // starts only inside the completion lambda.
                                    viewModel.iotWriteRegisters(
                                        listOf(
                                            ParameterAddressMapping.getParameterName("0x166")
                                                .toString(), calibrationValue.toString()
                                        )
                                    ) {
                                        // 启动验证
                                        startSettingVerification(
                                            ParameterAddressMapping.getParameterName("0x166"),
                                            inputText
                                        )
                                    }

                                }
                                //MOS温度二阶高温告警
                                0x0167 -> {
                                    // Scaled like 0x0166. The lookup key used here and the one
                                    // given to startSettingVerification must be identical, because
                                    // onDataChanged matches reported property names against the
                                    // latter.
                                    val calibrationValue = getOriginToValue(
                                        TemperatureUtil.writeCelsiusOrFahrenheit(
                                            dialog.inputViewText.toDouble()
                                        ), 1, 40
                                    )
                                    viewModel.iotWriteRegisters(
                                        listOf(
                                            ParameterAddressMapping.getParameterName("0x167")
                                                .toString(), calibrationValue.toString()
                                        )
                                    ) {
                                        // 启动验证
                                        startSettingVerification(
                                            ParameterAddressMapping.getParameterName("0x167"),
                                            inputText
                                        )
                                    }
                                }

                                //MOS高温阶2恢复阈值：
                                0x0168 -> {
                                    // Recovery values use the same temperature conversion and +40
                                    // offset as the alarm thresholds.
                                    val calibrationValue = getOriginToValue(
                                        TemperatureUtil.writeCelsiusOrFahrenheit(
                                            dialog.inputViewText.toDouble()
                                        ), 1, 40
                                    )
                                    viewModel.iotWriteRegisters(
                                        listOf(
                                            ParameterAddressMapping.getParameterName("0x168")
                                                .toString(), calibrationValue.toString()
                                        )
                                    ) {
                                        // 启动验证
                                        startSettingVerification(
                                            ParameterAddressMapping.getParameterName("0x168"),
                                            inputText
                                        )
                                    }
                                }

                                //MOS高温阶2延时：
                                0x0169 -> {
                                    // Delays skip temperature conversion and use ratio 1 with
                                    // offset 0, so only the fraction is dropped: "150.9" becomes
                                    // 150 and "150" stays 150.
                                    val calibrationValue = getOriginToValue(
                                        dialog.inputViewText.toDouble(), 1, 0
                                    )
                                    viewModel.iotWriteRegisters(
                                        listOf(
                                            ParameterAddressMapping.getParameterName("0x169")
                                                .toString(), calibrationValue.toString()
                                        )
                                    ) {
                                        // 启动验证
                                        startSettingVerification(
                                            ParameterAddressMapping.getParameterName("0x169"),
                                            inputText
                                        )
                                    }
                                }

                                //环境温度一阶高温告警
                                0x016A -> {
                                    // Lookup keys drop the leading zero of the four-digit
                                    // constant, so 0x016A is looked up as "0x16A".
                                    val calibrationValue = getOriginToValue(
                                        TemperatureUtil.writeCelsiusOrFahrenheit(
                                            dialog.inputViewText.toDouble()
                                        ), 1, 40
                                    )
                                    viewModel.iotWriteRegisters(
                                        listOf(
                                            ParameterAddressMapping.getParameterName("0x16A")
                                                .toString(), calibrationValue.toString()
                                        )
                                    ) {
                                        // 启动验证
                                        startSettingVerification(
                                            ParameterAddressMapping.getParameterName("0x16A"),
                                            inputText
                                        )
                                    }
                                }

                                //环境温度二阶高温告警
                                0x016B -> {
                                    // Ambient stage-two alarm, with the same conversion and +40
                                    // offset as the MOS alarms.
                                    val calibrationValue = getOriginToValue(
                                        TemperatureUtil.writeCelsiusOrFahrenheit(
                                            dialog.inputViewText.toDouble()
                                        ), 1, 40
                                    )
                                    viewModel.iotWriteRegisters(
                                        listOf(
                                            ParameterAddressMapping.getParameterName("0x16B")
                                                .toString(), calibrationValue.toString()
                                        )
                                    ) {
                                        // 启动验证
                                        startSettingVerification(
                                            ParameterAddressMapping.getParameterName("0x16B"),
                                            inputText
                                        )
                                    }
                                }

                                //环境高温阶2恢复阈值：
                                0x016C -> {
                                    // Ambient stage-two recovery value; the key "0x16C" is used
                                    // for both the write and the verification.
                                    val calibrationValue = getOriginToValue(
                                        TemperatureUtil.writeCelsiusOrFahrenheit(
                                            dialog.inputViewText.toDouble()
                                        ), 1, 40
                                    )
                                    viewModel.iotWriteRegisters(
                                        listOf(
                                            ParameterAddressMapping.getParameterName("0x16C")
                                                .toString(), calibrationValue.toString()
                                        )
                                    ) {
                                        // 启动验证
                                        startSettingVerification(
                                            ParameterAddressMapping.getParameterName("0x16C"),
                                            inputText
                                        )
                                    }
                                }

                                //环境高温阶2延时：
                                0x016D -> {
                                    // Ambient stage-two delay, scaled like 0x0169 with no
                                    // temperature conversion and no offset.
                                    val calibrationValue = getOriginToValue(
                                        dialog.inputViewText.toDouble(), 1, 0
                                    )
                                    viewModel.iotWriteRegisters(
                                        listOf(
                                            ParameterAddressMapping.getParameterName("0x16D")
                                                .toString(), calibrationValue.toString()
                                        )
                                    ) {
                                        // 启动验证
                                        startSettingVerification(
                                            ParameterAddressMapping.getParameterName("0x16D"),
                                            inputText
                                        )
                                    }
                                }

                                //MOS温度三阶高温告警
                                0x01E4 -> {
                                    // First of the stage-three addresses; its key is "0x1E4".
                                    val calibrationValue = getOriginToValue(
                                        TemperatureUtil.writeCelsiusOrFahrenheit(
                                            dialog.inputViewText.toDouble()
                                        ), 1, 40
                                    )
                                    viewModel.iotWriteRegisters(
                                        listOf(
                                            ParameterAddressMapping.getParameterName("0x1E4")
                                                .toString(), calibrationValue.toString()
                                        )
                                    ) {
                                        // 启动验证
                                        startSettingVerification(
                                            ParameterAddressMapping.getParameterName("0x1E4"),
                                            inputText
                                        )
                                    }
                                }

                                //MOS高温阶3恢复阈值：
                                0x01E5 -> {
                                    // MOS stage-three recovery value, converted and offset by 40
                                    // like the other temperatures.
                                    val calibrationValue = getOriginToValue(
                                        TemperatureUtil.writeCelsiusOrFahrenheit(
                                            dialog.inputViewText.toDouble()
                                        ), 1, 40
                                    )
                                    viewModel.iotWriteRegisters(
                                        listOf(
                                            ParameterAddressMapping.getParameterName("0x1E5")
                                                .toString(), calibrationValue.toString()
                                        )
                                    ) {
                                        // 启动验证
                                        startSettingVerification(
                                            ParameterAddressMapping.getParameterName("0x1E5"),
                                            inputText
                                        )
                                    }
                                }

                                //MOS高温阶3延时：
                                0x01E6 -> {
                                    // MOS stage-three delay; typed "20" is written as 20, with no
                                    // offset.
                                    val calibrationValue = getOriginToValue(
                                        dialog.inputViewText.toDouble(), 1, 0
                                    )
                                    viewModel.iotWriteRegisters(
                                        listOf(
                                            ParameterAddressMapping.getParameterName("0x1E6")
                                                .toString(), calibrationValue.toString()
                                        )
                                    ) {
                                        // 启动验证
                                        startSettingVerification(
                                            ParameterAddressMapping.getParameterName("0x1E6"),
                                            inputText
                                        )
                                    }
                                }

                                //环境温度三阶高温告警
                                0x01E7 -> {
                                    // Ambient stage-three alarm; its key "0x1E7" pairs with
                                    // actionType 0x01E7.
                                    val calibrationValue = getOriginToValue(
                                        TemperatureUtil.writeCelsiusOrFahrenheit(
                                            dialog.inputViewText.toDouble()
                                        ), 1, 40
                                    )
                                    viewModel.iotWriteRegisters(
                                        listOf(
                                            ParameterAddressMapping.getParameterName("0x1E7")
                                                .toString(), calibrationValue.toString()
                                        )
                                    ) {
                                        // 启动验证
                                        startSettingVerification(
                                            ParameterAddressMapping.getParameterName("0x1E7"),
                                            inputText
                                        )
                                    }

                                }
                                //环境高温阶3恢复阈值
                                0x01E8 -> {
                                    // Ambient stage-three recovery value, handled like the other
                                    // recovery values.
                                    val calibrationValue = getOriginToValue(
                                        TemperatureUtil.writeCelsiusOrFahrenheit(
                                            dialog.inputViewText.toDouble()
                                        ), 1, 40
                                    )
                                    viewModel.iotWriteRegisters(
                                        listOf(
                                            ParameterAddressMapping.getParameterName("0x1E8")
                                                .toString(), calibrationValue.toString()
                                        )
                                    ) {
                                        // 启动验证
                                        startSettingVerification(
                                            ParameterAddressMapping.getParameterName("0x1E8"),
                                            inputText
                                        )
                                    }
                                }

                                //环境高温阶3延时：
                                0x01E9 -> {
                                    // Ambient stage-three delay, the last of the fourteen
                                    // addresses; written without offset.
                                    val calibrationValue = getOriginToValue(
                                        dialog.inputViewText.toDouble(), 1, 0
                                    )
                                    viewModel.iotWriteRegisters(
                                        listOf(
                                            ParameterAddressMapping.getParameterName("0x1E9")
                                                .toString(), calibrationValue.toString()
                                        )
                                    ) {
                                        // 启动验证
                                        startSettingVerification(
                                            ParameterAddressMapping.getParameterName("0x1E9"),
                                            inputText
                                        )
                                    }
                                }

                            }
                        } else {

                            // Frame for the path without a terminal number. Each branch appends
                            // the four-digit address and the four-digit value after these two
                            // fixed entries. A new list is built on every confirm, so earlier
                            // frames never carry over.
                            val dataArray: MutableList<String> = mutableListOf("81", "06")


                            // Same fourteen addresses as the network branch, and likewise no else:
                            // an unknown address sends nothing.
                            when (actionType) {
                                //MOS温度一阶高温告警
                                0x0166 -> {

                                    // Scaling matches the network path. For a converted 25.0 the
                                    // value is 65, and the three lines below turn it into frame
                                    // text.
                                    val calibrationValue = getOriginToValue(
                                        TemperatureUtil.writeCelsiusOrFahrenheit(
                                            dialog.inputViewText.toDouble()
                                        ), 1, 40
                                    )
                                    // %04x pads to at least four lowercase digits, so 0x0166
                                    // prints as "0166". A value above 0xFFFF or below zero prints
                                    // more digits, for example -1 gives "ffffffff", which makes
                                    // the frame longer.
                                    val actionTypeHex = String.format("%04x", actionType)
                                    // With the value 65 this gives "0041", and resultString
                                    // becomes "01660041".
                                    val valueHex = String.format("%04x", calibrationValue)
                                    val resultString = actionTypeHex + valueHex
                                    // The pieces StringUtils.splitStringEveryTwo returns for the
                                    // eight-character string are appended after the two fixed
                                    // entries.
                                    val resultList = StringUtils.splitStringEveryTwo(resultString)
                                    // !! turns a null result into an exception, which the
                                    // surrounding catch reports as invalid input before anything
                                    // is sent.
                                    dataArray.addAll(resultList!!)

                                    // 通信
                                    sendEvent(SendDataChangedEvent(dataArray))

                                    // 启动验证
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x166"),
                                        calibrationValue
                                    )

                                    // Here verification waits for the scaled value, 65 in the
                                    // example, not the typed text. This decimal text is what
                                    // onDataChanged later publishes under the confirmed parameter
                                    // name.
                                    publishRegisterData = calibrationValue.toString()

                                }
                                //MOS温度二阶高温告警
                                0x0167 -> {

                                    // Same frame construction as 0x0166, with address text "0167".
                                    val calibrationValue = getOriginToValue(
                                        TemperatureUtil.writeCelsiusOrFahrenheit(
                                            dialog.inputViewText.toDouble()
                                        ), 1, 40
                                    )
                                    val actionTypeHex = String.format("%04x", actionType)
                                    val valueHex = String.format("%04x", calibrationValue)
                                    val resultString = actionTypeHex + valueHex
                                    val resultList = StringUtils.splitStringEveryTwo(resultString)
                                    dataArray.addAll(resultList!!)

                                    // 通信
                                    sendEvent(SendDataChangedEvent(dataArray))

                                    // 启动验证
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x167"),
                                        calibrationValue
                                    )

                                    publishRegisterData = calibrationValue.toString()
                                }
                                //MOS高温阶2恢复阈值：
                                0x0168 -> {

                                    // Recovery value framed the same way; its address text is
                                    // "0168".
                                    val calibrationValue = getOriginToValue(
                                        TemperatureUtil.writeCelsiusOrFahrenheit(
                                            dialog.inputViewText.toDouble()
                                        ), 1, 40
                                    )

                                    val actionTypeHex = String.format("%04x", actionType)
                                    val valueHex = String.format("%04x", calibrationValue)
                                    val resultString = actionTypeHex + valueHex
                                    val resultList = StringUtils.splitStringEveryTwo(resultString)
                                    dataArray.addAll(resultList!!)

                                    // 通信
                                    sendEvent(SendDataChangedEvent(dataArray))

                                    // 启动验证
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x168"),
                                        calibrationValue
                                    )

                                    publishRegisterData = calibrationValue.toString()

                                }

                                //MOS高温阶2延时：
                                0x0169 -> {

                                    // Delay frames carry the truncated input directly: "300" gives
                                    // 300, hex "012c", so the address and value together read
                                    // "0169012c".
                                    val calibrationValue = getOriginToValue(
                                        dialog.inputViewText.toDouble(), 1, 0
                                    )

                                    val actionTypeHex = String.format("%04x", actionType)
                                    val valueHex = String.format("%04x", calibrationValue)
                                    val resultString = actionTypeHex + valueHex
                                    val resultList = StringUtils.splitStringEveryTwo(resultString)
                                    dataArray.addAll(resultList!!)

                                    // 通信
                                    sendEvent(SendDataChangedEvent(dataArray))

                                    // 启动验证
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x169"),
                                        calibrationValue
                                    )

                                    publishRegisterData = calibrationValue.toString()
                                }

                                //环境温度一阶高温告警
                                0x016A -> {

                                    // Ambient stage-one alarm; with a converted 25.0 the string is
                                    // "016a0041", in lowercase hex.
                                    val calibrationValue = getOriginToValue(
                                        TemperatureUtil.writeCelsiusOrFahrenheit(
                                            dialog.inputViewText.toDouble()
                                        ), 1, 40
                                    )

                                    val actionTypeHex = String.format("%04x", actionType)
                                    val valueHex = String.format("%04x", calibrationValue)
                                    val resultString = actionTypeHex + valueHex
                                    val resultList = StringUtils.splitStringEveryTwo(resultString)
                                    dataArray.addAll(resultList!!)

                                    // 通信
                                    sendEvent(SendDataChangedEvent(dataArray))

                                    // 启动验证
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x16A"),
                                        calibrationValue
                                    )

                                    publishRegisterData = calibrationValue.toString()
                                }

                                //环境温度二阶高温告警
                                0x016B -> {

                                    // Ambient stage-two alarm, framed as "016b" followed by the
                                    // four-digit value.
                                    val calibrationValue = getOriginToValue(
                                        TemperatureUtil.writeCelsiusOrFahrenheit(
                                            dialog.inputViewText.toDouble()
                                        ), 1, 40
                                    )

                                    val actionTypeHex = String.format("%04x", actionType)
                                    val valueHex = String.format("%04x", calibrationValue)
                                    val resultString = actionTypeHex + valueHex
                                    val resultList = StringUtils.splitStringEveryTwo(resultString)
                                    dataArray.addAll(resultList!!)

                                    // 通信
                                    sendEvent(SendDataChangedEvent(dataArray))

                                    // 启动验证
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x16B"),
                                        calibrationValue
                                    )

                                    publishRegisterData = calibrationValue.toString()
                                }
                                //环境高温阶2恢复阈值：
                                0x016C -> {

                                    // Ambient stage-two recovery value, framed as "016c" plus the
                                    // value.
                                    val calibrationValue = getOriginToValue(
                                        TemperatureUtil.writeCelsiusOrFahrenheit(
                                            dialog.inputViewText.toDouble()
                                        ), 1, 40
                                    )

                                    val actionTypeHex = String.format("%04x", actionType)
                                    val valueHex = String.format("%04x", calibrationValue)
                                    val resultString = actionTypeHex + valueHex
                                    val resultList = StringUtils.splitStringEveryTwo(resultString)
                                    dataArray.addAll(resultList!!)

                                    // 通信
                                    sendEvent(SendDataChangedEvent(dataArray))

                                    // 启动验证
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x16C"),
                                        calibrationValue
                                    )

                                    publishRegisterData = calibrationValue.toString()
                                }

                                //环境高温阶2延时：
                                0x016D -> {

                                    // Ambient stage-two delay; no conversion or offset, so "5"
                                    // gives "016d0005".
                                    val calibrationValue = getOriginToValue(
                                        dialog.inputViewText.toDouble(), 1, 0
                                    )

                                    val actionTypeHex = String.format("%04x", actionType)
                                    val valueHex = String.format("%04x", calibrationValue)
                                    val resultString = actionTypeHex + valueHex
                                    val resultList = StringUtils.splitStringEveryTwo(resultString)
                                    dataArray.addAll(resultList!!)

                                    // 通信
                                    sendEvent(SendDataChangedEvent(dataArray))

                                    // 启动验证
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x16D"),
                                        calibrationValue
                                    )

                                    publishRegisterData = calibrationValue.toString()
                                }

                                //MOS温度三阶高温告警
                                0x01E4 -> {

                                    // MOS stage-three alarm, framed as "01e4" followed by the
                                    // converted value.
                                    val calibrationValue = getOriginToValue(
                                        TemperatureUtil.writeCelsiusOrFahrenheit(
                                            dialog.inputViewText.toDouble()
                                        ), 1, 40
                                    )

                                    val actionTypeHex = String.format("%04x", actionType)
                                    val valueHex = String.format("%04x", calibrationValue)
                                    val resultString = actionTypeHex + valueHex
                                    val resultList = StringUtils.splitStringEveryTwo(resultString)
                                    dataArray.addAll(resultList!!)

                                    // 通信
                                    sendEvent(SendDataChangedEvent(dataArray))

                                    // 启动验证
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x1E4"),
                                        calibrationValue
                                    )

                                    publishRegisterData = calibrationValue.toString()
                                }

                                //MOS高温阶3恢复阈值：
                                0x01E5 -> {

                                    // MOS stage-three recovery value, framed as "01e5" plus the
                                    // value.
                                    val calibrationValue = getOriginToValue(
                                        TemperatureUtil.writeCelsiusOrFahrenheit(
                                            dialog.inputViewText.toDouble()
                                        ), 1, 40
                                    )

                                    val actionTypeHex = String.format("%04x", actionType)
                                    val valueHex = String.format("%04x", calibrationValue)
                                    val resultString = actionTypeHex + valueHex
                                    val resultList = StringUtils.splitStringEveryTwo(resultString)
                                    dataArray.addAll(resultList!!)

                                    // 通信
                                    sendEvent(SendDataChangedEvent(dataArray))

                                    // 启动验证
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x1E5"),
                                        calibrationValue
                                    )

                                    publishRegisterData = calibrationValue.toString()
                                }

                                //MOS高温阶3延时：
                                0x01E6 -> {

                                    // MOS stage-three delay, truncated like the other delays and
                                    // framed as "01e6" plus the value.
                                    val calibrationValue = getOriginToValue(
                                        dialog.inputViewText.toDouble(), 1, 0
                                    )

                                    val actionTypeHex = String.format("%04x", actionType)
                                    val valueHex = String.format("%04x", calibrationValue)
                                    val resultString = actionTypeHex + valueHex
                                    val resultList = StringUtils.splitStringEveryTwo(resultString)
                                    dataArray.addAll(resultList!!)

                                    // 通信
                                    sendEvent(SendDataChangedEvent(dataArray))

                                    // 启动验证
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x1E6"),
                                        calibrationValue
                                    )

                                    publishRegisterData = calibrationValue.toString()
                                }

                                //环境温度三阶高温告警
                                0x01E7 -> {

                                    // Ambient stage-three alarm, framed as "01e7" plus the
                                    // converted value.
                                    val calibrationValue = getOriginToValue(
                                        TemperatureUtil.writeCelsiusOrFahrenheit(
                                            dialog.inputViewText.toDouble()
                                        ), 1, 40
                                    )

                                    val actionTypeHex = String.format("%04x", actionType)
                                    val valueHex = String.format("%04x", calibrationValue)
                                    val resultString = actionTypeHex + valueHex
                                    val resultList = StringUtils.splitStringEveryTwo(resultString)
                                    dataArray.addAll(resultList!!)

                                    // 通信
                                    sendEvent(SendDataChangedEvent(dataArray))

                                    // 启动验证
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x1E7"),
                                        calibrationValue
                                    )

                                    publishRegisterData = calibrationValue.toString()
                                }
                                //环境高温阶3恢复阈值
                                0x01E8 -> {

                                    // Ambient stage-three recovery value, framed as "01e8" plus
                                    // the value.
                                    val calibrationValue = getOriginToValue(
                                        TemperatureUtil.writeCelsiusOrFahrenheit(
                                            dialog.inputViewText.toDouble()
                                        ), 1, 40
                                    )

                                    val actionTypeHex = String.format("%04x", actionType)
                                    val valueHex = String.format("%04x", calibrationValue)
                                    val resultString = actionTypeHex + valueHex
                                    val resultList = StringUtils.splitStringEveryTwo(resultString)
                                    dataArray.addAll(resultList!!)

                                    // 通信
                                    sendEvent(SendDataChangedEvent(dataArray))

                                    // 启动验证
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x1E8"),
                                        calibrationValue
                                    )

                                    publishRegisterData = calibrationValue.toString()
                                }

                                //环境高温阶3延时：
                                0x01E9 -> {

                                    // Ambient stage-three delay; "1000" gives 0x3e8, so the string
                                    // is "01e903e8".
                                    val calibrationValue = getOriginToValue(
                                        dialog.inputViewText.toDouble(), 1, 0
                                    )

                                    val actionTypeHex = String.format("%04x", actionType)
                                    val valueHex = String.format("%04x", calibrationValue)
                                    val resultString = actionTypeHex + valueHex
                                    val resultList = StringUtils.splitStringEveryTwo(resultString)
                                    dataArray.addAll(resultList!!)

                                    // 通信
                                    sendEvent(SendDataChangedEvent(dataArray))

                                    // 启动验证
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x1E9"),
                                        calibrationValue
                                    )

                                    // Assigned after the event is sent and the timeout armed;
                                    // onDataChanged reads it only once a matching report arrives.
                                    publishRegisterData = calibrationValue.toString()
                                }

                            }
                        }
                    }

                } catch (e: Exception) {
                    // Reached for any exception in the confirm handler. The alert is already
                    // hidden and the linkage reset is already scheduled, so this toast is the only
                    // sign of the failure.
                    showToast(requireActivity().getString(R.string.invalid_input_please_reset))
                }
            }
            .show()
    }

    /**
     * 启动设置验证
     */
    private fun startSettingVerification(paramName: String, targetValue: Any?, precision: Int = 0) {
        // 如果之前的验证还在进行，先取消
        settingTimer?.removeCallbacksAndMessages(null)

        // The indicator stays until onDataChanged confirms the value or the timeout fires. onPause
        // does not hide it; it only removes the timer, and onResume shows it again while
        // re-arming.
        showLoading(R.string.please_wait)

        // These three fields are the whole pending state. Another call, from a new confirm or from
        // onResume, overwrites them, so only the most recent setting is waited for.
        this.settingParamName = paramName
        this.settingTargetValue = targetValue
        this.settingPrecision = precision

        // A fresh Handler on the main looper. The previous handler was emptied at the top of this
        // method, so at most one timeout is pending at a time.
        settingTimer = Handler(Looper.getMainLooper()).apply {
            postDelayed({
                // Shown only if no matching report cleared the handler within SETTING_TIMEOUT.
                R.string.setting_failed.shortToast()
                hideLoading()
                settingTimer?.removeCallbacksAndMessages(null)
                // 清除待验证的参数
                settingParamName = null
                // With the pending state cleared, a report that arrives after the timeout no
                // longer matches and cannot produce a success toast.
                settingTargetValue = null
                settingPrecision = 0
            }, SETTING_TIMEOUT.toLong())
        }
    }

    /**
     * 提取字符串中的数值
     */
    private fun extractNumericValue(value: String): Double? {
        // Blank or whitespace-only text yields null, which onDataChanged treats as no usable
        // value.
        if (value.isBlank()) return null

        // 如果字符串中包含数字，提取数值部分
        val regex = "-?\\d+(\\.\\d+)?".toRegex()
        // find returns only the first match. "45.5°C" gives 45.5, "-3" gives -3.0, "1,200" gives
        // 1.0, and text without digits gives null. A null newValue arrives as the string "null",
        // which also yields null.
        val matchResult = regex.find(value)

        return matchResult?.value?.toDoubleOrNull()
    }

    /** 数据变化监听 */
    override fun onDataChanged(propertyName: String, oldValue: Any?, newValue: Any?) {
        // 监听数据是否完成设置
        if (settingParamName == propertyName) {
            // The reported value is parsed loosely, so a unit suffix such as °C is ignored; the
            // target below is parsed strictly.
            val receivedValue = extractNumericValue(newValue.toString())

            // 提取目标值中的数值部分
            val targetValueString = settingTargetValue?.toString()
            // A target that is not a plain number leaves the pending state untouched, so only the
            // timeout can end the wait.
            val targetValue = targetValueString?.toDoubleOrNull()

            if (receivedValue != null && targetValue != null) {
                // Any precision other than 1, 2 or 3 falls to exact Double equality. A report of
                // "65°C" gives 65.0, which matches an Int target of 65 read back as 65.0.
                val isSuccess = when (settingPrecision) {
                    1 -> {
                        // Both sides are cut to one decimal, not rounded: 25.67 and 25.61 both
                        // become 25.6 and therefore match.
                        truncateTo1Decimal(receivedValue) == truncateTo1Decimal(targetValue)
                    }

                    2 -> {
                        // Cut to two decimals: 1.239 and 1.231 both become 1.23.
                        truncateTo2Decimal(receivedValue) == truncateTo2Decimal(targetValue)
                    }

                    3 -> {
                        // Cut to three decimals: 0.1239 and 0.1231 both become 0.123.
                        truncateTo3Decimal(receivedValue) == truncateTo3Decimal(targetValue)
                    }

                    else -> {
                        // Exact comparison, so 65.0 against 65.04 fails.
                        receivedValue == targetValue
                    }
                }

                // A mismatch leaves everything pending, so a later report of the same property can
                // still succeed before the timeout.
                if (isSuccess) {
                    R.string.setting_successful.shortToast()

                    // Only the path without a terminal number logs through btOperationLog and
                    // republishes over MQTT; the network path just shows the toast and clears.
                    if (viewModel.terminalNo == null) {
                        // Uses the current actionTitleId and inputText, that is, those of the most
                        // recent tap and confirm.
                        viewModel.btOperationLog(getString(actionTitleId), inputText)

                        // settingParamName!! cannot fail here, because it just equalled the
                        // non-null propertyName. publishRegisterData holds the scaled value as
                        // decimal text.
                        MqttMethod.publishSingleParameterReportingData(
                            settingParamName!!,
                            publishRegisterData
                        )
                    }

                    // Same cleanup as the timeout runnable: hide the indicator, empty the timer
                    // and clear the pending state so later reports of this property are ignored.
                    hideLoading()
                    settingTimer?.removeCallbacksAndMessages(null)

                    // 清除已验证的参数
                    settingParamName = null
                    settingTargetValue = null
                    settingPrecision = 0
                }
            }
        }
    }

    /**
     * Registers with the data model that matches terminalNo. onPause removes from the model picked
     * by the same test, so both calls reach the same model only while terminalNo keeps its value.
     */
    override fun onResume() {
        super.onResume()

        // 注册设备数据变化监听
        if (viewModel.terminalNo == null)
            DLBleDeviceRealDataModel.instance.addDataChangeListener(this)
        else
            DLNetDeviceRealDataModel.instance.addDataChangeListener(this)
        // A setting still pending from before the pause gets its timeout again.
        settingParamName?.let { startSettingVerification(it, settingTargetValue, settingPrecision) }
    }

    /**
     * Stops listening and removes the timeout but keeps the pending fields. A report arriving
     * while paused is therefore missed, and onResume restarts the full ten-second wait.
     */
    override fun onPause() {
        super.onPause()

        // 取消设备数据变化监听
        if (viewModel.terminalNo == null)
            DLBleDeviceRealDataModel.instance.removeDataChangeListener(this)
        else
            DLNetDeviceRealDataModel.instance.removeDataChangeListener(this)

        settingTimer?.removeCallbacksAndMessages(null)
    }

    /**
     * Removes the listener and the timer callbacks once more; on the usual path to destroy,
     * onPause has already done both.
     */
    override fun onDestroy() {
        super.onDestroy()

        // 取消设备数据变化监听
        if (viewModel.terminalNo == null)
            DLBleDeviceRealDataModel.instance.removeDataChangeListener(this)
        else
            DLNetDeviceRealDataModel.instance.removeDataChangeListener(this)

        settingTimer?.removeCallbacksAndMessages(null)
    }

    /**
     * Computes value × ratio + offset in BigDecimal, so 25.7 stays exactly 25.7 and 25.7 + 40 =
     * 65.7. toInt then drops the fraction toward zero, giving 65; -45.5 with offset 40 gives -5.5
     * and then -5.
     */
    private fun getOriginToValue(value: Double, ratio: Int, offset: Int) =
        (value.toBigDecimal() * ratio.toBigDecimal() + offset.toBigDecimal()).toInt()

    /**
     * Truncates toward zero rather than rounding: 25.67 → 256.7 → 256 → 25.6, and -25.67 → -25.6.
     */
    private fun truncateTo1Decimal(value: Double): Double {
        return (value * 10).toLong() / 10.0
    }

    /**
     * Same approach at two decimals: 1.239 → 123.9 → 123 → 1.23.
     */
    private fun truncateTo2Decimal(value: Double): Double {
        return (value * 100).toLong() / 100.0
    }

    /**
     * Same approach at three decimals: 0.1239 → 123.9 → 123 → 0.123.
     */
    private fun truncateTo3Decimal(value: Double): Double {
        return (value * 1000).toLong() / 1000.0
    }

}

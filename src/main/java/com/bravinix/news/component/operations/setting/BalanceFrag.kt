/*
 * Lets the user change two passive-balancing voltage registers and switch SOC capacity learning,
 * then waits for the device's reported data to confirm each change. When viewModel.terminalNo is
 * null, a write goes out as a raw command in a SendDataChangedEvent; otherwise it goes through
 * viewModel.iotWriteRegisters. Both paths then call startSettingVerification, which records the
 * parameter name, target and precision and arms a ten-second timeout. onDataChanged is registered
 * with the Bluetooth or network real-data model in onResume. It compares each matching update with
 * the target and, on a match, clears the pending state and cancels the timeout. Only one setting
 * is tracked at a time, and a new write replaces the one before it.
 */
package com.bravinix.news.component.operations.setting

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.component.operations.setting.common.CommonViewModel
import com.bravinix.news.component.skin.SkinManager
import com.bravinix.news.databinding.FragBalanceBinding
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
 *<pre>
 * desc:  均衡参数设置
 *</pre>
 */
class BalanceFrag : BaseVbVmFragment<FragBalanceBinding, CommonViewModel>(), DataChangeListener {

    /**
     * Text prefilled in the input dialog: the value currently shown, with its "V" unit removed.
     */
    private var actionValue: String = ""
    /**
     * The user's typed text, or the open or close label for capacity learning. It is written to
     * the operation log when a Bluetooth write is confirmed.
     */
    var inputText = ""
    /**
     * Raw register value published over MQTT after a confirmed Bluetooth write, e.g. "3450" for an
     * input of 3.45, or "0" or "1" for capacity learning.
     */
    var publishRegisterData = ""

    /**
     * Register chosen by the last voltage button. 282 is 0x11A and 283 is 0x11B in decimal, and
     * actionAlert formats this number as the address of the Bluetooth command.
     */
    private var actionType = 0
    /**
     * String resource used for the dialog title, the empty-input toast and the operation-log
     * title.
     */
    private var actionTitleId = 0

    // 验证相关变量
    private var settingTimer: Handler? = null
    /**
     * Milliseconds before a pending setting is reported as failed.
     */
    private val SETTING_TIMEOUT = 10000 // 10秒超时
    /**
     * Name of the parameter awaiting confirmation, where null means nothing is pending. It must
     * equal the propertyName the data model passes to onDataChanged, or no update will ever match.
     */
    private var settingParamName: String? = null
    private var settingTargetValue: Any? = null
    /**
     * Decimal places kept when comparing in onDataChanged; 0 means an exact comparison.
     */
    private var settingPrecision: Int = 0

    /**
     * Tints the three section headings with the skin's primary color.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.tvProject.setTextColor(SkinManager.getColor(requireActivity(), R.color.primary))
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

    override fun initData() {
        // The id argument decides which event feeds the labels: network real-data events when it
        // is present, Bluetooth setting events otherwise.
        val id = arguments?.getString("id")
        viewModel.init(id)
        if (id != null) {
            receiveEvent<NetDeviceRealDataChangedEvent> {
                binding.tvPassiveEqualizationVoltage.text = it.realData.balancedVoltage
                binding.tvPassiveEqualizationVoltageDiff.text = it.realData.balancedPressure
            }
        } else {
            receiveEvent<SettingDataChangedEvent> {
                binding.tvPassiveEqualizationVoltage.text = it.realData.balancedVoltage
                binding.tvPassiveEqualizationVoltageDiff.text = it.realData.balancedPressure
                // Capacity learning shows as on only for the exact string "1"; any other value,
                // including an empty one, shows as closed.
                if (it.realData.capacityLearningValue == "1") {
                    binding.tvCapacityLearn.setText(R.string.open1)
                } else {
                    binding.tvCapacityLearn.setText(R.string.close)
                }
            }
        }
    }

    override fun initListeners() {
        //设置被动均衡启动电压V（寄存器0x11A）
        binding.btnPassiveEqualizationVoltage.setOnClickListener {
            actionType = 282
            actionTitleId = R.string.passive_equalization_voltage
            // Strips the unit so the dialog opens with just the number, e.g. "3.450V" becomes
            // "3.450".
            actionValue = binding.tvPassiveEqualizationVoltage.text.toString().replace("V", "")
            actionAlert()
        }

        //设置被动均衡静置压差（寄存器0x11B）
        binding.btnPassiveEqualizationVoltageDiff.setOnClickListener {
            actionType = 283
            actionTitleId = R.string.passive_equalization_voltage_diff
            actionValue =
                binding.tvPassiveEqualizationVoltageDiff.text.toString().replace("V", "")
            actionAlert()
        }

        //设置SOC容量学习
        binding.btnCapacityLearn.setOnClickListener {
            // Only the title changes here; actionType keeps its last value because this path
            // builds its own command.
            actionTitleId = R.string.capacity_learn
            val popupMenu = PopupMenu(requireActivity(), it, Gravity.CENTER)
            popupMenu.menuInflater.inflate(R.menu.menu_switch, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.menu_close -> {
                        if (viewModel.terminalNo == null) {
                            // The Bluetooth frame is "81", "06", then "02", "0f" (matching the
                            // 0x20f address used for the name), then "00" and the value as two hex
                            // digits, here "00".
                            sendEvent(
                                SendDataChangedEvent(
                                    listOf(
                                        "81",
                                        "06",
                                        "02",
                                        "0f",
                                        "00",
                                        String.format("%02x", 0)
                                    )
                                )
                            )
                            // 启动设置验证
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x20f"), 0)
                            // These are set after verification starts, but they are read only when
                            // onDataChanged confirms the value.
                            publishRegisterData = "0"
                            inputText = getString(R.string.close)
                        } else {
                            // On the network path, verification starts only in the callback, and
                            // nothing is logged or published on success, because that step runs
                            // only when terminalNo is null.
                            viewModel.iotWriteRegisters(
                                listOf("${ParameterAddressMapping.getParameterName("0x20f")}", "0")
                            ) {
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x20f"), 0)
                            }
                        }
                        true
                    }

                    R.id.menu_open -> {
                        if (viewModel.terminalNo == null) {
                            sendEvent(
                                SendDataChangedEvent(
                                    listOf(
                                        "81", "06", "02", "0f", "00",
                                        String.format("%02x", 1)
                                    )
                                )
                            )
                            // 启动设置验证
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x20f"), 1)
                            // Same as the close branch, with value 1 sent as "01".
                            publishRegisterData = "1"
                            inputText = getString(R.string.open)
                        } else {
                            viewModel.iotWriteRegisters(
                                listOf("${ParameterAddressMapping.getParameterName("0x20f")}", "1")
                            ) {
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x20f"), 1)
                            }
                        }
                        true
                    }

                    else -> false
                }
            }
            popupMenu.show()
        }
    }


    //动作弹窗
    private fun actionAlert() {
        // Marks a settings dialog as open, both by event and through AppContext. Only confirm
        // clears the AppContext flag.
        sendEvent(SettingShowAlertEvent())
        AppContext.getInstance().setLinkageSetting(true)
        val dialog = SuperDialog.newInstance(
            requireActivity().supportFragmentManager,
            actionValue
        )
        dialog.setTitleRes(actionTitleId)
            .titleInputConfirmStyle()
            .setOnCancelClickListener({
                sendEvent(SettingHideAlertEvent())
            }, 0)
            .setOnClickListener {
                sendEvent(SettingHideAlertEvent())
                // The linkage flag is cleared one second after confirm, not at once.
                binding.root.postDelayed({
                    AppContext.getInstance().setLinkageSetting(false)
                }, 1000)
                try {
                    // Empty input only toasts the title string; nothing is sent and no
                    // verification starts.
                    if (dialog.inputViewText.isEmpty()) {
                        actionTitleId.shortToast()
                        return@setOnClickListener
                    }
                    val text = dialog.inputViewText
                    // Kept in the field for the operation log on a confirmed Bluetooth write.
                    inputText = text
                    if (viewModel.terminalNo != null) {
                        when (actionType) {
                            282 -> {
                                // Scales the input by 1000, so 3.45 becomes 3450.
                                val value = getOriginToValue(
                                    dialog.inputViewText.toDouble(),
                                    1000,
                                    0
                                )
                                // The target here is the typed text, e.g. "3.45", so confirmation
                                // compares 3.45 with the reported value at three decimals.
                                viewModel.iotWriteRegisters(listOf("${ParameterAddressMapping.getParameterName("0x11A")}", "$value")) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x11A"), text, 3) // 0.001V精度
                                }
                            }

                            283 -> {
                                val value = getOriginToValue(
                                    dialog.inputViewText.toDouble(),
                                    1000,
                                    0
                                )
                                viewModel.iotWriteRegisters(listOf("${ParameterAddressMapping.getParameterName("0x11B")}", "$value")) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x11B"), text, 3) // 0.001V精度
                                }
                            }
                        }
                    } else {
                        // The Bluetooth frame starts with these two bytes, and the address and
                        // value bytes follow.
                        val commandList = mutableListOf("81", "06")

                        when (actionType) {
                            282 -> {
                                val value = getOriginToValue(
                                    dialog.inputViewText.toDouble(),
                                    1000,
                                    0
                                )
                                // This local shadows the field. For example, 282 and 3450 give
                                // "011a" + "0d7a" = "011a0d7a", which
                                // StringUtils.splitStringEveryTwo turns into the rest of the
                                // frame.
                                val inputText =
                                    String.format("%04x", actionType) + String.format("%04x", value)
                                commandList += StringUtils.splitStringEveryTwo(inputText)!!
                                sendEvent(SendDataChangedEvent(commandList))
                                // The target here is the scaled integer, e.g. 3450, not the typed
                                // text, so the reported value is compared against 3450.
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x11A"), value, 3) // 0.001V精度
                                publishRegisterData = value.toString()
                            }
                            283 -> {
                                val value = getOriginToValue(
                                    dialog.inputViewText.toDouble(),
                                    1000,
                                    0
                                )
                                val inputText =
                                    String.format("%04x", actionType) + String.format("%04x", value)
                                commandList += StringUtils.splitStringEveryTwo(inputText)!!
                                sendEvent(SendDataChangedEvent(commandList))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x11B"), value, 3) // 0.001V精度
                                publishRegisterData = value.toString()
                            }
                        }
                    }
                } catch (e: Exception) {
                    showToast(requireActivity().getString(R.string.invalid_input_please_reset))
                }
            }.show()
    }

    // 启动设置验证
    private fun startSettingVerification(paramName: String, targetValue: Any?, precision: Int = 0) {
        // 清除之前的定时器
        settingTimer?.removeCallbacksAndMessages(null)
        
        // Loading stays visible until onDataChanged finds a match or the timeout fires.
        showLoading(R.string.please_wait)

        settingParamName = paramName
        settingTargetValue = targetValue
        settingPrecision = precision
        
        // 启动新的超时定时器
        settingTimer = Handler(Looper.getMainLooper())
        settingTimer?.postDelayed({
            // The timeout reports failure and clears the pending fields, so a late matching update
            // is ignored.
            R.string.setting_failed.shortToast()
            hideLoading()
            // 清理状态
            settingTimer?.removeCallbacksAndMessages(null)
            settingParamName = null
            settingTargetValue = null
            settingPrecision = 0
        }, SETTING_TIMEOUT.toLong())
    }

    // 提取数值部分并尝试转换为Double
    private fun extractNumericValue(value: String): Double? {
        // Since value is a non-null String, this returns null only for blank text.
        if (value.isNullOrBlank()) return null
        // Takes the first signed number in the text: "3.450V" gives 3.45, and "V" gives null.
        val regex = Regex("-?\\d+(\\.\\d+)?")
        val matchResult = regex.find(value)
        return matchResult?.value?.toDoubleOrNull()
    }

    // 精度判断函数
    private fun truncateTo1Decimal(d: Double): Double {
        // toLong truncates toward zero: 3.4567 → 34.567 → 34 → 3.4.
        val factor = 10.0
        return (d * factor).toLong() / factor
    }
    private fun truncateTo2Decimal(d: Double): Double {
        val factor = 100.0
        return (d * factor).toLong() / factor
    }
    /**
     * 3.4567 → 3456.7 → 3456 → 3.456, and -1.2345 → -1.234.
     */
    private fun truncateTo3Decimal(d: Double): Double {
        val factor = 1000.0
        return (d * factor).toLong() / factor
    }

    // 实现DataChangeListener接口
    override fun onDataChanged(propertyName: String, oldValue: Any?, newValue: Any?) {
        // 检查是否是当前正在验证的参数
        if (settingParamName == propertyName) {
            val targetValue = settingTargetValue

            // 兼容int/float等值比较，按精度截断后比较
            val target = targetValue?.toString()?.toDoubleOrNull()
            // A null newValue becomes "null", which holds no number, so it never matches.
            val current = extractNumericValue(newValue.toString())
            // Example: target 3.45, reported "3.450V", precision 3 → 3.45 == 3.45 → success. A
            // mismatch keeps the setting pending until another update or the timeout.
            val isEqual = if (target != null && current != null) {
                when(settingPrecision) {
                    3 -> truncateTo3Decimal(current) == truncateTo3Decimal(target)
                    2 -> truncateTo2Decimal(current) == truncateTo2Decimal(target)
                    1 -> truncateTo1Decimal(current) == truncateTo1Decimal(target)
                    else -> current == target
                }
            } else {
                false
            }
            if (isEqual) {
                R.string.setting_successful.shortToast()
                // The log and MQTT publish happen only in Bluetooth mode. settingParamName cannot
                // be null here because it just equalled propertyName.
                if (viewModel.terminalNo == null) {
                    val tile = getString(actionTitleId)
                    viewModel.btOperationLog(tile, inputText)
                    MqttMethod.publishSingleParameterReportingData(settingParamName!!, publishRegisterData)
                }
                hideLoading()
                // 清理状态
                settingTimer?.removeCallbacksAndMessages(null)
                settingParamName = null
                settingTargetValue = null
                settingPrecision = 0
            }
        }
    }

    // 生命周期管理
    override fun onResume() {
        super.onResume()
        // The listener goes on whichever model matches the mode, and onPause and onDestroy remove
        // it from the same model.
        if (viewModel.terminalNo == null) {
            DLBleDeviceRealDataModel.getInstance().addDataChangeListener(this)
        } else {
            DLNetDeviceRealDataModel.getInstance().addDataChangeListener(this)
        }
        // A setting still pending from before the pause gets its timeout again.
        settingParamName?.let { startSettingVerification(it, settingTargetValue, settingPrecision) }
    }

    override fun onPause() {
        super.onPause()
        // The timer is cancelled but the pending fields are kept, so onResume can re-arm the
        // timeout and the loading indicator.
        if (viewModel.terminalNo == null) {
            DLBleDeviceRealDataModel.getInstance().removeDataChangeListener(this)
        } else {
            DLNetDeviceRealDataModel.getInstance().removeDataChangeListener(this)
        }
        // 清理定时器
        settingTimer?.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener again, as in onPause, and cancels any timer left.
        if (viewModel.terminalNo == null) {
            DLBleDeviceRealDataModel.getInstance().removeDataChangeListener(this)
        } else {
            DLNetDeviceRealDataModel.getInstance().removeDataChangeListener(this)
        }
        // 清理定时器
        settingTimer?.removeCallbacksAndMessages(null)
    }

    /**
     * Double.toBigDecimal goes through the decimal string, so 3.45 × 1000 + 0 is exactly 3450.
     * toInt then drops any fraction, so 3.4567 → 3456.
     */
    private fun getOriginToValue(value: Double, ratio: Int, offset: Int): Int {
        return (value.toBigDecimal() * ratio.toBigDecimal() + offset.toBigDecimal()).toInt()
    }
}

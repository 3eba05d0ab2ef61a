/*
 * Shows a battery balancing settings screen, writes new values to the device and waits for the
 * device's reported data to confirm each write. When no "id" argument is given, the displayed
 * values come from SettingDataChangedEvent; otherwise they come from the DLNetDeviceRealDataModel
 * singleton, reloaded on every NetDeviceRealDataChangedEvent. An edit goes from a click listener
 * into actionAlert or a popup menu. Then, depending on whether viewModel.terminalNo is null, it
 * either posts a hex byte frame through SendDataChangedEvent or calls viewModel.iotWriteRegisters,
 * and ends in startSettingVerification. That method stores the pending parameter and arms a
 * 10-second timeout, which onDataChanged cancels when a matching value is reported.
 */
package com.bravinix.news.component.equalizationsetting

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.PopupMenu
import com.bravinix.news.R
import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.component.skin.SkinManager
import com.bravinix.news.databinding.FragmentEqualizationSettingBinding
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
 * Implements DataChangeListener so that onResume can register this fragment with the Bluetooth or
 * network realtime model, which then calls onDataChanged.
 */
class EqualizationSettingFragment : BaseVbVmFragment<FragmentEqualizationSettingBinding, EqualizationSettingModeViewModel>(),
    DataChangeListener {
    /**
     * Current text of the tapped value with its unit letter removed, used to prefill the input
     * dialog.
     */
    private var actionValue: String =""
    /**
     * Register address of the value being edited; actionAlert uses it to pick the encoding, the
     * ratio and the iot register key.
     */
    private var actionType = 0

    /**
     * String resource used as the dialog title, as the toast on empty input, and as the label in
     * btOperationLog.
     */
    @StringRes
    private var actionTitleId = 0

    // 添加超时计时器
    private var settingTimer: Handler? = null
    /**
     * Name of the parameter awaiting confirmation; null means no write is pending and
     * onDataChanged ignores every report.
     */
    private var settingParamName: String? = null
    private var settingTargetValue: Any? = null
    /**
     * Number of decimals compared in onDataChanged; 0 means an exact double comparison.
     */
    private var settingPrecision: Int = 0
    /**
     * Text recorded by btOperationLog on success; it is set only on the Bluetooth path.
     */
    var  inputText= ""
    /**
     * Scaled register value as a string, published over MQTT after a confirmed Bluetooth write.
     */
    var publishRegisterData=  ""
    /**
     * Timeout in milliseconds before a pending setting is reported as failed.
     */
    private val SETTING_TIMEOUT = 10000 // 10秒超时

    /**
     * Tints the three header labels with the current skin's primary colour.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.tvProject.setTextColor(SkinManager.getColor(requireActivity(),R.color.primary))
        binding.tvSettingParameter.setTextColor(SkinManager.getColor(requireActivity(),R.color.primary))
        binding.tvParameterSetting.setTextColor(SkinManager.getColor(requireActivity(),R.color.primary))
    }

    override fun initData() {
        // The presence of this argument selects the data source for the display below.
        val id = arguments?.getString("id")

        viewModel.init(id)

        // Without an id, values are pushed by SettingDataChangedEvent and the network model is
        // never read; the early return skips the network subscription.
        if (id==null){
            receiveEvent<SettingDataChangedEvent> { event ->
                val hardwareVersion = event.realData.hardwareVersion?:""
                // A hardware version containing "JHB" is shown as active balancing, and any other
                // value, including a missing one, as passive.
                if (hardwareVersion.contains("JHB")){
                    binding.tvProject.text =  getString(R.string.active_balancing)
                }else{
                    binding.tvProject.text =  getString(R.string.passive_balanceing)
                }
                binding.balancedVoltage.text =  event.realData.balancedVoltage
                // A null cut-off voltage is shown as "--" so the field never keeps stale text.
                if (event.realData.balancedOffVoltage!=null){
                    binding.balancedOffVoltage.text =  event.realData.balancedOffVoltage
                }else{
                    binding.balancedOffVoltage.text =  "--"
                }
                binding.balancedPressure.text =  event.realData.balancedPressure
                binding.balancedElectric.text =  event.realData.balancedElectric
                // Only 0 shows "close"; every other value shows "open".
                if (event.realData.activeBalanceSwitch==0){
                    binding.activeBalanceSwitchName.text =   getString(R.string.close)
                }else{
                    binding.activeBalanceSwitchName.text =   getString(R.string.open)
                }
            }
            return
        }
        // Loads once immediately so the screen is filled before the first change event arrives.
        loadNetData()
        receiveEvent<NetDeviceRealDataChangedEvent> {
            loadNetData()
        }

    }
    /**
     * Copies the network model's current snapshot into the views and does nothing while
     * realDataModel is null. Unlike the event path, a null cut-off voltage is assigned as-is.
     */
    private fun loadNetData(){
        DLNetDeviceRealDataModel.getInstance().realDataModel?.let { model->
            val hardwareVersion = model.hardwareVersion?:""
            if (hardwareVersion.contains("JHB")){
                binding.tvProject.text =   getString(R.string.active_balancing)
            }else{
                binding.tvProject.text =   getString(R.string.passive_balanceing)
            }
            binding.balancedVoltage.text =  model.balancedVoltage
            binding.balancedOffVoltage.text =  model.balancedOffVoltage
            binding.balancedPressure.text =  model.balancedPressure
            binding.balancedElectric.text =  model.balancedElectric
            if (model.activeBalanceSwitch==0){
                binding.activeBalanceSwitchName.text =   getString(R.string.close)
            }else{
                binding.activeBalanceSwitchName.text =   getString(R.string.open)
            }

        }
    }

    override fun initListeners() {
        super.initListeners()
        binding.balancedVoltageBtn.setOnClickListener {
            // Each value button stores its register address, title and current value before
            // opening the shared dialog.
            actionType = 0x011a //均衡开启电压
            actionTitleId = R.string.balanced_start_voltage
            actionValue = binding.balancedVoltage.text.toString().replace("V","")
            actionAlert()
        }
        binding.balancedOffVoltageBtn.setOnClickListener {
            actionType = 0x01FB //均衡关闭电压
            actionTitleId = R.string.balanced_close_voltage
            actionValue = binding.balancedOffVoltage.text.toString().replace("V","")
            actionAlert()
        }
        binding.balancedPressureBtn.setOnClickListener {
            actionType = 0x011b//均衡开启压差
            actionTitleId = R.string.balanced_opening_pressure_difference
            // The pressure value is stripped of "V" like the voltages; the current strips "A".
            actionValue = binding.balancedPressure.text.toString().replace("V","")
            actionAlert()
        }
        binding.balancedElectricBtn.setOnClickListener {
            actionType = 0x011c//均衡开启电流
            actionTitleId = R.string.balanced_turn_on_current
            actionValue = binding.balancedElectric.text.toString().replace("A","")
            actionAlert()
        }
        // The switch uses a popup menu instead of the input dialog and always writes register
        // 0x0119 with 0 or 1.
        binding.activeBalanceSwitchNameBtn.setOnClickListener { v->
            if (viewModel.terminalNo==null){

                // On the Bluetooth path the alert state is raised here and lowered by the dismiss
                // listener below.
                sendEvent(SettingShowAlertEvent())
            }
            actionTitleId = R.string.active_balancing_switch
            val popupMenu = PopupMenu(requireActivity(), v, Gravity.CENTER)
            // 加载菜单资源到PopupMenu中
            val inflater = popupMenu.menuInflater
            inflater.inflate(R.menu.menu_switch, popupMenu.menu)
            // 设置每个菜单项的点击事件监听器
            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_close -> {
                        if (viewModel.terminalNo==null){
                            // Same frame shape as the dialog writes: "81","06", the register
                            // 0x0119 as two bytes, then the value 0x0000.
                            val yourData = listOf("81","06","01","19","00","00")
                            sendEvent(SendDataChangedEvent(yourData))
                            // The target is 0 with the default precision 0, so confirmation needs
                            // the report to parse to exactly 0.0.
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x119"),0)
                            inputText = getString(R.string.close)
                        }else{
                            // On the network path, verification starts inside the callback passed
                            // to iotWriteRegisters rather than immediately.
                            viewModel.iotWriteRegisters(listOf("balance_switch", "0")) {
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x119"),0)
                            }
                        }
                        true
                    }
                    R.id.menu_open -> {
                        if (viewModel.terminalNo==null){
                            val yourData = listOf("81","06","01","19","00","01")
                            sendEvent(SendDataChangedEvent(yourData))
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x119"),1)
                            inputText = getString(R.string.open)
                        }else{
                            viewModel.iotWriteRegisters(listOf("balance_switch", "1")) {
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x119"),1)
                            }
                        }
                        true
                    }
                    else -> false
                }
            }
            // Lowers the alert state raised when the menu opened, whether or not an item was
            // chosen.
            popupMenu.setOnDismissListener {
                if (viewModel.terminalNo==null){
                    sendEvent(SettingHideAlertEvent())
                }
            }
            // 显示PopupMenu
            popupMenu.show()
        }
    }

    /**
     * Opens the input dialog for the stored actionType and converts the confirmed text into a
     * write. The value is scaled by 1000 for voltages and pressure, or by 10 for current, then
     * sent as a frame or as an iot register.
     */
    private fun actionAlert() {
        // Paired with SettingHideAlertEvent on both the cancel and the confirm button.
        sendEvent(SettingShowAlertEvent())
        var dialog = SuperDialog.newInstance(
            requireActivity()!!.supportFragmentManager,
            actionValue
        )
        dialog
            .setTitleRes(actionTitleId)
            .titleInputConfirmStyle()
            .setOnCancelClickListener({
                sendEvent(SettingHideAlertEvent())
            }, 0).setOnClickListener {
                // The hide event is sent before validation, so it is also sent for empty or
                // invalid input.
                sendEvent(SettingHideAlertEvent())
                try {
                    // Empty input shows the title string as a toast and leaves the dialog's
                    // outcome unsent.
                    if (dialog.inputViewText.isEmpty()) {
                        actionTitleId.shortToast()
                        return@setOnClickListener
                    }
                    if (viewModel.terminalNo==null){
                        inputText = dialog.inputViewText
                        // The cut-off voltage register is handled before the when below, with the
                        // same encoding as the 0x011a branch.
                        if (actionType == 0x01FB){
                            // For example, "3.45" becomes 3450 (3.45 × 1000 + 0).
                            val value = getOriginToValue(dialog.inputViewText.toDouble(),1000,0)
                            // 将actionType和dialog.inputViewText组合成一个列表
                            val combinedList = mutableListOf("81","06")

                            // 将actionType和dialog.inputViewText的十六进制表示添加到combinedList中
                            val actionTypeHex = String.format("%04x", actionType)
                            // Both hex strings are zero-padded to four digits. For 3450 the frame
                            // is "81","06","01","fb","0d","7a", assuming splitStringEveryTwo
                            // yields two-character pieces.
                            val valueHex = String.format("%04x", value)
                            val actionTypeAndValueList = StringUtils.splitStringEveryTwo(actionTypeHex + valueHex)
                            combinedList.addAll(actionTypeAndValueList)
                            val yourData = combinedList
                            sendEvent(SendDataChangedEvent(yourData))
                            // 启动设置核对
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x1FB"), value, 3)
                            // Kept for the MQTT publish that onDataChanged performs after success.
                            publishRegisterData = value.toString()
                            return@setOnClickListener
                        }
                        // 将actionType和dialog.inputViewText组合成一个列表
                        when(actionType){
                            // Start voltage: ×1000, for example 3.2 → 3200 → "0c80".
                            0x011a->{
                                val value = getOriginToValue(dialog.inputViewText.toDouble(),1000,0)
                                val combinedList = mutableListOf("81","06")

                                // 将actionType和dialog.inputViewText的十六进制表示添加到combinedList中
                                val actionTypeHex = String.format("%04x", actionType)
                                val valueHex = String.format("%04x", value)
                                val actionTypeAndValueList = StringUtils.splitStringEveryTwo(actionTypeHex + valueHex)
                                combinedList.addAll(actionTypeAndValueList)
                                val yourData = combinedList
                                sendEvent(SendDataChangedEvent(yourData))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x11A"), value, 3)
                                publishRegisterData = value.toString()
                            }
                            // Start pressure difference: ×1000, for example 0.03 → 30 → "001e".
                            0x011b->{
                                val value = getOriginToValue(dialog.inputViewText.toDouble(),1000,0)
                                val combinedList = mutableListOf("81","06")

                                // 将actionType和dialog.inputViewText的十六进制表示添加到combinedList中
                                val actionTypeHex = String.format("%04x", actionType)
                                val valueHex = String.format("%04x", value)
                                val actionTypeAndValueList = StringUtils.splitStringEveryTwo(actionTypeHex + valueHex)
                                combinedList.addAll(actionTypeAndValueList)
                                val yourData = combinedList
                                sendEvent(SendDataChangedEvent(yourData))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x11B"), value, 3)
                                publishRegisterData = value.toString()
                            }
                            // Balance current uses ratio 10, for example 2.5 → 25 → "0019".
                            0x011c->{
                                val value = getOriginToValue(dialog.inputViewText.toDouble(),10,0)
                                val combinedList = mutableListOf("81","06")

                                // 将actionType和dialog.inputViewText的十六进制表示添加到combinedList中
                                val actionTypeHex = String.format("%04x", actionType)
                                val valueHex = String.format("%04x", value)
                                val actionTypeAndValueList = StringUtils.splitStringEveryTwo(actionTypeHex + valueHex)
                                combinedList.addAll(actionTypeAndValueList)
                                val yourData = combinedList
                                sendEvent(SendDataChangedEvent(yourData))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x11C"), value, 3)
                                publishRegisterData = value.toString()
                            }
                        }


                    }else{
                        // A local val that shadows the inputText field, so the field is not
                        // updated on this path. The callbacks use the raw typed text, not the
                        // scaled value, as the verification target.
                        val inputText = dialog.inputViewText
                        if (actionType == 0x011a) {
                            val value = getOriginToValue(dialog.inputViewText.toDouble(),1000,0)
                            // The register key and the scaled value are sent as a two-item list;
                            // the target "3.45" stays unscaled.
                            viewModel.iotWriteRegisters(listOf("balance_start_voltage", "$value")) {
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x11A"), inputText, 3)
                            }
                        }else if (actionType == 0x01FB){
                            val value = getOriginToValue(dialog.inputViewText.toDouble(),1000,0)
                            viewModel.iotWriteRegisters(listOf("balance_cutoff_voltage", "$value")) {
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x1FB"), inputText, 3)
                            }
                        }else if (actionType == 0x011b) {
                            val value = getOriginToValue(dialog.inputViewText.toDouble(),1000,0)
                            viewModel.iotWriteRegisters(listOf("balance_start_voltage_difference", "$value")) {
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x11B"), inputText, 3)
                            }
                        }else if (actionType == 0x011c) {
                            // The current again uses ratio 10 before being written as
                            // "active_balance_current".
                            val value = getOriginToValue(dialog.inputViewText.toDouble(),10,0)
                            viewModel.iotWriteRegisters(listOf("active_balance_current", "$value")) {
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x11C"), inputText, 3)
                            }
                        }
                    }
                }catch (e:Exception){
                    // Any exception thrown inside the confirm handler ends in this single toast.
                    val errorMsg = requireActivity().getString(R.string.invalid_input_please_reset)
                    showToast(errorMsg)
                }
            }
            .show()
    }


    /**
     * Records what to wait for and arms the timeout; onDataChanged or the timeout clears the
     * state.
     */
    private fun startSettingVerification(paramName: String, targetValue: Any?, precision: Int = 0) {
        // 取消之前的计时器
        settingTimer?.removeCallbacksAndMessages(null)

        // The loading indicator stays up until a confirming report arrives or the timeout fires.
        showLoading(R.string.please_wait)

        settingParamName = paramName
        settingTargetValue = targetValue
        settingPrecision = precision

        // 启动超时计时器
        settingTimer = Handler(Looper.getMainLooper())
        settingTimer?.postDelayed({
            // The timeout path: toast failure, hide loading and, on the Bluetooth path, log a
            // time-out entry under the current title.
            R.string.setting_failed.shortToast()
            hideLoading()
            if (viewModel.terminalNo==null){
                viewModel.btOperationLog(getString(actionTitleId),getString(R.string.time_out))
            }
            settingTimer?.removeCallbacksAndMessages(null)
            // Clearing the name makes any later matching report a no-op.
            settingParamName = null
            settingTargetValue = null
            settingPrecision = 0
        }, SETTING_TIMEOUT.toLong())
    }

    /**
     * Called by the registered realtime model for each property change; only a change to the
     * pending parameter's name is examined.
     */
    override fun onDataChanged(propertyName: String, oldValue: Any?, newValue: Any?) {
        // 检查是否是正在设置的参数
        if (settingParamName == propertyName) {
            // A target that does not parse as a number, such as non-numeric typed text, means no
            // report can ever confirm it, leaving only the timeout.
            val targetDouble = settingTargetValue?.toString()?.toDoubleOrNull()
            // Reports may carry units, so the first number is pulled from the text, for example
            // "3.450V" → 3.45.
            val newDouble = extractNumericValue("$newValue")


            if (targetDouble != null && newDouble != null) {
                val isSuccess = when (settingPrecision) {
                    // Both sides are truncated, not rounded, before comparing: 3.4567 and 3.4561
                    // both become 3.456 and match.
                    3 -> truncateToThreeDecimals(newDouble) == truncateToThreeDecimals(targetDouble)
                    2 -> truncateToTwoDecimals(newDouble) == truncateToTwoDecimals(targetDouble)
                    1 -> truncateToOneDecimal(newDouble) == truncateToOneDecimal(targetDouble)
                    else -> newDouble == targetDouble  // ✅ Exact double comparison
                }

                // A mismatch does nothing; the write stays pending until a later report matches or
                // the timeout fires.
                if (isSuccess) {
                    // ✅ Setting succeeded
                    R.string.setting_successful.shortToast()
                    if (viewModel.terminalNo==null){
                        // Success is logged and published only on the Bluetooth path, using
                        // inputText and publishRegisterData set when the write was sent.
                        viewModel.btOperationLog(getString(actionTitleId),inputText)
                        // settingParamName is non-null here because it equalled propertyName
                        // above.
                        MqttMethod.publishSingleParameterReportingData(settingParamName!!,publishRegisterData)
                    }
                    hideLoading()
                    // ✅ Clean up after success
                    settingTimer?.removeCallbacksAndMessages(null)
                    settingParamName = null
                    settingTargetValue = null
                    settingPrecision = 0
                }
            }
        }
    }


    /**
     * Registers with the Bluetooth model when terminalNo is null, otherwise with the network
     * model, matching the path used for writes.
     */
    override fun onResume() {
        super.onResume()

        if (viewModel.terminalNo==null){
            DLBleDeviceRealDataModel.getInstance().addDataChangeListener(this)
        }else{
            DLNetDeviceRealDataModel.getInstance().addDataChangeListener(this)
        }
        // A setting still pending from before the pause gets its timeout again.
        settingParamName?.let { startSettingVerification(it, settingTargetValue, settingPrecision) }


    }

    /**
     * Stops listening and cancels the timeout but keeps the pending parameter, so onResume can
     * restart verification with a full timeout.
     */
    override fun onPause() {
        super.onPause()
        if (viewModel.terminalNo==null){
            DLBleDeviceRealDataModel.getInstance().removeDataChangeListener(this)
        }else{
            DLNetDeviceRealDataModel.getInstance().removeDataChangeListener(this)
        }
        settingTimer?.removeCallbacksAndMessages(null)
    }
    /**
     * Removes the listener and timer again in case the fragment is destroyed without passing
     * through onPause.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (viewModel.terminalNo == null) {
            DLBleDeviceRealDataModel.getInstance().removeDataChangeListener(this)
        } else {
            DLNetDeviceRealDataModel.getInstance().removeDataChangeListener(this)
        }
        // ✅ Clean the timer
        settingTimer?.removeCallbacksAndMessages(null)
    }

    /**
     * Converts with BigDecimal built from the double's text, so 3.45 × 1000 gives exactly 3450.
     * toInt drops any fraction: 3.4567 × 1000 → 3456.
     */
    private fun getOriginToValue(value: Double, ratio: Int, offset: Int): Int {
        return (value.toBigDecimal() * ratio.toBigDecimal() + offset.toBigDecimal()).toInt()
    }

    /**
     * Returns null for blank text or text with no digits. Only the first match counts: "-0.5A" →
     * -0.5, "12.3/4" → 12.3.
     */
    private fun extractNumericValue(value: String): Double? {
        if (value.isBlank()) {
            return null
        }

        // Find first number, including negative sign and decimal point
        val regex = """-?\d+(\.\d+)?""".toRegex()

        // A leading-dot value such as ".5" matches only "5" and yields 5.0.
        return regex.find(value)?.value?.toDoubleOrNull()
    }

    /**
     * toLong truncates toward zero, so 2.79 → 27 → 2.7 and -2.79 → -2.7.
     */
    private fun truncateToOneDecimal(value: Double) = (value * 10).toLong() / 10.0      // 1 decimal
    private fun truncateToTwoDecimals(value: Double) = (value * 100).toLong() / 100.0   // 2 decimals
    /**
     * Used for precision 3, which every numeric dialog write requests: 3.4567 → 3456 → 3.456.
     */
    private fun truncateToThreeDecimals(value: Double) = (value * 1000).toLong() / 1000.0  // 3 decimals


}

/*
 * Shows a device's temperature protection, fan, heating, sensor-count and NTC switch settings, and
 * lets the user change them through a numeric input dialog or a popup menu. The terminal number in
 * the arguments picks the transport. Without one, values arrive by SettingDataChangedEvent and
 * writes go out as lists of hex strings through SendDataChangedEvent. With one, values are read
 * from DLNetDeviceRealDataModel and writes go through viewModel.iotWriteRegisters. Each write
 * stores a pending parameter name and target in shared fields, shows a loading view and starts a
 * 10-second timer; onDataChanged clears that state when a matching value is reported, and the
 * timer reports failure otherwise.
 */
package com.bravinix.news.component.temperaturesetting

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.component.skin.SkinManager
import com.bravinix.news.databinding.FragmentTemperatureSettingBinding
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel
import com.bravinix.news.event.LinkedParameterMonitorEvent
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
 * 显示温度设置
 */
class TemperatureSettingFragment : BaseVbVmFragment<FragmentTemperatureSettingBinding, TemperatureSettingModeViewModel>(), DataChangeListener {
    /**
     * Current text of the tapped row with any °C or °F suffix removed. actionAlert passes it to
     * SuperDialog.newInstance as the dialog's starting content, so it must be set before each
     * actionAlert call.
     */
    private var actionValue = ""
    /**
     * String resource of the tapped row. It is used as the dialog title, as the toast on empty
     * input, and as the operation name in the Bluetooth log on success or timeout. The NTC switch
     * button also sets it, so a later log names whichever row was tapped last.
     */
    private var actionTitleId = 0
    /**
     * Register number of the tapped row, such as 0x14B. The confirm handler picks its branch from
     * it. The single-register Bluetooth branches also format it as four hex digits for the
     * address, so 0x1F5 becomes "01f5".
     */
    private var actionType = 0
    /**
     * Text written to the Bluetooth operation log when a write is confirmed. It holds the typed
     * dialog text or the open/close label from the NTC menu. Only the Bluetooth path assigns it.
     */
    var inputText = ""
    /**
     * Value passed to MqttMethod.publishSingleParameterReportingData after a confirmed Bluetooth
     * write; it holds the scaled integer as a decimal string. The NTC menu branches leave it
     * unchanged.
     */
    var publishRegisterData = ""

    // 设置相关变量
    private var settingParamName: String? = null
    private var settingTargetValue: Any? = null
    /**
     * Every call in this class passes 0 for the NTC switch and 3 for the numeric rows. The field
     * drops back to 0 whenever a setting is confirmed or times out.
     */
    private var settingPrecision = 0 // 0: 完全相等, 1: 1位小数, 2: 2位小数, 3: 3位小数
    /**
     * Main-looper Handler holding the pending timeout. Each new verification removes the old
     * handler's callbacks before replacing it, so a later write cancels the earlier countdown.
     */
    private var settingTimer: Handler? = null
    /**
     * Milliseconds to wait for a matching device report before the write is shown as failed.
     */
    private val SETTING_TIMEOUT = 10000


    /**
     * Tints the three heading labels with the skin's primary colour taken from SkinManager.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.tvProject.setTextColor(SkinManager.getColor(requireActivity(), R.color.primary))
        binding.tvSettingParameter.setTextColor(SkinManager.getColor(requireActivity(), R.color.primary))
        binding.tvParameterSetting.setTextColor(SkinManager.getColor(requireActivity(), R.color.primary))
    }

    /**
     * Sets up the data source for the screen. The rest of the class reads the terminal number back
     * through viewModel.getTerminalNo() to choose between the Bluetooth and network paths, so this
     * call must come first.
     */
    override fun initData() {
        // A missing "id" argument, or no arguments at all, gives null and selects the Bluetooth
        // path.
        val terminalNo = arguments?.getString("id")
        viewModel.init(terminalNo)
        if (terminalNo == null) {
            // On the Bluetooth path the screen shows nothing until the first
            // SettingDataChangedEvent arrives. Each event's fields are copied as given, and only
            // the fan temperature falls back to "--" when it is null.
            receiveEvent<SettingDataChangedEvent> { event ->
                val realData = event.realData
                // 充电保护温度
                binding.cdtemperatureHighTwoAlarm.text = realData.cdtemperatureHighTwoAlarm
                // 设置温度保护
                binding.cdtemperatureLowTwoAlarm.text = realData.cdtemperatureLowTwoAlarm
                // 放电保护温度
                binding.fdtemperatureHighTwoAlarm.text = realData.fdtemperatureHighTwoAlarm
                // 设置温度保护
                binding.fdtemperatureLowTwoAlarm.text = realData.fdtemperatureLowTwoAlarm
                // 温差保护
                binding.differentialTemperatureHighTwoAlarm.text = realData.differentialTemperatureHighTwoAlarm
                //风扇开启温度
                if (realData.fanOpenTemperature != null) {
                    binding.fanOpenTemperature.text = realData.fanOpenTemperature
                } else {
                    binding.fanOpenTemperature.text = "--"
                }
                //加热开启温度
                binding.heatingOpenTemperature.text = realData.heatingActivationTemperatureName
                //加热关闭温度
                binding.heatingCloseTemperature.text = realData.heatingShutOffTemperatureName
                //采集板温控数量
                binding.acquisitionBoardTem1.text = realData.boardsTemperatureNumOne.toString()
                // On this path "0" shows open and any other value shows closed; loadNetData shows
                // "--" for a value other than "0" or "1".
                if (realData.ntcSwitch == "0") {
                    //开
                    binding.ntcSwitch.setText(R.string.open)
                } else {
                    //关
                    binding.ntcSwitch.setText(R.string.close)
                }
            }
        } else {
            // On the network path the cached snapshot is drawn at once, then redrawn on every
            // NetDeviceRealDataChangedEvent. The event's own contents are not read; loadNetData
            // always reads the singleton.
            loadNetData()
            receiveEvent<NetDeviceRealDataChangedEvent> {
                loadNetData()
            }
        }
    }

    /**
     * 加载网络数据
     */
    private fun loadNetData() {
        // When getRealDataModel returns null, nothing is changed and the labels keep their
        // previous text. Unlike the Bluetooth path, heating open temperature comes from
        // heatingActivationTemperature rather than the Name field, and heating close temperature
        // also falls back to "--".
        DLNetDeviceRealDataModel.getInstance().getRealDataModel()?.let { realData ->
            // 充电保护温度
            binding.cdtemperatureHighTwoAlarm.text = realData.cdtemperatureHighTwoAlarm
            // 设置温度保护
            binding.cdtemperatureLowTwoAlarm.text = realData.cdtemperatureLowTwoAlarm
            // 放电保护温度
            binding.fdtemperatureHighTwoAlarm.text = realData.fdtemperatureHighTwoAlarm
            // 设置温度保护
            binding.fdtemperatureLowTwoAlarm.text = realData.fdtemperatureLowTwoAlarm
            // 温差保护
            binding.differentialTemperatureHighTwoAlarm.text = realData.differentialTemperatureHighTwoAlarm
            //采集板温控数量
            binding.acquisitionBoardTem1.text = realData.boardsTemperatureNumOne.toString()
            // Both platformType branches set the fan temperature the same way, using "--" when the
            // value is null.
            if (realData.platformType == 0) {
                //风扇开启温度
                if (realData.fanOpenTemperature != null) {
                    binding.fanOpenTemperature.text = realData.fanOpenTemperature
                } else {
                    binding.fanOpenTemperature.text = "--"
                }
            } else {
                //风扇开启温度
                if (realData.fanOpenTemperature != null) {
                    binding.fanOpenTemperature.text = realData.fanOpenTemperature
                } else {
                    binding.fanOpenTemperature.text = "--"
                }
            }
            //加热开启温度
            binding.heatingOpenTemperature.text = realData.heatingActivationTemperature
            //加热关闭温度
            if (realData.heatingShutOffTemperature != null) {
                // A null heating close temperature shows "--" instead of an empty label.
                binding.heatingCloseTemperature.text = realData.heatingShutOffTemperature
            } else {
                binding.heatingCloseTemperature.text = "--"
            }
            // Here "0" is open, as the switch menu writes it, "1" is closed, and any other value,
            // including null, shows "--".
            if (realData.ntcSwitch == "0") {
                //开
                binding.ntcSwitch.setText(R.string.open)
            } else if (realData.ntcSwitch == "1") {
                //关
                binding.ntcSwitch.setText(R.string.close)
            } else {
                binding.ntcSwitch.setText("--")
            }
        }
    }

    /**
     * Each numeric row's button stores its register number, title and current text, then opens the
     * same input dialog. actionAlert does all parsing and writing. Adding a row therefore means a
     * click handler here plus a branch in both when blocks of actionAlert.
     */
    override fun initListeners() {
        super.initListeners()
        // 充电过温保护
        binding.cdtemperatureHighTwoAlarmBtn.setOnClickListener {
            // Register number for the charge over-temperature row; it selects the 0x14B branches
            // in actionAlert.
            actionType = 0x14B
            actionTitleId = R.string.charging_high_temperature_protection
            // Strips both unit suffixes and surrounding spaces so the dialog opens on a bare
            // number; "55°C" becomes "55".
            actionValue = binding.cdtemperatureHighTwoAlarm.text.toString()
                .replace("°C", "")
                .replace("°F", "")
                .trim()
            actionAlert()
        }
        //充电欠温保护
        binding.cdtemperatureLowTwoAlarmBtn.setOnClickListener {
            // Charge under-temperature row, handled by the 0x14F branches.
            actionType = 0x14F
            actionTitleId = R.string.charging_low_temperature_protection
            actionValue = binding.cdtemperatureLowTwoAlarm.text.toString()
                .replace("°C", "")
                .replace("°F", "")
                .trim()
            actionAlert()
        }
        //放电过温保护
        binding.fdtemperatureHighTwoAlarmBtn.setOnClickListener {
            // Discharge over-temperature row, handled by the 0x153 branches.
            actionType = 0x153
            actionTitleId = R.string.discharging_high_temperature_protection
            actionValue = binding.fdtemperatureHighTwoAlarm.text.toString()
                .replace("°C", "")
                .replace("°F", "")
                .trim()
            actionAlert()
        }
        //放电欠温保护
        binding.fdtemperatureLowTwoAlarmBtn.setOnClickListener {
            // Discharge under-temperature row, handled by the 0x157 branches.
            actionType = 0x157
            actionTitleId = R.string.discharging_low_temperature_protection
            actionValue = binding.fdtemperatureLowTwoAlarm.text.toString()
                .replace("°C", "")
                .replace("°F", "")
                .trim()
            actionAlert()
        }
        //温差保护
        binding.differentialTemperatureHighTwoAlarmBtn.setOnClickListener {
            // Temperature difference row, handled by the 0x15F branches. Those branches use offset
            // 0 where the other temperature rows use 40.
            actionType = 0x15F
            actionTitleId = R.string.temperature_difference_protection
            actionValue = binding.differentialTemperatureHighTwoAlarm.text.toString()
                .replace("°C", "")
                .replace("°F", "")
                .trim()
            actionAlert()
        }
        //风扇开启温度
        binding.fanOpenTemperatureBtn.setOnClickListener {
            // Fan start row; on the Bluetooth path 0x1F5 is also formatted directly as the
            // register address.
            actionType = 0x1F5
            actionTitleId = R.string.fan_open_temperature
            actionValue = binding.fanOpenTemperature.text.toString()
                .replace("°C", "")
                .replace("°F", "")
                .trim()
            actionAlert()
        }
        //加热开启温度
        binding.heatingOpenTemperatureBtn.setOnClickListener {
            // Heating start row; on the Bluetooth path 0x111 becomes the address "0111".
            actionType = 0x111
            actionTitleId = R.string.heating_open_temperature
            actionValue = binding.heatingOpenTemperature.text.toString()
                .replace("°C", "")
                .replace("°F", "")
                .trim()
            actionAlert()
        }
        //加热关闭温度
        binding.heatingCloseTemperatureBtn.setOnClickListener {
            // Heating stop row; on the Bluetooth path 0x112 becomes the address "0112".
            actionType = 0x112
            actionTitleId = R.string.heating_close_temperature
            actionValue = binding.heatingCloseTemperature.text.toString()
                .replace("°C", "")
                .replace("°F", "")
                .trim()
            actionAlert()
        }
        //采集板温控数量
        binding.acquisitionBoardTem1Btn.setOnClickListener {
            // Sensor-count row. Its text is passed without stripping suffixes, and its branches
            // skip the temperature conversion.
            actionType = 0x106
            actionTitleId = R.string.number_of_temperature_controllers
            actionValue = binding.acquisitionBoardTem1.text.toString()

            actionAlert()
        }
        //NTC开关
        binding.btnNtcSwitch.setOnClickListener { view ->
            if (viewModel.getTerminalNo() == null) {
                // On the Bluetooth path the show-alert event is sent before the menu opens, and
                // the dismiss listener below sends the matching hide event. The network path sends
                // neither.
                sendEvent(SettingShowAlertEvent())
            }
            // The NTC switch does not set actionType; only the title changes, so the Bluetooth log
            // on confirmation or timeout names the NTC switch.
            actionTitleId = R.string.ntc_switch
            // Builds the open/close menu from R.menu.menu_switch. Open writes 0 and close writes
            // 1, the same values loadNetData reads back from ntcSwitch.
            val popupMenu = PopupMenu(requireActivity(), view, Gravity.CENTER).apply {
                menuInflater.inflate(R.menu.menu_switch, menu)
                // Both items choose the transport from viewModel.getTerminalNo() at click time, as
                // the numeric rows do.
                setOnMenuItemClickListener { menuItem ->
                    when (menuItem.itemId) {
                        R.id.menu_open -> {
                            if (viewModel.getTerminalNo() == null) {
                                // The open frame differs from the close frame only in its last
                                // piece: "00" here against "01" there. These match the targets 0
                                // and 1 passed to startSettingVerification.
                                sendEvent(
                                    SendDataChangedEvent(
                                        listOf("81", "06", "02", "4B", "00", "00")
                                    )
                                )
                                // Precision 0 makes onDataChanged require an exact numeric match
                                // with 0. inputText is set just after this call and is only read
                                // once that match arrives.
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x24B"), 0, 0)
                                inputText = getString(R.string.open)
                            } else {
                                // 构建iotWriteRegisters接口对应的参数
                                val registers = listOf(
                                    ParameterAddressMapping.getParameterName("0x24B").toString(),
                                    "0"
                                )
                                // Verification starts inside the callback passed to
                                // iotWriteRegisters, so the loading view and timer begin only when
                                // the ViewModel invokes it.
                                viewModel.iotWriteRegisters(registers) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x24B"),
                                        0,
                                        0
                                    )
                                }
                            }
                            // Returning true tells PopupMenu the click was handled.
                            true
                        }

                        R.id.menu_close -> {
                            if (viewModel.getTerminalNo() == null) {
                                sendEvent(
                                    SendDataChangedEvent(
                                        listOf("81", "06", "02", "4B", "00", "01")
                                    )
                                )
                                // Same as the open branch, with a target of 1 and the close label
                                // logged.
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x24B"), 1, 0)
                                inputText = getString(R.string.close)
                            } else {
                                // 构建iotWriteRegisters接口对应的参数
                                val registers = listOf(
                                    ParameterAddressMapping.getParameterName("0x24B").toString(),
                                    "1"
                                )
                                // The network close write sends "1" under the same parameter name
                                // as open, and starts verification in the callback.
                                viewModel.iotWriteRegisters(registers) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x24B"),
                                        1,
                                        0
                                    )
                                }
                            }
                            // Handled, as for open; any other item returns false.
                            true
                        }

                        else -> false
                    }
                }
                // 设置菜单关闭监听
                setOnDismissListener {
                    // Pairs with the show-alert event sent when the Bluetooth path opened the
                    // menu. PopupMenu dismisses after an item click as well as on cancel, so this
                    // runs in both cases.
                    if (viewModel.getTerminalNo() == null) {
                        sendEvent(SettingHideAlertEvent())
                    }
                }
            }
            // The menu is created anew on each tap, so its listeners always see the current
            // terminal number.
            popupMenu.show()
        }
    }

    /**
     * Opens the input dialog for the row chosen in initListeners, so actionType, actionTitleId and
     * actionValue must be set first. On confirm it parses the text, scales it with
     * getOriginToValue, and writes it as Bluetooth frames or network registers. It then starts
     * verification, so onDataChanged or the timeout closes the loading view.
     */
    private fun actionAlert() {
        // Sent on both paths, unlike the NTC menu. The cancel handler, or the delayed send on
        // confirm, sends the matching hide event.
        sendEvent(SettingShowAlertEvent())
        // Sets the app-wide linkageSetting flag; nothing in this class clears it.
        AppContext.getInstance().linkageSetting = true
        // The dialog is shown on the activity's fragment manager, not this fragment's child
        // manager.
        val fm = requireActivity().supportFragmentManager
        val dialog = SuperDialog.newInstance(
            fm,
            actionValue
        )
        dialog
            .setTitleRes(actionTitleId)
            .titleInputConfirmStyle()
            .setOnCancelClickListener({
                // Cancel only sends the hide-alert event; no write or verification starts.
                sendEvent(SettingHideAlertEvent())
            }, 0)
            .setOnClickListener {
                // The hide-alert event is scheduled before validation, so it is sent one second
                // later even when the input is empty or fails to parse.
                binding.root.postDelayed({ sendEvent(SettingHideAlertEvent()) }, 1000)
                try {
                    if (dialog.inputViewText.isEmpty()) {
                        actionTitleId.shortToast()
                        return@setOnClickListener
                    }
                    // Bluetooth path. Each branch converts the typed text, sends one or more
                    // frames, and starts verification against the integer value with precision 3.
                    // It also stores that value for the MQTT publish on success.
                    if (viewModel.getTerminalNo() == null) {
                        // Keeps the raw typed text, unit-free, for the success log.
                        inputText = dialog.inputViewText
                        when (actionType) {
                            //温差保护
                            0x15F -> {
                                // Temperature difference on this path passes through
                                // TemperatureUtil.writeCelsiusOrFahrenheit with offset 0. If the
                                // converted number is 20, value is 20, and the three frames carry
                                // 10, then 15, 20, 15, then 25, 20.
                                val value = getOriginToValue(
                                    TemperatureUtil.writeCelsiusOrFahrenheit(
                                        dialog.inputViewText.toDouble()
                                    ), 1, 0
                                )
                                // 单寄存器写入及两段多寄存器写入的报文头
                                val register0x14BData = mutableListOf<String>("81", "06","03","38")
                                val register0x14CData = mutableListOf<String>("81", "10","01","5E",
                                    "00", "03")
                                val register0x160Data = mutableListOf<String>("81", "10","01","DE",
                                    "00", "02")
                                // The single-register frame goes first. "%04x" renders the number
                                // as at least four lowercase hex digits, so 10 becomes "000a";
                                // that string is handed to StringUtils.splitStringEveryTwo and
                                // appended to the header.
                                register0x14BData.addAll(
                                    StringUtils.splitStringEveryTwo(String.format("%04x", (value - 10)))
                                )
                                // Sent immediately; the other two frames follow on delayed posts.
                                sendEvent(
                                    SendDataChangedEvent(register0x14BData)
                                )
                                // Verification starts right after the first frame, so the
                                // 10-second timeout also covers the two delayed frames. The target
                                // is value under the 0x15F parameter name, compared to three
                                // decimals.
                                startSettingVerification(
                                    ParameterAddressMapping.getParameterName("0x15F"),
                                    value, 3
                                )
                                // Stored for the MQTT publish that onDataChanged makes on a
                                // Bluetooth match.
                                publishRegisterData = value.toString()
                                // The first multi-register frame follows its header with three
                                // values in order: value - 5, value, value - 5.
                                register0x14CData.addAll(
                                    StringUtils.splitStringEveryTwo(String.format("%04x", (value - 5)))
                                )
                                register0x14CData.addAll(
                                    StringUtils.splitStringEveryTwo(String.format("%04x", value))
                                )
                                register0x14CData.addAll(
                                    StringUtils.splitStringEveryTwo(
                                        String.format(
                                            "%04x",
                                            value - 5
                                        )
                                    )
                                )
                                // All three lists are filled synchronously before any post runs.
                                // The 400 ms and 800 ms delays on the main thread space the frames
                                // so each SendDataChangedEvent goes out separately.
                                binding.root.postDelayed({ sendEvent(SendDataChangedEvent(register0x14CData)) }, 400)
                                // The second multi-register frame carries two values, value + 5
                                // then value.
                                register0x160Data.addAll(
                                    StringUtils.splitStringEveryTwo(String.format("%04x", (value + 5)))
                                )
                                register0x160Data.addAll(
                                    StringUtils.splitStringEveryTwo(String.format("%04x", value))
                                )
                                // The last frame and the LinkedParameterMonitorEvent go out
                                // together at 800 ms. The event maps four related parameter names
                                // to the values just written, each as a decimal string.
                                binding.root.postDelayed({
                                    sendEvent(SendDataChangedEvent(register0x160Data))
                                    // 发送关联参数通知
                                    val linkedParams = mapOf(
                                        ParameterAddressMapping.getParameterName("0x15E") to (value - 5).toString(),
                                        ParameterAddressMapping.getParameterName("0x160") to (value - 5).toString(),
                                        ParameterAddressMapping.getParameterName("0x1DE") to (value + 5).toString(),
                                        ParameterAddressMapping.getParameterName("0x1DF") to value.toString()
                                    )
                                    sendEvent(LinkedParameterMonitorEvent(linkedParams))
                                }, 800)
                            }
                            //放电过温保护
                            0x153 -> {
                                // Discharge over-temperature uses offset 40, so a converted 25
                                // gives value 65. The frames carry 55, then 60, 65, 60, then 70,
                                // 65. getOriginToValue truncates, so a converted 25.7 also gives
                                // 65.
                                val value = getOriginToValue(
                                    TemperatureUtil.writeCelsiusOrFahrenheit(
                                        dialog.inputViewText.toDouble()
                                    ), 1, 40
                                )
                                // 单寄存器写入及两段多寄存器写入的报文头
                                val register0x14BData = mutableListOf<String>("81", "06", "03", "35")
                                val register0x14CData = mutableListOf<String>("81", "10", "01", "52",
                                    "00", "03")
                                val register0x14DData = mutableListOf<String>("81", "10", "01", "D5",
                                    "00", "02")
                                // If value is below 10, the difference is negative, and "%04x" of
                                // a negative Int yields eight hex digits rather than four.
                                register0x14BData.addAll(
                                    StringUtils.splitStringEveryTwo(String.format("%04x", (value - 10)))
                                )
                                sendEvent(
                                    SendDataChangedEvent(register0x14BData)
                                )
                                startSettingVerification(
                                    ParameterAddressMapping.getParameterName("0x153"),
                                    value, 3
                                )
                                // Stored for the MQTT publish on a Bluetooth match, as in the
                                // other numeric branches.
                                publishRegisterData = value.toString()
                                register0x14CData.addAll(
                                    StringUtils.splitStringEveryTwo(String.format("%04x", (value - 5)))
                                )
                                register0x14CData.addAll(
                                    StringUtils.splitStringEveryTwo(String.format("%04x", value))
                                )
                                register0x14CData.addAll(
                                    StringUtils.splitStringEveryTwo(
                                        String.format(
                                            "%04x",
                                            value - 5
                                        )
                                    )
                                )
                                binding.root.postDelayed({ sendEvent(SendDataChangedEvent(register0x14CData)) }, 400)
                                register0x14DData.addAll(
                                    StringUtils.splitStringEveryTwo(String.format("%04x", (value + 5)))
                                )
                                register0x14DData.addAll(
                                    StringUtils.splitStringEveryTwo(String.format("%04x", value))
                                )
                                // At 800 ms the linked map lists 0x152 and 0x154 at value - 5,
                                // 0x1D5 at value + 5 and 0x1D6 at value; with value 65 that is 60,
                                // 60, 70 and 65.
                                binding.root.postDelayed({
                                    sendEvent(SendDataChangedEvent(register0x14DData))
                                    // 发送关联参数通知
                                    val linkedParams = mapOf(
                                        ParameterAddressMapping.getParameterName("0x152") to (value - 5).toString(),
                                        ParameterAddressMapping.getParameterName("0x154") to (value - 5).toString(),
                                        ParameterAddressMapping.getParameterName("0x1D5") to (value + 5).toString(),
                                        ParameterAddressMapping.getParameterName("0x1D6") to value.toString()
                                    )
                                    sendEvent(LinkedParameterMonitorEvent(linkedParams))
                                }, 800)

                            }
                            //放电欠温保护
                            0x157 -> {
                                // Discharge under-temperature mirrors the over-temperature branch
                                // with the signs reversed. The single frame gets value + 10, and
                                // the first multi frame gets value + 5, value, value + 5.
                                val value = getOriginToValue(
                                    TemperatureUtil.writeCelsiusOrFahrenheit(
                                        dialog.inputViewText.toDouble()
                                    ), 1, 40
                                )
                                // 单寄存器写入及两段多寄存器写入的报文头
                                val register0x14BData = mutableListOf<String>("81", "06", "03", "36")
                                val register0x14CData = mutableListOf<String>("81", "10", "01", "56",
                                    "00", "03")
                                val register0x14DData = mutableListOf<String>("81", "10", "01", "D8",
                                    "00", "02")
                                register0x14BData.addAll(
                                    StringUtils.splitStringEveryTwo(String.format("%04x", (value + 10)))
                                )
                                sendEvent(
                                    SendDataChangedEvent(register0x14BData)
                                )
                                startSettingVerification(
                                    ParameterAddressMapping.getParameterName("0x157"),
                                    value, 3
                                )
                                publishRegisterData = value.toString()
                                register0x14CData.addAll(
                                    StringUtils.splitStringEveryTwo(String.format("%04x", (value + 5)))
                                )
                                register0x14CData.addAll(
                                    StringUtils.splitStringEveryTwo(String.format("%04x", value))
                                )
                                register0x14CData.addAll(
                                    StringUtils.splitStringEveryTwo(
                                        String.format(
                                            "%04x",
                                            value + 5
                                        )
                                    )
                                )
                                // Sent at 400 ms, as in the other protection branches.
                                binding.root.postDelayed({ sendEvent(SendDataChangedEvent(register0x14CData)) }, 400)
                                // The fourth value is floored at 0, so value 3 gives 0 rather than
                                // -2. The linked map applies the same floor to 0x1D8.
                                register0x14DData.addAll(
                                    StringUtils.splitStringEveryTwo(String.format("%04x", if (value > 5) value - 5 else 0))
                                )
                                register0x14DData.addAll(
                                    StringUtils.splitStringEveryTwo(String.format("%04x", value))
                                )
                                binding.root.postDelayed({
                                    sendEvent(SendDataChangedEvent(register0x14DData))
                                    // 发送关联参数通知
                                    val linkedParams = mapOf(
                                        ParameterAddressMapping.getParameterName("0x156") to (value + 5).toString(),
                                        ParameterAddressMapping.getParameterName("0x158") to (value + 5).toString(),
                                        ParameterAddressMapping.getParameterName("0x1D8") to (if (value > 5) value - 5 else 0).toString(),
                                        ParameterAddressMapping.getParameterName("0x1D9") to value.toString()
                                    )
                                    // Announces the four linked values after the last frame is
                                    // sent.
                                    sendEvent(LinkedParameterMonitorEvent(linkedParams))
                                }, 800)
                            }
                            //充电欠温保护
                            0x14F -> {
                                // Charge under-temperature has the same shape as discharge
                                // under-temperature, with its own addresses. A converted 0 gives
                                // value 40, so the frames carry 50, then 45, 40, 45, then 35, 40.
                                val value = getOriginToValue(
                                    TemperatureUtil.writeCelsiusOrFahrenheit(
                                        dialog.inputViewText.toDouble()
                                    ), 1, 40
                                )
                                // 单寄存器写入及两段多寄存器写入的报文头
                                val register0x14BData = mutableListOf<String>("81", "06", "03", "34")
                                val register0x14CData = mutableListOf<String>("81", "10", "01", "4E",
                                    "00", "03")
                                val register0x14DData = mutableListOf<String>("81", "10", "01", "D2",
                                    "00", "02")
                                register0x14BData.addAll(
                                    StringUtils.splitStringEveryTwo(String.format("%04x", (value + 10)))
                                )
                                sendEvent(
                                    SendDataChangedEvent(register0x14BData)
                                )
                                // Verification is tied to the 0x14F name with the integer value as
                                // target.
                                startSettingVerification(
                                    ParameterAddressMapping.getParameterName("0x14F"),
                                    value, 3
                                )
                                publishRegisterData = value.toString()
                                register0x14CData.addAll(
                                    StringUtils.splitStringEveryTwo(String.format("%04x", (value + 5)))
                                )
                                register0x14CData.addAll(
                                    StringUtils.splitStringEveryTwo(String.format("%04x", value))
                                )
                                register0x14CData.addAll(
                                    StringUtils.splitStringEveryTwo(
                                        String.format(
                                            "%04x",
                                            value + 5
                                        )
                                    )
                                )
                                binding.root.postDelayed({ sendEvent(SendDataChangedEvent(register0x14CData)) }, 400)
                                // Floored at 0 as in the discharge branch, so value 4 gives 0.
                                val voltageDropRecovery = if (value > 5) value - 5 else 0
                                register0x14DData.addAll(
                                    StringUtils.splitStringEveryTwo(String.format("%04x", voltageDropRecovery))
                                )
                                register0x14DData.addAll(
                                    StringUtils.splitStringEveryTwo(String.format("%04x", value))
                                )
                                // At 800 ms the linked map lists 0x14E and 0x150 at value + 5,
                                // 0x1D2 at the floored value - 5, and 0x1D3 at value.
                                binding.root.postDelayed({
                                    sendEvent(SendDataChangedEvent(register0x14DData))
                                    // 发送关联参数通知
                                    val linkedParams = mapOf(
                                        ParameterAddressMapping.getParameterName("0x14E") to (value + 5).toString(),
                                        ParameterAddressMapping.getParameterName("0x150") to (value + 5).toString(),
                                        ParameterAddressMapping.getParameterName("0x1D2") to (if (value > 5) value - 5 else 0).toString(),
                                        ParameterAddressMapping.getParameterName("0x1D3") to value.toString()
                                    )
                                    sendEvent(LinkedParameterMonitorEvent(linkedParams))
                                }, 800)
                            }
                            //充电过温保护
                            0x14B -> {
                                // Charge over-temperature uses a wider spread. A converted 15
                                // gives value 55, so the frames carry 40, then 45, 55, 50, then
                                // 65, 60.
                                val value = getOriginToValue(
                                    TemperatureUtil.writeCelsiusOrFahrenheit(
                                        dialog.inputViewText.toDouble()
                                    ), 1, 40
                                )
                                // 单寄存器写入及两段多寄存器写入的报文头
                                val register0x14BData = mutableListOf<String>("81", "06", "03", "33")
                                val register0x14CData = mutableListOf<String>("81", "10", "01", "4A",
                                    "00", "03")
                                val register0x14DData = mutableListOf<String>("81", "10", "01", "CF",
                                    "00", "02")
                                // The single frame subtracts 15 here, where the other
                                // over-temperature rows subtract 10.
                                register0x14BData.addAll(
                                    StringUtils.splitStringEveryTwo(String.format("%04x", (value - 15)))
                                )
                                sendEvent(
                                    SendDataChangedEvent(register0x14BData)
                                )
                                startSettingVerification(
                                    ParameterAddressMapping.getParameterName("0x14B"),
                                    value, 3
                                )
                                publishRegisterData = value.toString()
                                register0x14CData.addAll(
                                    StringUtils.splitStringEveryTwo(String.format("%04x", (value - 10)))
                                )
                                register0x14CData.addAll(
                                    StringUtils.splitStringEveryTwo(String.format("%04x", value))
                                )
                                register0x14CData.addAll(
                                    StringUtils.splitStringEveryTwo(
                                        String.format(
                                            "%04x",
                                            value - 5
                                        )
                                    )
                                )
                                // Sent at 400 ms; the second multi frame carries value + 10 and
                                // value + 5, not value.
                                binding.root.postDelayed({ sendEvent(SendDataChangedEvent(register0x14CData)) }, 400)
                                register0x14DData.addAll(
                                    StringUtils.splitStringEveryTwo(String.format("%04x", (value + 10)))
                                )
                                register0x14DData.addAll(
                                    StringUtils.splitStringEveryTwo(String.format("%04x", (value + 5)))
                                )
                                // The linked values follow the same offsets as the frames: 0x14A
                                // gets value - 10, 0x14C value - 5, 0x1CF value + 10 and 0x1D0
                                // value + 5.
                                binding.root.postDelayed({
                                    sendEvent(SendDataChangedEvent(register0x14DData))
                                    // 发送关联参数通知
                                    val linkedParams = mapOf(
                                        ParameterAddressMapping.getParameterName("0x14A") to (value - 10).toString(),
                                        ParameterAddressMapping.getParameterName("0x14C") to (value - 5).toString(),
                                        ParameterAddressMapping.getParameterName("0x1CF") to (value + 10).toString(),
                                        ParameterAddressMapping.getParameterName("0x1D0") to (value + 5).toString()
                                    )
                                    sendEvent(LinkedParameterMonitorEvent(linkedParams))
                                }, 800)
                            }
                            //风扇开启温度
                            0x1F5 -> {
                                // Single-register rows build the address from actionType itself.
                                // For 0x1F5 and value 65, "01f5" and "0041" are joined into
                                // "01f50041", split, and appended after the two header pieces.
                                val value = getOriginToValue(
                                    TemperatureUtil.writeCelsiusOrFahrenheit(
                                        dialog.inputViewText.toDouble()
                                    ), 1, 40
                                )
                                // 81 06 + 寄存器地址 + 写入值
                                val register0x14BData = mutableListOf<String>("81", "06")
                                val registerAddress =
                                    String.format("%04x", actionType)
                                // "%04x" gives at least four lowercase hex digits, so the address
                                // and value strings are each four characters for non-negative
                                // values up to 0xFFFF.
                                val sendData = String.format("%04x", value)
                                register0x14BData.addAll(
                                    StringUtils.splitStringEveryTwo(registerAddress + sendData)
                                )
                                // One frame only; single-register rows send no linked frames or
                                // LinkedParameterMonitorEvent.
                                sendEvent(
                                    SendDataChangedEvent(register0x14BData)
                                )
                                startSettingVerification(
                                    ParameterAddressMapping.getParameterName("0x1F5"),
                                    value, 3
                                )
                                // Stored for the MQTT publish on a match.
                                publishRegisterData = value.toString()
                            }

                            //加热开启温度
                            0x111 -> {
                                // Same single-register write as the fan row, with the address
                                // "0111".
                                val value = getOriginToValue(
                                    TemperatureUtil.writeCelsiusOrFahrenheit(
                                        dialog.inputViewText.toDouble()
                                    ), 1, 40
                                )
                                // 81 06 + 寄存器地址 + 写入值
                                val register0x14BData = mutableListOf<String>("81", "06")
                                val registerAddress =
                                    String.format("%04x", actionType)
                                val sendData = String.format("%04x", value)
                                register0x14BData.addAll(
                                    StringUtils.splitStringEveryTwo(registerAddress + sendData)
                                )
                                sendEvent(
                                    SendDataChangedEvent(register0x14BData)
                                )
                                startSettingVerification(
                                    ParameterAddressMapping.getParameterName("0x111"),
                                    value, 3
                                )
                                publishRegisterData = value.toString()
                            }

                            // 加热关闭温度
                            0x112 -> {
                                // Same single-register write, with the address "0112".
                                val value = getOriginToValue(
                                    TemperatureUtil.writeCelsiusOrFahrenheit(
                                        dialog.inputViewText.toDouble()
                                    ), 1, 40
                                )
                                // 81 06 + 寄存器地址 + 写入值
                                val register0x14BData = mutableListOf<String>("81", "06")
                                val registerAddress =
                                    String.format("%04x", actionType)
                                val sendData = String.format("%04x", value)
                                register0x14BData.addAll(
                                    StringUtils.splitStringEveryTwo(registerAddress + sendData)
                                )
                                sendEvent(
                                    SendDataChangedEvent(register0x14BData)
                                )
                                startSettingVerification(
                                    ParameterAddressMapping.getParameterName("0x112"),
                                    value, 3
                                )
                                publishRegisterData = value.toString()
                            }

                            // 采集板温控数量
                            0x106 -> {
                                // Sensor count skips the temperature conversion and uses offset 0.
                                // Typed 3 becomes 3, and with "0106" the frame content is
                                // "01060003"; typed 3.9 is truncated to 3.
                                val value =
                                    getOriginToValue(dialog.inputViewText.toDouble(), 1, 0)
                                // 81 06 + 寄存器地址 + 写入值
                                val register0x14BData = mutableListOf<String>("81", "06")
                                val registerAddress =
                                    String.format("%04x", actionType)
                                val sendData = String.format("%04x", value)
                                register0x14BData.addAll(
                                    StringUtils.splitStringEveryTwo(registerAddress + sendData)
                                )
                                sendEvent(
                                    SendDataChangedEvent(register0x14BData)
                                )
                                // Precision 3 on an integer target still needs the report to parse
                                // to the same whole number.
                                startSettingVerification(
                                    ParameterAddressMapping.getParameterName("0x106"),
                                    value, 3
                                )
                                publishRegisterData = value.toString()
                            }

                        }
                    } else {
                        // 网络设备写入
                        val inputViewText = dialog.inputViewText
                        // Network path. Each branch writes the main register by name through
                        // iotWriteRegisters and starts verification in its callback, with the
                        // typed text as target. The five protection rows also write linked ranges
                        // 500 ms later.
                        when (actionType) {
                            // 充电过温保护
                            0x14B -> {
                                // Network values use the same scaling as the Bluetooth path:
                                // TemperatureUtil.writeCelsiusOrFahrenheit, then offset 40.
                                val value =
                                    getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(dialog.inputViewText.toDouble()), 1, 40)
                                // 构建iotWriteRegisters接口对应的参数
                                val registers = listOf(
                                    "charging_temperature_high_level_one_alert_recovery_value",
                                    value.toString()
                                )
                                viewModel.iotWriteRegisters(registers) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x14B"),
                                        inputViewText,
                                        3
                                    )
                                }
                                // The linked ranges go in one iotWriteRegisters call 500 ms after
                                // the main write is issued, not after its callback. Each map names
                                // a start register, a length and that many values. With value 8
                                // the ranges are 0, 8, 3 and then 18, 13.
                                binding.root.postDelayed({
                                    // 写入关联寄存器
                                    val registers = listOf(
                                        mapOf(
                                            "registerAddressStart" to "charge_temperature_high_level1_alarm",
                                            "addressLength" to "3",
                                            "registerValues" to listOf(
                                                if (value - 10 > 0) value - 10 else 0,
                                                value,
                                                if (value - 5 > 0) value - 5 else 0
                                            )
                                        ),
                                        mapOf(
                                            "registerAddressStart" to "charge_temperature_high_level3_alarm",
                                            "addressLength" to "2",
                                            "registerValues" to listOf(value + 10, value + 5)
                                        )
                                    )
                                    // This second call passes no callback, so only the main
                                    // register is verified.
                                    viewModel.iotWriteRegisters(registers)
                                }, 500)
                            }
                            //充电欠温保护
                            0x14F -> {
                                // Charge under-temperature writes value + 5, value, value + 5,
                                // then the floored value - 5 and value. Value 40 gives 45, 40, 45
                                // then 35, 40.
                                val value =
                                    getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(dialog.inputViewText.toDouble()), 1, 40)
                                // 构建iotWriteRegisters接口对应的参数
                                val registers = listOf(
                                    "charging_temperature_low_level_one_alert_recovery_value",
                                    value.toString()
                                )
                                viewModel.iotWriteRegisters(registers) {

                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x14F"),
                                        inputViewText,
                                        3
                                    )
                                }
                                binding.root.postDelayed({
                                    // 写入关联寄存器
                                    val registers = listOf(
                                        mapOf(
                                            "registerAddressStart" to "charge_temperature_low_level1_alarm",
                                            "addressLength" to "3",
                                            "registerValues" to listOf(
                                                value + 5,
                                                value,
                                                value + 5
                                            )
                                        ),
                                        mapOf(
                                            "registerAddressStart" to "charge_temperature_low_level3_alarm",
                                            "addressLength" to "2",
                                            "registerValues" to listOf(
                                                if (value > 5) value - 5 else 0, value
                                            )
                                        )
                                    )
                                    viewModel.iotWriteRegisters(registers)
                                }, 500)
                            }
                            //放电过温保护
                            0x153 -> {
                                // Discharge over-temperature here floors the outer values of the
                                // first range at 0, so value 65 gives 60, 65, 60 then 70, 65. The
                                // Bluetooth branch sends value - 5 without a floor.
                                val value =
                                    getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(dialog.inputViewText.toDouble()), 1, 40)
                                // 构建iotWriteRegisters接口对应的参数
                                val registers = listOf(
                                    "discharging_temperature_high_level_one_alert_recovery_value",
                                    value.toString()
                                )
                                viewModel.iotWriteRegisters(registers) {

                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x153"),
                                        inputViewText,
                                        3
                                    )
                                }
                                binding.root.postDelayed({
                                    // 写入关联寄存器
                                    val registers = listOf(
                                        mapOf(
                                            "registerAddressStart" to "discharge_temperature_high_level1_alarm",
                                            "addressLength" to "3",
                                            "registerValues" to listOf(
                                                if (value > 5) value - 5 else 0,
                                                value, if (value > 5) value - 5 else 0
                                            )
                                        ),
                                        mapOf(
                                            "registerAddressStart" to "discharge_temperature_high_level3_alarm",
                                            "addressLength" to "2",
                                            "registerValues" to listOf(value + 5, value)
                                        )
                                    )
                                    viewModel.iotWriteRegisters(registers)
                                }, 500)
                            }
                            //放电欠温保护
                            0x157 -> {
                                // Same ranges as charge under-temperature, under the discharge
                                // register names.
                                val value =
                                    getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(dialog.inputViewText.toDouble()), 1, 40)
                                // 构建iotWriteRegisters接口对应的参数
                                val registers = listOf(
                                    "discharging_temperature_low_level_one_alert_recovery_value",
                                    value.toString()
                                )
                                viewModel.iotWriteRegisters(registers) {

                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x157"),
                                        inputViewText,
                                        3
                                    )
                                }
                                binding.root.postDelayed({
                                    // 写入关联寄存器
                                    val registers = listOf(
                                        mapOf(
                                            "registerAddressStart" to "discharge_temperature_low_level1_alarm",
                                            "addressLength" to "3",
                                            "registerValues" to listOf(
                                                value + 5,
                                                value,
                                                value + 5
                                            )
                                        ),
                                        mapOf(
                                            "registerAddressStart" to "discharge_temperature_low_level3_alarm",
                                            "addressLength" to "2",
                                            "registerValues" to listOf(
                                                if (value > 5) value - 5 else 0, value
                                            )
                                        )
                                    )
                                    viewModel.iotWriteRegisters(registers)
                                }, 500)
                            }
                            //温差保护
                            0x15F -> {
                                // Temperature difference on this path uses no
                                // TemperatureUtil.writeCelsiusOrFahrenheit and offset 0, so typed
                                // 12.6 gives 12. The linked ranges then carry 7, 12, 7 and 17, 12.
                                val value =
                                    getOriginToValue(dialog.inputViewText.toDouble(), 1, 0)
                                // 构建iotWriteRegisters接口对应的参数
                                val registers = listOf(
                                    "temperature_difference_large_level_one_alert_value_recovery_value",
                                    value.toString()
                                )
                                viewModel.iotWriteRegisters(registers) {

                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x15F"),
                                        inputViewText,
                                        3
                                    )
                                }
                                binding.root.postDelayed({
                                    // 写入关联寄存器
                                    val registers = listOf(
                                        mapOf(
                                            "registerAddressStart" to "temperature_difference_large_level1_alarm",
                                            "addressLength" to "3",
                                            "registerValues" to listOf(
                                                if (value > 5) value - 5 else 0,
                                                value,
                                                if (value > 5) value - 5 else 0
                                            )
                                        ),
                                        mapOf(
                                            "registerAddressStart" to "temperature_difference_large_level3_alarm",
                                            "addressLength" to "2",
                                            "registerValues" to listOf(value + 5, value)
                                        )
                                    )
                                    viewModel.iotWriteRegisters(registers)
                                }, 500)
                            }
                            // 风扇开启温度
                            0x1F5 -> {
                                // Fan start, heating start and heating stop only write their named
                                // register; no linked ranges follow.
                                val value =
                                    getOriginToValue(
                                        TemperatureUtil.writeCelsiusOrFahrenheit(
                                            dialog.inputViewText.toDouble()
                                        ), 1, 40
                                    )
                                // 构建iotWriteRegisters接口对应的参数
                                val registers = listOf(
                                    "fan_start_temperature",
                                    value.toString()
                                )
                                viewModel.iotWriteRegisters(registers) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x1F5"),
                                        inputViewText,
                                        3
                                    )
                                }
                            }
                            //加热开启温度
                            0x111 -> {
                                val value =
                                    getOriginToValue(
                                        TemperatureUtil.writeCelsiusOrFahrenheit(
                                            dialog.inputViewText.toDouble()
                                        ), 1, 40
                                    )
                                // 构建iotWriteRegisters接口对应的参数
                                val registers = listOf(
                                    "heating_start_temperature",
                                    value.toString()
                                )
                                viewModel.iotWriteRegisters(registers) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x111"),
                                        inputViewText,
                                        3
                                    )
                                }
                            }

                            //加热关闭温度
                            0x112 -> {
                                val value =
                                    getOriginToValue(
                                        TemperatureUtil.writeCelsiusOrFahrenheit(
                                            dialog.inputViewText.toDouble()
                                        ), 1, 40
                                    )
                                // 构建iotWriteRegisters接口对应的参数
                                val registers = listOf(
                                    "heating_stop_temperature",
                                    value.toString()
                                )
                                viewModel.iotWriteRegisters(registers) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x112"),
                                        inputViewText,
                                        3
                                    )
                                }
                            }

                            //采集板温控数量
                            0x106 -> {
                                // Sensor count uses offset 0 and no temperature conversion, as on
                                // the Bluetooth path.
                                val value =
                                    getOriginToValue(dialog.inputViewText.toDouble(), 1, 0)
                                // 构建iotWriteRegisters接口对应的参数
                                val registers = listOf(
                                    "collection_board_1_temperature_count",
                                    value.toString()
                                )
                                viewModel.iotWriteRegisters(registers) {
                                    startSettingVerification(
                                        ParameterAddressMapping.getParameterName("0x106"),
                                        inputViewText,
                                        3
                                    )
                                }
                            }

                        }
                    }
                } catch (e: Exception) {
                    showToast(requireActivity().getString(R.string.invalid_input_please_reset))
                }
            }.show()
    }

    /**
     * 开始设置验证，显示加载对话框并启动定时器
     * @param paramName 参数名称
     * @param targetValue 目标值
     * @param precision 精度
     */
    private fun startSettingVerification(paramName: String?, targetValue: Any, precision: Int = 0) {
        // 取消之前的定时器
        settingTimer?.removeCallbacksAndMessages(null)

        // 显示加载对话框
        showLoading(R.string.please_wait)

        // 存储相关信息
        settingParamName = paramName
        // The three fields are written together and cleared together, either by onDataChanged on a
        // match or by the timeout below. onResume restarts verification whenever settingParamName
        // is still set.
        settingTargetValue = targetValue
        settingPrecision = precision

        // 启动10秒定时器
        settingTimer = Handler(Looper.getMainLooper()).apply {
            // Because the earlier handler's callbacks were removed above, a second write within
            // the 10 seconds restarts the countdown and replaces the target.
            postDelayed({
                // 超时未更新，显示失败提示
                R.string.setting_failed.shortToast()
                // Closes the loading view opened in this method; on success onDataChanged closes
                // it instead.
                hideLoading()
                // 蓝牙操作记录
                if (viewModel.getTerminalNo() == null) {
                    // Timeouts are logged only on the Bluetooth path, under the title of the row
                    // tapped most recently.
                    viewModel.btOperationLog(
                        getString(actionTitleId),
                        getString(R.string.time_out)
                    )
                }
                // 清除定时器和设置相关信息
                settingTimer?.removeCallbacksAndMessages(null)
                // Clearing the name means later reports for the same parameter no longer match in
                // onDataChanged.
                settingParamName = null
                settingTargetValue = null
                settingPrecision = 0
            }, SETTING_TIMEOUT.toLong())
        }
    }

    /**
     * 从字符串中提取数字（处理单位等非数字内容）
     * @param value 输入字符串
     * @return 提取的数字,如果值为null或没有数字则返回null
     */
    private fun extractNumericValue(value: String?): Double? {
        // Null and blank input return null without running the regex.
        if (value.isNullOrBlank()) return null

        // Matches an optional minus sign, digits and an optional decimal part. "-12.5°C" gives
        // -12.5, and "1.2.3" gives 1.2.
        val regex =
            "-?\\d+(\\.\\d+)?".toRegex()
        // find returns the first match from the start of the string, or null when there are no
        // digits.
        val matchResult = regex.find(value, 0)?.value
        return matchResult?.toDoubleOrNull()
    }

    // 重写onDataChanged方法，用于接收数据变化
    override fun onDataChanged(propertyName: String, oldValue: Any?, newValue: Any?) {
        // Only the pending parameter is checked. propertyName is non-null, so a null
        // settingParamName never matches, and the !! below cannot fail.
        if (settingParamName == propertyName) {
            // 取目标数值
            val targetValue = settingTargetValue?.toString()?.toDoubleOrNull()
            // 从newValue中提取数字（处理带单位等非数字内容）
            val currentValue: Double? = extractNumericValue(newValue.toString())
            // A null newValue becomes the string "null", which has no digits. A report or target
            // that does not parse leaves the setting pending until a later report or the timeout.
            if (targetValue != null && currentValue != null) {
                // 根据精度比较
                val isEqual = when (settingPrecision) {
                    // Precision 3 truncates both sides toward zero at three decimals. So 65.0004
                    // matches 65, while 64.9999 truncates to 64.999 and does not.
                    0 -> currentValue == targetValue // 完全相等
                    1 -> truncateToOneDecimal(currentValue) == truncateToOneDecimal(targetValue) // 1位小数
                    2 -> truncateToTwoDecimals(currentValue) == truncateToTwoDecimals(targetValue) // 2位小数
                    3 -> truncateToThreeDecimals(currentValue) == truncateToThreeDecimals(targetValue) // 3位小数
                    else -> currentValue == targetValue
                }

                // A report that differs leaves the timer running, so a later matching report can
                // still confirm the write.
                if (isEqual) {
                    // 更新成功，显示成功提示
                    R.string.setting_successful.shortToast()
                    // 蓝牙操作记录
                    if (viewModel.getTerminalNo() == null) {
                        // On the Bluetooth path, success is logged with inputText and published
                        // over MQTT under the matched parameter name with publishRegisterData. The
                        // network path only shows the toast.
                        viewModel.btOperationLog(getString(actionTitleId), inputText)
                        // 上报数据 -- 发布单个mqtt订阅的数据变化
                        MqttMethod.publishSingleParameterReportingData(
                            settingParamName!!,
                            publishRegisterData
                        )
                    }
                    // Closes the loading view and ends verification, the same cleanup the timeout
                    // performs.
                    hideLoading()
                    // 清除定时器和设置相关信息
                    settingTimer?.removeCallbacksAndMessages(null)
                    settingParamName = null
                    settingTargetValue = null
                    settingPrecision = 0
                }
            }
        }
    }

    /**
     * 将double类型的值转换为原始值（乘以倍率再加上偏移量）
     * @param value: 要转换的double值
     * @return Int: 转换后的原始整数值
     */
    private fun getOriginToValue(value: Double, ratio: Int, offset: Int): Int =
        (value.toBigDecimal() * ratio.toBigDecimal() + offset.toBigDecimal()).toInt()

    // 截断函数：保留一位小数
    private fun truncateToOneDecimal(value: Double) = (value * 10).toLong() / 10.0

    /**
     * 截断函数：保留两位小数
     */
    private fun truncateToTwoDecimals(value: Double) = (value * 100).toLong() / 100.0

    /**
     * 截断函数：保留三位小数
     */
    private fun truncateToThreeDecimals(value: Double) = (value * 1000).toLong() / 1000.0

    /**
     * Registers as a listener on the singleton that matches the transport; onPause removes it
     * again.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.getTerminalNo() == null) {
            // 注册设备数据监听器蓝牙 字符串格式
            DLBleDeviceRealDataModel.getInstance().addDataChangeListener(this)
        } else {
            // On the network path, onDataChanged is fed by DLNetDeviceRealDataModel.
            DLNetDeviceRealDataModel.getInstance().addDataChangeListener(this)
        }
        // A setting still pending from before the pause gets its timeout again.
        settingParamName?.let { startSettingVerification(it, settingTargetValue!!, settingPrecision) }
    }

    override fun onPause() {
        super.onPause()
        // While paused, reports are not delivered here, so a write confirmed in that time goes
        // unseen. After onResume, the restarted timer runs a full 10 seconds again.
        if (viewModel.getTerminalNo() == null) {
            DLBleDeviceRealDataModel.getInstance().removeDataChangeListener(this)
        } else {
            DLNetDeviceRealDataModel.getInstance().removeDataChangeListener(this)
        }
        // A write still in progress when the screen is left gets its timeout again in onResume.
        settingTimer?.removeCallbacksAndMessages(null)
    }

    /**
     * Removes the listener and cancels any pending timeout, so no failure toast or log runs after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 移除设备数据监听器
        if (viewModel.getTerminalNo() == null) {
            DLBleDeviceRealDataModel.getInstance().removeDataChangeListener(this)
        } else {
            DLNetDeviceRealDataModel.getInstance().removeDataChangeListener(this)
        }
        // 清理原有定时器
        settingTimer?.removeCallbacksAndMessages(null)
    }

}

/*
 * Shows a set of protection and calibration values and lets the user change each one, then waits
 * for the device to report the new value before declaring success. Values reach the views either
 * from SettingDataChangedEvent or from the DLNetDeviceRealDataModel singleton, chosen by whether
 * an "id" argument was passed. A tap stores the row's code, title and current value in fields, and
 * actionAlert opens an input dialog. When viewModel.terminalNo is null, the confirmed input is
 * scaled and sent as hex-string frames through SendDataChangedEvent; otherwise it goes to
 * viewModel.iotWriteRegisters under named fields. Every verified write calls
 * startSettingVerification, which records the expected value and posts a 10-second timeout, and
 * onDataChanged clears that state once a matching value is reported. The data-model listener is
 * attached in onResume and removed in onPause and onDestroy, so confirmation only arrives while
 * the fragment is resumed.
 */
package com.bravinix.news.component.voltagesetting

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.bravinix.news.AppContext
import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.component.skin.SkinManager
import com.bravinix.news.constant.SelectType
import com.bravinix.news.databinding.FragmentVoltageSettingBinding
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel
import com.bravinix.news.event.LinkedParameterMonitorEvent
import com.bravinix.news.event.NetDeviceRealDataChangedEvent
import com.bravinix.news.event.SendDataChangedEvent
import com.bravinix.news.event.SettingDataChangedEvent
import com.bravinix.news.event.SettingHideAlertEvent
import com.bravinix.news.event.SettingShowAlertEvent
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.show
import com.bravinix.news.ext.shortToast
import com.bravinix.news.listener.DataChangeListener
import com.bravinix.news.util.StringUtils
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import framework.base.fragment.BaseVbVmFragment
import mqtt.MqttMethod
import rentaza.dialog.SuperDialog

/**
 * Implements DataChangeListener so that DLBleDeviceRealDataModel or DLNetDeviceRealDataModel can
 * push property changes into onDataChanged. Which of the two it registers with depends on
 * viewModel.terminalNo at onResume time.
 */
class VoltageSettingFragment : BaseVbVmFragment<FragmentVoltageSettingBinding, VoltageSettingModeViewModel>(),
    DataChangeListener {

    /**
     * Code of the row being edited. The click handlers write it as a decimal literal and
     * actionAlert matches it as hex: 305 is 0x131, 320 is 0x140 and 243 is 0xF3. It keeps its last
     * value between taps, because the popup-menu rows and the zero-calibration button never assign
     * it.
     */
    private var actionType = 0
    /**
     * String resource of the current row. It is used as the dialog title, as the toast when the
     * input is empty, and as the operation-log title on success and on timeout, so it must be set
     * before any of those run.
     */
    private var actionTitleId = 0
    /**
     * On-screen value of the row with its unit letters stripped, handed to
     * SuperDialog.newInstance. For example "3.650V" becomes "3.650".
     */
    private var actionValue: String = ""

    /**
     * Text logged by onDataChanged after a successful write on the BLE path. The dialog sets it to
     * the raw input, and the popup menus set it to the chosen label.
     */
    var inputText:String=""
    /**
     * Scaled register value passed to MqttMethod together with the parameter name after a
     * successful BLE-path write. Only the dialog branches assign it, each right after starting
     * verification.
     */
    var publishRegisterData:String=""

    /* ----------------- 设置校验 ----------------- */
    private var settingTimer: Handler? = null
    /**
     * Name of the parameter awaiting confirmation, as returned by
     * ParameterAddressMapping.getParameterName. Null means nothing is pending, and onDataChanged
     * ignores every property whose name differs.
     */
    private var settingParamName: String? = null
    private var settingTargetValue: Any? = null
    /** 精度模式：0=精确比较，1=一位小数，2=两位小数，3=三位小数 */
    private var settingPrecision: Int = 0
    /**
     * Milliseconds passed to postDelayed for the failure block in startSettingVerification.
     */
    private val SETTING_TIMEOUT = 10_000 // 10秒

    /**
     * Tints the three heading TextViews with the skin's primary color, fetched through SkinManager
     * for the host activity.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        if (AppContext.instance.selectType == SelectType.WIFI_DEV ||
            AppContext.instance.selectType == SelectType.GPS_DEV) {
        }
        binding.tvProject.setTextColor(SkinManager.getColor(requireActivity(), com.bravinix.news.R.color.primary))
        binding.tvSettingParameter.setTextColor( SkinManager.getColor(requireActivity(), com.bravinix.news.R.color.primary))
        binding.tvParameterSetting.setTextColor( SkinManager.getColor(requireActivity(), com.bravinix.news.R.color.primary))

    }

    /**
     * Passes the "id" argument to viewModel.init and lets it pick the data source. Without an id,
     * the views are filled from each SettingDataChangedEvent. With an id, they are filled once
     * from the net singleton now and again on every NetDeviceRealDataChangedEvent.
     */
    override fun initData() {
        val id = arguments?.getString("id")
        viewModel.init(id)
        if (id == null) {
            receiveEvent<SettingDataChangedEvent> { event ->
                binding.singleCellVoltageHighTwoAlarm.text = event.realData.singleCellVoltageHighTwoAlarm
                binding.singleCellVoltageLowTwoAlarm.text = event.realData.singleCellVoltageLowTwoAlarm
                binding.totalSingleCellVoltageHighTwoAlarm.text = event.realData.totalSingleCellVoltageHighTwoAlarm
                binding.totalSingleCellVoltageLowTwoAlarm.text = event.realData.totalSingleCellVoltageLowTwoAlarm
                binding.differentialPressureHighTwoAlarm.text = event.realData.differentialPressureHighTwoAlarm
                // Charge-current thresholds are shown without their sign: toString() followed by
                // replace("-", "") turns -50.0 into "50.0".
                binding.chargingCurrentHighOneAlarm.text = event.realData.chargingCurrentHighOneAlarm.toString().replace("-","")
                binding.chargingCurrentHighTwoAlarm.text = event.realData.chargingCurrentHighTwoAlarm.toString().replace("-","")
                binding.fdCurrentHighOneAlarm.text = event.realData.fdCurrentHighOneAlarm
                binding.fdCurrentHighTwoAlarm.text = event.realData.fdCurrentHighTwoAlarm
                binding.tvShortCircuitCurrent.text = event.realData.shortCircuitCurrent
                // Only 0 shows the close label; any other value shows open.
                if (event.realData.hardwareAcceleratedShortCircuitProtection == 0) {
                    binding.tvHardwareAcceleratedShortCircuitProtection.setText(com.bravinix.news.R.string.close)
                } else {
                    binding.tvHardwareAcceleratedShortCircuitProtection.setText(com.bravinix.news.R.string.open)
                }
                binding.acquisitionBoardNum1.text = event.realData.boardsNumOne.toString()
                binding.currentCalibration.text = event.realData.currentCalibration
                binding.samplingRes.text = event.realData.samplingRes
                binding.zeroDriftCurrent.text = event.realData.convertData0x11F
                // Only the string "0" shows VADC; every other value, including an empty string,
                // shows CADC.
                if (event.realData.currentAcquisitionSwitch == "0") {
                    binding.currentAcquisitionSwitch.text = "VADC"
                } else {
                    binding.currentAcquisitionSwitch.text = "CADC"
                }
            }
        } else {
            // Fills the views from the current snapshot right away, before any
            // NetDeviceRealDataChangedEvent arrives.
            loadNetData()
            receiveEvent<NetDeviceRealDataChangedEvent> {
                loadNetData()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun loadNetData() {
        DLNetDeviceRealDataModel.instance.realDataModel?.let {
            binding.singleCellVoltageHighTwoAlarm.text = it.singleCellVoltageHighTwoAlarm
            binding.singleCellVoltageLowTwoAlarm.text = it.singleCellVoltageLowTwoAlarm
            binding.totalSingleCellVoltageHighTwoAlarm.text = it.totalSingleCellVoltageHighTwoAlarm
            binding.totalSingleCellVoltageLowTwoAlarm.text = it.totalSingleCellVoltageLowTwoAlarm
            binding.differentialPressureHighTwoAlarm.text = it.differentialPressureHighTwoAlarm
            binding.chargingCurrentHighOneAlarm.text = it.chargingCurrentHighOneAlarm.toString().replace("-","")
            binding.chargingCurrentHighTwoAlarm.text = it.chargingCurrentHighTwoAlarm.toString().replace("-","")
            binding.fdCurrentHighOneAlarm.text = it.fdCurrentHighOneAlarm
            binding.fdCurrentHighTwoAlarm.text = it.fdCurrentHighTwoAlarm
            binding.tvShortCircuitCurrent.text = it.shortCircuitCurrent
            binding.samplingRes.text = it.samplingRes
            binding.zeroDriftCurrent.text = it.convertData0x11F
            if (it.hardwareAcceleratedShortCircuitProtection == 0) {
                binding.tvHardwareAcceleratedShortCircuitProtection.setText(com.bravinix.news.R.string.close)
            } else {
                binding.tvHardwareAcceleratedShortCircuitProtection.setText(com.bravinix.news.R.string.open)
            }
            binding.acquisitionBoardNum1.text = it.boardsNumOne.toString()
        }
    }


    /**
     * Wires each row's button. Dialog rows assign actionType, actionTitleId and actionValue and
     * then call actionAlert, whose confirm handler reads those fields later, so all three must be
     * set before the call. The switch rows and the zero-calibration button send their writes
     * directly.
     */
    override fun initListeners() {
        super.initListeners()
        binding.singleCellVoltageHighTwoAlarmBtn.setOnClickListener {
            // 305 is 0x131. The "V" suffix is stripped so the dialog receives a bare number.
            actionType =305
            actionTitleId = com.bravinix.news.R.string.single_overvoltage_protection
            actionValue = binding.singleCellVoltageHighTwoAlarm.text.toString().replace("V", "")
            actionAlert()
        }
        binding.singleCellVoltageLowTwoAlarmBtn.setOnClickListener {
            // 309 is 0x135.
            actionType =309
            actionTitleId = com.bravinix.news.R.string.single_undervoltage_protection
            actionValue = binding.singleCellVoltageLowTwoAlarm.text.toString().replace("V", "")
            actionAlert()
        }
        binding.totalSingleCellVoltageHighTwoAlarmBtn.setOnClickListener {
            // 313 is 0x139.
            actionType =313
            actionTitleId = com.bravinix.news.R.string.total_overvoltage_protection
            actionValue = binding.totalSingleCellVoltageHighTwoAlarm.text.toString().replace("V", "")
            actionAlert()
        }
        binding.totalSingleCellVoltageLowTwoAlarmBtn.setOnClickListener {
            // 317 is 0x13D.
            actionType =317
            actionTitleId = com.bravinix.news.R.string.total_undervoltage_protection
            actionValue = binding.totalSingleCellVoltageLowTwoAlarm.text.toString().replace("V", "")
            actionAlert()
        }
        binding.differentialPressureHighTwoAlarmBtn.setOnClickListener {
            // 347 is 0x15B.
            actionType =347
            actionTitleId = com.bravinix.news.R.string.pressure_difference_protection
            actionValue = binding.differentialPressureHighTwoAlarm.text.toString().replace("V", "")
            actionAlert()
        }
        binding.chargingCurrentHighOneAlarmBtn.setOnClickListener {
            // 320 is 0x140. Current rows strip the "A" suffix instead of "V".
            actionType =320
            actionTitleId = com.bravinix.news.R.string.charging_overcurrent_warn
            actionValue = binding.chargingCurrentHighOneAlarm.text.toString().replace("A", "")
            actionAlert()
        }
        binding.chargingCurrentHighTwoAlarmBtn.setOnClickListener {
            // 321 is 0x141.
            actionType =321
            actionTitleId = com.bravinix.news.R.string.charging_overcurrent_protection
            actionValue = binding.chargingCurrentHighTwoAlarm.text.toString().replace("A", "")
            actionAlert()
        }
        binding.fdCurrentHighOneAlarmBtn.setOnClickListener {
            // 325 is 0x145.
            actionType =325
            actionTitleId = com.bravinix.news.R.string.discharge_overcurrent_warn
            actionValue = binding.fdCurrentHighOneAlarm.text.toString().replace("A", "")
            actionAlert()
        }
        binding.fdCurrentHighTwoAlarmBtn.setOnClickListener {
            // 326 is 0x146.
            actionType =326
            actionTitleId = com.bravinix.news.R.string.discharge_overcurrent_protection
            actionValue = binding.fdCurrentHighTwoAlarm.text.toString().replace("A", "")
            actionAlert()
        }
        binding.btnShortCircuitCurrent.setOnClickListener {
            // 366 is 0x16E.
            actionType =366
            actionTitleId = com.bravinix.news.R.string.short_circuit_current
            actionValue = binding.tvShortCircuitCurrent.text.toString().replace("A", "")
            actionAlert()
        }

        binding.btnSamplingRes.setOnClickListener {
            // 286 is 0x11E. The "uΩ" suffix is removed as a whole string.
            actionType =286
            actionTitleId = com.bravinix.news.R.string.sampling_res
            actionValue = binding.samplingRes.text.toString().replace("uΩ", "")
            actionAlert()
        }

        binding.btnZeroDriftCurrent.setOnClickListener {
            // 287 is 0x11F.
            actionType =287
            actionTitleId = com.bravinix.news.R.string.zero_drift_current
            actionValue = binding.zeroDriftCurrent.text.toString().replace("A", "")
            actionAlert()
        }

        // Acts only when terminalNo is null. It sends a frame for 0xF2 carrying 0001, then 500 ms
        // later a frame for 0xF3 carrying getOriginToValue(0.0, 10, 30000) = 30000, which formats
        // as "7530". No verification is started, so the delayed block itself hides the loading
        // indicator.
        binding.btnCurrentCalibrationZero.setOnClickListener {
            actionTitleId = com.bravinix.news.R.string.current_calibration_zero
            if (viewModel.terminalNo == null) {
                SettingHideAlertEvent().sendEvent()
                SendDataChangedEvent(mutableListOf("81", "06", "00", "F2", "00", "01")).sendEvent()
                showLoading(com.bravinix.news.R.string.please_wait)
                val t = getOriginToValue(0.0, 10, 30000)
                // Posting the second frame 500 ms after the first keeps the 0xF2 frame ahead of
                // the 0xF3 frame.
                binding.root.postDelayed({
                    val currentParam = mutableListOf("81", "06", "00", "F3")
                    val currentParam1 = String.format("%04x", t)
                    val currentParam2 = StringUtils.splitStringEveryTwo(currentParam1)
                    currentParam.addAll(currentParam2)
                    SendDataChangedEvent(currentParam).sendEvent()
                    hideLoading()
                }, 500)
            }
        }


        // 243 is 0xF3. The dialog opens with "0". Its confirm handler sends 0xF2 with 0002 first,
        // then the scaled value to 0xF3.
        binding.btnCurrentCalibration.setOnClickListener {
            actionType = 243
            actionTitleId = com.bravinix.news.R.string.current_calibration
            actionValue = "0"
            actionAlert()
        }

        // The alert event is sent only on the BLE path, matching the dismiss listener that sends
        // the hide event. onResume shows this row only when terminalNo is null.
        binding.btnCurrentAcquisitionSwitch.setOnClickListener {
            if (viewModel.terminalNo == null) {
                SettingShowAlertEvent().sendEvent()
            }
            actionTitleId = com.bravinix.news.R.string.current_acquisition_switch
            val menu = PopupMenu(requireActivity(), it, Gravity.CENTER)
            menu.menuInflater.inflate(com.bravinix.news.R.menu.menu_current_acquisition_switch, menu.menu)
            menu.setOnMenuItemClickListener { item ->
                if (item.itemId == com.bravinix.news.R.id.menu_VADC) {
                    // VADC writes 0000 and CADC writes 0001 for 0x176. Verification uses precision
                    // 0, so the reported value must equal 0 or 1 exactly.
                    val currentParam = listOf("81", "06", "01", "76", "00", "00")
                    SendDataChangedEvent(currentParam).sendEvent()
                    startSettingVerification(ParameterAddressMapping.getParameterName("0x176"), 0)
                    inputText = "VADC"
                } else if (item.itemId == com.bravinix.news.R.id.menu_CADC) {
                    val currentParam = listOf("81", "06", "01", "76", "00", "01")
                    SendDataChangedEvent(currentParam).sendEvent()
                    startSettingVerification(ParameterAddressMapping.getParameterName("0x176"), 1)
                    inputText = "CADC"
                } else {
                    // Returning false leaves any other menu item unhandled.
                    return@setOnMenuItemClickListener false
                }
                true
            }
            // Sends the hide event whenever the popup closes, whether or not an item was chosen.
            menu.setOnDismissListener {
                if (viewModel.terminalNo == null) {
                    SettingHideAlertEvent().sendEvent()
                }
            }
            menu.show()
        }
        // Unlike the acquisition switch, this row also works on the net path. Close and open write
        // 0 or 1, either as a BLE frame for 0x177 or as the named field through iotWriteRegisters.
        // On the net path, verification starts inside the trailing lambda passed to
        // iotWriteRegisters.
        binding.btnHardwareAcceleratedShortCircuitProtection.setOnClickListener {
            if (viewModel.terminalNo == null) {
                SettingShowAlertEvent().sendEvent()
            }
            actionTitleId = com.bravinix.news.R.string.hardware_accelerated_short_circuit_protection
            val menu = PopupMenu(requireActivity(), it, Gravity.CENTER)
            menu.menuInflater.inflate(com.bravinix.news.R.menu.menu_switch, menu.menu)
            menu.setOnMenuItemClickListener { item ->
                if (item.itemId == com.bravinix.news.R.id.menu_close) {
                    if (viewModel.terminalNo == null) {
                        val currentParam = listOf("81", "06", "01", "77", "00", "00")
                        SendDataChangedEvent(currentParam).sendEvent()
                        startSettingVerification(ParameterAddressMapping.getParameterName("0x177"), 0)
                        inputText = getString(com.bravinix.news.R.string.close)
                    }else{
                        // actionTitleId was set a few lines above, so the log title passed to
                        // iotWriteRegisters is this row's title.
                        viewModel.iotWriteRegisters(getString(actionTitleId),"0",
                            listOf(
                                "hardware_accelerated_short_circuit_protection", "0"
                            )){
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x177"), 0)
                        }
                    }
                } else if (item.itemId == com.bravinix.news.R.id.menu_open) {
                    if (viewModel.terminalNo == null) {
                        val currentParam = listOf("81", "06", "01", "77", "00", "01")
                        SendDataChangedEvent(currentParam).sendEvent()
                        startSettingVerification(ParameterAddressMapping.getParameterName("0x177"), 1)
                        inputText = getString(com.bravinix.news.R.string.open)
                    }else{
                        viewModel.iotWriteRegisters(getString(actionTitleId),"1",
                            listOf(
                                "hardware_accelerated_short_circuit_protection", "1"
                            )){
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x177"), 1)
                        }
                    }
                } else {
                    return@setOnMenuItemClickListener false
                }
                true
            }
            menu.setOnDismissListener {
                if (viewModel.terminalNo == null) {
                    SettingHideAlertEvent().sendEvent()
                }
            }
            menu.show()
        }

        // 259 is 0x103. The count is shown without a unit, so nothing is stripped.
        binding.acquisitionBoardNum1Btn.setOnClickListener {
            actionType = 259
            actionTitleId = com.bravinix.news.R.string.number_of_battery_strings
            actionValue = binding.acquisitionBoardNum1.text.toString()
            actionAlert()
        }

    }

    /* 公用弹窗 */
    @SuppressLint("CheckResult")
    private fun actionAlert() {
        // Opens the shared edit dialog for whatever row the three action fields describe. It sends
        // SettingShowAlertEvent and sets AppContext.linkageSetting first. Cancel sends the hide
        // event at once; confirm sends it 1 s later whatever the input turns out to be.
        SettingShowAlertEvent().sendEvent()
        AppContext.instance.linkageSetting = true
        val dialog = SuperDialog.newInstance(
            requireActivity().supportFragmentManager, actionValue
        )
        dialog.setTitleRes(actionTitleId).titleInputConfirmStyle().setOnCancelClickListener({
            SettingHideAlertEvent().sendEvent()
        }, 0).setOnClickListener {
            // The hide event is posted before the input is checked, so it still fires 1 s later
            // when the input is rejected or an exception is thrown.
            binding.root.postDelayed({
                SettingHideAlertEvent().sendEvent()
            }, 1000)

            try {
                // Empty text shows the row's title as a toast and sends nothing.
                if (dialog.inputViewText.isEmpty()) {
                    actionTitleId.shortToast()
                    return@setOnClickListener
                }
                // Null terminalNo selects hex frames sent through SendDataChangedEvent. Otherwise
                // named fields go to viewModel.iotWriteRegisters.
                if (viewModel.terminalNo == null) {
                    inputText = dialog.inputViewText
                    // Each voltage branch sends three frames: a single write at 0 ms, a
                    // three-value block at 400 ms, and a two-value block at 800 ms. The last is
                    // followed by LinkedParameterMonitorEvent. Example: input 3.65 gives t = 3650.
                    // The first frame then carries 3450 ("0d7a"), the block 3550, 3650, 3550, and
                    // the last frame 3700 ("0e74") and 3600 ("0e10").
                    if(actionType==0x131){
                        //V
                        val t = getOriginToValue(dialog.inputViewText.toDouble(),1000, 0)
                        // The limit is checked on the raw input, before any frame is sent. 5.1 is
                        // rejected, while 5 itself passes and gives t = 5000.
                        if(dialog.inputViewText.toDouble()>5){
                            showToast(requireActivity().getString(com.bravinix.news.R.string.invalid_input_please_reset))
                            return@setOnClickListener
                        }
                        val currentParam1 = mutableListOf("81", "06", "03", "2D")
                        // The sixth entry, 00 03, matches the three values appended below. In the
                        // third frame, 00 02 matches its two values.
                        val currentParam2 = mutableListOf("81", "10", "01", "30", "00", "03")
                        val currentParams3 = mutableListOf("81", "10", "01", "C3", "00", "02")

                        // %04x prints at least four lowercase hex digits, so 3450 becomes "0d7a".
                        // A negative Int prints as eight digits in two's complement, and a value
                        // above 0xffff prints as five or more, so the text handed to
                        // splitStringEveryTwo is then longer than four characters.
                        val currentHex = String.format("%04x", t - 200)
                        val currentSplit = StringUtils.splitStringEveryTwo(currentHex)
                        currentParam1.addAll(currentSplit)
                        SendDataChangedEvent(currentParam1).sendEvent()

                        val currentHex2 = String.format("%04x", t - 100)
                        val currentSplit2 = StringUtils.splitStringEveryTwo(currentHex2)
                        val currentHex3 = String.format("%04x", t)
                        val currentSplit3 = StringUtils.splitStringEveryTwo(currentHex3)
                        val currentHex4 = String.format("%04x", t - 100)
                        val currentSplit4 = StringUtils.splitStringEveryTwo(currentHex4)

                        currentParam2.addAll(currentSplit2)
                        currentParam2.addAll(currentSplit3)
                        currentParam2.addAll(currentSplit4)
                        // The block is posted at 400 ms and the third frame at 800 ms, so the
                        // frames go out in the order they are built.
                        binding.root.postDelayed({
                            SendDataChangedEvent(currentParam2).sendEvent()
                        }, 400)

                        // Only the main address 0x131 is verified, against the scaled t with
                        // precision 2. The expected values of the linked addresses are carried by
                        // LinkedParameterMonitorEvent instead.
                        startSettingVerification(ParameterAddressMapping.getParameterName("0x131"), t,2)
                        publishRegisterData=t.toString()


                        val currentHex5 = String.format("%04x", t + 50)
                        val currentSplit5 = StringUtils.splitStringEveryTwo(currentHex5)
                        val currentHex6 = String.format("%04x", t - 50)
                        val currentSplit6 = StringUtils.splitStringEveryTwo(currentHex6)
                        currentParams3.addAll(currentSplit5)
                        currentParams3.addAll(currentSplit6)
                        binding.root.postDelayed({
                            SendDataChangedEvent(currentParams3).sendEvent()
                            // Expected values keyed by parameter name for the four addresses
                            // written by the two block frames. They equal the numbers formatted
                            // into those frames.
                            val linkedParameters = mapOf(
                                ParameterAddressMapping.getParameterName("0x130") to (t - 100).toString(),
                                ParameterAddressMapping.getParameterName("0x132") to (t - 100).toString(),
                                ParameterAddressMapping.getParameterName("0x1C3") to (t + 50).toString(),
                                ParameterAddressMapping.getParameterName("0x1C4") to (t - 50).toString()
                            )
                            LinkedParameterMonitorEvent(linkedParameters).sendEvent()
                        }, 800)
                    }else if(actionType==0x135){
                        //V
                        val t = getOriginToValue(dialog.inputViewText.toDouble(), 1000, 0)
                        if(dialog.inputViewText.toDouble()>5){
                            showToast(requireActivity().getString(com.bravinix.news.R.string.invalid_input_please_reset))
                            return@setOnClickListener
                        }
                        val currentParam1 = mutableListOf("81", "06", "03", "2E")
                        val currentParam2 = mutableListOf("81", "10", "01", "34", "00", "03")
                        val currentParams3 = mutableListOf("81", "10", "01", "C6", "00", "02")


                        val currentHex = String.format("%04x", t + 200)
                        val currentSplit = StringUtils.splitStringEveryTwo(currentHex)
                        currentParam1.addAll(currentSplit)
                        SendDataChangedEvent(currentParam1).sendEvent()
                        startSettingVerification(ParameterAddressMapping.getParameterName("0x135"), t,3)
                        publishRegisterData=t.toString()

                        val currentHex2 = String.format("%04x", t + 100)
                        val currentSplit2 = StringUtils.splitStringEveryTwo(currentHex2)
                        val currentHex3 = String.format("%04x", t)
                        val currentSplit3 = StringUtils.splitStringEveryTwo(currentHex3)
                        val currentHex4 = String.format("%04x", t + 100)
                        val currentSplit4 = StringUtils.splitStringEveryTwo(currentHex4)

                        currentParam2.addAll(currentSplit2)
                        currentParam2.addAll(currentSplit3)
                        currentParam2.addAll(currentSplit4)
                        binding.root.postDelayed({
                            SendDataChangedEvent(currentParam2).sendEvent()
                        }, 400)

                        val currentHex5 = String.format("%04x", t - 100)
                        val currentSplit5 = StringUtils.splitStringEveryTwo(currentHex5)
                        val currentHex6 = String.format("%04x", t)
                        val currentSplit6 = StringUtils.splitStringEveryTwo(currentHex6)
                        currentParams3.addAll(currentSplit5)
                        currentParams3.addAll(currentSplit6)
                        binding.root.postDelayed({
                            SendDataChangedEvent(currentParams3).sendEvent()
                            val linkedParameters = mapOf(
                                ParameterAddressMapping.getParameterName("0x134") to (t + 100).toString(),
                                ParameterAddressMapping.getParameterName("0x136") to (t + 100).toString(),
                                ParameterAddressMapping.getParameterName("0x1C6") to (t - 100).toString(),
                                ParameterAddressMapping.getParameterName("0x1C7") to t.toString()
                            )
                            LinkedParameterMonitorEvent(linkedParameters).sendEvent()
                        }, 800)
                    }else if(actionType==0x139){
                        //V
                        val t = getOriginToValue(dialog.inputViewText.toDouble(), 10, 0)
                        val singleCellVoltageHighTwoAlarm = DLBleDeviceRealDataModel.instance.batteryNum
                        val currentParam1 = mutableListOf("81", "06", "03", "2F")
                        val currentParam2 = mutableListOf("81", "10", "01", "38", "00", "03")
                        val currentParams3 = mutableListOf("81", "10", "01", "C9", "00", "02")

                        val currentHex = String.format("%04x", t - singleCellVoltageHighTwoAlarm * 2)
                        val currentSplit = StringUtils.splitStringEveryTwo(currentHex)
                        currentParam1.addAll(currentSplit)
                        SendDataChangedEvent(currentParam1).sendEvent()
                        startSettingVerification(ParameterAddressMapping.getParameterName("0x139"), t,3)
                        publishRegisterData=t.toString()

                        val currentHex2 = String.format("%04x", t - singleCellVoltageHighTwoAlarm)
                        val currentSplit2 = StringUtils.splitStringEveryTwo(currentHex2)
                        val currentHex3 = String.format("%04x", t)
                        val currentSplit3 = StringUtils.splitStringEveryTwo(currentHex3)
                        val currentHex4 = String.format("%04x", t - singleCellVoltageHighTwoAlarm)
                        val currentSplit4 = StringUtils.splitStringEveryTwo(currentHex4)

                        currentParam2.addAll(currentSplit2)
                        currentParam2.addAll(currentSplit3)
                        currentParam2.addAll(currentSplit4)
                        binding.root.postDelayed({
                            SendDataChangedEvent(currentParam2).sendEvent()
                        }, 400)

                        val currentHex5 = String.format("%04x", t + singleCellVoltageHighTwoAlarm / 2)
                        val currentSplit5 = StringUtils.splitStringEveryTwo(currentHex5)
                        val currentHex6 = String.format("%04x", t - singleCellVoltageHighTwoAlarm / 2)
                        val currentSplit6 = StringUtils.splitStringEveryTwo(currentHex6)
                        currentParams3.addAll(currentSplit5)
                        currentParams3.addAll(currentSplit6)
                        binding.root.postDelayed({
                            SendDataChangedEvent(currentParams3).sendEvent()
                            val linkedParameters = mapOf(
                                ParameterAddressMapping.getParameterName("0x138") to (t - singleCellVoltageHighTwoAlarm).toString(),
                                ParameterAddressMapping.getParameterName("0x13A") to (t - singleCellVoltageHighTwoAlarm).toString(),
                                ParameterAddressMapping.getParameterName("0x1C9") to (t + singleCellVoltageHighTwoAlarm / 2).toString(),
                                ParameterAddressMapping.getParameterName("0x1CA") to (t - singleCellVoltageHighTwoAlarm / 2).toString()
                            )
                            LinkedParameterMonitorEvent(linkedParameters).sendEvent()
                        }, 800)
                    }else if(actionType==0x13D){
                        //V
                        val t = getOriginToValue(dialog.inputViewText.toDouble(), 10, 0)
                        val totalSingleCellVoltageHighTwoAlarm = DLBleDeviceRealDataModel.instance.batteryNum
                        val currentParam1 = mutableListOf("81", "06", "03", "30")
                        val currentParam2 = mutableListOf("81", "10", "01", "3C", "00", "03")
                        val currentParams3 = mutableListOf("81", "10", "01", "CC", "00", "02")


                        val currentHex = String.format("%04x", t + totalSingleCellVoltageHighTwoAlarm)
                        val currentSplit = StringUtils.splitStringEveryTwo(currentHex)
                        currentParam1.addAll(currentSplit)
                        SendDataChangedEvent(currentParam1).sendEvent()
                        startSettingVerification(ParameterAddressMapping.getParameterName("0x13D"), t,3)
                        publishRegisterData=t.toString()

                        val currentHex2 = String.format("%04x", t + totalSingleCellVoltageHighTwoAlarm)
                        val currentSplit2 = StringUtils.splitStringEveryTwo(currentHex2)
                        val currentHex3 = String.format("%04x", t)
                        val currentSplit3 = StringUtils.splitStringEveryTwo(currentHex3)
                        val currentHex4 = String.format("%04x", t + totalSingleCellVoltageHighTwoAlarm)
                        val currentSplit4 = StringUtils.splitStringEveryTwo(currentHex4)

                        currentParam2.addAll(currentSplit2)
                        currentParam2.addAll(currentSplit3)
                        currentParam2.addAll(currentSplit4)
                        binding.root.postDelayed({
                            SendDataChangedEvent(currentParam2).sendEvent()
                        }, 400)

                        val currentHex5 = String.format("%04x", t - totalSingleCellVoltageHighTwoAlarm)
                        val currentSplit5 = StringUtils.splitStringEveryTwo(currentHex5)
                        val currentHex6 = String.format("%04x", t + totalSingleCellVoltageHighTwoAlarm)
                        val currentSplit6 = StringUtils.splitStringEveryTwo(currentHex6)
                        currentParams3.addAll(currentSplit5)
                        currentParams3.addAll(currentSplit6)
                        binding.root.postDelayed({
                            SendDataChangedEvent(currentParams3).sendEvent()
                            val linkedParameters = mapOf(
                                ParameterAddressMapping.getParameterName("0x13C") to (t + totalSingleCellVoltageHighTwoAlarm).toString(),
                                ParameterAddressMapping.getParameterName("0x13E") to (t + totalSingleCellVoltageHighTwoAlarm).toString(),
                                ParameterAddressMapping.getParameterName("0x1CC") to (t - totalSingleCellVoltageHighTwoAlarm).toString(),
                                ParameterAddressMapping.getParameterName("0x1CD") to (t + totalSingleCellVoltageHighTwoAlarm).toString()
                            )
                            LinkedParameterMonitorEvent(linkedParameters).sendEvent()
                        }, 800)
                    }else if(actionType==0x15B){
                        //V
                        val t = getOriginToValue(dialog.inputViewText.toDouble(), 1000, 0)
                        if(dialog.inputViewText.toDouble()>5){
                            showToast(requireActivity().getString(com.bravinix.news.R.string.invalid_input_please_reset))
                            return@setOnClickListener
                        }
                        val currentParam1 = mutableListOf("81", "06", "03", "37")
                        val currentParam2 = mutableListOf("81", "10", "01", "5A", "00", "03")
                        val currentParams3 = mutableListOf("81", "10", "01", "DB", "00", "02")


                        val currentHex = String.format("%04x", t - 500)
                        val currentSplit = StringUtils.splitStringEveryTwo(currentHex)
                        currentParam1.addAll(currentSplit)
                        SendDataChangedEvent(currentParam1).sendEvent()
                        startSettingVerification(ParameterAddressMapping.getParameterName("0x15B"), t,3)
                        publishRegisterData=t.toString()

                        val currentHex2 = String.format("%04x", t - 300)
                        val currentSplit2 = StringUtils.splitStringEveryTwo(currentHex2)
                        val currentHex3 = String.format("%04x", t)
                        val currentSplit3 = StringUtils.splitStringEveryTwo(currentHex3)
                        val currentHex4 = String.format("%04x", t - 300)
                        val currentSplit4 = StringUtils.splitStringEveryTwo(currentHex4)

                        currentParam2.addAll(currentSplit2)
                        currentParam2.addAll(currentSplit3)
                        currentParam2.addAll(currentSplit4)
                        binding.root.postDelayed({
                            SendDataChangedEvent(currentParam2).sendEvent()
                        }, 400)

                        val currentHex5 = String.format("%04x", t + 200)
                        val currentSplit5 = StringUtils.splitStringEveryTwo(currentHex5)
                        val currentHex6 = String.format("%04x", t)
                        val currentSplit6 = StringUtils.splitStringEveryTwo(currentHex6)
                        currentParams3.addAll(currentSplit5)
                        currentParams3.addAll(currentSplit6)
                        binding.root.postDelayed({
                            SendDataChangedEvent(currentParams3).sendEvent()
                            val linkedParameters = mapOf(
                                ParameterAddressMapping.getParameterName("0x15A") to (t - 300).toString(),
                                ParameterAddressMapping.getParameterName("0x15C") to (t - 300).toString(),
                                ParameterAddressMapping.getParameterName("0x1DB") to (t + 200).toString(),
                                ParameterAddressMapping.getParameterName("0x1DC") to t.toString()
                            )
                            LinkedParameterMonitorEvent(linkedParameters).sendEvent()
                        }, 800)
                    }else {
                        // Current, resistor, count and calibration rows. The single-frame rows
                        // append the four-digit hex of actionType and of the value to "81", "06".
                        // For example, 0x140 with t = 29000 gives "0140" followed by "7148".
                        if (actionType == 0x140) {
                            //充电电流
                            val t = getOriginToValue(dialog.inputViewText.toDouble(), -10, 30000)

                            val currentParam = mutableListOf("81", "06")
                            val currentHex = String.format("%04x", actionType)
                            val currentHex2 = String.format("%04x", t)
                            // Address and value are joined into one eight-character string before
                            // being split, so the address pieces come before the value pieces.
                            val currentSplit = StringUtils.splitStringEveryTwo(currentHex + currentHex2)
                            currentParam.addAll(currentSplit)
                            SendDataChangedEvent(currentParam).sendEvent()
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x140"), t,3)
                            publishRegisterData=t.toString()
                        } else if (actionType == 0x141) {  //充电电流2
                            // Input 90 gives t = 29100 and 30000 - t = 900. Then t2 = 30000 -
                            // 900*4/3 = 28800 and t3 = 30000 - 900*4/5 = 29280. The frames carry
                            // t3 + 20 = 29300 for 0x331, then t3 and t as a block from 0x140, then
                            // t2 for 0x143. Both divisions truncate, so a distance of 100 gives
                            // 133 and 80.
                            val t = getOriginToValue(dialog.inputViewText.toDouble(), -10, 30000)

                            val currentParam1 = mutableListOf("81", "06", "03", "31")
                            val currentParam2 = mutableListOf("81", "10", "01", "40", "00", "02")
                            val currentParams3 = mutableListOf("81", "06", "01", "43")
                            /*
                  		充电电流过流保护恢复值
                  		公式：3：30000 - (30000-1偏）*4/3     5：30000 - (30000-1偏）*4/5
                  		0x331 写入 5 + 20
                  	 */
                            var t2 = (30000 - t) * 4 / 3
                            var t3 = (30000 - t) * 4 / 5
                            // t2 and t3 first hold the scaled distance from 30000 and only become
                            // register values here. Both must be finished before they are
                            // formatted below.
                            t2 = 30000 - t2
                            t3 = 30000 - t3

                            val currentHex = String.format("%04x", t3 + 20)
                            val currentSplit = StringUtils.splitStringEveryTwo(currentHex)
                            currentParam1.addAll(currentSplit)
                            SendDataChangedEvent(currentParam1).sendEvent()
                            // Verification watches 0x141 against t with precision 3, starting
                            // right after the first frame.
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x141"), t,3)
                            publishRegisterData=t.toString()

                            val currentHex2 = String.format("%04x", t3)
                            val currentSplit2 = StringUtils.splitStringEveryTwo(currentHex2)
                            val currentHex3 = String.format("%04x", t)
                            val currentSplit3 = StringUtils.splitStringEveryTwo(currentHex3)

                            currentParam2.addAll(currentSplit2)
                            currentParam2.addAll(currentSplit3)
                            binding.root.postDelayed({
                                SendDataChangedEvent(currentParam2).sendEvent()
                            }, 400)

                            val currentHex4 = String.format("%04x", t2)
                            val currentSplit4 = StringUtils.splitStringEveryTwo(currentHex4)

                            currentParams3.addAll(currentSplit4)
                            binding.root.postDelayed({
                                SendDataChangedEvent(currentParams3).sendEvent()

                                // Reports t3 for 0x140 and t2 for 0x143, the two linked values
                                // written by the later frames.
                                val linkedParameters = mapOf(
                                    ParameterAddressMapping.getParameterName("0x140") to t3.toString(),
                                    ParameterAddressMapping.getParameterName("0x143") to t2.toString()
                                )
                                LinkedParameterMonitorEvent(linkedParameters).sendEvent()
                            }, 800)
                        } else if (actionType == 0x145) {//放电电流
                            // Discharge current uses the opposite sign: 30000 plus ten times the
                            // input, so 150 gives 31500 ("7b0c"). Inputs above 3553.5 exceed
                            // 0xffff.
                            val t = getOriginToValue(dialog.inputViewText.toDouble(), 10, 30000)
                            val currentParam = mutableListOf("81", "06")
                            val currentHex = String.format("%04x", actionType)
                            val currentHex2 = String.format("%04x", t)
                            val currentSplit = StringUtils.splitStringEveryTwo(currentHex + currentHex2)
                            currentParam.addAll(currentSplit)
                            SendDataChangedEvent(currentParam).sendEvent()
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x145"), t,3)
                            publishRegisterData=t.toString()

                        } else if (actionType == 0x146) {  //放电电流2
                            // Input 120 gives t = 31200 and t - 30000 = 1200. Then t2 = 1200*4/3 +
                            // 30000 = 31600 and t3 = 1200*4/5 + 30000 = 30960. The frames carry t3
                            // - 20 = 30940 for 0x332, then t3 and t as a block from 0x145, then t2
                            // for 0x148. Verification uses precision 1.
                            val t = getOriginToValue(dialog.inputViewText.toDouble(), 10, 30000)

                            val currentParam1 = mutableListOf("81", "06", "03", "32")
                            val currentParam2 = mutableListOf("81", "10", "01", "45", "00", "02")
                            val currentParams3 = mutableListOf("81", "06", "01", "48")
                            /*放电电流过流保护恢复值
                    公式：3：(（1偏-30000）*4/3）+30000	5：（（1偏-30000）*4/5）+30000
                    0x332 写入 5 - 20
            */
                            var t2 = (t - 30000) * 4 / 3
                            var t3 = (t - 30000) * 4 / 5
                            t2 += 30000
                            t3 += 30000

                            val currentHex = String.format("%04x", t3 - 20)
                            val currentSplit = StringUtils.splitStringEveryTwo(currentHex)
                            currentParam1.addAll(currentSplit)
                            SendDataChangedEvent(currentParam1).sendEvent()
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x146"), t,1)
                            publishRegisterData=t.toString()

                            val currentHex2 = String.format("%04x", t3)
                            val currentSplit2 = StringUtils.splitStringEveryTwo(currentHex2)
                            val currentHex3 = String.format("%04x", t)
                            val currentSplit3 = StringUtils.splitStringEveryTwo(currentHex3)

                            currentParam2.addAll(currentSplit2)
                            currentParam2.addAll(currentSplit3)
                            binding.root.postDelayed({
                                SendDataChangedEvent(currentParam2).sendEvent()
                            }, 400)

                            val currentHex4 = String.format("%04x", t2)
                            val currentSplit4 = StringUtils.splitStringEveryTwo(currentHex4)

                            currentParams3.addAll(currentSplit4)
                            binding.root.postDelayed({
                                SendDataChangedEvent(currentParams3).sendEvent()

                                val linkedParameters = mapOf(
                                    ParameterAddressMapping.getParameterName("0x145") to t3.toString(),
                                    ParameterAddressMapping.getParameterName("0x148") to t2.toString()
                                )
                                LinkedParameterMonitorEvent(linkedParameters).sendEvent()
                            }, 800)
                        } else if (actionType == 0x11E) {  //采样电阻
                            // Multiple 1 sends only the integer part, because toInt truncates: 2.7
                            // becomes 2.
                            val t = getOriginToValue(dialog.inputViewText.toDouble(), 1, 0)
                            val currentParam = mutableListOf("81", "06")
                            val currentHex = String.format("%04x", actionType)
                            val currentHex2 = String.format("%04x", t)
                            val currentSplit = StringUtils.splitStringEveryTwo(currentHex + currentHex2)
                            currentParam.addAll(currentSplit)
                            SendDataChangedEvent(currentParam).sendEvent()
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x11E"), t,3)
                            publishRegisterData=t.toString()
                        } else if (actionType == 0x11F) {  //电流零偏
                            // Scaled by ten and truncated: 1.25 gives 12. Verification uses the
                            // default precision 0.
                            val t = getOriginToValue(dialog.inputViewText.toDouble(), 10, 0)
                            val currentParam = mutableListOf("81", "06")
                            val currentHex = String.format("%04x", actionType)
                            val currentHex2 = String.format("%04x", t)
                            val currentSplit = StringUtils.splitStringEveryTwo(currentHex + currentHex2)
                            currentParam.addAll(currentSplit)
                            SendDataChangedEvent(currentParam).sendEvent()
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x11F"), t)
                            publishRegisterData=t.toString()
                        } else if (actionType == 0x16E) {  //短路电流
                            // Multiple 1 sends the integer part: 150.9 becomes 150.
                            val t = getOriginToValue(dialog.inputViewText.toDouble(), 1, 0)
                            val currentParam = mutableListOf("81", "06")
                            val currentHex = String.format("%04x", actionType)
                            val currentHex2 = String.format("%04x", t)
                            val currentSplit = StringUtils.splitStringEveryTwo(currentHex + currentHex2)
                            currentParam.addAll(currentSplit)
                            SendDataChangedEvent(currentParam).sendEvent()
                        } else if (actionType == 0x103) { //每串电池数量
                            // A count of 16 becomes "0103" followed by "0010".
                            val t = getOriginToValue(dialog.inputViewText.toDouble(), 1, 0)
                            val params = mutableListOf("81", "06")
                            val currentHex = String.format("%04x", actionType)
                            val currentHex2 = String.format("%04x", t)
                            val currentSplit = StringUtils.splitStringEveryTwo(currentHex + currentHex2)
                            params.addAll(currentSplit)
                            SendDataChangedEvent(params).sendEvent()
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x103"), t,3)
                            publishRegisterData=t.toString()
                        } else if (actionType == 0xF3) { //电流校准
                            if (dialog.inputViewText.contains("-")) {
                                val t = getOriginToValue(kotlin.math.abs(dialog.inputViewText.toDouble()), -10, 30000)
                                val currentParam12 = mutableListOf("81", "06", "00", "F2", "00", "02")
                                SendDataChangedEvent(currentParam12).sendEvent()
                                binding.root.postDelayed({
                                    val currentParam2 = mutableListOf("81", "06", "00", "F3")
                                    val currentHex2 = String.format("%04x", t)
                                    val currentSplit2 = StringUtils.splitStringEveryTwo(currentHex2)
                                    currentParam2.addAll(currentSplit2)
                                    SendDataChangedEvent(currentParam2).sendEvent()
                                }, 800)
                            } else {
                                val t = getOriginToValue(dialog.inputViewText.toDouble(), 10, 30000)
                                val currentParam11 = mutableListOf("81", "06", "00", "F2", "00", "02")
                                SendDataChangedEvent(currentParam11).sendEvent()
                                binding.root.postDelayed({
                                    val currentParam2 = mutableListOf("81", "06", "00", "F3")
                                    val currentHex2 = String.format("%04x", t)
                                    val currentSplit2 = StringUtils.splitStringEveryTwo(currentHex2)
                                    currentParam2.addAll(currentSplit2)
                                    SendDataChangedEvent(currentParam2).sendEvent()
                                }, 800)
                            }
                        }
                    }
                } else {
                    // input keeps the raw text, which becomes the verification target, while t is
                    // the scaled value written to the named field. The !! throws when no net
                    // snapshot exists, and that lands in the catch below.
                    val input = dialog.inputViewText
                    val netModel = DLNetDeviceRealDataModel.instance.realDataModel!!
                    // Cell count from the net snapshot, used by the two total-voltage helpers as
                    // cellCnt.
                    val totalSingleCellVoltageHighTwoAlarm = netModel.batteryNum
                    if (actionType == 0x103) {
                        val t = getOriginToValue(dialog.inputViewText.toDouble(), 1, 0)
                        // Verification starts in the trailing lambda. Branches with linked
                        // registers also post a helper call 500 ms later that writes those blocks.
                        viewModel.iotWriteRegisters(getString(actionTitleId),input, listOf(
                            "collection_board_1_cell_count", t.toString()
                        )){
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x103"), input,1)
                        }
                    } else if (actionType == 0x131) {
                        val t = getOriginToValue(dialog.inputViewText.toDouble(),1000, 0)
                        viewModel.iotWriteRegisters(getString(actionTitleId),input, listOf(
                            "single_cell_voltage_high_level_one_alert_recovery_value", t.toString()
                        )){
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x131"), input,3)
                        }
                        // Inside the posted lambda, this is the fragment, passed to the helper as
                        // f.
                        binding.root.postDelayed({ sendSingleCellHighAlarm(this, input, t) }, 500)
                    } else if (actionType == 0x135) {
                        val t = getOriginToValue(dialog.inputViewText.toDouble(), 1000, 0)
                        viewModel.iotWriteRegisters(getString(actionTitleId),input, listOf(
                            "single_cell_voltage_low_level_one_alert_recovery_value", t.toString()
                        )){
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x135"), input,1)
                        }
                        binding.root.postDelayed({ sendSingleCellLowAlarm(this, input, t) }, 500)
                    } else if (actionType == 0x139) {
                        val t = getOriginToValue(dialog.inputViewText.toDouble(), 10, 0)
                        viewModel.iotWriteRegisters(getString(actionTitleId),input, listOf(
                            "total_voltage_high_level_one_alert_recovery_value", t.toString()
                        )){
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x139"), input,1)
                        }
                        binding.root.postDelayed({ sendTotalVoltageHighAlarm(this, input, t, totalSingleCellVoltageHighTwoAlarm) }, 500)
                    } else if (actionType == 0x13D) {
                        val t = getOriginToValue(dialog.inputViewText.toDouble(), 10, 0)
                        viewModel.iotWriteRegisters(getString(actionTitleId),input, listOf(
                            "total_voltage_low_level_one_alert_recovery_value", t.toString()
                        )){
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x13D"), input,1)
                        }
                        binding.root.postDelayed({ sendTotalVoltageLowAlarm(this, input, t, totalSingleCellVoltageHighTwoAlarm) }, 500)
                    } else if (actionType == 0x15B) {
                        val t = getOriginToValue(dialog.inputViewText.toDouble(),1000, 0)
                        viewModel.iotWriteRegisters(getString(actionTitleId),input, listOf(
                            "pressure_difference_large_level_one_alert_value_recovery_value", t.toString()
                        )){
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x15B"), input,1)
                        }
                        binding.root.postDelayed({ sendVoltageDifferenceAlarm(this, input, t) }, 500)
                    } else if (actionType == 0x16E) {
                        val t = getOriginToValue(dialog.inputViewText.toDouble(), 1, 0)
                        viewModel.iotWriteRegisters(getString(actionTitleId),input, listOf(
                            "short_circuit_current", t.toString()
                        )){
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x16E"), input,1)
                        }
                    } else if (actionType == 0x11E) {
                        val t = getOriginToValue(dialog.inputViewText.toDouble(), 1, 0)
                        viewModel.iotWriteRegisters(getString(actionTitleId),input, listOf(
                            "sampling_resistor", t.toString()
                        )){
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x11E"), input,3)
                        }
                    } else if (actionType == 0x11F) {
                        val t = getOriginToValue(dialog.inputViewText.toDouble(), 10, 0)
                        viewModel.iotWriteRegisters(getString(actionTitleId),input, listOf(
                            "zero_drift_current", t.toString()
                        )){
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x11F"), input,3)
                        }
                    } else if (actionType == 0x140) {
                        val t = getOriginToValue(dialog.inputViewText.toDouble(), -10, 30000)
                        viewModel.iotWriteRegisters(getString(actionTitleId),input, listOf(
                            "charge_current_high_level1_alarm", t.toString()
                        )){
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x140"), input,1)
                        }
                    } else if (actionType == 0x141) {
                        val t = getOriginToValue(dialog.inputViewText.toDouble(), -10, 30000)
                        viewModel.iotWriteRegisters(getString(actionTitleId),input, listOf(
                            "charging_current_high_level_one_alert_recovery_value", t.toString()
                        )){
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x141"), input,1)
                        }
                        // Same formulas as t2 and t3 on the BLE path: input 90 gives param2 =
                        // 28800 and param3 = 29280.
                        val param2 = 30000 - (30000 - t) * 4 / 3
                        val param3 = 30000 - (30000 - t) * 4 / 5
                        binding.root.postDelayed({ sendChargeCurrentAlarm(this, input, param3, t, param2) }, 500)
                    } else if (actionType == 0x145) {
                        val t = getOriginToValue(dialog.inputViewText.toDouble(), 10, 30000)
                        viewModel.iotWriteRegisters(getString(actionTitleId),input, listOf(
                            "discharge_current_high_level1_alarm", t.toString()
                        )){
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x145"), input,1)
                        }
                    } else if (actionType == 0x146) {
                        val t = getOriginToValue(dialog.inputViewText.toDouble(), 10, 30000)
                        // Same formulas as the BLE discharge branch: input 120 gives fd2 = 31600
                        // and fd3 = 30960.
                        val fd2 = (t - 30000) * 4 / 3 + 30000
                        val fd3 = (t - 30000) * 4 / 5 + 30000
                        viewModel.iotWriteRegisters(getString(actionTitleId),input, listOf(
                            "discharging_current_high_level_one_alert_recovery_value", t.toString()
                        )){
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x146"), input,1)
                        }
                        binding.root.postDelayed({ sendDischargeCurrentAlarm(this, input, fd3, t, fd2) }, 500)
                    }
                }
            } catch (ignored: Exception) {
                // Any parse or null failure in the confirm handler ends here, and nothing after
                // the failing step is sent.
                showToast(requireActivity().getString(com.bravinix.news.R.string.invalid_input_please_reset))
            }
        }.show()
    }

    /* 发送单体高压保护（多寄存器） */
    private fun sendSingleCellHighAlarm(f: VoltageSettingFragment, din: String, t: Int) {
        // Writes two register blocks by field name: three values starting at the level-one field
        // and two at the level-three field, with addressLength equal to each list's size. Low
        // values are clamped: with t = 80, t - 100 is not above 0, so 0 is sent, while t - 50 = 30
        // stays. t = 3650 gives 3550, 3650, 3550 and 3700, 3600, the same numbers as the BLE
        // frames.
        f.viewModel.iotWriteRegisters(
            f.getString(f.actionTitleId), din,
            listOf(
                mapOf("registerAddressStart" to "cell_voltage_high_level1_alarm", "addressLength" to "3",
                    "registerValues" to listOf(if(t-100 > 0) t - 100 else 0, t, if(t-100 > 0) t - 100 else 0)),
                mapOf("registerAddressStart" to "cell_voltage_high_level3_alarm", "addressLength" to "2",
                    "registerValues" to listOf(t + 50, if(t-50 > 0) t - 50 else 0))
            )
        )
    }
    /* 发送单体低压保护（多寄存器） */
    private fun sendSingleCellLowAlarm(f: VoltageSettingFragment, din: String, t: Int) {
        // The first block is t + 100, t, t + 100, and the second is t - 100 clamped at 0, then t.
        // t = 2800 gives 2900, 2800, 2900 and 2700, 2800.
        f.viewModel.iotWriteRegisters(
            f.getString(f.actionTitleId), din,
            listOf(
                mapOf("registerAddressStart" to "cell_voltage_low_level1_alarm", "addressLength" to "3",
                    "registerValues" to listOf(t + 100, t, t + 100)),
                mapOf("registerAddressStart" to "cell_voltage_low_level3_alarm", "addressLength" to "2",
                    "registerValues" to listOf(if(t-100 > 0) t - 100 else 0, t))
            )
        )
    }
    /* 发送总压高压保护（多寄存器） */
    private fun sendTotalVoltageHighAlarm(f: VoltageSettingFragment, din: String, t: Int, cellCnt: Int) {
        // No clamping; offsets come from cellCnt, with cellCnt / 2 truncated. t = 584 and cellCnt
        // = 16 give 568, 584, 568 and 592, 576.
        f.viewModel.iotWriteRegisters(
            f.getString(f.actionTitleId), din,
            listOf(
                mapOf("registerAddressStart" to "total_voltage_high_level1_alarm", "addressLength" to "3",
                    "registerValues" to listOf(t - cellCnt, t, t - cellCnt)),
                mapOf("registerAddressStart" to "total_voltage_high_level3_alarm", "addressLength" to "2",
                    "registerValues" to listOf(t + cellCnt / 2, t - cellCnt / 2))
            )
        )
    }
    /* 发送总压低压保护（多寄存器） */
    private fun sendTotalVoltageLowAlarm(f: VoltageSettingFragment, din: String, t: Int, cellCnt: Int) {
        // Mirror of the high helper with the signs swapped: t = 400 and cellCnt = 16 give 416,
        // 400, 416 and 384, 416.
        f.viewModel.iotWriteRegisters(
            f.getString(f.actionTitleId), din,
            listOf(
                mapOf("registerAddressStart" to "total_voltage_low_level1_alarm", "addressLength" to "3",
                    "registerValues" to listOf(t + cellCnt, t, t + cellCnt)),
                mapOf("registerAddressStart" to "total_voltage_low_level3_alarm", "addressLength" to "2",
                    "registerValues" to listOf(t - cellCnt / 2, t + cellCnt / 2))
            )
        )
    }
    /* 发送压差保护（多寄存器） */
    private fun sendVoltageDifferenceAlarm(f: VoltageSettingFragment, din: String, t: Int) {
        // Values below t are clamped to 1 rather than 0: t = 300 gives 1, 300, 1 and then 500,
        // 300. t = 800 gives 500, 800, 500 and 1000, 800.
        f.viewModel.iotWriteRegisters(
            f.getString(f.actionTitleId), din,
            listOf(
                mapOf("registerAddressStart" to "voltage_difference_large_level1_alarm", "addressLength" to "3",
                    "registerValues" to listOf(if(t-300 > 0) t - 300 else 1, t, if(t-300 > 0) t - 300 else 1)),
                mapOf("registerAddressStart" to "voltage_difference_large_level3_alarm", "addressLength" to "2",
                    "registerValues" to listOf(t + 200, t))
            )
        )
    }
    /* 发送充电电流保护（多寄存器） */
    private fun sendChargeCurrentAlarm(f: VoltageSettingFragment, din: String, p3: Int, p4: Int, p2: Int) {
        // Takes its log title from the charge_overcurrent_1 resource rather than actionTitleId. p3
        // and p4 (the value t) fill the two-value block, and p2 the single one. Input 90 gives
        // 29280, 29100 and then 28800.
        f.viewModel.iotWriteRegisters(
            f.getString(com.bravinix.news.R.string.charge_overcurrent_1), din,
            listOf(
                mapOf("registerAddressStart" to "charge_current_high_level1_alarm", "addressLength" to "2",
                    "registerValues" to listOf(p3, p4)),
                mapOf("registerAddressStart" to "charge_current_high_level3_alarm", "addressLength" to "1",
                    "registerValues" to listOf(p2))
            )
        )
    }
    /* 发送放电电流保护（多寄存器） */
    private fun sendDischargeCurrentAlarm(f: VoltageSettingFragment, din: String, p3: Int, p4: Int, p2: Int) {
        // Same layout as the charge helper, titled from actionTitleId. Input 120 gives 30960,
        // 31200 and then 31600.
        f.viewModel.iotWriteRegisters(
            f.getString(f.actionTitleId), din,
            listOf(
                mapOf("registerAddressStart" to "discharge_current_high_level1_alarm", "addressLength" to "2",
                    "registerValues" to listOf(p3, p4)),
                mapOf("registerAddressStart" to "discharge_current_high_level3_alarm", "addressLength" to "1",
                    "registerValues" to listOf(p2))
            )
        )
    }


    /**
     * Begins waiting for one parameter to report targetValue. Any earlier pending timeout is
     * removed first, so only the newest setting can succeed or time out. The state is then
     * overwritten, and a fresh main-looper Handler posts the failure block. onDataChanged only
     * sees values while the listener added in onResume is attached.
     */
    private fun startSettingVerification(paramName: String, targetValue: Any, precision: Int = 0) {
        settingTimer?.removeCallbacksAndMessages(null)
        // Loading is shown on every call and hidden either by a match in onDataChanged or by the
        // timeout below.
        showLoading(com.bravinix.news.R.string.please_wait)
        this.settingParamName = paramName
        this.settingTargetValue = targetValue
        this.settingPrecision = precision

        settingTimer = Handler(Looper.getMainLooper())
        // Runs if no matching value arrived within SETTING_TIMEOUT. It shows the failure toast,
        // hides loading, logs time_out on the BLE path only, and clears the pending state so late
        // values no longer count.
        settingTimer?.postDelayed({
            com.bravinix.news.R.string.setting_failed.shortToast()
            hideLoading()
            if (viewModel.terminalNo == null) {
                viewModel.btOperationLog(getString(actionTitleId), getString(com.bravinix.news.R.string.time_out))
            }
            settingTimer?.removeCallbacksAndMessages(null)
            settingParamName = null
            settingTargetValue = null
            settingPrecision = 0
        }, SETTING_TIMEOUT.toLong())
    }

    /** 从原始值中提取数字（支持小数/负号） */
    private fun extractNumericValue(valueStr: String): Double? {
        // Returns the first signed number in the text: "3.650V" gives 3.65, "-12.5A" gives -12.5
        // and "OFF" gives null. Blank text returns null. A fraction needs digits on both sides of
        // the point, so ".5" yields 5.0.
        if (valueStr.isBlank()) return null
        val regex = Regex("-?\\d+(\\.\\d+)?")
        val match = regex.find(valueStr)
        return match?.value?.toDoubleOrNull()
    }

    /**
     * Called by the data model for each changed property, but acts only on the pending parameter.
     * A non-numeric target or new value returns without clearing anything, leaving the timeout to
     * end the wait.
     */
    override fun onDataChanged(propertyName: String, oldValue: Any?, newValue: Any?) {
        if (settingParamName != propertyName) return
        // An Int target reads as "3650", giving 3650.0. A net-path String such as "3.65" gives
        // 3.65.
        val targetNum = settingTargetValue?.toString()?.toDoubleOrNull() ?: return
        val valueNum = extractNumericValue(newValue.toString()) ?: return
        // Precision truncates both sides before comparing. With precision 1, target 40 and a
        // reported "40.06 V" both become 40.0 and match, while 40.16 becomes 40.1 and does not.
        val isMatch = when (settingPrecision) {
            0 -> valueNum == targetNum
            1 -> truncateToOneDecimal(valueNum) == truncateToOneDecimal(targetNum)
            2 -> truncateToTwoDecimals(valueNum) == truncateToTwoDecimals(targetNum)
            3 -> truncateToThreeDecimals(valueNum) == truncateToThreeDecimals(targetNum)
            else -> valueNum == targetNum
        }
        if(isMatch){
            // On a match, the BLE path logs inputText and passes settingParamName with
            // publishRegisterData to MqttMethod. The pending state is cleared afterwards, which is
            // why the !! below still finds a name.
            com.bravinix.news.R.string.setting_successful.shortToast()
            if (viewModel.terminalNo == null) {
                viewModel.btOperationLog(getString(actionTitleId),inputText)
                MqttMethod.publishSingleParameterReportingData(settingParamName!!,publishRegisterData)
            }
            hideLoading()
            settingTimer?.removeCallbacksAndMessages(null)
            settingParamName = null
            settingTargetValue = null
            settingPrecision = 0
        }
    }


    /**
     * Chooses the listener source by terminalNo. The calibration, acquisition-switch and
     * zero-calibration rows are shown only on the BLE path and hidden otherwise.
     */
    override fun onResume() {
        super.onResume()
        if(viewModel.terminalNo == null){
            DLBleDeviceRealDataModel.instance.addDataChangeListener(this)
            binding.llCurrentCalibration.show()
            binding.llCurrentAcquisitionSwitch.show()
            binding.llCurrentCalibrationZero.show()
        }else{
            DLNetDeviceRealDataModel.instance.addDataChangeListener(this)
            binding.llCurrentCalibration.hide()
            binding.llCurrentAcquisitionSwitch.hide()
            binding.llCurrentCalibrationZero.hide()
        }
        // A setting still pending from before the pause gets its timeout again.
        settingParamName?.let { startSettingVerification(it, settingTargetValue!!, settingPrecision) }
    }

    /**
     * Stops listening and cancels the pending timeout, but keeps settingParamName, the target and
     * the precision so that onResume can restart the wait.
     */
    override fun onPause() {
        super.onPause()
        if(viewModel.terminalNo == null){
            DLBleDeviceRealDataModel.instance.removeDataChangeListener(this)
        }else{
            DLNetDeviceRealDataModel.instance.removeDataChangeListener(this)
        }
        settingTimer?.removeCallbacksAndMessages(null)
    }

    /**
     * Removes the listener from the same model chosen in onResume and drops any pending timeout
     * callbacks.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(viewModel.terminalNo == null){
            DLBleDeviceRealDataModel.instance.removeDataChangeListener(this)
        }else{
            DLNetDeviceRealDataModel.instance.removeDataChangeListener(this)
        }
        settingTimer?.removeCallbacksAndMessages(null)
    }


    /**
     * Same scaling as getOriginToValue, but in Double arithmetic and without truncation, so the
     * result can carry binary rounding.
     */
    private fun getBSJOriginToValue(inputValue: Double, multiple: Int, offset: Int): Double {
        return inputValue * multiple + offset
    }

    /**
     * Computes inputValue × multiple + offset in BigDecimal, then toInt() truncates toward zero.
     * Double.toBigDecimal goes through the double's string form, so 2.9 × 1000 is exactly 2900.
     * 3.6547 × 1000 = 3654.7 becomes 3654, and -0.5 × 10 becomes -5.
     */
    private fun getOriginToValue(inputValue: Double, multiple: Int, offset: Int): Int {
        return (inputValue.toBigDecimal() * multiple.toBigDecimal() + offset.toBigDecimal()).toInt()
    }

    /**
     * toLong drops the fraction toward zero, so 3.67 gives 3.6 and -3.67 gives -3.6. The two- and
     * three-decimal versions below work the same way with 100 and 1000.
     */
    private fun truncateToOneDecimal(num: Double): Double {
        return (num * 10).toLong() / 10.0
    }
    private fun truncateToTwoDecimals(num: Double): Double {
        return (num * 100).toLong() / 100.0
    }
    private fun truncateToThreeDecimals(num: Double): Double {
        return (num*1000).toLong()/1000.0
    }


}

/*
 * Shows a battery unit's general settings and writes changes back to the device. A Bluetooth
 * device gets hex frames sent as SendDataChangedEvent; a 4G terminal gets named register writes
 * through the view model. A button or popup menu first records the target register in actionType,
 * and then actionAlert or sendSelectData builds the write. Every write calls
 * startSettingVerification, which shows a loading state and arms a 10-second failure timeout.
 * Confirmation comes back through onDataChanged from the device model the fragment registers with
 * in onResume; a numeric match clears the pending state, and on Bluetooth it also logs the
 * operation and publishes over MQTT. Choosing a battery type on board types 2 or 3 also queues a
 * timed batch of voltage-threshold writes.
 */
package com.bravinix.news.component.operations.setting.common

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.bravinix.news.R
import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.component.skin.SkinManager
import com.bravinix.news.databinding.FragCommonBinding
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel
import com.bravinix.news.event.NetDeviceRealDataChangedEvent
import com.bravinix.news.event.SendDataChangedEvent
import com.bravinix.news.event.SettingDataChangedEvent
import com.bravinix.news.event.SettingHideAlertEvent
import com.bravinix.news.event.SettingShowAlertEvent
import com.bravinix.news.ext.shortToast
import com.bravinix.news.listener.DataChangeListener
import com.bravinix.news.util.BoardUtil
import com.bravinix.news.util.StringUtils
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import framework.base.fragment.BaseVbVmFragment
import mqtt.MqttMethod
import rentaza.dialog.SuperDialog

/**
 * Tracks at most one pending setting at a time. actionType, actionTitleId and actionValue describe
 * the control the user last opened. settingParamName, settingTargetValue and settingTimer describe
 * the write still awaiting confirmation. As a DataChangeListener, it receives property changes
 * from whichever device model onResume registered it with.
 */
class CommonFrag : BaseVbVmFragment<FragCommonBinding, CommonViewModel>(), DataChangeListener {
    /**
     * Register address of the setting being edited, for example 0x0116 for SOC. Each button sets
     * it before opening its dialog or menu, and the confirm callbacks read it only later. So the
     * write always targets the control that was opened most recently.
     */
    private var actionType = 0
    /**
     * Label text with its unit suffix removed, passed to SuperDialog.newInstance as the dialog's
     * starting text; a label of "80%" becomes "80".
     */
    private var actionValue = ""
    /**
     * Readable text of the last submitted value. A confirmed Bluetooth write passes it to
     * viewModel.btOperationLog. The 4G dialog path also uses it as the verification target.
     */
    var inputText = ""
    /**
     * String form of the value last written over Bluetooth: the scaled number for dialog settings,
     * or the menu index for popup settings. Once the device confirms, it is published with the
     * parameter name through MqttMethod.publishSingleParameterReportingData.
     */
    var publishRegisterData = ""

    /**
     * Main-looper Handler holding the pending timeout. Each startSettingVerification replaces it,
     * and removeCallbacksAndMessages(null) on it cancels only what this handler posted.
     */
    private var settingTimer: Handler? = null
    /**
     * Parameter name awaiting confirmation, as returned by
     * ParameterAddressMapping.getParameterName. While it is null, onDataChanged ignores every
     * change. It is set and cleared in the same places as settingTargetValue, so the two are null
     * together.
     */
    private var settingParamName: String? = null
    /**
     * Value the device must report back for the pending write. It may be an Int (Bluetooth) or a
     * String (4G text), since onDataChanged compares both through their text parsed as a Double.
     */
    private var settingTargetValue: Any? = null

    /**
     * Counted afresh from every startSettingVerification call, including the one onResume makes,
     * so a pause never shortens the remaining wait.
     */
    private val SETTING_TIMEOUT = 10000  // 10 seconds timeout

    /**
     * Tints three header labels with the skin's primary color. All value labels are filled later
     * by the event handlers set up in initData.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.tvProject.setTextColor(SkinManager.getColor(requireActivity(), R.color.primary))
        binding.tvSettingParameter.setTextColor(SkinManager.getColor(requireActivity(), R.color.primary))
        binding.tvParameterSetting.setTextColor(SkinManager.getColor(requireActivity(), R.color.primary))
    }

    /**
     * String resource of the setting being edited. It titles the dialog, is the toast shown for
     * empty input, and its text becomes the operation name logged on a confirmed Bluetooth write.
     * It stays 0 until the first button sets it.
     */
    private var actionTitleId = 0
    /**
     * Chooses the live-data source once per fragment from the "id" argument. Null means a
     * Bluetooth connection, so the screen listens for SettingDataChangedEvent; otherwise a 4G
     * terminal, so it listens for NetDeviceRealDataChangedEvent. Both handlers copy the same set
     * of fields into the labels.
     */
    override fun initData() {
        super.initData()

        // sn is handed to viewModel.init before any handler is registered. Every other method
        // tells the transports apart by testing viewModel.terminalNo rather than this argument.
        val sn = arguments?.getString("id")

        viewModel.init(sn)

        //蓝牙
        if (sn == null) {

            // Bluetooth handler. Most fields arrive as display text; board counts, board
            // temperatures and the heating temperatures are converted with toString().
            receiveEvent<SettingDataChangedEvent> { event ->
                binding.socSet.text = event.realData.soc
                binding.ratedCapacity.text = event.realData.ratedCapacity
                binding.tvActualCapacity.text = event.realData.realityBatteryCapacity
                // Maps battery type codes 0–3 to names. Any other code leaves the label's previous
                // text in place, because this when has no else branch.
                when (event.realData.batteryType) {
                    0 -> binding.batteryTypeName.setText(R.string.phosphate_lithium)
                    1 -> binding.batteryTypeName.setText(R.string.ternary_lithium)
                    2 -> binding.batteryTypeName.setText(R.string.titanate_lithium)
                    3 -> binding.batteryTypeName.setText(R.string.sodium_ion)
                }
                binding.waitTime.text = event.realData.waitTime
                //逆变器厂商名称
                binding.inverterManufacturerName.text = event.realData.inverterManufacturerName
                binding.communicationName.text = event.realData.communicationName

                // 开启风扇温度
                binding.fanOpenTemperature.text = event.realData.fanOpenTemperature
                binding.fanOpenTemperature.text = event.realData.fanOpenTemperature

                // 加热接通温度
                binding.heatingOpenTemperature.text = event.realData.heatingActivationTemperature.toString()
                // 加热断开温度
                binding.heatingCloseTemperature.text = event.realData.heatingShutOffTemperature.toString()
                // 采集板1-3数量及温度
                binding.acquisitionBoardNum.text = event.realData.boardsNum.toString()
                binding.acquisitionBoardNum1.text = event.realData.boardsNumOne.toString()
                binding.acquisitionBoardNum2.text = event.realData.boardsNumTwo.toString()
                binding.acquisitionBoardNum3.text = event.realData.boardsNumThree.toString()
                binding.acquisitionBoardTem1.text = event.realData.boardsTemperatureNumOne.toString()
                binding.acquisitionBoardTem2.text = event.realData.boardsTemperatureNumTwo.toString()
                binding.acquisitionBoardTem3.text = event.realData.boardsTemperatureNumThree.toString()

                // A null protocol name shows "--". The YXT and third-protocol buttons later copy
                // this label text into actionValue.
                if (event.realData.threeAgreementName != null) {
                    binding.threeAgreementName.text = event.realData.threeAgreementName
                }else{
                    binding.threeAgreementName.text = "--"
                }
                if (event.realData.yxtAgreementName != null) {
                    binding.yxtAgreementName.text = event.realData.yxtAgreementName
                }else{
                    binding.yxtAgreementName.text = "--"
                }
            }
        } else { //4G
            // 4G handler. SOC comes from socSetValue rather than soc, and the heating temperatures
            // are assigned without toString(), so on this model they are already text.
            receiveEvent<NetDeviceRealDataChangedEvent> { event ->
                binding.socSet.text = event.realData.socSetValue
                binding.ratedCapacity.text = event.realData.ratedCapacity
                binding.tvActualCapacity.text = event.realData.realityBatteryCapacity
                when (event.realData.batteryType) {
                    0 -> binding.batteryTypeName.setText(R.string.phosphate_lithium)
                    1 -> binding.batteryTypeName.setText(R.string.ternary_lithium)
                    2 -> binding.batteryTypeName.setText(R.string.titanate_lithium)
                    3 -> binding.batteryTypeName.setText(R.string.sodium_ion)
                }
                binding.waitTime.text = event.realData.waitTime
                //逆变器厂商名称
                binding.inverterManufacturerName.text = event.realData.inverterManufacturerName
                binding.communicationName.text = event.realData.communicationName

                // 开启风扇温度
                binding.fanOpenTemperature.text = event.realData.fanOpenTemperature
                binding.fanOpenTemperature.text = event.realData.fanOpenTemperature

                // 加热接通温度
                binding.heatingOpenTemperature.text = event.realData.heatingActivationTemperature
                // 加热断开温度
                binding.heatingCloseTemperature.text = event.realData.heatingShutOffTemperature
                // 采集板1-3数量及温度
                binding.acquisitionBoardNum.text = event.realData.boardsNum.toString()
                binding.acquisitionBoardNum1.text = event.realData.boardsNumOne.toString()
                binding.acquisitionBoardNum2.text = event.realData.boardsNumTwo.toString()
                binding.acquisitionBoardNum3.text = event.realData.boardsNumThree.toString()
                binding.acquisitionBoardTem1.text = event.realData.boardsTemperatureNumOne.toString()
                binding.acquisitionBoardTem2.text = event.realData.boardsTemperatureNumTwo.toString()
                binding.acquisitionBoardTem3.text = event.realData.boardsTemperatureNumThree.toString()

                binding.threeAgreementName.text = event.realData.threeAgreementName
                binding.yxtAgreementName.text = event.realData.yxtAgreementName

            }

        }

    }

    /**
     * Wires every setting control. Numeric settings fill actionType, actionTitleId and actionValue
     * and then call actionAlert. Choice settings fill the same fields and open a PopupMenu whose
     * items pass their index to sendSelectData. The fields must be set before the dialog or menu
     * opens, because the confirm callbacks read them only afterwards.
     */
    override fun initListeners() {

        //SOC设置
        binding.socSetBtn.setOnClickListener {
            // Prefill strips "%". On confirm the number is scaled by 10, so typing 80 sends 800.
            actionType = 0x0116 //SOC设置
            actionTitleId = R.string.soc_set
            actionValue = binding.socSet.text.toString().replace("%", "")
            actionAlert()
        }

        //额定容量
        binding.ratedCapacityBtn.setOnClickListener {
            // The "AH" suffix is stripped for the prefill. On confirm the capacity is multiplied
            // by 1000 and spread across two 16-bit registers.
            actionType = 0x0109 //额定容量
            actionTitleId = R.string.rated_capacity
            actionValue = binding.ratedCapacity.text.toString().replace("AH", "")
            actionAlert()
        }

        //实际容量
        binding.btnActualCapacity.setOnClickListener {
            // Uses the same two-register encoding as rated capacity, but at address 0x010B.
            actionType = 0x010B //实际容量
            actionTitleId = R.string.actual_capacity
            actionValue = binding.tvActualCapacity.text.toString().replace("AH", "")
            actionAlert()
        }

        //电池类型
        binding.batteryTypeNameBtn.setOnClickListener {
            // The four menu items map to codes 0–3, the same codes initData decodes into battery
            // type names.
            actionType = 0x0113 //电池类型
            actionTitleId = R.string.yc_battery_type
            actionValue = binding.batteryTypeName.text.toString()
            PopupMenu(requireActivity(), it, Gravity.CENTER).apply {
                // Inflate a menu resource.
                menuInflater.inflate(R.menu.menu_battery_type, menu)
                // Set a listener for handling menu item clicks.
                setOnMenuItemClickListener { menuItem: MenuItem ->
                    when (menuItem.itemId) {
                        R.id.phosphate_lithium -> {
                            sendSelectData(0)
                            true
                        }

                        R.id.ternary_lithium -> {
                            sendSelectData(1)
                            true
                        }

                        R.id.titanate_lithium -> {
                            sendSelectData(2)
                            true
                        }

                        R.id.sodium_ion -> {
                            sendSelectData(3)
                            true
                        }

                        else -> false
                    }
                }
                show()
            }
        }

        //静止等待时间
        binding.waitTimeBtn.setOnClickListener {
            // Both "s" and "S" are stripped, so "30s" or "30S" prefills "30". On confirm the value
            // is scaled by 0.1, so 30 is sent as 3.
            actionType = 0x0115 //静止等待时间
            actionTitleId = R.string.wait_time
            actionValue = binding.waitTime.text.toString().replace("s", "").replace("S", "")
            actionAlert()
        }
        // Writes the fixed value 65535 to the wait-time register directly, with no dialog.
        // actionType is set so that later callbacks see 0x0115.
        binding.waitTime1Btn.setOnClickListener {
            actionType = 0x0115 //静止等待时间
            // 4G path: the register is written by name, and verification is started from the
            // callback passed to iotWriteRegisters, with the text "65535" as its target.
            if (viewModel.terminalNo != null) {
                (viewModel as CommonViewModel).iotWriteRegisters(
                    listOf(
                        "hibernate_wait_time", "65535"
                    )
                ) {
                    startSettingVerification(ParameterAddressMapping.getParameterName("0x115"), "65535")
                }
            }else{
                val data = mutableListOf("81", "06")
                // Frame layout is 81 06, then a 2-byte address, then a 2-byte value. Here the
                // address is "0115" and 65535 gives the value "ffff", as on 4G.
                val dataAddress = String.format("%04x", actionType)
                val dataValue = String.format("%04x", 65535)
                data.addAll(StringUtils.splitStringEveryTwo("$dataAddress$dataValue"))
                sendEvent(SendDataChangedEvent(data))
                // Verification is armed right after the frame is posted, so the timeout covers the
                // Bluetooth round trip. publishRegisterData is set next, so a confirmation
                // publishes "65535".
                startSettingVerification(ParameterAddressMapping.getParameterName("0x115"), "65535")
                //蓝牙下mqtt
                publishRegisterData = "65535"
            }
        }

        //逆变器厂商
        binding.inverterManufacturerNameBtn.setOnClickListener {
            // On Bluetooth, SettingShowAlertEvent is sent before the menu opens, and the dismiss
            // listener sends SettingHideAlertEvent. The 4G path sends neither event.
            if (viewModel.terminalNo == null) {//4G不用
                sendEvent(SettingShowAlertEvent())
            }
            actionType = 0x012C //逆变器厂商
            actionTitleId = R.string.inverter_manufacturer
            actionValue = binding.inverterManufacturerName.text.toString()
            // Item ids menu_0 to menu_22 map one-to-one to indices 0–22. sendSelectData treats
            // index 22 specially.
            PopupMenu(requireActivity(), it, Gravity.CENTER).apply {
                menuInflater.inflate(R.menu.menu_inverter_manufacturer, menu)
                setOnMenuItemClickListener { menuItem: MenuItem ->
                    when (menuItem.itemId) {
                        R.id.menu_0 -> {
                            sendSelectData(0)
                            true
                        }

                        R.id.menu_1 -> {
                            sendSelectData(1)
                            true
                        }

                        R.id.menu_2 -> {
                            sendSelectData(2)
                            true
                        }

                        R.id.menu_3 -> {
                            sendSelectData(3)
                            true
                        }

                        R.id.menu_4 -> {
                            sendSelectData(4)
                            true
                        }

                        R.id.menu_5 -> {
                            sendSelectData(5)
                            true
                        }

                        R.id.menu_6 -> {
                            sendSelectData(6)
                            true
                        }

                        R.id.menu_7 -> {
                            sendSelectData(7)
                            true
                        }

                        R.id.menu_8 -> {
                            sendSelectData(8)
                            true
                        }

                        R.id.menu_9 -> {
                            sendSelectData(9)
                            true
                        }

                        R.id.menu_10 -> {
                            sendSelectData(10)
                            true
                        }

                        R.id.menu_11 -> {
                            sendSelectData(11)
                            true
                        }

                        R.id.menu_12 -> {
                            sendSelectData(12)
                            true
                        }

                        R.id.menu_13 -> {
                            sendSelectData(13)
                            true
                        }

                        R.id.menu_14 -> {
                            sendSelectData(14)
                            true
                        }

                        R.id.menu_15 -> {
                            sendSelectData(15)
                            true
                        }

                        R.id.menu_16 -> {
                            sendSelectData(16)
                            true
                        }

                        R.id.menu_17 -> {
                            sendSelectData(17)
                            true
                        }

                        R.id.menu_18 -> {
                            sendSelectData(18)
                            true
                        }

                        R.id.menu_19 -> {
                            sendSelectData(19)
                            true
                        }

                        R.id.menu_20 -> {
                            sendSelectData(20)
                            true
                        }

                        R.id.menu_21 -> {
                            sendSelectData(21)
                            true
                        }

                        R.id.menu_22 -> {
                            sendSelectData(22)
                            true
                        }

                        else -> false
                    }
                }
                //关闭弹窗
                setOnDismissListener {
                    // A PopupMenu's dismiss listener runs both after an item click and after an
                    // outside tap, so the hide event always follows the show event sent above.
                    if (viewModel.terminalNo == null) {//4G不用
                        sendEvent(SettingHideAlertEvent())
                    }
                }
                show()
            }
        }

        //通信
        binding.communicationNameBtn.setOnClickListener {
            // Two choices: RS485 sends index 0 and CAN sends index 1. The alert events are paired
            // around the menu the same way as for the inverter manufacturer.
            if (viewModel.terminalNo == null) {//4G不用
                sendEvent(SettingShowAlertEvent())
            }
            actionType = 0x012B //通信
            actionTitleId = R.string.communication
            actionValue = binding.communicationName.text.toString()
            PopupMenu(requireActivity(), it, Gravity.CENTER).apply {
                // Inflate a menu resource.
                menuInflater.inflate(R.menu.menu_communication, menu)
                // Set a listener for handling menu item clicks.
                setOnMenuItemClickListener { menuItem: MenuItem ->
                    when (menuItem.itemId) {
                        R.id.menu_rs485 -> {
                            sendSelectData(0)
                            true
                        }

                        R.id.menu_can -> {
                            sendSelectData(1)
                            true
                        }

                        else -> false
                    }
                }
                //关闭弹窗
                setOnDismissListener {
                    if (viewModel.terminalNo == null) {//4G不用
                        sendEvent(SettingHideAlertEvent())
                    }
                }
                show()
            }
        }

        //开启风扇温度
        binding.fanOpenTemperatureBtn.setOnClickListener {
            // "°C" is stripped for the prefill. On confirm an offset of 40 is added before
            // sending, so 35 °C goes out as 75.
            actionType = 0x01F5 //风扇温度
            actionTitleId = R.string.fan_open_temperature
            actionValue = binding.fanOpenTemperature.text.toString().replace("°C", "")
            actionAlert()
        }

        //加热接通温度
        binding.heatingOpenTemperatureBtn.setOnClickListener {
            // Uses the same offset-40 encoding as the fan temperature: 5 °C is sent as 45 and −10
            // °C as 30.
            actionType = 0x0111 //加热温度接通
            actionTitleId = R.string.heating_open_temperature
            actionValue = binding.heatingOpenTemperature.text.toString().replace("°C", "")
            actionAlert()
        }

        //加热断开温度
        binding.heatingCloseTemperatureBtn.setOnClickListener {
            // Register 0x0112, encoded exactly like 0x0111. Each heating register is written on
            // its own.
            actionType = 0x0112 //加热温度断开
            actionTitleId = R.string.heating_close_temperature
            actionValue = binding.heatingCloseTemperature.text.toString().replace("°C", "")
            actionAlert()
        }

        //采集板数量
        binding.acquisitionBoardNumBtn.setOnClickListener {
            // Board counts and board temperatures (0x0102–0x0108) are sent unscaled and without an
            // offset, so typing 3 sends 3. Their labels carry no unit, so the text is used as the
            // prefill unchanged.
            actionType = 0x0102 //采集板数量
            actionTitleId = R.string.acquisition_board_num
            actionValue = binding.acquisitionBoardNum.text.toString()
            actionAlert()
        }

        //采集板1数量
        binding.acquisitionBoardNum1Btn.setOnClickListener {
            actionType = 0x0103 //采集板1数量
            actionTitleId = R.string.acquisition_board_num_1
            actionValue = binding.acquisitionBoardNum1.text.toString()
            actionAlert()
        }

        //采集板2数量
        binding.acquisitionBoardNum2Btn.setOnClickListener {
            actionType = 0x0104 //采集板2数量
            actionTitleId = R.string.acquisition_board_num_2
            actionValue = binding.acquisitionBoardNum2.text.toString()
            actionAlert()
        }

        //采集板3数量
        binding.acquisitionBoardNum3Btn.setOnClickListener {
            actionType = 0x0105 //采集板3数量
            actionTitleId = R.string.acquisition_board_num_3
            actionValue = binding.acquisitionBoardNum3.text.toString()
            actionAlert()
        }

        //采集板1温度
        binding.acquisitionBoardTem1Btn.setOnClickListener {
            // Unlike the fan and heating temperatures, board temperatures get no offset of 40.
            actionType = 0x0106 //采集板1温度
            actionTitleId = R.string.acquisition_board_tem_1
            actionValue = binding.acquisitionBoardTem1.text.toString()
            actionAlert()
        }

        //采集板2温度
        binding.acquisitionBoardTem2Btn.setOnClickListener {
            actionType = 0x0107 //采集板2温度
            actionTitleId = R.string.acquisition_board_tem_2
            actionValue = binding.acquisitionBoardTem2.text.toString()
            actionAlert()
        }

        //采集板3温度
        binding.acquisitionBoardTem3Btn.setOnClickListener {
            actionType = 0x0108 //采集板3温度
            actionTitleId = R.string.acquisition_board_tem_3
            actionValue = binding.acquisitionBoardTem3.text.toString()
            actionAlert()
        }

        //YXT协议
        binding.yxtAgreementNameBtn.setOnClickListener {
            // Both branches build the same menu resource. The Bluetooth branch also sends the show
            // and hide alert events, and it handles all seven item ids.
            if (viewModel.terminalNo == null) {//4G不用
                sendEvent(SettingShowAlertEvent())
                actionType = 0x0220 //YXT协议
                actionTitleId = R.string.yxt_agreement
                actionValue = binding.yxtAgreementName.text.toString()
                // The seven items map to indices 0–6, in the same order that sendSelectData uses
                // to pick names for the log.
                PopupMenu(requireActivity(), it, Gravity.CENTER).apply {
                    menuInflater.inflate(R.menu.menu_yxt_agreement, menu)
                    setOnMenuItemClickListener { menuItem: MenuItem ->
                        when (menuItem.itemId) {
                            R.id.yxt_none -> {
                                sendSelectData(0)
                                true
                            }

                            R.id.yxt_jh -> {
                                sendSelectData(1)
                                true
                            }

                            R.id.yxt_xn -> {
                                sendSelectData(2)
                                true
                            }

                            R.id.yxt_jp -> {
                                sendSelectData(3)
                                true
                            }

                            R.id.yxt_xh -> {
                                sendSelectData(4)
                                true
                            }

                            R.id.yxt_jh_2 -> {
                                sendSelectData(5)
                                true
                            }

                            R.id.yxt_tl -> {
                                sendSelectData(6)
                                true
                            }

                            else -> false
                        }
                    }
                    //关闭弹窗
                    setOnDismissListener {
                        sendEvent(SettingHideAlertEvent())
                    }
                    show()
                }
            }else{
                // 4G branch: same fields and menu, but no alert events and no dismiss listener.
                actionType = 0x0220 //YXT协议
                actionTitleId = R.string.yxt_agreement
                actionValue = binding.yxtAgreementName.text.toString()
                PopupMenu(requireActivity(), it, Gravity.CENTER).apply {
                    menuInflater.inflate(R.menu.menu_yxt_agreement, menu)
                    // Only the first five item ids are handled here. Any other id falls to else,
                    // returns false and writes nothing.
                    setOnMenuItemClickListener { menuItem: MenuItem ->
                        when (menuItem.itemId) {
                            R.id.yxt_none -> {
                                sendSelectData(0)
                                true
                            }

                            R.id.yxt_jh -> {
                                sendSelectData(1)
                                true
                            }

                            R.id.yxt_xn -> {
                                sendSelectData(2)
                                true
                            }

                            R.id.yxt_jp -> {
                                sendSelectData(3)
                                true
                            }

                            R.id.yxt_xh -> {
                                sendSelectData(4)
                                true
                            }

                            else -> false
                        }
                    }
                    show()
                }
            }

        }

        //3协议
        binding.threeAgreementNameBtn.setOnClickListener {
            // The three items map to indices 0–2. As with YXT, only the Bluetooth branch wraps the
            // menu in alert events.
            if (viewModel.terminalNo == null) {//4G不用
                sendEvent(SettingShowAlertEvent())
                actionType = 0x0226 //3协议
                actionTitleId = R.string.three_agreement
                actionValue = binding.threeAgreementName.text.toString()
                PopupMenu(requireActivity(), it, Gravity.CENTER).apply {
                    // Inflate a menu resource.
                    menuInflater.inflate(R.menu.menu_three_agreement, menu)
                    // Set a listener for handling menu item clicks.
                    setOnMenuItemClickListener { menuItem: MenuItem ->
                        when (menuItem.itemId) {
                            R.id.three_0 -> {
                                sendSelectData(0)
                                true
                            }

                            R.id.three_1 -> {
                                sendSelectData(1)
                                true
                            }

                            R.id.three_2 -> {
                                sendSelectData(2)
                                true
                            }

                            else -> false
                        }
                    }
                    //关闭弹窗
                    setOnDismissListener {
                        sendEvent(SettingHideAlertEvent())
                    }
                    show()
                }
            }else{
                // 4G branch for the third protocol: identical item mapping, without the alert
                // events.
                actionType = 0x0226 //3协议
                actionTitleId = R.string.three_agreement
                actionValue = binding.threeAgreementName.text.toString()
                PopupMenu(requireActivity(), it, Gravity.CENTER).apply {
                    // Inflate a menu resource.
                    menuInflater.inflate(R.menu.menu_three_agreement, menu)
                    // Set a listener for handling menu item clicks.
                    setOnMenuItemClickListener { menuItem: MenuItem ->
                        when (menuItem.itemId) {
                            R.id.three_0 -> {
                                sendSelectData(0)
                                true
                            }

                            R.id.three_1 -> {
                                sendSelectData(1)
                                true
                            }

                            R.id.three_2 -> {
                                sendSelectData(2)
                                true
                            }

                            else -> false
                        }
                    }
                    show()
                }
            }

        }
    }

    //选择框数据
    private fun sendSelectData(value: Int) {
        // Writes a popup-menu choice for the register in actionType. On Bluetooth it builds a
        // six-piece frame whose last piece is the index in two hex digits, so the index must stay
        // within 0–255, and it sets inputText to a readable name. On 4G it writes the named
        // register and starts verification from the iotWriteRegisters callback. An actionType
        // outside the five handled values sends nothing.
        if (viewModel.terminalNo == null) {//4G不用
            when (actionType) {
                0x0113 -> { //电池类型
                    // For index 2 this frame is 81 06 01 13 00 02: register 0x0113 split into two
                    // pieces, then 00 and the index padded to two hex digits.
                    val data = listOf("81", "06", "01", "13", "00", String.format("%02x", value))
                    sendEvent(SendDataChangedEvent(data))
                    startSettingVerification(ParameterAddressMapping.getParameterName("0x113"), value)
                    publishRegisterData = value.toString()
                    // Names here feed only the operation log. An unexpected index falls back to
                    // the first battery type name.
                    inputText = when (value) {
                        0 -> getString(R.string.phosphate_lithium)

                        1 -> getString(R.string.ternary_lithium)

                        2 -> getString(R.string.titanate_lithium)

                        3 -> getString(R.string.sodium_ion)

                        else -> getString(R.string.phosphate_lithium)
                    }
                    //BDU模块 连接 LV模块 则需要有一键设定及联动逻辑  单一电池类型联动
                    if (DLBleDeviceRealDataModel.getInstance().hardwareVersion != null) {
                        // Linkage runs only once the Bluetooth model reports a hardwareVersion and
                        // BoardUtil.snToBoardType maps the serial to board type 2 or 3.
                        if (BoardUtil.snToBoardType(DLBleDeviceRealDataModel.getInstance().sn) == 2 ||
                            BoardUtil.snToBoardType(DLBleDeviceRealDataModel.getInstance().sn) == 3
                        ) {
                            // The 500 ms delay posts the threshold frames after the battery-type
                            // frame sent above.
                            binding.root.postDelayed({
                                ddLinkage(value)
                            }, 500)
                        }
                    }

                }

                //逆变器厂商名称
                0x012C -> {
                    // Index 22, the last menu item, is sent as 255 (hex ff) rather than 22 and is
                    // logged as "Self-Identification".
                    if (value == 22) {
                        val data = listOf("81", "06", "01", "2C", "00", String.format("%02x", 255))
                        sendEvent(SendDataChangedEvent(data))
                        startSettingVerification(ParameterAddressMapping.getParameterName("0x12C"), value)
                        publishRegisterData = value.toString()
                        inputText = "Self-Identification"
                    } else {
                        val data = listOf("81", "06", "01", "2C", "00", String.format("%02x", value))
                        sendEvent(SendDataChangedEvent(data))
                        startSettingVerification(ParameterAddressMapping.getParameterName("0x12C"), value)
                        publishRegisterData = value.toString()
                        // Names here feed only the operation log. An index with no entry logs the
                        // R.string.invalid text.
                        val inverterManufacturerName = when (value) {
                            0 -> "NONE"
                            1 -> "PYLON"
                            2 -> "GROWAT"
                            3 -> "SOFAR"
                            4 -> "VOLTRONICPOWER"
                            5 -> "GOODWE"
                            6 -> "SRNE"
                            7 -> "MUST"
                            8 -> "VICTRONENERGY"
                            9 -> "SMA"
                            10 -> "DEYE"
                            11 -> "AISWEI"
                            12 -> "SACOLAR"
                            13 -> "SOLARK"
                            14 -> "XMT"
                            15 -> "SOLIS"
                            16 -> "LUXPOWERTEK"
                            17 -> "STUDER"
                            18 -> "SOROTEC"
                            19 -> "Sunsynk"
                            20 -> "MEGAREVO"
                            21 -> "Techfine"
                            0xFFFF -> "Self-Identification"
                            else -> {
                                getString(R.string.invalid)
                            }
                        }

                        inputText = inverterManufacturerName
                    }
                }

                0x012B -> { //通信
                    // Index 0 or 1 becomes the last piece; for example, CAN gives 81 06 01 2B 00
                    // 01.
                    val data = listOf("81", "06", "01", "2B", "00", String.format("%02x", value))
                    sendEvent(SendDataChangedEvent(data))
                    startSettingVerification(ParameterAddressMapping.getParameterName("0x12B"), value)
                    publishRegisterData = value.toString()
                    inputText = when (value) {
                        0 -> "RS485"

                        1 -> "CAN"

                        else -> "RS485"
                    }
                }
                //YXT协议
                0x0220 -> {
                    // Register 0x0220 gives the pieces 02 and 20. An index outside 0–6 is still
                    // sent, but it is logged as "--".
                    val data = listOf("81", "06", "02", "20", "00", String.format("%02x", value))
                    sendEvent(SendDataChangedEvent(data))
                    startSettingVerification(ParameterAddressMapping.getParameterName("0x220"), value)
                    publishRegisterData = value.toString()
                    inputText = when (value) {
                        0 -> getString(R.string.yxt_none)
                        1 -> getString(R.string.yxt_jh)
                        2 -> getString(R.string.yxt_xn)
                        3 -> getString(R.string.yxt_jp)
                        4 -> getString(R.string.yxt_xh)
                        5 -> getString(R.string.yxt_jh_2)
                        6 -> getString(R.string.yxt_tl)
                        else -> "--"
                    }
                }
                //3协议
                0x0226 -> {
                    // Register 0x0226 gives the pieces 02 and 26. An index beyond 2 is still sent,
                    // but it is logged as "--".
                    val data = listOf("81", "06", "02", "26", "00", String.format("%02x", value))
                    sendEvent(SendDataChangedEvent(data))
                    startSettingVerification(ParameterAddressMapping.getParameterName("0x226"), value)
                    publishRegisterData = value.toString()
                    inputText = when (value) {
                        0 -> getString(R.string.three_none)
                        1 -> getString(R.string.three_xy_1)
                        2 -> getString(R.string.three_xy_2)
                        else -> "--"
                    }
                }
            }
        } else {
            //如果是4G设备
            val realDataModel = DLNetDeviceRealDataModel.getInstance().realDataModel!!
            // Requires the 4G realDataModel to be loaded, because it is force-unwrapped above
            // before any branch runs.
            when (actionType) {
                // The battery type is written by name and verification starts from the callback.
                // The linkage check reads the serial from realDataModel and, unlike the Bluetooth
                // path, does not look at hardwareVersion.
                0x0113 -> { //电池类型
                    (viewModel as CommonViewModel).iotWriteRegisters(
                        listOf(
                            "battery_type", value.toString()
                        )
                    ) {
                        // The target is the menu index; onDataChanged compares it numerically with
                        // the value the 4G model reports under this parameter name.
                        startSettingVerification(ParameterAddressMapping.getParameterName("0x113"), value)
                    }

                    //BDU模块 连接 LV模块 则需要有一键设定及联动逻辑  单一电池类型联动
                    if (BoardUtil.snToBoardType(realDataModel.sn) == 2 ||
                        BoardUtil.snToBoardType(realDataModel.sn) == 3
                    ) {
                        // The same 500 ms delay as on Bluetooth, so the threshold writes are
                        // issued after the battery-type write.
                        binding.root.postDelayed({
                            iotDDLinkage(value)
                        }, 500)
                    }
                }

                //逆变器厂商名称
                0x012C -> {
                    // Index 22 writes the text "255", matching the ff byte the Bluetooth path
                    // sends.
                    if (value == 22) {
                        (viewModel as CommonViewModel).iotWriteRegisters(
                            listOf(
                                "inverter_manufacturer", "255"
                            )
                        ) {
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x12C"), value)
                        }
                    } else {
                        (viewModel as CommonViewModel).iotWriteRegisters(
                            listOf(
                                "inverter_manufacturer", value.toString()
                            )
                        ) {
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x12C"), value)
                        }
                    }
                }

                // Register names in this method are literal strings, whereas the dialog path looks
                // most names up through ParameterAddressMapping.
                0x012B -> { //通信
                    (viewModel as CommonViewModel).iotWriteRegisters(
                        listOf(
                            "communication_method", value.toString()
                        )
                    ) {
                        startSettingVerification(ParameterAddressMapping.getParameterName("0x12B"), value)
                    }
                }
                //YXT协议
                0x0220 -> {
                    (viewModel as CommonViewModel).iotWriteRegisters(
                        listOf(
                            "ISDN_protocol", value.toString()
                        )
                    ) {
                        startSettingVerification(ParameterAddressMapping.getParameterName("0x220"), value)
                    }
                }
                //3协议
                0x0226 -> {
                    (viewModel as CommonViewModel).iotWriteRegisters(
                        listOf(
                            "third_party_protocol", value.toString()
                        )
                    ) {
                        startSettingVerification(ParameterAddressMapping.getParameterName("0x226"), value)
                    }
                }
            }
        }

    }

    private fun actionAlert() {
        sendEvent(SettingShowAlertEvent())
        val dialog =
            SuperDialog.newInstance(requireActivity().supportFragmentManager, actionValue)
        dialog.setTitleRes(actionTitleId).titleInputConfirmStyle()
            .setOnCancelClickListener({
                sendEvent(SettingHideAlertEvent())
            }, 0)
            .setOnClickListener {
                // Hide is sent first, before any validation, so the alert state clears even when
                // the input is rejected below.
                sendEvent(SettingHideAlertEvent())
                try {
                    // An empty field shows the setting's title as a toast and returns without
                    // writing or arming a timeout.
                    if (dialog.inputViewText.isEmpty()) {
                        actionTitleId.shortToast()
                        return@setOnClickListener
                    }
                    // inputText keeps the raw typed text, for example "55.5", for the log and as
                    // the 4G verification target.
                    inputText = dialog.inputViewText
                    // Parsing here is what sends any non-numeric input straight to the catch
                    // block.
                    val num = dialog.inputViewText.toDouble()

                    // 4G: each setting is scaled with getOriginToValue and written by register
                    // name, and verification starts from the iotWriteRegisters callback. Names
                    // come from ParameterAddressMapping, except rated_capacity and its follow-up
                    // actual_capacity write, which use literal names.
                    if (viewModel.terminalNo != null) {//如果是4G设备
                        when (actionType) {
                            //SOC设置
                            0x0116 -> {
                                // Values above 100 are rejected before scaling; 55.5 passes.
                                if (dialog.inputViewText.toDouble() > 100) {
                                    R.string.soc_input_range_tips.shortToast()
                                    return@setOnClickListener
                                }
                                // Scale 10 turns 55.5 into 555, the integer that is written.
                                val value = getOriginToValue(num, 10.0, 0)
                                (viewModel as CommonViewModel).iotWriteRegisters(
                                    listOf(
                                        ParameterAddressMapping.getParameterName("0x116").toString(), value.toString()
                                    )
                                ) {
                                    // The 4G target is the typed text (55.5), not the scaled 555,
                                    // so the match depends on how the 4G model reports this
                                    // parameter.
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x116"), inputText, 1)
                                }
                            }

                            //额定容量
                            0x0109 -> {
                                // The typed text is kept locally so the verification callback uses
                                // this entry's text.
                                val ratedCapacityText = dialog.inputViewText
                                val value = getOriginToValue(num, 1000.0, 0)

                                // For 100 AH the value is 100000. High = 100000 / 65536 = 1 and
                                // low = 100000 − 65536 = 34464: the value split into two 16-bit
                                // words, high word first.
                                val ratedCapacityDataHigh = value / 65536
                                val ratedCapacityDataLow = value - ratedCapacityDataHigh * 65536
                                (viewModel as CommonViewModel).iotWriteRegisters(
                                    listOf(
                                        "rated_capacity",
                                        ratedCapacityDataHigh.toString(),
                                        ratedCapacityDataLow.toString()
                                    )
                                ) {
                                    // After this write, the same two words are also written to
                                    // actual_capacity 500 ms later, without a verification of
                                    // their own.
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x109"), ratedCapacityText, 1)
                                }

                                //实际容量同步写入与额定容量相同的值
                                binding.root.postDelayed({
                                    (viewModel as CommonViewModel).iotWriteRegisters(
                                        listOf(
                                            "actual_capacity",
                                            ratedCapacityDataHigh.toString(),
                                            ratedCapacityDataLow.toString()
                                        )
                                    )
                                }, 500)
                            }

                            //0x010B 实际容量
                            0x010B -> {
                                // Uses the same two-word split as rated capacity: 50.5 AH gives
                                // 50500, which fits in the low word with a high word of 0.
                                val value = getOriginToValue(num, 1000.0, 0)
                                val actualDataHigh = value / 65536
                                val actualDataLow = value - actualDataHigh * 65536
                                (viewModel as CommonViewModel).iotWriteRegisters(
                                    listOf(
                                        ParameterAddressMapping.getParameterName("0x10B").toString(),
                                        actualDataHigh.toString(),
                                        actualDataLow.toString()

                                    )
                                ) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x10B"), inputText, 1)
                                }
                            }

                            //静止等待时间
                            0x0115 -> {
                                // Scale 0.1 converts seconds to the register unit: 35 s gives 3.5,
                                // which is truncated to 3.
                                val value = getOriginToValue(num, 0.1, 0)
                                (viewModel as CommonViewModel).iotWriteRegisters(
                                    listOf(
                                        ParameterAddressMapping.getParameterName("0x115").toString(), value.toString()
                                    )
                                ) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x115"), inputText, 1)
                                }
                            }

                            //0x0102 采集板数量
                            0x0102 -> {
                                // Scale 1 and offset 0 only truncate the input: 3.9 becomes 3. The
                                // same holds for the other board counts and temperatures below.
                                val value = getOriginToValue(num, 1.0, 0)
                                (viewModel as CommonViewModel).iotWriteRegisters(
                                    listOf(
                                        ParameterAddressMapping.getParameterName("0x102").toString(), value.toString()
                                    )
                                ) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x102"), inputText)
                                }
                            }

                            // 0x0103 采集板1数量
                            0x0103 -> {
                                val value = getOriginToValue(num, 1.0, 0)
                                (viewModel as CommonViewModel).iotWriteRegisters(
                                    listOf(
                                        ParameterAddressMapping.getParameterName("0x103").toString(), value.toString()
                                    )
                                ) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x103"), inputText)
                                }
                            }

                            // 0x0104 采集板2数量
                            0x0104 -> {
                                val value = getOriginToValue(num, 1.0, 0)
                                (viewModel as CommonViewModel).iotWriteRegisters(
                                    listOf(
                                        ParameterAddressMapping.getParameterName("0x104").toString(), value.toString()
                                    )
                                ) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x104"), inputText)
                                }
                            }

                            // 0x0105 采集板3数量
                            0x0105 -> {
                                val value = getOriginToValue(num, 1.0, 0)
                                (viewModel as CommonViewModel).iotWriteRegisters(
                                    listOf(
                                        ParameterAddressMapping.getParameterName("0x105").toString(), value.toString()
                                    )
                                ) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x105"), inputText)
                                }
                            }

                            // 0x0106 采集板1温度
                            0x0106 -> {
                                val value = getOriginToValue(num, 1.0, 0)
                                (viewModel as CommonViewModel).iotWriteRegisters(
                                    listOf(
                                        ParameterAddressMapping.getParameterName("0x106").toString(), value.toString()
                                    )
                                ) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x106"), inputText)
                                }
                            }

                            // 0x0107 采集板2温度
                            0x0107 -> {
                                val value = getOriginToValue(num, 1.0, 0)
                                (viewModel as CommonViewModel).iotWriteRegisters(
                                    listOf(
                                        ParameterAddressMapping.getParameterName("0x107").toString(), value.toString()
                                    )
                                ) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x107"), inputText)
                                }
                            }

                            // 0x0108 采集板3温度
                            0x0108 -> {
                                val value = getOriginToValue(num, 1.0, 0)
                                (viewModel as CommonViewModel).iotWriteRegisters(
                                    listOf(
                                        ParameterAddressMapping.getParameterName("0x108").toString(), value.toString()
                                    )
                                ) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x108"), inputText)
                                }
                            }

                            //0x0111 加热温度接通				111
                            0x0111 -> {
                                // Offset 40: −20 °C becomes 20 and 0 °C becomes 40, so inputs down
                                // to −40 stay non-negative.
                                val value = getOriginToValue(num, 1.0, 40)
                                (viewModel as CommonViewModel).iotWriteRegisters(
                                    listOf(
                                        ParameterAddressMapping.getParameterName("0x111").toString(), value.toString()
                                    )
                                ) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x111"), inputText, 3)
                                }
                            }

                            //0x0112 加热温度断开				112
                            0x0112 -> {
                                val value = getOriginToValue(num, 1.0, 40)
                                (viewModel as CommonViewModel).iotWriteRegisters(
                                    listOf(
                                        ParameterAddressMapping.getParameterName("0x112").toString(), value.toString()
                                    )
                                ) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x112"), inputText, 3)
                                }
                            }

                            //0x01F5 开启风扇温度				1F5
                            0x01F5 -> {
                                // The fan temperature uses the same offset-40 encoding as the two
                                // heating registers above.
                                val value = getOriginToValue(num, 1.0, 40)
                                (viewModel as CommonViewModel).iotWriteRegisters(
                                    listOf(
                                        ParameterAddressMapping.getParameterName("0x1F5").toString(), value.toString()
                                    )
                                ) {
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x1F5"), inputText, 3)
                                }
                            }
                        }
                    } else {
                        // Bluetooth: each setting becomes a frame. Single-register settings extend
                        // the shared data prefix with the address and the value, four hex digits
                        // each.
                        inputText = dialog.inputViewText
                        // Shared prefix for single-register frames. The two capacity branches
                        // declare their own local data instead, which shadows this one.
                        val data = mutableListOf("81", "06")
                        when (actionType) {
                            //SOC设置
                            0x0116 -> {
                                if (dialog.inputViewText.toDouble() > 100) {
                                    R.string.soc_input_range_tips.shortToast()
                                    return@setOnClickListener
                                }
                                // For 55.5 the value is 555, which formats as "022b".
                                val value = getOriginToValue(num, 10.0, 0)
                                val ratedCapacityDataHigh =
                                    String.format("%04x", value)
                                val dataAddress = String.format("%04x", actionType)
                                // The hex string before splitting is "0116022b". The verification
                                // target is the scaled 555, whereas the 4G path uses the typed
                                // text.
                                data.addAll(StringUtils.splitStringEveryTwo("$dataAddress$ratedCapacityDataHigh"))
                                sendEvent(SendDataChangedEvent(data))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x116"), value, 1)
                                publishRegisterData = value.toString()
                            }

                            //额定容量
                            0x0109 -> {
                                // Uses the multi-register form: prefix 81 10, address 01 09, count
                                // 00 02, then the value as eight hex digits. 100 AH gives 100000,
                                // or "000186a0", which covers both registers in one frame. No
                                // follow-up write to actual capacity is made here.
                                val data = mutableListOf("81", "10", "01", "09", "00", "02")
                                val value = getOriginToValue(num, 1000.0, 0)
                                val dataAddress = String.format("%08x", value)
                                data.addAll(StringUtils.splitStringEveryTwo(dataAddress))

                                sendEvent(SendDataChangedEvent(data))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x109"), value, 1)
                                publishRegisterData = value.toString()
                            }

                            0x010B -> {
                                // Same two-register frame layout at address 01 0b, with the same
                                // ×1000 scaling.
                                val data = mutableListOf("81", "10", "01", "0b", "00", "02")
                                val value = getOriginToValue(num, 1000.0, 0)
                                val dataAddress = String.format("%08x", value)
                                data.addAll(StringUtils.splitStringEveryTwo(dataAddress))
                                sendEvent(SendDataChangedEvent(data))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x10B"), value, 1)
                                publishRegisterData = value.toString()
                            }

                            //静止等待时间
                            0x0115 -> {
                                // For 30 s the value is 3 and the hex string is "01150003".
                                val value = getOriginToValue(num, 0.1, 0)
                                val formattedAddress = String.format("%04x", actionType)
                                val formattedValue = String.format("%04x", value)
                                data.addAll(StringUtils.splitStringEveryTwo("$formattedAddress$formattedValue"))
                                sendEvent(SendDataChangedEvent(data))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x115"), value, 1)
                                publishRegisterData = value.toString()
                            }

                            //0x0102 采集板数量
                            0x0102 -> {
                                // Address and value each fill four hex digits. A value above 65535
                                // formats with more digits and lengthens the frame, so each entry
                                // is expected to fit in one register.
                                val value = getOriginToValue(num, 1.0, 0)
                                val formattedAddress = String.format("%04x", actionType)
                                val formattedValue = String.format("%04x", value)
                                data.addAll(StringUtils.splitStringEveryTwo("$formattedAddress$formattedValue"))
                                sendEvent(SendDataChangedEvent(data))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x102"), value)
                                publishRegisterData = value.toString()
                            }

                            // 0x0103 采集板1数量
                            0x0103 -> {
                                val value = getOriginToValue(num, 1.0, 0)
                                val formattedAddress = String.format("%04x", actionType)
                                val formattedValue = String.format("%04x", value)
                                data.addAll(StringUtils.splitStringEveryTwo("$formattedAddress$formattedValue"))
                                sendEvent(SendDataChangedEvent(data))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x103"), value)
                                publishRegisterData = value.toString()
                            }

                            // 0x0104 采集板2数量
                            0x0104 -> {
                                val value = getOriginToValue(num, 1.0, 0)
                                val formattedAddress = String.format("%04x", actionType)
                                val formattedValue = String.format("%04x", value)
                                data.addAll(StringUtils.splitStringEveryTwo("$formattedAddress$formattedValue"))
                                sendEvent(SendDataChangedEvent(data))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x104"), value)
                                publishRegisterData = value.toString()
                            }

                            // 0x0105 采集板3数量
                            0x0105 -> {
                                val value = getOriginToValue(num, 1.0, 0)
                                val formattedAddress = String.format("%04x", actionType)
                                val formattedValue = String.format("%04x", value)
                                data.addAll(StringUtils.splitStringEveryTwo("$formattedAddress$formattedValue"))
                                sendEvent(SendDataChangedEvent(data))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x105"), value)
                                publishRegisterData = value.toString()
                            }

                            // 0x0106 采集板1温度
                            0x0106 -> {
                                // For a board 1 temperature of 25 the hex string is "01060019". No
                                // offset is applied, and a negative entry formats as eight hex
                                // digits of two's complement.
                                val value = getOriginToValue(num, 1.0, 0)
                                val formattedAddress = String.format("%04x", actionType)
                                val formattedValue = String.format("%04x", value)
                                data.addAll(StringUtils.splitStringEveryTwo("$formattedAddress$formattedValue"))
                                sendEvent(SendDataChangedEvent(data))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x106"), value)
                                publishRegisterData = value.toString()
                            }

                            // 0x0107 采集板2温度
                            0x0107 -> {
                                val value = getOriginToValue(num, 1.0, 0)
                                val formattedAddress = String.format("%04x", actionType)
                                val formattedValue = String.format("%04x", value)

                                data.addAll(StringUtils.splitStringEveryTwo("$formattedAddress$formattedValue"))
                                sendEvent(SendDataChangedEvent(data))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x107"), value)
                                publishRegisterData = value.toString()
                            }

                            // 0x0108 采集板3温度
                            0x0108 -> {
                                val value = getOriginToValue(num, 1.0, 0)
                                val formattedAddress = String.format("%04x", actionType)
                                val formattedValue = String.format("%04x", value)
                                data.addAll(StringUtils.splitStringEveryTwo("$formattedAddress$formattedValue"))
                                sendEvent(SendDataChangedEvent(data))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x108"), value)
                                publishRegisterData = value.toString()
                            }

                            //0x0111 加热温度接通				111
                            0x0111 -> {
                                // 25 °C with offset 40 gives 65, so the hex string is "01110041".
                                val value = getOriginToValue(num, 1.0, 40)
                                val formattedAddress = String.format("%04x", actionType)
                                val formattedValue = String.format("%04x", value)
                                data.addAll(StringUtils.splitStringEveryTwo("$formattedAddress$formattedValue"))
                                sendEvent(SendDataChangedEvent(data))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x111"), value, 3)
                                publishRegisterData = value.toString()
                            }

                            //0x0112 加热温度断开				112
                            0x0112 -> {
                                val value = getOriginToValue(num, 1.0, 40)
                                val formattedAddress = String.format("%04x", actionType)
                                val formattedValue = String.format("%04x", value)
                                data.addAll(StringUtils.splitStringEveryTwo("$formattedAddress$formattedValue"))
                                sendEvent(SendDataChangedEvent(data))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x112"), value, 3)
                                publishRegisterData = value.toString()
                            }

                            //0x01F5 开启风扇温度				1F5
                            0x01F5 -> {
                                // Same offset encoding at address 01f5: 35 °C gives 75, so the hex
                                // string is "01f5004b".
                                val value = getOriginToValue(num, 1.0, 40)
                                val formattedAddress = String.format("%04x", actionType)
                                val formattedValue = String.format("%04x", value)
                                data.addAll(StringUtils.splitStringEveryTwo("$formattedAddress$formattedValue"))
                                sendEvent(SendDataChangedEvent(data))
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x1F5"), value, 3)
                                publishRegisterData = value.toString()
                            }
                        }
                    }
                } catch (e: Exception) {
                    showToast(requireActivity().getString(R.string.invalid_input_please_reset))
                }
            }
            .show()

    }

    // 开始等待设备回报设定值，超时则提示设置失败
    private fun startSettingVerification(paramName: String?, targetValue: Any, precision: Int = 0) {
        // Cancelling first keeps a single timeout alive. A new setting started while another is
        // pending drops the old timeout and replaces the awaited name and value, so only the
        // newest write can succeed or fail.
        settingTimer?.removeCallbacksAndMessages(null)
        showLoading(R.string.please_wait)
        settingParamName = paramName
        settingTargetValue = targetValue
        // A fresh Handler is stored before posting, so the timeout lambda, onDataChanged and the
        // lifecycle methods all cancel through the same settingTimer reference.
        val timer = Handler(Looper.getMainLooper())
        settingTimer = timer
        // After 10 s without a matching report it shows a failure toast, hides the loading state
        // and clears the pending name and value, so any late report is then ignored.
        timer.postDelayed({
            R.string.setting_failed.shortToast()
            hideLoading()
            settingTimer?.removeCallbacksAndMessages(null)
            settingParamName = null
            settingTargetValue = null
        }, SETTING_TIMEOUT.toLong())
    }

    /**
     * Called by the registered device model for each property change. It acts only when
     * propertyName equals the awaited name and both values parse to the same Double. A report with
     * a different value keeps the setting pending until a match arrives or the timeout fires.
     */
    override fun onDataChanged(propertyName: String, oldValue: Any?, newValue: Any?) {
        if (settingParamName != null && settingParamName == propertyName) {
            // 将传入的目标值和接收到的数据值转换为Double进行比较
            val targetValueDouble = settingTargetValue?.toString()?.toDoubleOrNull()

            // 提取 newValue 中的数字部分并转换为Double
            val newValueDouble = extractNumericValue(newValue.toString())

            // Doubles are compared exactly: 3 and 3.0 match, and a target of "55.5" matches a
            // reported "55.5%", but 555 and 55.5 do not.
            if (targetValueDouble != null && newValueDouble != null &&
                newValueDouble == targetValueDouble
            ) {
                // The success toast shows on both transports; the log and MQTT publish that follow
                // are for Bluetooth only.
                R.string.setting_successful.shortToast()
                // Bluetooth only: the operation is logged with the title text and the typed text.
                if (viewModel.terminalNo == null) {
                    val operationContent = getString(actionTitleId)
                    viewModel.btOperationLog(operationContent, inputText)
                    // The parameter name and publishRegisterData are published over MQTT.
                    // settingParamName is still set here, which the !! relies on; it is cleared
                    // only below.
                    MqttMethod.publishSingleParameterReportingData(settingParamName!!, publishRegisterData)
                }

                // Hide loading and reset states
                hideLoading()
                // Cancelling the timer before clearing the fields stops the failure toast from
                // following a success.
                settingTimer?.removeCallbacksAndMessages(null)
                settingParamName = null
                settingTargetValue = null
                // propertyName is checked because settingParamName has just been cleared. After a
                // confirmed battery type, the full parameter set is published 1 s later on either
                // transport.
                if (propertyName == ParameterAddressMapping.getParameterName("0x113")) {
                    //电池类型设置成功后，延迟发布参数数据
                    binding.root.postDelayed({
                        MqttMethod.publishParameterData()
                    }, 1000)
                }
            }
        }
    }

    // Helper function to extract numeric value from a string
    private fun extractNumericValue(value: String): Double? {
        // Returns the first signed decimal number in the text. "55.5%" gives 55.5, "-10°C" gives
        // -10.0 and "12V 3A" gives 12.0; blank text, or text with no digits, gives null.
        if (value.isBlank()) return null
        // A leading "+" and thousands separators are not part of the pattern, so "1,000" yields
        // 1.0.
        val numericPattern = "-?\\d+(\\.\\d+)?".toRegex()
        val matchResult = numericPattern.find(value)
        return matchResult?.value?.toDoubleOrNull()
    }

    override fun onResume() {
        super.onResume()
        // Registers with the model that matches the transport, so onDataChanged receives reports
        // only between onResume and onPause. When a setting is still pending, the restart below
        // shows the loading state again and grants a full new timeout; the !! holds because name
        // and target are always set together.
        if (viewModel.terminalNo == null) {
            DLBleDeviceRealDataModel.getInstance().addDataChangeListener(this)
        } else {
            DLNetDeviceRealDataModel.getInstance().addDataChangeListener(this)
        }
        // A setting still pending from before the pause gets its timeout again.
        settingParamName?.let { startSettingVerification(it, settingTargetValue!!) }
    }

    override fun onPause() {
        super.onPause()
        // While paused no listener is registered, so reports arriving then do not reach
        // onDataChanged.
        if (viewModel.terminalNo == null) {
            DLBleDeviceRealDataModel.getInstance().removeDataChangeListener(this)
        } else {
            DLNetDeviceRealDataModel.getInstance().removeDataChangeListener(this)
        }
        // Any pending timeout is dropped when the fragment pauses and started again in onResume
        // while a setting is still awaiting confirmation.
        settingTimer?.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (viewModel.terminalNo == null) {
            DLBleDeviceRealDataModel.getInstance().removeDataChangeListener(this)
        } else {
            DLNetDeviceRealDataModel.getInstance().removeDataChangeListener(this)
        }
        // Repeats the onPause cleanup, so no listener or timeout is left holding this fragment
        // after destroy.
        settingTimer?.removeCallbacksAndMessages(null)
    }

    private fun getOriginToValue(ui: Double, scale: Double, offset: Int) : Int {
        // Computes ui × scale + offset. Double.toBigDecimal goes through the number's decimal
        // text, so 55.5 × 10 is exactly 555 and 35 × 0.1 exactly 3.5. toInt then truncates toward
        // zero: 3.05 becomes 3 and −2.5 becomes −2.
        return (ui.toBigDecimal() * scale.toBigDecimal() + offset.toBigDecimal()).toInt()
    }

    // 电池类型变更后联动写入电压相关参数（蓝牙）
    private fun ddLinkage(value: Int) {
        // Writes cell and total voltage thresholds for the chosen battery type over Bluetooth, as
        // four frames posted at 0, 500, 1000 and 1500 ms. Thresholds come from two tables keyed by
        // type code, one for batteryNum up to 8 and one above. Total-voltage values are derived
        // from the cell values by totalHigh and totalLow.
        val batteryNum = DLBleDeviceRealDataModel.getInstance().batteryNum
        val cellHighL1: Int
        val cellHighL2: Int
        val cellHighRelease: Int
        val cellLowL1: Int
        val cellLowL2: Int
        val cellLowRelease: Int
        val cellHighL3: Int
        val cellHighL3Release: Int
        val cellLowL3: Int
        val cellLowL3Release: Int
        val socZeroVoltage: Int
        val socModeVoltage: Int
        // With batteryNum 8 or fewer this table applies. Codes 1, 2 and 3 have their own rows, and
        // every other code, including 0, uses the last row.
        if (batteryNum <= 8) {
            //当电池体数量少于等于8体时
            when (value) {
                // Code 1 in the table for 8 cells or fewer; these values are in mV.
                1 -> { //三元锂
                    cellHighL1 = 4100
                    cellHighL2 = 4200
                    cellHighRelease = 4100
                    cellLowL1 = 2850
                    cellLowL2 = 2820
                    cellLowRelease = 2850
                    cellHighL3 = 4300
                    cellHighL3Release = 4200
                    cellLowL3 = 2600
                    cellLowL3Release = 2700
                    socZeroVoltage = 2900
                    socModeVoltage = 4100
                }

                2 -> { //钛酸锂
                    cellHighL1 = 2650
                    cellHighL2 = 2700
                    cellHighRelease = 2650
                    cellLowL1 = 1850
                    cellLowL2 = 1800
                    cellLowRelease = 1850
                    cellHighL3 = 2850
                    cellHighL3Release = 2800
                    cellLowL3 = 1700
                    cellLowL3Release = 1750
                    socZeroVoltage = 1900
                    socModeVoltage = 2600
                }

                3 -> { //钠电
                    cellHighL1 = 3650
                    cellHighL2 = 3750
                    cellHighRelease = 3650
                    cellLowL1 = 2300
                    cellLowL2 = 2200
                    cellLowRelease = 2300
                    cellHighL3 = 3800
                    cellHighL3Release = 3700
                    cellLowL3 = 2100
                    cellLowL3Release = 2200
                    socZeroVoltage = 2700
                    socModeVoltage = 3445
                }

                else -> { //磷酸铁锂
                    // Row for code 0 and any code not listed above, in the table for 8 cells or
                    // fewer.
                    cellHighL1 = 3550
                    cellHighL2 = 3600
                    cellHighRelease = 3550
                    cellLowL1 = 2650
                    cellLowL2 = 2600
                    cellLowRelease = 2650
                    cellHighL3 = 3800
                    cellHighL3Release = 3700
                    cellLowL3 = 2100
                    cellLowL3Release = 2200
                    socZeroVoltage = 2700
                    socModeVoltage = 3445
                }
            }
        } else {
            //当电池体数量多于8体时
            when (value) {
                // Table for more than 8 cells. Its code 1 row differs from the smaller table in
                // the level-1 and level-2 values.
                1 -> { //三元锂
                    cellHighL1 = 4150
                    cellHighL2 = 4250
                    cellHighRelease = 4150
                    cellLowL1 = 2800
                    cellLowL2 = 2700
                    cellLowRelease = 2800
                    cellHighL3 = 4300
                    cellHighL3Release = 4200
                    cellLowL3 = 2600
                    cellLowL3Release = 2700
                    socZeroVoltage = 2900
                    socModeVoltage = 4100
                }

                2 -> { //钛酸锂
                    cellHighL1 = 2650
                    cellHighL2 = 2750
                    cellHighRelease = 2700
                    cellLowL1 = 1900
                    cellLowL2 = 1800
                    cellLowRelease = 1850
                    cellHighL3 = 2850
                    cellHighL3Release = 2800
                    cellLowL3 = 1700
                    cellLowL3Release = 1750
                    socZeroVoltage = 1900
                    socModeVoltage = 2600
                }

                else -> {
                    // Above 8 cells there is no separate row for code 3, so codes 0, 3 and any
                    // other code share this row.
                    cellHighL1 = 3650
                    cellHighL2 = 3750
                    cellHighRelease = 3650
                    cellLowL1 = 2300
                    cellLowL2 = 2200
                    cellLowRelease = 2300
                    cellHighL3 = 3800
                    cellHighL3Release = 3700
                    cellLowL3 = 2100
                    cellLowL3Release = 2200
                    socZeroVoltage = 2700
                    socModeVoltage = 3445
                }
            }
        }

        //单体电压(mV)按电池串数换算为总压(0.1V)
        fun totalHigh(cellVoltage: Int) = ((cellVoltage - 50) * batteryNum / 100 / 10.0 * 10).toInt()
        // totalHigh subtracts 50 mV per cell and totalLow adds 50 before multiplying by
        // batteryNum; the Int division by 100 truncates first. With batteryNum 16, totalHigh(3550)
        // = 3500 × 16 / 100 = 560 and totalLow(2650) = 2700 × 16 / 100 = 432.
        fun totalLow(cellVoltage: Int) = ((cellVoltage + 50) * batteryNum / 100 / 10.0 * 10).toInt()

        // Frame A: address 01 30 and count 00 10, that is 16 registers, followed by exactly 16
        // values of four hex digits each. The count piece must change if the list length does.
        // Every fourth value is the fixed 1000.
        val dataA = mutableListOf("81", "10", "01", "30", "00", "10")
        listOf(
            cellHighL1, cellHighL2, cellHighRelease, 1000,
            cellLowL1, cellLowL2, cellLowRelease, 1000,
            totalHigh(cellHighL1), totalHigh(cellHighL2), totalHigh(cellHighRelease), 1000,
            totalLow(cellLowL1), totalLow(cellLowL2), totalLow(cellLowRelease), 1000
        ).forEach { dataA.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", it))) }
        // Frame A is sent at once; the three frames below are posted after it.
        sendEvent(SendDataChangedEvent(dataA))

        // Frame B: five values at 01 C3 with count 00 05. The fixed 1000 sits between the high
        // pair and the low pair.
        val dataB = mutableListOf("81", "10", "01", "C3", "00", "05")
        listOf(cellHighL3, cellHighL3Release, 1000, cellLowL3, cellLowL3Release)
            .forEach { dataB.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", it))) }
        // Posted after 500 ms so that it follows frame A.
        binding.root.postDelayed({
            sendEvent(SendDataChangedEvent(dataB))
        }, 500)

        // Frame C: the level-3 cell values converted to totals by the same helpers, five values at
        // 01 C9.
        val dataC = mutableListOf("81", "10", "01", "C9", "00", "05")
        listOf(
            totalHigh(cellHighL3), totalHigh(cellHighL3Release), 1000,
            totalLow(cellLowL3), totalLow(cellLowL3Release)
        ).forEach { dataC.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", it))) }
        // Posted after 1000 ms, between frames B and D.
        binding.root.postDelayed({
            sendEvent(SendDataChangedEvent(dataC))
        }, 1000)

        // Frame D: four values at 02 27, each SOC voltage followed by the fixed 3000.
        val dataD = mutableListOf("81", "10", "02", "27", "00", "04")
        listOf(socZeroVoltage, 3000, socModeVoltage, 3000)
            .forEach { dataD.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", it))) }
        // Posted last, at 1500 ms.
        binding.root.postDelayed({
            sendEvent(SendDataChangedEvent(dataD))
        }, 1500)
    }

    // 电池类型变更后联动写入电压相关参数（4G）
    private fun iotDDLinkage(value: Int) {
        // 4G counterpart of ddLinkage, using the same tables and helpers. It sends the same four
        // value groups as named register writes, the first immediately and the rest after 500,
        // 1000 and 1500 ms. realDataModel must already be loaded, because it is force-unwrapped
        // here.
        val realDataModel = DLNetDeviceRealDataModel.getInstance().realDataModel!!
        // batteryNum is read once from the 4G model, and every total below is scaled by it.
        val batteryNum = realDataModel.batteryNum
        val cellHighL1: Int
        val cellHighL2: Int
        val cellHighRelease: Int
        val cellLowL1: Int
        val cellLowL2: Int
        val cellLowRelease: Int
        val cellHighL3: Int
        val cellHighL3Release: Int
        val cellLowL3: Int
        val cellLowL3Release: Int
        val socZeroVoltage: Int
        val socModeVoltage: Int
        // Same split at 8 cells, and the same rows, as the Bluetooth tables.
        if (batteryNum <= 8) {
            //当电池体数量少于等于8体时
            when (value) {
                1 -> { //三元锂
                    cellHighL1 = 4100
                    cellHighL2 = 4200
                    cellHighRelease = 4100
                    cellLowL1 = 2850
                    cellLowL2 = 2820
                    cellLowRelease = 2850
                    cellHighL3 = 4300
                    cellHighL3Release = 4200
                    cellLowL3 = 2600
                    cellLowL3Release = 2700
                    socZeroVoltage = 2900
                    socModeVoltage = 4100
                }

                2 -> { //钛酸锂
                    cellHighL1 = 2650
                    cellHighL2 = 2700
                    cellHighRelease = 2650
                    cellLowL1 = 1850
                    cellLowL2 = 1800
                    cellLowRelease = 1850
                    cellHighL3 = 2850
                    cellHighL3Release = 2800
                    cellLowL3 = 1700
                    cellLowL3Release = 1750
                    socZeroVoltage = 1900
                    socModeVoltage = 2600
                }

                3 -> { //钠电
                    cellHighL1 = 3650
                    cellHighL2 = 3750
                    cellHighRelease = 3650
                    cellLowL1 = 2300
                    cellLowL2 = 2200
                    cellLowRelease = 2300
                    cellHighL3 = 3800
                    cellHighL3Release = 3700
                    cellLowL3 = 2100
                    cellLowL3Release = 2200
                    socZeroVoltage = 2700
                    socModeVoltage = 3445
                }

                else -> { //磷酸铁锂
                    cellHighL1 = 3550
                    cellHighL2 = 3600
                    cellHighRelease = 3550
                    cellLowL1 = 2650
                    cellLowL2 = 2600
                    cellLowRelease = 2650
                    cellHighL3 = 3800
                    cellHighL3Release = 3700
                    cellLowL3 = 2100
                    cellLowL3Release = 2200
                    socZeroVoltage = 2700
                    socModeVoltage = 3445
                }
            }
        } else {
            //当电池体数量多于8体时
            when (value) {
                1 -> { //三元锂
                    cellHighL1 = 4150
                    cellHighL2 = 4250
                    cellHighRelease = 4150
                    cellLowL1 = 2800
                    cellLowL2 = 2700
                    cellLowRelease = 2800
                    cellHighL3 = 4300
                    cellHighL3Release = 4200
                    cellLowL3 = 2600
                    cellLowL3Release = 2700
                    socZeroVoltage = 2900
                    socModeVoltage = 4100
                }

                2 -> { //钛酸锂
                    cellHighL1 = 2650
                    cellHighL2 = 2750
                    cellHighRelease = 2700
                    cellLowL1 = 1900
                    cellLowL2 = 1800
                    cellLowRelease = 1850
                    cellHighL3 = 2850
                    cellHighL3Release = 2800
                    cellLowL3 = 1700
                    cellLowL3Release = 1750
                    socZeroVoltage = 1900
                    socModeVoltage = 2600
                }

                else -> {
                    cellHighL1 = 3650
                    cellHighL2 = 3750
                    cellHighRelease = 3650
                    cellLowL1 = 2300
                    cellLowL2 = 2200
                    cellLowRelease = 2300
                    cellHighL3 = 3800
                    cellHighL3Release = 3700
                    cellLowL3 = 2100
                    cellLowL3Release = 2200
                    socZeroVoltage = 2700
                    socModeVoltage = 3445
                }
            }
        }

        //单体电压(mV)按电池串数换算为总压(0.1V)
        fun totalHigh(cellVoltage: Int) = ((cellVoltage - 50) * batteryNum / 100 / 10.0 * 10).toInt()
        fun totalLow(cellVoltage: Int) = ((cellVoltage + 50) * batteryNum / 100 / 10.0 * 10).toInt()

        // The level-3 totals are computed up front and captured by the delayed lambdas below.
        val totalHighL3 = totalHigh(cellHighL3)
        val totalHighL3Release = totalHigh(cellHighL3Release)
        val totalLowL3 = totalLow(cellLowL3)
        val totalLowL3Release = totalLow(cellLowL3Release)

        // The fourth value in each group is 1000, as in the Bluetooth frame.
        viewModel.iotWriteRegisters(
            listOf(
                "cell_voltage_high_level1_alarm", //单体电压高一级警告
                cellHighL1,
                cellHighL2,
                cellHighRelease,
                1000,
                cellLowL1,
                cellLowL2,
                cellLowRelease,
                1000,
                totalHigh(cellHighL1),
                totalHigh(cellHighL2),
                totalHigh(cellHighRelease),
                1000,
                totalLow(cellLowL1),
                totalLow(cellLowL2),
                totalLow(cellLowRelease),
                1000
            )
        )

        // Each list starts with one register name followed by its values. This group, written at
        // 500 ms, carries the same five values as Bluetooth frame B.
        binding.root.postDelayed({
            viewModel.iotWriteRegisters(
                listOf(
                    "cell_voltage_high_level3_alarm", // 单体电压高三级警告
                    cellHighL3,
                    cellHighL3Release,
                    1000,
                    cellLowL3,
                    cellLowL3Release
                )
            )
        }, 500)

        // Carries the values of Bluetooth frame C, written at 1000 ms.
        binding.root.postDelayed({
            viewModel.iotWriteRegisters(
                listOf(
                    //总压警告三级阈值
                    "total_voltage_high_level3_alarm",
                    totalHighL3,
                    totalHighL3Release,
                    1000,
                    totalLowL3,
                    totalLowL3Release
                )
            )
        }, 1000)

        // Carries the values of Bluetooth frame D, written last at 1500 ms.
        binding.root.postDelayed({
            viewModel.iotWriteRegisters(
                listOf(
                    //soc0%时电压
                    "soc_calibration_0_voltage",
                    socZeroVoltage,
                    3000,
                    socModeVoltage,
                    3000
                )
            )
        }, 1500)
    }

}

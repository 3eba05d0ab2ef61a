/*
 * Shows a battery pack's configuration values and lets the user change them, either over a
 * Bluetooth link when no terminal id is passed in the arguments or through the network view model
 * when one is. Each settings button stores the target register, title and current value in shared
 * fields, then opens either a numeric dialog (actionAlert) or a popup menu (sendSelectData), which
 * builds and sends the write. Each verified write calls startSettingVerification, which shows a
 * loading dialog, remembers the expected parameter and starts a ten-second timeout. onDataChanged
 * is registered on the matching device data model in onResume; when the reported value matches, it
 * clears the pending check and then logs and publishes the result. On certain boards, choosing a
 * battery type also rewrites a set of voltage thresholds through ddLinkage or iotDDLinkage.
 */
package com.bravinix.news.component.batteryparametersetting

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.blankj.utilcode.util.ActivityUtils
import com.bravinix.news.R
import com.bravinix.news.component.login.LoginAccountActivity
import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.component.skin.SkinManager
import com.bravinix.news.databinding.FragmentBatteryParameterSettingBinding
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel
import com.bravinix.news.event.NetDeviceRealDataChangedEvent
import com.bravinix.news.event.OTADialogEvent
import com.bravinix.news.event.SendDataChangedEvent
import com.bravinix.news.event.SendResetDeviceDataChangedEvent
import com.bravinix.news.event.SettingDataChangedEvent
import com.bravinix.news.event.SettingHideAlertEvent
import com.bravinix.news.event.SettingShowAlertEvent
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.show
import com.bravinix.news.ext.shortToast
import com.bravinix.news.listener.DataChangeListener
import com.bravinix.news.util.BoardUtil
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.util.StringUtils
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import framework.base.fragment.BaseVbVmFragment
import mqtt.MqttMethod
import rentaza.dialog.SuperDialog

/**
 * Implements DataChangeListener so the device data models can call onDataChanged with each changed
 * property. The fragment registers itself in onResume and removes itself in onPause and onDestroy,
 * so verification only sees updates while the fragment is resumed.
 */
class BatteryParametersSettingFragment :
    BaseVbVmFragment<FragmentBatteryParameterSettingBinding, BatteryParametersSettingModeViewModel>(),
    DataChangeListener {
    /**
     * Register address of the setting being edited, in decimal; it is formatted with %04x into the
     * frame, so 277 becomes "0115". It is shared state: sendSelectData and the dialog confirm
     * handler read whatever the last tapped button stored, and the capacity-learning button leaves
     * it unchanged.
     */
    private var actionType: Int = 0
    /**
     * String resource for the current setting's title. It is used for the dialog title, for the
     * empty-input toast and, on the Bluetooth path, for the operation log entry written on success
     * or timeout.
     */
    private var actionTitleId: Int = 0
    /**
     * Current displayed value with its unit suffix removed, passed to SuperDialog.newInstance when
     * the input dialog opens; popup-based settings store it too but nothing reads it afterwards.
     */
    private var actionValue: String = ""
    // 设置验证相关变量
    private var settingParamName: String? = null
    /**
     * Expected value of the pending write. onDataChanged compares it as a number after toString(),
     * so it may be an Int, a scaled value or the raw dialog text. It is set and cleared together
     * with settingParamName, which onResume relies on when it uses !!.
     */
    private var settingTargetValue: Any? = null
    /**
     * Main-thread handler that holds the pending timeout. A new Handler replaces it each time
     * verification starts, after the old one's callbacks are removed, so only one timeout is
     * pending at a time.
     */
    private var settingTimer: android.os.Handler? = null
    private val SETTING_TIMEOUT = 10000 // 10秒超时
    private var settingPrecision: Int = 0 // 小数点精度：0=整数，1=1位小数，2=2位小数，3=3位小数

    /**
     * Human-readable value of the last write, logged with btOperationLog when verification
     * succeeds on the Bluetooth path. Of the network cases, only rated capacity sets it.
     */
    var inputText: String = ""
    /**
     * Register value sent with MqttMethod.publishSingleParameterReportingData after a verified
     * Bluetooth write. It holds the scaled number or menu index as a string, for example "555" for
     * an SOC entry of 55.5.
     */
    var publishRegisterData = ""
    /**
     * Only colours three headings with the skin's primary colour; initData fills the data fields
     * later.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.tvProject.setTextColor(SkinManager.getColor(requireActivity(), R.color.primary))
        binding.tvSettingParameter.setTextColor(SkinManager.getColor(requireActivity(), R.color.primary))
        binding.tvParameterSetting.setTextColor(SkinManager.getColor(requireActivity(), R.color.primary))
    }

    /**
     * Chooses the data source once. Without an id the fragment listens for SettingDataChangedEvent
     * pushes; with an id it reads the network model now and again on each
     * NetDeviceRealDataChangedEvent.
     */
    override fun initData() {
        // A null id selects the Bluetooth path for the whole fragment; later branches test
        // viewModel.terminalNo, which is passed to init here.
        val terminalNo = arguments?.getString("id")
        viewModel.init(terminalNo)
        if (terminalNo == null) {
            // Only the Bluetooth path shows the slave board address row, and only this event
            // handler fills tvSlaveBoardAddress.
            binding.llSlaveBoardAddress.show()
            receiveEvent<SettingDataChangedEvent> {
                // batteryTypeName here is a string resource id resolved with getString; when it is
                // null, the previous text stays.
                if (it.realData.batteryTypeName != null) binding.batteryTypeName.setText(requireActivity().getString(it.realData.batteryTypeName!!))

                binding.ratedCapacity.text = it.realData.ratedCapacity
                binding.individualReferenceVoltage.text = it.realData.individualReferenceVoltage
                binding.waitTime.text = it.realData.waitTime
                binding.socSet.text = it.realData.soc
                binding.inverterManufacturerName.text = it.realData.inverterManufacturerName
                binding.communicationName.text = it.realData.communicationName
                // Protocol names and SOC calibration labels fall back to "--" when null, while the
                // other fields are assigned exactly as they arrive.
                if (it.realData.yxtAgreementName != null) binding.yxtAgreementName.text = it.realData.yxtAgreementName else binding.yxtAgreementName.text = "--"
                if (it.realData.threeAgreementName != null) binding.threeAgreementName.text = it.realData.threeAgreementName else binding.threeAgreementName.text = "--"
                binding.softwareUpdateVerison.text = it.realData.softwareVersion
                if (it.realData.socCheck0Name != null) binding.socSet0.text = it.realData.socCheck0Name else binding.socSet0.text = "--"
                if (it.realData.socCheck100Name != null) binding.socSet100.text = it.realData.socCheck100Name else binding.socSet100.text = "--"
                // Only the exact string "1" counts as enabled; any other value, including null,
                // shows the closed label.
                if (it.realData.capacityLearningValue == "1") {
                    binding.tvCapacityLearn.setText(R.string.open1)
                } else {
                    binding.tvCapacityLearn.setText(R.string.close)
                }
                // The address is displayed with toString(); the slave address button later reads
                // this text back as the dialog's starting value.
                binding.tvSlaveBoardAddress.text = it.realData.slaveBoardAddress.toString()
            }
        } else {
            binding.llSlaveBoardAddress.hide()
            // Loads once immediately so the screen is filled before the first change event, then
            // reloads every field on each event.
            loadNetData()
            receiveEvent<NetDeviceRealDataChangedEvent> {
                loadNetData()
            }
        }
    }

    /**
     * Copies the network model's snapshot into the views. If realDataModel is null nothing
     * changes; inside apply, each unqualified name is a field of that snapshot.
     */
    private fun loadNetData() {
        val netDeviceRealDataModel = DLNetDeviceRealDataModel.getInstance()
        netDeviceRealDataModel.realDataModel?.apply {
            // Type codes 0 to 3 are the same codes the battery-type menu sends through
            // sendSelectData; any other code leaves the previous label in place.
            when (batteryType) {
                0 -> {
                    binding.batteryTypeName.setText(R.string.phosphate_lithium)
                }

                1 -> {
                    binding.batteryTypeName.setText(R.string.ternary_lithium)
                }

                2 -> {
                    binding.batteryTypeName.setText(R.string.titanate_lithium)
                }

                3 -> {
                    binding.batteryTypeName.setText(R.string.sodium_ion)
                }
            }

            binding.ratedCapacity.text = ratedCapacity
            binding.individualReferenceVoltage.text = individualReferenceVoltage
            binding.waitTime.text = waitTime
            // platformType 0 shows soc and any other value shows socSetValue, so two different
            // snapshot fields can feed the same SOC label.
            if (platformType == 0) {
                binding.socSet.text = soc
            } else {
                binding.socSet.text = socSetValue
            }
            binding.inverterManufacturerName.text = inverterManufacturerName
            binding.communicationName.text = communicationName
            binding.softwareUpdateVerison.text = softwareVersion
            binding.socSet0.text = socCheck0
            binding.socSet100.text = socCheck100
            binding.yxtAgreementName.text = yxtAgreementName
            binding.threeAgreementName.text = threeAgreementName
            // Enabled only for the exact string "1"; this path uses R.string.open where the
            // Bluetooth path uses R.string.open1.
            if (capacityLearningValue == "1") binding.tvCapacityLearn.setText(R.string.open) else binding.tvCapacityLearn.setText(R.string.close)
        }
    }

    /**
     * Wires every settings button. Numeric settings record actionType, actionTitleId and
     * actionValue and then open actionAlert. List settings record the same fields and open a
     * PopupMenu whose item handler calls sendSelectData with the item's code. The fields must be
     * set before the dialog or menu opens, because both read them only when the user confirms.
     */
    override fun initListeners() {
        super.initListeners()

        binding.batteryTypeNameBtn.setOnClickListener {
            // 275 is register 0x113; sendSelectData uses the same number to choose the
            // battery-type case and may then run the threshold linkage.
            actionType = 275
            actionTitleId = R.string.yc_battery_type
            actionValue = binding.batteryTypeName.text.toString()
            // This menu sends no SettingShowAlertEvent or hide event, unlike the inverter,
            // communication and capacity-learning menus.
            val popupMenu = PopupMenu(requireActivity(), it, Gravity.CENTER)
            popupMenu.menuInflater.inflate(R.menu.menu_battery_type, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.phosphate_lithium -> {
                        // Codes 0 to 3 are written to the device unchanged and are the codes
                        // loadNetData maps back to labels.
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
            popupMenu.show()
        }
        binding.ratedCapacityBtn.setOnClickListener {
            actionType = 265
            actionTitleId = R.string.rated_capacity
            // The label carries an "AH" suffix; removing it leaves a number the dialog can start
            // from, so "100AH" becomes "100".
            actionValue = binding.ratedCapacity.text.toString().replace("AH", "")
            actionAlert()
        }
        binding.individualReferenceVoltageBtn.setOnClickListener {
            // 276 formats as register "0114"; the "V" suffix is stripped so the dialog receives a
            // plain number.
            actionType = 276
            actionTitleId = R.string.individual_reference_voltage
            actionValue =
                binding.individualReferenceVoltage.text.toString().replace("V", "")
            actionAlert()
        }
        binding.waitTimeBtn.setOnClickListener {
            actionType = 277
            actionTitleId = R.string.wait_time
            // Both cases of the seconds suffix are removed, so "300s" and "300S" both become
            // "300".
            actionValue = binding.waitTime.text.toString().replace("s", "").replace("S", "")
            actionAlert()
        }

        // This sends a fixed wait-time value without a dialog. Register 0x115 ("0115") receives
        // 65535 ("ffff"), the value that verification and the log expect.
        binding.waitTime1Btn.setOnClickListener {
            actionType = 277
            actionTitleId = R.string.wait_time
            actionValue = binding.waitTime.text.toString().replace("s", "").replace("S", "")
            // On the Bluetooth path the frame is built here directly rather than through
            // actionAlert, so there is no dialog, no minimum-value check and no alert event.
            if (viewModel.terminalNo == null) {
                val data = mutableListOf(
                    "81",
                    "06"
                )

                // actionType 277 formats as "0115", the address half of the frame.
                val hex1 = String.format("%04x", actionType)
                val value = 65535
                val hex2 = String.format("%04x", value)
                // splitStringEveryTwo turns "0115ffff" into 01 15 ff ff, appended after 81 06.
                data.addAll(StringUtils.splitStringEveryTwo(hex1 + hex2)!!)
                sendEvent(SendDataChangedEvent(data))
                // Verification expects the string "65535" with precision 0, so the reported value
                // must parse to exactly 65535.0.
                startSettingVerification(ParameterAddressMapping.getParameterName("0x115"), "65535")
                inputText = "65535"
                publishRegisterData = "65535"
            } else {
                // 网络设备指令控制 - 使用iotWriteRegisters进行设置
                val iotParams = listOf(
                    "hibernate_wait_time",
                    "65535"
                )
                viewModel.iotWriteRegisters(iotParams) {
                    startSettingVerification(ParameterAddressMapping.getParameterName("0x115"), "65535")
                }
            }
        }
        binding.socSetBtn.setOnClickListener {
            actionType = 278
            actionTitleId = R.string.soc_set
            // Strips the percent sign, so "55.5%" becomes "55.5" for the dialog.
            actionValue = binding.socSet.text.toString().replace("%", "")
            actionAlert()
        }
        binding.socSet0Btn.setOnClickListener {
            // 551 and 553 format as registers "0227" and "0229"; actionAlert scales both entries
            // by 1000 and verifies them to three decimals.
            actionType = 551
            actionTitleId = R.string.soc_set_0
            actionValue = binding.socSet0.text.toString().replace("V", "")
            actionAlert()
        }
        binding.socSet100Btn.setOnClickListener {
            actionType = 553
            actionTitleId = R.string.soc_set_100
            actionValue = binding.socSet100.text.toString().replace("V", "")
            actionAlert()
        }

        binding.inverterManufacturerNameBtn.setOnClickListener {
            // Only the Bluetooth path announces the open menu with SettingShowAlertEvent; the
            // dismiss listener below sends the matching hide event under the same condition.
            if (viewModel.terminalNo == null) sendEvent(SettingShowAlertEvent())
            // 300 formats as register 0x12C, the inverter manufacturer register used in
            // sendSelectData.
            actionType = 300
            actionTitleId = R.string.inverter_manufacturer
            actionValue = binding.inverterManufacturerName.text.toString()
            val popupMenu = PopupMenu(requireActivity(), it, Gravity.CENTER)
            popupMenu.menuInflater.inflate(R.menu.menu_inverter_manufacturer, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_0 -> {
                        // Each menu_N item passes N; sendSelectData turns item 22 into the byte
                        // 255.
                        sendSelectData(0);true
                    }

                    R.id.menu_1 -> {
                        sendSelectData(1);true
                    }

                    R.id.menu_2 -> {
                        sendSelectData(2);true
                    }

                    R.id.menu_3 -> {
                        sendSelectData(3);true
                    }

                    R.id.menu_4 -> {
                        sendSelectData(4);true
                    }

                    R.id.menu_5 -> {
                        sendSelectData(5);true
                    }

                    R.id.menu_6 -> {
                        sendSelectData(6);true
                    }

                    R.id.menu_7 -> {
                        sendSelectData(7);true
                    }

                    R.id.menu_8 -> {
                        sendSelectData(8);true
                    }

                    R.id.menu_9 -> {
                        sendSelectData(9);true
                    }

                    R.id.menu_10 -> {
                        sendSelectData(10);true
                    }

                    R.id.menu_11 -> {
                        sendSelectData(11);true
                    }

                    R.id.menu_12 -> {
                        sendSelectData(12);true
                    }

                    R.id.menu_13 -> {
                        sendSelectData(13);true
                    }

                    R.id.menu_14 -> {
                        sendSelectData(14);true
                    }

                    R.id.menu_15 -> {
                        sendSelectData(15);true
                    }

                    R.id.menu_16 -> {
                        sendSelectData(16);true
                    }

                    R.id.menu_17 -> {
                        sendSelectData(17);true
                    }

                    R.id.menu_18 -> {
                        sendSelectData(18);true
                    }

                    R.id.menu_19 -> {
                        sendSelectData(19);true
                    }

                    R.id.menu_20 -> {
                        sendSelectData(20);true
                    }

                    R.id.menu_21 -> {
                        sendSelectData(21);true
                    }

                    R.id.menu_22 -> {
                        sendSelectData(22);true
                    }
                    else -> false
                }
            }
            // Dismiss also fires after an item is chosen, so on the Bluetooth path every show
            // event above is followed by a hide.
            popupMenu.setOnDismissListener {
                if (viewModel.terminalNo == null) sendEvent(SettingHideAlertEvent())
            }
            popupMenu.show()
        }
        binding.communicationNameBtn.setOnClickListener {
            if (viewModel.terminalNo == null) sendEvent(SettingShowAlertEvent())
            // 299 formats as register 0x12B; RS485 sends code 0 and CAN sends code 1.
            actionType = 299
            actionTitleId = R.string.communication
            actionValue = binding.communicationName.text.toString()
            val popupMenu = PopupMenu(requireActivity(), it, Gravity.CENTER)
            popupMenu.menuInflater.inflate(R.menu.menu_communication, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_rs485 -> {
                        sendSelectData(0);true
                    }
                    R.id.menu_can -> {
                        sendSelectData(1);true
                    }
                    else -> false
                }
            }
            popupMenu.setOnDismissListener {
                if (viewModel.terminalNo == null) sendEvent(SettingHideAlertEvent())
            }
            popupMenu.show()
        }
        binding.yxtAgreementNameBtn.setOnClickListener {
            // The two branches differ: the Bluetooth one accepts items up to code 6 and pairs show
            // and hide alert events, while the network one handles items up to code 4 and sends no
            // alert events.
            if (viewModel.terminalNo == null) {
                sendEvent(SettingShowAlertEvent())
                // 544 formats as register 0x220.
                actionType = 544
                actionTitleId = R.string.yxt_agreement
                actionValue = binding.yxtAgreementName.text.toString()
                val popupMenu = PopupMenu(requireActivity(), it, Gravity.CENTER)
                popupMenu.menuInflater.inflate(R.menu.menu_yxt_agreement, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.yxt_none -> {
                            sendSelectData(0);true
                        }

                        R.id.yxt_jh -> {
                            sendSelectData(1);true
                        }

                        R.id.yxt_xn -> {
                            sendSelectData(2);true
                        }

                        R.id.yxt_jp -> {
                            sendSelectData(3)
                            true
                        }

                        R.id.yxt_xh -> {
                            sendSelectData(4);true
                        }

                        R.id.yxt_jh_2 -> {
                            sendSelectData(5);true
                        }

                        R.id.yxt_tl -> {
                            sendSelectData(6);true
                        }

                        else -> false
                    }
                }
                // Sent unconditionally because this whole branch runs only on the Bluetooth path.
                popupMenu.setOnDismissListener {
                    sendEvent(SettingHideAlertEvent())
                }
                popupMenu.show()
            } else {
                actionType = 544
                actionTitleId = R.string.yxt_agreement
                actionValue = binding.yxtAgreementName.text.toString()
                val popupMenu = PopupMenu(requireActivity(), it, Gravity.CENTER)
                popupMenu.menuInflater.inflate(R.menu.menu_yxt_agreement, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.yxt_none -> {
                            sendSelectData(0);true
                        }

                        R.id.yxt_jh -> {
                            sendSelectData(1);true
                        }

                        R.id.yxt_xn -> {
                            sendSelectData(2);true
                        }

                        R.id.yxt_jp -> {
                            sendSelectData(3)
                            true
                        }

                        R.id.yxt_xh -> {
                            sendSelectData(4);true
                        }

                        else -> false
                    }
                }
                // No dismiss listener is set on the network branch because no show event was sent.
                popupMenu.show()
            }
        }
        binding.threeAgreementNameBtn.setOnClickListener {
            // Both branches inflate the same three-item menu with codes 0 to 2; only the Bluetooth
            // branch sends the show and hide alert events.
            if (viewModel.terminalNo == null) {
                sendEvent(SettingShowAlertEvent())
                // 550 formats as register 0x226.
                actionType = 550
                actionTitleId = R.string.three_agreement
                actionValue = binding.threeAgreementName.text.toString()
                val popupMenu = PopupMenu(requireActivity(), it, Gravity.CENTER)
                popupMenu.menuInflater.inflate(R.menu.menu_three_agreement, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.three_0 -> {
                            sendSelectData(0);true
                        }

                        R.id.three_1 -> {
                            sendSelectData(1);true
                        }

                        R.id.three_2 -> {
                            sendSelectData(2);true
                        }

                        else -> false
                    }
                }
                popupMenu.setOnDismissListener {
                    sendEvent(SettingHideAlertEvent())
                }
                popupMenu.show()
            } else {
                actionType = 550
                actionTitleId = R.string.three_agreement
                actionValue = binding.threeAgreementName.text.toString()
                val popupMenu = PopupMenu(requireActivity(), it, Gravity.CENTER)
                popupMenu.menuInflater.inflate(R.menu.menu_three_agreement, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.three_0 -> {
                            sendSelectData(0);true
                        }

                        R.id.three_1 -> {
                            sendSelectData(1);true
                        }

                        R.id.three_2 -> {
                            sendSelectData(2);true
                        }

                        else -> false
                    }
                }
                popupMenu.show()
            }
        }
        binding.softwareUpdateVerisonBtn.setOnClickListener {
            // Logged-out users are sent to the login screen instead of any upgrade flow.
            if (PreferenceUtil.isLogin()) {
                if (viewModel.terminalNo == null) {
                    // The Bluetooth path only raises OTADialogEvent; whatever receives that event
                    // handles the update.
                    sendEvent(OTADialogEvent())
                } else {
                    val terminalNo = viewModel.terminalNo
                    val sn = DLNetDeviceRealDataModel.getInstance().sn
                    // The upgrade dialog opens only when there is a serial number other than "--";
                    // otherwise the tap does nothing.
                    if (terminalNo != null && sn != null && sn != "--") {
                        val superDialog = SuperDialog.newInstance(
                            requireActivity().supportFragmentManager,
                            ""
                        )
                        superDialog
                            .setTitleRes(R.string.friend_tips)
                            .setMessageRes(R.string.enter_upgrade_code)
                            .titleInputConfirmStyle()
                            .setOnCancelClickListener({
                            }, 0).setOnClickListener {
                                // An empty code only shows the hint toast. A non-empty code is
                                // passed on with the terminal id and serial number captured when
                                // the dialog opened.
                                val firmwareCode = superDialog.inputViewText
                                if (firmwareCode.isEmpty()) {
                                    R.string.enter_upgrade_code.shortToast()
                                } else {
                                    viewModel.upgradeDeviceByFirmwareCode(
                                        firmwareCode,
                                        terminalNo,
                                        sn
                                    )
                                }
                            }
                            .show()
                    }
                }
            } else {
                ActivityUtils.startActivity(LoginAccountActivity::class.java)
            }
        }
        binding.btnCapacityLearn.setOnClickListener {
            // Capacity learning sets no actionType: it writes register 0x20f directly from its
            // menu handler. actionTitleId is still set, because the toast and the log read it.
            if (viewModel.terminalNo == null) sendEvent(SettingShowAlertEvent())
            actionTitleId = R.string.capacity_learn
            val popupMenu = PopupMenu(requireActivity(), it, Gravity.CENTER)
            popupMenu.menuInflater.inflate(R.menu.menu_switch, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_close -> {
                        if (viewModel.terminalNo == null) {
                            // The code goes out as one byte after a zero byte, so closing sends 81
                            // 06 02 0f 00 00 and opening sends 81 06 02 0f 00 01.
                            val hex1 = String.format("%02x", 0)
                            val data1 = listOf("81", "06", "02", "0f", "00", hex1)
                            sendEvent(SendDataChangedEvent(data1))
                            // The target is the Int 0 with precision 0, so the report must parse
                            // to exactly 0.0.
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x20f"), 0)
                            inputText = getString(R.string.close)
                            publishRegisterData = "0"
                        } else {
                            // 网络设备指令控制 - 使用iotWriteRegisters进行设置
                            val iotParams = listOf(
                                ParameterAddressMapping.getParameterName("0x20f").toString(),
                                "0"
                            )
                            // getParameterName("0x20f") also serves as the network register name,
                            // so the same string keys both the write and the later match in
                            // onDataChanged.
                            viewModel.iotWriteRegisters(iotParams) {
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x20f"), 0)
                            }
                        }
                        true
                    }

                    R.id.menu_open -> {
                        if (viewModel.terminalNo == null) {
                            val hex1 = String.format("%02x", 1)
                            val data1 = listOf("81", "06", "02", "0f", "00", hex1)

                            sendEvent(SendDataChangedEvent(data1))
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x20f"), 1)
                            inputText = getString(R.string.open)
                            publishRegisterData = "1"
                        } else {
                            // 网络设备指令控制 - 使用iotWriteRegisters进行设置
                            val iotParams = listOf(
                                ParameterAddressMapping.getParameterName("0x20f").toString(),
                                "1"
                            )
                            viewModel.iotWriteRegisters(iotParams) {
                                startSettingVerification(ParameterAddressMapping.getParameterName("0x20f"), 1)
                            }
                        }
                        true
                    }

                    else -> false
                }
            }

            popupMenu.setOnDismissListener {
                if (viewModel.terminalNo == null) sendEvent(SettingHideAlertEvent())
            }
            popupMenu.show()
        }
        binding.btnSlaveBoardAddress.setOnClickListener {
            // 256 formats as register 0x100; the current address text is the dialog's starting
            // value.
            actionType = 256
            actionTitleId = R.string.slave_board_address
            actionValue = binding.tvSlaveBoardAddress.text.toString()
            actionAlert()
        }
    }

    /**
     * Sends a menu choice to the register selected by actionType. On the Bluetooth path, each case
     * builds a six-item single-register frame ending in the code as one byte, starts verification
     * against the index, and records publishRegisterData and inputText. On the network path, it
     * calls iotWriteRegisters with a register name and the code as a string, and starts
     * verification in the callback. An actionType other than 275, 300, 299, 544 or 550 sends
     * nothing.
     */
    private fun sendSelectData(index: Int) {
        if (viewModel.terminalNo == null) {
            when (actionType) {
                275 -> {
                    // Battery type 2 becomes 81 06 01 13 00 02: the address 0x113 followed by the
                    // code as one byte.
                    val data1 = listOf(
                        "81",
                        "06",
                        "01",
                        "13",
                        "00",
                        String.format("%02x", index)
                    )
                    sendEvent(SendDataChangedEvent(data1))
                    // Verification expects the Int index, so after choosing code 2 the reported
                    // value must parse to 2.0.
                    startSettingVerification(ParameterAddressMapping.getParameterName("0x113"), index)
                    publishRegisterData = index.toString()
                    // Codes outside 0 to 3 fall back to the first battery-type label in the log
                    // text.
                    inputText = when (index) {
                        0 -> getString(R.string.phosphate_lithium)
                        1 -> getString(R.string.ternary_lithium)
                        2 -> getString(R.string.titanate_lithium)
                        3 -> getString(R.string.sodium_ion)
                        else -> getString(R.string.phosphate_lithium)
                    }

                    // The threshold linkage runs only when a hardware version has been read and
                    // BoardUtil maps the serial number to board type 2 or 3.
                    if (DLBleDeviceRealDataModel.getInstance().hardwareVersion != null) {
                        if (BoardUtil.snToBoardType(DLBleDeviceRealDataModel.getInstance().sn) == 2 || BoardUtil.snToBoardType(
                                DLBleDeviceRealDataModel.getInstance().sn
                            ) == 3
                        ) {
                            // Posting after 500 ms keeps the battery-type frame ahead of
                            // ddLinkage's first frame.
                            binding.root.postDelayed({
                                ddLinkage(index)
                            }, 500)
                        }
                    }
                }

                300 -> {
                    // Menu item 22 is written as 255 ("ff"), while verification and
                    // publishRegisterData keep 22 and inputText becomes "Self-Identification".
                    if (index == 22) {
                        val data1 = listOf(
                            "81",
                            "06",
                            "01",
                            "2C",
                            "00",
                            String.format("%02x", 255)
                        )
                        sendEvent(SendDataChangedEvent(data1))
                        startSettingVerification(ParameterAddressMapping.getParameterName("0x12C"), index)
                        publishRegisterData = index.toString()
                        inputText = "Self-Identification"
                    } else {
                        // Other items send their index unchanged, so item 5 gives 81 06 01 2C 00
                        // 05.
                        val data1 = listOf(
                            "81",
                            "06",
                            "01",
                            "2C",
                            "00",
                            String.format("%02x", index)
                        )
                        sendEvent(SendDataChangedEvent(data1))
                        startSettingVerification(ParameterAddressMapping.getParameterName("0x12C"), index)
                        publishRegisterData = index.toString()
                        // Codes 0 to 21 map to fixed manufacturer strings that end up in the
                        // operation log.
                        inputText = when (index) {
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
                            65535 -> "Self-Identification"
                            else -> getString(R.string.invalid)
                        }
                    }

                }

                299 -> {
                    // Communication code 1 gives 81 06 01 2B 00 01.
                    val data1 = listOf(
                        "81",
                        "06",
                        "01",
                        "2B",
                        "00",
                        String.format("%02x", index)
                    )
                    sendEvent(SendDataChangedEvent(data1))
                    startSettingVerification(ParameterAddressMapping.getParameterName("0x12B"), index)
                    publishRegisterData = index.toString()

                    // Only code 1 is labelled CAN; every other code, including 0, is logged as
                    // RS485.
                    inputText = when (index) {
                        1-> "CAN"
                        else -> "RS485"
                    }
                }

                544 -> {
                    // Writes the protocol code to 0x220, so code 4 gives 81 06 02 20 00 04.
                    val data66 = listOf(
                        "81",
                        "06",
                        "02",
                        "20",
                        "00",
                        String.format("%02x", index)
                    )
                    sendEvent(SendDataChangedEvent(data66))
                    startSettingVerification(ParameterAddressMapping.getParameterName("0x220"), index)
                    publishRegisterData = index.toString()

                    // Codes 0 to 6 have labels; any other code is logged as "--".
                    inputText = when (index) {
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

                550 -> {
                    // Writes the code to 0x226, so code 1 gives 81 06 02 26 00 01.
                    val data77 = listOf(
                        "81",
                        "06",
                        "02",
                        "26",
                        "00",
                        String.format("%02x", index)
                    )
                    sendEvent(SendDataChangedEvent(data77))
                    startSettingVerification(ParameterAddressMapping.getParameterName("0x226"), index)
                    publishRegisterData = index.toString()

                    inputText = when (index) {
                        0 -> getString(R.string.three_none)
                        1 -> getString(R.string.three_xy_1)
                        2 -> getString(R.string.three_xy_2)
                        else -> "--"
                    }

                }
            }
        } else {
            // The network branch needs a loaded realDataModel; the !! throws if the snapshot has
            // not been filled yet.
            val devicedata = DLNetDeviceRealDataModel.getInstance().realDataModel!!
            when (actionType) {
                275 -> {
                    // 网络设备指令控制
                    val iotParams = listOf(
                        "battery_type",
                        index.toString()
                    )
                    // Verification starts only inside the iotWriteRegisters callback, while the
                    // linkage below is scheduled whether or not that callback runs.
                    viewModel.iotWriteRegisters(iotParams) {
                        startSettingVerification(ParameterAddressMapping.getParameterName("0x113"), index)
                    }
                    // Unlike the Bluetooth branch, there is no hardware version check here; only
                    // the board type derived from the snapshot's serial number decides.
                    if (BoardUtil.snToBoardType(devicedata.sn) == 2 || BoardUtil.snToBoardType(devicedata.sn) == 3) {
                        binding.root.postDelayed({
                            iotDDLinkage(index)
                        }, 500)
                    }
                }

                300 -> {
                    // 网络设备指令控制
                    if (index == 22) {
                        // Item 22 is sent as the string "255", as in the Bluetooth branch, while
                        // verification still expects 22.
                        val iotParams = listOf(
                            "inverter_manufacturer",
                            "255"
                        )
                        viewModel.iotWriteRegisters(iotParams) {
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x12C"), index)
                        }
                    } else {
                        val iotParams = listOf(
                            "inverter_manufacturer",
                            index.toString()
                        )
                        viewModel.iotWriteRegisters(iotParams) {
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x12C"), index)
                        }
                    }
                }

                299 -> {
                    // 网络设备指令控制
                    val iotParams = listOf(
                        "communication_method",
                        index.toString()
                    )
                    // The write uses the name "communication_method", but verification waits for
                    // the 0x12B parameter name reported by the model.
                    viewModel.iotWriteRegisters(iotParams) {
                        startSettingVerification(ParameterAddressMapping.getParameterName("0x12B"), index)
                    }
                }

                544 -> {
                    // 网络设备指令控制
                    val iotParams = listOf(
                        "ISDN_protocol",
                        index.toString()
                    )
                    viewModel.iotWriteRegisters(iotParams) {
                        startSettingVerification(ParameterAddressMapping.getParameterName("0x220"), index)
                    }
                }

                550 -> {
                    // 网络设备指令控制
                    val iotParams = listOf(
                        "third_party_protocol",
                        index.toString()
                    )
                    viewModel.iotWriteRegisters(iotParams) {
                        startSettingVerification(ParameterAddressMapping.getParameterName("0x226"), index)
                    }
                }
            }
        }
    }

    /**
     * Rounds an integer string down to a multiple of 10 by integer division, so "47" gives "40"
     * and " 25 " gives "20" after trimming. Integer division truncates toward zero, so "-15" gives
     * "-10". Text that is not an integer, such as "30.5", raises NumberFormatException, and the
     * method returns "30".
     */
    fun processInputNumber(inputStr: String): String {
        // 检查输入是否为数字，如果不是数字默认操作，返回"30"
        return try {
            val inputNumber = inputStr.trim().toInt()
            val doubledNumber = (inputNumber / 10) * 10
            doubledNumber.toString()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            "30"
        }
    }

    /**
     * Opens the numeric input dialog for the setting described by actionType, actionTitleId and
     * actionValue, and on confirm scales the entry and sends it. Bluetooth writes are built as
     * frames and sent with SendDataChangedEvent; network writes go through iotWriteRegisters. The
     * confirm handler has cases for 256, 265, 277, 278, 551 and 553 on the Bluetooth path, and the
     * same list without 256 on the network path.
     */
    private fun actionAlert() {
        // This show event is matched by the hide event that both the cancel and the confirm
        // handlers send first.
        sendEvent(SettingShowAlertEvent())
        val superDialog = SuperDialog.newInstance(
            requireActivity().supportFragmentManager,
            actionValue
        )
        superDialog
            .setTitleRes(actionTitleId)
            .titleInputConfirmStyle()
            .setMessage(
                if (viewModel.terminalNo == null) {
                    // Hints appear only on the Bluetooth path: 265 warns about a restart and 277
                    // asks for a multiple of 10, and every other case gets an empty message.
                    when (actionType) {
                        265 -> getString(R.string.system_restart_hint)
                        277 -> getString(R.string.corrected_multiple_10)
                        else -> ""
                    }
                } else {
                    ""
                }
            )
            .setOnCancelClickListener(
                {
                    sendEvent(SettingHideAlertEvent())
                },
                0
            )
            .setOnClickListener {
                // The hide event comes before any parsing, so it is sent even when the entry is
                // rejected or throws.
                sendEvent(SettingHideAlertEvent())
                //try catch避免发生crash，输入文本不可被转数字
                try {
                    // Empty input shows the setting's title as a toast and sends nothing;
                    // whitespace-only input passes this check and then fails parsing below.
                    if (superDialog.inputViewText.isEmpty()) {
                        actionTitleId.shortToast()
                    } else {
                        if (viewModel.terminalNo == null) {
                            // The raw text is stored first; the 277 case later replaces it with a
                            // rounded value.
                            inputText = superDialog.inputViewText
                            when (actionType) {
                                256 -> {
                                    val data1 = mutableListOf(
                                        "81",
                                        "06"
                                    )
                                    // With magnification 1.0 the address is sent as entered, so
                                    // "3" gives the frame 81 06 01 00 00 03 and verification
                                    // expects the text "3".
                                    val value =
                                        getOriginToValue(superDialog.inputViewText.toDouble(), 1.0, 0)
                                    val hex1 = String.format("%04x", actionType)
                                    val hex2 = String.format("%04x", value)
                                    data1.addAll(StringUtils.splitStringEveryTwo(hex1 + hex2)!!)
                                    sendEvent(SendDataChangedEvent(data1))
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x100"), superDialog.inputViewText)
                                    publishRegisterData = value.toString()
                                }

                                265 -> {
                                    // Capacity is scaled by 1000 into a 32-bit value, so "100"
                                    // becomes 100000.
                                    val value =
                                        getOriginToValue(
                                            superDialog.inputViewText.toDouble(),
                                            1000.0,
                                            0
                                        )
                                    // "%08x" gives eight hex digits split into four bytes: 100000
                                    // becomes "000186a0", then 00 01 86 a0.
                                    val hex = StringUtils.splitStringEveryTwo(String.format("%08x", value))!!
                                    // The "10" frame names start register 0x109, then 00 02 for
                                    // the two 16-bit words that follow, then the four bytes.
                                    val data77 = ArrayList<String>().apply {
                                        add("81")
                                        add("10")
                                        add("01")
                                        add("09")
                                        add("00")
                                        add("02")
                                        addAll(hex)
                                    }
                                    sendEvent(SendDataChangedEvent(data77))
                                    // Verification expects the scaled number, 100000 in the
                                    // example, with precision 1.
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x109"), value, 1)
                                    publishRegisterData = value.toString()
                                    // The same four bytes are written a second time starting at
                                    // 0x10b, 500 ms after the first frame.
                                    val data = ArrayList<String>().apply {
                                        add("81")
                                        add("10")
                                        add("01")
                                        add("0b")
                                        add("00")
                                        add("02")
                                        addAll(hex)
                                    }
                                    binding.root.postDelayed({
                                        sendEvent(SendDataChangedEvent(data))
                                    }, 500)
                                    // At 1000 ms, after both frames have been posted, the full
                                    // parameter set is published through MqttMethod.
                                    binding.root.postDelayed({
                                        MqttMethod.publishParameterData()
                                    }, 1000)
                                }

                                277 -> {
                                    // Values below 30 are rejected with a toast. toInt throws on
                                    // text such as "30.5", and the outer catch turns that into the
                                    // same invalid-input toast.
                                    if (superDialog.inputViewText.toInt() < 30) {
                                        showToast(requireActivity().getString(R.string.invalid_input_please_reset))
                                    } else {
                                        val data = mutableListOf(
                                            "81",
                                            "06"
                                        )
                                        // Scaling by 0.1 with truncation means "300" sends 30
                                        // (frame 81 06 01 15 00 1e) and "305" also sends 30.
                                        val value =
                                            getOriginToValue(
                                                superDialog.inputViewText.toDouble(),
                                                0.1,
                                                0
                                            )
                                        val hex1 =
                                            String.format("%04x", actionType)
                                        val hex2 = String.format("%04x", value)
                                        data.addAll(StringUtils.splitStringEveryTwo(hex1 + hex2)!!)
                                        sendEvent(SendDataChangedEvent(data))
                                        // Verification expects the scaled value, 30 in that
                                        // example, rather than the entered text.
                                        startSettingVerification(ParameterAddressMapping.getParameterName("0x115"), value, 1)
                                        // inputText is replaced by the scaled value rounded down
                                        // to a multiple of 10, so 30 stays "30".
                                        inputText = processInputNumber(value.toString())
                                        publishRegisterData = value.toString()
                                    }
                                }

                                278 -> {
                                    // The scaled value is computed before the range check, so
                                    // unparsable text throws here and goes straight to the catch.
                                    val value =
                                        getOriginToValue(superDialog.inputViewText.toDouble(), 10.0, 0)
                                    // Entries above 100 are refused; 100 itself passes and becomes
                                    // 1000.
                                    if (superDialog.inputViewText.toDouble() > 100) {
                                        R.string.soc_input_range_tips.shortToast()
                                    } else {
                                        val data = mutableListOf(
                                            "81",
                                            "06"
                                        )
                                        val hex1 = String.format("%04x", actionType)
                                        // An entry of "55.5" becomes 555, hex 022b, giving 81 06
                                        // 01 16 02 2b.
                                        val hex2 = String.format("%04x", value)
                                        data.addAll(StringUtils.splitStringEveryTwo(hex1 + hex2)!!)
                                        sendEvent(SendDataChangedEvent(data))
                                        startSettingVerification(ParameterAddressMapping.getParameterName("0x116"), value, 1)
                                        publishRegisterData = value.toString()

                                    }
                                }

                                551 -> {
                                    val data = mutableListOf(
                                        "81",
                                        "06"
                                    )
                                    // Scaled by 1000 and truncated: "2.9" becomes 2900, hex 0b54,
                                    // giving 81 06 02 27 0b 54, verified to three decimals.
                                    val value =
                                        getOriginToValue(superDialog.inputViewText.toDouble(), 1000.0, 0)
                                    val hex1 = String.format("%04x", actionType)
                                    val hex2 = String.format("%04x", value)
                                    data.addAll(StringUtils.splitStringEveryTwo(hex1 + hex2)!!)
                                    sendEvent(SendDataChangedEvent(data))
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x227"), value, 3)
                                    publishRegisterData = value.toString()

                                }

                                553 -> {
                                    val data = mutableListOf(
                                        "81",
                                        "06"
                                    )
                                    // Same scaling as 0x227 but written to 0x229, so "3.445"
                                    // becomes 3445, hex 0d75.
                                    val value =
                                        getOriginToValue(superDialog.inputViewText.toDouble(), 1000.0, 0)
                                    val hex1 = String.format("%04x", actionType)
                                    val hex2 = String.format("%04x", value)
                                    data.addAll(StringUtils.splitStringEveryTwo(hex1 + hex2)!!)
                                    sendEvent(SendDataChangedEvent(data))
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x229"), value, 3)
                                    publishRegisterData = value.toString()

                                }
                            }
                        } else {
                            // 网络设备指令控制
                            when (actionType) {
                                265 -> {
                                    // This is the only network case that stores the raw entry in
                                    // inputText.
                                    inputText = superDialog.inputViewText
                                    val value = getOriginToValue(inputText.toDouble(), 1000.0, 0)
                                    // The 32-bit value is split into two 16-bit words: 100000
                                    // gives highValue 1 and lowValue 34464, since 1 × 65536 +
                                    // 34464 = 100000.
                                    val highValue = value / 65536
                                    val lowValue = value - (65536 * highValue)

                                    // 使用批量写寄存器格式
                                    val registers = listOf(
                                        mapOf(
                                            "registerAddressStart" to ParameterAddressMapping.getParameterName("0x109"),
                                            "addressLength" to "4",
                                            "registerValues" to listOf(highValue, lowValue, highValue, lowValue)
                                        )
                                    )
                                    // One call writes four registers from 0x109: the high and low
                                    // words twice, the same pair the Bluetooth path sends to 0x109
                                    // and 0x10b. No callback is passed, so this case starts no
                                    // verification.
                                    viewModel.iotWriteRegisters(registers)
                                }

                                277 -> {
                                    // The network register gets the value scaled by 0.1 ("300"
                                    // sends "30"), while the verification target in the callback
                                    // is the raw text "300".
                                    val value = getOriginToValue(superDialog.inputViewText.toDouble(), 0.1, 0)
                                    // 使用iotWriteRegister
                                    viewModel.iotWriteRegisters(listOf(
                                        "hibernate_wait_time",
                                        value.toString()
                                    )) {
                                        startSettingVerification(ParameterAddressMapping.getParameterName("0x115"), superDialog.inputViewText, 1)
                                    }
                                }

                                278 -> {
                                    // Same range rule as the Bluetooth case: anything above 100 is
                                    // refused before it is scaled or sent.
                                    if (superDialog.inputViewText.toDouble() > 100) {
                                        R.string.soc_input_range_tips.shortToast()
                                    } else {
                                        // "55.5" is sent as "555", while verification compares
                                        // against the raw entry "55.5" with precision 1.
                                        val value = getOriginToValue(superDialog.inputViewText.toDouble(), 10.0, 0)
                                        // 使用iotWriteRegister
                                        viewModel.iotWriteRegisters(listOf(
                                            ParameterAddressMapping.getParameterName("0x116"),
                                            value.toString()
                                        )) {
                                            startSettingVerification(ParameterAddressMapping.getParameterName("0x116"), superDialog.inputViewText, 1)
                                        }
                                    }
                                }

                                551 -> {
                                    // Sent scaled by 1000 ("2.9" becomes "2900") and verified
                                    // against the raw entry with precision 3.
                                    val value = getOriginToValue(superDialog.inputViewText.toDouble(), 1000.0, 0)
                                    // 使用iotWriteRegister
                                    viewModel.iotWriteRegisters(listOf(
                                        ParameterAddressMapping.getParameterName("0x227"),
                                        value.toString()
                                    )) {
                                        startSettingVerification(ParameterAddressMapping.getParameterName("0x227"), superDialog.inputViewText, 3)
                                    }
                                }

                                553 -> {
                                    // As with 0x227, the device gets the value times 1000 while
                                    // verification gets the unscaled text.
                                    val value = getOriginToValue(superDialog.inputViewText.toDouble(), 1000.0, 0)
                                    // 使用iotWriteRegister
                                    viewModel.iotWriteRegisters(listOf(
                                        ParameterAddressMapping.getParameterName("0x229"),
                                        value.toString()
                                    )) {
                                        startSettingVerification(ParameterAddressMapping.getParameterName("0x229"), superDialog.inputViewText, 3)
                                    }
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

    /**
     * Rewrites the voltage threshold and SOC calibration registers over Bluetooth to suit the
     * chosen battery type. It picks one of two tables by num from the Bluetooth data model (8 or
     * fewer, or more than 8) and derives pack totals from the per-cell values. It then sends four
     * multi-register frames at 0, 500, 1000 and 1500 ms.
     */
    private fun ddLinkage(index: Int) {
        val num = DLBleDeviceRealDataModel.getInstance().batteryNum
        // The boundary is inclusive: num equal to 8 uses this first table.
        when (num <= 8) {
            true -> {
                //单体电压阈值
                val cellHigh1: Int
                val cellHigh2: Int
                val cellHigh3: Int
                val cellLow1: Int
                val cellLow2: Int
                val cellLow3: Int
                //三级告警阈值
                val level3High1: Int
                val level3High2: Int
                val level3Low1: Int
                val level3Low2: Int
                //SOC
                val socCalibration0: Int
                val socCalibration100: Int
                // In this table code 0 falls to the else set (highs of 3550 and 3600) and code 3
                // has its own set; in the table for more than 8, codes 0 and 3 share one set.
                when (index) {
                    1 -> {
                        cellHigh1 = 4100
                        cellHigh2 = 4200
                        cellHigh3 = 4100
                        cellLow1 = 2850
                        cellLow2 = 2820
                        cellLow3 = 2850
                        level3High1 = 4300
                        level3High2 = 4200
                        level3Low1 = 2600
                        level3Low2 = 2700
                        socCalibration0 = 2900
                        socCalibration100 = 4100
                    }
                    2 -> {
                        cellHigh1 = 2650
                        cellHigh2 = 2700
                        cellHigh3 = 2650
                        cellLow1 = 1850
                        cellLow2 = 1800
                        cellLow3 = 1850
                        level3High1 = 2850
                        level3High2 = 2800
                        level3Low1 = 1700
                        level3Low2 = 1750
                        socCalibration0 = 1900
                        socCalibration100 = 2600
                    }
                    3 -> {
                        cellHigh1 = 3650
                        cellHigh2 = 3750
                        cellHigh3 = 3650
                        cellLow1 = 2300
                        cellLow2 = 2200
                        cellLow3 = 2300
                        level3High1 = 3800
                        level3High2 = 3700
                        level3Low1 = 2100
                        level3Low2 = 2200
                        socCalibration0 = 2700
                        socCalibration100 = 3445
                    }
                    else -> {
                        cellHigh1 = 3550
                        cellHigh2 = 3600
                        cellHigh3 = 3550
                        cellLow1 = 2650
                        cellLow2 = 2600
                        cellLow3 = 2650
                        level3High1 = 3800
                        level3High2 = 3700
                        level3Low1 = 2100
                        level3Low2 = 2200
                        socCalibration0 = 2700
                        socCalibration100 = 3445
                    }
                }
                //总压阈值 = 单体阈值 × 串数
                val totalHigh1 = ((cellHigh1 - 50) * num / 100 / 10.0 * 10).toInt()
                val totalHigh2 = ((cellHigh2 - 50) * num / 100 / 10.0 * 10).toInt()
                val totalHigh3 = ((cellHigh3 - 50) * num / 100 / 10.0 * 10).toInt()
                val totalLow1 = ((cellLow1 + 50) * num / 100 / 10.0 * 10).toInt()
                val totalLow2 = ((cellLow2 + 50) * num / 100 / 10.0 * 10).toInt()
                val totalLow3 = ((cellLow3 + 50) * num / 100 / 10.0 * 10).toInt()
                val level3TotalHigh1 = ((level3High1 - 50) * num / 100 / 10.0 * 10).toInt()
                val level3TotalHigh2 = ((level3High2 - 50) * num / 100 / 10.0 * 10).toInt()
                val level3TotalLow1 = ((level3Low1 + 50) * num / 100 / 10.0 * 10).toInt()
                val level3TotalLow2 = ((level3Low2 + 50) * num / 100 / 10.0 * 10).toInt()
                //130
                val data1 = mutableListOf(
                    "81",
                    "10",
                    "01",
                    "30",
                    "00",
                    "10"
                )
                // The header 81 10 01 30 00 10 is followed by sixteen 16-bit values, matching the
                // count 0x10: three cell highs and 1000, three cell lows and 1000, then the same
                // pattern for the pack totals.
                data1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", cellHigh1))!!)
                data1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", cellHigh2))!!)
                data1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", cellHigh3))!!)
                data1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", 1000))!!)
                data1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", cellLow1))!!)
                data1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", cellLow2))!!)
                data1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", cellLow3))!!)
                data1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", 1000))!!)
                data1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", totalHigh1))!!)
                data1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", totalHigh2))!!)
                data1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", totalHigh3))!!)
                data1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", 1000))!!)
                data1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", totalLow1))!!)
                data1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", totalLow2))!!)
                data1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", totalLow3))!!)
                data1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", 1000))!!)
                // This first frame goes out at once; the next three are posted with growing
                // delays, so they leave in a fixed order behind it.
                sendEvent(SendDataChangedEvent(data1))
                //1C3
                val data4 = mutableListOf(
                    "81",
                    "10",
                    "01",
                    "C3",
                    "00",
                    "05"
                )
                // Five values for 0x1C3, matching the 00 05 count: two level-3 highs, 1000, then
                // two level-3 lows.
                data4.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", level3High1))!!)
                data4.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", level3High2))!!)
                data4.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", 1000))!!)
                data4.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", level3Low1))!!)
                data4.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", level3Low2))!!)
                binding.root.postDelayed({
                    sendEvent(SendDataChangedEvent(data4))
                }, 500)
                //1C9
                val data3 = mutableListOf(
                    "81",
                    "10",
                    "01",
                    "C9",
                    "00",
                    "05"
                )
                // The same five-value layout at 0x1C9, using the pack totals derived from the
                // level-3 values.
                data3.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", level3TotalHigh1))!!)
                data3.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", level3TotalHigh2))!!)
                data3.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", 1000))!!)
                data3.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", level3TotalLow1))!!)
                data3.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", level3TotalLow2))!!)
                binding.root.postDelayed({
                    sendEvent(SendDataChangedEvent(data3))
                }, 1000)
                //227
                val data5 = mutableListOf(
                    "81",
                    "10",
                    "02",
                    "27",
                    "00",
                    "04"
                )
                // Four values from 0x227: socCalibration0, 3000, socCalibration100, 3000. The
                // third value therefore lands on 0x229, the same register the SOC 100 dialog
                // writes.
                data5.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", socCalibration0))!!)
                data5.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", 3000))!!)
                data5.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", socCalibration100))!!)
                data5.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", 3000))!!)
                binding.root.postDelayed({
                    sendEvent(SendDataChangedEvent(data5))
                }, 1500)
            }
            // Table for num above 8: codes 1 and 2 have their own sets, and every other code,
            // including 0 and 3, uses the 3650 set. Frames, order and delays match the first
            // branch.
            false -> {
                //单体电压阈值
                val cellHigh1: Int
                val cellHigh2: Int
                val cellHigh3: Int
                val cellLow1: Int
                val cellLow2: Int
                val cellLow3: Int
                //三级告警阈值
                val level3High1: Int
                val level3High2: Int
                val level3Low1: Int
                val level3Low2: Int
                //SOC
                val socCalibration0: Int
                val socCalibration100: Int
                when (index) {
                    1 -> {
                        cellHigh1 = 4150
                        cellHigh2 = 4250
                        cellHigh3 = 4150
                        cellLow1 = 2800
                        cellLow2 = 2700
                        cellLow3 = 2800
                        level3High1 = 4300
                        level3High2 = 4200
                        level3Low1 = 2600
                        level3Low2 = 2700
                        socCalibration0 = 2900
                        socCalibration100 = 4100
                    }
                    2 -> {
                        cellHigh1 = 2650
                        cellHigh2 = 2750
                        cellHigh3 = 2700
                        cellLow1 = 1900
                        cellLow2 = 1800
                        cellLow3 = 1850
                        level3High1 = 2850
                        level3High2 = 2800
                        level3Low1 = 1700
                        level3Low2 = 1750
                        socCalibration0 = 1900
                        socCalibration100 = 2600
                    }
                    else -> {
                        cellHigh1 = 3650
                        cellHigh2 = 3750
                        cellHigh3 = 3650
                        cellLow1 = 2300
                        cellLow2 = 2200
                        cellLow3 = 2300
                        level3High1 = 3800
                        level3High2 = 3700
                        level3Low1 = 2100
                        level3Low2 = 2200
                        socCalibration0 = 2700
                        socCalibration100 = 3445
                    }
                }
                //总压阈值 = 单体阈值 × 串数
                val totalHigh1 = ((cellHigh1 - 50) * num / 100 / 10.0 * 10).toInt()
                val totalHigh2 = ((cellHigh2 - 50) * num / 100 / 10.0 * 10).toInt()
                val totalHigh3 = ((cellHigh3 - 50) * num / 100 / 10.0 * 10).toInt()
                val totalLow1 = ((cellLow1 + 50) * num / 100 / 10.0 * 10).toInt()
                val totalLow2 = ((cellLow2 + 50) * num / 100 / 10.0 * 10).toInt()
                val totalLow3 = ((cellLow3 + 50) * num / 100 / 10.0 * 10).toInt()
                val level3TotalHigh1 = ((level3High1 - 50) * num / 100 / 10.0 * 10).toInt()
                val level3TotalHigh2 = ((level3High2 - 50) * num / 100 / 10.0 * 10).toInt()
                val level3TotalLow1 = ((level3Low1 + 50) * num / 100 / 10.0 * 10).toInt()
                val level3TotalLow2 = ((level3Low2 + 50) * num / 100 / 10.0 * 10).toInt()
                //130
                val data1 = mutableListOf(
                    "81",
                    "10",
                    "01",
                    "30",
                    "00",
                    "10"
                )
                data1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", cellHigh1))!!)
                data1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", cellHigh2))!!)
                data1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", cellHigh3))!!)
                data1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", 1000))!!)
                data1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", cellLow1))!!)
                data1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", cellLow2))!!)
                data1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", cellLow3))!!)
                data1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", 1000))!!)
                data1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", totalHigh1))!!)
                data1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", totalHigh2))!!)
                data1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", totalHigh3))!!)
                data1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", 1000))!!)
                data1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", totalLow1))!!)
                data1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", totalLow2))!!)
                data1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", totalLow3))!!)
                data1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", 1000))!!)
                // Sent at once, as in the first table; the other three frames follow at 500, 1000
                // and 1500 ms.
                sendEvent(SendDataChangedEvent(data1))
                //1C3
                val data4 = mutableListOf(
                    "81",
                    "10",
                    "01",
                    "C3",
                    "00",
                    "05"
                )
                data4.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", level3High1))!!)
                data4.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", level3High2))!!)
                data4.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", 1000))!!)
                data4.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", level3Low1))!!)
                data4.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", level3Low2))!!)
                binding.root.postDelayed({
                    sendEvent(SendDataChangedEvent(data4))
                }, 500)
                //1C9
                val data3 = mutableListOf(
                    "81",
                    "10",
                    "01",
                    "C9",
                    "00",
                    "05"
                )
                data3.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", level3TotalHigh1))!!)
                data3.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", level3TotalHigh2))!!)
                data3.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", 1000))!!)
                data3.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", level3TotalLow1))!!)
                data3.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", level3TotalLow2))!!)
                binding.root.postDelayed({
                    sendEvent(SendDataChangedEvent(data3))
                }, 1000)
                //227
                val data5 = mutableListOf(
                    "81",
                    "10",
                    "02",
                    "27",
                    "00",
                    "04"
                )
                data5.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", socCalibration0))!!)
                data5.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", 3000))!!)
                data5.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", socCalibration100))!!)
                data5.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", 3000))!!)
                binding.root.postDelayed({
                    sendEvent(SendDataChangedEvent(data5))
                }, 1500)
            }
        }
    }

    /**
     * Network counterpart of ddLinkage: the same two tables and totals, chosen by batteryNum from
     * the network snapshot and written with iotWriteRegisters as a register name followed by the
     * values. The !! throws if the snapshot is not loaded.
     */
    private fun iotDDLinkage(index: Int) {
        val devicedata = DLNetDeviceRealDataModel.getInstance().realDataModel!!
        val num = devicedata.batteryNum
        // num of exactly 8 still selects this first table.
        when (num <= 8) {
            true -> {
                //单体电压阈值
                val cellHigh1: Int
                val cellHigh2: Int
                val cellHigh3: Int
                val cellLow1: Int
                val cellLow2: Int
                val cellLow3: Int
                //三级告警阈值
                val level3High1: Int
                val level3High2: Int
                val level3Low1: Int
                val level3Low2: Int
                //SOC
                val socCalibration0: Int
                val socCalibration100: Int
                when (index) {
                    1 -> {
                        cellHigh1 = 4100
                        cellHigh2 = 4200
                        cellHigh3 = 4100
                        cellLow1 = 2850
                        cellLow2 = 2820
                        cellLow3 = 2850
                        level3High1 = 4300
                        level3High2 = 4200
                        level3Low1 = 2600
                        level3Low2 = 2700
                        socCalibration0 = 2900
                        socCalibration100 = 4100
                    }
                    2 -> {
                        cellHigh1 = 2650
                        cellHigh2 = 2700
                        cellHigh3 = 2650
                        cellLow1 = 1850
                        cellLow2 = 1800
                        cellLow3 = 1850
                        level3High1 = 2850
                        level3High2 = 2800
                        level3Low1 = 1700
                        level3Low2 = 1750
                        socCalibration0 = 1900
                        socCalibration100 = 2600
                    }
                    3 -> {
                        cellHigh1 = 3650
                        cellHigh2 = 3750
                        cellHigh3 = 3650
                        cellLow1 = 2300
                        cellLow2 = 2200
                        cellLow3 = 2300
                        level3High1 = 3800
                        level3High2 = 3700
                        level3Low1 = 2100
                        level3Low2 = 2200
                        socCalibration0 = 2700
                        socCalibration100 = 3445
                    }
                    else -> {
                        cellHigh1 = 3550
                        cellHigh2 = 3600
                        cellHigh3 = 3550
                        cellLow1 = 2650
                        cellLow2 = 2600
                        cellLow3 = 2650
                        level3High1 = 3800
                        level3High2 = 3700
                        level3Low1 = 2100
                        level3Low2 = 2200
                        socCalibration0 = 2700
                        socCalibration100 = 3445
                    }
                }
                //总压阈值 = 单体阈值 × 串数
                val totalHigh1 = ((cellHigh1 - 50) * num / 100 / 10.0 * 10).toInt()
                val totalHigh2 = ((cellHigh2 - 50) * num / 100 / 10.0 * 10).toInt()
                val totalHigh3 = ((cellHigh3 - 50) * num / 100 / 10.0 * 10).toInt()
                val totalLow1 = ((cellLow1 + 50) * num / 100 / 10.0 * 10).toInt()
                val totalLow2 = ((cellLow2 + 50) * num / 100 / 10.0 * 10).toInt()
                val totalLow3 = ((cellLow3 + 50) * num / 100 / 10.0 * 10).toInt()
                val level3TotalHigh1 = ((level3High1 - 50) * num / 100 / 10.0 * 10).toInt()
                val level3TotalHigh2 = ((level3High2 - 50) * num / 100 / 10.0 * 10).toInt()
                val level3TotalLow1 = ((level3Low1 + 50) * num / 100 / 10.0 * 10).toInt()
                val level3TotalLow2 = ((level3Low2 + 50) * num / 100 / 10.0 * 10).toInt()
                // Local alias of the view model for the posted lambdas; it refers to the same
                // object as the property.
                val viewModel = viewModel
                // The list is the register name followed by the values in write order. In this
                // group the fourth and eighth entries of the pack-total part are 1000, as in the
                // Bluetooth frame.
                viewModel.iotWriteRegisters(
                    listOf(
                        // Cell Maximum Voltage Level 1
                        "cell_voltage_high_level1_alarm",
                        cellHigh1,
                        cellHigh2,
                        cellHigh3,
                        1000,
                        cellLow1,
                        cellLow2,
                        cellLow3,
                        1000,
                        totalHigh1,
                        totalHigh2,
                        totalHigh3,
                        1000,
                        totalLow1,
                        totalLow2,
                        totalLow3,
                        1000
                    )
                )

                // The three later writes use the Bluetooth timing: 500, 1000 and 1500 ms after the
                // first one.
                binding.root.postDelayed({
                    viewModel.iotWriteRegisters(
                        listOf(
                            "cell_voltage_high_level3_alarm",
                            level3High1,
                            level3High2,
                            1000,
                            level3Low1,
                            level3Low2
                        )
                    )
                }, 500)
                binding.root.postDelayed({
                    viewModel.iotWriteRegisters(
                        listOf(
                            "total_voltage_high_level3_alarm",
                            level3TotalHigh1,
                            level3TotalHigh2,
                            1000,
                            level3TotalLow1,
                            level3TotalLow2
                        )
                    )
                }, 1000)
                // The SOC calibration write carries the same four values, in the same order, as
                // the Bluetooth 0x227 frame.
                binding.root.postDelayed({
                    viewModel.iotWriteRegisters(
                        listOf(
                            "soc_calibration_0_voltage",
                            socCalibration0,
                            3000,
                            socCalibration100,
                            3000
                        )
                    )
                }, 1500)
            }
            // Table for num above 8, matching the false branch of ddLinkage value for value.
            false -> {
                //单体电压阈值
                val cellHigh1: Int
                val cellHigh2: Int
                val cellHigh3: Int
                val cellLow1: Int
                val cellLow2: Int
                val cellLow3: Int
                //三级告警阈值
                val level3High1: Int
                val level3High2: Int
                val level3Low1: Int
                val level3Low2: Int
                //SOC
                val socCalibration0: Int
                val socCalibration100: Int
                when (index) {
                    1 -> {
                        cellHigh1 = 4150
                        cellHigh2 = 4250
                        cellHigh3 = 4150
                        cellLow1 = 2800
                        cellLow2 = 2700
                        cellLow3 = 2800
                        level3High1 = 4300
                        level3High2 = 4200
                        level3Low1 = 2600
                        level3Low2 = 2700
                        socCalibration0 = 2900
                        socCalibration100 = 4100
                    }
                    2 -> {
                        cellHigh1 = 2650
                        cellHigh2 = 2750
                        cellHigh3 = 2700
                        cellLow1 = 1900
                        cellLow2 = 1800
                        cellLow3 = 1850
                        level3High1 = 2850
                        level3High2 = 2800
                        level3Low1 = 1700
                        level3Low2 = 1750
                        socCalibration0 = 1900
                        socCalibration100 = 2600
                    }
                    else -> {
                        cellHigh1 = 3650
                        cellHigh2 = 3750
                        cellHigh3 = 3650
                        cellLow1 = 2300
                        cellLow2 = 2200
                        cellLow3 = 2300
                        level3High1 = 3800
                        level3High2 = 3700
                        level3Low1 = 2100
                        level3Low2 = 2200
                        socCalibration0 = 2700
                        socCalibration100 = 3445
                    }
                }
                //总压阈值 = 单体阈值 × 串数
                val totalHigh1 = ((cellHigh1 - 50) * num / 100 / 10.0 * 10).toInt()
                val totalHigh2 = ((cellHigh2 - 50) * num / 100 / 10.0 * 10).toInt()
                val totalHigh3 = ((cellHigh3 - 50) * num / 100 / 10.0 * 10).toInt()
                val totalLow1 = ((cellLow1 + 50) * num / 100 / 10.0 * 10).toInt()
                val totalLow2 = ((cellLow2 + 50) * num / 100 / 10.0 * 10).toInt()
                val totalLow3 = ((cellLow3 + 50) * num / 100 / 10.0 * 10).toInt()
                val level3TotalHigh1 = ((level3High1 - 50) * num / 100 / 10.0 * 10).toInt()
                val level3TotalHigh2 = ((level3High2 - 50) * num / 100 / 10.0 * 10).toInt()
                val level3TotalLow1 = ((level3Low1 + 50) * num / 100 / 10.0 * 10).toInt()
                val level3TotalLow2 = ((level3Low2 + 50) * num / 100 / 10.0 * 10).toInt()
                // Same local alias as in the first branch; none of these linkage writes starts
                // verification.
                val viewModel = viewModel
                viewModel.iotWriteRegisters(
                    listOf(
                        // Cell Maximum Voltage Level 1
                        "cell_voltage_high_level1_alarm",
                        cellHigh1,
                        cellHigh2,
                        cellHigh3,
                        1000,
                        cellLow1,
                        cellLow2,
                        cellLow3,
                        1000,
                        totalHigh1,
                        totalHigh2,
                        totalHigh3,
                        1000,
                        totalLow1,
                        totalLow2,
                        totalLow3,
                        1000
                    )
                )

                binding.root.postDelayed({
                    viewModel.iotWriteRegisters(
                        listOf(
                            "cell_voltage_high_level3_alarm",
                            level3High1,
                            level3High2,
                            1000,
                            level3Low1,
                            level3Low2
                        )
                    )
                }, 500)
                binding.root.postDelayed({
                    viewModel.iotWriteRegisters(
                        listOf(
                            "total_voltage_high_level3_alarm",
                            level3TotalHigh1,
                            level3TotalHigh2,
                            1000,
                            level3TotalLow1,
                            level3TotalLow2
                        )
                    )
                }, 1000)
                binding.root.postDelayed({
                    viewModel.iotWriteRegisters(
                        listOf(
                            "soc_calibration_0_voltage",
                            socCalibration0,
                            3000,
                            socCalibration100,
                            3000
                        )
                    )
                }, 1500)
            }
        }
    }

    /**
     * 设置后验证参数是否修改成功
     * @param paramName 参数名
     * @param targetValue 目标值
     * @param precision 小数点精度
     */
    private fun startSettingVerification(paramName: String, targetValue: Any, precision: Int = 0) {
        // Removing callbacks first means a new write always replaces the previous pending check
        // and its timeout, so only the latest setting is verified.
        settingTimer?.removeCallbacksAndMessages(null) // 清除上一次的定时器

        // The loading dialog stays up until a match in onDataChanged or the timeout hides it.
        showLoading(R.string.please_wait)

        // 记录设置参数
        settingParamName = paramName
        settingTargetValue = targetValue
        settingPrecision = precision

        // 启动10秒超时定时器
        settingTimer = android.os.Handler(android.os.Looper.getMainLooper())
        // If 10 s pass without a matching report, the failure toast is shown and the pending state
        // is cleared.
        settingTimer?.postDelayed({
            R.string.setting_failed.shortToast()
            
            // 隐藏loading弹窗
            hideLoading()
            
            // 通知蓝牙日志 - 只记录超时失败
            if (viewModel.terminalNo == null) {
                // Only Bluetooth failures are logged, with the title of the last tapped setting
                // and the time-out text.
                viewModel.btOperationLog(getString(actionTitleId), getString(R.string.time_out))
            }
            
            // 清理相关变量
            settingTimer?.removeCallbacksAndMessages(null) // 移除所有回调
            // With the name cleared, onDataChanged ignores later reports, including a late match.
            settingParamName = null
            settingTargetValue = null
            settingPrecision = 0
        }, SETTING_TIMEOUT.toLong())
    }

    /**
     * Returns the first number found in the text, or null for blank text or text without digits:
     * "3.45V" gives 3.45, "-12 A" gives -12.0 and "--" gives null.
     */
    private fun extractNumericValue(value: String): Double? {
        if (value.isBlank()) return null
        // A leading minus is kept, and a fraction needs digits after the point, so "5." matches
        // only "5".
        val regex = Regex("-?\\d+(\\.\\d+)?")
        val match = regex.find(value)
        return match?.value?.toDoubleOrNull()
    }

    /**
     * Called by the device data model for each changed property. It acts only when the property
     * name equals the pending settingParamName, and it compares the numbers at the pending
     * precision. On a match it logs and publishes the Bluetooth result, hides the loading dialog
     * and clears the pending state. A mismatch leaves everything pending, so a later report can
     * still match before the timeout.
     */
    override fun onDataChanged(
        propertyName: String,
        oldValue: Any?,
        newValue: Any?
    ) {
        // Reports for other properties are ignored while a setting is pending, and every report is
        // ignored when none is.
        if (settingParamName == propertyName) {
            // Targets stored as an Int, a scaled value or raw text all pass through toString
            // first, so 2, 100000 and "55.5" become 2.0, 100000.0 and 55.5. A target that is not a
            // plain number gives null, and the report is ignored.
            val targetNum = settingTargetValue?.toString()?.toDoubleOrNull()
            // The reported value may carry units; a null newValue becomes the text "null", which
            // yields no number and is ignored.
            val currentNum = extractNumericValue(newValue.toString())
            if (targetNum != null && currentNum != null) {
                // Both sides are truncated the same way, so 55.56 and 55.5 count as equal at
                // precision 1 but not at precision 2.
                val isMatched = when (settingPrecision) {
                    0 -> {
                        // 整数比较：直接比较
                        currentNum == targetNum
                    }
                    1 -> {
                        // 1位小数比较：直接比较一位小数
                        currentNum.truncateTo1Decimal() == targetNum.truncateTo1Decimal()
                    }
                    2 -> {
                        // 2位小数比较：直接比较两位小数
                        currentNum.truncateTo2Decimal() == targetNum.truncateTo2Decimal()
                    }
                    3 -> {
                        // 3位小数比较：直接比较三位小数
                        currentNum.truncateTo3Decimal() == targetNum.truncateTo3Decimal()
                    }
                    else -> {
                        // 默认整数比较
                        currentNum == targetNum
                    }
                }
                // A report that differs leaves the timer running; only the timeout ends a check
                // that never matches.
                if (isMatched) {
                    R.string.setting_successful.shortToast()

                    // 通知蓝牙日志 - 记录设置操作内容
                    if (viewModel.terminalNo == null) {
                        // The log and the MQTT publish run before settingParamName is cleared
                        // below; if they came after the clearing, the !! would throw.
                        viewModel.btOperationLog(getString(actionTitleId), inputText)
                        MqttMethod.publishSingleParameterReportingData(settingParamName!!,publishRegisterData)
                    }

                    // 隐藏loading弹窗
                    hideLoading()

                    // 清理相关变量
                    settingTimer?.removeCallbacksAndMessages(null) // 移除所有回调
                    settingParamName = null
                    settingTargetValue = null
                    settingPrecision = 0

                    // 额定容量设置成功后重置设备
                    if (propertyName == ParameterAddressMapping.getParameterName("0x109")) {
                        // Only the Bluetooth rated-capacity write starts verification under the
                        // 0x109 name, so in practice only that path reaches the reset frame posted
                        // here.
                        sendEvent(SettingHideAlertEvent())
                        val resetDeviceData = listOf(
                            "81",
                            "06",
                            "00",
                            "F0",
                            "00",
                            "00"
                        )
                        binding.root.postDelayed({ sendEvent(SendResetDeviceDataChangedEvent(resetDeviceData, false)) }, 500)
                    }
                    // After a verified battery-type change, the full parameter set is published 1
                    // s later. This also runs on the network path, because its iotWriteRegisters
                    // callback starts the same 0x113 verification.
                    if (propertyName == ParameterAddressMapping.getParameterName("0x113")) {
                        binding.root.postDelayed({
                            MqttMethod.publishParameterData()
                        }, 1000)
                    }
                }
            }
        }
    }

    /**
     * Registers with the data model that matches the path chosen in initData.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.terminalNo == null)
            DLBleDeviceRealDataModel.getInstance().addDataChangeListener(this)
        else
            DLNetDeviceRealDataModel.getInstance().addDataChangeListener(this)
        // A setting still pending from before the pause gets its timeout again.
        settingParamName?.let { startSettingVerification(it, settingTargetValue!!, settingPrecision) }
    }

    /**
     * The listener is removed and the timeout cancelled, but the pending name and target stay, so
     * onResume can restart a full 10 s wait.
     */
    override fun onPause() {
        super.onPause()
        if (viewModel.terminalNo == null)
            DLBleDeviceRealDataModel.getInstance().removeDataChangeListener(this)
        else
            DLNetDeviceRealDataModel.getInstance().removeDataChangeListener(this)
        settingTimer?.removeCallbacksAndMessages(null)
    }

    /**
     * Repeats the onPause cleanup of both the listener and the timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (viewModel.terminalNo == null)
            DLBleDeviceRealDataModel.getInstance().removeDataChangeListener(this)
        else
            DLNetDeviceRealDataModel.getInstance().removeDataChangeListener(this)
        settingTimer?.removeCallbacksAndMessages(null)
    }

    /**
     * Scales a user entry to a device integer: value × magnification + constant, truncated toward
     * zero by toInt. Kotlin's Double.toBigDecimal goes through the decimal text, so 1.005 × 1000
     * gives exactly 1005. Plain double arithmetic gives 1004.9999999999999, which toInt would turn
     * into 1004.
     */
    private fun getOriginToValue(value: Double, magnification: Double, constant: Int): Int {
        return (value.toBigDecimal() * magnification.toBigDecimal() + constant.toBigDecimal()).toInt()
    }

    /**
     * 将Double截取到小数点后一位（舍去多余位数，不四舍五入）
     */
    private fun Double.truncateTo1Decimal(): Double {
        // 3.456 becomes 3.4; toLong truncates toward zero, so -3.456 becomes -3.4.
        return (this * 10).toLong() / 10.0
    }

    /**
     * 将Double截取到小数点后两位（舍去多余位数，不四舍五入）
     */
    private fun Double.truncateTo2Decimal(): Double {
        // 2.999 becomes 2.99, not 3.0.
        return (this * 100).toLong() / 100.0
    }

    /**
     * 将Double截取到小数点后三位（舍去多余位数，不四舍五入）
     */
    private fun Double.truncateTo3Decimal(): Double {
        // 2.0019 becomes 2.001, so at precision 3 a report of 2.0019 matches a target of 2.001.
        return (this * 1000).toLong() / 1000.0
    }
}

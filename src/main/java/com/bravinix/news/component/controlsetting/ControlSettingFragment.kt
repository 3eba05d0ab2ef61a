/*
 * Drives a device control and parameter screen. It renders live values pushed through
 * SettingDataChangedEvent and turns taps on tiles, popup menus and input dialogs into device
 * writes. Without an "id" argument (viewModel.terminalNo is null), writes go out as
 * SendDataChangedEvent frames built here from two-digit hex strings. With a terminal number, most
 * actions call viewModel.iotWriteRegisters, and only when isIOTPlatformType is true. Frame-based
 * parameter writes call startSettingVerification, which stores the expected value and arms a
 * timeout; onDataChanged, registered between onResume and onPause, compares incoming values
 * against it, then reports success, logs and publishes through MqttMethod.
 */
package com.bravinix.news.component.controlsetting

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.blankj.utilcode.util.ActivityUtils
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.component.changepwd.ChangePwdActivity
import com.bravinix.news.component.heatingappoint.HeatingAppointActivity
import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.databinding.FragmentControlSettingBinding
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel
import com.bravinix.news.event.MqttEvet
import com.bravinix.news.event.RefreshNetPalteChangedEvent
import com.bravinix.news.event.SendDataChangedEvent
import com.bravinix.news.event.SendDataChangedNameEvent
import com.bravinix.news.event.SendNetPwdChangedEvent
import com.bravinix.news.event.SendResetDeviceDataChangedEvent
import com.bravinix.news.event.SettingDataChangedEvent
import com.bravinix.news.event.SettingHideAlertEvent
import com.bravinix.news.event.SettingShowAlertEvent
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.longToast
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.shortToast
import com.bravinix.news.ext.show
import com.bravinix.news.listener.DataChangeListener
import com.bravinix.news.util.BoardUtil
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.util.StringUtils
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import framework.base.fragment.BaseVbVmFragment
import mqtt.MqttMethod
import setting.systemsetting.SystemSettingActivity
import rentaza.dialog.SuperDialog

/**
 * Registered as a DataChangeListener on DLBleDeviceRealDataModel in onResume and removed in
 * onPause and onDestroy, so verification only sees changes while the fragment is resumed. The
 * scratch fields below are set by each click handler before the dialog or verification that later
 * reads them, so only one edit is tracked at a time.
 */
class ControlSettingFragment : BaseVbVmFragment<FragmentControlSettingBinding,ControlSettingModeViewModel>(), DataChangeListener {
    /**
     * Current displayed value of the parameter being edited, with its unit suffix stripped, used
     * to prefill the input dialog in actionAlert.
     */
    private var actionValue : String = ""
    /**
     * Human-readable form of the last requested value; onDataChanged writes it to the operation
     * log when verification succeeds in local mode.
     */
    var inputText : String = ""
    /**
     * String resource of the action in progress; it titles the dialog, labels operation-log
     * entries and, in actionAlert, is also the toast shown on empty input.
     */
    private var actionTitleId : Int = 0
    /**
     * Register address of the parameter being edited, as a decimal int with the hex in trailing
     * comments; it selects the branch in actionAlert and sendSelectData and is formatted with %04x
     * into the frame address.
     */
    private var actionType : Int = 0
    /**
     * Value published with MqttMethod.publishSingleParameterReportingData once onDataChanged
     * confirms the pending setting.
     */
    var publishRegisterData : String = ""
    /**
     * Seconds left on the force-start countdown; a value above zero means a countdown loop is
     * posted, which is why the event handler only starts a new one once this has reached zero.
     */
    private var runloopNum: Int = 0
    /**
     * Runs timerRunnable once per second; onDestroy removes everything posted to it.
     */
    private val timerHandler = Handler()
    /**
     * Last model received through SettingDataChangedEvent; it stays null until the first event, so
     * every handler wrapped in realData?.let does nothing before then.
     */
    private var realData: DLBleDeviceRealDataModel? = null


    /**
     * Main-looper handler holding the pending verification timeout; startSettingVerification
     * replaces it each time after clearing the old one.
     */
    private var settingTimer: android.os.Handler? = null
    /**
     * Parameter name onDataChanged waits for; null means no verification is pending and onResume
     * has nothing to rearm.
     */
    private var settingParamName: String? = null
    /**
     * Expected value, later turned into a Double through toString, so Int and String targets are
     * compared alike.
     */
    private var settingTargetValue: Any? = null
    /**
     * Number of decimals kept when comparing in onDataChanged, 0 to 3; other values fall back to
     * exact comparison.
     */
    private var settingPrecision: Int = 0
    /**
     * Milliseconds; converted with toLong for postDelayed.
     */
    private val SETTING_TIMEOUT = 10 * 1000


    /**
     * Ticks once per second: it decrements runloopNum and, while the count stays positive, shows
     * the remaining seconds (or a loading text when a terminal number is set) on the highlighted
     * background and reposts itself. At zero it restores the idle label chosen by boardType and
     * the gray background. Example: starting from 3 it shows "2S", then "1S", then the idle label,
     * three ticks in all.
     */
    private val timerRunnable: Runnable = object : Runnable {
        override fun run() {
            runloopNum--
            if (runloopNum <= 0) {
                // boardType 1 uses the force-start wording and every other value the
                // emergency-switch wording, the same split the click handler uses to pick its
                // dialog.
                if (realData?.boardType == 1) {
                    binding.openForceStart.setText(R.string.force_start)
                } else {
                    binding.openForceStart.setText(R.string.emergency_switch)
                }
                binding.forceStartContainer.background = requireActivity().getDrawable(R.drawable.shape_bg_gray_raduis_10)
            } else {
                if (viewModel.terminalNo != null) {
                    binding.openForceStart.text = getString(R.string.force_start_loading)
                } else {
                    binding.openForceStart.text = "${runloopNum}S"
                }
                binding.forceStartContainer.background = requireActivity().getDrawable(R.drawable.shape_bg_primary_raduis_10)
                // Reposting only in this branch is what ends the loop once the count reaches zero.
                timerHandler.postDelayed(this, 1000)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * Sets the project-mode button visibility and subscribes to the events that update the
     * cloud-upload switch, the name label and the network password.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        if (AppContext.instance.isOpenProjectMode()) {
            binding.restoreBMSBtn.show()
        } else {
            binding.restoreBMSBtn.hide()
        }
        // MqttEvet carries the report-to-platform state; the label and switch image follow it the
        // same way initData sets them from BleStatus.
        receiveEvent<MqttEvet> {
            if (it.isReportPlatform) {
                binding.uploadCloudValue.text = "ON"
                binding.uploadCloudBtnSwitch.setImageResource(R.mipmap.switch_track_on)
            } else {
                binding.uploadCloudValue.text = "OFF"
                binding.uploadCloudBtnSwitch.setImageResource(R.mipmap.switch_track_off)
            }
        }

        // Updates the name label when a plate change is broadcast from elsewhere.
        receiveEvent<RefreshNetPalteChangedEvent> {
            binding.bleNameLabel.text = it.plate
        }

        // Acts only on the IOT platform. The password is stored reversed under the terminal
        // number, while the view model writes the unreversed string; terminalNo!! requires the
        // fragment to have been opened with an id.
        receiveEvent<SendNetPwdChangedEvent> {
            if (isIOTPlatformType()){
                PreferenceUtil.setNetPassword(viewModel.terminalNo!!,it.password.reversed().toString())
                viewModel.iotPasswordBatchWriteRegisters(it.password)
            }

        }
    }

    /**
     * Reads the "id" argument into the view model, fills the activation and upload rows from
     * BleStatus and, in local mode only, subscribes to SettingDataChangedEvent, which drives every
     * live value on this screen.
     */
    override fun initData() {
        val terminalNo = arguments?.getString("id")
        viewModel.init(terminalNo)
        // Activation status "0" hides the activation row and any other value shows it; onResume
        // later sets the same row again from PreferenceUtil.isLogin.
        if (BleStatus.bluetoothActivateStatus == "0") {
            binding.llActivateTime.hide()
        } else {
            binding.llActivateTime.show()
        }
        binding.activationTime.text = BleStatus.activationTimeData
        binding.expireTime.text = BleStatus.expireTimeData

        // BleStatus keeps the flag as a string: "1" shows ON and anything else shows OFF.
        if (BleStatus.isReportPlatformData == "1") {
            binding.uploadCloudValue.text = "ON"
            binding.uploadCloudBtnSwitch.setImageResource(R.mipmap.switch_track_on)
        }else {
            binding.uploadCloudValue.text = "OFF"
            binding.uploadCloudBtnSwitch.setImageResource(R.mipmap.switch_track_off)
        }

        // The subscription exists only without a terminal number; with one, these fields are not
        // filled from this event.
        if (terminalNo == null) {
            receiveEvent<SettingDataChangedEvent> {

                // batteryTypeName is a string resource id, hence getString; when it is null the
                // previous text stays.
                if (it.realData.batteryTypeName != null) {
                    binding.batteryTypeName.text = requireActivity().getString(it.realData.batteryTypeName!!)
                }
                binding.ratedCapacity.text = it.realData.ratedCapacity
                binding.waitTime.text = it.realData.waitTime
                binding.socSet.text = it.realData.soc
                if (it.realData.socCheck0Name != null) {
                    binding.socSet0.text = it.realData.socCheck0Name
                } else {
                    binding.socSet0.text = "--"
                }
                if (it.realData.socCheck100Name != null) {
                    binding.socSet100.text = it.realData.socCheck100Name
                } else {
                    binding.socSet100.text = "--"
                }

                // Kept for the click handlers, which read boardType, sn and the switch states from
                // it.
                realData = it.realData

                // forceStartSwitch decides the force-start tile: 0 stops any countdown and shows
                // idle, 65535 shows idle without touching the timer, 60000 and up or 255 only grey
                // the tile, and anything else is a count of seconds. Example: 45 with no countdown
                // running starts a 45 s countdown, and a later event with 40 while it runs is
                // ignored because runloopNum is still positive.
                if (it.realData.forceStartSwitch == 0) {
                    timerHandler.removeCallbacks(timerRunnable)
                    realData?.let {
                        when(it.boardType) {
                            1 -> binding.openForceStart.setText(R.string.force_start)
                            else -> binding.openForceStart.setText(R.string.emergency_switch)
                        }
                    }

                    binding.forceStartContainer.background = requireActivity().getDrawable(R.drawable.shape_bg_gray_raduis_10)
                } else if (it.realData.forceStartSwitch == 65535) {

                    realData?.let {
                        when(it.boardType) {
                            1 -> binding.openForceStart.setText(R.string.force_start)
                            else -> binding.openForceStart.setText(R.string.emergency_switch)
                        }
                    }

                    binding.forceStartContainer.background = requireActivity().getDrawable(R.drawable.shape_bg_gray_raduis_10)

                } else if (it.realData.forceStartSwitch >= 60000 || it.realData.forceStartSwitch == 255) {
                    binding.forceStartContainer.background = requireActivity().getDrawable(R.drawable.shape_bg_gray_raduis_10)
                } else {
                    if (runloopNum <= 0) {
                        runloopNum = it.realData.forceStartSwitch
                        startForceStartTimer()
                    }
                    binding.forceStartContainer.background = requireActivity().getDrawable(R.drawable.shape_bg_primary_raduis_10)
                }

                // Only heatingSwitch 1 counts as on.
                if (it.realData.heatingSwitch == 1) {
                    binding.heatingStatusLabel.text = "ON"
                    binding.heatingStatusContainer.background = requireActivity().getDrawable(R.drawable.shape_bg_primary_raduis_10)
                } else {
                    binding.heatingStatusLabel.text = "OFF"
                    binding.heatingStatusContainer.background = requireActivity().getDrawable(R.drawable.shape_bg_gray_raduis_10)
                }

                // With a reservation active the tile shows the start time and total minutes from
                // the model; otherwise it shows the description text.
                if (it.realData.isUseYueHeat) {
                    binding.yueYueHeatingContainer.background = requireActivity().getDrawable(R.drawable.shape_bg_primary_raduis_10)
                    binding.yueYueHeatingStatus.text = "${requireActivity().getText(R.string.yueYue_heating_time)}${it.realData.yueYuHeatSwitchStartTime}，${requireActivity().getText(R.string.total)}${it.realData.yueYuHeatSwitchDuration}${requireActivity().getText(R.string.minute)}"
                } else {
                    binding.yueYueHeatingContainer.background = requireActivity().getDrawable(R.drawable.shape_bg_gray_raduis_10)
                    binding.yueYueHeatingStatus.text = requireActivity().getText(R.string.yueYue_heating_desc)
                }


                // cdMosControl and fdMosControl show ON only for 1. The click handlers test the
                // same fields against 0 to choose between the open and close frames.
                if (it.realData.cdMosControl == 1) {
                    binding.cdMosStatusValue.text = "ON"
                    binding.cdMosStatusSwitch.setImageResource(R.mipmap.switch_track_on)
                } else {
                    binding.cdMosStatusValue.text = "OFF"
                    binding.cdMosStatusSwitch.setImageResource(R.mipmap.switch_track_off)
                }

                if (it.realData.fdMosControl == 1) {
                    binding.fdMosStatusValue.text = "ON"
                    binding.fdMosStatusSwitch.setImageResource(R.mipmap.switch_track_on)
                } else {
                    binding.fdMosStatusValue.text = "OFF"
                    binding.fdMosStatusSwitch.setImageResource(R.mipmap.switch_track_off)
                }

                // The name comes from the shared model singleton rather than from the event
                // payload.
                binding.bleNameLabel.text = DLBleDeviceRealDataModel.getInstance().bleName

            }
        }

    }


    /**
     * Force-unwraps realDataModel, so callers must only reach this with the network model loaded;
     * platformType 1 selects the register-write path.
     */
    private fun isIOTPlatformType(): Boolean {
        return DLNetDeviceRealDataModel.getInstance().realDataModel!!.platformType == 1
    }

    /**
     * Removing pending ticks first keeps a single countdown loop alive. The first tick runs after
     * one second, so the label starts at the initial count minus one.
     */
    private fun startForceStartTimer() {
        timerHandler.removeCallbacks(timerRunnable)
        timerHandler.postDelayed(timerRunnable, 1000)
    }

    /**
     * Wires every tile. Each handler first sets actionTitleId (and actionType for parameters),
     * because the dialogs, logs and verification read those fields later.
     */
    override fun initListeners() {
        super.initListeners()

        // Confirming flips the reporting state read from BleStatus: "0" asks to turn it on and "1"
        // asks to turn it off, while any other value does nothing. Both calls force-unwrap the
        // local model's sn.
        binding.uploadCloudBtn.onClick {
            actionTitleId = R.string.upload_cloud
            SuperDialog.newInstance(requireActivity().supportFragmentManager)
                .setTitleRes(R.string.friend_tips)
                .setMessageRes(R.string.upload_cloud)
                .setOnClickListener {
                    if (BleStatus.isReportPlatformData == "0") {
                        viewModel.operationDataReportingSwitch("1",DLBleDeviceRealDataModel.getInstance().sn!!)
                        viewModel.btOperationLog(getString(actionTitleId),getString(R.string.open))
                    } else if (BleStatus.isReportPlatformData == "1") {
                        viewModel.operationDataReportingSwitch("0",DLBleDeviceRealDataModel.getInstance().sn!!)
                        viewModel.btOperationLog(getString(actionTitleId),getString(R.string.close))
                    }

                }.show()
        }

        // Refuses when the device reports 65535 (shown as not supported) or, in local mode, a
        // short-circuit fault. It then refuses while the local model's forceStartSwitch is
        // non-zero, shown as already running.
        binding.forceStartContainer.onClick {
            if (viewModel.terminalNo == null) {
                if (DLBleDeviceRealDataModel.getInstance().forceStartSwitch == 65535) {
                    longToast(R.string.not_support)
                    return@onClick
                }

                if (DLBleDeviceRealDataModel.getInstance().shortCircuitFault){
                    longToast(R.string.short_circuit_protection_hint)
                    return@onClick
                }
            } else {
                if (DLNetDeviceRealDataModel.getInstance().realDataModel!!.forceStartSwitch != null && DLNetDeviceRealDataModel.getInstance().realDataModel!!.forceStartSwitch!!.toInt() == 65535) {
                    longToast(R.string.not_support)
                    return@onClick
                }
            }


            if (DLBleDeviceRealDataModel.getInstance().forceStartSwitch != 0){
                shortToast(R.string.running)
                return@onClick
            }


            // Paired with SettingHideAlertEvent on both the cancel and the confirm paths of the
            // dialog that follows.
            sendEvent(SettingShowAlertEvent())

            // Both branches write the same frame; only the dialog texts and actionTitleId differ
            // by boardType.
            if (realData?.boardType == 1) {
                actionTitleId = R.string.force_start
                SuperDialog.newInstance(requireActivity().supportFragmentManager)
                    .setTitleRes(R.string.friend_tips)
                    .setMessageRes(R.string.force_start_tips)
                    .setOnCancelClickListener {
                        sendEvent(SettingHideAlertEvent())
                    }
                    .setOnClickListener {
                        // Only local mode sends anything; with a terminal number, confirming just
                        // hides the alert.
                        if (viewModel.terminalNo == null) {
                            // Requires a received model. The frame writes value 1 to 0x012E: bytes
                            // 01 2e are the address and 00 01 the data, following the labels in
                            // sendSelectData.
                            realData?.let {
                                //强制启动
                                sendEvent(SendDataChangedEvent(listOf("81", "06","01","2e", "00","01")))
                                // After one second the model is read again: the countdown starts
                                // from its forceStartSwitch when that value is a seconds count,
                                // and 0x12E is published with an end time of realData0x12E seconds
                                // from now in milliseconds. Example: realData0x12E of 30 publishes
                                // the current time plus 30000.
                                binding.root.postDelayed({
                                    realData?.let { model ->
                                        if (model.forceStartSwitch < 60000 && model.forceStartSwitch != 255) {
                                            runloopNum = model.forceStartSwitch
                                            startForceStartTimer()
                                        }
                                    }
                                    MqttMethod.publishSingleParameterReportingData("0x12E",DLBleDeviceRealDataModel.getInstance().realData0x12E.toString())
                                    MqttMethod.publishSingleParameterReportingTimeData(ParameterAddressMapping.getParameterName("0x12E"),(DLBleDeviceRealDataModel.getInstance().realData0x12E*1000+System.currentTimeMillis()).toString())
                                },1000)
                            }
                            publishRegisterData = "1"
                            viewModel.btOperationLog(getString(actionTitleId),getString(R.string.open1))
                        }
                        sendEvent(SettingHideAlertEvent())
                    }.show()
            } else {
                actionTitleId = R.string.emergency_switch
                SuperDialog.newInstance(requireActivity().supportFragmentManager)
                    .setTitleRes(R.string.friend_tips)
                    .setMessageRes(R.string.emergency_mode_tips)
                    .setOnCancelClickListener {
                        sendEvent(SettingHideAlertEvent())
                    }
                    .setOnClickListener {
                        // Same sequence as the boardType 1 branch, with the emergency-mode texts.
                        if (viewModel.terminalNo == null) {
                            realData?.let {
                                sendEvent(SendDataChangedEvent(listOf("81", "06","01","2e", "00","01")))
                                binding.root.postDelayed({
                                    realData?.let { model ->
                                        if (model.forceStartSwitch < 60000 && model.forceStartSwitch != 255) {
                                            runloopNum = model.forceStartSwitch
                                            startForceStartTimer()
                                        }
                                    }
                                    MqttMethod.publishSingleParameterReportingData("0x12E",DLBleDeviceRealDataModel.getInstance().realData0x12E.toString())
                                    MqttMethod.publishSingleParameterReportingTimeData(ParameterAddressMapping.getParameterName("0x12E"),(DLBleDeviceRealDataModel.getInstance().realData0x12E*1000+System.currentTimeMillis()).toString())
                                },1000)
                            }
                            publishRegisterData = "1"

                            viewModel.btOperationLog(getString(actionTitleId),getString(R.string.open1))
                        }
                        sendEvent(SettingHideAlertEvent())
                    }.show()
            }
        }

        // Local mode toggles from realData.heatingSwitch: 0 writes 1 to 0x01F7 and anything else
        // writes 0. Both frames pass true as the second event argument, where the MOS frames pass
        // false, and they publish the new value under the 0x1F7 name right away instead of after
        // verification.
        binding.heatingStatusContainer.setOnClickListener {
            sendEvent(SettingShowAlertEvent())
            actionTitleId = R.string.click_heating
            if (viewModel.terminalNo == null) {
                if (DLBleDeviceRealDataModel.getInstance().shortCircuitFault){
                    longToast(R.string.short_circuit_protection_hint)
                    return@setOnClickListener
                }

                realData?.let {
                    if (it.heatingSwitch == 0) {
                        SuperDialog.newInstance(requireActivity().supportFragmentManager)
                            .setTitleRes(R.string.friend_tips)
                            .setMessageRes(R.string.open_heating_tips)
                            .setOnCancelClickListener {
                                sendEvent(SettingHideAlertEvent())
                            }
                            .setOnClickListener {
                                //开启加热
                                sendEvent(SendDataChangedEvent(listOf("81", "06","01","f7", "00","01"),true))
                                viewModel.btOperationLog(getString(actionTitleId),getString(R.string.open))
                                MqttMethod.publishSingleParameterReportingData(ParameterAddressMapping.getParameterName("0x1F7"),"1")
                                sendEvent(SettingHideAlertEvent())
                            }.show()
                    } else {
                        SuperDialog.newInstance(requireActivity().supportFragmentManager)
                            .setTitleRes(R.string.friend_tips)
                            .setMessageRes(R.string.close_heating_tips)
                            .setOnCancelClickListener {
                                sendEvent(SettingHideAlertEvent())
                            }
                            .setOnClickListener {
                                //关闭加热
                                sendEvent(SendDataChangedEvent(listOf("81", "06","01","f7", "00","00"),true))
                                viewModel.btOperationLog(getString(actionTitleId),getString(R.string.close))
                                publishRegisterData = "0"
                                MqttMethod.publishSingleParameterReportingData(ParameterAddressMapping.getParameterName("0x1F7"),"0")
                                sendEvent(SettingHideAlertEvent())
                            }.show()
                    }

                }


            } else {
                // Terminal mode writes the named register manual_heating_switch instead of a
                // frame, and only on the IOT platform; these dialogs have no cancel listener.
                if (DLNetDeviceRealDataModel.getInstance().realDataModel!!.heatingSwitch == 0) {
                    SuperDialog.newInstance(requireActivity().supportFragmentManager)
                        .setTitleRes(R.string.friend_tips)
                        .setMessageRes(R.string.open_heating_tips)
                        .setOnClickListener {
                            //开启加热
                            if (isIOTPlatformType()) {
                                viewModel.iotWriteRegisters(listOf("manual_heating_switch","1"))
                            }
                        }.show()
                } else {
                    SuperDialog.newInstance(requireActivity().supportFragmentManager)
                        .setTitleRes(R.string.friend_tips)
                        .setMessageRes(R.string.close_heating_tips)
                        .setOnClickListener {
                            //关闭加热
                            if (isIOTPlatformType()) {
                                viewModel.iotWriteRegisters(listOf("manual_heating_switch","0"))
                            }
                        }.show()
                }
            }
        }

        // Charge switch: the handler chooses open or close from cdMosControl, writes 0x0121 and
        // arms verification against the 0x121 parameter name with "1" or "0". inputText and
        // publishRegisterData are set right after arming, and onDataChanged reads them on success.
        binding.cdMosStatusConatainer.setOnClickListener {
            actionTitleId = R.string.charging_switch

            if (viewModel.terminalNo == null) {
                realData?.let {
                    if (it.cdMosControl == 0) {
                        SuperDialog.newInstance(requireActivity().supportFragmentManager)
                            .setTitleRes(R.string.friend_tips)
                            .setMessageRes(R.string.cd_mos_tips)
                            .setOnClickListener {
                                //开启
                                sendEvent(SendDataChangedEvent(listOf("81", "06","01","21", "00","01"),false))
                                startSettingVerification(
                                    ParameterAddressMapping.getParameterName("0x121"),
                                    "1"
                                )
                                inputText = getString(R.string.open)
                                publishRegisterData = "1"
                            }.show()
                    } else {
                        SuperDialog.newInstance(requireActivity().supportFragmentManager)
                            .setTitleRes(R.string.friend_tips)
                            .setMessageRes(R.string.cd_mos_tips)
                            .setOnClickListener {
                                //关闭
                                sendEvent(SendDataChangedEvent(listOf("81", "06","01","21", "00","00"),false))
                                startSettingVerification(
                                    ParameterAddressMapping.getParameterName("0x121"),
                                    "0"
                                )
                                inputText = getString(R.string.close)
                                publishRegisterData = "0"
                            }.show()
                    }

                }


            } else {
                // Terminal mode writes charge_mos_switch_control with the opposite of the network
                // model's cdMosControl.
                if (DLNetDeviceRealDataModel.getInstance().realDataModel!!.cdMosControl == 0) {
                    SuperDialog.newInstance(requireActivity().supportFragmentManager)
                        .setTitleRes(R.string.friend_tips)
                        .setMessageRes(R.string.cd_mos_tips)
                        .setOnClickListener {
                            //开启充电
                            if (isIOTPlatformType()) {
                                viewModel.iotWriteRegisters(listOf("charge_mos_switch_control","1"))
                            }
                        }.show()
                } else {
                    SuperDialog.newInstance(requireActivity().supportFragmentManager)
                        .setTitleRes(R.string.friend_tips)
                        .setMessageRes(R.string.cd_mos_tips)
                        .setOnClickListener {
                            //关闭充电
                            if (isIOTPlatformType()) {
                                viewModel.iotWriteRegisters(listOf("charge_mos_switch_control","0"))
                            }
                        }.show()
                }
            }


        }

        // Nothing happens until realData holds an sn, which only the local-mode event subscription
        // provides.
        binding.restartBtn.setOnClickListener {
            actionTitleId = R.string.system_restart
            if (realData?.sn != null) {
                SuperDialog.newInstance(requireActivity().supportFragmentManager)
                    .setTitleRes(R.string.friend_tips)
                    .setMessageRes(R.string.system_reStart_tips)
                    .setOnClickListener {

                        // Terminal mode writes bms_reset on the IOT platform. Local mode sends 81
                        // 06 00 F0 00 00 as a reset-device event, the same frame onDataChanged
                        // sends after a confirmed rated-capacity change.
                        if (viewModel.terminalNo != null) {
                            if (isIOTPlatformType()) {
                                viewModel.iotWriteRegisters(listOf("bms_reset","1"))
                            }
                        } else {
                            //重启系统
                            sendEvent(SendResetDeviceDataChangedEvent(listOf("81", "06","00","F0", "00","00"),false))
                            viewModel.btOperationLog(getString(actionTitleId),getString(R.string.open))
                        }
                    }.show()
            }
        }

        // Mirror of the charge switch, using 0x0122, the 0x122 parameter name, and
        // discharge_mos_switch_control in terminal mode.
        binding.fdMosStatusConatainer.setOnClickListener {

            actionTitleId = R.string.discharge_switch
            if (viewModel.terminalNo == null) {
                realData?.let {
                    if (it.fdMosControl == 0) {
                        SuperDialog.newInstance(requireActivity().supportFragmentManager)
                            .setTitleRes(R.string.friend_tips)
                            .setMessageRes(R.string.fd_mos_tips)
                            .setOnClickListener {
                                //开启放电
                                sendEvent(SendDataChangedEvent(listOf("81", "06","01","22", "00","01"),false))
                                startSettingVerification(
                                    ParameterAddressMapping.getParameterName("0x122"),
                                    "1"
                                )
                                inputText = getString(R.string.open)
                                publishRegisterData = "1"
                            }.show()
                    } else {
                        SuperDialog.newInstance(requireActivity().supportFragmentManager)
                            .setTitleRes(R.string.friend_tips)
                            .setMessageRes(R.string.fd_mos_tips)
                            .setOnClickListener {
                                //关闭放电
                                sendEvent(SendDataChangedEvent(listOf("81", "06","01","22", "00","00"),false))
                                startSettingVerification(
                                    ParameterAddressMapping.getParameterName("0x122"),
                                    "0"
                                )
                                inputText = getString(R.string.close)
                                publishRegisterData = "0"
                            }.show()
                    }

                }


            } else {
                if (DLNetDeviceRealDataModel.getInstance().realDataModel!!.fdMosControl == 0) {
                    SuperDialog.newInstance(requireActivity().supportFragmentManager)
                        .setTitleRes(R.string.friend_tips)
                        .setMessageRes(R.string.fd_mos_tips)
                        .setOnClickListener {
                            //开启放电
                            if (isIOTPlatformType()) {
                                viewModel.iotWriteRegisters(listOf("discharge_mos_switch_control","1"))
                            }
                        }.show()
                } else {
                    SuperDialog.newInstance(requireActivity().supportFragmentManager)
                        .setTitleRes(R.string.friend_tips)
                        .setMessageRes(R.string.fd_mos_tips)
                        .setOnClickListener {
                            //关闭放电
                            if (isIOTPlatformType()) {
                                viewModel.iotWriteRegisters(listOf("discharge_mos_switch_control","0"))
                            }
                        }.show()
                }
            }
        }

        // Local mode checks for a short circuit and then checks firmware support by the suffix of
        // softwareVersion. Example: "V2.1QDB" passes on its last three characters, while "V2.1QD"
        // fails all four tests.
        binding.yueYueHeatingContainer.setOnClickListener {
            actionTitleId = R.string.yueYue_heating

            if (viewModel.terminalNo == null) {

                if (DLBleDeviceRealDataModel.getInstance().shortCircuitFault){
                    longToast(R.string.short_circuit_protection_hint)
                    return@setOnClickListener
                }


                // softwareVersion is force-unwrapped and cut with length-based substrings, so it
                // must be non-null and at least four characters long.
                val lastChar = DLBleDeviceRealDataModel.getInstance().softwareVersion!!.substring(DLBleDeviceRealDataModel.getInstance().softwareVersion!!.length - 1);

                val lastCharTwo = DLBleDeviceRealDataModel.getInstance().softwareVersion!!.substring(DLBleDeviceRealDataModel.getInstance().softwareVersion!!.length - 2);
                val lastCharThree = DLBleDeviceRealDataModel.getInstance().softwareVersion!!.substring(DLBleDeviceRealDataModel.getInstance().softwareVersion!!.length - 3);
                val lastCharFour = DLBleDeviceRealDataModel.getInstance().softwareVersion!!.substring(DLBleDeviceRealDataModel.getInstance().softwareVersion!!.length - 4);
                if ( lastChar =="Q" || lastCharTwo == "QC" || lastCharThree == "QDB" || lastCharFour == "Q00T") {
                    // With a reservation active, confirming cancels it; otherwise
                    // HeatingAppointActivity opens with the terminal id, which is null on this
                    // path.
                    if (DLBleDeviceRealDataModel.getInstance().isUseYueHeat) {

                        // The cancel frame uses function 10 at address 0x0221 with count 00 05,
                        // followed by ten zero bytes, so five registers are written as 0.
                        SuperDialog.newInstance(requireActivity().supportFragmentManager)
                            .setTitleRes(R.string.friend_tips)
                            .setMessageRes(R.string.cancel_yueyue_heating)
                            .setOnClickListener {
                                //关闭月月加热
                                sendEvent(SendDataChangedEvent(listOf(
                                    "81",
                                    "10",
                                    "02",
                                    "21",
                                    "00",
                                    "05",
                                    "00",
                                    "00",
                                    "00",
                                    "00",
                                    "00",
                                    "00",
                                    "00",
                                    "00",
                                    "00",
                                    "00"
                                ),false))
                                viewModel.btOperationLog(getString(actionTitleId),getString(R.string.close))
                            }.show()
                    } else {
                        val intent = Intent(requireActivity(), HeatingAppointActivity::class.java)
                        intent.putExtra("id", viewModel.terminalNo)
                        startActivity(intent)
                    }
                } else {//版本号以Q、QC、QDB或Q00T结尾才支持加热
                    shortToast(R.string.heating_not_supported_yet)
                }
            } else {
                // Terminal mode decides by whether the view model holds appointDataDetail1, which
                // onResume refreshes through getReservationSetInfo.
                if (viewModel.appointDataDetail1 != null) {
                    SuperDialog.newInstance(requireActivity().supportFragmentManager)
                        .setTitleRes(R.string.friend_tips)
                        .setMessageRes(R.string.cancel_yueyue_heating)
                        .setOnClickListener {
                            //关闭月月加热
                            viewModel?.cancelReservationHeating()
                        }.show()
                } else {
                    val intent = Intent(requireActivity(), HeatingAppointActivity::class.java)
                    intent.putExtra("id", viewModel.terminalNo)
                    startActivity(intent)
                }
            }


        }


        // Local mode sets AppContext.changeBleName while the dialog is up. It is cleared on
        // cancel, or three seconds after confirm even when validation then rejects the input.
        binding.setNameBtn.setOnClickListener {
            actionTitleId = R.string.change_device_name

            if (viewModel.terminalNo == null) {
                AppContext.instance.changeBleName = true
                val dialog = SuperDialog.newInstance(requireActivity().supportFragmentManager,DLBleDeviceRealDataModel.getInstance().bleName!!)
                dialog.setTitleRes(R.string.change_ble_name)
                    .titleInputConfirmStyle()
                    .setOnClickListener {
                        binding.root.postDelayed({
                            AppContext.instance.changeBleName = false//3秒后取消，修改蓝牙名称监听3秒
                        },3000)
                        val plate = dialog.inputViewText
                        val commandPre = "AT+NAME="

                        if (plate.isEmpty()) {
                            shortToast(R.string.input_ble_name)
                            return@setOnClickListener
                        }

                        // Each Han character counts twice, because the Han count is added to the
                        // full length. Example: "电池A1" gives 2 + 4 = 6, while pure ASCII is just
                        // its length; anything over 18 is rejected.
                        var length = countChineseCharactersWithRegex(plate)
                        if (length > 0) {
                            length += plate.length
                        } else {
                            length = plate.length
                        }

                        if (length > 18) {
                            shortToast(R.string.bluetooth_name_max_length)
                            return@setOnClickListener
                        }
                        // The whole command is one string, AT+NAME= followed by the name, sent as
                        // SendDataChangedNameEvent rather than as a hex frame.
                        val command = listOf(commandPre+plate)
                        viewModel.btOperationLog(getString(actionTitleId),plate)
                        sendEvent(SendDataChangedNameEvent(command))
                    }
                    .setOnCancelClickListener {
                        AppContext.instance.changeBleName = false
                    }
                    .show()
            } else {
                // Terminal mode prefills with AppContext.plate, or an empty string when it is
                // null, and updates nickName through iotUpdateDeviceInfo with the device id and sn
                // from the network model, both force-unwrapped.
                val dialog = SuperDialog.newInstance(requireActivity().supportFragmentManager,if (AppContext.instance.plate != null) AppContext.instance.plate!! else "")
                dialog.setTitleRes(R.string.change_device_name)
                    .titleInputConfirmStyle()
                    .setOnClickListener {
                        val plate = dialog.inputViewText
                        if (plate.isEmpty()) {
                            shortToast(R.string.input_ble_name)
                            return@setOnClickListener
                        }

                        val model = DLNetDeviceRealDataModel.getInstance().realDataModel
                        val map: MutableMap<String, String> = mutableMapOf<String, String>()
                        map["id"] = model!!.deviceId.toString()
                        map["deviceSn"] = model.deviceSn!!
                        map["nickName"] = plate
                        viewModel.iotUpdateDeviceInfo(map)

                    }.show()
            }
        }

        // In local mode, clears the model's paramSetPassword before opening ChangePwdActivity.
        binding.changePwdContainer.setOnClickListener {
            actionTitleId = R.string.change_device_name

            if (viewModel.terminalNo == null) {
                DLBleDeviceRealDataModel.getInstance().paramSetPassword = null
            }

            ActivityUtils.startActivity(ChangePwdActivity::class.java)
        }

        binding.restoreBMSBtn.setOnClickListener {
        }


        // Uses a popup menu instead of an input dialog: the chosen item maps to positions 0 to 3
        // for sendSelectData, and dismissing the menu sends the hide event.
        binding.batteryTypeNameBtn.setOnClickListener {
            actionType = 275 // 0x113
            actionTitleId = R.string.yc_battery_type
            actionValue = binding.batteryTypeName.text.toString()
            sendEvent(SettingShowAlertEvent())

            val popupMenu = PopupMenu(requireActivity(),it,Gravity.CENTER)
            popupMenu.menuInflater.inflate(R.menu.menu_battery_type,popupMenu.menu)

            popupMenu.setOnMenuItemClickListener {
                when(it.itemId) {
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

            popupMenu.setOnDismissListener {
                sendEvent(SettingHideAlertEvent())
            }

            popupMenu.show()
        }

        // Strips the displayed unit so the dialog prefill is numeric; actionAlert handles register
        // 265.
        binding.ratedCapacityBtn.onClick {
            actionType = 265 // 0x109
            actionTitleId = R.string.rated_capacity
            actionValue = binding.ratedCapacity.text.toString().replace("AH", "")
            actionAlert()
        }

        // Same register as waitTime1Btn, but it goes through the dialog, which rejects values
        // below 30.
        binding.waitTimeBtn.setOnClickListener {
            actionType = 277 // 0x115
            actionTitleId = R.string.wait_time
            actionValue = binding.waitTime.text.toString().replace("S", "")
            actionAlert()
        }

        // Writes 65535 to 0x0115 directly, with no dialog and in local mode only. Example frame:
        // 81 06 01 15 ff ff.
        binding.waitTime1Btn.setOnClickListener {
            actionType = 277 // 0x115
            actionTitleId = R.string.wait_time
            if (viewModel.terminalNo == null) {
                val command: MutableList<String> = mutableListOf<String>("81", "06")
                val hexType = String.format("%04x", actionType)
                val sb = StringBuilder()
                sb.append(hexType).append(String.format("%04x", 65535))
                val hexArray = StringUtils.splitStringEveryTwo(sb.toString())!!
                command.addAll(hexArray)
                sendEvent(SendDataChangedEvent(command))
                startSettingVerification(ParameterAddressMapping.getParameterName("0x115"), "65535")
                inputText = "65535"
                publishRegisterData = "65535"
            }

        }

        // The percent sign is stripped; actionAlert scales the entry by 10.
        binding.socSetBtn.setOnClickListener {
            actionType = 278 // 0x116
            actionTitleId = R.string.soc_set
            actionValue = binding.socSet.text.toString().replace("%", "")
            actionAlert()
        }

        // 0x227 and 0x229 take the value entered in V, which actionAlert scales by 1000.
        binding.socSet0Btn.setOnClickListener {
            actionType = 551 // 0x227
            actionTitleId = R.string.soc_set_0
            actionValue = binding.socSet0.text.toString().replace("V", "")
            actionAlert()
        }

        binding.socSet100Btn.setOnClickListener {
            actionType = 553 // 0x229
            actionTitleId = R.string.soc_set_100
            actionValue = binding.socSet100.text.toString().replace("V", "")
            actionAlert()
        }

        binding.btnSetting.onClick {
            ActivityUtils.startActivity(SystemSettingActivity::class.java)
        }

        // Terminal mode only shows a stay-tuned toast on the IOT platform; local mode sends 81 06
        // 00 FE 00 01 as a reset-device event.
        binding.btnShutdownMode.onClick {
            actionTitleId = R.string.power_off_mode
            SuperDialog.newInstance(requireActivity().supportFragmentManager)
                .setTitleRes(R.string.friend_tips)
                .setMessageRes(R.string.shutdown_mode_tips)
                .setOnClickListener {
                    if (viewModel.terminalNo != null) {
                        if (isIOTPlatformType()) {
                            shortToast(R.string.stay_tuned)
                        }
                    } else {
                        sendEvent(SendResetDeviceDataChangedEvent(listOf("81", "06","00","FE", "00","01"),false))
                        viewModel.btOperationLog(getString(actionTitleId),getString(R.string.open))
                    }
                }.show()

        }

        // Same pattern as the shutdown tile, with 81 06 00 F1 00 01.
        binding.btnSleepMode.onClick {
            actionTitleId = R.string.hibernation_mode
            SuperDialog.newInstance(requireActivity().supportFragmentManager)
                .setTitleRes(R.string.friend_tips)
                .setMessageRes(R.string.hibernation_mode_tips)
                .setOnClickListener {
                    if (viewModel.terminalNo != null) {
                        if (isIOTPlatformType()) {
                            shortToast(R.string.stay_tuned)
                        }
                    } else {
                        sendEvent(SendResetDeviceDataChangedEvent(listOf("81", "06","00","F1", "00","01"),false))
                        viewModel.btOperationLog(getString(actionTitleId),getString(R.string.open))
                    }
                }.show()

        }
    }



    /**
     * Writes the battery-type position to 0x0113 in local mode only and arms verification for
     * 0x113 with the bare position. On board types 2 and 3 it follows with the ddLinkage threshold
     * writes. Example: position 2 sends 81 06 01 13 00 02.
     */
    private fun sendSelectData(actionPosition: Int) {

        if (viewModel.terminalNo == null && actionType == 275) {
            // %02x fills the single low data byte after the fixed 00 byte, which fits positions 0
            // to 255.
            val hex = String.format("%02x", actionPosition)
            val data = listOf("81",//标识
                "06",//写命令
                "01",//地址
                "13",//地址
                "00",//数据
                hex //数据
            )
            sendEvent(SendDataChangedEvent(data))
            publishRegisterData = "$actionPosition"
            // Labels the log entry; an unknown position falls back to the phosphate text.
            inputText = when (actionPosition) {
                0 -> getString(R.string.phosphate_lithium)
                1 -> getString(R.string.ternary_lithium)
                2 -> getString(R.string.titanate_lithium)
                3 -> getString(R.string.sodium_ion)
                else -> getString(R.string.phosphate_lithium)
            }
            startSettingVerification(ParameterAddressMapping.getParameterName("0x113"), actionPosition)



            if (BoardUtil.snToBoardType(DLBleDeviceRealDataModel.getInstance().sn) == 2 || BoardUtil.snToBoardType(DLBleDeviceRealDataModel.getInstance().sn) == 3) {
                // ddLinkage runs 500 ms later, so its frames follow the type write.
                binding.root.postDelayed({
                    ddLinkage(actionPosition)
                },500)
            }
        }
    }

    /**
     * Picks a threshold table from batteryNum and the position, derives pack-level values from the
     * per-cell ones, and sends four multi-register writes spaced at 0, 500, 1000 and 1500 ms.
     */
    private fun ddLinkage(actionPosition: Int) {
        val batteryNum = DLBleDeviceRealDataModel.getInstance().batteryNum
        var highVoltage1 : Int
        var highVoltage2 : Int
        var highVoltage3 : Int
        var highVoltage4 : Int
        var highVoltage5 : Int
        var lowVoltage1 : Int
        var lowVoltage2 : Int
        var lowVoltage3 : Int
        var lowVoltage4 : Int
        var lowVoltage5 : Int
        var socCheck0 : Int
        var socCheck100 : Int

        // Above 8 cells, positions 1 and 2 have their own rows and every other position, 0 and 3
        // included, shares the else row. At 8 or fewer, positions 1, 2 and 3 have rows and only 0
        // or an unknown position falls through.
        if (batteryNum > 8) {
            when (actionPosition) {
                1 -> {
                    highVoltage1 = 4150
                    highVoltage2 = 4250
                    highVoltage3 = 4150
                    lowVoltage1 = 2800
                    lowVoltage2 = 2700
                    lowVoltage3 = 2800
                    highVoltage4 = 4300
                    highVoltage5 = 4200
                    lowVoltage4 = 2600
                    lowVoltage5 = 2700
                    socCheck0 = 2900
                    socCheck100 = 4100
                }

                2 -> {
                    highVoltage1 = 2650
                    highVoltage2 = 2750
                    highVoltage3 = 2700
                    lowVoltage1 = 1900
                    lowVoltage2 = 1800
                    lowVoltage3 = 1850
                    highVoltage4 = 2850
                    highVoltage5 = 2800
                    lowVoltage4 = 1700
                    lowVoltage5 = 1750
                    socCheck0 = 1900
                    socCheck100 = 2600
                }

                else -> {
                    highVoltage1 = 3650
                    highVoltage2 = 3750
                    highVoltage3 = 3650
                    lowVoltage1 = 2300
                    lowVoltage2 = 2200
                    lowVoltage3 = 2300
                    highVoltage4 = 3800
                    highVoltage5 = 3700
                    lowVoltage4 = 2100
                    lowVoltage5 = 2200
                    socCheck0 = 2700
                    socCheck100 = 3445
                }
            }
        } else {
            when (actionPosition) {
                1 -> {
                    highVoltage1 = 4100
                    highVoltage2 = 4200
                    highVoltage3 = 4100
                    lowVoltage1 = 2850
                    lowVoltage2 = 2820
                    lowVoltage3 = 2850
                    highVoltage4 = 4300
                    highVoltage5 = 4200
                    lowVoltage4 = 2600
                    lowVoltage5 = 2700
                    socCheck0 = 2900
                    socCheck100 = 4100
                }

                2 -> {
                    highVoltage1 = 2650
                    highVoltage2 = 2700
                    highVoltage3 = 2650
                    lowVoltage1 = 1850
                    lowVoltage2 = 1800
                    lowVoltage3 = 1850
                    highVoltage4 = 2850
                    highVoltage5 = 2800
                    lowVoltage4 = 1700
                    lowVoltage5 = 1750
                    socCheck0 = 1900
                    socCheck100 = 2600
                }

                3 -> {
                    highVoltage1 = 3650
                    highVoltage2 = 3750
                    highVoltage3 = 3650
                    lowVoltage1 = 2300
                    lowVoltage2 = 2200
                    lowVoltage3 = 2300
                    highVoltage4 = 3800
                    highVoltage5 = 3700
                    lowVoltage4 = 2100
                    lowVoltage5 = 2200
                    socCheck0 = 2700
                    socCheck100 = 3445
                }

                else -> {
                    highVoltage1 = 3550
                    highVoltage2 = 3600
                    highVoltage3 = 3550
                    lowVoltage1 = 2650
                    lowVoltage2 = 2600
                    lowVoltage3 = 2650
                    highVoltage4 = 3800
                    highVoltage5 = 3700
                    lowVoltage4 = 2100
                    lowVoltage5 = 2200
                    socCheck0 = 2700
                    socCheck100 = 3445
                }
            }
        }
        // 按串数换算：(值 - 50) 或 (值 + 50) 乘以串数再除以 100（整数除法）
        val packHighVoltage1 = ((highVoltage1 - 50) * batteryNum / 100 / 10.0 * 10).toInt()
        // Integer division happens before the double step, so the result equals (value minus 50)
        // times batteryNum divided by 100. Example: 3650 with 16 cells gives 3600 × 16 = 57600,
        // then 576.
        val packHighVoltage2 = ((highVoltage2 - 50) * batteryNum / 100 / 10.0 * 10).toInt()
        val packHighVoltage3 = ((highVoltage3 - 50) * batteryNum / 100 / 10.0 * 10).toInt()
        val packHighVoltage4 = ((highVoltage4 - 50) * batteryNum / 100 / 10.0 * 10).toInt()
        val packHighVoltage5 = ((highVoltage5 - 50) * batteryNum / 100 / 10.0 * 10).toInt()
        // Low thresholds add 50 instead. Example: 2300 with 16 cells gives 2350 × 16 / 100 = 376.
        val packLowVoltage1 = ((lowVoltage1 + 50) * batteryNum / 100 / 10.0 * 10).toInt()
        val packLowVoltage2 = ((lowVoltage2 + 50) * batteryNum / 100 / 10.0 * 10).toInt()
        val packLowVoltage3 = ((lowVoltage3 + 50) * batteryNum / 100 / 10.0 * 10).toInt()
        val packLowVoltage4 = ((lowVoltage4 + 50) * batteryNum / 100 / 10.0 * 10).toInt()
        val packLowVoltage5 = ((lowVoltage5 + 50) * batteryNum / 100 / 10.0 * 10).toInt()

        // Placed as the fourth value after each group of three thresholds below.
        val overTimeResult = 1000

        // Function 10 at 0x0130 with count 00 10: sixteen values follow, which are four groups of
        // three thresholds plus overTimeResult, each written as %04x. Example: 3650 becomes 0e42.
        val command30 = mutableListOf("81", "10", "01", "30", "00", "10")
        command30.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", highVoltage1))!!)
        command30.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", highVoltage2))!!)
        command30.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", highVoltage3))!!)
        command30.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", overTimeResult))!!)
        command30.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", lowVoltage1))!!)
        command30.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", lowVoltage2))!!)
        command30.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", lowVoltage3))!!)
        command30.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", overTimeResult))!!)
        command30.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", packHighVoltage1))!!)
        command30.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", packHighVoltage2))!!)
        command30.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", packHighVoltage3))!!)
        command30.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", overTimeResult))!!)
        command30.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", packLowVoltage1))!!)
        command30.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", packLowVoltage2))!!)
        command30.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", packLowVoltage3))!!)
        command30.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", overTimeResult))!!)
        sendEvent(SendDataChangedEvent(command30))



        // 0x01C3 with five values: two cell highs, overTimeResult, then two cell lows.
        val command31 = mutableListOf("81", "10", "01", "C3", "00", "05")
        command31.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", highVoltage4))!!)
        command31.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", highVoltage5))!!)
        command31.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", overTimeResult))!!)
        command31.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", lowVoltage4))!!)
        command31.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", lowVoltage5))!!)
        binding.root.postDelayed({
            sendEvent(SendDataChangedEvent(command31))
        },500)


        // 0x01C9 with five values, the pack-level counterparts of the previous frame.
        val command32 = mutableListOf("81", "10", "01", "C9", "00", "05")
        command32.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", packHighVoltage4))!!)
        command32.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", packHighVoltage5))!!)
        command32.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", overTimeResult))!!)
        command32.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", packLowVoltage4))!!)
        command32.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", packLowVoltage5))!!)
        binding.root.postDelayed({
            sendEvent(SendDataChangedEvent(command32))
        },1000)

        // 0x0227 with four values places socCheck0 at 0x0227 and socCheck100 at 0x0229, the
        // registers edited by socSet0Btn and socSet100Btn, each followed by 3000.
        val command33 = mutableListOf("81", "10", "02", "27", "00", "04")
        command33.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", socCheck0))!!)
        command33.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", 3000))!!)
        command33.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", socCheck100))!!)
        command33.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", 3000))!!)
        binding.root.postDelayed({
            sendEvent(SendDataChangedEvent(command33))
        },1500)
    }


    /**
     * Rounds a trimmed integer string toward zero to a multiple of ten. Example: "47" gives "40"
     * and "-47" gives "-40"; a decimal or empty string returns "30".
     */
    fun processInputNumber(inputStr: String): String {
        val num = inputStr.trim()
        return try {
            (num.toInt() / 10 *10).toString()
        } catch (e: NumberFormatException) {
            // 异常处理：当字符串无法转换为 Integer 时返回默认值
            e.printStackTrace()
            "30" // 错误时返回 30
        }
    }

    /**
     * Opens an input dialog prefilled with actionValue. On confirm it encodes the entry for the
     * register in actionType, sends the frame and arms verification. Any exception, such as a
     * non-numeric entry, shows the invalid-input toast instead.
     */
    private fun actionAlert() {
        sendEvent(SettingShowAlertEvent())
        val dialog = SuperDialog.newInstance(requireActivity().supportFragmentManager,actionValue)
        dialog.setTitleRes(actionTitleId)
            .titleInputConfirmStyle()
            .setMessage(when(actionType) {
                // Only 265 and 277 carry a message.
                265 -> getString(R.string.system_restart_hint)
                277 -> getString(R.string.corrected_multiple_10)
                else -> ""
            })
            .setOnCancelClickListener({
                sendEvent(SettingHideAlertEvent())
            },0)
            .setOnClickListener {
                // The hide event is sent before validation, so rejected input also closes the
                // alert.
                sendEvent(SettingHideAlertEvent())

                try {
                    if (dialog.inputViewText.isEmpty()) {
                        shortToast(actionTitleId)
                        return@setOnClickListener
                    }

                    inputText = dialog.inputViewText
                    when (actionType) {
                        265 -> {
                            // Rated capacity is a 32-bit value: function 10 at 0x0109 with count
                            // 00 02 and eight hex digits. Example: 100 becomes 100000, sent as
                            // 000186a0.
                            val command: MutableList<String> = mutableListOf<String>("81", "10", "01")
                            val sb = StringBuilder()
                            sb.append("09").append("00").append(String.format("%04x", 2))
                            command.addAll(StringUtils.splitStringEveryTwo(sb.toString())!!)
                            // Multiplying by 1000 in Double and then calling toInt truncates:
                            // 12.3456 gives 12345.
                            val number = dialog.inputViewText.toDouble() * 1000
                            val hex = String.format("%08x", number.toInt())
                            command.addAll(StringUtils.splitStringEveryTwo(hex)!!)


                            sendEvent(SendDataChangedEvent(command))
                            startSettingVerification(
                                ParameterAddressMapping.getParameterName("0x109"),
                                number.toInt(),
                                1
                            ) // 1 表示除以10的精度
                            publishRegisterData = "${number.toInt()}"

                            // The same value is written again at 0x010B (11 formatted with %02x is
                            // 0b) half a second later.
                            val command1 : MutableList<String> = mutableListOf<String>("81", "10", "01")
                            val hexAddress1 = String.format("%02x", 11)
                            val sb1 = StringBuilder()
                            sb1.append(hexAddress1).append("00").append(String.format("%04x", 2))
                            command1.addAll(StringUtils.splitStringEveryTwo(sb1.toString())!!)
                            command1.addAll(StringUtils.splitStringEveryTwo(hex)!!)

                            binding.root.postDelayed({
                                sendEvent(SendDataChangedEvent(command1))
                            },500)

                            // The full parameter set is published one second after the first
                            // write.
                            binding.root.postDelayed({
                                MqttMethod.publishParameterData()
                            },1000)
                        }

                        277 -> {
                            // toInt throws on decimals, which the outer catch reports; values
                            // under 30 are rejected.
                            if (dialog.inputViewText.toInt() < 30) {
                                showToast(requireActivity().getString(R.string.invalid_input_please_reset))
                                return@setOnClickListener
                            }
                            val command: MutableList<String> = mutableListOf<String>("81", "06")
                            val hexType = String.format("%04x", actionType)
                            val sb = StringBuilder()
                            // The entry is scaled by 0.1 and truncated. Example: 45 gives 4, frame
                            // 81 06 01 15 00 04.
                            sb.append(hexType).append(String.format("%04x", getOriginToValue(dialog.inputViewText.toDouble(),0.1,0)))
                            val hexArray = StringUtils.splitStringEveryTwo(sb.toString())!!
                            command.addAll(hexArray)
                            sendEvent(SendDataChangedEvent(command))
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x115"), getOriginToValue(dialog.inputViewText.toDouble(),0.1,0), 1)
                            // The log text is the scaled value passed through processInputNumber.
                            inputText = processInputNumber(getOriginToValue(dialog.inputViewText.toDouble(),0.1,0).toString())
                            publishRegisterData = "${getOriginToValue(dialog.inputViewText.toDouble(),0.1,0)}"
                        }

                        278 -> {
                            // The entry is scaled by 10 and range-checked on the raw entry, so
                            // anything over 100 is refused. Example: 55.5 gives 555, frame 81 06
                            // 01 16 02 2b.
                            val number = getOriginToValue(dialog.inputViewText.toDouble(), 10.0, 0)
                            if (dialog.inputViewText.toDouble() > 100) {
                                shortToast(R.string.soc_input_range_tips)
                                return@setOnClickListener
                            }
                            val command: MutableList<String> = mutableListOf<String>("81", "06")
                            val hexType = String.format("%04x", actionType)
                            val sb = StringBuilder()
                            sb.append(hexType).append(String.format("%04x", number))
                            val hexArray = StringUtils.splitStringEveryTwo(sb.toString())!!
                            command.addAll(hexArray)
                            sendEvent(SendDataChangedEvent(command))
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x116"), number, 1)
                            publishRegisterData = "$number"
                        }

                        553 -> {
                            // Scale of 1000. Example: 3.45 gives 3450, data 0d 7a; precision 3
                            // then compares to three decimals.
                            val number = getOriginToValue(dialog.inputViewText.toDouble(),1000.0, 0)
                            val command: MutableList<String> = mutableListOf<String>("81", "06")
                            val hexType = String.format("%04x", actionType)
                            val sb = StringBuilder()
                            sb.append(hexType).append(String.format("%04x", number))
                            val hexArray = StringUtils.splitStringEveryTwo(sb.toString())!!
                            command.addAll(hexArray)
                            sendEvent(SendDataChangedEvent(command))
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x229"), number, 3)
                            publishRegisterData = "$number"
                        }

                        // Same encoding as 553, for 0x0227.
                        551 -> {
                            val number = getOriginToValue(dialog.inputViewText.toDouble(),1000.0, 0)
                            val command: MutableList<String> = mutableListOf<String>("81", "06")
                            val hexType = String.format("%04x", actionType)
                            val sb = StringBuilder()
                            sb.append(hexType).append(String.format("%04x", number))
                            val hexArray = StringUtils.splitStringEveryTwo(sb.toString())!!
                            command.addAll(hexArray)
                            sendEvent(SendDataChangedEvent(command))
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x227"), number, 3)
                            publishRegisterData = "$number"
                        }
                    }

                } catch (e : Exception) {
                    showToast(requireActivity().getString(R.string.invalid_input_please_reset))
                }
        }.show()
    }

    /**
     * 统计字符串中中文字符的数量
     * 使用正则表达式匹配所有中文Unicode范围的字符并计算数量
     * @param input 输入字符串（可包含中英文、数字、符号等混合内容）
     * @return 中文字符的数量（int类型），无中文时返回0
     */
    fun countChineseCharactersWithRegex(input: String): Int {
        // 定义中文Unicode范围的正则表达式
        val regex = "\\p{Script=Han}".toRegex()
        // 查找所有匹配的中文字符，并计算数量
        return regex.findAll(input).count()
    }

    /**
     * 开始设置项验证
     */
    private fun startSettingVerification(paramName: String, targetValue: Any?, precision: Int = 0) {
        // 清除之前的计时器
        settingTimer?.removeCallbacksAndMessages(null)

        // 显示加载提示
        showLoading(R.string.please_wait)

        // 设置验证参数
        settingParamName = paramName
        // onDataChanged matches against these three fields, which stay set until success or
        // timeout.
        settingTargetValue = targetValue
        settingPrecision = precision

        // 初始化新的计时器
        settingTimer = Handler(Looper.getMainLooper())
        // After SETTING_TIMEOUT (10 s) with no matching onDataChanged, a failure is shown and the
        // state is cleared. onPause cancels this runnable without clearing the name and onResume
        // starts it again, so a match after resume can still report success.
        settingTimer?.postDelayed({
            // 超时后提示用户
            shortToast(R.string.setting_failed)
            hideLoading()

            // Only local mode logs the timeout.
            if (viewModel.terminalNo == null) {
                viewModel?.btOperationLog(getString(actionTitleId), getString(R.string.time_out))
            }
            // 清除计时器
            settingTimer?.removeCallbacksAndMessages(null)
            settingParamName = null
            settingTargetValue = null
            settingPrecision = 0
        }, SETTING_TIMEOUT.toLong())
    }

    /**
     * Returns the first signed decimal number in the text, or null. Example: "3.45V" gives 3.45,
     * "-12%" gives -12.0, and "null" or blank gives null.
     */
    private fun extractNumericValue(value: String?): Double? {
        if (value.isNullOrBlank()) return null

        val regex = "-?\\d+(\\.\\d+)?".toRegex()
        val matchResult = regex.find(value)

        return matchResult?.value?.toDoubleOrNull()
    }

    /**
     * Ignores other parameters and values without a number, which leaves the timeout to end the
     * wait. Precision n truncates both sides to n decimals before comparing. Example with
     * precision 1: 3.47 and 3.41 both become 3.4 and match.
     */
    override fun onDataChanged(
        propertyName: String,
        oldValue: Any?,
        newValue: Any?
    ) {
        // 检查是否是我们正在验证的参数
        if (settingParamName != propertyName) return
        var rHVal = settingTargetValue?.toString()?.toDoubleOrNull()
        if (rHVal == null) {
            return
        }
        var realHVal = extractNumericValue(newValue.toString())
        if (realHVal == null) {
            return
        }
        // 根据精度比较值
        val rS = when (settingPrecision) {
            0 -> realHVal == rHVal
            1 -> truncateBy10(realHVal) == truncateBy10(rHVal)
            2 -> truncateBy100(realHVal) == truncateBy100(rHVal)
            3 -> truncateBy1000(realHVal) == truncateBy1000(rHVal)
            else -> realHVal == rHVal
        }

        // On a match the timer and the state are cleared before the follow-ups, so later changes
        // of the same parameter are ignored.
        if (rS) {
            shortToast(R.string.setting_successful)
            // Local mode logs inputText and publishes publishRegisterData under the confirmed
            // name.
            if (viewModel.terminalNo == null) {
                viewModel?.btOperationLog(getString(actionTitleId), inputText)
                MqttMethod.publishSingleParameterReportingData(settingParamName!!,publishRegisterData)
            }
            hideLoading()
            // 清除计时器
            settingTimer?.removeCallbacksAndMessages(null)
            settingParamName = null
            settingTargetValue = null
            settingPrecision = 0

            // A confirmed rated capacity triggers the reset-device frame after 500 ms.
            if (propertyName == ParameterAddressMapping.getParameterName("0x109")) {
                sendEvent(SettingHideAlertEvent())
                binding.root.postDelayed({
                    sendEvent(SendResetDeviceDataChangedEvent(listOf("81", "06","00","F0", "00","00"),false))
                },500)
            }


            // A confirmed battery type republishes the full parameter set after one second.
            if (propertyName == ParameterAddressMapping.getParameterName("0x113")) {
                binding.root.postDelayed({
                    MqttMethod.publishParameterData()
                },1000)
            }
        }
    }



    /**
     * Registers for data changes, refreshes the reservation in terminal mode, and sets the
     * activation row from login state, which overrides the choice made in initData.
     */
    override fun onResume() {
        super.onResume()
        // 开始监听数据变化
        DLBleDeviceRealDataModel.getInstance().addDataChangeListener(this)

        if (viewModel.terminalNo != null) {
            viewModel.getReservationSetInfo()
        }

        if (PreferenceUtil.isLogin) {
            binding.llActivateTime.show()
        } else {
            binding.llActivateTime.hide()
        }
        // A setting still pending from before the pause gets its timeout again.
        settingParamName?.let { startSettingVerification(it, settingTargetValue, settingPrecision) }
    }

    /**
     * Unregisters and cancels the timeout but keeps settingParamName, which onResume uses to rearm
     * it.
     */
    override fun onPause() {
        super.onPause()
        // 停止监听数据变化
        DLBleDeviceRealDataModel.getInstance().removeDataChangeListener(this)

        // 清除计时器
        settingTimer?.removeCallbacksAndMessages(null)

    }


    /**
     * Besides the listener and the timeout, also stops the force-start countdown.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 停止监听数据变化
        DLBleDeviceRealDataModel.getInstance().removeDataChangeListener(this)

        // 清除计时器
        settingTimer?.removeCallbacksAndMessages(null)

        timerHandler.removeCallbacksAndMessages(null)
    }


    /**
     * Computes value × ratio + offset in BigDecimal and truncates toward zero. Decimal inputs stay
     * exact, so 3.45 × 1000 gives 3450, where Double multiplication can land just below the exact
     * product and truncate one lower.
     */
    private fun getOriginToValue(value : Double,ratio : Double,offset : Int) : Int {
        return (value.toBigDecimal()*ratio.toBigDecimal()+offset.toBigDecimal()).toInt()
    }




    // 去尾值10
    private fun truncateBy10(value: Double): Double = (value * 10).toLong() / 10.0

    // 去尾值100
    private fun truncateBy100(value: Double): Double = (value * 100).toLong() / 100.0

    // 去尾值1000
    private fun truncateBy1000(value: Double): Double  = (value * 1000).toLong() / 1000.0

}

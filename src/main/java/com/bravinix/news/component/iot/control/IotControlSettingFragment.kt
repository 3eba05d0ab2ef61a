/*
 * Shows a battery device's settings and sends commands to it along two paths picked by
 * viewModel.terminalNo: when it is null, byte lists or text commands go out as channel events and
 * state comes from DLBleDeviceRealDataModel; otherwise the view model writes named parameters and
 * state comes from DLNetDeviceRealDataModel. loadNetData repaints the screen from the network
 * model on each real-data or reservation update. A write given a callback opens a pending check,
 * which onDataChanged closes on a matching value and a ten-second timeout otherwise ends. A
 * main-thread Handler runs the force-start countdown, and actionType, actionTitleId and
 * actionValue carry a chosen setting into actionAlert.
 */
package com.bravinix.news.component.iot.control

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.component.changepwd.ChangePwdActivity
import com.bravinix.news.component.heatingappoint.HeatingAppointActivity
import com.bravinix.news.component.iot.IotKt
import com.bravinix.news.component.login.LoginAccountActivity
import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.component.operations.device.OperationsDeviceActivity
import com.bravinix.news.databinding.FragmentIotControlSettingBinding
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel
import com.bravinix.news.event.NetDeviceRealDataChangedEvent
import com.bravinix.news.event.RefreshNetPalteChangedEvent
import com.bravinix.news.event.SendDataChangedEvent
import com.bravinix.news.event.SendDataChangedNameEvent
import com.bravinix.news.event.SendHeatingAppointEvent
import com.bravinix.news.event.SendNetPwdChangedEvent
import com.bravinix.news.event.SendResetDeviceDataChangedEvent
import com.bravinix.news.event.SettingHideAlertEvent
import com.bravinix.news.event.SettingShowAlertEvent
import com.bravinix.news.ext.invisible
import com.bravinix.news.ext.longToast
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.shortToast
import com.bravinix.news.ext.show
import com.bravinix.news.listener.DataChangeListener
import com.bravinix.news.util.BoardUtil
import com.bravinix.news.util.PreferenceUtil
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import framework.base.fragment.BaseVbVmFragment
import kotlinx.coroutines.launch
import setting.systemsetting.SystemSettingActivity
import rentaza.dialog.SuperDialog

/**
 * Implements DataChangeListener so that DLNetDeviceRealDataModel can report property changes to
 * onDataChanged, which confirms pending writes; the listener is attached in onResume and detached
 * in onPause and onDestroy.
 */
class IotControlSettingFragment : BaseVbVmFragment<FragmentIotControlSettingBinding, IotControlSettingModeViewModel>(), DataChangeListener {

    /**
     * Singleton captured once at construction; every local-path handler (terminalNo null) reads
     * switch and MOS states from it, and the delayed force-start check reads forceStartSwitch from
     * it three seconds after the command is posted.
     */
    private var realData: DLBleDeviceRealDataModel? = DLBleDeviceRealDataModel.getInstance()

    /**
     * Seconds left on the force-start countdown; set from forceStartSwitch before
     * startForceStartTimer and decremented by each tick of timerRunnable.
     */
    private var runloopNum: Int = 0

    /**
     * Text placed in actionAlert's input box, taken from the displayed label with its unit suffix
     * stripped, so the user edits the current value.
     */
    private var actionValue = ""
    // 当前设置项的寄存器地址
    private var actionType = 0
    /**
     * String resource used both as actionAlert's dialog title and as the toast shown when the
     * input is left empty.
     */
    private var actionTitleId = 0

    // 设置验证相关变量
    private var settingParamName: String? = null
    /**
     * Value the pending write must reach: the typed input string for dialog settings, "0" or "1"
     * for switches, or the Int menu index for battery type; onDataChanged compares it as a Double.
     */
    private var settingTargetValue: Any? = null
    private var settingPrecision = 0 // 0: 完全匹配, 1: 保留一位小数, 2: 保留两位小数, 3: 保留三位小数
    /**
     * Handler holding the pending-check timeout; replaced on each startSettingVerification and
     * cleared on success, timeout, pause and destroy, so at most one timeout from it is queued at
     * a time.
     */
    private var settingTimer: Handler? = null
    private val SETTING_TIMEOUT: Int = 10000 // 10秒超时

    /**
     * Main-looper handler so the countdown ticks can touch views directly; onDestroy drops every
     * message on it.
     */
    private val timerHandler = Handler(Looper.getMainLooper())
    /**
     * Each run first decrements runloopNum, then either reposts itself one second later or resets
     * the tile. Example: runloopNum = 3 gives ticks leaving 2 and 1, both reposted, then a tick
     * leaving 0 that restores the idle text and gray background, three seconds after
     * startForceStartTimer.
     */
    private val timerRunnable = object : Runnable {
        override fun run() {
            runloopNum--
            if (runloopNum > 0) {
                // On the terminal path the label shows a loading string rather than the seconds
                // left; the seconds count only appears on the local path.
                if (viewModel.terminalNo != null) {
                    if (DLNetDeviceRealDataModel.getInstance().boardType == 1) {
                        binding.openForceStart.text = getString(R.string.force_start_loading)
                    } else {
                        binding.openForceStart.text = getString(R.string.emergency_loading)
                    }
                } else {
                    binding.openForceStart.text = "${runloopNum}S"
                }
                timerHandler.postDelayed(this, 1000)
            } else {
                // Countdown finished: the idle label depends on boardType, 1 selecting the
                // force-start wording and any other value the emergency-switch wording.
                if (DLNetDeviceRealDataModel.getInstance().boardType == 1) {
                    binding.openForceStart.text = getString(R.string.force_start)
                } else {
                    binding.openForceStart.text = getString(R.string.emergency_switch)
                }
                binding.forceStartContainer.background = requireActivity().getDrawable(R.drawable.shape_bg_gray_raduis_10)
            }
        }
    }

    /**
     * Registers two channel listeners for the lifetime of the view; unlike those in initData they
     * are attached even when IotKt.deviceSn is null.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        /**
         * 更改车牌
         */
        receiveEvent<RefreshNetPalteChangedEvent> {
            binding.bleNameLabel.text = it.plate
        }
        // Acts only on the terminal path with platformType 1; the stored copy is the reversed
        // password under the terminalNo key, while the register write receives the password as
        // typed.
        receiveEvent<SendNetPwdChangedEvent> { event ->
            if (viewModel.terminalNo != null) {
                if (isIOTPlatformType()) {
                    PreferenceUtil.setNetPassword(viewModel.terminalNo!!, event.password.reversed())
                    viewModel.iotPasswordBatchWriteRegisters(event.password)
                }
            }
        }
    }

    /**
     * Hands the serial to the view model first, so terminalNo-dependent calls have state; with a
     * null serial it stops before any network display or subscription is set up.
     */
    override fun initData() {
        val deviceSn = IotKt.deviceSn
        viewModel.init(deviceSn)
        if (deviceSn == null) {
            return
        }
        // The upload button stays in the layout but is hidden once a device serial is present.
        binding.uploadCloudBtn.invisible()
        loadNetData()
        // Every real-data change event repaints the whole screen from the network model.
        receiveEvent<NetDeviceRealDataChangedEvent> {
            loadNetData()
        }
        receiveEvent<SendHeatingAppointEvent> {
            viewModel.getReservationSetInfo()
        }
        // Both a scheduling event and a cancellation reported by the view model refetch the
        // reservation, whose flow below then triggers another loadNetData.
        viewModel.canceAppoint.observe(this) {
            viewModel.getReservationSetInfo()
        }

        // Platform type is sampled once here; if realDataModel is still null at this moment
        // isIOTPlatformType is false and the appointData flow is collected instead of
        // appointData1. Collection errors end the coroutine silently.
        if (isIOTPlatformType()) {
            lifecycleScope.launch {
                try {
                    viewModel.appointData1.collect {
                        loadNetData()
                    }
                } catch (e: Exception) {
                }
            }
        } else {
            lifecycleScope.launch {
                try {
                    viewModel.appointData.collect {
                        loadNetData()
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * True only when the network model exists and reports platformType 1; every write below that
     * depends on it is skipped otherwise.
     */
    private fun isIOTPlatformType(): Boolean{
        return DLNetDeviceRealDataModel.getInstance().realDataModel?.platformType == 1
    }
    private fun loadNetData() {
        // Without a network snapshot nothing is repainted, so the screen keeps whatever it showed
        // before.
        val model = DLNetDeviceRealDataModel.getInstance().realDataModel ?: return
        // Plate comes from the app-wide context, not the device model; "--" marks its absence.
        AppContext.getInstance().plate?.let {
            binding.bleNameLabel.text = it
        } ?: run {
            binding.bleNameLabel.text = "--"
        }

        // Codes 0 to 3 match the indices that sendSelectData writes for the battery-type menu; any
        // other code leaves the previous text in place.
        if (model.batteryType == 0) {
            binding.batteryTypeName.setText(R.string.phosphate_lithium)
        } else if (model.batteryType == 1) {
            binding.batteryTypeName.setText(R.string.ternary_lithium)
        } else if (model.batteryType == 2) {
            binding.batteryTypeName.setText(R.string.titanate_lithium)
        } else if (model.batteryType == 3) {
            binding.batteryTypeName.setText(R.string.sodium_ion)
        }
        // The numeric fields are shown as the model's strings; the setting buttons later strip
        // their unit suffixes ("AH", "s"/"S", "%", "V") to prefill the edit dialog.
        binding.ratedCapacity.setText(model.ratedCapacity)
        binding.waitTime.setText(model.waitTime)

        // platformType 0 shows the live soc; other platforms show the configured socSetValue.
        if (model.platformType == 0) {
            binding.socSet.setText(model.soc)
        } else {
            binding.socSet.setText(model.socSetValue)
        }

        binding.socSet0.setText(model.socCheck0)
        binding.socSet100.setText(model.socCheck100)

        // Heating, reservation and MOS tiles are refreshed only inside this branch, so a null
        // forceStartSwitch leaves them as last drawn.
        if (model.forceStartSwitch != null) {
            binding.restartBtn.show()
            // The value arrives as a seconds string; example "30S" becomes 30, which falls into
            // the countdown branch. A string that is not numeric after removing "S" makes toInt
            // throw.
            val forceStartValue = model.forceStartSwitch!!.replace("S", "", false).toInt()
            when (forceStartValue) {
                0 -> {
                    // 停止倒计时
                    timerHandler.removeCallbacks(timerRunnable)
                    binding.openForceStart.text = getString(R.string.force_start)
                    binding.forceStartContainer.background = requireActivity().getDrawable(R.drawable.shape_bg_gray_raduis_10)
                }
                65535 -> {
                    // 设备不支持
                    binding.openForceStart.text = getString(R.string.force_start)
                    binding.forceStartContainer.background = requireActivity().getDrawable(R.drawable.shape_bg_gray_raduis_10)
                }
                else -> {
                    // Values of 60000 and above, and 255, reset the tile the same way as 0 except
                    // that a countdown already running is not removed here.
                    if (forceStartValue >= 60000 || forceStartValue == 255) {
                        // 持续开启不支持
                        binding.openForceStart.text = getString(R.string.force_start)
                        binding.forceStartContainer.background = requireActivity().getDrawable(R.drawable.shape_bg_gray_raduis_10)
                    } else {
                        // Restarts the countdown from the device's remaining seconds;
                        // startForceStartTimer removes the previous chain first, so repeated
                        // repaints do not stack ticks.
                        runloopNum = forceStartValue
                        startForceStartTimer()
                        binding.forceStartContainer.background = requireActivity().getDrawable(R.drawable.shape_bg_primary_raduis_10)
                    }
                }
            }

            // heatingSwitch 1 means on; any other value, including missing data, is drawn as off.
            if (model.heatingSwitch == 1) {
                binding.heatingStatusLabel.text = "ON"
                binding.heatingStatusContainer.background = requireActivity().getDrawable(R.drawable.shape_bg_primary_raduis_10)
            } else {
                binding.heatingStatusLabel.text = "OFF"
                binding.heatingStatusContainer.background = requireActivity().getDrawable(R.drawable.shape_bg_gray_raduis_10)
            }
            // 处理预约数据
            if (model.platformType == 0) {
                // platformType 0 reads the reservation from a map whose "duration" must be a
                // Double; example 1800.0 is shown as 30.0 before the minute label. Other platforms
                // read appointDataDetail1 below.
                if (viewModel.appointDataDetail != null) {
                    binding.yueYueHeatingContainer.background = requireActivity().getDrawable(R.drawable.shape_bg_primary_raduis_10)
                    binding.yueYueHeatingStatus.text =
                        requireActivity().getText(R.string.yueYue_heating_time).toString() + viewModel.appointDataDetail!!["executionLocalTime"] +
                                "，" + requireActivity().getText(R.string.total).toString() + (viewModel.appointDataDetail!!["duration"]
                            as Double) / 60 + requireActivity().getText(R.string.minute).toString()
                } else {
                    binding.yueYueHeatingContainer.background = requireActivity().getDrawable(R.drawable.shape_bg_gray_raduis_10)
                    binding.yueYueHeatingStatus.text = requireActivity().getText(R.string.yueYue_heating_desc)
                }
            } else {
                if (viewModel.appointDataDetail1 != null) {
                    binding.yueYueHeatingContainer.background = requireActivity().getDrawable(R.drawable.shape_bg_primary_raduis_10)
                    binding.yueYueHeatingStatus.text =
                        requireActivity().getText(R.string.yueYue_heating_time).toString() + viewModel.appointDataDetail1?.executionLocalTime +
                                "，" + requireActivity().getText(R.string.total).toString() + viewModel.appointDataDetail1?.duration!! / 60 +
                                requireActivity().getText(R.string.minute).toString()
                } else {
                    binding.yueYueHeatingContainer.background = requireActivity().getDrawable(R.drawable.shape_bg_gray_raduis_10)
                    binding.yueYueHeatingStatus.text = requireActivity().getText(R.string.yueYue_heating_desc)
                }
            }
            // The terminal path draws MOS tiles from cdMosControl and fdMosControl, while the
            // local click handlers read cdMosState and fdMosState from realData instead.
            if (model.cdMosControl == 1) {
                binding.cdMosStatusValue.text = "ON"
                binding.cdMosStatusSwitch.setImageResource(R.mipmap.switch_track_on)
            } else {
                binding.cdMosStatusValue.text = "OFF"
                binding.cdMosStatusSwitch.setImageResource(R.mipmap.switch_track_off)
            }

            if (model.fdMosControl == 1) {
                binding.fdMosStatusValue.text = "ON"
                binding.fdMosStatusSwitch.setImageResource(R.mipmap.switch_track_on)
            } else {
                binding.fdMosStatusValue.text = "OFF"
                binding.fdMosStatusSwitch.setImageResource(R.mipmap.switch_track_off)
            }
        } else {
            // 停止倒计时
            timerHandler.removeCallbacks(timerRunnable)
            // No force-start data at all: stop any countdown and draw the idle force-start tile.
            binding.openForceStart.text = getString(R.string.force_start)
            binding.forceStartContainer.background = requireActivity().getDrawable(R.drawable.shape_bg_gray_raduis_10)
        }
    }

    /**
     * Removing before posting keeps a single tick chain alive; the first decrement happens one
     * second after this call.
     */
    private fun startForceStartTimer() {
        timerHandler.removeCallbacks(timerRunnable)
        timerHandler.postDelayed(timerRunnable, 1000)
    }

    override fun initListeners() {
        super.initListeners()
        // Guards run before the confirmation dialog: not-supported on either path, then the
        // short-circuit check on the terminal path only; the dialog wording then depends on
        // boardType while the confirm action is the same for both.
        binding.forceStartContainer.onClick {
            if (viewModel.terminalNo == null) {
                if (DLBleDeviceRealDataModel.getInstance().forceStartSwitch == 65535) {
                    R.string.not_support.longToast()
                    return@onClick
                }
            } else {
                // Assumes a network snapshot exists on the terminal path; a null realDataModel
                // here throws.
                val model = DLNetDeviceRealDataModel.getInstance().realDataModel!!
                if (model.forceStartSwitch != null && model.forceStartSwitch!!.replace("S", "", false).toInt() == 65535) {
                    R.string.not_support.longToast()
                    return@onClick
                }
                //短路保护提示
                if (DLNetDeviceRealDataModel.getInstance().shortCircuitFault) {
                    R.string.short_circuit_protection_hint.longToast()
                    return@onClick
                }
            }
            // boardType is read from the network model even on the local path.
            if (DLNetDeviceRealDataModel.getInstance().boardType == 1) {
                // 强启动
                SuperDialog
                    .newInstance(requireActivity().supportFragmentManager)
                    .setTitleRes(R.string.friend_tips)
                    .setMessageRes(R.string.force_start_tips)
                    .setOnClickListener {
                        if (viewModel.terminalNo == null) {
                            realData?.let {
                                // The true flag is passed on to whoever receives
                                // SendDataChangedEvent; the reset and MOS commands below pass
                                // false.
                                sendEvent(SendDataChangedEvent(listOf("81", "06", "01", "2e", "00", "01"), true))
                                // Waits three seconds for the device to report a new
                                // forceStartSwitch into realData before deciding whether to start
                                // the countdown; the view must still be attached because
                                // requireActivity is used inside.
                                binding.root.postDelayed({
                                    if (realData!!.forceStartSwitch < 60000 && realData!!.forceStartSwitch != 255) {
                                        runloopNum = realData!!.forceStartSwitch
                                        startForceStartTimer()
                                        binding.forceStartContainer.background = requireActivity().getDrawable(R.drawable.shape_bg_primary_raduis_10)
                                    } else {
                                        binding.forceStartContainer.background = requireActivity().getDrawable(R.drawable.shape_bg_gray_raduis_10)
                                    }
                                }, 3000)
                            }
                        } else {
                            // The terminal path starts no countdown here; the tile is updated when
                            // the next real-data event reaches loadNetData.
                            if (isIOTPlatformType()) {
                                viewModel.iotWriteRegisters(listOf("force_start_switch", "1"))
                            }
                        }
                    }.show()
            } else {
                // 紧急开关
                SuperDialog
                    .newInstance(requireActivity().supportFragmentManager)
                    .setTitleRes(R.string.friend_tips)
                    .setMessageRes(R.string.emergency_mode_tips)
                    .setOnClickListener {
                        // Same confirm action as the force-start dialog above; only the title and
                        // message differ.
                        if (viewModel.terminalNo == null) {
                            realData?.let {
                                sendEvent(SendDataChangedEvent(listOf("81", "06", "01", "2e", "00", "01"), true))
                                // 延时3秒后再读取状态
                                binding.root.postDelayed({
                                    if (realData!!.forceStartSwitch < 60000 && realData!!.forceStartSwitch != 255) {
                                        runloopNum = realData!!.forceStartSwitch
                                        startForceStartTimer()
                                        binding.forceStartContainer.background = requireActivity().getDrawable(R.drawable.shape_bg_primary_raduis_10)
                                    } else {
                                        binding.forceStartContainer.background = requireActivity().getDrawable(R.drawable.shape_bg_gray_raduis_10)
                                    }
                                }, 3000)
                            }
                        } else {
                            if (isIOTPlatformType()) {
                                viewModel.iotWriteRegisters(listOf("force_start_switch", "1"))
                            }
                        }
                    }.show()
            }
        }

        /**
         * 加热开关
         */
        binding.heatingStatusContainer.setOnClickListener {
            // The current state decides which dialog and command appear: 0 offers switching on,
            // any other value offers switching off. On the local path nothing happens if realData
            // is null.
            if (viewModel.terminalNo == null) {
                realData?.let {
                    if (realData!!.heatingSwitch == 0) {
                        SuperDialog.newInstance(requireActivity().supportFragmentManager)
                            .setTitleRes(R.string.friend_tips)
                            .setMessageRes(R.string.open_heating_tips)
                            .setOnClickListener {
                                sendEvent(SendDataChangedEvent(listOf("81", "06", "01", "f7", "00", "01"), true))
                            }.show()
                    } else {
                        SuperDialog.newInstance(requireActivity().supportFragmentManager)
                            .setTitleRes(R.string.friend_tips)
                            .setMessageRes(R.string.close_heating_tips)
                            .setOnClickListener {
                                sendEvent(SendDataChangedEvent(listOf("81", "06", "01", "f7", "00", "00"), true))
                            }.show()
                    }
                }
            } else {
                // On the terminal path a short-circuit fault blocks the heating toggle before any
                // dialog is shown.
                if (DLNetDeviceRealDataModel.getInstance().shortCircuitFault) {
                    R.string.short_circuit_protection_hint.longToast()
                    return@setOnClickListener
                }
                val model = DLNetDeviceRealDataModel.getInstance().realDataModel
                // A null model falls to the else branch and offers switching heating off.
                if (model != null && model?.heatingSwitch == 0) {
                    SuperDialog.newInstance(requireActivity().supportFragmentManager)
                        .setTitleRes(R.string.friend_tips)
                        .setMessageRes(R.string.open_heating_tips)
                        .setOnClickListener {
                            if (isIOTPlatformType()) {
                                viewModel.iotWriteRegisters(listOf("manual_heating_switch", "1"))
                            }
                        }.show()
                } else {
                    SuperDialog.newInstance(requireActivity().supportFragmentManager)
                        .setTitleRes(R.string.friend_tips)
                        .setMessageRes(R.string.close_heating_tips)
                        .setOnClickListener {
                            if (isIOTPlatformType()) {
                                viewModel.iotWriteRegisters(listOf("manual_heating_switch", "0"))
                            }
                        }.show()
                }
            }
        }

        /**
         * CD MOS管
         */
        binding.cdMosStatusConatainer.setOnClickListener {
            // Local path toggles by cdMosState; the terminal path toggles by cdMosControl and,
            // after the write callback, waits for the parameter mapped from 0x121 to report the
            // new value.
            if (viewModel.terminalNo == null) {
                realData?.let {
                    if (realData!!.cdMosState == 0) {
                        SuperDialog.newInstance(requireActivity().supportFragmentManager)
                            .setTitleRes(R.string.friend_tips)
                            .setMessageRes(R.string.cd_mos_tips)
                            .setOnClickListener {
                                sendEvent(SendDataChangedEvent(listOf("81", "06", "01", "21", "00", "01"), false))
                            }.show()
                    } else {
                        SuperDialog.newInstance(requireActivity().supportFragmentManager)
                            .setTitleRes(R.string.friend_tips)
                            .setMessageRes(R.string.cd_mos_tips)
                            .setOnClickListener {
                                sendEvent(SendDataChangedEvent(listOf("81", "06", "01", "21", "00", "00"), false))
                            }.show()
                    }
                }
            } else {
                val model = DLNetDeviceRealDataModel.getInstance().realDataModel
                // Throws if realDataModel is null, unlike the heating handler which tolerates it.
                if (model!!.cdMosControl == 0) {
                    SuperDialog.newInstance(requireActivity().supportFragmentManager)
                        .setTitleRes(R.string.friend_tips)
                        .setMessageRes(R.string.cd_mos_tips)
                        .setOnClickListener {
                            if (isIOTPlatformType()) {
                                // The trailing lambda runs startSettingVerification with an
                                // exact-match target of "1"; the loading indicator stays until
                                // onDataChanged sees it or the timeout fires.
                                viewModel.iotWriteRegisters(listOf("charge_mos_switch_control", "1")){
                                  startSettingVerification(ParameterAddressMapping.getParameterName("0x121"),"1")
                                }
                            }
                        }.show()
                } else {
                    SuperDialog.newInstance(requireActivity().supportFragmentManager)
                        .setTitleRes(R.string.friend_tips)
                        .setMessageRes(R.string.cd_mos_tips)
                        .setOnClickListener {
                            if (isIOTPlatformType()) {
                                viewModel.iotWriteRegisters(listOf("charge_mos_switch_control", "0")){
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x121"),"0")
                                }
                            }
                        }.show()
                }
            }
        }

        /**
         * 重启系统
         */
        binding.restartBtn.setOnClickListener {
            // The restart button is made visible by loadNetData only when forceStartSwitch is
            // present; both paths confirm first.
            SuperDialog.newInstance(requireActivity().supportFragmentManager)
                .setTitleRes(R.string.friend_tips)
                .setMessageRes(R.string.system_reStart_tips)
                .setOnClickListener {
                    if (viewModel.terminalNo != null) {
                        if (isIOTPlatformType()) {
                            viewModel.iotWriteRegisters(listOf("bms_reset", "1"))
                        }
                    } else {
                        // Sent as SendResetDeviceDataChangedEvent, a separate event type from the
                        // ordinary setting commands.
                        sendEvent(SendResetDeviceDataChangedEvent(listOf("81", "06", "00", "F0", "00", "00"), false))
                    }
                }.show()
        }

        /**
         * FD mos管
         */
        binding.fdMosStatusConatainer.setOnClickListener {
            // Mirrors the charge MOS handler using fdMosState, fdMosControl and the parameter
            // mapped from 0x122.
            if (viewModel.terminalNo == null) {
                realData?.let {
                    if (realData!!.fdMosState == 0) {
                        SuperDialog.newInstance(requireActivity().supportFragmentManager)
                            .setTitleRes(R.string.friend_tips)
                            .setMessageRes(R.string.fd_mos_tips)
                            .setOnClickListener {
                                sendEvent(SendDataChangedEvent(listOf("81", "06", "01", "22", "00", "01"), false))
                            }.show()
                    } else {
                        SuperDialog.newInstance(requireActivity().supportFragmentManager)
                            .setTitleRes(R.string.friend_tips)
                            .setMessageRes(R.string.fd_mos_tips)
                            .setOnClickListener {
                                sendEvent(SendDataChangedEvent(listOf("81", "06", "01", "22", "00", "00"), false))
                            }.show()
                    }
                }
            } else {
                val model = DLNetDeviceRealDataModel.getInstance().realDataModel
                if (model!!.fdMosControl == 0) {
                    SuperDialog.newInstance(requireActivity().supportFragmentManager)
                        .setTitleRes(R.string.friend_tips)
                        .setMessageRes(R.string.fd_mos_tips)
                        .setOnClickListener {
                            if (isIOTPlatformType()) {
                                viewModel.iotWriteRegisters(listOf("discharge_mos_switch_control", "1")){
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x122"),"1")
                                }
                            }
                        }.show()
                } else {
                    SuperDialog.newInstance(requireActivity().supportFragmentManager)
                        .setTitleRes(R.string.friend_tips)
                        .setMessageRes(R.string.fd_mos_tips)
                        .setOnClickListener {
                            if (isIOTPlatformType()) {
                                viewModel.iotWriteRegisters(listOf("discharge_mos_switch_control", "0")){
                                    startSettingVerification(ParameterAddressMapping.getParameterName("0x122"),"0")
                                }
                            }
                        }.show()
                }
            }
        }
        /**
         * 预约加热
         */
        binding.yueYueHeatingContainer.setOnClickListener {
            if (viewModel.terminalNo == null) {
                // Heating reservation on the local path is allowed only when the software version
                // ends in "Q", "QC", "QDB" or "Q00T"; the substrings need a version of at least
                // four characters.
                val versionString = DLBleDeviceRealDataModel.getInstance().softwareVersion
                val lastChar = versionString!!.substring(versionString.length - 1)
                val lastTwoChar = versionString.substring(versionString.length - 2)
                val lastThreeChar = versionString.substring(versionString.length - 3)
                val lastFourChar = versionString.substring(versionString.length - 4)
                if (lastChar != "Q" && lastTwoChar != "QC" && lastThreeChar != "QDB" && lastFourChar != "Q00T") {
                    //当前电池不支持加热
                    R.string.heating_not_supported_yet.shortToast()
                    return@setOnClickListener
                }
                // An active reservation is offered for cancellation instead of opening the
                // scheduling screen.
                if (DLBleDeviceRealDataModel.getInstance().isUseYueHeat) {
                    //取消预约
                    SuperDialog.newInstance(requireActivity().supportFragmentManager)
                        .setTitleRes(R.string.friend_tips)
                        .setMessageRes(R.string.cancel_yueyue_heating)
                        .setOnClickListener {
                            // Cancellation is a single sixteen-element byte list posted through
                            // the channel, with no verification step.
                            sendEvent(
                                SendDataChangedEvent(
                                    listOf(
                                        "81", "10", "02", "21", "00", "05", "00", "00",
                                        "00", "00", "00", "00", "00", "00", "00", "00"
                                    ), false
                                )
                            )
                        }.show()
                    return@setOnClickListener
                }
                //跳转预约页
                val intent = Intent(requireActivity(), HeatingAppointActivity::class.java)
                // On the local path terminalNo is null here, so the extra "id" carries null.
                intent.putExtra("id", viewModel.terminalNo)
                startActivity(intent)
            } else {
                // On the terminal path a short-circuit fault blocks the reservation tile, and
                // appointDataDetail1 alone decides between cancelling and scheduling, whatever the
                // platform type.
                if (DLNetDeviceRealDataModel.getInstance().shortCircuitFault) {
                    R.string.short_circuit_protection_hint.longToast()
                    return@setOnClickListener
                }
                if (viewModel.appointDataDetail1 != null) {
                    SuperDialog.newInstance(requireActivity().supportFragmentManager)
                        .setTitleRes(R.string.friend_tips)
                        .setMessageRes(R.string.cancel_yueyue_heating)
                        .setOnClickListener {
                            viewModel.cancelReservationHeating()
                        }.show()
                } else {
                    val intent = Intent(requireActivity(), HeatingAppointActivity::class.java)
                    intent.putExtra("id", viewModel.terminalNo)
                    startActivity(intent)
                }
            }
        }

        /**
         * 修改电池名称
         */
        binding.setNameBtn.setOnClickListener {
            // Local path renames via text commands: the dialog is prefilled with bleName, which
            // must be non-null, and the input is length-checked with Han characters counted
            // double.
            if (viewModel.terminalNo == null) {
                var dialog: SuperDialog = SuperDialog.newInstance(
                    requireActivity().supportFragmentManager, DLBleDeviceRealDataModel.getInstance().bleName!!
                )
                dialog.setTitleRes(R.string.change_ble_name)
                    .titleInputConfirmStyle().setOnClickListener {
                        val input = dialog.inputViewText
                        if (input.isEmpty()) {
                            R.string.input_ble_name.shortToast()
                            return@setOnClickListener
                        }
                        // Example: "电池A1" has length 4 and two Han characters, so totalLength is
                        // 6; an input of ten Han characters gives 20 and is rejected by the 18
                        // limit.
                        val chinaeseCount = countChineseCharactersWithRegex(input)
                        // 每个中文字符额外多计一位长度
                        val multiplier = if (chinaeseCount > 0) {
                            chinaeseCount
                        } else {
                            0
                        }
                        // 计算总长度
                        val totalLength = input.length + multiplier
                        if (totalLength > 18) {
                            R.string.bluetooth_name_max_length.shortToast()
                            return@setOnClickListener
                        }
                        // The three command strings are posted together in this order as one
                        // SendDataChangedNameEvent.
                        val temp = ArrayList<String>()
                        temp.add("SP+MODE=AT")
                        temp.add("AT+NAME=$input")
                        temp.add("AT+MODE=AT")
                        sendEvent(SendDataChangedNameEvent(temp))
                    }.show()
            } else {
                // Terminal path renames the device record rather than the hardware: prefilled with
                // the plate (or empty), limited to 10 characters by plain length, then sent as id,
                // deviceSn and nickName.
                var dialog: SuperDialog = SuperDialog.newInstance(
                    requireActivity().supportFragmentManager, if (AppContext.getInstance().plate != null) AppContext.getInstance().plate!! else ""
                )
                dialog.setTitleRes(R.string.change_device_name)
                    .titleInputConfirmStyle().setOnClickListener {
                        val input = dialog.inputViewText
                        if (input.isEmpty()) {
                            R.string.please_enter_the_device_name.shortToast()
                            return@setOnClickListener
                        }
                        if (input.length > 10) {
                            R.string.the_name_exceeds_ten_digits.shortToast()
                            return@setOnClickListener
                        }
                        val model = DLNetDeviceRealDataModel.getInstance().realDataModel!!
                        // LinkedHashMap keeps the keys in insertion order; deviceSn must be
                        // non-null or the assignment throws.
                        val params: MutableMap<String, String> = LinkedHashMap()
                        params["id"] = model.deviceId.toString()
                        params["deviceSn"] = model.deviceSn!!
                        params["nickName"] = input
                        viewModel.iotUpdateDeviceInfo(params)
                    }.show()
            }
        }

        /**
         * 上传云端
         */
        binding.uploadCloudBtn.setOnClickListener {
            // Operations logins go to the device list; any other login type goes to the account
            // login screen.
            if (PreferenceUtil.getLoginType() == PreferenceUtil.LoginType.OPERATIONS) {
                ActivityUtils.startActivity(OperationsDeviceActivity::class.java)
            } else {
                ActivityUtils.startActivity(LoginAccountActivity::class.java)
            }
        }

        binding.changePwdContainer.setOnClickListener {
            // On the local path the stored parameter password is cleared before ChangePwdActivity
            // opens.
            if (viewModel.terminalNo == null) {
                DLBleDeviceRealDataModel.getInstance().paramSetPassword = null
            }
            ActivityUtils.startActivity(ChangePwdActivity::class.java)
        }

        /**
         * 电池类型
         */
        binding.batteryTypeNameBtn.setOnClickListener {
            // actionType must be 0x113 when a menu item is chosen, because sendSelectData writes
            // only for that value.
            actionType = 0x113
            actionTitleId = R.string.yc_battery_type
            actionValue = binding.batteryTypeName.text.toString()

            // Each of the four menu items maps to the index that loadNetData decodes back to the
            // same label; an unknown item returns false so the menu reports it unhandled.
            val popupMenu = PopupMenu(requireActivity(), it!!, Gravity.CENTER)
            popupMenu.menuInflater.inflate(R.menu.menu_battery_type, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener { item: MenuItem ->
                when (item.itemId) {
                    R.id.phosphate_lithium -> {
                        sendSelectData(0)
                        return@setOnMenuItemClickListener true
                    }
                    R.id.ternary_lithium -> {
                        sendSelectData(1)
                        return@setOnMenuItemClickListener true
                    }
                    R.id.titanate_lithium -> {
                        sendSelectData(2)
                        return@setOnMenuItemClickListener true
                    }
                    R.id.sodium_ion -> {
                        sendSelectData(3)
                        return@setOnMenuItemClickListener true
                    }
                }
                false
            }
            popupMenu.show()
        }

        /**
         *  电池容量
         */
        binding.ratedCapacityBtn.onClick {
            // The setting buttons below each record the register address, title and prefill text,
            // then open actionAlert, which branches on actionType.
            actionType = 0x109
            actionTitleId = R.string.rated_capacity
            actionValue = binding.ratedCapacity.text.toString().replace("AH", "", false)
            actionAlert()
        }

        /**
         * 休眠等待时间
         */
        binding.waitTimeBtn.setOnClickListener {
            // Both lowercase and uppercase "s" are removed so the prefill is a bare number.
            actionType = 0x115
            actionTitleId = R.string.wait_time
            actionValue = binding.waitTime.text.toString().replace("s", "", false).replace("S", "", false)
            actionAlert()
        }

        binding.waitTime1Btn.setOnClickListener {
            actionType = 0x115
            actionTitleId = R.string.wait_time
            // Writes 65535 straight away with no dialog and no platform check, then waits for the
            // 0x115 parameter to report exactly that value.
            viewModel.iotWriteRegisters(listOf("hibernate_wait_time", "65535")){
                startSettingVerification(ParameterAddressMapping.getParameterName("0x115"),"65535")
            }
        }

        /**
         * SOC设置
         */
        binding.socSetBtn.setOnClickListener {
            // SOC input is later capped at 100 and scaled by 10 before writing.
            actionType = 0x116
            actionTitleId = R.string.soc_set
            actionValue = binding.socSet.text.toString().replace("%", "", false)
            actionAlert()
        }

        /**
         * 0点校准值
         */
        binding.socSet0Btn.setOnClickListener {
            // The two calibration buttons share actionAlert's volts-to-thousandths conversion and
            // three-decimal verification.
            actionType = 0x227
            actionTitleId = R.string.soc_set_0
            actionValue = binding.socSet0.text.toString().replace("V", "", false)
            actionAlert()
        }
        /**
         * 100点校准值
         */
        binding.socSet100Btn.setOnClickListener {
            actionType = 0x229
            actionTitleId = R.string.soc_set_100
            actionValue = binding.socSet100.text.toString().replace("V", "", false)
            actionAlert()
        }

        binding.btnSetting.onClick {
            ActivityUtils.startActivity(SystemSettingActivity::class.java)
        }

        // Shutdown and sleep write "1" to the parameter names mapped from 0xFE and 0xF1 after
        // confirmation, with no verification step.
        binding.btnShutdownMode.onClick {
            SuperDialog.newInstance(requireActivity().supportFragmentManager)
                .setTitleRes(R.string.friend_tips)
                .setMessageRes(R.string.shutdown_mode_tips)
                .setOnClickListener {
                    viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0xFE").toString(), "1"))
                }.show()
        }

        binding.btnSleepMode.onClick {
            SuperDialog.newInstance(requireActivity().supportFragmentManager)
                .setTitleRes(R.string.friend_tips)
                .setMessageRes(R.string.hibernation_mode_tips)
                .setOnClickListener {
                    viewModel.iotWriteRegisters(listOf(ParameterAddressMapping.getParameterName("0xF1").toString(), "1"))
                }.show()
        }
    }

    /**
     * Brackets the dialog with SettingShowAlertEvent and SettingHideAlertEvent, then converts the
     * typed value by actionType into raw register values and writes it; a parse error inside the
     * confirm handler becomes the invalid-input toast.
     */
    private fun actionAlert() {
        sendEvent(SettingShowAlertEvent())
        val dialog: SuperDialog = SuperDialog.newInstance(
            requireActivity().supportFragmentManager, actionValue
        )
        // The hide event is sent on cancel and at the start of confirm, so it fires once whether
        // or not the input is later rejected.
        dialog.setTitleRes(actionTitleId)
            .titleInputConfirmStyle().setOnCancelClickListener({
                sendEvent(SettingHideAlertEvent())
            }, 0).setOnClickListener {
                sendEvent(SettingHideAlertEvent())
                try {
                    // Empty input shows the dialog's own title as the toast and sends nothing.
                    if (dialog.inputViewText.isEmpty()) {
                        actionTitleId.shortToast()
                        return@setOnClickListener
                    }
                    if (actionType == 0x109) {   //电池容量
                        val capcityValue = dialog.inputViewText
                        // Capacity is entered in Ah, scaled by 1000 and split into 16-bit words,
                        // high first. Example 200 becomes 200000, giving high 3 and low 3392 (3 ×
                        // 65536 + 3392).
                        val capacity = getOriginToValue(capcityValue.toDouble(), 1000.0, 0)
                        val capcityValue_l = capacity % 65536
                        val capcityValue_h = capacity / 65536
                        // 高16位, 低16位
                        viewModel.iotWriteRegisters(listOf("rated_capacity", capcityValue_h.toString(), capcityValue_l.toString())){
                            // Verification compares the typed Ah string to the reported rated
                            // capacity at one decimal, not the raw register words.
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x109"),capcityValue,1)
                        }
                        // 高16位, 低16位
                        binding.root.postDelayed({
                            // The same two words go to actual_capacity half a second after the
                            // rated-capacity write, with no verification of their own.
                            viewModel.iotWriteRegisters(
                                listOf("actual_capacity", capcityValue_h.toString(), capcityValue_l.toString())
                            )
                        }, 500)
                    } else if (actionType == 0x116) {// soc 设置
                        // Values above 100 are refused before any write; example 85.5 passes and
                        // becomes raw value 855.
                        if (dialog.inputViewText.toDouble() > 100) {
                            R.string.soc_input_range_tips.shortToast()
                            return@setOnClickListener
                        }
                        val valueSet = getOriginToValue(dialog.inputViewText.toDouble(), 10.0, 0)
                        // 百分比保留1位小数
                        viewModel.iotWriteRegisters(listOf("soc_setting", valueSet.toString())){
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x116"),dialog.inputViewText,1)
                        }
                    } else if (actionType == 0x115) {   //休眠等待时间
                        // Seconds are scaled by 0.1 and truncated: 300 becomes 30, and 25 becomes
                        // 2.
                        val finalValue = getOriginToValue(dialog.inputViewText.toDouble(), 0.1, 0)
                        viewModel.iotWriteRegisters(listOf("hibernate_wait_time", finalValue.toString())){
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x115"),dialog.inputViewText,1)
                        }
                    } else if (actionType == 0x227) {  //soc0校准值
                        // Volts are scaled to thousandths, so 2.7 becomes 2700, and the reported
                        // value must match the input to three decimals.
                        val valueSet = getOriginToValue(dialog.inputViewText.toDouble(), 1000.0, 0)
                        viewModel.iotWriteRegisters(listOf("soc_calibration_0_voltage", "$valueSet")){
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x227"),dialog.inputViewText,3)
                        }
                    } else if (actionType == 0x229) {  //soc100校准值
                        val valueSet = getOriginToValue(dialog.inputViewText.toDouble(), 1000.0, 0)
                        viewModel.iotWriteRegisters(listOf("soc_calibration_100_voltage", "$valueSet")){
                            startSettingVerification(ParameterAddressMapping.getParameterName("0x229"),dialog.inputViewText,3)
                        }
                    }
                } catch (e: Exception) {
                    showToast(requireActivity().getString(R.string.invalid_input_please_reset))
                }
            }.show()
    }

    /**
     * Writes the battery-type index and, on two board types, follows it half a second later with a
     * full set of alarm and calibration values for that chemistry.
     */
    private fun sendSelectData(selectIndex: Int) {
        val model = DLNetDeviceRealDataModel.getInstance().realDataModel!!
        if (actionType == 0x113) {

            viewModel.iotWriteRegisters(listOf("battery_type", "${selectIndex}")){
               // The target is the Int index, which onDataChanged turns into a Double and compares
               // exactly.
               startSettingVerification(ParameterAddressMapping.getParameterName("0x113"),selectIndex)
            }
            // BoardUtil.snToBoardType decides from the serial whether the linked threshold writes
            // below are sent at all.
            if (BoardUtil.snToBoardType(model.sn) == 2 || BoardUtil.snToBoardType(model.sn) == 3) {
                binding.root.postDelayed({
                    iotDDLinkage(selectIndex)
                }, 500)
            }
        }
    }

    /**
     * Picks per-cell thresholds from two tables split on batteryNum, overrides them for indices 1
     * to 3, then writes four batches 0, 500, 1000 and 1500 ms apart; each list starts with the
     * first parameter name followed by the values.
     */
    private fun iotDDLinkage(selectIndex: Int) {
        val model = DLNetDeviceRealDataModel.getInstance().realDataModel!!
        val batteryNum = model.batteryNum
        // Packs of up to eight cells use this table; larger packs use the else branch, whose
        // default and titanate values differ.
        if (batteryNum <= 8) {
            // 默认：磷酸铁锂
            var cellOverVHighL1 = 3550
            var cellOverVHighL2 = 3600
            var cellOverVHighL3 = 3550
            var cellLowVOverL1: Int = 2650
            var cellLowVOverL2: Int = 2600
            var cellLowVOverL3: Int = 2650

            // 三级报警值
            var cellL3OverV = 3800
            // Second group of cell limits; the total-pack limits derived from them are written in
            // the third batch.
            var cellL3OverV2 = 3700
            var cellL3LowV = 2100
            var cellL3LowV2 = 2200

            // SOC0点校准值
            var SOC0Value = 2700
            // Index 3 does not override these four values, so it writes the defaults for SOC
            // calibration.
            var SOC0CompeValue = 3000
            // SOC100点校准值
            var SOC100Value = 3445
            var SOC100CompeValue = 3000
            if (selectIndex == 1) { //三元锂
                cellOverVHighL1 = 4100
                cellOverVHighL2 = 4200
                cellOverVHighL3 = 4100
                cellLowVOverL1 = 2850
                cellLowVOverL2 = 2820
                cellLowVOverL3 = 2850

                cellL3OverV = 4300
                cellL3OverV2 = 4200
                cellL3LowV = 2600
                cellL3LowV2 = 2700
                SOC0Value = 2900
                SOC0CompeValue = 3000
                SOC100Value = 4100
                SOC100CompeValue = 3000
            } else if (selectIndex == 2) { //钛酸锂
                cellOverVHighL1 = 2650
                cellOverVHighL2 = 2700
                cellOverVHighL3 = 2650
                cellLowVOverL1 = 1850
                cellLowVOverL2 = 1800
                cellLowVOverL3 = 1850

                cellL3OverV = 2850
                cellL3OverV2 = 2800
                cellL3LowV = 1700
                cellL3LowV2 = 1750
                SOC0Value = 1900
                SOC0CompeValue = 3000
                SOC100Value = 2600
                SOC100CompeValue = 3000
            } else if (selectIndex == 3) { //钠离子
                cellOverVHighL1 = 3650
                cellOverVHighL2 = 3750
                cellOverVHighL3 = 3650
                cellLowVOverL1 = 2300
                cellLowVOverL2 = 2200
                cellLowVOverL3 = 2300

                cellL3OverV = 3800
                cellL3OverV2 = 3700
                cellL3LowV = 2100
                cellL3LowV2 = 2200
            }
            // Total-pack limits are derived per cell with integer division first. Example:
            // cellOverVHighL1 3550 and batteryNum 4 give (3550 - 50) × 4 / 100 = 140;
            // cellLowVOverL1 2650 gives (2650 + 50) × 4 / 100 = 108.
            viewModel.iotWriteRegisters(
                listOf(
                    "cell_voltage_high_level1_alarm",
                    cellOverVHighL1,
                    cellOverVHighL2,
                    cellOverVHighL3,
                    1000,
                    cellLowVOverL1,
                    cellLowVOverL2,
                    cellLowVOverL3,
                    1000,
                    ((cellOverVHighL1 - 50) * batteryNum / 100 / 10.0 * 10).toInt(),
                    ((cellOverVHighL2 - 50) * batteryNum / 100 / 10.0 * 10).toInt(),
                    ((cellOverVHighL3 - 50) * batteryNum / 100 / 10.0 * 10).toInt(),
                    1000,
                    ((cellLowVOverL1 + 50) * batteryNum / 100 / 10.0 * 10).toInt(),
                    ((cellLowVOverL2 + 50) * batteryNum / 100 / 10.0 * 10).toInt(),
                    ((cellLowVOverL3 + 50) * batteryNum / 100 / 10.0 * 10).toInt(),
                    1000
                )
            )
            // The delays order the batches so each write is issued half a second after the
            // previous one.
            binding.root.postDelayed({
                viewModel.iotWriteRegisters(
                    listOf(
                        "cell_voltage_high_level3_alarm",
                        cellL3OverV,
                        cellL3OverV2,
                        1000,
                        cellL3LowV,
                        cellL3LowV2,
                    )
                )
            }, 500)

            // Example with batteryNum 4 and the default cellL3OverV 3800: (3800 - 50) × 4 / 100 =
            // 150.
            binding.root.postDelayed({
                viewModel.iotWriteRegisters(
                    listOf(
                        "total_voltage_high_level3_alarm",
                        ((cellL3OverV - 50) * batteryNum / 100 / 10.0 * 10).toInt(),
                        ((cellL3OverV2 - 50) * batteryNum / 100 / 10.0 * 10).toInt(),
                        1000,
                        ((cellL3LowV + 50) * batteryNum / 100 / 10.0 * 10).toInt(),
                        ((cellL3LowV2 + 50) * batteryNum / 100 / 10.0 * 10).toInt()
                    )
                )
            }, 1000)

            // Last batch: SOC0Value, SOC0CompeValue, SOC100Value and SOC100CompeValue, in that
            // order.
            binding.root.postDelayed({
                viewModel.iotWriteRegisters(
                    listOf(
                        "soc_calibration_0_voltage",
                        SOC0Value,
                        SOC0CompeValue,
                        SOC100Value,
                        SOC100CompeValue
                    )
                )
            }, 1500)

        } else {
            // 默认：磷酸铁锂
            var cellOverVHighL1 = 3650
            // Table for more than eight cells; its defaults match the sodium-ion override, so
            // index 0 and index 3 differ only in the SOC calibration values written.
            var cellOverVHighL2 = 3750
            var cellOverVHighL3 = 3650
            var cellLowVOverL1: Int = 2300
            var cellLowVOverL2: Int = 2200
            var cellLowVOverL3: Int = 2300

            // 三级报警值
            var cellL3OverV = 3800
            var cellL3OverV2 = 3700
            var cellL3LowV = 2100
            var cellL3LowV2 = 2200

            // SOC0点校准值
            var SOC0Value = 2700
            var SOC0CompeValue = 3000
            // SOC100点校准值
            var SOC100Value = 3445
            var SOC100CompeValue = 3000
            if (selectIndex == 1) { // 三元锂
                cellOverVHighL1 = 4150
                cellOverVHighL2 = 4250
                cellOverVHighL3 = 4150
                cellLowVOverL1 = 2800
                cellLowVOverL2 = 2700
                cellLowVOverL3 = 2800

                cellL3OverV = 4300
                cellL3OverV2 = 4200
                cellL3LowV = 2600
                cellL3LowV2 = 2700
                SOC0Value = 2900
                SOC0CompeValue = 3000
                SOC100Value = 4100
                SOC100CompeValue = 3000
            } else if (selectIndex == 2) { //钛酸锂
                // For packs over eight cells the titanate level-one and level-three limits are not
                // equal, unlike the smaller-pack table.
                cellOverVHighL1 = 2650
                cellOverVHighL2 = 2750
                cellOverVHighL3 = 2700
                cellLowVOverL1 = 1900
                cellLowVOverL2 = 1800
                cellLowVOverL3 = 1850

                cellL3OverV = 2850
                cellL3OverV2 = 2800
                cellL3LowV = 1700
                cellL3LowV2 = 1750
                SOC0Value = 1900
                SOC0CompeValue = 3000
                SOC100Value = 2600
                SOC100CompeValue = 3000
            } else if (selectIndex == 3) { //钠离子
                cellOverVHighL1 = 3650
                cellOverVHighL2 = 3750
                cellOverVHighL3 = 3650
                cellLowVOverL1 = 2300
                cellLowVOverL2 = 2200
                cellLowVOverL3 = 2300

                cellL3OverV = 3800
                cellL3OverV2 = 3700
                cellL3LowV = 2100
                cellL3LowV2 = 2200
            }
            // Same four-batch sequence and formulas as the smaller-pack branch, fed by this
            // table's values.
            viewModel.iotWriteRegisters(
                listOf(
                    "cell_voltage_high_level1_alarm",
                    cellOverVHighL1,
                    cellOverVHighL2,
                    cellOverVHighL3,
                    1000,
                    cellLowVOverL1,
                    cellLowVOverL2,
                    cellLowVOverL3,
                    1000,
                    ((cellOverVHighL1 - 50) * batteryNum / 100 / 10.0 * 10).toInt(),
                    ((cellOverVHighL2 - 50) * batteryNum / 100 / 10.0 * 10).toInt(),
                    ((cellOverVHighL3 - 50) * batteryNum / 100 / 10.0 * 10).toInt(),
                    1000,
                    ((cellLowVOverL1 + 50) * batteryNum / 100 / 10.0 * 10).toInt(),
                    ((cellLowVOverL2 + 50) * batteryNum / 100 / 10.0 * 10).toInt(),
                    ((cellLowVOverL3 + 50) * batteryNum / 100 / 10.0 * 10).toInt(),
                    1000
                )
            )

            binding.root.postDelayed({
                viewModel.iotWriteRegisters(
                    listOf(
                        "cell_voltage_high_level3_alarm",
                        cellL3OverV,
                        cellL3OverV2,
                        1000,
                        cellL3LowV,
                        cellL3LowV2,
                    )
                )
            }, 500)

            binding.root.postDelayed({
                viewModel.iotWriteRegisters(
                    listOf(
                        "total_voltage_high_level3_alarm",
                        ((cellL3OverV - 50) * batteryNum / 100 / 10.0 * 10).toInt(),
                        ((cellL3OverV2 - 50) * batteryNum / 100 / 10.0 * 10).toInt(),
                        1000,
                        ((cellL3LowV + 50) * batteryNum / 100 / 10.0 * 10).toInt(),
                        ((cellL3LowV2 + 50) * batteryNum / 100 / 10.0 * 10).toInt()
                    )
                )
            }, 1000)

            binding.root.postDelayed({
                viewModel.iotWriteRegisters(
                    listOf(
                        "soc_calibration_0_voltage",
                        SOC0Value,
                        SOC0CompeValue,
                        SOC100Value,
                        SOC100CompeValue
                    )
                )
            }, 1500)
        }
    }

    /**
     * Counts every match of the Unicode Han script class; the rename check adds this count to the
     * string length.
     */
    fun countChineseCharactersWithRegex(input: String): Int {
        return Regex("\\p{Script=Han}").findAll(input).count()
    }

    /**
     * 开始设置验证
     */
    private fun startSettingVerification(paramName: String?, targetValue: Any, precision: Int = 0) {
        // 清除之前的定时器
        settingTimer?.removeCallbacksAndMessages(null)
        // Opens a pending check for one parameter: a new call replaces any earlier one, shows the
        // loading indicator, stores the target and precision, and queues a ten-second timeout that
        // reports failure and clears the stored state.
        showLoading(R.string.please_wait)
        // 保存参数信息
        settingParamName = paramName
        // These three fields are what onDataChanged compares against; clearing settingParamName is
        // what stops later changes from matching.
        settingTargetValue = targetValue
        settingPrecision = precision
        

        
        // 启动超时定时器
        settingTimer = Handler(Looper.getMainLooper())
        // A fresh Handler is created each time, and the earlier one had its messages removed
        // above, so only this timeout stays queued from it.
        settingTimer?.postDelayed({
            R.string.setting_failed.shortToast()

            hideLoading()
            settingTimer?.removeCallbacksAndMessages(null)
            settingParamName = null
            settingTargetValue = null
            settingPrecision = 0
        }, SETTING_TIMEOUT.toLong())
    }


    /**
     * 从字符串中提取数值
     */
     private fun extractNumericValue(value: String?): Double? {
        // Returns the first signed decimal number found, or null: "3.45V" gives 3.45, "85%" gives
        // 85.0, and "--" gives null.
        if (value.isNullOrBlank()) return null
        val regex = Regex("-?\\d+(\\.\\d+)?")
        val matchResult = regex.find(value)
        return matchResult?.value?.toDoubleOrNull()
    }
    
    /**
     * 数据变化监听回调
     */
    override fun onDataChanged(propertyName: String, oldValue: Any?, newValue: Any?) {
        // 检查是否是设置验证相关的属性变化
        if (settingParamName == propertyName) {
            // A null newValue becomes the string "null", which has no digits, so currentValue is
            // null and no match is made.
            val targetValue = settingTargetValue?.toString()?.toDoubleOrNull()
            val currentValue = extractNumericValue(newValue.toString())

            if (targetValue != null && currentValue != null) {
                // Precision 1 to 3 truncates both values before comparing; example target 85.5 and
                // reported 85.56 both truncate to 85.5 and match. Precision 0 needs exact
                // equality.
                val isMatch = when (settingPrecision) {
                    1 -> truncateToOneDecimal(currentValue) == truncateToOneDecimal(targetValue)  // 保留一位小数
                    2 -> truncateToTwoDecimals(currentValue) == truncateToTwoDecimals(targetValue) // 保留两位小数
                    3 -> truncateToThreeDecimals(currentValue) == truncateToThreeDecimals(targetValue) // 保留三位小数
                    else -> currentValue == targetValue // 完全匹配
                }

                // A mismatch does nothing, leaving the timeout to report failure unless a later
                // change matches.
                if (isMatch) {
                    // 设置成功
                    R.string.setting_successful.shortToast()

                    hideLoading()
                    // 清除定时器和参数信息
                    settingTimer?.removeCallbacksAndMessages(null)
                    settingParamName = null
                    settingTargetValue = null
                    settingPrecision = 0
                }
            }
        }
    }
    
    /**
     * 截断保留一位小数
     */
    private fun truncateToOneDecimal(value: Double): Double {
        // toLong drops the fraction toward zero, so 3.47 becomes 34 then 3.4, not 3.5.
        return (value * 10).toLong() / 10.0
    }

    /**
     * Multiplies through BigDecimal from each Double's decimal string, then truncates with toInt;
     * example size 0.29 and coeff 100.0 give 29, while plain Double multiplication gives
     * 28.999999999999996 and truncates to 28.
     */
    private fun getOriginToValue(size: Double, coeff: Double, fee: Int): Int {
        return (size.toBigDecimal() * coeff.toBigDecimal() + fee.toBigDecimal()).toInt()
    }

    /**
     * 截断保留两位小数
     */
    private fun truncateToTwoDecimals(value: Double): Double {
        // Same truncation at two decimals: 1.239 becomes 123 then 1.23.
        return (value * 100).toLong() / 100.0
    }
    
    /**
     * 截断保留三位小数
     */
    private fun truncateToThreeDecimals(value: Double): Double {
        // Same truncation at three decimals: 3.4567 becomes 3456 then 3.456.
        return (value * 1000).toLong() / 1000.0
    }

    /**
     * Re-registers for data changes before restarting a pending check, whose timeout runs its full
     * ten seconds again.
     */
    override fun onResume() {
        super.onResume()
        // 注册数据变化监听
        val dataModel = DLNetDeviceRealDataModel.getInstance()
        dataModel.addDataChangeListener(this)
        // A setting still pending from before the pause gets its timeout again.
        settingParamName?.let { startSettingVerification(it, settingTargetValue!!, settingPrecision) }
        
        // The terminal path refetches the reservation on every resume, which feeds the flows
        // collected in initData.
        if (viewModel.terminalNo != null) {
            viewModel.getReservationSetInfo();
        }
    }
    
    /**
     * Detaches first so no change arrives while the check is paused.
     */
    override fun onPause() {
        super.onPause()
        // 注销数据变化监听
        val dataModel = DLNetDeviceRealDataModel.getInstance()
        dataModel.removeDataChangeListener(this)
        // Stopping the timeout on pause leaves the loading indicator and target in place; the
        // timeout is started again on resume.
        settingTimer?.removeCallbacksAndMessages(null)
    }
    
    /**
     * Removes the listener again and drops both the pending-check timeout and any countdown ticks
     * so no runnable touches the view after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Fragment销毁时移除监听器
        val dataModel = DLNetDeviceRealDataModel.getInstance()
        dataModel.removeDataChangeListener(this)
        settingTimer?.removeCallbacksAndMessages(null)
        timerHandler.removeCallbacksAndMessages(null)
    }
}

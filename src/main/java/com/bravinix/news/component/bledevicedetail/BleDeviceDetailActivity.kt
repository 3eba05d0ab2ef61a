/*
 * Hosts the detail screen for one BLE device: a three-page pager with tab buttons that are gated
 * by a device password, plus the event and LiveData wiring that turns UI and MQTT requests into
 * hex-string commands written through the view model. initData must receive a BleDevice in the
 * "data" extra, otherwise the screen finishes before any observer or event receiver is registered.
 * Firmware upgrades run as a chain: an OTA code leads to firmwareInfo, firmwareData arrives, the
 * package is downloaded, and downloadFile sizes and classifies it before writing an upgrade query
 * that is resent if viewModel.isOTAFindResult is still false. Remote parameter settings are
 * written by mqttSetData, and startSettingVerification arms a 10 s timeout that onDataChanged
 * cancels when the device reports the target value. That confirmation only works while onResume
 * has registered this screen as a listener on the shared DLBleDeviceRealDataModel singleton, and
 * onPause removes it again.
 */
package com.bravinix.news.component.bledevicedetail

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.bhm.ble.BleManager
import com.bhm.ble.callback.BleConnectCallback
import com.bhm.ble.device.BleDevice
import com.bhm.ble.log.BleLogger
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.Utils
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.component.controlsetting.BleStatus
import com.bravinix.news.component.historylog.HistoryLogActivity
import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.component.skin.SkinData
import com.bravinix.news.component.skin.SkinManager
import com.bravinix.news.databinding.ActivityBleDeviceDetailBinding
import com.bravinix.news.entity.bluetooth.MessageEvent
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.bravinix.news.event.LinkedParameterMonitorEvent
import com.bravinix.news.event.LoginSuccessEvent
import com.bravinix.news.event.MqttEvet
import com.bravinix.news.event.MqttOtaEvent
import com.bravinix.news.event.OTADialogEvent
import com.bravinix.news.event.SendDataChangedEvent
import com.bravinix.news.event.SendDataChangedNameEvent
import com.bravinix.news.event.SendHistoryChangedEvent
import com.bravinix.news.event.SendPwdChangedEvent
import com.bravinix.news.event.SendResetDeviceDataChangedEvent
import com.bravinix.news.event.SettingHideAlertEvent
import com.bravinix.news.event.SettingShowAlertEvent
import com.bravinix.news.ext.longToast
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.shortToast
import com.bravinix.news.helper.HttpHelper
import com.bravinix.news.listener.DataChangeListener
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.util.StringUtils
import com.drake.channel.receiveEvent
import com.welvatia.dialog.IOSLoadingDialog
import framework.base.activity.BaseVbVmActivity
import framework.log.LogTools
import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.launch
import mqtt.DLMqttService
import mqtt.MqttMethod
import mqtt.ParameterSetData
import rentaza.dialog.SuperDialog
import rentaza.util.SuperStringUtil

/**
 * Ble 设备详情
 * */
class BleDeviceDetailActivity : BaseVbVmActivity<ActivityBleDeviceDetailBinding, BleDeviceDetailViewModel>(),
    DataChangeListener {

    /**
     * Assigned only when the intent carries a device, so onDestroy checks isInitialized before
     * disconnecting it.
     */
    private lateinit var currentBleDevice: BleDevice
    /**
     * Page the pager last moved to. Failed or cancelled password checks use it to restore the tab
     * highlight, because setSelectedTab is called before the check runs.
     */
    private var currentItemIndex: Int = 0
    /**
     * Held weakly so a collected dialog is not kept alive. showProgressLoading builds a new one
     * when the reference is null or has been cleared.
     */
    private var loadingDialog: WeakReference<IOSLoadingDialog>? = null
    /**
     * Set to true once the firmware download succeeds. The 2 s check that downloadFile posts hides
     * the loading dialog only while this is still false.
     */
    private var isBinFileUp: Boolean = false
    private var strUpdateResult = ""

    private var isSeriesMultipleEnter: Boolean = false
    var loadprogress = 0
    /**
     * Property name of the remote setting that is waiting for confirmation. A non-null value means
     * a setting is pending, and both success and timeout reset it to null.
     */
    private var settingParamName: String? = null
    /**
     * Target value of the pending setting. onDataChanged compares it as a Double after toString().
     */
    private var settingTargetValue: Any? = null
    /**
     * Request id that is echoed back in the MQTT reply, with 200 on success and 0 on timeout.
     */
    private var settingId: Long = 0
    /**
     * Main-looper handler that holds the pending setting's timeout. Removing its callbacks cancels
     * the failure reply.
     */
    private var settingTimer: Handler? = null
    /**
     * Starts as an empty string so that the first real SN the observer sees counts as a change and
     * triggers a query.
     */
    private var lastSnValue: String? = ""
    /**
     * Timeout in milliseconds for a remote setting to show up in the device data (10 × 1000 = 10
     * 000 ms).
     */
    private val SETTING_TIMEOUT = 10 * 1000 // 10秒


    /**
     * Builds a pager with three pages. Swiping is switched off, so pages change only through the
     * tab buttons, and handleTabSelection enforces the password check there.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if (DLBleDeviceRealDataModel.getInstance().sn != null) {
            DLBleDeviceRealDataModel.getInstance().sn = AppContext.instance.getDeviceSn()
        }
        // Cleared when the screen opens. Only the upgrade-query branches of downloadFile set it
        // back to true.
        AppContext.instance.setLinkageSetting(false)
        binding.pager.adapter = BleTabBarAdapter(this, 3)
        binding.pager.isUserInputEnabled = false
        binding.pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        setupTabClickListeners()
        setSelectedTab(0)
        setSelectedTab(currentItemIndex)
    }

    /**
     * Reuses one dialog instance across progress messages. It updates the hint text each time and
     * calls show only when the dialog is not already visible, so repeated messages do not add the
     * same fragment again.
     */
    private fun showProgressLoading(data: String = getString(R.string.loading)) {
        if (loadingDialog == null || loadingDialog!!.get() == null) {
            loadingDialog =
                WeakReference(IOSLoadingDialog().setOnTouchOutside(false))
        }
        val dialog = loadingDialog!!.get()
        dialog?.setHintMsg(data)
        if (dialog!!.dialog == null || !dialog.dialog!!.isShowing) {
            dialog.show(this.supportFragmentManager, "LoadingDialog")
        }
    }
    /**
     * Dismisses only this progress dialog. The base loading dialog is closed separately through
     * hideLoading.
     */
    private fun hideProgressLoading() {
        loadingDialog?.get()?.dismiss()
    }


    /**
     * Reads the device from the "data" extra, using the typed getter on API 33 and later and the
     * deprecated untyped getter below that. When no device is present, run finishes and returns
     * before the linked-parameter receiver is registered.
     */
    @Suppress("DEPRECATION")
    override fun initData() {
        val bleDevice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("data", BleDevice::class.java)
        } else {
            intent.getParcelableExtra("data")
        }


        // Remembered by the view model. In onDestroy it decides whether a command is written to
        // the device or the device is disconnected.
        val isBleScreenEnter = intent.getBooleanExtra("isBleScreen", false)
        isSeriesMultipleEnter = intent.getBooleanExtra("isSeriesMultiple", false)
        bleDevice?.let { bleDevice ->
            viewModel.setBleScreenEnter(isBleScreenEnter)
            currentBleDevice = bleDevice
            // The device is handed to the view model before its coroutine scopes and the
            // connection task are started. disConnectWhileClose defaults to false.
            viewModel.init(bleDevice, this, intent.getBooleanExtra("disConnectWhileClose", false))
            viewModel.initBleCoroutineScope(this@BleDeviceDetailActivity)
            viewModel.startAllBleCoroutines()
            viewModel.initBluetoothConnectionScope()
            viewModel.startBluetoothConnectionTask()


            // The launch only schedules a post. notifyListener runs 300 ms later on the main
            // thread, after the observers below have been registered.
            lifecycleScope.launch {
                binding.root.postDelayed({
                    viewModel.notifyListener()
                },300)

            }

            // With no stored file name the user is asked for a code. Otherwise the stored name is
            // reused as the OTA code and then cleared, so the next emission prompts again.
            viewModel.downloadOTA.observe(this) { _ ->
                if (viewModel.fileName == null) {
                    downloadDialog()
                } else {
                    viewModel.otaCode = viewModel.fileName
                    localDownloadFile(viewModel.fileName!!)
                    viewModel.fileName = null
                }
            }

            // Waits 10 s before acting, and does nothing if the view model flagged a timeout. A
            // disconnected device is reconnected with connectCallback, whose success handler
            // fetches firmware info again. A connected device starts sending the binary from index
            // 0.
            viewModel.btResutConnectRequest.observe(this) {
                binding.root.postDelayed({
                    if (!viewModel.isTimeOutResult) {
                        if (!BleManager.get().isConnected(viewModel.bleDevice)) {
                            BleManager.get().connect(viewModel.bleDevice, true, connectCallback)
                        } else {
                            viewModel.binSendBinDataToBMSWithIndex(0)
                        }
                    }
                }, 10000)
            }

            viewModel.binSendBinDataOTA.observe(this) {
                hideLoading()
            }
            // Writes the reset command 4 s after the request. resetSendData must already be set by
            // the view model because it is unwrapped with !!.
            viewModel.resetBinGetOTARequest.observe(this) {
                binding.root.postDelayed({
                    viewModel.writeData( viewModel.resetSendData!!)
                }, 4000)
            }
            // Sets the title after 1 s. It uses the non-empty deviceName first, then
            // deviceInfo.name, and otherwise leaves the title blank.
            binding.root.postDelayed({
                if (bleDevice.deviceName != null && bleDevice.deviceName!!.length > 0) {
                    binding.tvContentName.text = bleDevice.deviceName
                } else if (bleDevice.deviceInfo != null) {
                    binding.tvContentName.text = bleDevice.deviceInfo!!.name

                } else {
                    binding.tvContentName.text = ""
                }
            }, 1000)
            // Closes both the progress dialog and the base loading dialog, since either may be
            // showing.
            viewModel.hideloading.observe(this) {
                hideProgressLoading()
                hideLoading()
            }
            //bin bms 文件发送
            viewModel.checkOTAStatus.observe(this) {
                // Restarts sending from index 0 after 150 ms. It is skipped once isStopUpdate is
                // set, which the MessageEvent receiver does when an event arrives during an OTA.
                binding.root.postDelayed({
                    if (!viewModel.isStopUpdate) {
                        viewModel.binSendBinDataToBMSWithIndex(0)
                    }

                }, 150)
            }

            // Each progress message reuses the same dialog through showProgressLoading, so only
            // the hint text changes.
            viewModel.progressMsg.observe(this) {it->
                // 处理进度消息 解析 show loading
                showProgressLoading(it)

            }

            // After a successful OTA the screen closes after 3 s. Otherwise the same 8-byte
            // command is written now and again at 1.5 s, and the screen finishes at 2 s, so both
            // writes are issued before it closes.
            viewModel.finishPage2.observe(this) {
                if (viewModel.isOTAFindResult) {
                    // ota 成功 关闭界面
                    binding.root.postDelayed({
                        finish()
                    }, 3000)
                } else {
                    viewModel.writeData(listOf("81", "10", "0F", "03", "00", "01", "00", "00"))

                    binding.root.postDelayed({
                        viewModel.writeData(listOf("81", "10", "0F", "03", "00", "01", "00", "00"))
                    }, 1500)
                    binding.root.postDelayed({
                        finish()
                    }, 2000)
                }
            }

            // true restarts the Bluetooth polling coroutines; false or null stops them all.
            viewModel.restoreTimer.observe(this) {
                if (it == true) {
                    viewModel.restartBluetoothCoroutines(this)
                } else {
                    viewModel.stopAllCoroutines()
                }
            }

            // Polling restarts whenever reporting is enabled. The MQTT service starts only when
            // the app language is "zh", and a null SN reaches it as the text "null" because
            // toString is called on a nullable value.
            viewModel.isReportPlatform.observe(this) {
                if (it == true) {
                    viewModel.restartBluetoothCoroutines(this)
                    if (PreferenceUtil.getCurrentLanguage() == "zh") {
                        DLMqttService.start(this, BleStatus.getSnValue().toString())
                    }
                }
            }

            // Flags the battery-type model before showing the dialog. Confirming writes a fixed
            // 6-byte command.
            viewModel.modelTips.observe(this) {
                viewModel.setBatteryTypeModel(true)
                SuperDialog.newInstance(supportFragmentManager)
                    .setTitleRes(R.string.friend_tips)
                    .setMessageRes(R.string.set_battery_type_tips)
                    .setOnClickListener {
                        viewModel.writeData(listOf("81", "06", "01", "13", "00", "00"))
                    }
                    .show()
            }

            // The response flag is reset before the write, so a reply that arrives quickly and
            // sets it to true is not overwritten. If no reply has set it after 1.5 s,
            // sendNotResponse runs.
            receiveEvent<SendDataChangedEvent> { it ->
                viewModel.setLastCmdList(it.data)
                viewModel.setSetting(it.isSetting)
                AppContext.instance.setResponse(false)
                binding.root.postDelayed({
                    if (!AppContext.instance.isResponse) {
                        viewModel.sendNotResponse()
                    }
                }, 1500)
                viewModel.writeData(it.data)
            }

            // Uses the same no-reply check as a normal send and also closes the screen at 2 s. The
            // 1.5 s check therefore still runs before finish.
            receiveEvent<SendResetDeviceDataChangedEvent> {
                viewModel.setLastCmdList(it.data)
                viewModel.setSetting(it.isSetting)
                AppContext.instance.setResponse(false)
                showLoading(R.string.system_restart)
                binding.root.postDelayed({
                    if (!AppContext.instance.isResponse) {
                        viewModel.sendNotResponse()
                    }
                }, 1500)
                binding.root.postDelayed({
                    finish()
                }, 2000)
                viewModel.writeData(it.data)

            }

            // The success toast appears after 1 s no matter whether the device replies.
            receiveEvent<SendPwdChangedEvent> {
                viewModel.writeData(it.data)
                binding.root.postDelayed({
                    R.string.change_success.shortToast()
                }, 1000)
            }

            // Only the first element of the event data is sent, through writeData2, with the
            // setting flag raised.
            receiveEvent<SendDataChangedNameEvent> {
                showLoading()
                viewModel.setSetting(true)
                val byteArrayName = it.data[0]
                viewModel.writeData2(byteArrayName)
            }
            // During an OTA a disconnect only stops further sending. Outside an OTA, the last
            // upgrade request is logged with status "3" if one exists, and the screen finishes
            // after 1 s.
            receiveEvent<MessageEvent> {
                if (viewModel.isOTAUpdate) {
                    viewModel.isStopUpdate = true
                    viewModel.firmwareDataInfo!!.mcuType

                } else {
                    showLoading(R.string.disconnect)
                    if (viewModel.lastReq != null) {
                        viewModel.btUpgradeLog(viewModel.lastReq!!, "3", "0")
                    }

                    binding.root.postDelayed({
                        finish()
                    }, 1000)
                }
            }
            receiveEvent<OTADialogEvent> {
                downloadDialog()
            }
            // Polling is stopped before the in-progress check, so a second event during an upgrade
            // also stops polling before it is ignored.
            receiveEvent<MqttOtaEvent> { event ->
                viewModel.stopAllCoroutines()
                if (viewModel.isOTAUpdate) {
                    return@receiveEvent
                }

                val otaCode = event.firmwareCode
                //台面升级
                if (otaCode != null) {
                    // Set before the dialog appears, so another MqttOtaEvent that arrives while
                    // the dialog is open returns early.
                    viewModel.isOTAUpdate = true
                    SuperDialog.newInstance(supportFragmentManager, "")
                        .setTitleRes(R.string.friend_tips)
                        .setMessageRes(R.string.ble_upgrade_hint)
                        .setOnCancelClickListener({
                            viewModel.isOTAUpdate = false
                            viewModel.otaCode =""
                            viewModel.restartBluetoothCoroutines(this@BleDeviceDetailActivity)
                            // Cancelling reports status "5" for this upgrade, and upgradeId must
                            // be non-null.
                            viewModel.getUpdateStatus(event.upgradeId!!,"5")
                        })
                        .setOnClickListener {
                            // The code is stored in both the view model and AppContext, because
                            // localDownloadFile later reads it back from AppContext. Firmware info
                            // is fetched 3 s after confirmation.
                            viewModel.otaCode = otaCode
                            AppContext.instance.setOtaCode(otaCode)
                            showLoading()
                            binding.root.postDelayed(
                                {
                                    // 台面升级
                                    viewModel.firmwareInfo(otaCode)
                                }, 3000
                            )
                        }
                        .show()
                }
            }


            // Each emission stops polling first, and null emissions are ignored. A package passes
            // only when both dataIsVerify and isVerify are true. Every other combination shows the
            // same verification-failed dialog, which either returns to monitoring with status "3"
            // or closes the screen.
            lifecycleScope.launch {
                viewModel.firmwareData.collect { fileData1 ->
                    // 台面升级包
                    viewModel.stopAllCoroutines()
                    fileData1?.let { fileData ->
                        if (!fileData.dataIsVerify) {
                            SuperDialog.newInstance(supportFragmentManager, "")
                                .setTitleRes(R.string.verification_failed)
                                .setMessageRes(R.string.please_download_upgrade_package_again)
                                .setOnCancelClickListener({
                                    //返回台面升级
                                    viewModel.isOTAUpdate = false
                                    viewModel.restartBluetoothCoroutines(this@BleDeviceDetailActivity)
                                    viewModel.getUpdateStatus(viewModel.getLastReqId(),"3")
                                })
                                .setOnClickListener {
                                    viewModel.isOTAUpdate = false
                                    finish()
                                }
                                .show()
                        }else if (fileData.isVerify) {
                            // A package with mcuType 0 is sent straight to the Bluetooth side. Any
                            // other mcuType reports status "1" and downloads the file, which
                            // downloadFile then classifies.
                            fileData.firmWarePath.let { path ->
                                //发送
                                if (fileData.mcuType == 0) {
                                    showLoading()
                                    // BMS 台面向蓝牙发送
                                    viewModel.sendDataToBLT(fileData)
                                } else {
                                    // 蓝牙向BMS 设备发送
                                    viewModel.setUpgradeData(fileData)
                                    viewModel.getUpdateStatus(viewModel.getLastReqId(),"1")
                                    downloadFile(path, fileData.firmWareUrl, fileData.firmWareName)
                                }
                            }
                        }else{
                            SuperDialog.newInstance(supportFragmentManager, "")
                                .setTitleRes(R.string.verification_failed)
                                .setMessageRes(R.string.please_download_upgrade_package_again)
                                .setOnCancelClickListener({
                                    //返回台面升级
                                    viewModel.isOTAUpdate = false
                                    viewModel.restartBluetoothCoroutines(this@BleDeviceDetailActivity)
                                    viewModel.getUpdateStatus(viewModel.getLastReqId(),"3")
                                })
                                .setOnClickListener {
                                    viewModel.isOTAUpdate = false
                                    finish()
                                }
                                .show()
                        }
                    }
                }


            }

            // Runs only when an SN is known, and softwareVersion must then be non-null. A version
            // containing both "82" and "K00T", or both "89" and "K00T", is refused; for example
            // "X82-K00T" shows the not-supported toast.
            receiveEvent<SendHistoryChangedEvent> {
                if (DLBleDeviceRealDataModel.getInstance().sn != null) {

                    if (DLBleDeviceRealDataModel.getInstance().softwareVersion!!
                            .contains("82") && DLBleDeviceRealDataModel.getInstance()
                            .softwareVersion!!.contains("K00T")
                    ) {
                        R.string.not_support.shortToast()
                        return@receiveEvent
                    } else if (DLBleDeviceRealDataModel.getInstance()
                            .softwareVersion!!
                            .contains("89") && DLBleDeviceRealDataModel.getInstance()
                            .softwareVersion!!.contains("K00T")
                    ) {
                        R.string.not_support.shortToast()
                        return@receiveEvent
                    }

                    // Opens the history screen, resets history paging to index 1 with a zero
                    // report count, and stops polling. The history command is written 2.5 s later.
                    ActivityUtils.startActivity(HistoryLogActivity::class.java)
                    viewModel.setStartHistoryStatus(true)
                    viewModel.setHistoryIndex(1)
                    viewModel.setReportCount(0)
                    viewModel.stopAllCoroutines()
                    binding.root.postDelayed({
                        viewModel.writeHistoryAlarmCommandWithData()
                    }, 2500)
                }

            }

            // Hiding the settings alert resumes polling, and showing it (below) stops polling, so
            // the two events must come in pairs.
            receiveEvent<SettingHideAlertEvent> {
                viewModel.restartBluetoothCoroutines(this@BleDeviceDetailActivity)
            }

            receiveEvent<SettingShowAlertEvent> {
                viewModel.stopAllCoroutines()
            }
            // Polling stops for every parameter event, including events without an address that
            // are then dropped. mqttSetData runs in lifecycleScope, which dispatches on the main
            // thread.
            receiveEvent<ParameterSetData> { data ->
                viewModel.stopAllCoroutines()
                LogTools.d("getParameterSetTopic", "收到参数设置事件: ${data.requestId} -- ${data.paramName} = ${data.value} = ${data.address}")

                if (data.address == null) {
                    return@receiveEvent
                }
                lifecycleScope.launch {
                    mqttSetData(data)
                }

            }

            // "--" is treated as "no SN yet", matching the SN observer below.
            receiveEvent<LoginSuccessEvent> { event ->
                val sn = BleStatus.getSnValue()
                if (sn != null && sn != "--") {
                    viewModel.queryDeviceInfoBySn(BleStatus.getSnValue()!!)
                }
            }


            // 监听 SN 变化，查询设备信息
            BleStatus.getSnLiveData().observe(this) { sn ->
                if (sn != null && sn != "--" && sn != lastSnValue) {
                    // The SN is remembered so the device query and the firmware check run once for
                    // each distinct SN, not on every repeated emission.
                    lastSnValue = sn
                    viewModel.queryDeviceInfoBySn(sn)
                    //查询是否有新的固件可升级
                    viewModel.getNewUpgradeFirmware(sn)
                }
            }


            //开关mqtt上报
            receiveEvent<MqttEvet> {
                // Both starting and stopping the MQTT service happen only when the app language is
                // "zh"; in other languages the event has no effect.
                if (it.isReportPlatform) {

                    if (PreferenceUtil.getCurrentLanguage() == "zh") {
                        DLMqttService.start(this@BleDeviceDetailActivity, BleStatus.getSnValue().toString())
                    }

                } else {
                    if (PreferenceUtil.getCurrentLanguage() == "zh") {
                        DLMqttService.stop(this@BleDeviceDetailActivity)
                    }
                }
            }


        } ?: run {
            // Without a device the screen closes at once, before any observer or receiver is
            // registered.
            finish()
            return
        }


        // 添加监听联动参数变化的事件
        receiveEvent<LinkedParameterMonitorEvent> { event ->
            // 停止之前的监听
            linkedParamMonitorHandler?.removeCallbacksAndMessages(null)

            // 添加新的监听参数
            for ((param, value) in event.linkedParamMap) {
                // Entries from a new event overwrite earlier targets for the same parameter.
                // Because the old timeout was cancelled above, older entries that are still
                // waiting also get the fresh 10 s window.
                monitoringLinkedParams[param] = value
                LogTools.d("LinkedMonitor", "添加监听参数: $param -> 目标值: $value")
            }

            LogTools.d("LinkedMonitor", "当前监听列表: ${monitoringLinkedParams.keys}")

            // 启动定时器，超时后清空所有监听参数
            linkedParamMonitorHandler = Handler(Looper.getMainLooper())
            // On timeout, every parameter that has not matched is dropped at once. Matched ones
            // were already removed by handleLinkedParameterChange.
            linkedParamMonitorHandler?.postDelayed({
                LogTools.d("LinkedMonitor", "监听超时，清空所有未处理的监听参数: ${monitoringLinkedParams.keys}")
                stopLinkedParametersMonitoring()
            }, DEFAULT_MONITOR_TIMEOUT)
        }
    }

    /**
     * Turns one remote setting into a device write. The address picks the layout, and the value is
     * formatted with %x, so it must be an integer type or String.format throws.
     */
    fun mqttSetData(data:ParameterSetData){
        val parameterAddressHex =
            ParameterAddressMapping.getParameterAddressHexString(data.paramName)
        LogTools.d(
            "getParameterSetTopic ",
            "${parameterAddressHex} -- ${data.address} -- ${data.requestId} -- ${data.value}\n ${GsonUtils.toJson(data)}"
        )

        when(data.address){
            // 一键解锁
            0x012E -> {
                // Three guards run before the write: 0xFFFF means not supported, a short-circuit
                // fault blocks it, and any other non-zero value means it is already running.
                if (DLBleDeviceRealDataModel.getInstance().forceStartSwitch == 0xFFFF) {
                    R.string.not_support.longToast()
                    return
                }
                if(DLBleDeviceRealDataModel.getInstance().shortCircuitFault){ // 短路保护
                    R.string.short_circuit_protection_hint.longToast()
                    return
                }
                if (DLBleDeviceRealDataModel.getInstance().forceStartSwitch != 0) { //一键启动状态
                    R.string.running.shortToast()
                    return
                }

                // The command is two fixed bytes, then the address and the value as four lowercase
                // hex digits each, split into pairs. For example, address 0x012E with value 1
                // gives "012e"+"0001", which becomes 81 06 01 2e 00 01.
                val strCode = mutableListOf("81", "06")
                val targetHex = String.format("%04x", data.address)
                // Values outside 0..0xFFFF give more than four hex digits, because %04x only pads
                // and never truncates; for example -1 becomes "ffffffff".
                val targetValueHex = String.format("%04x", data.value)
                val dataHex = targetHex + targetValueHex
                val dataList = StringUtils.splitStringEveryTwo(dataHex)
                strCode.addAll(dataList)
                viewModel.writeData(strCode)

                // This case starts no setting verification, so no 200 or 0 reply is sent for it.
                // Instead, 3 s later it publishes realData0x12E × 1000 plus the current time in
                // milliseconds; a reading of 60 gives now + 60 000.
                binding.root.postDelayed({
                    MqttMethod.publishSingleParameterReportingTimeData(
                        ParameterAddressMapping.getParameterName("0x12E"),
                        "${DLBleDeviceRealDataModel.getInstance().realData0x12E * 1000 + System.currentTimeMillis()}".toString()
                    )

                }, 3000)
            }

            // Writes two commands carrying the same 4-byte value, first to 01 09 and 100 ms later
            // to 01 0b. Value 1000 becomes "000003e8", split as 00 00 03 e8. The setting timeout
            // starts only after the second write.
            0x109 -> {
                // 先发一个 10的 开始校准
                val strCode = mutableListOf("81", "10", "01", "09", "00", "02")
                val strCode2 = mutableListOf("81", "10", "01", "0b", "00", "02")
                val targetValueHex = String.format("%08x", data.value)
                val targetList = StringUtils.splitStringEveryTwo(targetValueHex)
                strCode.addAll(targetList)
                strCode2.addAll(targetList)
                LogTools.d("getParameterSetTopic -mqttSetData","列表: ${GsonUtils.toJson(strCode)}")
                viewModel.writeData(strCode)
                binding.root.postDelayed({
                    viewModel.writeData(strCode2)
                    startSettingVerification(data)
                },100)
            }

            // Builds exactly the same pair of commands as the 0x109 case, so either address leads
            // to both writes.
            0x10B -> {
                // 先发一个 10的 开始校准
                val strCode = mutableListOf("81", "10", "01", "09", "00", "02")
                val strCode2 = mutableListOf("81", "10", "01", "0b", "00", "02")
                val targetValueHex = String.format("%08x", data.value)
                val targetList = StringUtils.splitStringEveryTwo(targetValueHex)
                strCode.addAll(targetList)
                strCode2.addAll(targetList)
                LogTools.d("getParameterSetTopic -mqttSetData","列表: ${GsonUtils.toJson(strCode)}")
                viewModel.writeData(strCode)
                binding.root.postDelayed({
                    viewModel.writeData(strCode2)
                    startSettingVerification(data)
                },100)
            }
            else -> {
                // Any other address uses the two-byte address and value layout shown for 0x012E,
                // and verification starts right after the single write.
                LogTools.d("getParameterSetTopic -mqttSetData","${parameterAddressHex} -- ${data.address} -- ${data.requestId} -- ${data.value}")

                val strCode = mutableListOf("81", "06")
                val targetHex = String.format("%04x", data.address)
                val targetValueHex = String.format("%04x", data.value)
                val dataHex = targetHex + targetValueHex
                val dataList = StringUtils.splitStringEveryTwo(dataHex)
                strCode.addAll(dataList)
                LogTools.d("getParameterSetTopic -mqttSetData","列表: ${GsonUtils.toJson(strCode)}")
                viewModel.writeData(strCode)
                startSettingVerification(data)
            }
        }
    }

    /**
     * Requests an MTU of 512 for the view model's device, and the result callback ignores the
     * outcome. The back button only finishes the screen, and onDestroy does the cleanup.
     */
    override fun initListeners() {
        super.initListeners()
        BleManager.get().setMtu(viewModel.bleDevice, 512) {
        }

        binding.btnBack.onClick {
            finish()
        }
    }

    /**
     * Shows an input dialog and compares the entry with the password the device reported.
     * Cancelling restores the previous tab highlight. A mismatch shows the incorrect-password
     * handling and also restores the tab.
     */
    private fun checkPwdAction(index: Int) {
        val dialog = SuperDialog.newInstance(supportFragmentManager, "", true)
        dialog.setTitleRes(R.string.verify_password)
            .titleInputConfirmStyle()
            .setOnCancelClickListener({
                //恢复上一个tab的选中状态
                setSelectedTab(currentItemIndex)
            })
            .setOnClickListener {
                val inputValue = dialog.inputViewText
                val password = DLBleDeviceRealDataModel.getInstance().paramSetPassword

                if (inputValue.isEmpty()) {
                    R.string.please_enter_6_digit_password.shortToast()
                    return@setOnClickListener
                }
                // 对密码进行判断
                if (inputValue != password) {

                    // The password cannot be null here, because both tab buttons require a
                    // non-empty password before handleTabSelection can open this dialog.
                    passwordIncorrectTips(password!!)

                    setSelectedTab(currentItemIndex)
                    return@setOnClickListener
                } else {
                    // Once the password has been checked, handleTabSelection switches tabs
                    // directly for as long as isCheckPwd stays true on the shared model.
                    DLBleDeviceRealDataModel.getInstance().isCheckPwd = true
                    // 密码正确，切换 Tab
                    currentItemIndex = index
                    binding.pager.setCurrentItem(index, true)
                    setSelectedTab(index)
                }
            }
            .show()
    }

    /**
     * Writes two uppercase hex digits for each byte. A Byte argument is formatted as unsigned, so
     * -1 (0xFF) prints as "FF".
     */
    fun bytesToHexString(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (b in bytes) {
            sb.append(String.format("%02X", b))
        }
        return sb.toString()
    }

    /**
     * Wraps the password between its second and fifth characters, so it needs at least five
     * characters or substring throws. For example, "abcdef" becomes "b"+"abcdef"+"e", which is 8
     * bytes and 16 hex digits.
     */
    private fun passwordIncorrectTips(password: String) {
        // 截取前后字符
        val prefixChar = password.substring(1, 2)
        val suffixChar = password.substring(4, 5)


        val combinedString = prefixChar + password + suffixChar

        val asciiEquivalent = combinedString.toByteArray()

        val hexString = bytesToHexString(asciiEquivalent)

        // Only a result of exactly 16 hex digits, such as from a 6-character ASCII password,
        // reaches the error dialog. Any other length writes a fixed password-check command
        // instead.
        if (hexString.length != 16) {

            val passwordCode = mutableListOf("81", "10", "01", "26", "00", "03") // 密码校验
            val passwordData = SuperStringUtil.stringToAscii("123456")
            passwordCode.addAll(passwordData)
            viewModel.writeData(passwordCode)
            return
        }

        val errorMsg =
            "error code:${hexString}"

        SuperDialog.newInstance(supportFragmentManager)
            .setTitleRes(R.string.password_incorrect)
            .setMessage(errorMsg)
            .alertStyle()
            .setOnClickListener {
            }
            .show()

    }


    override fun onStop() {
        super.onStop()
    }

    /**
     * The selected tab's background comes from SkinManager, so it must be repainted when the skin
     * changes.
     */
    override fun onSkinChanged(selectedSkin: SkinData) {
        super.onSkinChanged(selectedSkin)
        setSelectedTab(currentItemIndex)
    }


    /**
     * The home tab always responds. The control and settings tabs do nothing until the device has
     * reported a non-empty password. Each button highlights its tab first, and handleTabSelection
     * may revert the highlight.
     */
    private fun setupTabClickListeners() {
        // 首页点击事件
        binding.llHome.onClick {
            setSelectedTab(0)
            handleTabSelection(0)
        }

        // 控制点击事件
        binding.llControl.onClick {
            val password = DLBleDeviceRealDataModel.getInstance().paramSetPassword
            if (password != null && password.isNotEmpty()) {
                setSelectedTab(1)
                handleTabSelection(1)
            }
        }

        // 设置点击事件
        binding.llSetting.onClick {
            val password = DLBleDeviceRealDataModel.getInstance().paramSetPassword
            if (password != null && password.isNotEmpty()) {
                setSelectedTab(2)
                handleTabSelection(2)
            }
        }
    }

    /**
     * Resets all three tabs and then highlights one. A position outside 0..2 leaves every tab
     * unselected.
     */
    private fun setSelectedTab(position: Int) {
        resetTabAppearance()

        when (position) {
            0 -> {
                binding.llHome.setBackgroundColor(
                    SkinManager.getColor(this, R.color.primary)
                )
                binding.tvHome.setTextColor(getColor(R.color.black_ff))
                binding.iconHome.isSelected = true
            }

            1 -> {
                binding.llControl.setBackgroundColor(
                    SkinManager.getColor(this, R.color.primary)
                )
                binding.tvControl.setTextColor(getColor(R.color.black_ff))
                binding.iconControl.isSelected = true
            }

            2 -> {
                binding.llSetting.setBackgroundColor(
                    SkinManager.getColor(this, R.color.primary)
                )
                binding.tvSetting.setTextColor(getColor(R.color.black_ff))
                binding.iconSetting.isSelected = true
            }
        }
    }

    private fun resetTabAppearance() {
        binding.llHome.setBackgroundColor(getColor(R.color.black_ff))
        binding.llControl.setBackgroundColor(getColor(R.color.black_ff))
        binding.llSetting.setBackgroundColor(getColor(R.color.black_ff))

        binding.tvHome.setTextColor(getColor(R.color.black_99))
        binding.tvControl.setTextColor(getColor(R.color.black_99))
        binding.tvSetting.setTextColor(getColor(R.color.black_99))

        binding.iconHome.isSelected = false
        binding.iconControl.isSelected = false
        binding.iconSetting.isSelected = false
    }


    companion object {
        /**
         * Only the "data" extra is set, so "isBleScreen", "isSeriesMultiple" and
         * "disConnectWhileClose" keep their false defaults when the screen is opened this way.
         */
        fun start(activity: Activity, bleDevice: BleDevice?) {
            val intent = Intent(activity, BleDeviceDetailActivity::class.java)
            intent.putExtra("data", bleDevice)
            ActivityUtils.startActivity(intent)
        }

    }

    /**
     * Moves the pager and commits currentItemIndex, except when tab 1 or 2 needs a password check.
     * In that case the old highlight is restored and the dialog decides. When the device has
     * reported no password, the code falls through and switches tabs without a prompt.
     */
    private fun handleTabSelection(position: Int) {

        //如果是控制或者设置，则先检查是否已经检查过密码
        if (position == 1 || position == 2) {
            if (!DLBleDeviceRealDataModel.getInstance().isCheckPwd) {
                //恢复上一个tab的选中状态
                setSelectedTab(currentItemIndex)
                if (DLBleDeviceRealDataModel.getInstance().paramSetPassword != null) {
                    checkPwdAction(position)
                    return
                }
            }

        }

        currentItemIndex = position
        binding.pager.setCurrentItem(position, true)
        setSelectedTab(position)
    }


    /**
     * Stops polling and marks an OTA in progress before showing the code dialog. The dialog is not
     * shown once the screen is finishing, destroyed or past onSaveInstanceState, because showing a
     * fragment at that point would fail.
     */
    private fun downloadDialog() {
        viewModel.stopAllCoroutines()
        viewModel.isOTAUpdate = true

        if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) {
            return
        }

        val dialog = SuperDialog.newInstance(supportFragmentManager, "")
        dialog.setTitleRes(R.string.friend_tips)
            .setMessageRes(R.string.enter_ble_code)
            .titleInputConfirmStyle()
            .setOnCancelClickListener({
                // Cancelling only clears the OTA flag and restarts polling; no upgrade status is
                // reported.
                viewModel.isOTAUpdate = false
                //不需要返回台面升级
                viewModel.restartBluetoothCoroutines(this)
            })
            .setOnClickListener {
                val inputValue = dialog.inputViewText

                if (inputValue.isEmpty()) {
                    R.string.enter_ble_code.shortToast()
                    return@setOnClickListener
                }

                viewModel.stopAllCoroutines()

                // Removes all whitespace from the entered code and upper-cases it with the ROOT
                // locale, so " ab 12 " is stored as "AB12" in both the view model and AppContext.
                var  mBind=    SuperStringUtil.removeAllWhitespace(inputValue)
                mBind=mBind.uppercase(Locale.ROOT)
                viewModel.otaCode = mBind
                AppContext.instance.setOtaCode(mBind)
                viewModel.firmwareInfo(inputValue)
            }
            .show()


    }

    /**
     * Reads the OTA code back from AppContext, which must be non-null, and fetches firmware info
     * again with it.
     */
    private fun localDownloadFile(fileName: String) {
        //蓝牙升级包 不用useId
        loadprogress = 0
        val otaCode = AppContext.instance.getOtaCode()
        viewModel.otaCode = otaCode
        viewModel.firmwareInfo(otaCode!!)
    }


    /**
     * Returns null for a missing path or a directory, so callers can tell that case apart from an
     * empty file of length 0.
     */
    private fun getFileSize(filePath: String): Long? {
        val file = File(filePath)
        return if (file.exists() && file.isFile) {
            file.length()
        } else {
            null
        }
    }

    /**
     * fileName is the file name inside the app cache directory that the download writes to, and
     * firmwareName must be non-null. The name is stripped of ".bin" and ".lzma" and split on "_".
     * A name with more than two parts, whose last two parts are 8 characters each, goes to the
     * identifier-based query; every other name is classified by file size.
     */
    fun downloadFile(
        fileName: String,
        downloadUrl: String? = null,
        firmwareName: String? = null
    ) {
        showLoading()
        // Hides the loading dialog after 2 s unless the download has already succeeded.
        binding.root.postDelayed({
            if (!isBinFileUp){
                hideLoading()
            }
        }, 2000)

        val destList = firmwareName!!
            .replace(".bin", "")
            .replace(".lzma", "")
            .split("_")

        HttpHelper.getInstance()
            .onDownloadFirmware(
                this@BleDeviceDetailActivity,
                fileName,
                downloadUrl,
                object : HttpHelper.HttpCallBack {
                    // Success is handled on the UI thread, because the callback may arrive on
                    // another thread and the code touches views and posts to binding.root.
                    override fun onSuccess(iCode: Int, strResultInfo: Any?) {
                        runOnUiThread {
                            isBinFileUp = true
                            when {
                                destList.size > 2 -> {
                                    AppContext.instance.setFileName(fileName)
                                    // For example, "X_12345678_ABCDEF01.bin" gives the parts X,
                                    // 12345678 and ABCDEF01. The second-to-last part is the type
                                    // and the last part is the identifier, and both must be
                                    // exactly 8 characters.
                                    val mtype = destList[destList.size - 2]
                                    val crcId = destList.last()
                                    if (mtype.length == 8 && crcId.length == 8) {

                                        val filePath =
                                            Utils.getApp().cacheDir.path + "/" + fileName

                                        // Stops quietly when the downloaded file is missing. In
                                        // that case loading is only hidden by the 2 s check above.
                                        if (getFileSize(filePath) == null) {
                                            return@runOnUiThread
                                        }

                                        val crcIdList =
                                            StringUtils.splitStringEveryTwo(crcId)
                                        val mtypeList =
                                            StringUtils.splitStringEveryTwo(mtype)
                                        // The 6 header bytes are followed by 14 payload bytes: 4
                                        // from the identifier, 4 from the type, 01 01, and 4 for
                                        // the size.
                                        val data: MutableList<String> = mutableListOf(
                                            "81", "10", "0F", "06", "00", "07"
                                        )

                                        viewModel.otaBinSize = getFileSize(filePath)!!.toInt()
                                        // The size is written as eight hex digits; a 40 000-byte
                                        // file gives "00009c40", split as 00 00 9c 40.
                                        val bin_size = String.format(
                                            "%08x",
                                            viewModel.otaBinSize
                                        )
                                        val binSizeList =
                                            StringUtils.splitStringEveryTwo(bin_size)

                                        /**
                                         *   固件编号校验
                                         * */

                                        viewModel.setCrcIdList(crcIdList)
                                        // Both lists are stored in the view model before the query
                                        // is written, together with the query itself, so the reply
                                        // handling can compare against them.
                                        viewModel.setBinIdList(mtypeList)

                                        data.addAll(crcIdList)
                                        data.addAll(mtypeList)
                                        data.addAll(listOf("01", "01"))
                                        data.addAll(binSizeList)


                                        strUpdateResult = "升级查询"
                                        viewModel.isOTAUpdate = true
                                        AppContext.instance.setLinkageSetting(true)
                                        viewModel.isOTAFindResult = false

                                        viewModel.setUpgradeData(data)
                                        viewModel.setSend0F06List(data)
                                        viewModel.writeData(data)
                                        // The query is sent again once, 4 s later, if no find
                                        // result has arrived by then.
                                        binding.root.postDelayed({
                                            if (!viewModel.isOTAFindResult) {
                                                viewModel.writeData(data)
                                            }
                                        }, 4000)
                                    } else {
                                        val filePath =
                                            Utils.getApp().cacheDir.path + "/" + fileName

                                        var binType = ""
                                        // Size class = whole KiB minus 16, using Long integer
                                        // division. A 40 000-byte file gives 39 − 16 = 23, which
                                        // is class A3. A 10 000-byte file gives 9 − 16 = −7, which
                                        // still counts as A1. Files of 1 065 984 bytes (1041 KiB)
                                        // or more get no class and are rejected as invalid.
                                        val binText =
                                            getFileSize(filePath)!!.div(1024)
                                                .minus(16)
                                        when {
                                            binText <= 8 -> {
                                                binType = "A1"
                                            }

                                            binText <= 16 -> {
                                                binType = "A2"
                                            }

                                            binText <= 32 -> {
                                                binType = "A3"
                                            }

                                            binText <= 64 -> {
                                                binType = "A4"
                                            }

                                            binText <= 128 -> {
                                                binType = "A5"
                                            }

                                            binText <= 256 -> {
                                                binType = "A6"
                                            }

                                            binText <= 512 -> {
                                                binType = "A7"
                                            }

                                            binText <= 1024 -> {
                                                binType = "A8"
                                            }
                                        }

                                        // true when the file carries the Bluetooth upgrade marker
                                        // at offsets 26–27. That selects the "ble" query and its 8
                                        // s resend; otherwise the "bms" query with a 3 s resend is
                                        // used.
                                        val binList =
                                            fileToHexString(filePath)

                                        if (binType.isNotEmpty()) {
                                            if (binList) {
                                                viewModel.setBmsOta("ble")

                                                strUpdateResult = "升级查询"
                                                viewModel.isOTAUpdate = true
                                                AppContext.instance.setLinkageSetting(true)
                                                viewModel.setUpgradeData(
                                                    listOf(
                                                        "81",
                                                        "10",
                                                        "0F",
                                                        "05",
                                                        "00",
                                                        "02",
                                                        "42",
                                                        "54",
                                                        binType,
                                                        "00"
                                                    )
                                                )
                                                viewModel.isOTAFindResult = false
                                                viewModel.writeData(
                                                    listOf(
                                                        "81",
                                                        "10",
                                                        "0F",
                                                        "05",
                                                        "00",
                                                        "02",
                                                        "42",
                                                        "54",
                                                        binType,
                                                        "00"
                                                    )
                                                )

                                                // The Bluetooth query is sent again once after 8 s
                                                // if the device has not answered.
                                                binding.root.postDelayed({
                                                    if (!viewModel.isOTAFindResult) {
                                                        viewModel.writeData(
                                                            listOf(
                                                                "81",
                                                                "10",
                                                                "0F",
                                                                "05",
                                                                "00",
                                                                "02",
                                                                "42",
                                                                "54",
                                                                binType,
                                                                "00"
                                                            )
                                                        )
                                                    }
                                                }, 8000)
                                            } else {
                                                viewModel.setBmsOta("bms")

                                                strUpdateResult = "升级查询"
                                                viewModel.isOTAUpdate = true
                                                AppContext.instance.setLinkageSetting(true)
                                                viewModel.setUpgradeData(
                                                    listOf(
                                                        "81",
                                                        "10",
                                                        "0F",
                                                        "05",
                                                        "00",
                                                        "02",
                                                        "00",
                                                        "00",
                                                        binType,
                                                        "00"
                                                    )
                                                )
                                                viewModel.isOTAFindResult = false
                                                viewModel.writeData(
                                                    listOf(
                                                        "81",
                                                        "10",
                                                        "0F",
                                                        "05",
                                                        "00",
                                                        "02",
                                                        "00",
                                                        "00",
                                                        binType,
                                                        "00"
                                                    )
                                                )

                                                // The BMS query is retried sooner, after 3 s, again
                                                // only once.
                                                binding.root.postDelayed({
                                                    if (!viewModel.isOTAFindResult) {
                                                        viewModel.writeData(
                                                            listOf(
                                                                "81",
                                                                "10",
                                                                "0F",
                                                                "05",
                                                                "00",
                                                                "02",
                                                                "00",
                                                                "00",
                                                                binType,
                                                                "00"
                                                            )
                                                        )
                                                    }
                                                }, 3000)
                                            }
                                            // The local file name is saved in AppContext only
                                            // after a query has been written; invalid files return
                                            // before this line.
                                            AppContext.instance.setFileName(fileName)
                                        } else {

                                            // An unclassifiable file clears the OTA flag and hides
                                            // loading before the toast, so polling can be resumed
                                            // elsewhere.
                                            viewModel.isOTAUpdate = false
                                            hideLoading()
                                            R.string.shengji_wenjian_bu_hefa.shortToast()
                                            return@runOnUiThread
                                        }

                                    }
                                }

                                else -> {

                                    // A name with two parts or fewer goes through the same size
                                    // classification and marker check as the branch above.
                                    val filePath =
                                        Utils.getApp().cacheDir.path + "/" + fileName
                                    var binType = ""
                                    // Same size rule: whole KiB minus 16. getFileSize must find
                                    // the file here or the !! throws.
                                    val binText =
                                        getFileSize(filePath)!!.div(1024).minus(16)
                                    when {
                                        binText <= 8 -> {
                                            binType = "A1"
                                        }

                                        binText <= 16 -> {
                                            binType = "A2"
                                        }

                                        binText <= 32 -> {
                                            binType = "A3"
                                        }

                                        binText <= 64 -> {
                                            binType = "A4"
                                        }

                                        binText <= 128 -> {
                                            binType = "A5"
                                        }

                                        binText <= 256 -> {
                                            binType = "A6"
                                        }

                                        binText <= 512 -> {
                                            binType = "A7"
                                        }

                                        binText <= 1024 -> {
                                            binType = "A8"
                                        }
                                    }

                                    val binList =
                                        fileToHexString(filePath)

                                    if (binType.isNotEmpty()) {
                                        // Same choice between the Bluetooth and BMS query as
                                        // above, keyed on the bytes at offsets 26–27.
                                        if (binList) {
                                            viewModel.setBmsOta("ble")

                                            strUpdateResult = "升级查询"
                                            viewModel.isOTAUpdate = true
                                            AppContext.instance.setLinkageSetting(true)
                                            viewModel.setUpgradeData(
                                                listOf(
                                                    "81",
                                                    "10",
                                                    "0F",
                                                    "05",
                                                    "00",
                                                    "02",
                                                    "42",
                                                    "54",
                                                    binType,
                                                    "00"
                                                )
                                            )
                                            viewModel.isOTAFindResult = false
                                            viewModel.writeData(
                                                listOf(
                                                    "81",
                                                    "10",
                                                    "0F",
                                                    "05",
                                                    "00",
                                                    "02",
                                                    "42",
                                                    "54",
                                                    binType,
                                                    "00"
                                                )
                                            )

                                            // One resend after 8 s if there is still no find
                                            // result.
                                            binding.root.postDelayed({
                                                if (!viewModel.isOTAFindResult) {
                                                    viewModel.writeData(
                                                        listOf(
                                                            "81",
                                                            "10",
                                                            "0F",
                                                            "05",
                                                            "00",
                                                            "02",
                                                            "42",
                                                            "54",
                                                            binType,
                                                            "00"
                                                        )
                                                    )
                                                }
                                            }, 8000)
                                        } else {
                                            viewModel.setBmsOta("bms")

                                            strUpdateResult = "升级查询"
                                            viewModel.isOTAUpdate = true
                                            AppContext.instance.setLinkageSetting(true)
                                            viewModel.setUpgradeData(
                                                listOf(
                                                    "81",
                                                    "10",
                                                    "0F",
                                                    "05",
                                                    "00",
                                                    "02",
                                                    "00",
                                                    "00",
                                                    binType,
                                                    "00"
                                                )
                                            )
                                            viewModel.isOTAFindResult = false
                                            viewModel.writeData(
                                                listOf(
                                                    "81",
                                                    "10",
                                                    "0F",
                                                    "05",
                                                    "00",
                                                    "02",
                                                    "00",
                                                    "00",
                                                    binType,
                                                    "00"
                                                )
                                            )

                                            // One resend after 3 s if there is still no find
                                            // result.
                                            binding.root.postDelayed({
                                                if (!viewModel.isOTAFindResult) {
                                                    viewModel.writeData(
                                                        listOf(
                                                            "81",
                                                            "10",
                                                            "0F",
                                                            "05",
                                                            "00",
                                                            "02",
                                                            "00",
                                                            "00",
                                                            binType,
                                                            "00"
                                                        )
                                                    )
                                                }
                                            }, 3000)
                                        }

                                        // Records the file name for the later stages of the
                                        // upgrade, once the query has been issued.
                                        AppContext.instance.setFileName(fileName)
                                    } else {
                                        viewModel.isOTAUpdate = false
                                        hideLoading()
                                        R.string.shengji_wenjian_bu_hefa.shortToast()
                                        return@runOnUiThread
                                    }
                                }

                            }
                        }
                    }

                    // A failed download clears the OTA flag right away on the callback thread. The
                    // loading dialog and the toast are handled on the UI thread.
                    override fun onError(iCode: Int, strErrorInfo: String?) {
                        viewModel.isOTAUpdate = false
                        runOnUiThread {
                            hideLoading()
                            R.string.ble_code_error.shortToast()
                            uploadOTAResult(false, strErrorInfo!!)
                        }
                    }
                }
            )

    }

    private fun uploadOTAResult(isOK: Boolean, msg: String) {
    }

    /**
     * Checks whether bytes 26 and 27 of the file are 0xAB and 0xD5. Reading stops after byte 27,
     * so at most 28 bytes are read. A missing file, a file shorter than 28 bytes, or any read
     * exception returns false, and the stream is closed in finally in every case.
     */
    fun fileToHexString(filePath: String): Boolean {
        val file = File(filePath)
        if (!file.exists() || !file.isFile) {
            return false
        }

        val headBles = listOf(0xAB, 0xD5) //蓝牙升级协议头部

        val hexStringBuilder = StringBuilder()
        var fileInputStream: FileInputStream? = null
        try {
            fileInputStream = FileInputStream(file)
            var byte: Int
            val bleHexBytes = mutableListOf<Int>()

            var fileOffset = 0
            // read() returns 0..255 or −1 at the end of the stream, so the stored values compare
            // directly with 0xAB and 0xD5 without any sign issues.
            while (fileInputStream.read().also { byte = it } != -1) {
                hexStringBuilder.append(String.format(Locale.US, "%02X", byte)).append(" ")

                if (fileOffset == 26 || fileOffset == 27) {
                    bleHexBytes.add(byte)
                    if (bleHexBytes.size == 2) break
                }
                fileOffset++
            }

            // 完整十六进制文本
            val hexText = hexStringBuilder.toString().trim()
            // 判断是否为蓝牙升级文件
            val isBluetoothFile = bleHexBytes.size == 2 &&
                    bleHexBytes[0] == headBles[0] &&
                    bleHexBytes[1] == headBles[1]

            // 格式化蓝牙二进制数据
            val blePart1 = bleHexBytes.getOrNull(0)?.let { String.format(Locale.US, "%02X", it) }
            val blePart2 = bleHexBytes.getOrNull(1)?.let { String.format(Locale.US, "%02X", it) }

            Log.e("BinToHex", "匹配结果：" + if (isBluetoothFile) "成功（返回true）" else "失败（返回false）")

            return isBluetoothFile
        } catch (e: Exception) {
            return false
        } finally {
            fileInputStream?.close()
        }
    }

    /**
     * Only a successful connection triggers further work: firmware info is fetched 1.5 s later
     * with the stored OTA code, which must be non-null. Failure and disconnect events are only
     * logged.
     */
    val connectCallback: BleConnectCallback.() -> Unit = {
        onConnectStart {
            BleLogger.e("-----onConnectStart")
        }

        onConnectFail { bleDevice, connectFailType ->
            BleLogger.e("-----onConnectFail")
        }

        onDisConnecting { isActiveDisConnected, device, gatt, status ->
            BleLogger.e("-----${device.deviceAddress} -> onDisConnecting: $isActiveDisConnected")
        }

        onDisConnected { isActiveDisConnected, device, gatt, status ->
            BleLogger.e("-----onDisConnected")
        }

        onConnectSuccess { bleDevice, gatt ->

            BleLogger.e("-----onConnectSuccess")
            //获取蓝牙升级信息
            binding.root.postDelayed({
                val mUrl = viewModel.otaCode
                viewModel.firmwareInfo(mUrl!!)
            }, 1500)
        }

    }


    // 设置超时时间（默认10秒）
    private val DEFAULT_MONITOR_TIMEOUT = 10000L
    // 超时处理的Handler
    private var linkedParamMonitorHandler: Handler? = null

    /**
     * Linked parameters are checked first, then the pending remote setting. The new value is
     * parsed as the first number in its text and compared for exact equality with the target as a
     * Double. A match cancels the timeout and replies 200; a mismatch keeps waiting until the
     * timeout.
     */
    override fun onDataChanged(propertyName: String, oldValue: Any?, newValue: Any?) {
        // 处理联动参数监听
        handleLinkedParameterChange(propertyName, oldValue, newValue)

        // Only the property named by the pending setting is compared. Changes to other properties
        // leave the timeout running.
        if (settingParamName == propertyName) {
            val targetValue = settingTargetValue?.toString()?.toDoubleOrNull()
            val currentValue = extractNumericValue(newValue.toString())

            if (targetValue != null && currentValue != null) {
                if (currentValue == targetValue) {
                    R.string.setting_successful.shortToast()
                    hideLoading()
                    MqttMethod.publishParameterSetReply(200, settingId)
                    settingTimer?.removeCallbacksAndMessages(null)
                    settingParamName = null
                    settingTargetValue = null
                }
            }
        }
    }

    /**
     * Returns the first signed integer or decimal found in the text, or null. For example, "-3.2A"
     * gives −3.2, "1.2.3" gives 1.2, ".5" gives 5 because a digit is required before the point,
     * and "abc" gives null.
     */
    private fun extractNumericValue(value: String?): Double? {
        if (value.isNullOrBlank()) return null

        // 使用正则表达式提取数值部分
        val numberRegex = "-?\\d+(\\.\\d+)?".toRegex()  // 匹配整数、小数和负数
        val matchResult = numberRegex.find(value)

        return matchResult?.value?.toDoubleOrNull()
    }
    // 存储需要监听的联动参数
    private val monitoringLinkedParams = mutableMapOf<String, String>()

    /**
     * Registers for data changes, resets history paging so that coming back from the history
     * screen resumes normal polling, and restarts the polling coroutines.
     */
    override fun onResume() {
        super.onResume()
        DLBleDeviceRealDataModel.getInstance().addDataChangeListener(this);

        viewModel.setHistoryIndex(1)
        viewModel.setStartHistoryStatus(false)
        viewModel.restartBluetoothCoroutines(this)
        // A remote setting still pending from before the pause gets its timeout again.
        settingParamName?.let { startSettingVerification(ParameterSetData(settingId, null, it, settingTargetValue as Int)) }
    }

    /**
     * Only the timeout is cancelled here. The pending name, target and id are kept, so onResume
     * can arm a full new 10 s window.
     */
    override fun onPause() {
        super.onPause()
        DLBleDeviceRealDataModel.getInstance().removeDataChangeListener(this);
        settingTimer?.removeCallbacksAndMessages(null)
    }

    /**
     * Stops the connection task first. Opening from the BLE screen writes a fixed command and
     * keeps the connection; otherwise the device is disconnected if one was ever set. Shared model
     * data, the SN, the upload job, the coroutines, the MQTT service (in any language), the
     * setting timeout and linked monitoring are all cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        BleStatus.clear()
        viewModel.stopBluetoothConnectionOnly()

        if (viewModel.isBleScreenEnter) {
            viewModel.writeData(listOf("81", "06", "03", "80", "00", "55"))
        } else {
            hideLoading()
            if (::currentBleDevice.isInitialized) {
                BleManager.get().disConnect(currentBleDevice)
            }

        }
        DLBleDeviceRealDataModel.getInstance().clearData();

        viewModel.uploadJob?.cancel()

        viewModel.stopAllCoroutines()
        DLBleDeviceRealDataModel.getInstance().sn = null
        if (ServiceUtils.isServiceRunning(DLMqttService::class.java)) {
            DLMqttService.stop(this)
        }

        DLBleDeviceRealDataModel.getInstance().removeDataChangeListener(this)
        settingTimer?.removeCallbacksAndMessages(null)
        // 在activity销毁时停止联动参数监听
        stopLinkedParametersMonitoring()
    }
    /**
     * 处理联动参数变化
     */
    private fun handleLinkedParameterChange(propertyName: String, oldValue: Any?, newValue: Any?) {
        // 检查是否是我们正在监听的联动参数
        if (monitoringLinkedParams.containsKey(propertyName)) {
            // The target is stored as text and compared with newValue.toString(). A target "1"
            // matches an Int 1, but not a Double 1.0, because that prints as "1.0".
            val targetValue = monitoringLinkedParams[propertyName]

            // 将新值转换为字符串进行比较
            val newValueStr = newValue.toString()

            // Each matched parameter is published once and removed. The shared timeout is
            // cancelled only when no monitored parameter is left.
            if (newValueStr == targetValue) {
                LogTools.d("LinkedMonitor", "参数[$propertyName]值匹配成功: 实际值=$newValueStr, 目标值=$targetValue")
                MqttMethod.publishSingleParameterReportingData(propertyName,newValueStr)

                // 从监听列表中移除该参数
                monitoringLinkedParams.remove(propertyName)
                LogTools.d("LinkedMonitor", "移除监听参数: $propertyName，剩余监听参数: ${monitoringLinkedParams.keys}")

                // 如果所有参数都已匹配成功，停止监听
                if (monitoringLinkedParams.isEmpty()) {
                    stopLinkedParametersMonitoring()
                    LogTools.d("LinkedMonitor", "所有监听参数处理完成，停止监听")
                }
            }
        }
    }
    // 停止联动参数监听
    private fun stopLinkedParametersMonitoring() {
        // Clears all targets and cancels the pending timeout together, so neither can fire after
        // the other has been reset.
        monitoringLinkedParams.clear()
        linkedParamMonitorHandler?.removeCallbacksAndMessages(null)
        LogTools.d("LinkedMonitor", "已停止联动参数监听")
    }

    /**
     * Only one setting is tracked at a time. A new call replaces the pending name, target and id
     * and restarts the 10 s timeout, so an earlier setting that is still unconfirmed gets no
     * reply.
     */
    private fun startSettingVerification(it: ParameterSetData) {
        settingTimer?.removeCallbacksAndMessages(null) // 清除旧的 Timer

        showLoading(R.string.remote_parameter_settings)
        settingParamName = it.paramName
        settingTargetValue = it.value
        settingId = it.requestId

        // The timeout handler is created on the main looper, so it runs on the same thread as
        // onDataChanged's confirmation and the shared pending fields are only touched from that
        // thread.
        settingTimer = Handler(Looper.getMainLooper())
        settingTimer?.postDelayed({
            // 超时处理
            R.string.setting_failed.shortToast()
            hideLoading()
            LogTools.d("getParameterSetTopic","设置失败-->requestId:$settingId   settingParamName:$settingParamName   settingTargetValue:$settingTargetValue")
            // On timeout, failure is reported with code 0 and the recorded request id, and the
            // pending setting is then cleared so a later data change cannot reply again.
            MqttMethod.publishParameterSetReply(0, settingId)
            settingTimer?.removeCallbacksAndMessages(null)
            settingParamName = null
            settingTargetValue = null
        }, SETTING_TIMEOUT.toLong())
    }
}

/*
 * Runs the BLE battery detail screen over Modbus-style frames. Commands go to the first write
 * characteristic with a CRC added, and text commands go to the second. Every reply comes back
 * through notifyListener into handleNotify, which routes it by function byte to the register,
 * history, setting-ack or upgrade handler. The polling loop records each read's start address and
 * register count in pendingReads, so an address-less reply can be stored in registers and decoded
 * into the DLBleDeviceRealDataModel singleton. Polling idles while isOTAUpdate or
 * startHistoryStatus is set, so upgrades and history reads own the link.
 */
package com.bravinix.news.component.bledevicedetail

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.bhm.ble.BleManager
import com.bhm.ble.data.BleDescriptorGetType
import com.bhm.ble.device.BleDevice
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.component.controlsetting.BleStatus
import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.constant.BLE_SEND_BATTERY_DATA
import com.bravinix.news.constant.BLE_SEND_SETTING_DATA_PART_FOUR
import com.bravinix.news.constant.BLE_SEND_SETTING_DATA_PART_ONE
import com.bravinix.news.constant.BLE_SEND_SETTING_DATA_PART_THREE
import com.bravinix.news.constant.BLE_SEND_SETTING_DATA_PART_TWO
import com.bravinix.news.constant.DLBLE_SEND_BATTERY_TYPE_DATA
import com.bravinix.news.constant.DLBLE_SEND_REAL_TIME_DATA
import com.bravinix.news.constant.DLBLE_SEND_REAL_TIME_DATA_LAST
import com.bravinix.news.constant.DLBLE_SEND_VERSION_DATA
import com.bravinix.news.constant.DL_NOTIFY_UUID
import com.bravinix.news.constant.DL_SERVICE_UUID
import com.bravinix.news.constant.DL_WRITE_UUID
import com.bravinix.news.constant.DL_WRITE_UUID_2
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel
import com.bravinix.news.component.netdevicedetail.IOTDeviceDetailViewModel
import com.bravinix.news.entity.bluetooth.model.DLCellVoltageItemModel
import com.bravinix.news.entity.bluetooth.model.DLHistoricalFaultDetailModel
import com.bravinix.news.entity.bluetooth.model.DLTemperatureItemModel
import com.bravinix.news.entity.network.FirmwareInfoModel
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.event.DeviceRealDataChangedEvent
import com.bravinix.news.event.RefreshTemperatureChangedEvent
import com.bravinix.news.event.SendHistoryLogChangedEvent
import com.bravinix.news.event.SettingDataChangedEvent
import com.bravinix.news.helper.HttpHelper
import com.bravinix.news.util.FileUtil
import com.bravinix.news.util.ModbusUtil
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.viewmodel.BaseViewModel
import com.drake.channel.sendEvent
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mqtt.MqttMethod
import org.apache.commons.lang3.StringUtils
import setting.temperaturetype.TemperatureUtil

/**
 * BLE 电池详情：notify fff1 收数据，fff2 写 Modbus 帧（getSendBuf 补 CRC），fff3 写 AT 命令；
 * 定时分组读取寄存器填充 DLBleDeviceRealDataModel，参数写入、历史告警读取、OTA 升级、云端记录与 MQTT 上报。
 */
class BleDeviceDetailViewModel : BaseViewModel() {

    val TAG = "BleDeviceDetailViewModel"

    /**
     * Set by init. It is lateinit, so anything that uses it before init throws.
     */
    lateinit var context: Context

    /**
     * Set by init and used for every write and for notify. The connection monitor skips its checks
     * until this is initialized.
     */
    lateinit var bleDevice: BleDevice

    var disConnectWhileClose: Boolean = false

    // ---------------------------------------------------------------- LiveData / flows

    @JvmField
    val _downloadOTA: MutableLiveData<Boolean> = MutableLiveData()

    val downloadOTA: LiveData<Boolean> = _downloadOTA

    @JvmField
    val _binSendBinDataOTA: MutableLiveData<Boolean> = MutableLiveData()

    val binSendBinDataOTA: LiveData<Boolean> = _binSendBinDataOTA

    @JvmField
    val _resetBinGetOTARequest: MutableLiveData<Boolean> = MutableLiveData()

    val resetBinGetOTARequest: LiveData<Boolean> = _resetBinGetOTARequest

    @JvmField
    val _checkOTAStatus: MutableLiveData<Boolean> = MutableLiveData()

    val checkOTAStatus: LiveData<Boolean> = _checkOTAStatus

    @JvmField
    val _progressMsg: MutableLiveData<String> = MutableLiveData()

    val progressMsg: LiveData<String> = _progressMsg

    @JvmField
    val _finishPage2: MutableLiveData<Long> = MutableLiveData()

    /**
     * Set to the current time by notifyUploadFinished, so each call posts a different value.
     */
    val finishPage2: LiveData<Long> = _finishPage2

    // true：恢复实时数据定时器；false：停止
    @JvmField
    val _restoreTimer: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Posted true when history reading ends and after a firmware download error.
     */
    val restoreTimer: LiveData<Boolean> = _restoreTimer

    // 设备已开启平台上报
    @JvmField
    val _isReportPlatform: MutableLiveData<Boolean> = MutableLiveData()

    val isReportPlatform: LiveData<Boolean> = _isReportPlatform

    // 电池类型未设置时提示
    private val _modelTips: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Posted true by parseBatteryType when register 0x113 holds a value outside 0–3 and
     * batteryTypeModel is false.
     */
    val modelTips: LiveData<Boolean> = _modelTips

    // 升级中蓝牙断开：界面延时重连或继续发送
    private val _btResutConnectRequest: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Posted true by the connection monitor when the link drops during an upgrade, right after the
     * upload job is cancelled.
     */
    val btResutConnectRequest: LiveData<Boolean> = _btResutConnectRequest

    // 台面升级固件信息
    @JvmField
    val _firmwareData: MutableSharedFlow<FirmwareInfoModel> = MutableSharedFlow()

    /**
     * MutableSharedFlow() keeps no replay, so a value emitted while nothing is collecting is not
     * delivered later.
     */
    val firmwareData: SharedFlow<FirmwareInfoModel> = _firmwareData

    /**
     * These getters return the mutable LiveData itself, not the read-only view.
     */
    fun get_downloadOTA(): MutableLiveData<Boolean> = _downloadOTA

    fun get_resetBinGetOTARequest(): MutableLiveData<Boolean> = _resetBinGetOTARequest

    fun get_checkOTAStatus(): MutableLiveData<Boolean> = _checkOTAStatus

    fun get_progressMsg(): MutableLiveData<String> = _progressMsg

    fun get_finishPage2(): MutableLiveData<Long> = _finishPage2

    fun get_restoreTimer(): MutableLiveData<Boolean> = _restoreTimer

    // ---------------------------------------------------------------- OTA state

    var fileName: String? = null

    var otaCode: String? = null

    /**
     * Byte size of the firmware file last read by loadFirmwareFile.
     */
    var otaBinSize: Int = 0

    /**
     * Set by setUpgradeData(FirmwareInfoModel), which also mirrors it to AppContext.
     */
    var firmwareDataInfo: FirmwareInfoModel? = null

    /**
     * While true, the poll loop idles and handleOtaReply acts on 0F frames. The unsupported,
     * refused, result, completion and download-error paths set it back to false.
     */
    var isOTAUpdate: Boolean = false

    @JvmField
    var isOTAFindResult: Boolean = false

    /** Spelling used by the upload coroutines for [isOTAFindResult]. */
    var OTAFindResult: Boolean
        get() = isOTAFindResult
        set(value) {
            isOTAFindResult = value
        }

    var isStopUpdate: Boolean = false

    /**
     * Set true when the upgrade result reply is handled.
     */
    var isTimeOutResult: Boolean = false

    // 升级模块："bms" 或 "ble"（MQTT 进度上报的 module）
    @JvmField
    var isBmsOta: String = "bms"

    @JvmField
    var isBleScreenEnter: Boolean = false

    var isUpgradeNotSuccessNotTips: Boolean = false

    /**
     * Guards binGetOTARequest, so that repeated 0F05 acceptance replies send only one upgrade
     * request. It is cleared when the device refuses the request (0F01 with anything but aa).
     */
    var isRequestBinGetOTARequest: Boolean = false

    /**
     * Chunk index the upload coroutines work from. The old protocol stores one less than the first
     * chunk to send, because its coroutine increments before sending. The new protocol stores the
     * chunk itself.
     */
    var currentBMSDataIndex: Int = 0

    var lastProgress = 0.0

    /**
     * Firmware split into 256-byte chunks by loadFirmwareFile. It is null until a file has been
     * loaded, and 0F04 chunk requests are ignored while it is null.
     */
    var neWbmsDataArray: List<ByteArray>? = null

    /**
     * Cleared, together with lastProgress, each time a firmware file is loaded.
     */
    var progressReported: MutableSet<Int> = mutableSetOf()

    // 发送升级结束命令后，下一条 0F03 回复为升级结果
    var resetBleStatus: Boolean = false

    // 升级过程的请求帧（升级记录上传 upgradeRequest）
    @JvmField
    var upgradeData: List<String>? = null

    // 最近一条升级回复帧
    var lastReq: List<String>? = null

    // 设备复位后重新发送的升级查询命令
    var resetSendData: List<String>? = null

    /**
     * The running chunk upload. It is cancelled before each new upload is launched here, on link
     * loss during an upgrade, and in onCleared, so this class keeps at most one upload running.
     */
    var uploadJob: Job? = null

    // 平台下发升级的 upgradeId
    private var lastReqId: String = ""

    /**
     * True after a 0F06 query reply and false after 0F05. It selects which upload coroutine runs
     * and how chunk indexes are stored.
     */
    private var isOtaV2: Boolean = false

    /**
     * The query frame resent by otaCmd0F06V2. It is also saved as resetSendData when the device
     * answers 55, meaning it must reset first.
     */
    private var send0F06List: List<String> = listOf()

    // ---------------------------------------------------------------- data / setting state

    @JvmField
    var historyIndex: Int = 1

    // 距上次 MQTT 实时数据上报的轮询次数
    var reportRealTimeInterval: Int = 0

    /**
     * While true, the poll loop idles, history requests can be sent, and 44 replies are parsed.
     */
    private var startHistoryStatus: Boolean = false

    /**
     * Batch number for history uploads, incremented after each batch is built.
     */
    private var reportCount: Int = 0

    private val historyList = mutableListOf<DLHistoricalFaultDetailModel>()

    /**
     * Records waiting for cloud upload. The list is flushed once it reaches 10 records and again
     * when reading ends.
     */
    private val historyReportList = mutableListOf<Map<String, Any>>()

    /**
     * Set before a parameter write. The next 06 or 10 ack clears it and shows the success tip
     * after 1 s.
     */
    private var settingFlag: Boolean = false

    /**
     * The last setting command sent. It is logged with the device's ack and then cleared, so each
     * command is logged at most once.
     */
    private var lastCmdList: List<String> = listOf()

    /**
     * When true, an unknown battery type does not post modelTips.
     */
    private var batteryTypeModel: Boolean = false

    // 已读取的寄存器：地址 -> 值
    private val registers = mutableMapOf<Int, Int>()

    // 参数页换算与云端共用
    private val paramConverter = IOTDeviceDetailViewModel()

    // 已发出、等待回复的读命令：起始地址 与 寄存器个数
    private val pendingReads = ArrayDeque<Pair<Int, Int>>()

    /**
     * Counts poll rounds. Rounds 0, 5, 10 and so on also read settings, version and battery type.
     * A setting ack resets it to 0, so the next round rereads the parameters.
     */
    private var pollCount = 0

    private var bleCoroutineScope: CoroutineScope? = null

    private var pollJob: Job? = null

    private var bluetoothConnectionScope: CoroutineScope? = null

    private var connectionJob: Job? = null

    /**
     * Must run before any BLE call, because it sets the lateinit fields. It also starts a
     * collector in viewModelScope that keeps lastReqId up to date from MQTT upgrade events.
     */
    fun init(bleDevice: BleDevice, context: Context, disConnectWhileClose: Boolean) {
        this.context = context
        this.bleDevice = bleDevice
        this.disConnectWhileClose = disConnectWhileClose
        // 断开重连后继续升级：设备列表页带入的固件文件名
        fileName = (context as? Activity)?.intent?.getStringExtra("fileName")
        DLBleDeviceRealDataModel.getInstance().bleName = bleDevice.deviceName
        // 记录平台下发升级的 upgradeId
        viewModelScope.launch(coroutineExceptionHandler) {
            // This collector runs until the view model is cleared, so calling init again starts a
            // second one.
            receiveMqttOtaEvent { event ->
                event.upgradeId?.let { lastReqId = it }
            }
        }
    }

    fun setBleScreenEnter(isBleScreenEnter: Boolean) {
        this.isBleScreenEnter = isBleScreenEnter
    }

    fun setBmsOta(module: String) {
        isBmsOta = module
    }

    fun setHistoryIndex(index: Int) {
        historyIndex = index
    }

    fun setUpgradeData(data: List<String>) {
        upgradeData = data
    }

    /** 蓝牙向 BMS 发送的台面升级：记下固件信息 */
    fun setUpgradeData(data: FirmwareInfoModel) {
        // Stored both here and on AppContext.instance.
        firmwareDataInfo = data
        AppContext.instance.firmwareDataInfo = data
    }

    fun setSetting(isSetting: Boolean) {
        settingFlag = isSetting
    }

    fun setLastCmdList(data: List<String>) {
        lastCmdList = data
    }

    fun setBinIdList(data: List<String>) {
    }

    fun setCrcIdList(data: List<String>) {
    }

    fun setSend0F06List(data: List<String>) {
        send0F06List = data
    }

    fun setReportCount(count: Int) {
        reportCount = count
    }

    fun setStartHistoryStatus(status: Boolean) {
        startHistoryStatus = status
        // Turning history off drops the records collected so far, but historyReportList is left as
        // it is.
        if (!status) historyList.clear()
    }

    fun setBatteryTypeModel(shown: Boolean) {
        batteryTypeModel = shown
    }

    fun getLastReqId(): String = lastReqId

    // ---------------------------------------------------------------- polling coroutines

    fun initBleCoroutineScope(owner: LifecycleOwner) {
        // The previous scope is cancelled first, so calling this again also stops a poll loop that
        // was running in the old scope.
        bleCoroutineScope?.cancel()
        // SupervisorJob keeps one failed child from cancelling the scope, and the handler receives
        // uncaught errors.
        bleCoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + coroutineExceptionHandler)
        // 页面销毁时结束轮询
        owner.lifecycleScope.launch {
            try {
                kotlinx.coroutines.awaitCancellation()
            } finally {
                bleCoroutineScope?.cancel()
            }
        }
    }

    /**
     * 定时分组读取：每轮读实时数据两组与电池数据，每 5 轮读一次参数、版本与电池类型。
     */
    fun startAllBleCoroutines() {
        // Does nothing before initBleCoroutineScope has run. It also does nothing while a loop is
        // active, which makes it harmless for handleNotify to call it after every setting ack.
        val scope = bleCoroutineScope ?: return
        if (pollJob?.isActive == true) return
        pollJob = scope.launch {
            delay(1000)
            while (isActive) {
                // Upgrade and history reading need the link to themselves, so the loop waits in 1
                // s steps instead of sending reads.
                if (isOTAUpdate || startHistoryStatus) {
                    delay(1000)
                    continue
                }
                // Each read records its expected reply in pendingReads. A normal round sends 3
                // reads about 0.9 s apart, plus the 1 s pause at the end. Rounds 0, 5, 10 and so
                // on add 6 more reads, about 1.8 s.
                readGroup(DLBLE_SEND_REAL_TIME_DATA)
                delay(300)
                readGroup(DLBLE_SEND_REAL_TIME_DATA_LAST)
                delay(300)
                readGroup(BLE_SEND_BATTERY_DATA)
                delay(300)
                // pollCount % 5 == 0 holds on the first round, so parameters, version and battery
                // type are read right after start.
                if (pollCount % 5 == 0) {
                    readGroup(BLE_SEND_SETTING_DATA_PART_ONE)
                    delay(300)
                    readGroup(BLE_SEND_SETTING_DATA_PART_TWO)
                    delay(300)
                    readGroup(DLBLE_SEND_VERSION_DATA)
                    delay(300)
                    readGroup(BLE_SEND_SETTING_DATA_PART_THREE)
                    delay(300)
                    readGroup(BLE_SEND_SETTING_DATA_PART_FOUR)
                    delay(300)
                    readGroup(DLBLE_SEND_BATTERY_TYPE_DATA)
                    delay(300)
                }
                pollCount++
                reportRealTimeInterval++
                // 开启平台上报时每 10 轮上报一次实时数据
                if (BleStatus.isReportPlatformData == "1" && reportRealTimeInterval >= 10) {
                    reportRealTimeInterval = 0
                    MqttMethod.publishRealTimeData()
                }
                delay(1000)
            }
        }
    }

    /**
     * Cancels only the loop. The scope stays usable, so startAllBleCoroutines can launch again.
     * Clearing pendingReads means late replies to the old loop find no match and are dropped.
     */
    fun stopAllCoroutines() {
        pollJob?.cancel()
        pollJob = null
        synchronized(pendingReads) { pendingReads.clear() }
    }

    fun restartBluetoothCoroutines(owner: LifecycleOwner) {
        stopAllCoroutines()
        // The scope is only created when missing. After stopAllCoroutines it still exists, so this
        // step is skipped and the loop restarts in it.
        if (bleCoroutineScope == null) initBleCoroutineScope(owner)
        startAllBleCoroutines()
    }

    fun initBluetoothConnectionScope() {
        bluetoothConnectionScope?.cancel()
        // Replaces any earlier scope. startBluetoothConnectionTask does nothing until this has
        // run.
        bluetoothConnectionScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + coroutineExceptionHandler)
    }

    /**
     * 连接监测：升级过程中蓝牙断开时请求界面重连；重连后新协议在 5 秒后重新查询。
     */
    fun startBluetoothConnectionTask() {
        val scope = bluetoothConnectionScope ?: return
        connectionJob?.cancel()
        // Checks the link every 2 s and acts only on changes, and only while isOTAUpdate is set.
        // wasConnected starts true, so a link that is already down at the first check counts as a
        // drop.
        connectionJob = scope.launch {
            var wasConnected = true
            while (isActive) {
                delay(2000)
                if (!::bleDevice.isInitialized) continue
                val connected = BleManager.get().isConnected(bleDevice)
                if (!connected && wasConnected && isOTAUpdate) {
                    uploadJob?.cancel()
                    _btResutConnectRequest.postValue(true)
                } else if (connected && !wasConnected && isOTAUpdate) {
                    // After reconnecting, notify must be opened again before replies can arrive.
                    // The new protocol then runs its delayed re-query step.
                    notifyListener()
                    if (isOtaV2) NotifyListenerOtaDelayStep(this@BleDeviceDetailViewModel).run()
                }
                wasConnected = connected
            }
        }
    }

    fun stopBluetoothConnectionOnly() {
        connectionJob?.cancel()
        connectionJob = null
        bluetoothConnectionScope?.cancel()
        // After this, startBluetoothConnectionTask returns early until
        // initBluetoothConnectionScope is called again.
        bluetoothConnectionScope = null
    }

    private fun readGroup(cmd: List<String>) {
        // Address and count come from fixed hex positions in the command: bytes 2–3 and 4–5. For
        // example, "01","13","00","01" gives start 0x113 and count 1.
        val start = (cmd[2] + cmd[3]).toInt(16)
        val count = (cmd[4] + cmd[5]).toInt(16)
        synchronized(pendingReads) {
            // 设备未回复的旧命令不再等待
            while (pendingReads.size > 8) pendingReads.removeFirst()
            pendingReads.addLast(start to count)
        }
        writeData(cmd)
    }

    // ---------------------------------------------------------------- BLE read / write

    // 打开notify，监听蓝牙设备回复
    fun notifyListener() {
        // This one subscription carries every reply. Parse errors are caught and logged inside the
        // callback.
        BleManager.get().notify(bleDevice, DL_SERVICE_UUID, DL_NOTIFY_UUID, BleDescriptorGetType.AllDescriptor) {
            onNotifyFail { _, _, failException ->
                Log.e(TAG, "notify失败：${failException.message}")
            }
            onNotifySuccess { _, _ ->
                Log.i(TAG, "notify成功")
            }
            onCharacteristicChanged { _, _, value ->
                try {
                    handleNotify(value)
                } catch (e: Exception) {
                    Log.e(TAG, "数据解析失败", e)
                }
            }
        }
    }

    // 写特征值 fff2：命令 + CRC
    fun writeData(cmdList: List<String>) {
        try {
            // The list is joined into one hex string, and getSendBuf turns it into the frame bytes
            // with the CRC.
            val sendBuf = ModbusUtil.getSendBuf(StringUtils.join(cmdList, ""))
            BleManager.get().writeData(bleDevice, DL_SERVICE_UUID, DL_WRITE_UUID, sendBuf) {
                onWriteFail { _, _, _, failException -> Log.e(TAG, "写数据失败：${failException.message}") }
                onWriteSuccess { _, _, _, _ -> }
                onWriteComplete { _, _ -> }
            }
        } catch (e: Exception) {//写入异常时停止转圈操作
            // If building or sending the frame throws, only the loading view is hidden. Nothing is
            // retried.
            viewModelScope.launch(coroutineExceptionHandler) { _hideloading.value = true }
        }
    }

    // 写特征值 fff3：AT 命令（如修改蓝牙名称）
    fun writeData2(cmdStr: String) {
        try {
            // Sent as UTF-8 text rather than hex. This is the only writer here that shows a
            // success tip, 1 s after a successful write.
            BleManager.get().writeData(bleDevice, DL_SERVICE_UUID, DL_WRITE_UUID_2, cmdStr.toByteArray(Charsets.UTF_8)) {
                onWriteFail { _, _, _, failException -> Log.e(TAG, "写数据失败：${failException.message}") }
                onWriteSuccess { _, _, _, _ ->
                    viewModelScope.launch(coroutineExceptionHandler) {
                        delay(1000L)
                        _hideloading.value = true
                        _tip.value = R.string.setting_successful
                    }
                }
                onWriteComplete { _, _ -> }
            }
        } catch (e: Exception) {
            viewModelScope.launch(coroutineExceptionHandler) { _hideloading.value = true }
        }
    }

    // 升级数据包原样写入 fff2
    fun otaWriteData(data: ByteArray) {
        try {
            // Upgrade chunks are written as given, with no CRC added.
            BleManager.get().writeData(bleDevice, DL_SERVICE_UUID, DL_WRITE_UUID, data) {
                onWriteFail { _, _, _, failException -> Log.e(TAG, "升级包写入失败：${failException.message}") }
                onWriteSuccess { _, _, _, _ -> }
                onWriteComplete { _, _ -> }
            }
        } catch (e: Exception) {
            viewModelScope.launch(coroutineExceptionHandler) { _hideloading.value = true }
        }
    }

    // 设置命令无回复
    fun sendNotResponse() {
        // Hides the loading view for commands that get no reply from the device.
        viewModelScope.launch(coroutineExceptionHandler) { _hideloading.value = true }
    }

    private fun handleNotify(value: ByteArray) {
        // Each byte becomes two lowercase hex digits; for example, byte 0xAA (-86) becomes "aa".
        // All comparisons below therefore use lowercase.
        val charStr = value.map { String.format("%02x", it.toInt() and 0xFF) }
        if (charStr.size < 5) return
        // Byte 1 is the function code. The check for 10 with 0f is made before the plain 06/10 ack
        // test below, so upgrade traffic never counts as a setting ack.
        if (charStr[1] == "10" && charStr[2] == "0f") {
            // BmsOtaManager 升级中由它处理设备回复
            if (BmsOtaManager.otaStatus.value in BmsOtaManager.OtaStatus.QUERYING..BmsOtaManager.OtaStatus.COMPLETING) {
                BmsOtaManager.dispatchBleResponse(charStr.map { it.uppercase() })
            } else {
                handleOtaReply(charStr)
            }
            return
        }
        if (charStr[1] == "44") {
            handleHistoryReply(charStr)
            return
        }
        if (charStr[1] == "03") {
            handleReadReply(charStr)
            return
        }
        if (charStr[1] == "06" || charStr[1] == "10") {
            //参数设置响应
            AppContext.instance.isResponse = true
            if (lastCmdList.isNotEmpty()) {
                val sn = DLBleDeviceRealDataModel.getInstance().sn
                // The log needs a known serial number, so a null or "--" serial skips logging.
                // lastCmdList is still cleared either way.
                if (sn != null && sn != "--") {
                    val params = mapOf(
                        "deviceSn" to sn,
                        "operationRequest" to lastCmdList.joinToString("").uppercase(),
                        "operationResult" to charStr.joinToString("").uppercase()
                    )
                    viewModelScope.launch(coroutineExceptionHandler) { BtOperationLogTask(params, this@BleDeviceDetailViewModel)() }
                }
                lastCmdList = listOf()
            }
            if (settingFlag) {
                settingFlag = false
                viewModelScope.launch(coroutineExceptionHandler) {
                    delay(1000L)
                    _hideloading.value = true
                    _tip.value = R.string.setting_successful
                }
            }
            // 参数已改变，恢复轮询并在下一轮重新读取参数
            pollCount = 0
            startAllBleCoroutines()
        }
    }

    // ---------------------------------------------------------------- register parsing

    private fun handleReadReply(charStr: List<String>) {
        // Byte 2 is the data byte count, and frames shorter than 3 plus that count are dropped.
        // Each register takes two bytes, so byteCount 0x14 (20) gives 10 registers.
        val byteCount = charStr[2].toInt(16)
        if (charStr.size < 3 + byteCount) return
        val count = byteCount / 2
        val request = synchronized(pendingReads) {
            // The reply carries no address, so it is matched to the oldest pending read with the
            // same register count. Entries ahead of that match are discarded, and a reply that
            // matches none is ignored.
            val match = pendingReads.firstOrNull { it.second == count }
            if (match != null) {
                // 之前未回复的命令一并丢弃
                while (pendingReads.isNotEmpty() && pendingReads.first() != match) pendingReads.removeFirst()
                pendingReads.removeFirst()
            }
            match
        } ?: return
        val start = request.first
        for (i in 0 until count) {
            // Register i is made from bytes 3+2i (high) and 4+2i (low). For example, "0c","e4"
            // gives 0x0CE4 = 3300.
            registers[start + i] = (charStr[3 + 2 * i] + charStr[4 + 2 * i]).toInt(16)
        }
        val model = DLBleDeviceRealDataModel.getInstance()
        for (i in 0 until count) {
            // Every register in the reply is also copied to its realData0x… field on the model.
            setRealData(model, start + i, registers[start + i]!!)
        }
        // Decoding is chosen by the start address of the matched read. Starts 0x00 and 0xA9 only
        // store registers, and any start not listed here is decoded as settings.
        when (start) {
            0x00 -> {}
            0x41 -> {
                parseRealTimeData(model)
                parseFaults(model, charStr.map { it.uppercase() }.toMutableList())
                sendEvent(DeviceRealDataChangedEvent(model))
                sendEvent(RefreshTemperatureChangedEvent())
            }
            0xA9 -> {}
            0x113 -> parseBatteryType(model)
            0x178 -> {
                parseVersionData(model)
                sendEvent(DeviceRealDataChangedEvent(model))
            }
            0x20F -> {
                parseSettingData(model)
                sendEvent(SettingDataChangedEvent(model))
                // Parameters are published over MQTT only when platform reporting is set to "1".
                if (BleStatus.isReportPlatformData == "1") MqttMethod.publishParameterData()
            }
            else -> parseSettingData(model)
        }
    }

    /**
     * A register that has not been read yet counts as 0.
     */
    private fun reg(address: Int): Int = registers[address] ?: 0

    /** 寄存器 0xNNN 的原始值写入同名字段 realData0xNNN（有 setter 时经 setter 通知监听） */
    private fun setRealData(model: DLBleDeviceRealDataModel, address: Int, value: Int) {
        // Tries the uppercase name first and then the lowercase one; for example, 0x17e gives
        // realData0x17E, then realData0x17e. A setter taking an int is preferred, then a declared
        // Int field. An address with neither is skipped silently.
        for (name in listOf("realData0x%X".format(address), "realData0x%x".format(address))) {
            val setter = "set" + name.replaceFirstChar { it.uppercase() }
            try {
                model.javaClass.getMethod(setter, Int::class.javaPrimitiveType).invoke(model, value)
                return
            } catch (e: NoSuchMethodException) {
            }
            try {
                val field = model.javaClass.getDeclaredField(name)
                if (field.type == Int::class.javaPrimitiveType) {
                    field.isAccessible = true
                    field.setInt(model, value)
                    return
                }
            } catch (e: NoSuchFieldException) {
            }
        }
    }

    /**
     * Each register gives two characters, high byte first. Zero bytes are skipped and the result
     * is trimmed; for example, 0x4142 gives "AB" and 0x4100 gives "A".
     */
    private fun ascii(start: Int, count: Int): String {
        val sb = StringBuilder()
        for (i in 0 until count) {
            val v = reg(start + i)
            for (c in intArrayOf(v shr 8, v and 0xFF)) {
                if (c != 0) sb.append(c.toChar())
            }
        }
        return sb.toString().trim()
    }

    private fun parseRealTimeData(model: DLBleDeviceRealDataModel) {
        // 电压数据：0x00 起为单体电压（mV）
        val batteryCount = reg(0x3C)
        val batteryList: MutableList<DLCellVoltageItemModel> = mutableListOf()
        val zeroVoltageIndexList: MutableList<Int> = mutableListOf()
        // The cell count comes from register 0x3C and is capped at 0x30 (48), the size of the
        // voltage block.
        for (index in 0 until minOf(batteryCount, 0x30)) {
            val voltageValue = reg(index)
            val batteryModel = DLCellVoltageItemModel()
            batteryModel.address = index
            batteryModel.cellVoltageValue = voltageValue
            // mV to V; for example, 3300 gives "3.3V".
            batteryModel.cellVoltage = "${voltageValue / 1000.0}V"
            batteryList.add(batteryModel)
            if (voltageValue == 0) zeroVoltageIndexList.add(index)
        }
        if (batteryList.isNotEmpty()) {
            // maxBy and minBy return the first index on ties. The min mark is set before the max
            // mark, so when all cells are equal, cell 0 ends up with indexType 1.
            val max = batteryList.indices.maxBy { batteryList[it].cellVoltageValue }
            val min = batteryList.indices.minBy { batteryList[it].cellVoltageValue }
            batteryList[min].indexType = 2
            batteryList[max].indexType = 1
        }
        model.batteryList = batteryList
        // All 48 raw values are stored whatever the cell count.
        model.realData0x2f = (0 until 0x30).map { reg(it) }.toMutableList()
        model.zeroVoltageIndexList = zeroVoltageIndexList
        model.batteryNum = batteryCount

        // 温度：0x30 起为温度传感器（+40 偏移）
        val cgqNum = reg(0x3D)
        val temperatures: MutableList<DLTemperatureItemModel> = mutableListOf()
        // At most 8 sensors are read. A raw 0 is shown as "--" plus the unit. Other values are
        // stored raw minus 40 °C and then converted to the chosen unit; for example, 65 gives 25
        // °C.
        for (i in 0 until minOf(cgqNum, 8)) {
            val temperatureValue = reg(0x30 + i)
            val item = DLTemperatureItemModel()
            item.address = i + 1
            item.temperatureValue = temperatureValue
            item.temperature = if (temperatureValue == 0) "--" + TemperatureUtil.getCurrentTemperatureUnit()
            else TemperatureUtil.readCelsiusOrFahrenheit(temperatureValue - 40.0)
            temperatures.add(item)
        }
        model.temperatures = temperatures
        model.realData0x37 = (0x30 until 0x38).map { reg(it) }.toMutableList()
        model.cgqNum = cgqNum

        val voltageValue = reg(0x38)
        model.totalBatteryVoltageValue = voltageValue
        // Tenths of a volt; for example, 532 gives "53.2V".
        model.totalBatteryVoltage = "${voltageValue / 10.0}V"
        val currentDataValue = reg(0x39)
        model.currentDataValue = currentDataValue
        // Current is offset by 30000, in tenths of an amp. 30123 gives "12.3A" with isCharge "1",
        // 29900 gives "-10.0A" with "-1", and exactly 30000 gives "0".
        model.currentData = "${(currentDataValue - 30000) / 10.0}A"
        model.isCharge = when {
            currentDataValue > 30000 -> "1"
            currentDataValue < 30000 -> "-1"
            else -> "0"
        }
        val socValue = reg(0x3A)
        model.socValue = socValue
        // Tenths of a percent; for example, 875 gives "87.5%".
        model.soc = "${socValue / 10.0}%"
        model.lifeValue = reg(0x3B)
        // Integer division, so 2999 gives "2".
        model.lifeName = (reg(0x3B) / 1000).toString()
        model.maxSingleCellVoltage = "${reg(0x3E)}mV"
        model.maxSingleCellVoltage1 = "${reg(0x3E) / 1000.0}V"
        model.maxSingleCellVoltageIndex = reg(0x3F)
        model.minSingleCellVoltage = "${reg(0x40)}mV"
        model.minSingleCellVoltage1 = "${reg(0x40) / 1000.0}V"
        model.minSingleCellVoltageIndex = reg(0x41)
        model.maxAndMinSingleCellVoltageDifference = "${reg(0x42)}mV"
        model.maxBatteryTemperature = TemperatureUtil.readCelsiusOrFahrenheit(reg(0x43) - 40.0)
        model.maxBatteryTemperatureIndex = reg(0x44)
        model.minBatteryTemperature = TemperatureUtil.readCelsiusOrFahrenheit(reg(0x45) - 40.0)
        model.minBatteryTemperatureIndex = reg(0x46)
        model.maxAndMinBatteryTemperatureDifference = "${reg(0x47)}" + TemperatureUtil.getCurrentTemperatureUnit()
        model.cdStatus = reg(0x48)
        model.cdChargerStatus = reg(0x49)
        model.loadStatus = reg(0x4A)
        model.remainingBatteryCapacityValue = reg(0x4B)
        model.remainingBatteryCapacity = "${reg(0x4B) / 10.0}AH"
        model.cyclesNum = reg(0x4C)
        model.equilibriumState = reg(0x4D)
        // Same 30000 offset, but divided by 1000; for example, 31500 gives "1.5A".
        model.activeCurrentBalancing = "${(reg(0x4E) - 30000) / 1000.0}A"
        model.cdMosState = reg(0x52)
        model.fdMosState = reg(0x53)
        model.preChargeMosState = reg(0x54)
        model.heatingMosState = reg(0x55)
        model.fanMosState = reg(0x56)
        model.avgVoltage = "${reg(0x57)}mV"
        model.power = "${reg(0x58)}W"
        model.energy = "${reg(0x59)}WH"
        model.mosTemperature = TemperatureUtil.readCelsiusOrFahrenheit(reg(0x5A) - 40.0)
        model.ambientTemperature = TemperatureUtil.readCelsiusOrFahrenheit(reg(0x5B) - 40.0)
        model.heatingTemperature = TemperatureUtil.readCelsiusOrFahrenheit(reg(0x5C) - 40.0)
        model.remainingMileage = "${reg(0x5E) / 10.0}km"
        // Each register packs two fields, high byte first, with the year offset by 2000 and no
        // zero padding. For example, 0x1803, 0x0509 and 0x1E00 give "2024-3-5 9:30:0".
        model.rtc = "${(reg(0x61) shr 8) + 2000}-${reg(0x61) and 0xFF}-${reg(0x62) shr 8} " +
                "${reg(0x62) and 0xFF}:${reg(0x63) shr 8}:${reg(0x63) and 0xFF}"
        model.wakeUpSource = reg(0x6B)
        // 充电时显示剩余充电时间，放电/静置时显示空闲时间
        model.chargeOrDischargeTime = "${reg(0x64) / 10.0}min"
        // Two registers become 8 hex digits. The first byte is dropped and the other three are
        // printed in decimal; for example, 0x0001 and 0x0203 give "1.2.3". Both 0 gives "--".
        val bleVersion = reg(0x7A).toString(16).padStart(4, '0') + reg(0x7B).toString(16).padStart(4, '0')
        model.bleFirmwareVersion = if (reg(0x7A) == 0 && reg(0x7B) == 0) "--"
        else bleVersion.chunked(2).drop(1).joinToString(".") { it.toInt(16).toString() }
    }

    private fun parseFaults(model: DLBleDeviceRealDataModel, dataList: MutableList<String>) {
        val faults = mutableListOf<String>()
        val ctx = AppContext.instance
        // Each fault decoder gets the whole reply frame in uppercase. A decoder that throws or
        // returns a blank string adds nothing.
        listOf(
            { DLBleDeviceRealDataModel.getNewFaultOneToString(dataList, ctx) },
            { DLBleDeviceRealDataModel.getNewFaultTwoToString(dataList, ctx) },
            { DLBleDeviceRealDataModel.getNewFaultThreeToString(dataList, ctx) },
            { DLBleDeviceRealDataModel.getNewFaultFourToString(dataList, ctx) },
            { DLBleDeviceRealDataModel.getNewFaultFiveToString(dataList, ctx) },
            { DLBleDeviceRealDataModel.getNewFaultSixToString(dataList, ctx) },
            { DLBleDeviceRealDataModel.getNewFaultSevenToString(dataList, ctx) },
        ).forEach { parse ->
            val fault = try { parse() } catch (e: Exception) { null }
            if (!fault.isNullOrBlank()) faults.add(fault)
        }
        model.faultList = faults
        // Set by matching the localized short-circuit text inside the fault strings, so it follows
        // the app's language resources.
        model.shortCircuitFault = faults.any { it.contains(ctx.getString(R.string.short_circuit_protection_hint)) }
    }

    private fun parseBatteryType(model: DLBleDeviceRealDataModel) {
        val batteryTypeValue = reg(0x113)
        model.batteryType = batteryTypeValue
        // Values 0–3 set the name. Any other value leaves the previous batteryTypeName in place.
        when (batteryTypeValue) {
            0 -> model.batteryTypeName = R.string.phosphate_lithium
            1 -> model.batteryTypeName = R.string.ternary_lithium
            2 -> model.batteryTypeName = R.string.titanate_lithium
            3 -> model.batteryTypeName = R.string.sodium_ion
            else -> if (!batteryTypeModel) _modelTips.postValue(true)
        }
    }

    private fun parseVersionData(model: DLBleDeviceRealDataModel) {
        // Seven registers give up to 14 characters.
        model.realData0x17E = ascii(0x17E, 7)
        model.softwareVersion = model.realData0x17E
        model.realData0x185 = ascii(0x185, 7)
        model.hardwareVersion = model.realData0x185
        val sn = ascii(0x19A, 16)
        model.realData0x19A = sn
        model.realData0x1AA = ascii(0x1AA, 16)
        // 无电池编码时为 null，首页显示 "--"
        model.code = model.realData0x1AA.ifEmpty { null }
        // The serial is pushed to AppContext and BleStatus only when it is non-empty and has
        // changed, so repeated version reads do not resend it.
        if (sn.isNotEmpty() && sn != model.sn) {
            model.sn = sn
            model.snValue = sn
            AppContext.instance.deviceSn = sn
            BleStatus.updateSnValue()
        }
    }

    private fun parseSettingData(model: DLBleDeviceRealDataModel) {
        // The password is only updated once register 0x126 has been read.
        if (registers.containsKey(0x126)) {
            // 参数设置密码：0x126 起 3 个寄存器的 ASCII
            val password = ascii(0x126, 3)
            if (password != model.paramSetPassword) {
                model.paramSetPassword = password
            }
        }
        if (registers.containsKey(0x1EA)) {
            val cb = StringBuilder()
            for (i in 0 until 7) {
                val v = reg(0x1EA + i)
                // Unlike ascii(), zero bytes are kept here as NUL characters and nothing is
                // trimmed.
                cb.append((v shr 8).toChar()).append((v and 0xFF).toChar())
            }
            model.cbSoftwareVersion = cb.toString()
        }
        // 参数页显示字段：寄存器按 ParameterAddressMapping 命名，与云端参数同样换算，换算出的字段拷入蓝牙模型
        // （版本、SN、电池类型、密码、RTC 由上面按蓝牙解析）
        val named = registers.entries.mapNotNull { (a, v) ->
            runCatching { ParameterAddressMapping.getParameterName("0x%X".format(a)) }
                .recoverCatching { ParameterAddressMapping.getParameterName("0x%x".format(a)) }.getOrNull()
                // 日期时间寄存器云端为 [高字节, 低字节]
                ?.let { it to (if (it.startsWith("RTC_") || it.startsWith("production_date")) listOf(v shr 8, v and 0xFF) else v as Any?) }
        }.toMap()
        // A model left at defaults, used below to detect which non-Int fields the conversion
        // changed.
        val fresh = DLNetDeviceRealDataModel()
        // 整型字段先填哨兵值再换算：不再是哨兵值的即为换算写出的值（包括写回 0 的开关）
        val ints = DLNetDeviceRealDataModel::class.java.declaredFields.filter { it.type == Int::class.javaPrimitiveType && !java.lang.reflect.Modifier.isStatic(it.modifiers) }
        // Every Int field starts at Int.MIN_VALUE as a marker.
        val marked = DLNetDeviceRealDataModel().also { m -> ints.forEach { it.isAccessible = true; it.setInt(m, Int.MIN_VALUE) } }
        paramConverter.iotParamSettingDataConversionModel(named, marked)
        for (field in DLNetDeviceRealDataModel::class.java.declaredFields) {
            // These fields are kept as parsed from Bluetooth above and are never overwritten by
            // the converted values.
            if (field.name in setOf("sn", "code", "softwareVersion", "hardwareVersion", "batteryType", "paramSetPassword", "rtc")) continue
            // A field is copied only when the Bluetooth model has a field with the same name and
            // type.
            val target = runCatching { DLBleDeviceRealDataModel::class.java.getDeclaredField(field.name) }.getOrNull() ?: continue
            if (target.type != field.type || java.lang.reflect.Modifier.isStatic(field.modifiers)) continue
            field.isAccessible = true
            target.isAccessible = true
            // An Int field is copied when it no longer holds the marker, so a switch converted to
            // 0 still counts. Any other field is copied when it differs from the default model's
            // value.
            if (if (field in ints) field.getInt(marked) != Int.MIN_VALUE else field.get(marked) != field.get(fresh)) target.set(model, field.get(marked))
        }
    }

    // ---------------------------------------------------------------- history alarms

    /**
     * 读一条历史告警：81 44 序号(2字节) 00 1C，设备回复 81 44 1C + 28 字节记录；
     * 回复长度为 0 表示已读完。
     */
    fun writeHistoryAlarmCommandWithData() {
        // Nothing is sent unless history reading has been started.
        if (!startHistoryStatus) return
        // The index becomes 4 hex digits split into two bytes; for example, 300 gives "012c", sent
        // as "01","2c".
        val index = String.format("%04x", historyIndex)
        writeData(listOf("81", "44", index.substring(0, 2), index.substring(2, 4), "00", "1c"))
    }

    private fun handleHistoryReply(charStr: List<String>) {
        if (!startHistoryStatus) return
        val byteCount = charStr[2].toInt(16)
        // A count below 28 or a short frame ends reading. Remaining records are uploaded as the
        // last batch, and polling is asked to resume.
        if (byteCount < 28 || charStr.size < 3 + 28) {
            // 读完：剩余记录上报，恢复实时数据
            reportHistoryAlarm(true)
            startHistoryStatus = false
            _restoreTimer.postValue(true)
            return
        }
        val d = charStr.subList(3, 3 + 28)
        // Big-endian 16-bit value from two record bytes.
        fun word(i: Int) = (d[i] + d[i + 1]).toInt(16)
        val item = DLHistoricalFaultDetailModel()
        item.index = historyIndex
        item.alarmStartTime = DLHistoricalFaultDetailModel.parseUARTAlarmStartTimeItem(d.subList(0, 6))
        item.alarmType = d[6].toInt(16)
        item.alarmTypeName = DLHistoricalFaultDetailModel.parseUARTAlarmTypeName(d[6]) ?: d[6]
        item.statusType = d[7].toInt(16)
        // 故障动作：0 恢复，其余为发生
        val zh = PreferenceUtil.currentLanguage.contains("zh")
        item.statusTypeName = if (item.statusType == 0) (if (zh) "恢复" else "Recover") else (if (zh) "发生" else "Occur")
        // Tenths of a volt. Current uses the same 30000 offset as live data, and SOC is in tenths
        // of a percent.
        item.voltage = word(8) / 10.0
        item.voltageName = "${item.voltage}V"
        item.electric = (word(10) - 30000) / 10.0
        item.electricName = "${item.electric}A"
        item.soc = word(12) / 10.0
        item.socName = "${item.soc}%"
        item.mosStatus = d[14].toInt(16)
        // Bit 0 is shown as the charge state and bit 1 as the discharge state; for example, 0x03
        // gives ON and ON.
        item.alarmChargeName = if (item.mosStatus and 0x01 != 0) "ON" else "OFF"
        item.alarmDisChargeName = if (item.mosStatus and 0x02 != 0) "ON" else "OFF"
        item.level = d[15].toInt(16)
        item.maxVoltage = word(16) / 1000.0
        item.maxVoltageName = "${item.maxVoltage}V"
        item.maxVoltageIndex = d[18].toInt(16)
        // The record is byte-packed, so the second voltage starts at byte 19, right after the
        // one-byte index at 18.
        item.minVoltage = word(19) / 1000.0
        item.minVoltageName = "${item.minVoltage}V"
        item.minVoltageIndex = d[21].toInt(16)
        // Temperatures are one byte with a 40 offset; for example, 0x41 (65) gives 25.0.
        item.maxTemperature = d[22].toInt(16) - 40.0
        item.maxTemperatureName = TemperatureUtil.readCelsiusOrFahrenheit(item.maxTemperature)
        item.maxTemperatureIndex = d[23].toInt(16)
        item.minTemperature = d[24].toInt(16) - 40.0
        item.minTemperatureName = TemperatureUtil.readCelsiusOrFahrenheit(item.minTemperature)
        item.minTemperatureIndex = d[25].toInt(16)
        item.alarmId = (d[26] + d[27]).uppercase()
        item.alartCode = item.alarmId
        historyList.add(item)
        historyReportList.add(
            mapOf(
                "alarmTime" to (item.alarmStartTime ?: ""), "alarmType" to item.alarmType,
                "statusType" to item.statusType, "alarmCode" to (item.alarmId ?: ""),
                "data" to d.joinToString("").uppercase()
            )
        )
        // Sends a copy, so later additions do not change what listeners received.
        sendEvent(SendHistoryLogChangedEvent(historyList.toList()))
        // 每 10 条上报一次
        if (historyReportList.size >= 10) reportHistoryAlarm(false)
        // The next request is left to historyAlarmDelayAction, which is launched after each
        // record.
        viewModelScope.launch(coroutineExceptionHandler) { historyAlarmDelayAction(this@BleDeviceDetailViewModel) }
    }

    private fun reportHistoryAlarm(last: Boolean) {
        val sn = DLBleDeviceRealDataModel.getInstance().sn
        // When the list is empty or the serial is unknown, nothing is sent and the pending records
        // stay.
        if (historyReportList.isEmpty() || sn == null || sn == "--") return
        val data = mapOf<String, Any>("deviceSn" to sn, "batchNo" to reportCount, "isLast" to last, "alarmList" to historyReportList.toList())
        // The list is copied into the payload and cleared before the network call, so records that
        // arrive meanwhile go into the next batch.
        historyReportList.clear()
        reportCount++
        viewModelScope.launch(coroutineExceptionHandler) {
            DLIOTNetworkRepository.reportHistoryAlarm(data).onSuccess(viewModel, ::reportBatchHistoryAlarmAction)
        }
    }

    // ---------------------------------------------------------------- OTA

    private fun handleOtaReply(charStr: List<String>) {
        // Acts only during an upgrade. The latest reply is kept in lastReq.
        if (!isOTAUpdate || charStr.size < 5) return
        lastReq = charStr
        // Byte 3 selects the reply type.
        when (charStr[3]) {
            "05" -> {//升级查询回复：55/aa 可升级
                isOtaV2 = false
                isOTAFindResult = true
                // The old protocol accepts either 55 or aa. Any other value ends the upgrade as
                // unsupported.
                if (charStr[4] == "55" || charStr[4] == "aa") {
                    if (!isRequestBinGetOTARequest) {
                        isRequestBinGetOTARequest = true
                        viewModelScope.launch(coroutineExceptionHandler) { binGetOTARequest() }
                    }
                } else {
                    isOTAUpdate = false
                    AppContext.instance.isLinkageSetting = false
                    viewModelScope.launch(coroutineExceptionHandler) { NotifyListenerUnsupportedStep(this@BleDeviceDetailViewModel).run() }
                }
                // The query is logged with code 200 only if the upgrade is still running.
                btUpgradeLog(charStr, "1", if (isOTAUpdate) "200" else "0")
            }
            "06" -> {//新协议升级查询回复：aa 可升级，55 设备需复位后重新查询
                isOtaV2 = true
                isOTAFindResult = true
                when (charStr[4]) {
                    "aa" -> viewModelScope.launch(coroutineExceptionHandler) {
                        // The new protocol loads the firmware itself before moving to the status
                        // check. A failed load ends the upgrade through loadFirmwareFile.
                        if (loadFirmwareFile() != null) checkOtaStatusAction(this@BleDeviceDetailViewModel)
                    }
                    "55" -> viewModelScope.launch(coroutineExceptionHandler) {
                        resetSendData = send0F06List
                        NotifyListenerResetStep(this@BleDeviceDetailViewModel).run()
                    }
                    else -> {
                        isOTAUpdate = false
                        AppContext.instance.isLinkageSetting = false
                        viewModelScope.launch(coroutineExceptionHandler) { NotifyListenerUnsupportedStep(this@BleDeviceDetailViewModel).run() }
                    }
                }
                btUpgradeLog(charStr, "1", if (isOTAUpdate) "200" else "0")
            }
            "01" -> {//升级请求回复：aa 开始传输
                if (charStr[4] == "aa") {
                    viewModelScope.launch(coroutineExceptionHandler) { checkOtaStatusAction(this@BleDeviceDetailViewModel) }
                    btUpgradeLog(charStr, "2", "200")
                } else {
                    isOTAUpdate = false
                    isRequestBinGetOTARequest = false
                    AppContext.instance.isLinkageSetting = false
                    viewModelScope.launch(coroutineExceptionHandler) { upgradeFailedAction(this@BleDeviceDetailViewModel) }
                    btUpgradeLog(charStr, "2", "0")
                }
            }
            "04" -> {//BMS 请求的数据块序号（低字节在前）
                if (charStr.size < 6) return
                // The chunk number is little-endian; for example, bytes "02","01" give 0x0102 =
                // 258.
                val requested = (charStr[5].toInt(16) shl 8) or charStr[4].toInt(16)
                val size = neWbmsDataArray?.size ?: return
                // Requests up to and including the chunk count are accepted; only larger numbers
                // are ignored.
                if (requested > size) return
                uploadJob?.cancel()
                if (isOtaV2) {
                    currentBMSDataIndex = requested
                    uploadJob = viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) { startUploadCoroutineV2() }
                } else {
                    // One less because the old upload coroutine increments before sending. It also
                    // waits 1.2 s before starting.
                    currentBMSDataIndex = requested - 1
                    uploadJob = viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
                        delay(1200)
                        startUploadCoroutine()
                    }
                }
            }
            "03" -> {//升级结果
                // Only the reply that follows the end command counts as the result. 55 reports
                // platform status "3", and anything else reports "2".
                if (resetBleStatus && charStr.size > 5) {
                    resetBleStatus = false
                    isOTAUpdate = false
                    isTimeOutResult = true
                    AppContext.instance.isLinkageSetting = false
                    getUpdateStatus(lastReqId, if (charStr[4] == "55") "3" else "2")
                    viewModelScope.launch(coroutineExceptionHandler) { upgradeResultAction(this@BleDeviceDetailViewModel, charStr) }
                }
            }
        }
    }

    private fun loadFirmwareFile(): ByteArray? {
        return try {
            // Read from the cache directory under the name held in AppContext.instance.fileName.
            val readByte = FileUtil.readFileStream(File(context.cacheDir.path + "/" + AppContext.instance.fileName))
            otaBinSize = readByte.size
            // For example, a 1000-byte file gives 4 chunks, the last one of 232 bytes.
            neWbmsDataArray = splitByteArray(readByte, 256)
            progressReported.clear()
            lastProgress = 0.0
            readByte
        } catch (e: Exception) {
            Log.e(TAG, "读取固件文件失败", e)
            // A read failure goes to the upgrade-failed step and returns null, so callers stop.
            viewModelScope.launch(coroutineExceptionHandler) { upgradeFailedAction(this@BleDeviceDetailViewModel) }
            null
        }
    }

    /** 读取升级文件，发送升级请求 81 10 0F 01 00 04 [校验和] [MCU版本] */
    fun binGetOTARequest() {
        val readByte = loadFirmwareFile() ?: return
        // The MCU bytes come from the validity check's second value. The checksum hex string is
        // split into two-digit bytes.
        val mcu = BmsOtaManager.checkFirmwareFileValid(readByte).second
        val checkSum = BmsOtaManager.calculateFileCheckSum(readByte).chunked(2)
        val cmdList = listOf("81", "10", "0F", "01", "00", "04") + checkSum + BmsOtaManager.byteArrayToHexStringArray(mcu)
        upgradeData = cmdList
        writeData(cmdList)
    }

    /** 新协议：重新发送 0F06 升级查询 */
    fun otaCmd0F06V2() {
        // Sends nothing unless an upgrade is running and a query frame has been set.
        if (!isOTAUpdate || send0F06List.isEmpty()) return
        upgradeData = send0F06List
        writeData(send0F06List)
    }

    /**
     * 从第【index】个256字节数据块开始发送升级数据
     */
    fun binSendBinDataToBMSWithIndex(index: Int) {
        if (!isOTAUpdate || neWbmsDataArray == null) {
            return
        }
        // Chunk 0 tells the screen that sending has started.
        if (index == 0) {
            viewModelScope.launch(coroutineExceptionHandler) { _binSendBinDataOTA.value = true }
        }
        uploadJob?.cancel()
        if (isOtaV2) {
            currentBMSDataIndex = index
            uploadJob = viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) { startUploadCoroutineV2() }
        } else {
            // 上传协程先加一再发送
            currentBMSDataIndex = index - 1
            uploadJob = viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
                // The old protocol waits 2 s here, against 1.2 s when the device itself requests a
                // chunk.
                delay(2000L)
                startUploadCoroutine()
            }
        }
    }

    /**
     * setValue is used, so this must be called on the main thread.
     */
    fun updateUploadProgress(progressMsg: String) {
        _progressMsg.value = progressMsg
    }

    fun notifyUploadFinished() {
        _finishPage2.value = System.currentTimeMillis()
    }

    /**
     * An empty array gives an empty list. chunkSize must be positive, otherwise offset never
     * advances.
     */
    fun splitByteArray(array: ByteArray, chunkSize: Int): MutableList<ByteArray> {
        val result = mutableListOf<ByteArray>()
        var offset = 0
        while (offset < array.size) {
            result.add(array.copyOfRange(offset, minOf(offset + chunkSize, array.size)))
            offset += chunkSize
        }
        return result
    }

    /**
     * BMS 台面向蓝牙发送：下载固件后由 BmsOtaManager 完成查询、请求、传输与完成
     */
    fun sendDataToBLT(fileData: FirmwareInfoModel) {
        // The cache file name comes from firmWarePath: firmwareName, or the firmware code plus
        // ".bin".
        val name = fileData.firmWarePath
        HttpHelper.getInstance().onDownloadFirmware(context, name, fileData.firmwareUrl, object : HttpHelper.HttpCallBack {
            override fun onSuccess(id: Int, `object`: Any?) {
                val file = File(context.cacheDir.path + "/" + name)
                AppContext.instance.fileName = name
                // From here BmsOtaManager drives the upgrade. handleNotify passes 0F frames to it
                // while its status lies between QUERYING and COMPLETING.
                BmsOtaManager.startOtaUpgrade(context, bleDevice, file, fileData, object : BmsOtaManager.OtaCallback {
                    override fun onStatusChanged(status: BmsOtaManager.OtaStatus) {
                        Log.i(TAG, "BMS OTA: $status")
                    }

                    override fun onProgress(progress: Int) {
                        // postValue can be called from any thread.
                        _progressMsg.postValue("$progress%")
                    }

                    // Success reports platform status "2", publishes 100 % and finishes the page.
                    // Failure reports "3" and runs the upgrade-failed step.
                    override fun onComplete(success: Boolean, errorCode: BmsOtaManager.OtaErrorCode?) {
                        isOTAUpdate = false
                        viewModelScope.launch(coroutineExceptionHandler) {
                            if (success) {
                                getUpdateStatus(lastReqId, "2")
                                _hideloading.value = true
                                _tip.value = R.string.upgrade_success
                                MqttMethod.publishUpgradeProgress(isBmsOta, 100)
                                finish()
                            } else {
                                getUpdateStatus(lastReqId, "3")
                                upgradeFailedAction(this@BleDeviceDetailViewModel)
                            }
                        }
                    }
                })
            }

            // A download error ends the upgrade flag, shows the error and asks polling to resume.
            override fun onError(id: Int, errorMsg: String?) {
                isOTAUpdate = false
                viewModelScope.launch(coroutineExceptionHandler) {
                    _hideloading.value = true
                    _tip.value = R.string.ble_code_error
                    _restoreTimer.value = true
                }
            }
        })
    }

    // ---------------------------------------------------------------- cloud

    /** 升级记录上传：stageType 1 查询，2 请求，3 结果；code 200 成功，0 失败 */
    fun btUpgradeLog(req: List<String>, stageType: String, code: String) {
        viewModelScope.launch(coroutineExceptionHandler) {
            BtUpgradeLogTask(stageType, this@BleDeviceDetailViewModel, req, code)()
        }
    }

    /** 根据升级码获取固件信息，成功后经 firmwareData 交给界面 */
    fun firmwareInfo(code: String) {
        viewModelScope.launch(coroutineExceptionHandler) {
            FirmwareInfoRequest(code, this@BleDeviceDetailViewModel).run()
        }
    }

    /** 查询是否有平台下发的新固件 */
    fun getNewUpgradeFirmware(deviceSn: String) {
        viewModelScope.launch(coroutineExceptionHandler) {
            GetNewUpgradeFirmwareRequest(deviceSn, this@BleDeviceDetailViewModel).run()
        }
    }

    /** 上报平台升级状态 */
    fun getUpdateStatus(upgradeId: String, upgradeStatus: String) {
        // An empty id sends nothing. Otherwise it becomes lastReqId for later reports.
        if (upgradeId.isEmpty()) return
        lastReqId = upgradeId
        viewModelScope.launch(coroutineExceptionHandler) {
            GetUpdateStatusRequest(upgradeId, upgradeStatus, this@BleDeviceDetailViewModel).run()
        }
    }

    /** 查询设备激活、到期与平台上报状态 */
    fun queryDeviceInfoBySn(sn: String) {
        viewModelScope.launch(coroutineExceptionHandler) {
            queryDeviceInfoAction(this@BleDeviceDetailViewModel, sn)
        }
    }

    /**
     * Stops the poll loop, the connection monitor, the polling scope and any running upload.
     */
    override fun onCleared() {
        super.onCleared()
        stopAllCoroutines()
        stopBluetoothConnectionOnly()
        bleCoroutineScope?.cancel()
        uploadJob?.cancel()
    }
}

/** 固件下载保存的文件名（缓存目录下） */
val FirmwareInfoModel.firmWarePath: String
    get() = firmwareName ?: "${firmwareCode}.bin"

val FirmwareInfoModel.firmWareUrl: String?
    get() = firmwareUrl

val FirmwareInfoModel.firmWareName: String?
    get() = firmwareName

/** 平台返回了固件记录 */
val FirmwareInfoModel.dataIsVerify: Boolean
    get() = id != null

/** 固件可下载：地址与文件名齐全 */
val FirmwareInfoModel.isVerify: Boolean
    get() = !firmwareUrl.isNullOrEmpty() && !firmwareName.isNullOrEmpty()

/*
 * Drives a display device over the BLE service fff0. Commands are written to characteristic fff2
 * (and text to fff3), and replies arriving on fff1 are sorted by their token count and byte
 * pattern. Ordinary replies update parameter, real-time and version state and publish an event.
 * Replies received while isOTAUpdate is set advance a firmware upgrade. In that upgrade, a boot
 * notification starts the flow, a 0x05 ready reply makes binGetOTARequest read and split the
 * cached firmware file, and 0x04 requests or a 22-token reply start uploadTimerRunnable, which
 * posts one 256-byte block per Handler tick and sends an end command after the last one. init must
 * run before notifyListener or any write, because context and bleDevice are lateinit; the flags
 * and block index are shared by the notify callback, Handler ticks and Timer threads.
 */
package com.bravinix.news.component.bleScreen

import android.content.Context
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bhm.ble.BleManager
import com.bhm.ble.data.BleDescriptorGetType
import com.bhm.ble.device.BleDevice
import com.bhm.ble.utils.BleUtil
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.constant.DLBLE_SEND_SCREEN_DATA
import com.bravinix.news.entity.bluetooth.CharacteristicNode
import com.bravinix.news.entity.bluetooth.LogEntity
import com.bravinix.news.event.SendBleScreenRealTimeDataEvent
import com.bravinix.news.util.FileUtil
import com.bravinix.news.util.ModbusUtil
import com.bravinix.news.util.ScanRecordUtil
import com.bravinix.news.viewmodel.BaseViewModel
import com.drake.channel.sendEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils
import rentaza.util.SuperStringUtil
import java.io.File
import java.util.Timer
import java.util.TimerTask
import java.util.logging.Level

/**
 * Uses _hideloading and coroutineExceptionHandler from BaseViewModel; every LiveData update is
 * launched in viewModelScope rather than set directly from a BLE callback.
 */
class BleScreenDetailViewModel : BaseViewModel() {

    /**
     * Read only by binGetOTARequest to locate the cached firmware file.
     */
    lateinit var context: Context;

    /**
     * Every write reads this device's scanRecord, so any call before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bleDevice: BleDevice

    var disConnectWhileClose: Boolean = false

    // 显示日志序列
    private val listLogMutableStateFlow = MutableStateFlow<LogEntity>(LogEntity(Level.INFO, AppContext.instance.getString(R.string.data_adaptation_is_complete)))

    // 更新日志序列
    private val listRefreshMutableStateFlow = MutableStateFlow<String>("")

    /**
     * Replaced by a fresh list on each 18-token 03 0c reply, then copied into currentDataReq by
     * resetRealTimeData.
     */
    private var realTimeDataReq: MutableList<String> = mutableListOf() //保存实时采集命令阵列，由蓝牙设备主动回复/notify

    private var connectDataReq: List<String> = listOf() //保存参数设置命令阵列，由蓝牙设备主动回复/notify

    /**
     * The reply list that getBaseHexToInt reads; resetRealTimeData and resetConnectData point it
     * at their own list before parsing.
     */
    private var currentDataReq: List<String> = listOf()

    internal val _downloadOTA: MutableLiveData<Boolean> = MutableLiveData()

    val downloadOTA: LiveData<Boolean> = _downloadOTA

    var currentConnectList: List<String> = listOf()

    /**
     * In the 06/10 reply branch, true means every such reply re-requests screen data; false allows
     * this only while AppContext.isLinkageSetting is false.
     */
    @JvmField
    var isSetting: Boolean = false

    /** Spelling used by BleScreenDetailActivity for [isSetting]. */
    var setting: Boolean
        get() = isSetting
        set(value) {
            isSetting = value
        }

    /**
     * Together with isOTAUpdate, makes a 22-token notification start the block upload from block
     * 0.
     */
    @JvmField
    var isParamSetting: Boolean = false

    /** Spelling used by BleScreenDetailActivity for [isParamSetting]. */
    var paramSetting: Boolean
        get() = isParamSetting
        set(value) {
            isParamSetting = value
        }

    /**
     * Routes notifications into the upgrade branches. It is set by the boot notification and
     * cleared on abort or on the end result, and binSendBinDataToBMSWithIndex does nothing while
     * it is false.
     */
    var isOTAUpdate: Boolean = false

    protected val _binSendBinDataOTA: MutableLiveData<Boolean> = MutableLiveData()

    val binSendBinDataOTA: LiveData<Boolean> = _binSendBinDataOTA

    /**
     * The runnable increments this before sending, so it holds the block most recently sent. Any
     * value of -2 or lower makes the next tick return without rescheduling.
     */
    var currentBMSDataIndex: Int = 0

    var fileName: String? = null

    var isStopUpdate: Boolean = false

    /**
     * Makes the 22-token trigger start the upload only once.
     */
    var isStopContinueUpdate: Boolean = false

    /**
     * The first 0x05 ready reply sets this and builds the upgrade header. A repeated ready reply
     * only clears it (and isOTAFindResult) after 3 s, so a later ready reply can start again.
     */
    @JvmField
    var isRequestBinGetOTARequest: Boolean = false;

    /** Spelling used by BleScreenDetailActivity for [isRequestBinGetOTARequest]. */
    var requestBinGetOTARequest: Boolean
        get() = isRequestBinGetOTARequest
        set(value) {
            isRequestBinGetOTARequest = value
        }

    var isOTAFindResult: Boolean = false

    /**
     * Set once the end command is sent, so that the next 0f 03 reply is read as the upgrade result
     * instead of as a boot-mode reply.
     */
    var isResetBleStatus: Boolean = false

    /**
     * Set by the boot notification. When it is still false after the last block, the device is
     * reconnected through AppContext.
     */
    var isEnterBootStatus: Boolean = false

    internal val _resetBinGetOTARequest: MutableLiveData<Boolean> = MutableLiveData()

    val resetBinGetOTARequest: LiveData<Boolean> = _resetBinGetOTARequest

    /**
     * Posted when a 0x05 reply carries a byte other than 55/aa; _resetBinGetOTARequest2 below is
     * posted when a 0x01 reply lacks aa.
     */
    internal val _resetBinGetOTARequest1: MutableLiveData<Boolean> = MutableLiveData()

    val resetBinGetOTARequest1: LiveData<Boolean> = _resetBinGetOTARequest1

    internal val _resetBinGetOTARequest2: MutableLiveData<Boolean> = MutableLiveData()

    val resetBinGetOTARequest2: LiveData<Boolean> = _resetBinGetOTARequest2

    internal val _checkOTAStatus: MutableLiveData<Boolean> = MutableLiveData()

    val checkOTAStatus: LiveData<Boolean> = _checkOTAStatus

    /**
     * Percentage with two decimals, posted on every runnable tick.
     */
    protected val _progressMsg: MutableLiveData<String> = MutableLiveData()

    val progressMsg: LiveData<String> = _progressMsg

    internal val _finishPage2: MutableLiveData<Long> = MutableLiveData()

    val finishPage2: LiveData<Long> = _finishPage2

    /**
     * Firmware split into 256-byte blocks by binGetOTARequest. The runnable indexes it without a
     * check, while the 0x04 branch tests isInitialized first.
     */
    private lateinit var neWbmsDataArray: List<ByteArray>

    /**
     * ASCII text from the 03 1c reply; bleFirmwareVersion comes from the 03 04 reply, and both are
     * included in the real-time event.
     */
    var softwareVersion = ""

    var bleFirmwareVersion = ""

    /**
     * When null, the boot notification sends the second, zero-filled request. Some listed values
     * lengthen the block interval and the delay before reconnecting.
     */
    var otaCode: String? = null

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the view model, and
     * uploadTimerRunnable runs on that thread.
     */
    val uploadTimerHandler = Handler()

    private var resetfileByte: ByteArray? = null

    /**
     * Percentage of the previous tick. It keeps the shown value from dropping on the first tick
     * after a 0x04 request rewinds the index.
     */
    var lastProgress = 0.0

    /**
     * 创建一个定时操作的Runnable对象，逐块发送升级数据
     */
    val uploadTimerRunnable =  object : Runnable {
        override fun run() {
            // -1 is still allowed: binSendBinDataToBMSWithIndex(0) stores -1, and the increment
            // below turns it into block 0.
            if (currentBMSDataIndex < -1){
                return
            }

            currentBMSDataIndex++

            var tempProgress:Double = (currentBMSDataIndex * 100.toDouble()) / (neWbmsDataArray.size)
            if (lastProgress >= tempProgress){
                _progressMsg.value = String.format("%.2f",lastProgress) + "%"
            } else {
                _progressMsg.value = String.format("%.2f",tempProgress) + "%"
            }
            lastProgress = (currentBMSDataIndex * 100.toDouble()) / (neWbmsDataArray.size)
            // The index equals size only after every block 0..size-1 has been sent; the runnable
            // is not reposted and the end command 0F 03 goes out instead.
            if (currentBMSDataIndex == neWbmsDataArray.size){
                uploadTimerHandler.removeCallbacks(this)//发送完数据重置ota
                isOTAFindResult = false
                writeData(listOf("81","10","0F","03","00","01","00","00"))
                isResetBleStatus = true
                // The reconnect waits 2 s for two otaCode values and 100 ms otherwise. It is
                // skipped when a boot notification has already been seen.
                viewModelScope.launch(coroutineExceptionHandler) {

                    if (otaCode == "241220" || otaCode == "70_241220") {
                        delay(2000L)
                    } else {
                        delay(100L)
                    }

                    if (isEnterBootStatus == false) {
                        bleDevice?.let { AppContext.instance.connectBleDevice(it) }
                    }
                }
            }else{
               // The next tick is scheduled before this block is built, so the interval runs from
               // this point and not from when the write finishes.
               if (otaCode == "241220" || otaCode == "70_241220" || otaCode == "240703" || otaCode == "VSKTYM") {

                    uploadTimerHandler.postDelayed(this, 1000)
                } else {
                    uploadTimerHandler.postDelayed(this, 500)
                }
                //构建发送参数区块
                var hexS = Integer.toHexString(currentBMSDataIndex * 256).padStart(8,'0')
                var paramAddressBuf = ModbusUtil.HexString2Buf(hexS)
                var paramBuf = mutableListOf<Byte>()
                // The six fixed header bytes are 81 10 0F 02 00 83, followed by the four address
                // bytes, for a 10-byte header.
                paramBuf.add(129.toByte())//指令头1
                paramBuf.add(16.toByte())//指令头2
                paramBuf.add(15.toByte())//指令头3
                paramBuf.add(2.toByte())//指令头4
                paramBuf.add(0.toByte())//指令头5
                paramBuf.add(131.toByte())//指令头6
                paramBuf.add(paramAddressBuf[0].toByte())//地址字节1
                paramBuf.add(paramAddressBuf[1].toByte())//地址字节2
                paramBuf.add(paramAddressBuf[2].toByte())//地址字节3
                paramBuf.add(paramAddressBuf[3].toByte())//地址字节4

                //构建待发送数据区，不足256字节的部分补0
                val tempData: ByteArray = neWbmsDataArray[currentBMSDataIndex]
                var sendDataBuf: ByteArray = ByteArray(256)
                for ((index, item) in tempData.withIndex()) {
                    sendDataBuf[index] = item
                }
                paramBuf.addAll(sendDataBuf.toList())//指令内容

                //构建发送完整数据区
                val byteArray = ByteArray(paramBuf.size + 2) // +2 for the checksum bytes
                for ((index, item) in paramBuf.withIndex()) {
                    byteArray[index] = item
                }
                // The two bytes before the final framing are the last two bytes
                // ModbusUtil.getSendBuf returns for the 256 data bytes alone. The whole 268-byte
                // frame is then passed through getSendBuf again.
                val modbusCrc = ModbusUtil.getSendBuf(ModbusUtil.getBufHexStr(sendDataBuf))
                byteArray[paramBuf.size] = modbusCrc[modbusCrc.size - 2]
                byteArray[paramBuf.size + 1] = modbusCrc[modbusCrc.size - 1]

                val sendReadAndCrcBuf = ModbusUtil.getSendBuf(StringUtils.join(ModbusUtil.getBufHexList(byteArray), ""))
                // The framed buffer is cut into 135-byte BLE packets; for example, 270 bytes
                // become two packets of 135.
                var dataPackage: List<ByteArray> = splitByteArray(sendReadAndCrcBuf, 135)
                // The first packet goes out at once. The rest are written from a Timer thread
                // after 500 ms (slow otaCodes) or 250 ms, which is still inside the 1000/500 ms
                // tick.
                orWriteData(dataPackage[0])

                val timer = Timer()

                if (otaCode == "241220" || otaCode == "70_241220" || otaCode == "240703" || otaCode == "VSKTYM") {
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            // 发送剩余分包
                            for (index in 1 until dataPackage.size) {
                                orWriteData(dataPackage[index])
                            }
                        }
                    }, 500)//延迟500ms后发送
                } else {
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            // 发送剩余分包
                            for (index in 1 until dataPackage.size) {
                                orWriteData(dataPackage[index])
                            }
                        }
                    }, 250)//延迟250ms后发送
                }
            }
        }
    }

    /**
     * Must be called before notifyListener, any write, or binGetOTARequest.
     */
    fun init(bleDevice: BleDevice, context: Context, disConnectWhileClose: Boolean) {
        this.context = context
        this.bleDevice = bleDevice
        this.disConnectWhileClose = disConnectWhileClose
    }

    // 打开notify，监听蓝牙设备回复
    fun notifyListener() {

        // Subscribes to fff1 on service fff0. Each reply is split into hex tokens, one per byte,
        // and the branches below test the token count and tokens 1–5.
        BleManager.get().notify(bleDevice, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff1-0000-1000-8000-00805f9b34fb", BleDescriptorGetType.AllDescriptor) {
                    onNotifyFail { bleDevice, failCode, failException ->
                        addLogMsg(LogEntity(Level.OFF, "notify失败：${failException.message}"))
                        listRefreshMutableStateFlow.value = System.currentTimeMillis().toString()
                    }
                    onNotifySuccess { bleDevice, value ->
                        addLogMsg(LogEntity(Level.FINE, "notify成功：${value}"))
                    }
                    onCharacteristicChanged { _, _, value ->
                        val charStr = BleUtil.bytesToHex(value).split(" ").toList()
                        // Boot notification: tokens 4 and 5 are both 55 while no upgrade is
                        // running. It switches to upgrade mode and, after 1 s, sends one of two
                        // request commands depending on whether otaCode is set.
                        if (isOTAUpdate == false && charStr.size > 5 && charStr.get(4) == "55" && charStr.get(5) == "55") {
                            isEnterBootStatus = true
                            isOTAUpdate = true
                            if (otaCode != null) {
                                viewModelScope.launch(coroutineExceptionHandler) {
                                    delay(1000)
                                    writeData(listOf("81", "10", "0A", "02", "00", "01", "04", "00", "9C", "C0", "31", "DE", "6E", "C6", "51"))
                                }
                            } else {
                                viewModelScope.launch(coroutineExceptionHandler) {
                                    delay(1000)
                                    writeData(listOf("81", "10", "0A", "02", "00", "00", "00", "00", "00", "00", "01", "00", "04", "00"))
                                }
                            }
                        } else {
                            // isStopContinueUpdate is tested and set here, so repeated 22-token
                            // replies do not restart the upload from block 0.
                            if (isOTAUpdate && isParamSetting && charStr.size == 22) {
                                if (!isStopContinueUpdate) {
                                    isStopContinueUpdate = true
                                    binSendBinDataToBMSWithIndex(0)
                                }
                            } else if (isOTAUpdate && charStr.size != 22) {
                                // Tokens 2–5 are read below, so replies shorter than 6 tokens are
                                // dropped here to avoid index errors.
                                if (charStr.size < 6) {
                                    // 数据长度不足，忽略
                                } else if (charStr.get(2) == "0f" && charStr.get(3) == "05") {//get the cmd:0x05 bin download ready status
                                    isOTAFindResult = true
                                    // 55 and aa both count as "ready". Any other value aborts:
                                    // flags are cleared, the runnable is cancelled, loading is
                                    // hidden, and reset 1 is posted.
                                    if (charStr.get(4) == "55" || charStr.get(4) == "aa") {
                                        if (!isRequestBinGetOTARequest) {
                                            isRequestBinGetOTARequest = true
                                            viewModelScope.launch(coroutineExceptionHandler) {
                                                binGetOTARequest()
                                            }
                                        } else {

                                            viewModelScope.launch(coroutineExceptionHandler) {
                                                delay(3000L)
                                                isRequestBinGetOTARequest = false
                                                isOTAFindResult = false
                                            }
                                        }
                                    } else {
                                        isOTAUpdate = false
                                        AppContext.instance.isLinkageSetting = false
                                        uploadTimerHandler.removeCallbacks(uploadTimerRunnable)
                                        viewModelScope.launch(coroutineExceptionHandler) {
                                            _hideloading.value = true
                                            _resetBinGetOTARequest1.value = true
                                        }
                                    }
                                } else if (charStr.get(2) == "0f" && charStr.get(3) == "01") {//get the cmd:0x01 OTA upgrade status:the OTA can start upgrade=[aa];the OTA can not upgrade=[55]
                                    // aa lets the upgrade continue with the 0F 03 command;
                                    // anything else aborts and posts reset 2 and checkOTAStatus.
                                    if (charStr.get(4) == "aa") {
                                        viewModelScope.launch(coroutineExceptionHandler) {
                                            writeData(listOf("81", "10", "0F", "03", "08", "00", "00", "00", "4E", "22", "00", "01", "00", "00"))
                                        }
                                    } else {
                                        isOTAUpdate = false
                                        AppContext.instance.isLinkageSetting = false
                                        uploadTimerHandler.removeCallbacks(uploadTimerRunnable)
                                        viewModelScope.launch(coroutineExceptionHandler) {
                                            _hideloading.value = true
                                            _resetBinGetOTARequest2.value = true
                                            _checkOTAStatus.value = true
                                        }
                                    }
                                } else if (charStr.get(2) == "0f" && charStr.get(3) == "02") {//get cmd:0x02,BMS requests 256Byte firmware content at an address offse
                                    viewModelScope.launch(coroutineExceptionHandler) {
                                        writeData(listOf("81", "10", "0F", "02", "00", "04", "00", "00"))
                                    }
                                } else if (isResetBleStatus && charStr.get(2) == "0f" && charStr.get(3) == "03") {//升级结束命令的回复：升级结果
                                    isResetBleStatus = false
                                    isOTAUpdate = false
                                    AppContext.instance.isLinkageSetting = false
                                    viewModelScope.launch(coroutineExceptionHandler) { handleUpgradeResult(charStr) }
                                } else if (charStr.size >= 13 && charStr.get(2) == "0f" && charStr.get(3) == "03") {//get cmd:0x03,BLE went to boot mode
                                    isOTAFindResult = true
                                    // Tokens 5–12 (eight bytes) are copied into the reply command
                                    // between the 08 length byte and the fixed trailer.
                                    val tempStr = charStr.subList(5, 13).toList()
                                    viewModelScope.launch(coroutineExceptionHandler) {
                                        writeData(listOf("81", "10", "0F", "03", "08") + tempStr + listOf("00", "01", "00", "00"))
                                    }
                                } else if (charStr.get(2) == "0f" && charStr.get(3) == "04") {//get cmd:0x04,BMS send which 256Byte to ble
                                    // Big-endian block number from bytes 4–5. Example: 01 02 →
                                    // 258. Requesting exactly size makes the next tick send the
                                    // end command.
                                    val requestedIndex = (value[4].toInt() and 0xFF) * 256 + (value[5].toInt() and 0xFF)
                                    if (::neWbmsDataArray.isInitialized && requestedIndex <= neWbmsDataArray.size) {
                                        uploadTimerHandler.removeCallbacks(uploadTimerRunnable)
                                        currentBMSDataIndex = requestedIndex
                                        binSendBinDataToBMSWithIndex(currentBMSDataIndex)
                                    }
                                }
                            } else if (charStr.size > 3 && (charStr.get(1) == "06" || charStr.get(1) == "10") && charStr.get(2) != "01" && charStr.get(3) != "74") {//参数设置响应、查询成功，隐藏诸如转圈操作
                                AppContext.instance.response = true
                                if (isSetting) {
                                    viewModelScope.launch(coroutineExceptionHandler) {
                                        delay(1000L)
                                        _hideloading.value = true
                                    }
                                    writeData(DLBLE_SEND_SCREEN_DATA)
                                } else {
                                    if (!AppContext.instance.isLinkageSetting) {
                                        viewModelScope.launch(coroutineExceptionHandler) {
                                            AppContext.instance.isLinkageSetting = true
                                            delay(1000L)
                                            _hideloading.value = true
                                        }
                                        writeData(DLBLE_SEND_SCREEN_DATA)
                                    }
                                }
                            } else if (charStr.size == 18 && charStr.get(1) == "03" && charStr.get(2) == "0c") {//实时数据保存回调成功
                                realTimeDataReq = mutableListOf()
                                realTimeDataReq.addAll(charStr)
                                writeData(listOf("81", "03", "01", "78", "00", "0E",))
                                writeData(listOf("81", "03", "02", "0d", "00", "02",))
                                resetRealTimeData()
                            } else if (charStr.size == 26 && charStr.get(1) == "03" && charStr.get(2) == "14") {//联动参数保存回调成功
                                connectDataReq = charStr
                                resetConnectData()
                            } else if (charStr.size == 34 && charStr.get(1) == "03" && charStr.get(2) == "1c") {//拿到BMS固件版本号
                                val inputList = charStr.subList(3, 17)
                                val stringBuilder = StringBuilder()
                                for (index in inputList.indices) {
                                    val char1 = SuperStringUtil.hexStringToAscii(inputList[index])
                                    if (inputList[index] != "00") {
                                        stringBuilder.append(char1)
                                    }
                                }
                                softwareVersion = stringBuilder.toString()
                            } else if (charStr.size == 10 && charStr.get(1) == "03" && charStr.get(2) == "04") {//获取蓝牙固件版本
                                var manufacturerVersion = ""
                                val positionVersion = charStr.slice(3..6)
                                // When the four version bytes are all zero, the first three
                                // manufacturer-data bytes are used; for example, 01 02 0a →
                                // "1.2.10". Otherwise the first byte is dropped, so 00 01 02 03 →
                                // "1.2.3".
                                if (positionVersion.all { it == "00" }) {
                                    //版本位全为0时，取厂商数据前三个字节作为版本号
                                    val manufacturerData = ScanRecordUtil.parseFromBytes(bleDevice.scanRecord).manufacturerSpecificData.valueAt(0)
                                    manufacturerVersion = BleUtil.bytesToHex(manufacturerData).split(" ").take(3).map { it.toInt(16) }.joinToString(".")
                                } else {
                                    manufacturerVersion = (positionVersion.drop(1).map { it.toInt(16) }.joinToString("."))
                                }
                                bleFirmwareVersion = manufacturerVersion
                            }
                        }
                    }
                }

    }

    /**
     * The StateFlow keeps only the latest entry, so observers can miss entries sent in quick
     * succession, and an entry equal to the current one is not re-emitted.
     */
    @Synchronized
    fun addLogMsg(logEntity: LogEntity) {
        listLogMutableStateFlow.value = logEntity
    }

    // 关闭notify
    fun stopNotify(node: CharacteristicNode) {
        // Any result other than true, including a null result, is logged as a failure.
        val isSuccess =
                bleDevice?.let {
                    BleManager.get().stopNotify(it, node.serviceUUID, node.characteristicUUID, BleDescriptorGetType.AllDescriptor)
                }
        if (isSuccess == true) addLogMsg(LogEntity(Level.FINE, "notify取消成功：${node.characteristicUUID}"))
        else addLogMsg(LogEntity(Level.OFF, "notify取消失败：${node.characteristicUUID}"))
    }

    // 写特征值
    fun writeData(cmdList: List<String>) {
        try{
            // The hex tokens are joined and framed by ModbusUtil.getSendBuf. Both branches below
            // write that buffer to fff2 with empty callbacks, so write results are not logged.
            val sendBuf = ModbusUtil.getSendBuf(StringUtils.join(cmdList, ""))
            val manufacturerData = ScanRecordUtil.parseFromBytes(bleDevice.scanRecord).manufacturerSpecificData.valueAt(0) //解析厂商数据
            val bleName = BleUtil.bytesToHex(manufacturerData).split(" ").toList()
            if (bleName.size >= 11 && bleName.get(9) == "57" && bleName.get(10) == "46" || bleName.size >= 13 && bleName.get(9) == "57" && bleName.get(10) == "42" && bleName.get(10) == "30" && bleName.get(10) == "31") {
                BleManager.get().writeData(bleDevice, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb", sendBuf) {
                    onWriteFail { bleDevice, bluetoothGatt, bluetoothGattCharacteristic, failException ->}
                    onWriteSuccess { bleDevice, gatt, characteristic, justWrite -> }
                    onWriteComplete { bleDevice, success ->}
                }
            } else {
                BleManager.get().writeData(bleDevice, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb", sendBuf) {
                    onWriteFail { bleDevice, bluetoothGatt, bluetoothGattCharacteristic, failException ->}
                    onWriteSuccess { bleDevice, gatt, characteristic, justWrite -> }
                    onWriteComplete { bleDevice, success ->}
                }
            }
        } catch (e: Exception){//写入异常时停止转圈操作
            // Any exception while parsing the scan record or writing only hides the loading
            // indicator; the command is not retried.
            viewModelScope.launch(coroutineExceptionHandler) { _hideloading.value = true }
            return
        }
    }

    // 写特征值
    fun orWriteData(data: ByteArray ) {
        try{
            // Writes the bytes as given, with no Modbus framing. It is also called from the upload
            // Timer thread and logs each packet's result.
            BleManager.get().writeData(bleDevice, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb", data) {
                onWriteFail { bleDevice, index, total, failException -> addLogMsg(LogEntity(Level.OFF, "第${index}包数据写失败：${failException.message}") ) }
                onWriteSuccess { bleDevice, index, total, justWrite ->
                    addLogMsg( LogEntity(Level.FINE, "第${index}包数据写成功：${BleUtil.bytesToHex(justWrite)}") )
                }
                onWriteComplete { bleDevice, success -> addLogMsg( LogEntity(Level.FINE, "写数据完成，是否成功：$success") ) }
            }
        } catch (e: Exception){//写入异常时停止转圈操作
            viewModelScope.launch(coroutineExceptionHandler) { _hideloading.value = true }
            return
        }
    }

    // 写特征值即fff3
    fun writeData2(cmdStr: String) {
        // Sends the text as UTF-8 bytes to fff3 without framing. The manufacturer check below has
        // an empty body, so every device gets the same write.
        val cmd = cmdStr.toByteArray(Charsets.UTF_8)
        val manufacturerData = ScanRecordUtil.parseFromBytes(bleDevice.scanRecord).manufacturerSpecificData.valueAt(0) //解析厂商数据
        val bleName = BleUtil.bytesToHex(manufacturerData).split(" ").toList()
        if (bleName.size >= 11 && bleName.get(9) == "57" && bleName.get(10) == "46" || bleName.size >= 13 && bleName.get(9) == "57" && bleName.get(10) == "42" && bleName.get(10) == "30" && bleName.get(10) == "31") {
            // 各类设备均写入fff3
        }
        BleManager.get().writeData(bleDevice, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff3-0000-1000-8000-00805f9b34fb", cmd) {
            onWriteFail { bleDevice, index, total, failException -> addLogMsg( LogEntity(Level.OFF, "第${index}包数据写失败：${failException.message}") ) }
            onWriteSuccess { bleDevice, index, total, justWrite -> addLogMsg( LogEntity(Level.FINE, "第${index}包数据写成功：${BleUtil.bytesToHex(justWrite)}") ) }
            onWriteComplete { bleDevice, success -> addLogMsg( LogEntity(Level.FINE, "写数据完成，是否成功：$success")) }
        }
    }

    fun sendNotResponse() {
        viewModelScope.launch(coroutineExceptionHandler) { _hideloading.value = true }
    }

    private fun resetRealTimeData() {
        // Register n is read from tokens 3+2n and 4+2n. For example, the shutdown time uses
        // register 2 (tokens 7, 8): 00 3c → 60 → "60S". Brightness is taken from the single bytes
        // 11 and 12.
        currentDataReq = realTimeDataReq
        val protectionBoardMode = getBaseHexToInt(0)
        val shutdownTime = getBaseHexToInt(2).toString() + "S" //关机时间
        val closeTime = getBaseHexToInt(1).toString() + "S" // 断开蓝牙延时

        val switchData = getBaseHexToInt(3) //线路状态

        val brightnessMode = Integer.parseInt(currentDataReq.get(11), 16) // 亮度模式

        val brightnessData = Integer.parseInt(currentDataReq.get(12), 16) // 亮度

        val languageType = getBaseHexToInt(5) //语言类型

        val realTimeData = mapOf<String, Any>(
                "protectionBoardMode" to protectionBoardMode, //保护板模式
                "shutdownTime" to shutdownTime,
                "closeTime" to closeTime,

                "switchData" to switchData,
                "brightnessMode" to brightnessMode,
                "brightnessData" to brightnessData,
                "languageType" to languageType,
                "softwareVersion" to softwareVersion,
                "bleFirmwareVersion" to bleFirmwareVersion
        )

        // Published through the drake Channel sendEvent, so any subscriber to
        // SendBleScreenRealTimeDataEvent receives the map.
        sendEvent(SendBleScreenRealTimeDataEvent(realTimeData))

    }

    /**
     * 查询联动参数反馈数据，保存其中非0的联动参数
     */
    private fun resetConnectData() {
        currentDataReq = connectDataReq
        val data = mutableListOf<String>()
        // Covers tokens 3–22 (20 bytes) of the 26-token reply, keeps the non-zero ones in their
        // order, and drops 00 (for example, 05 00 07 → [05, 07]).
        for (i in 3 until 3 + 20) {
            if (connectDataReq.get(i) != "00") {
                data.add(connectDataReq.get(i))
            }
        }
        currentConnectList = data
    }

    // 获取16进制转换成10进制的数值
    private fun getBaseHexToInt(hex: Int): Int = Integer.parseInt("" + currentDataReq.get(3 + 2 * hex) + currentDataReq.get(4 + 2 * hex), 16)

    fun byteArrayToHexStringArray(byteArray: ByteArray): Array<String> {
        return byteArray.map {
            // %02X on a Byte formats the unsigned value, so -1 becomes "FF".
            String.format("%02X", it)
        }.toTypedArray()
    }

    fun binGetOTARequest() {
        // Reads the file named by AppContext.fileName from the cache directory.
        val path =  File(context.cacheDir.path + "/" + AppContext.instance.fileName)
        val readByte: ByteArray = FileUtil.readFileStream(path)

        resetfileByte = readByte
        var otabyte = ByteArray(4)
        var state = 0
        var crcString = 0;
        // The marker is checked at three offsets in order. The first match copies the 4 bytes
        // found 16 bytes before it into otabyte; if no offset matches, otabyte stays all zero.
        if (readByte.size > 45080) {
            val tmpFlag = ByteArray(8)
            System.arraycopy(readByte, 45072, tmpFlag, 0, 8)
            val pp = bytes_String16(tmpFlag)
            if (pp.equals("415050494E544547", ignoreCase = true)) {
                System.arraycopy(readByte, 45056, otabyte, 0, 4)
                state = 1
            }
        }

        if (readByte.size > 49176 && state == 0) {
            val tmpFlag = ByteArray(8)
            System.arraycopy(readByte, 49168, tmpFlag, 0, 8)
            val pp = bytes_String16(tmpFlag)
            if (pp.equals("415050494E544547", ignoreCase = true)) {
                System.arraycopy(readByte, 49152, otabyte, 0, 4)
                state = 1
            }
        }

        if (readByte.size > 16408 && state == 0) {
            val tmpFlag = ByteArray(8)
            System.arraycopy(readByte, 16400, tmpFlag, 0, 8)
            val pp = bytes_String16(tmpFlag)
            if (pp.equals("415050494E544547", ignoreCase = true)) {
                System.arraycopy(readByte, 16384, otabyte, 0, 4)
            }
        }
        var crc = 0;
        // Checksum = sum of the unsigned byte values. Example: bytes FF 01 → 256 → "00000100" →
        // cc=00, cs=00, c1=01, c2=00.
        for (i in readByte.indices) {
            var c = readByte.get(i).toInt();
            if (c < 0) {
                c += 256;
            }
            crc += c
        }
        crcString = crc;
        val list = String.format("%08x",crcString)
        val (cc, cs, c1, c2) = arrayOf(
                list.substring(0,2) + "",
                list.substring(2,4) + "",
                list.substring(4,6) + "",
                list.substring(6, 8) + ""
        )
        // These blocks must exist before any upload tick, because uploadTimerRunnable indexes them
        // directly.
        neWbmsDataArray = splitByteArray(readByte, 256)

        val c5c6 = byteArrayToHexStringArray(otabyte)
        // The 0F 01 header carries the four checksum bytes followed by the four bytes taken from
        // otabyte.
        val cmdList = listOf("81", "10", "0F","01", "00", "04", cc, cs, c1, c2, c5c6[0],c5c6[1],c5c6[2],c5c6[3]);
        writeData(cmdList)
    }


    /**
     * 从第【index】个256字节数据块开始发送升级数据
     * @param index 起始数据块序号
     */
    fun binSendBinDataToBMSWithIndex(index: Int) {
        if (!isOTAUpdate) {
            return
        }

        // Only a start from block 0 posts binSendBinDataOTA; a 0x04 resend does not.
        if (index == 0) {
            viewModelScope.launch(coroutineExceptionHandler) { _binSendBinDataOTA.value = true }
        }
        currentBMSDataIndex = index - 1
        // The pending tick is removed before a new one is posted, so only one upload chain runs.
        // The first block goes out 2 s later.
        uploadTimerHandler.removeCallbacks(uploadTimerRunnable)
        uploadTimerHandler.postDelayed(uploadTimerRunnable, 2000L)
    }

    fun bytes_String16(b: ByteArray): String {
        val sb = StringBuilder()
        val chars = charArrayOf(
                '0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'A', 'B',
                'C', 'D', 'E', 'F'
        )
        var flag = false
        for (bb in b) {
            if (bb.toInt() != 0) {
                flag = true
            }
            // High nibble, then low nibble, as uppercase hex. Example: 0A F3 → "0AF3". If every
            // byte is zero, the result is empty instead.
            sb.append(chars[bb.toInt() and 0xff shr 4 and 0x0f])
            sb.append(chars[bb.toInt() and 0x0f])
        }
        return if (flag) {
            sb.toString()
        } else {
            ""
        }
    }


    fun splitByteArray(array: ByteArray, chunkSize: Int): List<ByteArray> {
        val result = mutableListOf<ByteArray>()
        var offset = 0

        // The last chunk holds the remainder. Example: 600 bytes with size 256 → 256, 256, 88. An
        // empty array gives an empty list.
        while (offset < array.size) {
            val subList = array.slice(offset until minOf(offset + chunkSize, array.size))
            result.add(subList.toByteArray())
            offset += chunkSize
        }

        return result
    }

}

/*
 * Handles the Modbus-style exchange with the charger over one Bluetooth write characteristic and
 * one notify characteristic. Commands go out through writeData, which appends the CRC. Each
 * notification is parsed in viewModelScope by handleReply, which either advances the firmware
 * upgrade, confirms a write and rereads, or decodes a read reply into the shared
 * YCBleDeviceRealDataModel and announces it by channel event. The upgrade is driven by
 * isOTAUpdate: startUpgrade sends the request, the device's replies choose the starting chunk, and
 * uploadTimerRunnable sends one chunk every 500 ms, then asks for the result.
 */
package com.bravinix.news.component.ycdevicedetail

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bhm.ble.BleManager
import com.bhm.ble.data.BleDescriptorGetType
import com.bhm.ble.device.BleDevice
import com.bhm.ble.utils.BleUtil
import com.bravinix.news.AppContext
import com.bravinix.news.component.bledevicedetail.BmsOtaManager
import com.bravinix.news.constant.DL_NOTIFY_UUID
import com.bravinix.news.constant.DL_SERVICE_UUID
import com.bravinix.news.constant.DL_WRITE_UUID
import com.bravinix.news.constant.YC_DLBLE_SEND_REAL_TIME_DATA_V2
import com.bravinix.news.constant.YC_DLBLE_SEND_REAL_TIME_DATA_V2_1
import com.bravinix.news.constant.YC_DLBLE_SEND_SETTING_DATA
import com.bravinix.news.entity.bluetooth.model.YCBleDeviceRealDataModel
import com.bravinix.news.event.DeviceRealDataChangedEvent
import com.bravinix.news.event.YCSettingDataChangedEvent
import com.bravinix.news.util.FileUtil
import com.bravinix.news.util.ModbusUtil
import com.bravinix.news.viewmodel.BaseViewModel
import com.drake.channel.sendEvent
import java.io.File
import java.util.Timer
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils

/**
 * 充电球(YC)蓝牙设备详情。设备地址 D2，Modbus 帧(末尾 CRC 由 ModbusUtil 追加)，读写 fff0 服务的 fff2，
 * 回复走 fff1 notify。寄存器(相对 0x0500 的序号)：
 * - 读取范围取自 Constant.kt：实时数据 0x0500 起 0x21 个(V1 0x16 个、V0 0x12 个)，版本信息 0x0553 起 0x2D 个，
 *   设置 0x0520 起 0x4F 个(到 0x056E，含版本信息的前 0x1C 个)；
 * - 代码写明的：0x0F..0x11 参数设置密码(6 个 ASCII，YCChangePwdActivity 以 D2 10 05 0f 00 03 写)，
 *   0x12 充电器状态(1 开/255 关，YCHomeFragment 以 D2 06 05 12 写)，0x1F 读取成功标志(readData0x51f)；
 * - 其余为假定：实时数据 0 工作电压 1 电流 2 功率 3 NTC 温度(℃) 4 电池类型(YCHomeFragment 的 85/170/187/102/119)
 *   5 电池节数 6 最高充电电压 7 最大输出电流(与电流同单位，YCHomeFragment 以两者之比显示) 8 低温限流开关(1 开/255 关)
 *   9 故障状态1 10 控制状态(1 开) 11 设备类型。模型注释把工作电压、最高充电电压、最大输出电流称作"档位"，
 *   档位与电压/电流的对照不在代码里，这里按 0.1V/0.1A 显示；
 *   版本信息(ASCII，0 补齐)：蓝牙固件 8 字节、充电器型号 16、固件版本 16、硬件版本 16、SN 16、生产日期 10、协议版本 8；
 *   设置(都在 0x0520..0x0552 内)：0x20 最高充电电压 0x21 最大输出电流 0x22 电池类型 0x23 电池节数
 *   0x24 低温限流开关 0x25 盲充时间(分钟) 0x26 恢复出厂(写 1) 0x27..0x2E 蓝牙名称(16 个 ASCII)，
 *   前五项与实时数据 4..8 是同一设置。
 * 升级用 0x0F 命令(地址 D2)，帧见 startUpgrade 与 uploadTimerRunnable。
 */
class YCBleDeviceDetailViewModel : BaseViewModel() {

    /**
     * Set by init; any read or write before that throws, because it is lateinit.
     */
    lateinit var bleDevice: BleDevice

    var disConnectWhileClose: Boolean = false

    /**
     * A plain field for Java callers. The activity reads it to block parameter writes, and
     * readRealTimeData reads it to pause polling. startUpgrade sets it and the 06 result reply
     * clears it.
     */
    @JvmField
    var isOTAUpdate: Boolean = false

    /** Spelling used by the upgrade helpers for [isOTAUpdate]. */
    var oTAUpdate: Boolean
        get() = isOTAUpdate
        set(value) {
            isOTAUpdate = value
        }

    /** 写参数后等待回复，回复后提示发送成功 */
    var isSetting: Boolean = false

    /** 盲充时间只在设置帧里，模型里没有这一项 */
    var blindChargeTime: Int = 0

    /**
     * Index of the 256-byte chunk last sent. binSendBinDataToBMSWithIndex sets it one below the
     * wanted chunk because the runnable increments before sending.
     */
    var currentBMSDataIndex: Int = 0

    /**
     * The highest progress shown so far, so the text does not fall when the device asks for an
     * earlier chunk; startUpgrade resets it.
     */
    var lastProgress = 0.0

    /**
     * Filled by startUpgrade. While it is empty the runnable returns after incrementing and sends
     * nothing.
     */
    private var binDataArray: List<ByteArray> = listOf()

    /**
     * Hex byte strings of the read reply being decoded; getBaseHexToInt and getAscii index into
     * it.
     */
    private var currentDataReq: List<String> = listOf()

    /**
     * Uses the main looper, so chunk sends and the delayed second real-time read run on the main
     * thread.
     */
    val uploadTimerHandler = Handler(Looper.getMainLooper())

    /**
     * 逐块发送升级数据(256 字节一块，D2 10 0F 02 00 83 + 4 字节地址 + 数据 + 块 CRC)
     */
    val uploadTimerRunnable = object : Runnable {
        override fun run() {
            // Incrementing first is why an index of n-1 makes this run send chunk n.
            currentBMSDataIndex++
            if (binDataArray.isEmpty()) return
            // Progress counts chunks sent: with 40 chunks, index 10 gives 10 * 100 / 40 =
            // "25.00%".
            val progress = (currentBMSDataIndex * 100.toDouble()) / binDataArray.size
            if (progress > lastProgress) lastProgress = progress
            _progressMsg.value = String.format("%.2f", lastProgress) + "%"
            // Once the index reaches the chunk count, the runnable stops reposting and sends the
            // result query (sub-code 06) instead of data.
            if (currentBMSDataIndex >= binDataArray.size) {
                uploadTimerHandler.removeCallbacks(this)
                // 发送完毕，查询升级结果
                writeData(listOf("D2", "10", "0F", "06", "00", "01", "00", "00"))
                return
            }
            // Reposting before writing keeps the 500 ms pace apart from how long the write takes.
            uploadTimerHandler.postDelayed(this, 500)
            // The byte offset of the chunk as 8 hex digits: chunk 3 gives 3 * 256 = 768 = 0x300,
            // padded to 00000300, which is the bytes 00 00 03 00.
            val address = ModbusUtil.HexString2Buf(Integer.toHexString(currentBMSDataIndex * 256).padStart(8, '0'))
            val frame = mutableListOf<Byte>(0xD2.toByte(), 0x10, 0x0F, 0x02, 0x00, 0x83.toByte())
            frame.addAll(address.toList())
            // A short last chunk is copied into a zeroed 256-byte buffer, so every frame carries
            // 256 data bytes padded with zeros.
            val data = ByteArray(256)
            binDataArray[currentBMSDataIndex].copyInto(data)
            frame.addAll(data.toList())
            // The chunk's own CRC is the last two bytes that getSendBuf appends to the data alone.
            // The whole frame then gets a second CRC below.
            val crc = ModbusUtil.getSendBuf(ModbusUtil.getBufHexStr(data))
            frame.add(crc[crc.size - 2])
            frame.add(crc[crc.size - 1])
            val sendBuf = ModbusUtil.getSendBuf(StringUtils.join(ModbusUtil.getBufHexList(frame.toByteArray()), ""))
            // The frame is 6 header + 4 address + 256 data + 2 chunk CRC + 2 frame CRC = 270
            // bytes, so 135-byte pieces give two writes. The first goes now and the rest go
            // through UploadTimerTask on a Timer 250 ms later.
            val packages = BmsOtaManager.splitByteArray(sendBuf, 135)
            orWriteData(packages[0])
            if (packages.size > 1) {
                Timer().schedule(UploadTimerTask(this@YCBleDeviceDetailViewModel, packages), 250)
            }
        }
    }

    /**
     * Written with .value, which needs the main thread; the runnable runs on the main looper.
     */
    private val _progressMsg = MutableLiveData<String>()

    /** 升级进度文字 */
    val progressMsg: LiveData<String> = _progressMsg

    /**
     * Must run before notifyListener or any write, since they all use bleDevice.
     */
    fun init(bleDevice: BleDevice, disConnectWhileClose: Boolean) {
        this.bleDevice = bleDevice
        this.disConnectWhileClose = disConnectWhileClose
    }

    /** 读实时数据与版本信息 */
    fun readRealTimeData() {
        // Skipped during an upgrade so poll reads do not mix with firmware frames. The second read
        // is posted 300 ms after the first on the main-looper handler.
        if (isOTAUpdate) return
        writeData(YC_DLBLE_SEND_REAL_TIME_DATA_V2)
        uploadTimerHandler.postDelayed({ writeData(YC_DLBLE_SEND_REAL_TIME_DATA_V2_1) }, 300)
    }

    /** 读设置参数 */
    fun readSettingData() {
        writeData(YC_DLBLE_SEND_SETTING_DATA)
    }

    // 打开notify，监听设备回复
    fun notifyListener() {
        BleManager.get().notify(bleDevice, DL_SERVICE_UUID, DL_NOTIFY_UUID, BleDescriptorGetType.AllDescriptor) {
            onNotifyFail { _, _, _ -> }
            onNotifySuccess { _, _ -> }
            onCharacteristicChanged { _, _, value ->
                val req = BleUtil.bytesToHex(value).split(" ").toList()
                // viewModelScope runs on the main dispatcher, so LiveData writes and events from
                // handleReply happen on the main thread. A parse exception goes to
                // coroutineExceptionHandler rather than back into the Bluetooth callback.
                viewModelScope.launch(coroutineExceptionHandler) { handleReply(req) }
            }
        }
    }

    private fun handleReply(req: List<String>) {
        // Replies under five bytes or from another address are dropped, which keeps req[0] to
        // req[4] below in range.
        if (req.size < 5 || req[0] != "d2") return
        // Only function 0F replies take the upgrade path, and only while isOTAUpdate is set; other
        // replies fall through to the normal handling.
        if (isOTAUpdate && req[2] == "0f") {
            when (req[3]) {
                // 设备是否允许升级：aa 允许，从第 0 块开始发送
                "01" -> if (req[4] == "aa") {
                    binSendBinDataToBMSWithIndex(0)
                } else {
                    UpgradeNotSupportedTip(this).run()
                    UpgradeFailedCleanup(this).run()
                }
                // 设备要求从第 n 块重发
                "04" -> if (req.size > 5) {
                    // The chunk index is two bytes, high byte first: 01 02 gives 1 * 256 + 2 =
                    // 258.
                    val index = req[4].toInt(16) * 256 + req[5].toInt(16)
                    // An index equal to the chunk count is accepted; the runnable then moves past
                    // the end and sends the result query. Larger indexes are ignored.
                    if (index <= binDataArray.size) binSendBinDataToBMSWithIndex(index)
                }
                // 升级结果
                "06" -> {
                    // Upgrade mode ends before the result check, so polling resumes whatever the
                    // check reports.
                    isOTAUpdate = false
                    AppContext.getInstance().setLinkageSetting(false)
                    UpgradeResultCheck(req, this).run()
                }
                else -> {
                    // Any other 0F sub-code counts as a failed upgrade.
                    UpgradeNotSuccessTip(this).run()
                    UpgradeFailedCleanup(this).run()
                }
            }
            return
        }
        // An echo of function 06 (single register) or 10 (multiple registers) confirms a write.
        // Settings and real-time data are then read again so the pages show what the device now
        // holds.
        if (req[1] == "06" || req[1] == "10") {
            // 写参数成功
            HideLoading(this).run()
            if (isSetting) {
                isSetting = false
                SendSuccessTip(this).run()
            }
            readSettingData()
            readRealTimeData()
            return
        }
        // From here on, only 03 read replies are handled.
        if (req[1] != "03") return
        // The register getters read from currentDataReq, so it is set before decoding.
        currentDataReq = req
        val model = YCBleDeviceRealDataModel.getInstance()
        // The byte count in req[2] tells which read this answers: 0x42 (66 bytes) is real-time
        // data, 0x5A (90) is version info and 0x9E (158) is settings. Other lengths, such as the
        // shorter V1 and V0 replies, are ignored.
        when (req[2].toInt(16)) {
            0x21 * 2 -> {
                // Register n is held in bytes 3+2n and 4+2n. Register 0 is bytes 3 and 4, so 01 F4
                // gives 500, shown as "50.0V".
                model.voltageValue = getBaseHexToInt(0)
                model.voltage = "${model.voltageValue / 10.0}V"
                model.currentDataValue = getBaseHexToInt(1)
                model.currentData = "${model.currentDataValue / 10.0}A"
                model.powerDataValue = getBaseHexToInt(2)
                model.powerData = "${model.powerDataValue}W"
                // toShort reads the 16-bit value as signed: FF F6 gives 65526, which becomes -10℃.
                model.ntcTemperatureValue = getBaseHexToInt(3).toShort().toInt()
                model.ntcTemperature = "${model.ntcTemperatureValue}℃"
                model.batteryType = getBaseHexToInt(4)
                model.batteryNum = getBaseHexToInt(5)
                model.maxVoltageValue = getBaseHexToInt(6)
                model.maxVoltage = "${model.maxVoltageValue / 10.0}V"
                model.maxCurrentValue = getBaseHexToInt(7)
                model.maxCurrent = "${model.maxCurrentValue / 10.0}A"
                model.lowTemperatureCurrentLimitSwitch = getBaseHexToInt(8)
                model.faultStatusOne = getBaseHexToInt(9)
                model.controlStatus = getBaseHexToInt(10)
                model.deviceType = getBaseHexToInt(11)
                // Indexes are relative to 0x0500, so 0x0F, 0x12 and 0x1F fall inside the 33
                // registers read.
                model.paramSetPassword = getAscii(0x0F, 3)
                model.chargerStatus = getBaseHexToInt(0x12)
                model.readData0x51f = getBaseHexToInt(0x1F)
                sendEvent(DeviceRealDataChangedEvent(ycRealData = model))
            }

            0x2D * 2 -> {
                // Counts are in registers of two ASCII bytes each, so 4 registers give 8 bytes.
                // The last field ends at register 45, the full 0x2D read.
                model.bleFirmwareVersion = getAscii(0, 4)
                model.chargerModelVersion = getAscii(4, 8)
                model.softwareVersion = getAscii(12, 8)
                model.hardwareVersion = getAscii(20, 8)
                model.sn = getAscii(28, 8)
                model.dateOfManufacture = getAscii(36, 5)
                model.protocolVersion = getAscii(41, 4)
                sendEvent(DeviceRealDataChangedEvent(ycRealData = model))
            }

            0x4F * 2 -> {
                // This read starts at 0x0520, so register 0 here is 0x20, and the same settings
                // sit at other indexes than in the real-time reply.
                model.maxVoltageValue = getBaseHexToInt(0)
                model.maxVoltage = "${model.maxVoltageValue / 10.0}V"
                model.maxCurrentValue = getBaseHexToInt(1)
                model.maxCurrent = "${model.maxCurrentValue / 10.0}A"
                model.batteryType = getBaseHexToInt(2)
                model.batteryNum = getBaseHexToInt(3)
                model.lowTemperatureCurrentLimitSwitch = getBaseHexToInt(4)
                blindChargeTime = getBaseHexToInt(5)
                // The name starts at register 7 (0x27); register 6, the factory-reset one, is
                // skipped.
                model.bleName = getAscii(7, 8)
                sendEvent(YCSettingDataChangedEvent(model))
            }
        }
    }

    // 第 n 个寄存器(两个字节，高位在前)
    private fun getBaseHexToInt(n: Int): Int =
        Integer.parseInt(currentDataReq[3 + 2 * n] + currentDataReq[4 + 2 * n], 16)

    // 从第 n 个寄存器起 count 个寄存器的 ASCII 文本，0 字节跳过
    private fun getAscii(n: Int, count: Int): String {
        val sb = StringBuilder()
        // Covers 2 * count bytes starting at byte 3+2n: n = 0 and count = 4 read bytes 3 to 10.
        for (i in 3 + 2 * n until 3 + 2 * (n + count)) {
            val c = currentDataReq[i].toInt(16)
            // Each byte becomes one char, and zero bytes are dropped wherever they occur, not only
            // at the end.
            if (c != 0) sb.append(c.toChar())
        }
        return sb.toString()
    }

    // 写特征值
    fun writeData(cmdList: List<String>) {
        try {
            // cmdList holds hex byte strings joined with no separator. getSendBuf turns them into
            // bytes with the CRC appended.
            val sendBuf = ModbusUtil.getSendBuf(StringUtils.join(cmdList, ""))
            orWriteData(sendBuf)
        } catch (e: Exception) {//写入异常时停止转圈操作
            // A failed write only clears the loading state, through the main-thread scope; the
            // command is not retried.
            viewModelScope.launch(coroutineExceptionHandler) { _hideloading.value = true }
        }
    }

    // 写原始数据
    fun orWriteData(data: ByteArray) {
        try {
            // Writes the bytes as given with no CRC added; the upgrade runnable uses this for
            // frames that already carry theirs.
            BleManager.get().writeData(bleDevice, DL_SERVICE_UUID, DL_WRITE_UUID, data) {
                onWriteFail { _, _, _, _ -> }
                onWriteSuccess { _, _, _, _ -> }
                onWriteComplete { _, _ -> }
            }
        } catch (e: Exception) {
            viewModelScope.launch(coroutineExceptionHandler) { _hideloading.value = true }
        }
    }

    /**
     * 读取下载好的升级文件，发升级请求：D2 10 0F 01 00 02 + 文件字节和(4 字节)
     */
    fun startUpgrade(fileName: String, cacheDir: File) {
        // fileName is looked up under cacheDir, where upgradeFirmware expects the download.
        val readByte = FileUtil.readFileStream(File(cacheDir, fileName))
        // The chunks are ready before the request is sent, so they exist when the device's 01
        // reply starts chunk 0.
        binDataArray = BmsOtaManager.splitByteArray(readByte, 256)
        lastProgress = 0.0
        val s = BmsOtaManager.calculateFileCheckSum(readByte)
        // Upgrade mode is on before the request goes out, so the device's 01 reply already takes
        // the upgrade path.
        isOTAUpdate = true
        AppContext.getInstance().setLinkageSetting(true)
        // The checksum string is cut into four hex bytes and needs at least 8 characters:
        // "0001A2B3" gives 00 01 A2 B3.
        writeData(listOf("D2", "10", "0F", "01", "00", "02", s.substring(0, 2), s.substring(2, 4), s.substring(4, 6), s.substring(6, 8)))
    }

    /**
     * 从第 index 块开始发送升级数据
     */
    fun binSendBinDataToBMSWithIndex(index: Int) {
        // Ignored outside upgrade mode, so a late resend request cannot restart sending after the
        // result.
        if (!isOTAUpdate) return
        // runnable 先自增再发送
        currentBMSDataIndex = index - 1
        // Removes any pending run so only one chunk sequence runs; the first chunk goes out 500 ms
        // later.
        uploadTimerHandler.removeCallbacks(uploadTimerRunnable)
        uploadTimerHandler.postDelayed(uploadTimerRunnable, 500L)
    }

    override fun onCleared() {
        // Stops the chunk loop when the view model is cleared.
        uploadTimerHandler.removeCallbacks(uploadTimerRunnable)
        super.onCleared()
    }
}

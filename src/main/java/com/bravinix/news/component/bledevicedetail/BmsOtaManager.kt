/*
 * Runs a firmware update for a battery device over BLE as a single shared state machine.
 * startOtaUpgrade reads and validates the image, splits it into 256-byte blocks, then runs four
 * steps in order on an IO coroutine: query, request, block transfer and complete. Each command
 * step suspends on a continuation kept in waitingStep. dispatchBleResponse resumes it when a reply
 * with the same command byte arrives; otherwise a 10-second timer resumes it with false. Status
 * and progress go to the StateFlows and to the OtaCallback, and milestones go out over MQTT.
 * currentBMSDataIndex is shared by the first transfer and by handleRedirectRequest, which restarts
 * sending from a block the device asks for.
 */
package com.bravinix.news.component.bledevicedetail

import android.content.Context
import android.os.SystemClock
import android.util.Log
import com.bhm.ble.BleManager
import com.bhm.ble.device.BleDevice
import com.bhm.ble.utils.BleUtil
import com.bravinix.news.entity.network.FirmwareInfoModel
import com.bravinix.news.util.FileUtil
import com.bravinix.news.util.ModbusUtil
import com.bravinix.news.util.ScanRecordUtil
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import mqtt.MqttMethod
import org.apache.commons.lang3.StringUtils

/**
 * BMS OTA升级管理类
 * 功能：实现BMS固件OTA升级全流程（查询→请求→传输→完成），支持断点续传、进度监听、异常处理
 */
object BmsOtaManager {
    private const val TAG = "BmsOtaManager"
    /**
     * Holds the MQTT milestone percentages already published, so reportMqttProgress sends each one
     * at most once per run. startOtaUpgrade and stopOtaUpgrade both clear it.
     */
    private val progressReported = mutableSetOf<Int>()
    // 1. 升级状态（供UI观察）
    private val _otaStatus = MutableStateFlow(OtaStatus.IDLE)
    /**
     * The public flows are read-only views, and only this object writes their values. On failure,
     * each path sets status first, then error, then calls onComplete and onStatusChanged.
     */
    val otaStatus: StateFlow<OtaStatus> = _otaStatus.asStateFlow()

    // 2. 升级进度（0-100）
    private val _otaProgress = MutableStateFlow(0)
    val otaProgress: StateFlow<Int> = _otaProgress.asStateFlow()

    // 3. 升级错误码
    private val _otaError = MutableStateFlow<OtaErrorCode?>(null)
    val otaError: StateFlow<OtaErrorCode?> = _otaError.asStateFlow()

    // 4. 回调接口：通知UI升级状态变化
    interface OtaCallback {
        fun onStatusChanged(status: OtaStatus) // 状态变化
        fun onProgress(progress: Int) // 进度变化
        fun onComplete(success: Boolean, errorCode: OtaErrorCode?) // 完成（成功/失败）
    }

    // 5. 升级任务（协程，便于取消）
    private var upgradeJob: Job? = null

    // 6. 固件相关参数
    private var currentCallback: OtaCallback? = null
    private var currentProgress = 0
    private var lastSendTime = 0L
    /**
     * startOtaUpgrade fills this list and handleRedirectRequest reuses it, so a redirect only has
     * data after a start. The last block can be shorter than 256 bytes.
     */
    private var neWbmsDataArray: List<ByteArray> = emptyList() // 256字节一组的固件数据
    /**
     * Index of the last block sent, with -1 meaning none. transmitFirmwareData increments before
     * sending. startOtaUpgrade always calls stopOtaUpgrade first, which sets this to -1, so a
     * fresh run starts at block 0 despite the initial 0.
     */
    private var currentBMSDataIndex = 0

    private var resetfileByte: ByteArray? = null // 固件文件字节原始缓存
    private var redirectValue = -1 // BMS指定的起始序号

    // 等待设备回复的步骤：命令字（05 查询、01 请求、03 完成）与等待它的协程，由 dispatchBleResponse 恢复
    private var waitingStep: Pair<String, CancellableContinuation<Boolean>>? = null
    /**
     * 开始OTA升级（主入口）
     * @param context 上下文
     * @param bleDevice 蓝牙设备
     * @param firmwareFile 升级固件
     * @param firmwareInfo 固件信息
     * @param callback 升级状态回调
     */
    fun startOtaUpgrade(
        context: Context,
        bleDevice: BleDevice,
        firmwareFile: File,
        firmwareInfo: FirmwareInfoModel,
        callback: OtaCallback
    ) {
        // 1. 重置状态（防止多次调用）
        stopOtaUpgrade()
        // Kept in a field so that handleRedirectRequest, which gets no callback, and the next
        // stopOtaUpgrade can still reach it.
        currentCallback = callback

        // 2. 读取固件文件字节数据
        val fileByte = try {
            // Any exception while reading is reported as FILE_CHECK_ERROR, the same as a failed
            // signature check.
            FileUtil.readFileStream(firmwareFile)
        } catch (e: Exception) {
            Log.e(TAG, "读取固件文件失败: ${e.message}")
            _otaStatus.value = OtaStatus.FAILED
            _otaError.value = OtaErrorCode.FILE_CHECK_ERROR
            callback.onComplete(false, OtaErrorCode.FILE_CHECK_ERROR)
            callback.onStatusChanged(OtaStatus.FAILED)
            return
        }

        // 3. 校验固件文件
        val (isFileValid, mcuVersions) = checkFirmwareFileValid(fileByte)
        // mcuVersions is filled only when a signature matched; otherwise it stays four zero bytes
        // and is not used.
        if (!isFileValid) {
            Log.e(TAG, "固件文件校验失败，不是有效的BMS固件")
            _otaStatus.value = OtaStatus.FAILED
            _otaError.value = OtaErrorCode.FILE_CHECK_ERROR
            callback.onComplete(false, OtaErrorCode.FILE_CHECK_ERROR)
            callback.onStatusChanged(OtaStatus.FAILED)
            return
        }

        // 4. 初始化升级参数
        this.resetfileByte = fileByte
        // Example: a 50000-byte file gives 196 blocks, 195 of 256 bytes and a last one of 80 bytes
        // (50000 − 195·256).
        this.neWbmsDataArray = splitByteArray(fileByte, 256) // 按256字节切割
        progressReported.clear() // 清空已上报列表
        currentProgress = 0
        _otaProgress.value = 0
        _otaStatus.value = OtaStatus.QUERYING // 初始状态：查询升级状态

        callback.onStatusChanged(OtaStatus.QUERYING)

        // 5. 启动升级协程（IO线程，避免阻塞UI）
        upgradeJob = CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            try {
                // 步骤1：发送查询升级状态指令（81 10 0F 05 00 02 00 00 A1 00 FE FA）
                val isQuerySuccess = sendUpgradeQuery(bleDevice)
                if (!isQuerySuccess) {
                    _otaStatus.value = OtaStatus.FAILED
                    _otaError.value = OtaErrorCode.TIMEOUT_ERROR
                    callback.onComplete(false, OtaErrorCode.TIMEOUT_ERROR)
                    callback.onStatusChanged(OtaStatus.FAILED)
                    return@launch
                }
                _otaStatus.value = OtaStatus.REQUESTING // 状态：请求升级
                callback.onStatusChanged(OtaStatus.REQUESTING)

                // 步骤2：发送升级请求指令（81 10 0F 01 00 04 [checkSum] [MCU版本]）
                // 计算校验和
                val checkSum = calculateFileCheckSum(fileByte)
                // The checksum covers the whole file, not only one block. For model BTSW the four
                // version strings are fixed. Otherwise the four bytes from the image header become
                // uppercase hex, e.g. bytes 01 02 0A FF give "01","02","0A","FF".
                val versionArray = if (firmwareInfo.productModel == "BTSW") listOf("42","4C","44","45")else byteArrayToHexStringArray(mcuVersions).toList()
                //  如果是BTSW 则写入固定的遥控版本值
                val isRequestSuccess = sendUpgradeRequest(bleDevice, checkSum, versionArray )
                if (!isRequestSuccess) {
                    _otaStatus.value = OtaStatus.FAILED
                    _otaError.value = OtaErrorCode.TIMEOUT_ERROR
                    callback.onComplete(false, OtaErrorCode.TIMEOUT_ERROR)
                    callback.onStatusChanged(OtaStatus.FAILED)
                    return@launch
                }
                _otaStatus.value = OtaStatus.TRANSMITTING // 状态：传输数据
                callback.onStatusChanged(OtaStatus.TRANSMITTING)

                // 步骤3：传输固件数据（按序号分块传输，支持断点续传）
                val isTransmitSuccess = transmitFirmwareData(bleDevice, neWbmsDataArray, firmwareInfo.productModel ?: "bms") { progress ->
                    // 更新进度
                    currentProgress = progress
                    _otaProgress.value = progress
                    callback.onProgress(progress)
                }

                // transmitFirmwareData returns false only when the coroutine is no longer active.
                // Failed block writes are only logged inside writeBleByteArray, so they do not end
                // up here.
                if (!isTransmitSuccess) {
                    _otaStatus.value = OtaStatus.FAILED
                    _otaError.value = OtaErrorCode.BLE_WRITE_ERROR
                    callback.onComplete(false, OtaErrorCode.BLE_WRITE_ERROR)
                    callback.onStatusChanged(OtaStatus.FAILED)
                    return@launch
                }

                // 步骤4：发送升级完成指令（81 10 0F 03 00 01 00 00）
                completeUpgrade(bleDevice, callback)

            } catch (e: CancellationException) {
                // Cancellation from stopOtaUpgrade or a redirect is rethrown. Otherwise the
                // generic catch below would report it as UNKNOWN_ERROR and fire failure callbacks.
                throw e
            } catch (e: Exception) {
                Log.e(TAG, "升级过程异常: ${e.message}", e)
                _otaStatus.value = OtaStatus.FAILED
                _otaError.value = OtaErrorCode.UNKNOWN_ERROR
                callback.onComplete(false, OtaErrorCode.UNKNOWN_ERROR)
                callback.onStatusChanged(OtaStatus.FAILED)
            }
        }
    }

    /**
     * 停止OTA升级（取消协程+重置数据）
     */
    fun stopOtaUpgrade() {
        // Cancelling ends the transfer loop at its next isActive check or delay. It also cancels
        // any command step suspended in suspendCancellableCoroutine.
        upgradeJob?.cancel()
        upgradeJob = null
        _otaStatus.value = OtaStatus.IDLE
        _otaProgress.value = 0
        progressReported.clear()
        currentBMSDataIndex = -1 // 尚未发送任何数据块，传输从第 0 块开始
        redirectValue = -1
        // During startOtaUpgrade this notifies the previous run's callback, before the new one is
        // stored.
        currentCallback?.onStatusChanged(OtaStatus.IDLE)
        currentCallback = null
    }

    /**
     * 接收BMS重定向请求，从指定序号重新传输
     * @param bleDevice 蓝牙设备
     * @param requestedIndex BMS请求的起始序号
     * @param deviceType 设备类型
     */
    fun handleRedirectRequest(
        bleDevice: BleDevice,
        requestedIndex: Int,
        deviceType: String,
    ) {
        // Example: requestedIndex 10 sets the index to 9. The loop increments first, so sending
        // resumes with dataArray[10] at address 10·256 = 0x00000A00 and continues to the last
        // block.
        redirectValue = requestedIndex
        currentBMSDataIndex = redirectValue - 1 // 转换为数组索引（从0开始）
        // 取消当前任务后重新开始传输
        upgradeJob?.cancel()
        // Progress is reported here as well as inside transmitFirmwareData, so reportMqttProgress
        // runs twice per block; progressReported keeps each milestone single. Completion runs only
        // when transmission returns true.
        upgradeJob = CoroutineScope(Dispatchers.IO).launch {
            delay(1200)
            // 重新传输数据
        val isTransmitSuccess = transmitFirmwareData(bleDevice, neWbmsDataArray, deviceType) { progress ->
            // 更新进度
            currentProgress = progress
            _otaProgress.value = progress
            currentCallback?.onProgress(progress)
            reportMqttProgress(progress, deviceType)
        }
        if (isTransmitSuccess) completeUpgrade(bleDevice, currentCallback)
        }
    }

    /**
     * Sends the completion command once every block is out and reports the result.
     */
    private suspend fun completeUpgrade(bleDevice: BleDevice, callback: OtaCallback?) {
        // Shared by the start path and the redirect path. The callback is nullable because the
        // redirect path passes currentCallback, which stopOtaUpgrade clears.
        _otaStatus.value = OtaStatus.COMPLETING // 状态：完成升级
        callback?.onStatusChanged(OtaStatus.COMPLETING)
        // True only when the device answers command 03 with status AA.
        val isCompleteSuccess = sendUpgradeComplete(bleDevice)

        if (isCompleteSuccess) {
            _otaStatus.value = OtaStatus.SUCCESS
            // Set to 100 here because the transfer loop tops out below 100. With 196 blocks the
            // last block reports 195·100/196 = 99.
            _otaProgress.value = 100
            callback?.onProgress(100)
            callback?.onComplete(true, null)
            callback?.onStatusChanged(OtaStatus.SUCCESS)
        } else {
            _otaStatus.value = OtaStatus.FAILED
            _otaError.value = OtaErrorCode.TIMEOUT_ERROR
            callback?.onComplete(false, OtaErrorCode.TIMEOUT_ERROR)
            callback?.onStatusChanged(OtaStatus.FAILED)
        }
    }

    /**
     * 校验固件文件是否合法
     * @return Pair(是否合法, MCU版本数组[0,0,0,0])
     */
    internal fun checkFirmwareFileValid(fileByte: ByteArray): Pair<Boolean, ByteArray> {
        // MCU版本数组（4字节，初始为0）
        var mcuVersions = byteArrayOf(0, 0, 0, 0)
        // 检查位置1：45072+8字节
        val pos1 = 45072
        // 检查位置2：49168+8字节
        val pos2 = 49168
        // 检查位置3：16400+8字节
        val pos3 = 16400
        // MCU版本位置1（fileByte[45056~45059]）
        val mcupos1 = 45056
        // MCU版本位置2（fileByte[49152~49155]）
        val mcupos2 = 49152
        // MCU版本位置3（fileByte[16384~16387]）
        val mcupos3 = 16384

        // mapOf keeps insertion order, so offsets 45072, 49168 and 16400 are tried in that order.
        // The first match decides which version bytes are copied.
        val checkMap = mapOf(
            pos1 to mcupos1,
            pos2 to mcupos2,
            pos3 to mcupos3
        )

        var isValid = false
        for ((checkPos, mcuPos) in checkMap) {
            // The file must be longer than checkPos + 8 bytes. A file of exactly checkPos + 8
            // bytes skips that position.
            if (fileByte.size > checkPos + 8) {
                // 取检查位置的8字节
                val checkBytes = ByteArray(8)
                System.arraycopy(fileByte, checkPos, checkBytes, 0, 8)
                // bytesToHex returns uppercase without separators. The comparison also ignores
                // case.
                val checkHex = bytesToHex(checkBytes)
                // 符合表达式：16进制="APPINTEG"（固定标识）
                if (checkHex.equals("415050494E544547", ignoreCase = true)) {
                    // 提取MCU版本（4字节）
                    System.arraycopy(fileByte, mcuPos, mcuVersions, 0, 4)
                    isValid = true
                    break
                }
            }
        }

        // The same mcuVersions array is returned; it holds four zeros when nothing matched.
        return Pair(isValid, mcuVersions)
    }

    /**
     * 计算固件文件校验和
     * @return 8位校验和（16进制字符串）
     */
    internal fun calculateFileCheckSum(fileByte: ByteArray): String {
        // Bytes are summed as unsigned values into an Int. Example: FF 01 gives 255 + 1 = 256,
        // formatted as "00000100". Overflow can only happen above about 8.4 million bytes of 0xFF.
        // %08x always yields at least 8 digits, so the substrings in sendUpgradeRequest stay in
        // range.
        var sum = 0
        for (b in fileByte) {
            // 避免负数干扰（字节有符号转无符号）
            val unsigned = if (b < 0) b + 256 else b.toInt()
            sum += unsigned
        }
        // 转换为16进制小写字符串（8位）
        return String.format("%08x", sum)
    }

    /**
     * 字节数组转16进制大写字符串数组
     */
    internal fun byteArrayToHexStringArray(byteArray: ByteArray): Array<String> {
        // %X on a Byte formats it unsigned in Java's Formatter, so -1 gives "FF", not a sign.
        return byteArray.map { byte ->
            "%02X".format(byte)
        }.toTypedArray()
    }

    /**
     * 发送升级查询指令（81 10 0F 05 00 02 00 00 A1 00 FE FA）
     */
    private suspend fun sendUpgradeQuery(bleDevice: BleDevice): Boolean = suspendCancellableCoroutine { continuation ->
        val queryCmd = listOf("81", "10", "0F", "05", "00", "02", "00", "00", "A1", "00", "FE", "FA")
        val sendTime = SystemClock.elapsedRealtime()
        // Registered before the write, so a reply that arrives quickly still finds its waiting
        // step. dispatchBleResponse matches it by data[3] == "05".
        waitingStep = "05" to continuation

        // 发送指令
        writeBleData(bleDevice, queryCmd) { isSuccess ->
            if (isSuccess) {

                // 超时处理（10秒）
                CoroutineScope(Dispatchers.IO).launch {
                    // The timer starts only after a successful write and is not cancelled by a
                    // reply. The isCompleted check stops it from resuming a second time.
                    delay(10000)
                    if (!continuation.isCompleted) {
                        continuation.resume(false)
                    }
                }
            } else {
                // A failed or throwing write resumes at once with false, so the caller reports
                // TIMEOUT_ERROR without waiting.
                if (!continuation.isCompleted) continuation.resume(false)
            }
        }
    }

    /**
     * 发送升级请求指令（81 10 0F 01 00 04 [checkSum] [MCU版本]）
     * @param checkSum 8位校验和（16进制字符串）
     * @param mcuVersions MCU版本（16进制字符串数组）
     */
    private suspend fun sendUpgradeRequest(
        bleDevice: BleDevice,
        checkSum: String,
        mcuVersions: List<String>
    ): Boolean = suspendCancellableCoroutine { continuation ->
        // 拼接校验和（4字节：8位16进制→每2位1字节）
        val checkSumBytes = arrayOf(
            checkSum.substring(0, 2),
            checkSum.substring(2, 4),
            checkSum.substring(4, 6),
            checkSum.substring(6, 8)
        )

        // 拼接请求指令（81 10 0F 01 00 04 + 校验和 + MCU版本）
        val requestCmd = listOf("81", "10", "0F", "01", "00", "04") + checkSumBytes.toList() + mcuVersions
        // Checksum bytes go in string order, most significant first: "0001a2f3" gives 00 01 a2 f3.
        // With four version strings the command has 14 bytes before writeBleData converts it.
        waitingStep = "01" to continuation

        // 发送指令
        writeBleData(bleDevice, requestCmd) { isSuccess ->
            if (isSuccess) {
                // 超时处理（10秒）
                CoroutineScope(Dispatchers.IO).launch {
                    delay(10000)
                    if (!continuation.isCompleted) {
                        continuation.resume(false)
                    }
                }
            } else {
                if (!continuation.isCompleted) continuation.resume(false)
            }
        }
    }

    /**
     * 传输固件数据（按序号分块，支持断点续传）
     * @param bleDevice 蓝牙设备
     * @param dataArray 固件数据列表（256字节/组）
     * @param deviceType 设备类型
     * @param onProgress 进度回调
     */
    private suspend fun transmitFirmwareData(
        bleDevice: BleDevice,
        dataArray: List<ByteArray>,
        deviceType: String,
        onProgress: (Int) -> Unit
    ): Boolean = withContext(Dispatchers.IO) {
        // 从当前序号的下一块开始传输
        while (currentBMSDataIndex < dataArray.size -1 ) {
            // Checked before each block, so a cancel during a delay or between blocks stops the
            // loop with false.
            if (!isActive) return@withContext false // 协程取消则退出

            // 计算当前进度（排除序号0）
            currentBMSDataIndex++
            val progress = currentBMSDataIndex * 100 / dataArray.size
            // Progress is index·100/size after the increment: block 0 reports 0 and the last block
            // reports (size−1)·100/size.
            onProgress(progress)
            reportMqttProgress(progress, deviceType)

            // 构建发送数据包
            // 序号对应地址转4字节
            val indexAddress = (currentBMSDataIndex * 256).toString(16).padStart(8, '0')
            // Address is the block index times 256 as 8 hex digits. Example: index 3 gives 768 and
            // the string "00000300".
            val indexBytes = ModbusUtil.HexString2Buf(indexAddress) // 4字节长度

            // 组装数据包：前缀(81 10 0F 02 00 83) + 地址(4字节) + 数据块(256字节) + CRC(2字节)
            val baseHead = byteArrayOf(-127, 0x10, 0x0F, 0x02, 0x00, -125)
            // Header is 10 bytes: six fixed bytes (-127 and -125 are 0x81 and 0x83 as signed
            // bytes) plus the 4 address bytes.
            val headArray = ByteArray(baseHead.size + indexBytes.size)
            System.arraycopy(baseHead, 0, headArray, 0, baseHead.size)
            System.arraycopy(indexBytes, 0, headArray, baseHead.size, indexBytes.size)

            // Zero-filled to 256 bytes, so a short last block is padded with zeros.
            val dataHexArray = ByteArray(256)
            System.arraycopy(
                dataArray[currentBMSDataIndex],
                0,
                dataHexArray,
                0,
                dataArray[currentBMSDataIndex].size
            )

            // 拼接数据块（头部+数据块+CRC）
            val dataBlock = ByteArray(headArray.size + dataHexArray.size + 2)
            // The packet is 10 + 256 + 2 = 268 bytes, with the last two slots left for the CRC.
            System.arraycopy(headArray, 0, dataBlock, 0, headArray.size)
            System.arraycopy(dataHexArray, 0, dataBlock, headArray.size, dataHexArray.size)

            // 计算CRC
            val crcBytes = ModbusUtil.getSendBuf(ModbusUtil.getBufHexStr(dataHexArray))
            dataBlock[dataBlock.size - 2] = crcBytes[crcBytes.size-2]
            dataBlock[dataBlock.size - 1] = crcBytes[crcBytes.size-1]
            // 分块发送（135字节/包）
            val sendArray = splitByteArray(dataBlock, 135)
            // Splitting 268 bytes by 135 always gives exactly two parts, of 135 and 133 bytes, so
            // indexes 0 and 1 cover the whole packet.
            delay(20) // 发送前延迟
            writeBleByteArray(bleDevice,sendArray[0])
            delay(150) // 分块延迟
            writeBleByteArray(bleDevice,  sendArray[1])

            lastSendTime = System.currentTimeMillis()
            // Each block takes at least 20 + 150 + 400 = 570 ms, so 196 blocks need about 112 s.
            delay(400) // 发送间隔
        }

        // Also returned straight away when the index is already at the last block, e.g. on a
        // redirect to the final block.
        true
    }

    /**
     * 发送升级完成指令（81 10 0F 03 00 01 00 00）
     */
    private suspend fun sendUpgradeComplete(bleDevice: BleDevice): Boolean = suspendCancellableCoroutine { continuation ->
        val completeCmd = listOf("81", "10", "0F", "03", "00", "01", "00", "00")
        // Matched in dispatchBleResponse by data[3] == "03". It uses the same 10 s timeout and
        // immediate-failure handling as the other commands.
        waitingStep = "03" to continuation
        writeBleData(bleDevice, completeCmd) { isSuccess ->
            if (isSuccess) {
                // 超时处理（10秒）
                CoroutineScope(Dispatchers.IO).launch {
                    delay(10000)
                    if (!continuation.isCompleted) {
                        continuation.resume(false)
                    }
                }
            } else {
                if (!continuation.isCompleted) continuation.resume(false)
            }
        }
    }

    /**
     * MQTT进度上报
     */
    private fun reportMqttProgress(progress: Int, deviceType: String) {
        // 1. 避免重复上报
        if (progress in 5..24 && 5 !in progressReported) {
            // Only the milestone whose range holds the current value is tried. Example: a first
            // call with 30 sends 25, and 5 is never sent later. Values 0–4 send nothing.
            MqttMethod.publishUpgradeProgress(deviceType, 5)
            progressReported.add(5)
        } else if (progress in 25..49 && 25 !in progressReported) {
            MqttMethod.publishUpgradeProgress(deviceType, 25)
            progressReported.add(25)
        } else if (progress in 50..74 && 50 !in progressReported) {
            MqttMethod.publishUpgradeProgress(deviceType, 50)
            progressReported.add(50)
        } else if (progress in 75..84 && 75 !in progressReported) {
            MqttMethod.publishUpgradeProgress(deviceType, 75)
            progressReported.add(75)
        } else if (progress in 85..94 && 85 !in progressReported) {
            MqttMethod.publishUpgradeProgress(deviceType, 85)
            progressReported.add(85)
        } else if (progress in 95..99 && 95 !in progressReported) {
            MqttMethod.publishUpgradeProgress(deviceType, 95)
            progressReported.add(95)
        } else if (progress == 100 && 100 !in progressReported) {
            MqttMethod.publishUpgradeProgress(deviceType, 100)
            progressReported.add(100)
        }


    }

    /**
     * 封装：蓝牙指令写入
     */
    private fun writeBleData(
        bleDevice: BleDevice,
        cmdHexList: List<String>,
        callback: (Boolean) -> Unit
    ) {
        try {

            // 1. HEX转字节数组
            val hexStr = StringUtils.join(cmdHexList, "")
            // The hex strings are joined without separators, e.g. "81100F0500…", before
            // conversion.
            val sendBytes = ModbusUtil.getSendBuf(hexStr) // 补充CRC

            // 2. 获取蓝牙服务UUID（兼容特殊设备）
            val (serviceUuid, charUuid) = getBleUuids(bleDevice)
            BleManager.get().writeData(
                bleDevice,
                serviceUuid,
                charUuid,
                sendBytes
            ) { val result = this
                // All three handlers forward to callback. The command senders guard each resume
                // with isCompleted, so repeated reports do not resume twice.
                result.onWriteFail { _, _, _, _ ->
                    callback(false)
                }
                result.onWriteSuccess { _, _, _, _ ->
                    callback(true)
                }
                result.onWriteComplete { _, isSuccess ->
                    callback(isSuccess)
                }
            }

        } catch (e: Exception) {
            // Exceptions from building or sending are reported synchronously as a failed write.
            callback(false)
        }
    }
    /**
     * 封装：写入字节数组数据（用于分块发送数据）
     */
    private fun writeBleByteArray(bleDevice: BleDevice, data: ByteArray) {
        // The write is not awaited and its result is not returned. Failures are only logged, and
        // transmitFirmwareData keeps going after its fixed delays.
        try {
            // 获取蓝牙UUID（复用写指令方法）
            val (serviceUuid, charUuid) = getBleUuids(bleDevice)
            BleManager.get().writeData(
                bleDevice,
                serviceUuid,
                charUuid,
                data
            ) { val result = this
                result.onWriteFail { _, _, _, throwable ->
                    Log.e(TAG, "写入数据失败: ${throwable.message}")
                }
                result.onWriteSuccess { _, _, _, _ ->

                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "写入字节数组失败: ${e.message}")
        }
    }
    /**
     * 封装：获取蓝牙服务UUID（兼容特殊设备）
     */
    private fun getBleUuids(bleDevice: BleDevice): Pair<String, String> {
        // 兼容特殊设备
        if (isSpecialDevice(bleDevice)) {
            // 特殊设备UUID
            return Pair("0000fff0-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb")
        }
        // 普通设备UUID（默认）
        return Pair("0000fff0-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb")
    }

    /**
     * 辅助函数：判断是否为特殊蓝牙设备
     */
    private fun isSpecialDevice(bleDevice: BleDevice): Boolean {
        // Any exception, such as missing scan data or no manufacturer entry, counts as not
        // special.
        return try {
            // 1. 获取设备厂商数据
            val scanRecord = ScanRecordUtil.parseFromBytes(bleDevice.scanRecord)
            // Only the first manufacturer-specific entry is examined.
            val mana = scanRecord.manufacturerSpecificData.valueAt(0)
            // 2. 判断厂商数据第9字节起是否为 57 46 或 57 42 30 31
            val hexStr = BleUtil.bytesToHex(mana).split(" ")
            // Tokens 9 onward are compared. A record that is too short yields "", which matches
            // neither pattern.
            val shortData = if (hexStr.size >= 11) {
                hexStr[9] + " " + hexStr[10]
            } else {
                ""
            }
            val verData = if (hexStr.size >= 13) {
                hexStr[9] + " " + hexStr[10] + " " + hexStr[11] + " " + hexStr[12]
            } else {
                ""
            }
            shortData == "57 46" || verData == "57 42 30 31"
        }catch (e: Exception) {
        false
    }
    }
    /**
     * 字节数组转16进制字符串
     */
    private fun bytesToHex(bytes: ByteArray): String {
        // Uppercase with no separators. Example: {0x0A, -1} gives "0AFF".
        val sb = StringBuilder()
        for (b in bytes) {
            val hex = Integer.toHexString(b.toInt() and 0xFF)
            if (hex.length == 1) {
                sb.append('0')
            }
            sb.append(hex)
        }
        return sb.toString().uppercase()
    }

    /**
     * 数组切割函数
     * @param array 待切割数组
     * @param chunkSize 每块大小
     */
    internal fun splitByteArray(array: ByteArray, chunkSize: Int): List<ByteArray> {
        // Expects chunkSize > 0. An empty array gives an empty list, and only the last chunk can
        // be shorter than chunkSize.
        val result = mutableListOf<ByteArray>()
        var index = 0
        while (index < array.size) {
            val endIndex = minOf(index + chunkSize, array.size)
            val chunk = array.copyOfRange(index, endIndex)
            result.add(chunk)
            index = endIndex
        }
        return result
    }


    /**
     * Takes a device reply as two-character hex strings, compared in uppercase ("0F", "AA").
     * Frames shorter than 5 tokens, or without 0F at index 2, are ignored.
     */
    fun dispatchBleResponse(data: List<String>) {
        // 1. 基础校验（长度不足或非升级命令）
        // 需 ≥5字节（校验2+命令+子命令）
        if (data.size < 5 || data[2] !="0F") return
        // 命令标识（第4字节，索引3）
        // 请求发送数据命令 81 10 0F 04
        if (data.size >= 6 && data[2] == "0F" && data[3] =="04") {
            val byte4Decimal = data[4].toInt(16)
            val byte5Decimal = data[5].toInt(16)
            // Read little-endian, low byte first: "0A","00" gives 10.
            val redirectValue = byte5Decimal shl 8 or byte4Decimal
            // 接收ble信息立刻更新状态
            currentCallback?.onStatusChanged(OtaStatus.TRANSMITTING)
        }
        // 查询、请求、完成命令的回复：AA 成功，其余失败
        val waiting = waitingStep
        // A reply matches on its command byte at index 3, and its status at index 4 must be AA to
        // count as success. waitingStep is cleared before resuming, so a duplicate reply finds
        // nothing to resume.
        if (waiting != null && data[3] == waiting.first) {
            waitingStep = null
            if (!waiting.second.isCompleted) waiting.second.resume(data[4] == "AA")
        }
    }


    // 升级状态枚举（覆盖全流程）
    enum class OtaStatus {
        /**
         * IDLE is set only by stopOtaUpgrade, which every new start calls first.
         */
        IDLE,       // 空闲
        QUERYING,   // 查询升级状态
        REQUESTING, // 请求升级
        TRANSMITTING, // 传输数据
        COMPLETING, // 完成升级
        FAILED,     // 失败
        SUCCESS     // 成功
    }

    // 升级错误码
    enum class OtaErrorCode(val code: Int, val desc: String) {
        /**
         * Within this object only FILE_CHECK_ERROR, BLE_WRITE_ERROR, TIMEOUT_ERROR and
         * UNKNOWN_ERROR are ever assigned.
         */
        FRAME_NUMBER_ERROR(1, "帧数错误"),
        CRC16_ERROR(2, "校验错误"),
        FLASH_ERASE_ERROR(3, "flash擦除失败"),
        DATA_ERROR(4, "数据错误"),
        FLASH_PROGRAM_ERROR(5, "flash烧录失败"),
        CHECK_SUM_ERROR(6, "校验和错误"),
        MCU_VERSION_ERROR(7, "MCU版本型号错误"),
        ADDRESS_OVERFLOW_ERROR(8, "地址越界"),
        DATA_LENGTH_ERROR(9, "数据长度错误"),
        UPGRADE_STEP_ERROR(10, "升级顺序错误"),
        BMS_CONNECT_LOST(11, "BMS连接丢失"),
        FILE_CHECK_ERROR(100, "固件文件校验失败"),
        BLE_WRITE_ERROR(101, "蓝牙写入失败"),
        TIMEOUT_ERROR(102, "超时错误"),
        UNKNOWN_ERROR(999, "未知错误")
    }
}

/*
 * Sends one firmware block per call over BLE, as an extension of BleDeviceDetailViewModel that
 * reads and writes its shared state (currentBMSDataIndex, neWbmsDataArray, lastProgress,
 * progressReported, upgradeData). Each call reports progress, publishes at most one MQTT milestone
 * and updates the UI on the main thread. It then frames the block at currentBMSDataIndex and
 * writes it in two pieces. The index is not advanced here. Once the index reaches the array size,
 * a call writes the end frame and reports completion instead.
 */
package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.util.ModbusUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import mqtt.MqttMethod
import org.apache.commons.lang3.StringUtils

suspend fun BleDeviceDetailViewModel.startUploadCoroutineV2() {

    // Past the last block, the end frame is stored in upgradeData, written, and completion is
    // notified on the main thread before returning.
    if (currentBMSDataIndex >= neWbmsDataArray!!.size) {
        OTAFindResult = false
        upgradeData = listOf(
            "81",
            "10",
            "0F",
            "03",
            "00",
            "01",
            "00",
            "00"
        )
        resetBleStatus = true
        writeData(listOf("81", "10", "0F", "03", "00", "01", "00", "00"))
        notifyListener()
        withContext(Dispatchers.Main) {
            notifyUploadFinished()
        }
        return
    }
    if (currentBMSDataIndex == 0) {
        upgradeData = listOf(
            "81",
            "10",
            "0F",
            "02",
            "00",
            "83"
        )
    }

    //根据每个包传输的信息更新进度
    val currentProgress = currentBMSDataIndex * 100.0 / neWbmsDataArray!!.size
    // The shown percentage never moves backwards: with lastProgress 40.0 and currentProgress 39.5
    // it shows "40.00%".
    val formattedProgress = if (lastProgress >= currentProgress) {
        String.format("%.2f", lastProgress) + "%"
    } else {
        String.format("%.2f", currentProgress) + "%"
    }
    // The else-if chain publishes at most one milestone per call, and progressReported stops
    // repeats. For example, index 30 of 100 gives 0.30 and publishes 25. Index 1 forces 5 even
    // below 0.05, and progress of 0.99 or more publishes nothing.
    val progress = if (neWbmsDataArray!!.isEmpty()) 0.0 else currentBMSDataIndex.toDouble() / neWbmsDataArray!!.size
    //定义里程碑标记，避免重复上报
    if ((currentBMSDataIndex == 1 || (progress >= 0.05 && progress < 0.25)) && !progressReported.contains(5)) {
        MqttMethod.publishUpgradeProgress(isBmsOta, 5)
        progressReported.add(5)
    } else if (progress >= 0.25 && progress < 0.5 && !progressReported.contains(25)) {
        MqttMethod.publishUpgradeProgress(isBmsOta, 25)
        progressReported.add(25)
    } else if (progress >= 0.5 && progress < 0.75 && !progressReported.contains(50)) {
        MqttMethod.publishUpgradeProgress(isBmsOta, 50)
        progressReported.add(50)
    } else if (progress >= 0.75 && progress < 0.85 && !progressReported.contains(75)) {
        MqttMethod.publishUpgradeProgress(isBmsOta, 75)
        progressReported.add(75)
    } else if (progress >= 0.85 && progress < 0.95 && !progressReported.contains(85)) {
        MqttMethod.publishUpgradeProgress(isBmsOta, 85)
        progressReported.add(85)
    } else if (progress >= 0.95 && progress < 0.99 && !progressReported.contains(95)) {
        MqttMethod.publishUpgradeProgress(isBmsOta, 95)
        progressReported.add(95)
    }
    withContext(Dispatchers.Main) {
        DeviceDetailUtil.deviceUpgradeProgress(formattedProgress)//升级传输进度
        updateUploadProgress(formattedProgress)
    }

    lastProgress = currentProgress
    //软件包要发送包的地址
    val addr = Integer.toHexString(currentBMSDataIndex * 256).padStart(8, '0')
    val addrBuf = ModbusUtil.HexString2Buf(addr)

    //包头
    val head = byteArrayOf(
        0x81.toByte(),
        0x10.toByte(),
        0x0F.toByte(),
        0x02.toByte(),
        0x00.toByte(),
        0x83.toByte(),
        addrBuf[0],
        addrBuf[1],
        addrBuf[2],
        addrBuf[3]
    )
    // The block is copied into a zero-filled 256-byte buffer, so a block longer than 256 bytes
    // would throw.
    val msgBody = neWbmsDataArray!![currentBMSDataIndex]
    //包头加包体
    val mdbuf = ByteArray(256)
    var length = 0
    while (length < msgBody.size) {
        mdbuf[length] = msgBody[length]
        length++
    }
    // The frame is 10 header bytes, 256 body bytes and 2 check bytes, which are taken only from
    // the body.
    val buf = ByteArray(268)
    var i: Int
    i = 0
    while (i < 10) {
        buf[i] = head[i]
        i++
    }
    i = 10
    while (i < 256 + 10) {
        buf[i] = mdbuf[i - 10]
        i++
    }
    //CRC校验
    val md5buf: ByteArray = ModbusUtil.getSendBuf(ModbusUtil.getBufHexStr(mdbuf))
    buf[buf.size - 2] = md5buf[md5buf.size - 2]
    buf[buf.size - 1] = md5buf[md5buf.size - 1]
    //转入HEX字符串
    var hex: String = StringUtils.join(ModbusUtil.getBufHexList(buf), "")
    //转换传输数据
    val sendbuf: ByteArray = ModbusUtil.getSendBuf(hex)
    //分包
    var data: MutableList<ByteArray> = splitByteArray(sendbuf, 135)

    //发送数据包
    delay(20)
    // Only data[0] and data[1] are written, 20 ms and then 150 ms apart, so sendbuf must split
    // into at least two 135-byte pieces.
    otaWriteData(data[0])
    delay(150)
    otaWriteData(data[1])

}

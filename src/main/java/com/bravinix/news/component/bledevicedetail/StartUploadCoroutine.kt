/*
 * Sends the blocks of neWbmsDataArray to the device one per loop pass and reports progress in the
 * UI and over MQTT. Each pass builds a frame from a fixed header, a block address, the block
 * padded to 256 bytes and a data checksum, then writes it in two paced pieces. The index,
 * lastProgress and progressReported are view-model state kept across passes. After the loop a
 * closing command is written and the finish page is shown on the main thread.
 */
package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.util.ModbusUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import mqtt.MqttMethod
import org.apache.commons.lang3.StringUtils

internal suspend fun BleDeviceDetailViewModel.startUploadCoroutine() {
    // The index is raised before use, so starting at -1 with 4 blocks sends blocks 0 to 3 and
    // stops once index 3 is sent.
    while (! (currentBMSDataIndex >= neWbmsDataArray!!.size - 1 || currentBMSDataIndex < -1)) {
        if (currentBMSDataIndex == 0) {
            upgradeData = listOf("81", "10", "0F", "02", "00", "83")
        }
        currentBMSDataIndex ++
        val currentProgress: Double = (currentBMSDataIndex * 100.0) / (neWbmsDataArray!!.size)
        var progressMsg : String
        // The shown percentage never drops below the previous pass.
        if (lastProgress >= currentProgress) {
            progressMsg = String.format("%.2f", lastProgress) + '%'
        } else {
            progressMsg = String.format("%.2f", currentProgress) + '%'
        }

        val ota_progress = if (neWbmsDataArray!!.size == 0) {
            0.0
        } else {
            currentBMSDataIndex.toDouble() / neWbmsDataArray!!.size.toDouble()
        }
        // 上报 OTA 升级进度
        if ((currentBMSDataIndex == 1 || (ota_progress >= 0.05 && ota_progress < 0.25)) && !progressReported.contains(5)) {
            MqttMethod.publishUpgradeProgress(isBmsOta, 5)
            progressReported.add(5)
        } else if (ota_progress >= 0.25 && ota_progress < 0.5 && !progressReported.contains(25)) {
            MqttMethod.publishUpgradeProgress(isBmsOta, 25)
            progressReported.add(25)
        } else if (ota_progress >= 0.5 && ota_progress < 0.75 && !progressReported.contains(50)) {
            MqttMethod.publishUpgradeProgress(isBmsOta, 50)
            progressReported.add(50)
        } else if (ota_progress >= 0.75 && ota_progress < 0.85 && !progressReported.contains(75)) {
            MqttMethod.publishUpgradeProgress(isBmsOta, 75)
            progressReported.add(75)
        } else if (ota_progress >= 0.85 && ota_progress < 0.95 && !progressReported.contains(85)) {
            MqttMethod.publishUpgradeProgress(isBmsOta, 85)
            progressReported.add(85)
        } else if (ota_progress >= 0.95 && ota_progress < 0.99 && !progressReported.contains(95)) {
            MqttMethod.publishUpgradeProgress(isBmsOta, 95)
            progressReported.add(95)
        }

        withContext(Dispatchers.Main) {
            setUploadProgressMessage(progressMsg)
        }
        lastProgress = currentProgress

        // Index 3 gives 0x300, padded to "00000300", which becomes the address bytes 00 00 03 00.
        val adrr = Integer.toHexString(256 * currentBMSDataIndex).padStart(8, '0')
        val order= ModbusUtil.HexString2Buf(adrr)

        val ordera = byteArrayOf(0x81.toByte(),0x10,0x0F,0x02,0x00,0x83.toByte(),order[0],order[1],order[2],order[3])
        // A block shorter than 256 bytes leaves the rest of this buffer as zeros.
        var orderaaas = ByteArray(256)

        val b=neWbmsDataArray!![currentBMSDataIndex]
         for (i in 0..b.size-1) {
             orderaaas[i]=b[i]
         }

        // Frame layout is 10 header and address bytes, 256 data bytes and 2 checksum bytes.
        var b_order = ByteArray(256 + 12)

        for (i in 0..9) {
            b_order[i] = ordera[i]
        }
        for (i in 0..orderaaas.size-1) {
            b_order[i + 10] = orderaaas[i]
        }

        //进行CRC16
        val a1 = ModbusUtil.getBufHexStr(orderaaas)
        var d = ModbusUtil.getSendBuf(a1)
        // The last two bytes that getSendBuf returns for the data alone become the frame's
        // checksum.
        b_order[256+10] = d[d.size-2]
        b_order[256+11] = d[d.size-1]

        val temp_order = ModbusUtil.getBufHexList(b_order)
        var result = StringUtils.join(temp_order,"")
        var orderb = ModbusUtil.getSendBuf(result)

        // Only the first two 135-byte pieces are written.
        val splitArray = splitByteArray(orderb,135)

        delay(20)
        otaWriteData(splitArray[0])
        delay(150)
        otaWriteData(splitArray[1])
        delay(400)
    }

    // resetBleStatus is set before the closing command "81 10 0F 03 00 01 00 00" is written.
    OTAFindResult = false
    upgradeData = listOf("81", "10", "0F", "03", "00", "01", "00", "00")
    resetBleStatus = true
    writeData(listOf("81", "10", "0F", "03", "00", "01", "00", "00"))
    notifyListener()// 通知广播状态发生改变

    //界面处理改变
    withContext(Dispatchers.Main) {
        setUploadFinishPage()
    }
}

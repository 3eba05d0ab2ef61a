/*
 * Cloud stand-in routes of the BLE battery detail and its history log: the look-up of a
 * Bluetooth battery by serial that the detail page makes (who it is bound to, from DeviceCloud; whether
 * it is activated and reports to the platform, from MqttCloud), the batches of alarm history the
 * detail uploads while it reads the battery's log, and the exported history file the log page asks
 * the cloud to e-mail (sendFileToEmail, multipart). What was uploaded and sent is kept in BleCloud.
 */
package standin

import java.util.concurrent.CopyOnWriteArrayList

object BleCloud {

    /** A file the cloud was asked to e-mail: the attachment as it arrived. */
    class Email(val deviceSn: String, val targetEmail: String, val fileName: String, val bytes: ByteArray)

    val emails = CopyOnWriteArrayList<Email>()

    /** The history-alarm batches uploaded, as sent (deviceSn, batchNo, isLast, alarmList). */
    val historyAlarms = CopyOnWriteArrayList<Map<String, Any?>>()

    fun reset() {
        emails.clear(); historyAlarms.clear()
    }

    /** The first file part of a multipart/form-data body: its file name and bytes, or null. */
    internal fun filePart(raw: ByteArray): Pair<String, ByteArray>? {
        val text = String(raw, Charsets.ISO_8859_1) // one char a byte, so indices are byte offsets
        val delimiter = text.substringBefore("\r\n").takeIf { it.startsWith("--") } ?: return null
        val headersEnd = text.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return null
        val name = Regex("filename=\"([^\"]*)\"").find(text.substring(0, headersEnd))?.groupValues?.get(1) ?: return null
        val start = headersEnd + 4
        val end = text.indexOf("\r\n$delimiter", start).takeIf { it >= 0 } ?: return null
        return String(name.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8) to raw.copyOfRange(start, end)
    }
}

internal fun CloudStandIn.bleRoutes() {
    route("GET", "application/app/device/bluetooth/queryDeviceInfoBySn") { call ->
        val sn = call.query["deviceSn"].orEmpty()
        val battery = MqttCloud.batteries[sn]
        mapOf(
            "userId" to (DeviceCloud.devices[sn]?.userId ?: battery?.userId ?: 0L),
            "bluetoothActivateStatus" to if (battery != null) "1" else "0",
            "isReportPlatform" to if (battery?.reporting == true) "1" else "0",
        )
    }
    route("POST", "application/app/device/bluetooth/historyAlarm") { call ->
        if (call.body["deviceSn"]?.toString().isNullOrEmpty()) throw CloudStandIn.Failure(500, "deviceSn is required")
        BleCloud.historyAlarms += call.body
        null
    }
    route("POST", "application/app/device/bluetooth/sendFileToEmail") { call ->
        val email = call.query["targetEmail"].orEmpty()
        if (!Regex("[^@\\s]+@[^@\\s]+").matches(email)) throw CloudStandIn.Failure(500, "Invalid e-mail address")
        val (name, bytes) = BleCloud.filePart(call.raw) ?: throw CloudStandIn.Failure(500, "No file")
        BleCloud.emails += BleCloud.Email(call.query["deviceSn"].orEmpty(), email, name, bytes)
        null
    }
}

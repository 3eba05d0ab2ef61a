// Stand-in battery: a BMS with a BLE module, as the app talks to it through the BleCore replacement
// (com.bhm.ble). The start command or a test builds one, sets its register values and registers it with
// StandInRadio.register; scans then find it, and it answers the Modbus RTU frames the app writes to
// characteristic fff2 of service fff0 with notifications on fff1, from the registers it holds.
//
// Frames (each ends with a Modbus CRC-16, polynomial 0xA001, initial 0xFFFF, low byte first):
//   read      [slave][03][start hi lo][count hi lo]          -> [slave][03][2*count][values hi lo ...]
//   write one [slave][06][register hi lo][value hi lo]        -> the same frame back
//   write n   [slave][10][start hi lo][count hi lo][values]   -> [slave][10][start hi lo][count hi lo]
//             (the app sends no byte-count byte; one that is there is accepted too)
//   history   [slave][44][record number hi lo][byte count hi lo] -> [slave][44][count][record bytes]
//             record numbers count from 1 in alarmLog (oldest first); the record is cut or padded with
//             zeros to the count asked (the app asks 0x1C = 28 bytes); past the last record the answer
//             is [slave][44][00], the end of the log.
//   error     -> [slave][function | 0x80][exception code]
// Frames for another slave address or with a wrong CRC get no answer, as on a Modbus line. Writes
// to fff3 (text commands of the LCD screen) are not the battery's and get no answer either.
package standin.ble

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class StandInBattery(
    override val name: String?,
    override val address: String,
    override var rssi: Int = -60,
    /** What the app reads as the first manufacturer-specific data of the advertisement. */
    manufacturerData: ByteArray,
    /** The Bluetooth SIG company identifier in front of manufacturerData. */
    companyId: Int = 0x0000,
    /** Modbus slave address: 0x81 for the battery's BMS, 0xD2 for a YC pack. */
    val slaveAddress: Int = 0x81,
    registers: Map<Int, Int> = emptyMap(),
) : StandInPeripheral {

    companion object {
        const val SERVICE_UUID = "0000fff0-0000-1000-8000-00805f9b34fb"
        const val NOTIFY_UUID = "0000fff1-0000-1000-8000-00805f9b34fb"
        const val WRITE_UUID = "0000fff2-0000-1000-8000-00805f9b34fb"
        const val WRITE_UUID_2 = "0000fff3-0000-1000-8000-00805f9b34fb"

        fun crc16(bytes: ByteArray, length: Int = bytes.size): Int {
            var crc = 0xFFFF
            for (i in 0 until length) {
                crc = crc xor (bytes[i].toInt() and 0xFF)
                repeat(8) { crc = if (crc and 1 != 0) (crc ushr 1) xor 0xA001 else crc ushr 1 }
            }
            return crc
        }

        /** Whether a frame ends with the CRC of the bytes before it (low byte first). */
        fun crcOk(frame: ByteArray): Boolean {
            val n = frame.size
            return n >= 4 && crc16(frame, n - 2) == ((frame[n - 2].toInt() and 0xFF) or ((frame[n - 1].toInt() and 0xFF) shl 8))
        }

        fun withCrc(bytes: ByteArray): ByteArray {
            val crc = crc16(bytes)
            return bytes + byteArrayOf(crc.toByte(), (crc shr 8).toByte())
        }
    }

    /** Register address -> 16-bit value; registers never written read as 0. */
    val registers: MutableMap<Int, Int> = ConcurrentHashMap(registers)

    /** Alarm history, oldest first; each record is its bytes. */
    val alarmLog: MutableList<ByteArray> = CopyOnWriteArrayList()

    /** The bootloader that answers the firmware-upgrade frames (see StandInOta). */
    val ota = StandInOta(slaveAddress)

    override val scanRecord: ByteArray = run {
        val nameBytes = name?.toByteArray(Charsets.UTF_8) ?: ByteArray(0)
        val record = mutableListOf<Byte>(2, 0x01, 0x06)
        if (name != null) {
            record += (nameBytes.size + 1).toByte()
            record += 0x09
            record += nameBytes.toList()
        }
        record += (manufacturerData.size + 3).toByte()
        record += 0xFF.toByte()
        record += (companyId and 0xFF).toByte()
        record += (companyId shr 8 and 0xFF).toByte()
        record += manufacturerData.toList()
        record.toByteArray()
    }

    fun addAlarm(vararg bytes: Int) {
        alarmLog.add(ByteArray(bytes.size) { bytes[it].toByte() })
    }

    override fun hasCharacteristic(serviceUuid: String, characteristicUuid: String) =
        serviceUuid.equals(SERVICE_UUID, ignoreCase = true) &&
            listOf(NOTIFY_UUID, WRITE_UUID, WRITE_UUID_2).any { it.equals(characteristicUuid, ignoreCase = true) }

    /** Modbus frames come on fff2; the text commands of fff3 are not the battery's and get no answer. */
    override fun onWrite(link: StandInLink, serviceUuid: String, characteristicUuid: String, value: ByteArray) {
        if (!characteristicUuid.equals(WRITE_UUID, ignoreCase = true)) return
        (if (ota.accepts(value)) ota.answer(value) else answer(value))?.let { link.notify(SERVICE_UUID, NOTIFY_UUID, it) }
    }

    /** The reply to one request frame, or null when the battery stays silent. */
    fun answer(frame: ByteArray): ByteArray? {
        val n = frame.size
        if (!crcOk(frame)) return null
        if (u8(frame, 0) != slaveAddress) return null
        val function = u8(frame, 1)
        if (n < 8) return exception(function, 3)
        val start = u16(frame, 2)
        val count = u16(frame, 4)
        return when (function) {
            0x03 -> read(start, count)
            0x44 -> {
                val record = alarmLog.getOrNull(start - 1) ?: ByteArray(0)
                val size = if (record.isEmpty()) 0 else minOf(count, 0xFF)
                withCrc(byteArrayOf(slaveAddress.toByte(), 0x44, size.toByte()) + ByteArray(size) { record.getOrElse(it) { 0 } })
            }
            0x06 -> {
                registers[start] = count
                frame.copyOf()
            }
            0x10 -> {
                var data = frame.copyOfRange(6, n - 2)
                if (data.size == 2 * count + 1 && u8(data, 0) == 2 * count) data = data.copyOfRange(1, data.size)
                // Only a count of 0 is refused here; the Modbus standard also refuses a write of
                // more than 123 (0x7B) registers with exception 3.
                if (count == 0 || data.size != 2 * count) return exception(function, 3)
                for (i in 0 until count) registers[start + i] = u16(data, 2 * i)
                withCrc(frame.copyOf(6))
            }
            else -> exception(function, 1)
        }
    }

    private fun read(start: Int, count: Int): ByteArray {
        // A read of up to 0x7F registers is answered here, while the Modbus standard caps function
        // 03 at 125 (0x7D) and answers exception 3 above that.
        if (count == 0 || count > 0x7F) return exception(0x03, 3)
        val words = IntArray(count) { registers[start + it] ?: 0 }
        val reply = ByteArray(3 + 2 * count)
        reply[0] = slaveAddress.toByte()
        reply[1] = 0x03
        reply[2] = (2 * count).toByte()
        words.forEachIndexed { i, w ->
            reply[3 + 2 * i] = (w shr 8).toByte()
            reply[4 + 2 * i] = w.toByte()
        }
        return withCrc(reply)
    }

    private fun exception(function: Int, code: Int) =
        withCrc(byteArrayOf(slaveAddress.toByte(), (function or 0x80).toByte(), code.toByte()))

    private fun u8(bytes: ByteArray, i: Int) = bytes[i].toInt() and 0xFF

    private fun u16(bytes: ByteArray, i: Int) = (u8(bytes, i) shl 8) or u8(bytes, i + 1)
}

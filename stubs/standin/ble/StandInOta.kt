// Firmware-upgrade side of a stand-in battery (or screen): the BMS bootloader answering the upgrade
// frames the app writes to fff2, all of them Modbus "write n" frames on registers 0x0Fxx, each
// answered as [slave][10][0F][step][status][crc] (status AA = yes/done, 55 = refused/failed):
//   0F05 query   [slave][10][0F][05][00][02][model 2][bin type][00]  -> 0F 05 AA, or 0F 05 00 when the
//                device takes no upgrade (supported = false)
//   0F01 request [slave][10][0F][01][00][04][checksum 4][MCU version 4] -> 0F 01 AA (the checksum is kept)
//   0F02 block   [slave][10][0F][02][00][83][address 4][256 bytes][crc of the 256][crc]: 270 bytes the
//                app writes in two pieces of 135 (268 without the closing crc, as BmsOtaManager writes
//                them); the bytes are kept at the address; no answer
//   0F03 end     [slave][10][0F][03][00][01][00][00] -> 0F 03 AA when the byte sum of the image equals the
//                requested checksum, else 0F 03 55; the image then is [image]
//   0F06 result  [slave][10][0F][06][00][01][00][00] (the charging ball's closing query) -> as 0F03 end
//   0F03 boot    [slave][10][0F][03][08][8 bytes]... (the BLE screen's module): the first is answered
//                [slave][10][0F][03][08][the 8 bytes] (boot mode), the echo of them with the request of
//                block 0, [slave][10][0F][04][00][00]
package standin.ble

class StandInOta(private val slaveAddress: Int) {

    /** False: the query is answered "not supported". */
    @Volatile
    var supported = true

    /** The bytes received so far, by address (the last block may carry zero padding). */
    private val blocks = sortedMapOf<Int, ByteArray>()

    /** The image the last successful upgrade wrote, or null. */
    @Volatile
    var image: ByteArray? = null
        private set

    /** Every step answered, in order (e.g. 0x05, 0x01, 0x03). */
    val steps = mutableListOf<Int>()

    private var checksum = -1L
    private var booted = false
    private var pending: ByteArray? = null

    /** True for the frames (or the second piece of a block frame) that belong to the upgrade. */
    fun accepts(value: ByteArray): Boolean = pending != null ||
        (value.size >= 4 && u8(value, 0) == slaveAddress && u8(value, 1) == 0x10 && u8(value, 2) == 0x0F)

    /** The answer to one write, or null when none is due. */
    fun answer(value: ByteArray): ByteArray? {
        val frame = (pending ?: ByteArray(0)) + value
        if (u8(frame, 3) == 0x02 && frame.size < 268) {
            pending = frame
            return null
        }
        pending = null
        val n = frame.size
        val step = u8(frame, 3)
        // a block frame is checked by the crc of its 256 bytes
        if (n < 8 || step != 0x02 && !StandInBattery.crcOk(frame)) return null
        steps += step
        return when (step) {
            0x05 -> {
                blocks.clear()
                booted = false
                reply(step, if (supported) 0xAA else 0x00)
            }
            0x01 -> {
                checksum = (0 until 4).fold(0L) { acc, i -> (acc shl 8) or u8(frame, 6 + i).toLong() }
                reply(step, 0xAA)
            }
            0x02 -> {
                val data = frame.copyOfRange(10, 266)
                if (StandInBattery.crc16(data) == (u8(frame, 266) or (u8(frame, 267) shl 8))) {
                    val address = (0 until 4).fold(0) { acc, i -> (acc shl 8) or u8(frame, 6 + i) }
                    blocks[address] = data
                }
                null
            }
            0x03, 0x06 -> if (step == 0x03 && u8(frame, 4) == 0x08) {
                booted = !booted
                if (booted) StandInBattery.withCrc(frame.copyOf(13))
                else StandInBattery.withCrc(byteArrayOf(slaveAddress.toByte(), 0x10, 0x0F, 0x04, 0x00, 0x00))
            } else {
                val received = ByteArray(blocks.keys.maxOfOrNull { it + 256 } ?: 0)
                blocks.forEach { (address, data) -> data.copyInto(received, address) }
                val sum = received.fold(0L) { acc, b -> acc + (b.toInt() and 0xFF) } and 0xFFFFFFFFL
                val ok = blocks.isNotEmpty() && sum == checksum
                if (ok) image = received
                reply(step, if (ok) 0xAA else 0x55)
            }
            else -> null
        }
    }

    private fun reply(step: Int, status: Int) =
        StandInBattery.withCrc(byteArrayOf(slaveAddress.toByte(), 0x10, 0x0F, step.toByte(), status.toByte()))

    private fun u8(bytes: ByteArray, i: Int) = if (i < bytes.size) bytes[i].toInt() and 0xFF else -1
}

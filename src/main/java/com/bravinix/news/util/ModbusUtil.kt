package com.bravinix.news.util

/**
 * Modbus frame helpers: hex text to bytes and back, and the Modbus CRC-16 appended to each frame.
 */
object ModbusUtil {
    // The frame given as hex text, followed by its CRC-16/MODBUS (low byte first).
    fun getSendBuf(hex: String): ByteArray {
        val data = HexString2Buf(hex)
        val crc = crc16(data)
        // Low CRC byte first: a CRC of 0x1234 appends 0x34, then 0x12.
        return data + byteArrayOf((crc and 0xFF).toByte(), (crc shr 8 and 0xFF).toByte())
    }

    // Bytes as upper-case hex text without separators.
    fun getBufHexStr(buf: ByteArray): String = buf.joinToString("") { "%02X".format(it) }

    // Bytes as a list of two-digit upper-case hex strings.
    fun getBufHexList(buf: ByteArray): List<String> = buf.map { "%02X".format(it) }

    // Hex text (spaces allowed) to bytes; "0A1B" -> [0x0A, 0x1B].
    fun HexString2Buf(hex: String): ByteArray {
        val clean = hex.replace(" ", "")
        // Only spaces are removed; an odd digit count drops the last digit, and any non-hex pair
        // throws NumberFormatException.
        return ByteArray(clean.length / 2) { clean.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    }

    // CRC-16/MODBUS: polynomial 0xA001 (reflected 0x8005), initial value 0xFFFF.
    private fun crc16(data: ByteArray): Int {
        var crc = 0xFFFF
        for (b in data) {
            // The mask keeps negative bytes from sign-extending into the upper bits.
            crc = crc xor (b.toInt() and 0xFF)
            repeat(8) {
                crc = if (crc and 1 != 0) (crc ushr 1) xor 0xA001 else crc ushr 1
            }
        }
        return crc
    }
}

// Replaces BleCore (com.bhm.ble, not served by any registry): byte helpers.
package com.bhm.ble.utils

object BleUtil {

    /**
     * Each byte as two lowercase hex digits followed by a space, e.g. [0x81, 0x03] gives "81 03 ".
     * Callers split on " " and count the trailing empty entry: a Modbus reply of 40 data bytes
     * (3 + 40 + 2 bytes) splits into 46 entries.
     */
    fun bytesToHex(bytes: ByteArray?): String {
        if (bytes == null) return ""
        val sb = StringBuilder(bytes.size * 3)
        for (b in bytes) {
            sb.append(String.format("%02x ", b.toInt() and 0xFF))
        }
        return sb.toString()
    }
}

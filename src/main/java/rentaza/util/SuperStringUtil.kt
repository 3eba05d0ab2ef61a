/*
 * Converts between hex text, raw bytes, bit lists and character codes, and strips whitespace. Each
 * function stands alone, with no shared state and no required call order.
 */
package rentaza.util

import java.util.Locale

/**
 * 字符串工具类
 */
object SuperStringUtil {

    /**
     * Reads the bytes as UTF-8 text of space-separated tokens. Any token that is not exactly two
     * valid hex characters becomes 0, so "0A FF x" gives 10, -1, 0.
     */
    fun hexCommandToByte(data: ByteArray?): ByteArray? {
        if (data == null)
            return null
        return data.toString(Charsets.UTF_8)
            .split(" ".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
            .map {
                try {
                    if (it.length != 2) {
                        0.toByte()
                    } else {
                        it.toInt(16).toByte()
                    }
                } catch (e: Exception) {
                    0.toByte()
                }
            }
            .toByteArray()
    }

    fun hexStringToBytes(hexString: String?): ByteArray? {
        if (hexString == null || "" == hexString)
            return null
        // Uppercased because charToByte only finds uppercase digits. An odd trailing character is
        // dropped by the halved length.
        val hexString = hexString.trim { it <= ' ' }.uppercase(Locale.getDefault())
        val length = hexString.length / 2
        val hexChars = hexString.toCharArray()
        val bytes = ByteArray(length)
        for (i in 0 until length) {
            val pos = i * 2
            // The high nibble is shifted left four bits, then ORed with the low one, e.g. "1A"
            // gives 16 or 10 = 26.
            bytes[i] = (charToByte(hexChars[pos]).toInt() shl 4 or charToByte(hexChars[pos + 1]).toInt()).toByte()
        }
        return bytes
    }

    fun charToByte(c: Char): Byte {
        return "0123456789ABCDEF".indexOf(c).toByte()
    }

    /**
     * 将十六进制字符串转为二进制位列表，并反转顺序。
     *
     * @param hexString 十六进制字符串
     * @return 反转顺序后的二进制位列表
     */
    fun hexToBinaryList(hexString: String): List<Int> {
        // Example: "A" becomes 1010, reversed to 0, 1, 0, 1, so the least significant bit comes
        // first.
        return hexString.split("").filter { it.isNotEmpty() }  //拆分字符并去除空字符串
            .map { hex ->
                hex.toInt(16).toString(2).padStart(4, '0')  //把每个十六进制字符转换为 4 位二进制
            }
            .flatMap { binary ->
                binary.map { it.digitToInt() } //展开每组二进制位为单个整数列表
            }
            .reversed()  // 反转二进制位列表的顺序
    }



    fun stringToAscii(str: String): List<String> {
        val asciiCodes = mutableListOf<String>()
        for (char in str) {
            // 'A' gives "41"; codes above 0xFF give more than two digits.
            asciiCodes.add("%02x".format(char.code))
        }
        return asciiCodes
    }

    fun hexStringToAscii(hexString: String):String {
        val output = StringBuilder()
        val cleanHexString = hexString.replace("\\s+".toRegex(), "")
        // Steps two characters at a time, so the cleaned string needs an even length; "48 69"
        // yields "Hi".
        for (i in cleanHexString.indices step 2) {
            output.append(cleanHexString.substring(i, i + 2).toInt(16).toChar())
        }
        return output.toString()
    }

    // 扩展函数，用于去除字符串中的所有空白字符
    fun String.removeAllWhitespace(): String {
        return this.replace("\\s".toRegex(), "")
    }

    @JvmName("removeAllWhitespaceOf")
    fun removeAllWhitespace(text: String): String = text.removeAllWhitespace()
}

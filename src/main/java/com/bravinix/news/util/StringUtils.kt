package com.bravinix.news.util

/**
 * Hex-frame text helpers.
 */
object StringUtils {
    // "8110A0" -> ["81", "10", "A0"]; an odd last character stands alone.
    fun splitStringEveryTwo(str: String): MutableList<String> = str.chunked(2).toMutableList()
}

package com.bravinix.news.util

import java.io.File

/**
 * File helpers for the firmware images kept in the cache directory.
 */
object FileUtil {
    // The whole file as bytes; throws if it cannot be read.
    fun readFileStream(file: File): ByteArray = file.inputStream().use { it.readBytes() }
}

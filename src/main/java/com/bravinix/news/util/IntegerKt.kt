/*
 * Formats an Int's low byte as two uppercase hex digits, for example 10 becomes "0A".
 */
@file:JvmName("IntegerKt")

package com.bravinix.news.util

fun Int.toTwoDigitHex():String {
    return Integer.toString(this and 0xFF, 16).uppercase().let {
        if (it.length == 1) "0$it" else it
    }
}

package com.bravinix.news.ext

// The same toasts as Int.shortToast()/String.shortToast(), called with the text as argument.

fun shortToast(resId: Int) = resId.shortToast()

/**
 * The Int is a string resource id; text goes through the String overload.
 */
fun longToast(resId: Int) = resId.longToast()

fun shortToast(msg: String) = msg.shortToast()

fun longToast(msg: String) = msg.longToast()

package com.bravinix.news.event

/**
 * Carries the AT command that renames the device; receivers write data[0].
 */
class SendDataChangedNameEvent(val data: List<String>)

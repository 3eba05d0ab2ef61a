package com.bravinix.news.event

/**
 * Carries the frame fields that write a new parameter password to the BLE device.
 */
class SendPwdChangedEvent(val data: MutableList<String>)

/*
 * Event with a mutable string list; isSetting is false unless passed.
 */
package com.bravinix.news.event

class SendResetDeviceDataChangedEvent(var data: List<String>, var isSetting:Boolean = false)

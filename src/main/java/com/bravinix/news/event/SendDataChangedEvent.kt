/*
 * Event holding changed string data; isSetting is false when omitted.
 */
package com.bravinix.news.event

class SendDataChangedEvent(var data: List<String>, var isSetting:Boolean = false)

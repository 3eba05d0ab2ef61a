/*
 * Event holding real-time values in a map keyed by string.
 */
package com.bravinix.news.event

class SendBleScreenRealTimeDataEvent(val sendData: Map<String, Any>) {}

/*
 * Marker event with no fields; its class alone carries the signal.
 */
package com.bravinix.news.event

class SendDataFininshedEvent

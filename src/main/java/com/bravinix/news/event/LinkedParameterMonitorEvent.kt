/*
 * Event holding a string-to-string map; as a data class it compares by value.
 */
package com.bravinix.news.event

data class LinkedParameterMonitorEvent(val linkedParamMap: Map<String, String>)

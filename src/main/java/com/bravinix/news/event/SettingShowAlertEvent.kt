/*
 * Marker event without fields; receivers match on its class alone.
 */
package com.bravinix.news.event

class SettingShowAlertEvent

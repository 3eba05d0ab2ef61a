/*
 * Marker event without fields, identified only by its class type.
 */
package com.bravinix.news.event

class SettingHideAlertEvent

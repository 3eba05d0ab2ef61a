/*
 * Event with optional firmwareCode and upgradeId strings, both null by default.
 */
package com.bravinix.news.event

class MqttOtaEvent(var firmwareCode:String? = null ,var upgradeId:String? = null)

/*
 * Event carrying a required, mutable isReportPlatform Boolean flag.
 */
package com.bravinix.news.event

class MqttEvet(var isReportPlatform : Boolean)

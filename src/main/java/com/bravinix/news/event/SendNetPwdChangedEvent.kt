package com.bravinix.news.event

/**
 * Carries a new parameter password for a cloud (4G/WiFi) device.
 */
class SendNetPwdChangedEvent(val password: String)

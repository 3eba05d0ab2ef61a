package com.bravinix.news.event

/**
 * Sent by the QR scanner with the device number it read.
 */
class ScanChangedEvent(val deviceId: String)

package com.bravinix.news.constant

/**
 * Two QR scan modes, DEFAULT_SCAN and ONLY_NAME_SCAN, for callers to choose between.
 */
enum class QRScanType {
    DEFAULT_SCAN,
    ONLY_NAME_SCAN
}

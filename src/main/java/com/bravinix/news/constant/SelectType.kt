package com.bravinix.news.constant

/**
 * Five device kinds that can be selected, across BLE, GPS and Wi-Fi.
 */
enum class SelectType {
    BLE_BMS, GPS_DEV, BLE_SCREEN, WIFI_DEV,BLE_CHARING_BALL
}

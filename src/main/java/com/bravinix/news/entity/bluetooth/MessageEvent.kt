package com.bravinix.news.entity.bluetooth

/**
 * Event carrying a BLE device (data) whose connection changed.
 */
class MessageEvent {
    /**
     * Null unless the sender sets it; receivers must check its type.
     */
    var data: Any? = null
}

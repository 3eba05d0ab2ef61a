package com.bravinix.news.entity.bluetooth

import java.util.logging.Level

/**
 * One line of the BLE operation log.
 */
class LogEntity(val level: Level, val msg: String)

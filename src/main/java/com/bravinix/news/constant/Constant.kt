/*
 * Holds app-wide constants: BLE service and characteristic UUIDs, a broadcast action name, command
 * frames kept as lists of two-digit hex strings, and string keys. The frames are text, not bytes,
 * and are grouped by the prefix they share.
 */
package com.bravinix.news.constant

/**
 * The four UUIDs share one base form and differ only in the fff0 to fff3 segment.
 */
const val DL_SERVICE_UUID = "0000fff0-0000-1000-8000-00805f9b34fb"
const val DL_WRITE_UUID = "0000fff2-0000-1000-8000-00805f9b34fb"
const val DL_NOTIFY_UUID = "0000fff1-0000-1000-8000-00805f9b34fb"
const val DL_WRITE_UUID_2 = "0000fff3-0000-1000-8000-00805f9b34fb"


//蓝牙字符串
const val DL_SERVICE_UUID_S = "0000fff0-0000-1000-8000-00805f9b34fb"
/**
 * Together with DL_SERVICE_UUID_S, these three hold exactly the same strings as the four UUID
 * constants above, under _S names.
 */
const val DL_WRITE_UUID_S = "0000fff2-0000-1000-8000-00805f9b34fb"
const val DL_NOTIFY_UUID_S = "0000fff1-0000-1000-8000-00805f9b34fb"
const val DL_WRITE_UUID_2_S = "0000fff3-0000-1000-8000-00805f9b34fb"

// 广播字符串
const val ACTION_LOGIN = "com.bravinix.news.ACTION_LOGIN"

// 命令字节（十六进制字符串）
val DLBLE_SEND_REAL_TIME_DATA = listOf("81", "03", "00", "00", "00", "41")
/**
 * Every command list here has six entries, all starting with 81 and 03. The entries mix letter
 * case (A9, 3e, 0A), so any code matching them as text must not depend on case.
 */
val DLBLE_SEND_REAL_TIME_DATA_LAST = listOf("81", "03", "00", "41", "00", "3e")
val BLE_SEND_BATTERY_DATA = listOf("81", "03", "00", "A9", "00", "05")
val BLE_SEND_SETTING_DATA_PART_ONE = listOf("81", "03", "01", "00", "00", "62")
val BLE_SEND_SETTING_DATA_PART_TWO = listOf("81", "03", "01", "62", "00", "16")
val DLBLE_SEND_VERSION_DATA = listOf("81", "03", "01", "78", "00", "4a")
val BLE_SEND_SETTING_DATA_PART_THREE = listOf("81", "03", "01", "C3", "00", "3c")
val BLE_SEND_SETTING_DATA_PART_FOUR = listOf("81", "03", "02", "0f", "00", "3f")
val BLE_SEND_SETTING_DATA_PART_FOUR_CHECK = listOf("81", "03", "02", "26", "00", "3c")
val DLBLE_SEND_BASE_GROUP_DATA = listOf("81", "03", "00", "38", "00", "14")
val DLBLE_SEND_BATTERY_TYPE_DATA = listOf("81", "03", "01", "13", "00", "01")
//电池包部分命令
val YC_DLBLE_SEND_REAL_TIME_DATA_V2 = listOf("D2", "03", "05", "00", "00", "21")
val YC_DLBLE_SEND_REAL_TIME_DATA_V2_1 = listOf("D2", "03", "05", "53", "00", "2D")
/**
 * V1 and V0 differ from V2 only in their last entry (16 and 12 instead of 21).
 */
val YC_DLBLE_SEND_REAL_TIME_DATA_V1 = listOf("D2", "03", "05", "00", "00", "16")
val YC_DLBLE_SEND_REAL_TIME_DATA_V0 = listOf("D2", "03", "05", "00", "00", "12")
val YC_DLBLE_SEND_SETTING_DATA = listOf("D2", "03", "05", "20", "00", "4f")
//其他
val DLBLE_SEND_SCREEN_DATA = listOf("81", "03", "03", "80", "00", "06")
val DLBLE_SEND_SCREEN_CONNECT_STATUS_DATA = listOf("81", "03", "03", "94", "00", "0A")

// SP Key
const val TITLE_KEY = "title"
const val DATA = "data"
const val ID = "id"

const val ANONYMOUS = "anonymous"
const val URL = "url"
const val PRODUCT_KEY = "product_key"
const val USER_PROTOCOL = "protocol"
const val HEADER_SIGN= "Sign"

const val CUR_OFFSET = 30000;

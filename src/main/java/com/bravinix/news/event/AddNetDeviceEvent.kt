package com.bravinix.news.event

/**
 * 添加设备事件
 */
class AddNetDeviceEvent

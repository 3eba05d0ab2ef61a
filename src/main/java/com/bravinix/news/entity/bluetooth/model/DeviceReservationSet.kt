package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.entity.BaseModel

/**
 * 设备定时设置
 */
class DeviceReservationSet : BaseModel() {
    /**
     * id
     */
    var id: Long? = null

    /**
     * 设备的productKey
     */
    var productKey: String? = null

    /**
     * 模组号
     */
    var moduleSn: String? = null

    /**
     * 设备的deviceSn
     */
    var deviceSn: String? = null

    /**
     * 设备类型
     */
    var deviceType: Int? = null

    /**
     * 执行时长 单位：s
     */
    var duration: Long? = null

    /**
     * 执行开始月和年 单位：月
     */
    var yearAndMonth: Long? = null

    /**
     * 执行开始日和时 单位：天
     */
    var dayAndHour: Long? = null

    /**
     * 执行开始分和秒 单位：s
     */
    var minutesAndSeconds: Long? = null

    /**
     * 时区 如 +08:00
     */
    var timeZone: String? = null

    /**
     * 预约执行的设备当地时间
     */
    var executionLocalTime: String? = null

    /**
     * 上报服务器时间
     */
    var reportTimestamp: Long? = null

    /**
     * 定时开关机状态
     */
    var status: Int? = null
}

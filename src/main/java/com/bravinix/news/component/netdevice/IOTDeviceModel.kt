/*
 * Holds one network device entry, with nullable fields that default to null and a connectionType
 * that defaults to -1.
 */
package com.bravinix.news.component.netdevice

data class IOTDeviceModel(
    var id: Long? = null,

    // 设备SN
    var deviceSn: String? = null,

    // 产品标识
    var productKey: String? = null,

    var nickName: String? = null,   //设备昵称

    var deviceStatus:String? = null,    //设备是否在线，"1"为在线

    var createTime:String? = null,

    var userId:Long? = null,

    var softwareVersion:String? = null,
    var connectionType:Int = -1,
)

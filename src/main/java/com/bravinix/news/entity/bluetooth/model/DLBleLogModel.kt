package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.entity.BaseModel

class DLBleLogModel : BaseModel() {

    var bleName: String? = null //蓝牙名称

    var id : Int = 0
    var time: String? = null //记录时间
    var voltage: String? = null //电池电压
    var current: String? = null //电池电流
    var soc: String? = null //soc电池剩余容量
    var temperatureList: String? = null //温度
    /**
     * Holds the same temperatures as temperatureList, but as a list of separate values.
     */
    var temperatureData: List<String>? = null //温度

    var capacity: String? = null //电池容量
    var mosTemperature: String? = null //MOS温度

    var cdMosState: String? = null //充电MOS管状态
    var fdMosState: String? = null //放电MOS管状态
    var diName: Int = 0 //di名称
    var doName: Int = 0 //do名称

    /**
     * Raw fault values start at 0, so an unset record shows no fault.
     */
    var fault1 = 0
    var fault2 = 0
    var fault3 = 0
    var fault4 = 0
    var fault5 = 0
    var fault6 = 0
    var fault7 = 0
    var fault8 = 0

    var faultList : String? = null

    var batteryNum = 0 //电池串数
    var cyclesNum = 0 //循环次数
    var tempNum = 0 //温感个数
    var lifeName : String? = null  //寿命名称 ： 电池寿命/SOH：
	
    var batteryList : String? = null //电池电压列表
    /**
     * Holds the same cell voltages as batteryList, but as a list of separate values.
     */
    var batteryData : List<String>? = null //电池电压列表
    /**
     * The index fields start at 0, so 0 also stands for not yet filled in.
     */
    var minSingleCellVoltageIndex = 0 //最小单体电压编号
    var maxSingleCellVoltageIndex = 0 //最大单体电压编号
    var minSingleCellVoltage: String? = null //最小单体电压
    var maxSingleCellVoltage: String? = null //最大单体电压

    var minBatteryTemperatureIndex = 0 //最小电池温度编号
    var maxBatteryTemperatureIndex = 0 //最大电池温度编号
    var minBatteryTemperature: String? = null //最小电池温度
    var maxBatteryTemperature: String? = null //最大电池温度

    var equilibriumState: String? = null //均衡状态

    var heatingMosState: String? = null //加热MOS管状态

}

/*
 * Holds the latest readings and settings of a charger, mostly as pairs of a display string and its
 * raw integer, plus version, identity and password state. The companion object creates one
 * instance on the first getInstance call and returns that same object afterwards, so all callers
 * share and overwrite the same fields.
 */
package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.entity.BaseModel

class YCBleDeviceRealDataModel: BaseModel() {
    var voltage: String? = null //工作电压档位对应电压
    var voltageValue: Int = 0 //工作电压档位
    var currentData: String? = null //电流
    var currentDataValue: Int = 0 //电流数字
    var powerData: String? = null //充电功率W
    var powerDataValue: Int = 0 //充电功率W数字
    var ntcTemperature: String? = null //ntc温度
    var ntcTemperatureValue: Int = 0 //ntc温度数字

    var batteryTypeName: String? = null // 电池类型名称
    var batteryType: Int = 0 //电池类型

    var batteryNum: Int = 0 //电池节数

    var maxVoltage: String? = null //最高充电电压显示值
    var maxVoltageValue: Int = 0 //最高充电电压档位

    var maxCurrent: String? = null //最大输出电流显示值
    var maxCurrentValue: Int = 0 //最大输出电流档位

    var lowTemperatureCurrentLimitSwitchName: String? = null //低温限流开关名称
    var lowTemperatureCurrentLimitSwitch: Int = 0 //低温限流开关

    var faultStatusOneString: String? = null //故障状态1描述
    var faultStatusOne: Int = 0 //故障状态1
    /**
     * Defaults to an empty list, so callers can iterate it before any data arrives.
     */
    var batteryNumDictList: List<Map<String, Any>> = emptyList() //电池数
    var controlStatus: Int = 0 //控制状态
    var chargerStatus: Int = 0 //充电器状态
    var deviceType: Int = 0// 设备类型

    var bleFirmwareVersion: String? = null// 产线固件版本

    var chargerModelVersion: String? = null// 充电器型号

    var softwareVersion: String? = null //固件版本号
    var hardwareVersion: String? = null //硬件版本号
    var sn: String? = null //SN号
    var bleName: String? = null //蓝牙名称
    var paramSetPassword: String? = null //参数设置密码

    /**
     * Starts false, so a newly created instance is treated as not yet verified.
     */
    var isCheckPwd = false //是否已经校验密码
    var readData0x51f = 0 //读取设备信息时候，设备具体哪些数据读取成功了
    var protocolVersion = "" //协议版本号
    var dateOfManufacture: String? = null //生产日期
    companion object{
        private var instance: YCBleDeviceRealDataModel? =null

        /**
         * Nothing in this class clears instance, so the first object created stays in use for the
         * rest of the process.
         */
        fun getInstance(): YCBleDeviceRealDataModel {
            return instance ?: YCBleDeviceRealDataModel().also {
                instance = it
            }
        }
    }
}

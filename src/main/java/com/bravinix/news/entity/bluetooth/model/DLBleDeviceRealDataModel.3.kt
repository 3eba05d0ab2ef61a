package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.entity.BaseModel

class DLBleDeviceRealDataModel : BaseModel() {
    // ==================== 状态量数据 ====================
    
    var faultStatusFour: Int = 0
    /**
     * Paired with faultStatusFour: the Int keeps the raw status, the string a readable form;
     * nothing here keeps the two in step.
     */
    var faultStatusFourStr: String? = null

    // ==================== 故障模型 ====================
    
    var daLiFaultOne: DLFaultOneModel? = null       // 故障状态1
    var daLiFaultTwo: DLFaultTwoModel? = null       // 故障状态2
    var daLiFaultThree: DLFaultThreeModel? = null   // 故障状态3
    var daLiFaultFour: DLFaultFourModel? = null     // 故障状态4

    // ==================== 后备电流数据 ====================
    
    var backupCurrentCollection: String? = null

    // ==================== 下位机实时数据 ====================
    
    // 实时数据码 0x6A / 0x6B - 唤醒源
    var realData0x6A: Int = 0
    var wakeUpSource: Int = 0
    var realData0x6B: Int = 0
    var wakeUpSourceName: String? = null

    // 实时数据码 0x6C - SOC相对值
    var rSocValue: Int = 0
    var realData0x6C: Int = 0
    var rSoc: String? = null

    // 实时数据码 0x74 - 采样电流
    var samplingCurrent: String? = null
    var realData0x74: Int = 0

    // 实时数据码 0x75 - 采样电流系数
    var samplingCurrentCoefficient: String? = null
    var realData0x75: Int = 0

    // 实时数据码 0x76 - 采样电流(偏移量)
    var samplingCurrentOffset: String? = null
    var realData0x76: Int = 0

    // 实时数据码 0x77 - 采样电流(AD值)
    var samplingCurrentAd: Int = 0
    var realData0x77: Int = 0

    // 实时数据码 0x78 - PWM1占空比
    var pWM1Duty: String? = null
    var realData0x78: Int = 0

    // 实时数据码 0x79 - PWM1输出电压
    var pWM1Volt: String? = null
    var realData0x79: Int = 0

    // 实时数据码 0x7E
    var realData0x7E: Int = 0

    // 实时数据码 0x5E - 剩余里程
    var remainingMileage: String? = null
    var realData0x5E: Int = 0

    // 实时数据码 0x5F - 限流状态
    var currentLimitingState: Int = 0
    var realData0x5F: Int = 0
    var currentLimitingStateName: String? = null

    // 实时数据码 0x60 - 限流值
    var currentLimiting: String? = null
    var realData0x60: Int = 0

    // 实时数据码 0x64 - 剩余充电时间
    var remainingChargingTime: String? = null
    var realData0x64: Int = 0

    // DI/DO状态
    var diName: String? = null
    var doName: String? = null

    // 主动均衡状态
    var activeEquilibriumState: Int = 0
    var activeEquilibriumStateName: String? = null
    var balancedPosition: Int = 0
    var equalizingCurrent: String? = null

    // 温度数据
    var mosTemperature: String? = null
    var realData0x5A: Int = 0

    var ambientTemperature: String? = null
    var realData0x5B: Int = 0

    var heatingTemperature: String? = null
    var realData0x5C: Int = 0

    // 加热电流
    var heatingCurrent: String? = null
    var realData0x5D: Int = 0

    // 保留字段
    var reserve_5: Int = 0
    var reserve_6: Int = 0
    var reserve_7: Int = 0
    var reserve_8: Int = 0

    /**
     * Starts as an empty string rather than null, unlike the other string fields, so readers never
     * need a null check here.
     */
    var realData0x19A: String = ""

    // 序列号/标识信息
    var sn: String? = null
    var snValue: String? = null
    /**
     * Starts at -1, not 0, so an unset board type can be told apart from a reported value of 0.
     */
    var boardType: Int = -1
    var ipAddress: String? = null

    var antiTheftStatus: Int = 0
    var antiTheftStatusName: String? = null

    var heatingState: Int = 0
    var heatingStateName: String? = null

    var lastChargingTime: String? = null
    var lastChargingTimeValue: String? = null
    var lastDischargeTime: String? = null
    var lastDischargeTimeValue: String? = null

    /**
     * Setter records the previous value before assigning, so notifyDataChanged receives both old
     * and new; the notification fires on every assignment, even when the value is unchanged.
     */
    var realData0x109: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x109"), oldValue, value)
        }

    var ratedCapacity: String? = null

    var realData0x114: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x114"), oldValue, value)
        }

    var individualReferenceVoltage: String? = null

    var realData0x10B: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x10B"), oldValue, value)
        }

    var realityBatteryCapacity: String? = null
    var cdTotalCapacity: String? = null
    var fdTotalCapacity: String? = null

    var realData0x102: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x102"), oldValue, value)
        }

    /**
     * Plain fields like this one do not notify; only the realData codes with custom setters report
     * changes.
     */
    var boardsNum: Int = 0

    var realData0x103: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x103"), oldValue, value)
        }

    var boardsNumOne: Int = 0

    var realData0x104: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x104"), oldValue, value)
        }

    var boardsNumTwo: Int = 0

    var realData0x105: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x105"), oldValue, value)
        }

    var boardsNumThree: Int = 0

    var realData0x106: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x106"), oldValue, value)
        }

    var boardsTemperatureNumOne: Int = 0

    var realData0x107: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x107"), oldValue, value)
        }

    var boardsTemperatureNumTwo: Int = 0

    var realData0x108: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x108"), oldValue, value)
        }

    var boardsTemperatureNumThree: Int = 0

    var realData0x113: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x113"), oldValue, value)
        }

    var batteryType: Int = 0
    /**
     * Held as a nullable Int, unlike the other *Name fields, which are strings; null means not yet
     * set.
     */
    var batteryTypeName: Int? = null

    /**
     * Only this class can assign it, so it is never changed from outside; unlike the notifying
     * fields above, it has no custom setter and raises no change notification.
     */
    var realData0x115: Int = 0
        private set
}

package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.entity.BaseModel

/**
 * Holds one device's settings and live readings; the observed setters report each write under the
 * parameter name mapped from its register address.
 */
class DLNetDeviceRealDataModel : BaseModel() {

    /**
     * Nested instance of the same type; it is not filled or cleared by anything in this class.
     */
    var realDataModel: DLNetDeviceRealDataModel? = null
    /**
     * 基础数据
     */
    // SocSalibration current
    var socSalibrationCurrent: String? = null

    // 电压校准
    var voltageCalibration: String? = null

    // 电流校准
    var currentCalibration: String? = null

    // 均衡开启电压
    var balancedCutOffVoltage: String? = null

    // 项目模式
    var projectMode: Int = 0

    // 线控逻辑
    var keyLogic: Int = 0
    /**
     * The numeric option is kept beside its display name; setting one does not update the other.
     */
    var keyLogicName: String? = null

    // 内SS外P逻辑
    var unlockStateControl: Int = 0
    var unlockStateControlName: String? = null

    // 均衡小电流
    var balancedTreasure: Int = 0
    var balancedTreasureName: String? = null

    // CAN终端电阻
    var canTerminalResistanceSetting: Int = 0
    var canTerminalResistanceSettingName: String? = null

    // 485终端电阻
    var rs485TerminalResistanceSetting: Int = 0
    var rs485TerminalResistanceSettingName: String? = null

    // 告警记录
    var alarmReportList: MutableList<DLHistoricalFaultDetailModel>? = null

    // 灯光/蜂鸣器报警
    var lightAlarmOrBuzzerAlarm: Int = 0
    var lightAlarmOrBuzzerAlarmName: String? = null

    // SOC 0/100 校验，写入后按参数地址通知变化
    var socCheck0: String? = null
        set(value) {
            // Capture the previous value before overwriting so the change notice carries both old
            // and new values; the notice is sent even when the value is unchanged or null.
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x227"), oldValue, value)
        }
    /**
     * The SOC 0 and SOC 100 checks each pair a value with a delay on consecutive addresses, 0x227
     * to 0x22A.
     */
    var socCheck0Delay: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x228"), oldValue, value)
        }
    var socCheck100: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x229"), oldValue, value)
        }
    var socCheck100Delay: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x22A"), oldValue, value)
        }

    // 容量学习
    var capacityLearningValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            // This address is written in lower-case hex while the others are upper-case, so the
            // name lookup must match both spellings.
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x20f"), oldValue, value)
        }

    // 加热开启/关闭温度
    var heatingActivationTemperature: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x111"), oldValue, value)
        }
    /**
     * The activation and shut-off temperatures are separate addresses, 0x111 and 0x112, each
     * notified on its own write.
     */
    var heatingShutOffTemperature: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x112"), oldValue, value)
        }

    // NTC开关
    var ntcSwitch: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x24B"), oldValue, value)
        }

    // 从板地址
    var slaveBoardAddress: Int = 0


    // 故障列表
    var faultList: MutableList<String> = mutableListOf()
    /**
     * Seven fixed fault slots, each a numeric code paired with its display text, kept separately
     * from faultList.
     */
    var newFaultOne: Int = 0
    var newFaultOneString: String? = null
    var newFaultTwo: Int = 0
    var newFaultTwoString: String? = null
    var newFaultThree: Int = 0
    var newFaultThreeString: String? = null
    var newFaultFour: Int = 0
    var newFaultFourString: String? = null
    var newFaultFive: Int = 0
    var newFaultFiveString: String? = null
    var newFaultSix: Int = 0
    var newFaultSixString: String? = null
    var newFaultSeven: Int = 0
    var newFaultSevenString: String? = null






    // 单体压差三级报警
    var differentialPressureHighThreeAlarm: String? = null
        set(value) {
            // Each of the three level-three alarm groups uses three consecutive addresses for
            // threshold, recovery and delay, as 0x1DB, 0x1DC and 0x1DD here.
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1DB"), oldValue, value)
        }
    var differentialPressureHighThreeAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1DC"), oldValue, value)
        }
    var differentialPressureHighThreeAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1DD"), oldValue, value)
        }

    // 温差三级报警
    var differentialTemperatureHighThreeAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1DE"), oldValue, value)
        }
    var differentialTemperatureHighThreeAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1DF"), oldValue, value)
        }
    var differentialTemperatureHighThreeAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1E0"), oldValue, value)
        }


    // 单体温度高温三级报警
    var fdtemperatureHighThreeAlarm: String? = null
        set(value) {
            // The high and low temperature groups sit just below the differential groups, at 0x1D5
            // to 0x1D7 and 0x1D8 to 0x1DA.
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D5"), oldValue, value)
        }
    var fdtemperatureHighThreeAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D6"), oldValue, value)
        }
    var fdtemperatureHighThreeAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D7"), oldValue, value)
        }


    // 单体温度低温三级报警
    var fdtemperatureLowThreeAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D8"), oldValue, value)
        }
    var fdtemperatureLowThreeAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D9"), oldValue, value)
        }
    var fdtemperatureLowThreeAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1DA"), oldValue, value)
        }




    /**
     * Plain field with no change notice, unlike the mapped parameters above.
     */
    var bleName: String? = null


    // 短路保护
    var shortCircuitFault:Boolean = false

    // 加速度X
    var xacceleration = 0

    // 加速度Y
    var yacceleration = 0

    // 加速度Z
    var zacceleration = 0






    /**
     * 公共方法
     */
    fun clearData() {
        // Resets only the password state inherited from BaseModel; every setting, fault and
        // reading field keeps its value.
        checkPwd = false
        paramSetPassword = null
    }
}

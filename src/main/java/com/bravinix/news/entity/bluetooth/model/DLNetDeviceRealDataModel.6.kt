package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.entity.BaseModel

// Real-time settings of the device: heating, fan, precharge, alarm thresholds
// and communication protocol values. Some setters report their old and new
// values through notifyDataChanged.
class DLNetDeviceRealDataModel : BaseModel() {
    var macAddress: String? = null
    var bleModbleName: String? = null

    // 加热开关
    var heatingSwitch: Int = 0
    var heatingSwitchName: String? = null

    var isUseYueHeat: Boolean = false

    // 加热开关起始时间
    var yueYuHeatSwitchStartTime: String? = null

    // 加热开关时长
    var yueYuHeatSwitchDuration: Int = 0

    // 手动排气扇开关
    var manualFanSwitch: Int = 0
    var manualFanSwitchName: String? = null

    // 强启开关
    var forceStartSwitch: String? = null

    // 预充功能
    var preChargeFunction: Int = 0
    var preChargeFunctionName: String? = null

    // 主动均衡模块
    var activeBalancingModule: Int = 0
    var activeBalancingModuleName: String? = null

    // J-HB版本开关
    var jhbVersionSwitch: Int = 0
    var jhbVersionSwitchName: String? = null

    // 外部限流模块配置
    var externalCurrentLimitingModuleFunction: Int = 0
    var externalCurrentLimitingModuleFunctionName: String? = null

    // 塔协议
    var towerAgreement: Int = 0
    var towerAgreementName: String? = null

    // 塔协议开关
    var towerAgreementSwitch: Int = 0
    var towerAgreementSwitchName: String? = null

    // YXT协议
    var yxtAgreement: Int = 0
        set(value) {
            // The old value is captured before the assignment so the listener receives both
            // states; notifyDataChanged fires on every assignment, even when the new value equals
            // the old one.
            val oldValue = field
            field = value
            // The parameter name comes from the register address "0x220", so the notification is
            // keyed by the same name the parameter mapping uses, not by the property name.
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x220"), oldValue, value)
        }
    var yxtAgreementName: String? = null

    /**
     * Same change-reporting pattern as yxtAgreement, keyed by address "0x226"; the Name field
     * below it is set without any notification.
     */
    var threeAgreement: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x226"), oldValue, value)
        }
    var threeAgreementName: String? = null

    /**
     * Assigning null is reported like any other value, so listeners must accept a null old or new
     * value.
     */
    var balancedOffVoltage: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1FB"), oldValue, value)
        }
    /**
     * These four SOC alarm fields have plain setters, so changing them never calls
     * notifyDataChanged.
     */
    var socHighAlarmValue: String? = null
    var socHighAlarmRecoveryValue: String? = null
    var socLowAlarmValue: String? = null
    var socLowAlarmRecoveryValue: String? = null

    // 单体电压告警设置
    var singleCellVoltageHighThreeAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1C3"), oldValue, value)
        }
    /**
     * Each group pairs an alarm value with its recovery value and a delay; the model stores them
     * as strings and does not check how alarm and recovery relate.
     */
    var singleCellVoltageHighThreeAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1C4"), oldValue, value)
        }
    var singleCellVoltageHighThreeDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1C5"), oldValue, value)
        }
    var singleCellVoltageLowThreeAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1C6"), oldValue, value)
        }
    var singleCellVoltageLowThreeAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1C7"), oldValue, value)
        }
    var singleCellVoltageLowThreeDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1C8"), oldValue, value)
        }

    // 总单体电压判断
    var totalSingleCellVoltageHighThreeAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1C9"), oldValue, value)
        }
    var totalSingleCellVoltageHighThreeAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1CA"), oldValue, value)
        }
    var totalSingleCellVoltageHighThreeAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1CB"), oldValue, value)
        }
    var totalSingleCellVoltageLowThreeAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1CC"), oldValue, value)
        }
    var totalSingleCellVoltageLowThreeAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1CD"), oldValue, value)
        }
    var totalSingleCellVoltageLowThreeAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1CE"), oldValue, value)
        }

    // CD温度告警设置
    var cdtemperatureHighThreeAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1CF"), oldValue, value)
        }
    var cdtemperatureHighThreeAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D0"), oldValue, value)
        }
    var cdtemperatureHighThreeAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D1"), oldValue, value)
        }
    var cdtemperatureLowThreeAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D2"), oldValue, value)
        }
    var cdtemperatureLowThreeAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D3"), oldValue, value)
        }
    var cdtemperatureLowThreeAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D4"), oldValue, value)
        }

    // FD温度告警设置
    var fdtemperatureHighThreeAlarm: String? = null
}

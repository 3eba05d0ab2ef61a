package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.entity.BaseModel

// Real-time data and settings of a BLE device; some properties report value changes.
class DLBleDeviceRealDataModel : BaseModel() {
    /**
     * Several settings come as an Int code paired with a nullable Name string. The two are stored
     * independently, so nothing here keeps the name in step with the code.
     */
    var switchModuleControlLogic: Int = 0
    var switchModuleControlLogicName: String? = null

    /**
     * The old value is read before the field is overwritten, so listeners receive the previous and
     * new value as a pair. Assigning the same value still notifies, because no equality check is
     * made.
     */
    var realData0x12C = 0
        set(value) {
            val oldValue = field
            field = value
            // The change is reported under the parameter name looked up for the literal key
            // "0x12C", not under the property name. Renaming the property does not change what
            // listeners see, but changing the key string does.
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x12C"),
                oldValue,
                value
            )
        }
    var inverterManufacturer: Int = 0
    var inverterManufacturerName: String? = null
    /**
     * Unlike realData0x12C and realData0x12F, this register has no custom setter, so writes to it
     * are never reported.
     */
    var realData0x12D = 0
    var rtc: String? = null
    /**
     * These start as empty lists rather than null, so readers can iterate them before any data
     * arrives.
     */
    var realData0x61: List<String> = ArrayList()
    var realData0x62: List<String> = ArrayList()
    var realData0x63: List<String> = ArrayList()

    var realData0x12E = 0
    var forceStartSwitch: Int = 0
    var realData0x12F = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x12F"),
                oldValue,
                value
            )
        }
    var heatingSwitch: Int = 0
    /**
     * This property notifies under key "0x1F7". The neighbouring realData0x1F9, 0x1FA and 0x12E
     * are plain fields and stay silent.
     */
    var realData0x1F7 = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1F7"),
                oldValue,
                value
            )
        }
    var heatingSwitchName: String? = null
    var isUseYueHeat: Boolean = false
    var yueYuHeatSwitchStartTime: String? = null
    var yueYuHeatSwitchDuration: Int = 0

    var manualFanSwitch: Int = 0
    var manualFanSwitchName: String? = null
    var realData0x1F9 = 0
    var preChargeFunction: Int = 0
    var preChargeFunctionName: String? = null
    var realData0x1FA = 0
    var activeBalancingModule: Int = 0
    var activeBalancingModuleName: String? = null
    var jhbVersionSwitch: Int = 0
    var jhbVersionSwitchName: String? = null
    var externalCurrentLimitingModuleFunction: Int = 0
    var externalCurrentLimitingModuleFunctionName: String? = null
    var towerAgreement: Int = 0
    var towerAgreementName: String? = null
    var towerAgreementSwitch: Int = 0
    var towerAgreementSwitchName: String? = null
    /**
     * This property stays null until it is assigned, so callers must handle null.
     */
    var macAddress: String? = null
    var bleModbleName: String? = null

    var realData0x1FB = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1FB"),
                oldValue,
                value
            )
        }
    var balancedOffVoltage: String? = null

    var socHighAlarmValue: String? = null
    var socHighAlarmRecoveryValue: String? = null
    var socLowAlarmValue: String? = null
    var socLowAlarmRecoveryValue: String? = null

    /**
     * Properties 0x1C3 through 0x1CE each notify on every assignment. Each sits beside a String
     * property holding a threshold, recovery or delay value, and those String properties do not
     * notify.
     */
    var realData0x1C3 = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1C3"),
                oldValue,
                value
            )
        }
    var singleCellVoltageHighThreeAlarm: String? = null

    var realData0x1C4 = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1C4"),
                oldValue,
                value
            )
        }
    var singleCellVoltageHighThreeAlarmRecoveryValue: String? = null
    var realData0x1C5 = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1C5"),
                oldValue,
                value
            )
        }
    var singleCellVoltageHighThreeDelayValue: String? = null
    var realData0x1C6 = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1C6"),
                oldValue,
                value
            )
        }
    var singleCellVoltageLowThreeAlarm: String? = null

    var realData0x1C7 = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1C7"),
                oldValue,
                value
            )
        }
    var singleCellVoltageLowThreeAlarmRecoveryValue: String? = null
    var realData0x1C8 = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1C8"),
                oldValue,
                value
            )
        }
    var singleCellVoltageLowThreeDelayValue: String? = null
    var realData0x1C9 = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1C9"),
                oldValue,
                value
            )
        }

    var totalSingleCellVoltageHighThreeAlarm: String? = null

    var realData0x1CA = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1CA"),
                oldValue,
                value
            )
        }
    var totalSingleCellVoltageHighThreeAlarmRecoveryValue: String? = null
    var realData0x1CB = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1CB"),
                oldValue,
                value
            )
        }
    var totalSingleCellVoltageHighThreeAlarmDelayValue: String? = null

    var realData0x1CC = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1CC"),
                oldValue,
                value
            )
        }
    var totalSingleCellVoltageLowThreeAlarm: String? = null

    var realData0x1CD = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1CD"),
                oldValue,
                value
            )
        }
    var totalSingleCellVoltageLowThreeAlarmRecoveryValue: String? = null
    var realData0x1CE = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1CE"),
                oldValue,
                value
            )
        }
    var totalSingleCellVoltageLowThreeAlarmDelayValue: String? = null

}

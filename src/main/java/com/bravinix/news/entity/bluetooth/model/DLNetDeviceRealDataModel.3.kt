package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.entity.BaseModel

/**
 * Real-time device data: battery type, board count and temperature, and the
 * voltage, current and capacity properties. Setters that change a value report
 * it through notifyDataChanged.
 */
class DLNetDeviceRealDataModel : BaseModel(){

    /**
     * Each observed property below follows the same pattern: it keeps the old value, stores the
     * new one, then calls notifyDataChanged with the parameter name for its address, the old value
     * and the new value. A new observed property needs its own distinct address string, or
     * listeners keyed by name cannot tell the two apart.
     */
    var waitTime: String? = null
        set(value) {
            // The previous value has to be read before field is overwritten. Reversing these two
            // lines would report the new value as both old and new.
            val oldValue = field
            field = value
            // The notification fires on every assignment, including one that repeats the current
            // value, and it always runs after the field is updated, so a listener reading the
            // property sees the new value. The key is the name ParameterAddressMapping gives for
            // the hex address string, so the address literal must match that mapping's spelling
            // exactly.
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x115"
            ), oldValue, value)
        }

    // 设置基础数据
    var batteryType: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x113"
            ), oldValue, value)
        }
    /**
     * The board count and per-board properties use consecutive addresses 0x102 to 0x108: three
     * counts followed by three temperatures.
     */
    var boardsNum: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x102"
            ), oldValue, value)
        }
    var boardsNumOne: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x103"
            ), oldValue, value)
        }
    var boardsNumTwo: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x104"
            ), oldValue, value)
        }
    var boardsNumThree: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x105"
            ), oldValue, value)
        }
    var boardsTemperatureNumOne: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x106"
            ), oldValue, value)
        }
    var boardsTemperatureNumTwo: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x107"
            ), oldValue, value)
        }
    var boardsTemperatureNumThree: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x108"
            ), oldValue, value)
        }
    /**
     * Capacity, alarm and delay values are held as strings exactly as they are assigned. No
     * parsing or unit handling happens here, and null is a valid value that is passed to
     * notifyDataChanged unchanged.
     */
    var ratedCapacity: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x109"
            ), oldValue, value)
        }
    var realityBatteryCapacity: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x10B"
            ), oldValue, value)
        }
    /**
     * The cell voltage thresholds fill 0x130 to 0x137 in a fixed order: high level one, high level
     * two, its recovery value and its delay, then the same four for low.
     */
    var singleCellVoltageHighOneAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x130"
            ), oldValue, value)
        }
    var singleCellVoltageHighTwoAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x131"
            ), oldValue, value)
        }
    var singleCellVoltageHighTwoAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x132"
            ), oldValue, value)
        }
    var singleCellVoltageHighTwoDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x133"
            ), oldValue, value)
        }
    var singleCellVoltageLowOneAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x134"
            ), oldValue, value)
        }
    var singleCellVoltageLowTwoAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x135"
            ), oldValue, value)
        }
    var singleCellVoltageLowTwoAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x136"
            ), oldValue, value)
        }
    var singleCellVoltageLowTwoDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x137"
            ), oldValue, value)
        }
    /**
     * The total-voltage group repeats the per-cell layout at 0x138 to 0x13F.
     */
    var totalSingleCellVoltageHighOneAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x138"
            ), oldValue, value)
        }
    var totalSingleCellVoltageHighTwoAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x139"
            ), oldValue, value)
        }
    var totalSingleCellVoltageHighTwoAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x13A"
            ), oldValue, value)
        }
    var totalSingleCellVoltageHighTwoAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x13B"
            ), oldValue, value)
        }
    var totalSingleCellVoltageLowOneAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x13C"
            ), oldValue, value)
        }
    var totalSingleCellVoltageLowTwoAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x13D"
            ), oldValue, value)
        }
    var totalSingleCellVoltageLowTwoAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x13E"
            ), oldValue, value)
        }
    var totalSingleCellVoltageLowTwoAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x13F"
            ), oldValue, value)
        }
    /**
     * Charging current alarms use 0x140 to 0x144, and discharge current alarms follow from 0x145
     * onward.
     */
    var chargingCurrentHighOneAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x140"
            ), oldValue, value)
        }
    var chargingCurrentHighTwoAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x141"
            ), oldValue, value)
        }
    var chargingCurrentHighTwoAlarmDelay: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x142"
            ), oldValue, value)
        }
    var chargingCurrentHighThreeAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x143"
            ), oldValue, value)
        }
    var chargingCurrentHighThreeAlarmDelay: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x144"
            ), oldValue, value)
        }
    var fdCurrentHighOneAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x145"
            ), oldValue, value)
        }
    var fdCurrentHighTwoAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x146"
            ), oldValue, value)
        }
    /**
     * From here on the properties have plain backing fields, so assigning them notifies no
     * listener; observers must read them directly.
     */
    var fdCurrentHighTwoAlarmDelay: String? = null


    var individualReferenceVoltage: String? = null
    var cdTotalCapacity: String? = null
    var fdTotalCapacity: String? = null
    var lastChargingTime: String? = null
    var lastChargingTimeValue: String? = null
    var lastDischargeTime: String? = null
    var lastDischargeTimeValue: String? = null


}

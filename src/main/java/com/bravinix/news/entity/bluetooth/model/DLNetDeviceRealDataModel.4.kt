package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.entity.BaseModel

/*
 * Alarm threshold properties for current, temperature, pressure and state of charge.
 * Each setter reports the old and new value through the change notifier, keyed by the
 * parameter name mapped to the property's register address.
 */
class DLNetDeviceRealDataModel : BaseModel() {

    /**
     * All thresholds are held as nullable strings, and null means no value has been set yet.
     * Nothing in this class parses or range-checks them, so a malformed number is stored and
     * passed to listeners unchanged.
     */
    var fdCurrentHighTwoAlarmDelay: String? = null
        set(value) {
            // The previous value is captured before the field is overwritten so the notification
            // can carry both old and new. Reading the field after assignment would report the new
            // value twice.
            val oldValue = field
            field = value
            // The parameter name is looked up from the address string on every assignment. A
            // change to the address mapping changes the key that listeners receive without any
            // edit here.
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x147"), oldValue, value)
        }

    var fdCurrentHighThreeAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x148"), oldValue, value)
        }

    var fdCurrentHighThreeAlarmDelay: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x149"), oldValue, value)
        }

    /**
     * The cd and fd prefixes split the temperature thresholds into two parallel groups of eight.
     * Each group runs high one, high two, recovery and delay, then the same four for low, on
     * consecutive addresses: cd uses 0x14A to 0x151 and fd uses 0x152 to 0x159.
     */
    var cdtemperatureHighOneAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x14A"), oldValue, value)
        }

    var cdtemperatureHighTwoAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x14B"), oldValue, value)
        }

    var cdtemperatureHighTwoAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x14C"), oldValue, value)
        }

    var cdtemperatureHighTwoAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x14D"), oldValue, value)
        }

    var cdtemperatureLowOneAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x14E"), oldValue, value)
        }

    var cdtemperatureLowTwoAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x14F"), oldValue, value)
        }

    var cdtemperatureLowTwoAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x150"), oldValue, value)
        }

    var cdtemperatureLowTwoAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x151"), oldValue, value)
        }

    var fdtemperatureHighOneAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x152"), oldValue, value)
        }

    var fdtemperatureHighTwoAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x153"), oldValue, value)
        }

    var fdtemperatureHighTwoAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x154"), oldValue, value)
        }

    var fdtemperatureHighTwoAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x155"), oldValue, value)
        }

    var fdtemperatureLowOneAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x156"), oldValue, value)
        }

    var fdtemperatureLowTwoAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x157"), oldValue, value)
        }

    var fdtemperatureLowTwoAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x158"), oldValue, value)
        }

    var fdtemperatureLowTwoAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x159"), oldValue, value)
        }

    var differentialPressureHighOneAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x15A"), oldValue, value)
        }

    var differentialPressureHighTwoAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x15B"), oldValue, value)
        }

    var differentialPressureHighTwoAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x15C"), oldValue, value)
        }

    /**
     * The property name is spelled with a doubled "y" and differs from the pattern of the matching
     * temperature properties. Code that reads or writes it must use this spelling.
     */
    var differentialPressureHighTwoAlarmDelayyValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x15D"), oldValue, value)
        }

    var differentialTemperatureHighOneAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x15E"), oldValue, value)
        }

    var differentialTemperatureHighTwoAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x15F"), oldValue, value)
        }

    var differentialTemperatureHighTwoAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x160"), oldValue, value)
        }

    var differentialTemperatureHighTwoAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x161"), oldValue, value)
        }

    /**
     * The first low-SOC group occupies 0x162 to 0x165 in the order level one, level two, recovery
     * and delay. The level-three group elsewhere has no separate level-one style entry of its own.
     */
    var socLowOneAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x162"), oldValue, value)
        }

    var socLowTwoAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x163"), oldValue, value)
        }

    var socLowTwoAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x164"), oldValue, value)
        }

    var socLowTwoAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x165"), oldValue, value)
        }

    /**
     * The three low-SOC level-three properties map to addresses 0x1E1 to 0x1E3, outside the run
     * from 0x147 to 0x167 that the neighbouring properties follow. Their position in the class
     * does not give their address.
     */
    var socLowThreeAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1E1"), oldValue, value)
        }

    var socLowThreeAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1E2"), oldValue, value)
        }

    var socLowThreeAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1E3"), oldValue, value)
        }

    /**
     * The address run resumes at 0x166 after the SOC level-three block, so the next free address
     * in sequence after 0x165 belongs to this property.
     */
    var mosHighOneAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x166"), oldValue, value)
        }

    var mosHighTwoAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x167"), oldValue, value)
        }

    /**
     * Unlike every property above, this one has no custom setter, so assigning it sends no change
     * notification; anything watching changes will not see updates to it.
     */
    var mosHighTwoAlarmRecoveryValue: String? = null
}

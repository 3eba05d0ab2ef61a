package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.entity.BaseModel

/**
 * Holds one snapshot of device readings. Only the setters written out below call
 * notifyDataChanged; plain assignment to any other field raises no change report.
 */
class DLBleDeviceRealDataModel : BaseModel() {


    /**
     * Light alarm, buzzer alarm
     */
    var lightAlarmOrBuzzerAlarm: Int = 0

    var lightAlarmOrBuzzerAlarmName : String?= null

    /**
     * Alarm report, failure report
     */
    var realData0x170: Int = 0

    /**
     * Intelligent controller CAN terminal resistor control
     */
    var canTerminalResistanceSetting: Int = 0

    var canTerminalResistanceSettingName : String? = null

    /**
     * Open - circuit pressure
     */
    var realData0x171: Int = 0

    /**
     * Intelligent controller RS485 terminal resistor control
     */
    var rs485TerminalResistanceSetting: Int = 0

    var rs485TerminalResistanceSettingName : String? = null

    /**
     * MOS overtemperature switch
     */
    var realData0x173: Int = 0


    var socSalibrationCurrent : String? = null


    var currentCalibration: String?= null


    var realData0x11D: Int = 0

    /**
     * Consumed battery capacity, charged battery capacity
     */
    var realData0x11E: Int = 0
        set(value) {
            // The old value is captured before the write so the report carries both sides.
            // Assigning the same value still reports, since nothing compares old and new.
            val oldValue = field
            field = value
            // The report key is the name mapped for the register, not the property name, so
            // listeners must match on the mapped name.
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x11E"), oldValue, value)
        }

    /**
     * Sampling resistance status, sampling resistance
     */
    var samplingRes: String?= null
    /**
     * Balance function
     */
    var realData0x11F: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x11F"), oldValue, value)
        }
    /**
     * Balance function
     */
    var convertData0x11F: String? = null

    /**
     * Current calibration
     */
    var realData0x176: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x176"), oldValue, value)
        }

    var currentAcquisitionSwitch: String? = null

    /**
     * Project mode
     */
    var projectMode: Int = 0

    /**
     * Bluetooth name
     */
    var bleName: String? = null

    var voltageCalibration: String? = null


    var xacceleration: Int = 0

    var yacceleration: Int = 0

    var zacceleration: Int = 0

    var unlockStateControl: Int = 0

    var unlockStateControlName : String? = null

     var balancedCutOffVoltage: String ?= null

    var realData0x111: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x111"), oldValue, value)
        }

    var heatingActivationTemperature: Int = 0

    var heatingActivationTemperatureName : String? = null

    var realData0x112: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x112"), oldValue, value)
        }

    var heatingShutOffTemperature: Int = 0

    var heatingShutOffTemperatureName : String? = null

    var realData0x120: Int = 0


    var keyLogic: Int = 0

    var keyLogicName : String? = null

    var balancedTreasure: Int = 0

    var balancedTreasureName : String? = null

    /**
     * Null means no alarm report list has been set yet, which differs from an empty list.
     */
    var alarmReportList: List<DLHistoricalFaultDetailModel>? = null

    var slaveBoardAddress: Int = 0

    /**
     * Setters of this form report every assignment, including the first one made after
     * construction, with an old value of 0.
     */
    var realData0x100: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x100"), oldValue, value)
        }

    var newFaultOne: Int = 0

    /**
     * The fault register strings start empty rather than null, so checks must test for emptiness,
     * not null.
     */
    var realData0x6D: String = ""

    var newFaultOneString: String? = null

    var newFaultTwo: Int = 0

    var realData0x6E: String = ""

    var newFaultTwoString: String? = null

    var newFaultThree: Int = 0

    var realData0x6F: String = ""

    var newFaultThreeString: String? = null


    var shortCircuitFault: Boolean = false

    var newFaultFour: Int = 0

    var realData0x70: String = ""

    var newFaultFourString: String? = null

    var newFaultFive: Int = 0

    var realData0x71: String = ""

    var newFaultFiveString: String? = null

    var newFaultSix: Int = 0

    var realData0x72: String = ""

    var newFaultSixString: String? = null

    /**
     * The trailing semicolon is accepted by Kotlin and has no effect.
     */
    var newFaultSeven: Int = 0;

    var realData0x73: String = ""

    var newFaultSevenString: String? = null


    var realData0x20f: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x20f"), oldValue, value)
        }

    var capacityLearningValue: String? = null


    var realData0x220: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x220"), oldValue, value)
        }

    var yxtAgreement: Int = 0

    var yxtAgreementName : String? = null

    var realData0x226: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x226"), oldValue, value)
        }

    /**
     * Unlike most text fields here, this starts empty rather than null.
     */
    var threeAgreement: String =""

    var threeAgreementName : String? = null

    var realData0x227: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x227"), oldValue, value)
        }

    var socCheck0: String? = null

    var socCheck0Name: String?= null

    var realData0x228: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x228"), oldValue, value)
        }
    var socCheck0Delay: String? = null

    var realData0x229: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x229"), oldValue, value)
        }

    var socCheck100: String? = null

    var socCheck100Name: String?= null

    var realData0x22A: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x22A"), oldValue, value)
        }

    var socCheck100Delay: String? = null

    /**
     * This raw register value has no notifying setter; changes to the NTC switch are reported only
     * through ntcSwitch.
     */
    var realData0x24B: Int = 0

    /**
     * Changes are reported under the name of register 0x24B
     */
    var ntcSwitch: String? = null
            set(value) {
                val oldValue = field
                field = value
                // Reports even when the new value is null or equal to the old one.
                notifyDataChanged(ParameterAddressMapping.getParameterName("0x24B"), oldValue, value)
            }

    /**
     * Starts as an empty mutable list and is shared by reference; callers that add to it change
     * this model directly.
     */
    var faultList :MutableList<String> = ArrayList()

    var limitNtcTemp : String? =null

    var limitNtcTempValue : Int = 0

}

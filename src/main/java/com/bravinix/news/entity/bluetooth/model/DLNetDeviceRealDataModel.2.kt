package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.entity.BaseModel

/**
 * Holds one snapshot of live device data; almost every field is a plain property with no change
 * notice, so only convertData0x11F tells observers through notifyDataChanged when it is set.
 */
class DLNetDeviceRealDataModel : BaseModel() {
    /**
     * Integer fields default to 0, so an unset value reads the same as a real zero.
     */
    var maxSingleCellVoltageIndex: Int = 0
    /**
     * Text fields stay null until assigned.
     */
    var minSingleCellVoltage: String? = null
    var minSingleCellVoltage1: String? = null
    var minSingleCellVoltageIndex: Int = 0
    var maxAndMinSingleCellVoltageDifference: String? = null
    var maxBatteryTemperature: String? = null
    var maxBatteryTemperatureIndex: Int = 0
    var minBatteryTemperature: String? = null
    var minBatteryTemperatureIndex: Int = 0
    var maxAndMinBatteryTemperatureDifference: String? = null
    var cdStatus: Int = 0
    var cdStatusName: String? = null
    var cdChargerStatus: Int = 0
    var cdChargerStatusName: String? = null
    var loadStatus: Int = 0
    var loadStatusName: String? = null
    var remainingBatteryCapacity: String? = null
    var remainingBatteryCapacityValue: Int = 0
    var batteryNum: Int = 0
    var cgqNum: Int = 0
    var cyclesNum: Int = 0
    var equilibriumState: Int = 0
    var equilibriumStateName: String? = null
    var cdMosState: Int = 0
    var cdMosStateName: String? = null
    var fdMosState: Int = 0
    var fdMosStateName: String? = null
    var preChargeMosState: Int = 0
    var preChargeMosStateName: String? = null
    var heatingMosState: Int = 0
    var heatingMosStateName: String? = null
    var fanMosState: Int = 0
    var fanMosStateName: String? = null
    var avgVoltage: String? = null
    var differentialPressure: String? = null
    var power: String? = null
    var energy: String? = null
    var faultStatusOne: Int = 0
    var faultStatusOneStr: String? = null
    var faultStatusTwo: Int = 0
    var faultStatusTwoStr: String? = null
    var faultStatusThree: Int = 0
    var faultStatusThreeStr: String? = null
    var faultStatusFour: Int = 0
    var faultStatusFourStr: String? = null
    var daLiFaultOne: DLFaultOneModel? = null
    var daLiFaultTwo: DLFaultTwoModel? = null
    var daLiFaultThree: DLFaultThreeModel? = null
    var daLiFaultFour: DLFaultFourModel? = null
    var backupCurrentCollection: String? = null
    var wakeUpSource: Int = 0
    var wakeUpSourceName: String? = null
    var rSocValue: Int = 0
    var rSoc: String? = null
    var samplingCurrent: String? = null
    var samplingCurrentCoefficient: String? = null
    var samplingCurrentOffset: String? = null
    var samplingCurrentAd: Int = 0
    var pWM1Duty: String? = null
    var pWM1Volt: String? = null
    var remainingMileage: String? = null
    var currentLimitingState: Int = 0
    var currentLimitingStateName: String? = null
    var currentLimiting: String? = null
    /**
     * Raw integer for the 0x11F parameter; assigning it sends no change notice, unlike
     * convertData0x11F below.
     */
    var realData0x11F: Int = 0
    var convertData0x11F: String? = null
        set(value) {
            // Report the previous and the new value under the 0x11F parameter name
            val oldValue = field
            // The old value is read before the assignment so the change notice can carry both;
            // swapping these lines would report the new value twice.
            field = value
            // Listeners are notified on every assignment, even when the new string equals the old
            // one, and the notice runs after the field is already updated.
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x11F"), oldValue, value)
        }
    var remainingChargingTime: String? = null
    var activeEquilibriumState: Int = 0
    var activeEquilibriumStateName: String? = null
    var balancedPosition: Int = 0
    var equalizingCurrent: String? = null
    var mosTemperature: String? = null
    var ambientTemperature: String? = null
    var heatingTemperature: String? = null
    var heatingCurrent: String? = null
    var reserve_5: Int = 0
    var reserve_6: Int = 0
    var reserve_7: Int = 0
    var reserve_8: Int = 0
    var sn: String? = null
    var snValue: String? = null
    /**
     * Starts at -1 rather than 0, unlike the other integer fields.
     */
    var boardType: Int = -1
    var ipAddress: String? = null
    var antiTheftStatus: Int = 0
    var antiTheftStatusName: String? = null
    var heatingState: Int = 0
    var heatingStateName: String? = null
    var lastChargingTime: String? = null
}

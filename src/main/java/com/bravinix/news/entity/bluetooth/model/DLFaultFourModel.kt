/*
 * Holds twelve integer fault flags and turns them into readable text. getDaLiFaultDescription
 * checks each flag in a fixed order and, for every flag equal to 1, appends the matching string
 * resource looked up through the AppContext singleton's context. The flags start at 0 and are
 * plain mutable properties, so callers must fill them before building the description, and the
 * text reflects their values at call time.
 */
package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.entity.BaseModel

/**
 * 第四组故障排查信息
 */
class DLFaultFourModel : BaseModel() {
    /**
     * A flag counts as active only when it is exactly 1; 0, 2, negative or any other value adds
     * nothing to the description.
     */
    var abnormalVoltageCollection: Int = 0
    var balanceModuleCommunicationFailure: Int = 0
    var batteryFullyCharged : Int = 0
    var chargingCabinetOffline : Int = 0
    var currentModuleMalfunctionStatus : Int = 0
    var equilibriumOpenConditionError : Int = 0
    var gpsOrSoftSwitchDisconnectMOS : Int = 0
    var heatingMalfunction : Int = 0
    var internalTotalPressureFaultStatus : Int = 0
    var lowVoltageProhibitedChargingFaultStatus : Int = 0
    var shortCircuitProtectionFaultStatus : Int = 0
    var thermalRunawayFault : Int = 0


    /**
     * Example: with only batteryFullyCharged and heatingMalfunction at 1, the result is those two
     * localized strings in field order, each followed by a space, including a trailing one; with
     * no flag at 1 it returns an empty string.
     */
    fun getDaLiFaultDescription() : String{
        var faultDescription : String = ""
        // Each string is looked up again on every call from the context returned by
        // AppContext.getInstance().
        if(abnormalVoltageCollection == 1) faultDescription += AppContext.getInstance().getContext().getString(R.string.abnormalVoltageCollection) + " "
        if(balanceModuleCommunicationFailure == 1) faultDescription += AppContext.getInstance().getContext().getString(R.string.balanceModuleCommunicationFailure) + " "
        if(batteryFullyCharged ==1) faultDescription += AppContext.getInstance().getContext().getString(R.string.batteryFullyCharged) + " "
        if(chargingCabinetOffline ==1) faultDescription += AppContext.getInstance().getContext().getString(R.string.chargingCabinetOffline) + " "
        if(currentModuleMalfunctionStatus == 1) faultDescription += AppContext.getInstance().getContext().getString(R.string.currentModuleMalfunctionStatus) + " "
        if(equilibriumOpenConditionError==1) faultDescription += AppContext.getInstance().getContext().getString(R.string.equilibriumOpenConditionError) + " "
        if(gpsOrSoftSwitchDisconnectMOS==1) faultDescription += AppContext.getInstance().getContext().getString(R.string.gpsOrSoftSwitchDisconnectMOS) + " "
        if(heatingMalfunction==1) faultDescription += AppContext.getInstance().getContext().getString(R.string.heatingMalfunction) + " "
        if(internalTotalPressureFaultStatus==1) faultDescription += AppContext.getInstance().getContext().getString(R.string.internalTotalPressureFaultStatus) + " "
        if(lowVoltageProhibitedChargingFaultStatus==1) faultDescription += AppContext.getInstance().getContext().getString(R.string.lowVoltageProhibitedChargingFaultStatus) + " "
        if(shortCircuitProtectionFaultStatus==1) faultDescription += AppContext.getInstance().getContext().getString(R.string.shortCircuitProtectionFaultStatus) + " "
        if(thermalRunawayFault==1) faultDescription += AppContext.getInstance().getContext().getString(R.string.thermalRunawayFault) + " "
        return faultDescription
    }
}

/*
 * Holds sixteen independent integer fault flags and builds one line of localized text from them.
 * getDaLiFaultDescription appends the string resource for each flag that equals 1, through
 * AppContext's shared context, with a space after each. The flags must be set before the call.
 * Unlike the grouped alarms in DLFaultOneModel, these flags have no levels or combined texts, so
 * any number of them can appear together.
 */
package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.entity.BaseModel

class DLFaultThreeModel :BaseModel(){

    /**
     * Each flag adds its text only when it equals 1; a value of 0 or any other number is ignored.
     */
    var cdMosHighTemperatureStatus = 0 //充电MOS管过高
    var fdMosHighTemperatureStatus = 0//放电MOS管过高
    var cdMosSensorMalfunctionStatus = 0 //充电mos管温度感应器故障
    var fdMosSensorMalfunctionStatus = 0//放电mos管温度感应器故障
    var cdMosAdhesiveMalfunctionStatus = 0//充电MOS粘连故障
    var fdMosAdhesiveMalfunctionStatus = 0//放电MOS粘连故障
    var cdMosOpenCircuitFaultStatus = 0 //充电MOS开路故障
    var fdMosOpenCircuitFaultStatus = 0 //放电MOS开路故障
    var afeFaultStatus = 0 //AFE采集芯片故障
    var singleUnitCollectionDisconnectedStatus = 0//单体采集断线
    var individualTemperatureSensorMalfunctionStatus = 0 //个别温度传感器断线
    var eepromFaultStatus = 0 //EEPROM 存储故障
    var rtcFaultStatus = 0 //RTC 实时时钟故障
    var preChargingFailedStatus = 0 //预充电失败
    var vehicleCommunicationMalfunctionStatus = 0 //整车通信故障
    var internalNetworkCommunicationModuleMalfunctionStatus = 0//内网通信模块故障

    fun getDaLiFaultDescription(): String {
        // The text is built with +=, so every set flag adds its own text and none replaces
        // another. The checks run in alphabetical order of field name, not declaration order, and
        // that sets the order of texts in the result. Adding a flag means adding both a field and
        // a check here.
        var disDesThree = ""
        // Example: with afeFaultStatus and rtcFaultStatus both 1 and the rest 0, the result is the
        // AFE text, a space, the RTC text and a space.
        if(afeFaultStatus == 1){
            disDesThree += (AppContext.getInstance().context.getString(R.string.afeFaultStatus) + " ")
        }
        if(cdMosAdhesiveMalfunctionStatus == 1){
            disDesThree += (AppContext.getInstance().context.getString(R.string.cdMosAdhesiveMalfunctionStatus) + " ")
        }
        if(cdMosHighTemperatureStatus == 1){
            disDesThree += (AppContext.getInstance().context.getString(R.string.cdMosHighTemperatureStatus) + " ")
        }
        if(cdMosOpenCircuitFaultStatus == 1){
            disDesThree += (AppContext.getInstance().context.getString(R.string.cdMosOpenCircuitFaultStatus) + " ")
        }
        if(cdMosSensorMalfunctionStatus == 1){
            disDesThree += (AppContext.getInstance().context.getString(R.string.cdMosSensorMalfunctionStatus) + " ")
        }
        if(eepromFaultStatus == 1){
            disDesThree += (AppContext.getInstance().context.getString(R.string.eepromFaultStatus) + " ")
        }
        if(fdMosAdhesiveMalfunctionStatus == 1){
            disDesThree += (AppContext.getInstance().context.getString(R.string.fdMosAdhesiveMalfunctionStatus) + " ")
        }
        if(fdMosHighTemperatureStatus == 1){
            disDesThree += (AppContext.getInstance().context.getString(R.string.fdMosHighTemperatureStatus) + " ")
        }
        if(fdMosOpenCircuitFaultStatus == 1){
            disDesThree += (AppContext.getInstance().context.getString(R.string.fdMosOpenCircuitFaultStatus) + " ")
        }
        if(fdMosSensorMalfunctionStatus == 1){
            disDesThree += (AppContext.getInstance().context.getString(R.string.fdMosSensorMalfunctionStatus) + " ")
        }
        if(individualTemperatureSensorMalfunctionStatus == 1){
            disDesThree += (AppContext.getInstance().context.getString(R.string.individualTemperatureSensorMalfunctionStatus) + " ")
        }
        if(internalNetworkCommunicationModuleMalfunctionStatus == 1){
            disDesThree += (AppContext.getInstance().context.getString(R.string.internalNetworkCommunicationModuleMalfunctionStatus) + " ")
        }
        if(preChargingFailedStatus == 1){
            disDesThree += (AppContext.getInstance().context.getString(R.string.preChargingFailedStatus) + " ")
        }
        if(rtcFaultStatus == 1){
            disDesThree += (AppContext.getInstance().context.getString(R.string.rtcFaultStatus) + " ")
        }
        if(singleUnitCollectionDisconnectedStatus == 1){
            disDesThree += (AppContext.getInstance().context.getString(R.string.singleUnitCollectionDisconnectedStatus) + " ")
        }
        if(vehicleCommunicationMalfunctionStatus == 1){
            disDesThree += (AppContext.getInstance().context.getString(R.string.vehicleCommunicationMalfunctionStatus) + " ")
        }


        // The result is empty when no flag equals 1. Otherwise it ends with a trailing space.
        return disDesThree
    }
}

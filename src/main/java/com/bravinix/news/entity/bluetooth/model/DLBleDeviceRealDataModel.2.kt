package com.bravinix.news.entity.bluetooth.model

import android.util.Log
import com.bravinix.news.entity.BaseModel
import com.bravinix.news.listener.DataChangeListener

class DLBleDeviceRealDataModel : BaseModel() {
    // 总电池电压
    var totalBatteryVoltage: String? = null
    var totalBatteryVoltageValue = 0
    // 总电流
    var currentData: String? = null
    var currentDataValue = 0
    /**
     * Nullable but defaults to 0.
     */
    var sign: Int? = 0
    //    SOC
    var soc: String? = null
    var socValue = 0
    //    最大温度
    var maxBatteryTemperature: String? = null
    var maxBatteryTemperatureIndex = 0
    //    最小温度
    var minBatteryTemperature: String? = null
    var minBatteryTemperatureIndex = 0
    //    充放状态
    var cdStatus = 0
    var cdStatusName: String? = null
    //    循环次数
    var cyclesNum = 0
    var avgVoltage: String? = null
    var differentialPressure: String? = null
    var energy: String? = null
    var power: String? = null
    //    实时数据生命信息
    var lifeValue = 0
    var lifeName: String? = null
    //    最大单体电压
    var maxSingleCellVoltage: String? = null
    var maxSingleCellVoltage1: String? = null
    var maxSingleCellVoltageIndex = 0
    //    最小单体电压
    var minSingleCellVoltage: String? = null
    var minSingleCellVoltage1: String? = null
    var minSingleCellVoltageIndex = 0
    var cdChargerStatus = 0
    var cdChargerStatusName: String? = null
    //    最大最小单体电压差
    var maxAndMinSingleCellVoltageDifference: String? = null
    var loadStatus = 0
    var loadStatusName: String? = null
    /**
     * Empty lists by default, so callers can iterate before any real data has arrived.
     */
    var zeroVoltageIndexList: List<Int> = ArrayList()
    var batteryList: List<DLCellVoltageItemModel> = ArrayList()
    var realData0x2f: List<Int> = ArrayList()
    var realData0x37: List<Int> = ArrayList()
    var realData0x38 = 0
    var realData0x39 = 0
    var realData0x3A = 0
    var realData0x3B = 0
    var realData0x3C = 0
    var realData0x3D = 0
    var realData0x3E = 0
    var realData0x3F = 0
    var realData0x40 = 0
    var faultStatusOne = 0
    var faultStatusOneStr: String? = null
    var realData0x41 = 0
    var faultStatusTwo = 0
    var faultStatusTwoStr: String? = null
    var realData0x42 = 0
    var faultStatusThree = 0
    var faultStatusThreeStr: String? = null
    var realData0x43 = 0
    var realData0x44 = 0
    var realData0x45 = 0
    var realData0x46 = 0
    var realData0x47 = 0
    var realData0x48 = 0
    var realData0x49 = 0
    var realData0x4A = 0
    var realData0x4B = 0
    var realData0x4C = 0
    var realData0x4D = 0
    var equilibriumState = 0
    var equilibriumStateName: String? = null
    var heatingMosState = 0
    var heatingMosStateName: String? = null
    var temperatures: List<DLTemperatureItemModel> = ArrayList()
    var remainingBatteryCapacityValue = 0
    var remainingBatteryCapacity: String? = null
    var batteryNum = 0
    var cgqNum = 0
    var realData0x52 = 0
    var realData0x53 = 0
    var realData0x54 = 0
    var realData0x55 = 0
    var realData0x56 = 0
    var realData0x57 = 0
    var realData0x58 = 0
    var maxAndMinBatteryTemperatureDifference: String? = null // 最大与最低电池温度差
    var fdMosState = 0 // 放Mosfet状态
    var fdMosStateName: String? = null // 放Mosfet状态Describe
    var cdMosState = 0 //充Mosfet状态
    var cdMosStateName: String? = null // 充Mosfet状态Describe
    var realData0x59 = 0
    var fanMosState = 0
    var fanMosStateName: String? = null
    //    precharge MOS
    var preChargeMosState = 0
    var preChargeMosStateName: String? = null
    /**
     * Starts as the string "0" rather than null, so readers never need a null check.
     */
    var isCharge: String = "0"

    private val dataChangeListeners: MutableList<DataChangeListener> = ArrayList()
    private val listenerLock = Any()

    /**
     * Remove data change listener
     */
    fun removeDataChangeListener(listener: DataChangeListener) {
        // Removal holds the same lock that notifyDataChanged holds when copying, so a removed
        // listener can still get one dispatch that was already posted.
        synchronized(listenerLock) {
            dataChangeListeners.remove(listener)
        }
    }

    /**
     * Clean up all listeners
     */
    fun clearDataChangeListeners() {
        // This clear does not take listenerLock, unlike removal and the copy in notifyDataChanged.
        dataChangeListeners.clear()
    }

    private fun notifyDataChanged(propertyName: String, oldValue: Any?, newValue: Any?) {
        // The listener list is copied while holding the lock, so listeners removed or added later
        // don't affect this dispatch and iteration never sees a concurrent modification.
        val listeners = synchronized(listenerLock) { dataChangeListeners.toList() }
        // Listeners always run on the main thread, after this call returns, so the old and new
        // values they receive are the values captured when the change was reported.
        getMainHandler().post {
            listeners.forEach { listener ->
                try {
                    listener.onDataChanged(propertyName, oldValue, newValue)
                } catch (e: Exception) {
                    Log.e("DLBleDeviceRealDataModel", "Error notifying data change listener", e)
                }
            }
        }
    }

}

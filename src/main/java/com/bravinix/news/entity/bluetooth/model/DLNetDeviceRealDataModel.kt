package com.bravinix.news.entity.bluetooth.model

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.bravinix.news.entity.BaseModel
import com.bravinix.news.listener.DataChangeListener

class DLNetDeviceRealDataModel : BaseModel(){

    /**
     * 通用data类，用于ao中的data属性
     */
    class DLRealDataModel(var appRealData: DLNetDeviceRealDataModel? = null) {

    }

    /**
     * A nested reference to another instance of this model. It is not linked to this object's
     * listeners.
     */
    var realDataModel: DLNetDeviceRealDataModel? = null

    /**
     * 设备名称 ModuleName
     */
    var code: String? = null

    var platformType: Int = 0

    var deviceSn: String? = null

    var productKey: String? = null

    /**
     * 密钥
     */
    var sign: String? = null



    // ==================== 数据变化监听器 ====================

    /**
     * 数据变化监听器列表
     */
    private val dataChangeListeners = mutableListOf<DataChangeListener>()

    /**
     * 线程安全的监听器管理锁
     */
    private val listenerLock = Any()

    /**
     * 主线程Handler用于回调
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * 添加数据变化监听器
     * @param listener 监听器实例
     */
    fun addDataChangeListener(listener: DataChangeListener) {
        // Listeners are unique by equals(); adding the same listener twice leaves one entry, so it
        // is notified only once per change.
        synchronized(listenerLock) {
            if (!dataChangeListeners.contains(listener)) {
                dataChangeListeners.add(listener)
            }
        }
    }

    /**
     * 移除数据变化监听器
     * @param listener 监听器实例
     */
    fun removeDataChangeListener(listener: DataChangeListener) {
        // Removing a listener that was never added does nothing. A removal after a snapshot was
        // taken does not stop that pending callback.
        synchronized(listenerLock) {
            dataChangeListeners.remove(listener)
        }
    }

    /**
     * 清除所有监听器
     */
    fun clearDataChangeListeners() {
        // Clears the list without taking listenerLock, unlike add and remove.
        dataChangeListeners.clear()
    }

    /**
     * 通知数据变化
     * @param propertyName 属性名称
     * @param oldValue 旧值
     * @param newValue 新值
     */
    private fun notifyDataChanged(propertyName: String, oldValue: Any?, newValue: Any?) {
        // 获取监听器副本以避免在迭代过程中修改列表
        val listenersCopy: List<DataChangeListener> = synchronized(listenerLock) {
            dataChangeListeners.toList()
        }

        // 所有监听器回调都在主线程执行
        mainHandler.post {
            for (listener in listenersCopy) {
                // Each listener is wrapped on its own so that one failing listener is logged and
                // the rest are still notified.
                try {
                    listener.onDataChanged(propertyName, oldValue, newValue)
                } catch (e: Exception) {
                    Log.e("DLNetDeviceRealDataModel", "Error notifying data change listener", e)
                }
            }
        }
    }

    /**
     * 当前时间 CurrentTime
     */
    var rtc: String? = null

    /**
     * 软件版本号 SoftwareVersion
     */
    var softwareVersion: String? = null

    /**
     * 硬件版本号 HardwareVersion
     */
    var hardwareVersion: String? = null

    /**
     * 软件版本号API
     */
    var platformVersion: String? = null

    /**
     * 计数 Cyclenum
     */
    var cyclesNum: Int = 0
        set(value) {
            // Only a real change notifies; assigning the same value posts nothing. The old value
            // is read before the field is overwritten so listeners get both.
            if (field != value) {
                val oldValue = field
                field = value
                notifyDataChanged("cyclesNum", oldValue, value)
            }
        }

    /**
     * 电池类型 BatteryType
     */
    var batteryType: Int = 0
        set(value) {
            if (field != value) {
                val oldValue = field
                field = value
                notifyDataChanged("batteryType", oldValue, value)
            }
        }

    /**
     * 额定容量 RatedCapacity
     */
    var ratedCapacity: String? = null

    /**
     * 实际容量 RealityBatteryCapacity
     */
    var realityBatteryCapacity: String? = null

    /**
     * 协议类型 ProtocolVersion
     */
    var projectMode: Int = 0


    /**
     * 电池电压 TotalBatteryVoltage
     */
    var totalBatteryVoltageValue: Int = 0

    /**
     * 电池电压 TotalBatteryVoltage
     */
    var totalBatteryVoltage: String? = null

    fun getTotalBatteryVoltage1(): String? {
        // A null totalBatteryVoltage is passed on as the text "null" by toString(), not as null.
        return SpUtils.getValueSize(
            totalBatteryVoltage.toString(),
            MyApplication.getVoltageCoefficient(), 2, 0f, 0x7ffffff.toDouble()
        )
    }

    var mosHighOneAlarm: String? = null

    var mosHighThreeAlarm: String? = null

    var mosHighThreeAlarmRecoveryValue: String? = null

    var mosHighThreeAlarmDelayValue: String? = null

    var mosHighTwoAlarm: String? = null

    var mosHighTwoAlarmRecoveryValue: String? = null

    var mosHighTwoAlarmDelayValue: String? = null


    var totalSingleCellVoltageHighOneAlarm: String? = null

    var totalSingleCellVoltageHighThreeAlarm: String? = null

    var totalSingleCellVoltageHighThreeAlarmRecoveryValue: String? = null

    var totalSingleCellVoltageHighThreeAlarmDelayValue: String? = null

    var totalSingleCellVoltageHighTwoAlarm: String? = null

    var totalSingleCellVoltageHighTwoAlarmRecoveryValue: String? = null

    var totalSingleCellVoltageHighTwoAlarmDelayValue: String? = null

    var totalSingleCellVoltageLowOneAlarm: String? = null

    var totalSingleCellVoltageLowThreeAlarm: String? = null

    var totalSingleCellVoltageLowThreeAlarmRecoveryValue: String? = null

    var totalSingleCellVoltageLowThreeAlarmDelayValue: String? = null

    var totalSingleCellVoltageLowTwoAlarm: String? = null

    var totalSingleCellVoltageLowTwoAlarmRecoveryValue: String? = null

    var totalSingleCellVoltageLowTwoAlarmDelayValue: String? = null


    var socHighAlarmValue: String? = null


    var socHighAlarmRecoveryValue: String? = null


    var socLowAlarmValue: String? = null


    var socLowAlarmRecoveryValue: String? = null
    var samplingRes: String? = null
    var chargingCurrentHighOneAlarm: String? = null

    var chargingCurrentHighThreeAlarm: String? = null

    var chargingCurrentHighThreeAlarmDelay: String? = null

    var chargingCurrentHighTwoAlarm: String? = null

    var chargingCurrentHighTwoAlarmDelay: String? = null

    var fdCurrentHighOneAlarm: String? = null

    var fdCurrentHighThreeAlarm: String? = null

    var fdCurrentHighThreeAlarmDelay: String? = null

    var fdCurrentHighTwoAlarm: String? = null

    var fdCurrentHighTwoAlarmDelay: String? = null

    var singleCellVoltageHighOneAlarm: String? = null

    var singleCellVoltageHighThreeAlarm: String? = null

    var singleCellVoltageHighThreeAlarmRecoveryValue: String? = null

    var singleCellVoltageHighThreeDelayValue: String? = null

    var singleCellVoltageHighTwoAlarm: String? = null

    var singleCellVoltageHighTwoAlarmRecoveryValue: String? = null

    var singleCellVoltageHighTwoDelayValue: String? = null

    var singleCellVoltageLowOneAlarm: String? = null

    var singleCellVoltageLowThreeAlarm: String? = null

    var singleCellVoltageLowThreeAlarmRecoveryValue: String? = null

    var singleCellVoltageLowThreeDelayValue: String? = null

    var singleCellVoltageLowTwoAlarm: String? = null

    var singleCellVoltageLowTwoAlarmRecoveryValue: String? = null

    var singleCellVoltageLowTwoDelayValue: String? = null


    var differentialPressureHighOneAlarm: String? = null

    var differentialPressureHighThreeAlarm: String? = null

    var differentialPressureHighThreeAlarmRecoveryValue: String? = null

    var differentialPressureHighThreeAlarmDelayValue: String? = null

    var differentialPressureHighTwoAlarm: String? = null

    var differentialPressureHighTwoAlarmRecoveryValue: String? = null

    var differentialPressureHighTwoAlarmDelayyValue: String? = null

    var socLowOneAlarm: String? = null

    var socLowThreeAlarm: String? = null

    var socLowThreeAlarmRecoveryValue: String? = null

    var socLowThreeAlarmDelayValue: String? = null

    var socLowTwoAlarm: String? = null

    var socLowTwoAlarmRecoveryValue: String? = null

    var socLowTwoAlarmDelayValue: String? = null

    var cdtemperatureHighOneAlarm: String? = null

    var cdtemperatureHighThreeAlarm: String? = null

    var cdtemperatureHighThreeAlarmRecoveryValue: String? = null

    var cdtemperatureHighThreeAlarmDelayValue: String? = null

    var cdtemperatureHighTwoAlarm: String? = null

    var cdtemperatureHighTwoAlarmRecoveryValue: String? = null

    var cdtemperatureHighTwoAlarmDelayValue: String? = null

    var fdtemperatureHighOneAlarm: String? = null

    var fdtemperatureHighThreeAlarm: String? = null

    var fdtemperatureHighThreeAlarmRecoveryValue: String? = null

    var fdtemperatureHighThreeAlarmDelayValue: String? = null

    var fdtemperatureHighTwoAlarm: String? = null

    var fdtemperatureHighTwoAlarmRecoveryValue: String? = null

    var fdtemperatureHighTwoAlarmDelayValue: String? = null

    var cdtemperatureLowOneAlarm: String? = null

    var cdtemperatureLowThreeAlarm: String? = null

    var cdtemperatureLowThreeAlarmRecoveryValue: String? = null

    var cdtemperatureLowThreeAlarmDelayValue: String? = null

    var cdtemperatureLowTwoAlarm: String? = null

    var cdtemperatureLowTwoAlarmRecoveryValue: String? = null

    var cdtemperatureLowTwoAlarmDelayValue: String? = null

    var fdtemperatureLowOneAlarm: String? = null

    var fdtemperatureLowThreeAlarm: String? = null

    var fdtemperatureLowThreeAlarmRecoveryValue: String? = null

    var fdtemperatureLowThreeAlarmDelayValue: String? = null

    var fdtemperatureLowTwoAlarm: String? = null

    var fdtemperatureLowTwoAlarmRecoveryValue: String? = null

    var fdtemperatureLowTwoAlarmDelayValue: String? = null

    var differentialTemperatureHighOneAlarm: String? = null

    var differentialTemperatureHighThreeAlarm: String? = null

    var differentialTemperatureHighThreeAlarmRecoveryValue: String? = null

    var differentialTemperatureHighThreeAlarmDelayValue: String? = null

    var differentialTemperatureHighTwoAlarm: String? = null

    var differentialTemperatureHighTwoAlarmRecoveryValue: String? = null

    var differentialTemperatureHighTwoAlarmDelayValue: String? = null

    var ambientTemperatureHighOneAlarm: String? = null

    var ambientTemperatureHighThreeAlarm: String? = null

    var ambientTemperatureHighthreeAlarmRecoveryValue: String? = null

    var ambientTemperatureHighthreeAlarmDelayValue: String? = null

    var ambientTemperatureHighTwoAlarm: String? = null

    var ambientTemperatureHighTwoAlarmRecoveryValue: String? = null

    var ambientTemperatureHighTwoAlarmDelayValue: String? = null

    /**
     * s电池电流 CurrentData
     */
    var currentDataValue: Int = 0

    /**
     * s电池电流 CurrentData
     */
    var currentData: String? = null

    fun getCurrentData1(): String? {
            // A null currentData is passed on as the text "null". The lower bound here is
            // negative, unlike the voltage and capacity helpers.
            return SpUtils.getValueSize(
                currentData.toString(),
                MyApplication.getCurrentCoefficient(), 2, -0x7fff.toDouble(), 0x7fffffff.toDouble()
            )
        }

    var soc: String? = null

    var socValue: Double = 0.0

    var lifeValue: Int = 0

    var lifeName: String? = null

    /**
     * 单体电压 CellVoltageList
     */
    var batteryList: MutableList<DLCellVoltageItemModel> = mutableListOf()

    /**
     * 平均电压 AVGCellVoltageList
     */
    var avgVoltage: String? = null

    /**
     * 单体最大电压 MaxCellVoltage
     */
    var maxSingleCellVoltage: String? = null

    var maxAndMinSingleCellVoltageDifference: String? = null

    /**
     * 单体最大电压 MaxCellVoltage
     */
    var maxSingleCellVoltage1: String? = null


    /**
     * 最小电压 MinimumBatteryVoltage
     */
    var minSingleCellVoltage1: String? = null
        get() {
            // The stored field keeps the raw text and each read returns the converted value.
            // Writing a read value back would convert it twice.
            return SpUtils.getValueSize(
                field,
                MyApplication.getMonomerVoltageFactor(),
                2,
                0f,
                0x7ffffff.toDouble()
            )
        }

    /**
     * 最小电压 MinimumBatteryVoltage
     */
    var minSingleCellVoltage: String? = null

    /**
     * 剩余电池容量 RemainingBatteryCapacity
     */
    var remainingBatteryCapacityValue: Int = 0
        set(value) {
            // Storing the raw value also writes the scaled text, and that setter sends the
            // notification. This setter sends none of its own. Example: 5000 becomes "50.0".
            if (field != value) {
                field = value
                // The text comes from Double.toString of value * 0.01, so no rounding or fixed
                // number of decimals is applied here.
                remainingBatteryCapacity = (value * 0.01).toString()
            }
        }

    /**
     * 剩余电池容量 RemainingBatteryCapacity
     */
    var remainingBatteryCapacity: String? = null
        set(value) {
            // Writing this directly and writing remainingBatteryCapacityValue both end here, so
            // listeners see one "remainingBatteryCapacity" event per real change, whichever path
            // set it.
            if (field != value) {
                val oldValue = field
                field = value
                notifyDataChanged("remainingBatteryCapacity", oldValue, value)
            }
        }

    fun getRemainingBatteryCapacity1(): String? {
            // Uses getValueSize2 with an extra last argument, unlike the other conversion helpers.
            // A null value is passed as the text "null".
            return SpUtils.getValueSize2(
                remainingBatteryCapacity.toString(),
                MyApplication.getRemainingPowerFactor(),
                2,
                0f,
                0x7ffffff.toDouble(),1
            )
    }

    var equalizingCurrent: String? = null

    /**
     * A separate list from batteryList; both hold DLCellVoltageItemModel entries.
     */
    var list: MutableList<DLCellVoltageItemModel> = mutableListOf()

    var energy: String? = null

    var power: String? = null

    /**
     * mos温度
     */
    var mosTemperature: String? = null

    /**
     * 环境温度
     */
    var ambientTemperature: String? = null

    /**
     * 最大温度 MaxBatteryTemperature
     */
    var maxBatteryTemperature: String? = null

    /**
     * 最小温度 MinimumBatteryTemperature
     */
    var minBatteryTemperature: String? = null

    /**
     * 温度差 MaximumBatteryTemperatureDifference
     */
    var maxAndMinBatteryTemperatureDifference: String? = null

    var canTerminalResistanceSetting: Int = 0
        get() = tool.getint(field, 0)

    var chargeOrDischargeTime: String? = null

    var convertData0x11F: String? = null

    var realData0x11F: Int = 0

    var selfConsumptionCurrent: String? = null

    var samplingCurrent: String? = null

    /**
     * 风扇启动温度
     */
    var fanOpenTemperature: String? = null

    var balancedCutOffVoltage: String? = null

    /**
     * Holds indexes, not voltages.
     */
    var zeroVoltageIndexList: MutableList<Int> = mutableListOf()

    var rs485TerminalResistanceSetting: Int = 0
        get() = tool.getint(field, 0)

    var switchModuleControlLogic: Int = 0
        get() = tool.getint(field, 0)

    var unlockStateControl: Int = 0
        get() = tool.getint(field, 0)

    var externalCurrentLimitingModuleFunction: Int = 0
        get() = tool.getint(field, 0)

    var towerAgreementSwitch: Int = 0
        get() = tool.getint(field, 0)

    var lightAlarmOrBuzzerAlarm: Int = 0
        get() = tool.getint(field, 0)

    var balancedPosition: Int = 0
        get() = tool.getint(field, 0)
    var antiTheftStatus: Int = 0
        get() = tool.getint(field, 0)

    var equilibriumState: Int = 0
        get() = tool.getint(field, 0)

    /**
     * 均衡方式
     * 0 未知 1静态 2动态 3静置
     */
    var equilibriumStateName: String? = null
        get() {
            // This reads equilibriumState, not its own field, so a value assigned to
            // equilibriumStateName is never returned. Any state outside 0 to 3 shows as unknown.
            return when (equilibriumState) {
                // Strings are looked up each time through the app context, so the text follows the
                // current locale.
                0 -> BaseApp.getContext().getString(R.string.unknown)
                1 -> BaseApp.getContext().getString(R.string.daly_btn_statichaoheng)
                2 -> BaseApp.getContext().getString(R.string.daly_btn_dynamichaoheng)
                3-> BaseApp.getContext().getString(R.string.daly_btn_jingzhi)
                else -> BaseApp.getContext().getString(R.string.unknown)
            }
        }

    /**
     * 电池串数
     */
    var batteryStringsNum: Int = 0
        get() = tool.getint(field, 0)
    var waitTime: String? = null

    /**
     * 板数 - 多个
     */
    var boardsNum: Int = 0
        get() = tool.getint(field, 0)

    /**
     * 传感器个数
     */
    var cgqNum: Int = 0
        get() = tool.getint(field, 0)

    /**
     * 0xF4
     */
    var rSoc: String? = null

    var rSocValue: Int = 0
        set(value) {
            // The event is posted before rSoc is updated. Since callbacks run later on the main
            // thread, rSoc is normally updated by then, but a listener on another path cannot rely
            // on that order.
            if (field != value) {
                val oldValue = field
                field = value
                notifyDataChanged("rSocValue", oldValue, value)
                // rSoc has a plain setter, so this write sends no event of its own. Example: 10000
                // gives "100.0".
                rSoc = (rSocValue * 0.01).toString()
            }
        }


    /**
     * 电池温度 BatteryTemperature
     */
    var temperatures: MutableList<DLTemperatureItemModel> = mutableListOf()

    /**
     * Null until assigned, unlike the other lists here, which start empty.
     */
    var alarmReportList: MutableList<DLHistoricalFaultDetailModel>? = null

    var soHAttenuationCoefficientValue: String? = null

    var dateOfManufacture: String? = null

    var individualReferenceVoltage: String? = null

    var balancedVoltage: String? = null

    var balancedElectric: String? = null

    var balancedPressure: String? = null

    var capacityLearningValue: String? = null

    var socSalibrationCurrent: String? = null

    var bleFirmwareVersion: String? = null

    var bleModbleName: String? = null

    var bleName: String? = null

    var sn: String? = null

    var cbHardwareVersion: String? = null

    var cbSoftwareVersion: String? = null

    var maxSingleCellVoltageIndex: Int = 0
        set(value) {
            // Index setters notify only on change, so the same index reported again posts no
            // event.
            if (field != value) {
                val oldValue = field
                field = value

                notifyDataChanged("maxSingleCellVoltageIndex", oldValue, value)
            }
        }

    var currentCalibration: String? = null

    var voltageCalibration: String? = null

    var deviceId: Long = 0

    var snValue: String? = null

    var minSingleCellVoltageIndex: Int = 0
        set(value) {
            if (field != value) {
                val oldValue = field
                field = value

                notifyDataChanged("minSingleCellVoltageIndex", oldValue, value)
            }
        }

    var boardsTemperatureNumOne: Int = 0
        set(value) {
            if (field != value) {
                val oldValue = field
                field = value

                notifyDataChanged("boardsTemperatureNumOne", oldValue, value)
            }
        }

    var boardsTemperatureNumTwo: Int = 0
        set(value) {
            if (field != value) {
                val oldValue = field
                field = value

                notifyDataChanged("boardsTemperatureNumTwo", oldValue, value)
            }
        }

    var boardsTemperatureNumThree: Int = 0
        set(value) {
            if (field != value) {
                val oldValue = field
                field = value

                notifyDataChanged("boardsTemperatureNumThree", oldValue, value)
            }
        }

    var minBatteryTemperatureIndex: Int = 0
        set(value) {
            if (field != value) {
                val oldValue = field
                field = value

                notifyDataChanged("minBatteryTemperatureIndex", oldValue, value)
            }
        }

    var maxBatteryTemperatureIndex: Int = 0
        set(value) {
            if (field != value) {
                val oldValue = field
                field = value

                notifyDataChanged("maxBatteryTemperatureIndex", oldValue, value)
            }
        }

    var cdTotalCapacity: String? = null

    var fdTotalCapacity: String? = null

    /**
     * 读写参数密码
     */
    var paramSetPassword: String? = null

    var differentialPressure: String? = null

    /**
     * mos开启充电
     */
    var cdMosControl: Int = 0

    /**
     * mos开启放电
     */
    var fdMosControl: Int = 0

    /**
     * mos开启充电
     */
    var cdMosState: Int = 0

    /**
     * mos开启放电
     */
    var fdMosState: Int = 0

    /**
     * 预充电功能状态。
     */
    var preChargeFunction: Int = 0

    /**
     * 预充电MOS管状态。
     */
    var preChargeMosState: Int = 0

    /**
     * 风扇MOS管状态。
     */
    var fanMosState: Int = 0

    /**
     * 当前SOC均衡状态。
     */
    var activeEquilibriumState: Int = 0

    /**
     * 当前均衡电量。
     */
    var activeCurrentBalancing: String? = null

    /**
     * 当前均衡开关。
     */
    var activeBalanceSwitch: Int = 0

    /**
     * 当前执行均衡模块。
     */
    var activeBalancingModule: Int = 0

    var socSet: Double = 0.0
        get() = tool.getFtFormula(field?.toDouble() ?: 0.0, 1.0E-4)

    var sohSet: Double = 0.0
        set(value) {
            // Only a change rewrites sohSetValue, and that setter does the notifying. Example:
            // 1000 gives "100.0", scaled by 0.1.
            if (field != value) {
                field = value
                // A write with an equal value leaves sohSetValue as it is, even if it was set
                // directly to something else.
                sohSetValue = (value * 0.1).toString()
            }
        }

    var sohSetValue: String? = null
        set(value) {
            if (field != value) {
                val oldValue = field
                field = value
                notifyDataChanged("sohSetValue", oldValue, value)
            }
        }

    var socSetValue: String? = null
        set(value) {
            if (field != value) {
                val oldValue = field
                field = value
                notifyDataChanged("socSetValue", oldValue, value)
            }
        }

    var totalPowerOnTime: String? = null
        get() {
            return tool.convert_u32_Sec_str(field?.toDouble() ?: 0.0)
        }

    var newFaultOne: Int = 0

    var newFaultTwo: Int = 0

    var newFaultThree: Int = 0

    var newFaultFour: Int = 0

    var newFaultFive: Int = 0

    var newFaultSix: Int = 0

    var newFaultSeven: Int = 0

    var newFaultOneString: String? = null

    var newFaultTwoString: String? = null

    var newFaultThreeString: String? = null

    var newFaultFourString: String? = null

    var newFaultFiveString: String? = null

    var newFaultSixString: String? = null

    var newFaultSevenString: String? = null

    // ==================== 字符串显示字段（用于UI显示） ====================

    /**
     * 防篡改状态显示名称 AntiTheftStatusName
     */
    var antiTheftStatusName: String? = null

    var cdMosStateName: String? = null

    var fdMosStateName: String? = null

    var currentLimitingStateName: String? = null

    var fdMosControlName: String? = null

    var cdMosControlName: String? = null

    /**
     * Kept as text, not a Boolean, and starts as "0".
     */
    var isCharge: String = "0"

    /**
     * 通讯状态显示名称 CommunicationName
     */
    var communicationName: String? = null

    var loadStatusName: String? = null


    /**
     * 协议级联显示名称 TowerAgreementName
     */
    var towerAgreementName: String? = null

    /**
     * 电量1级显示名称 BalancedTreasureName
     */
    var balancedTreasureName: String? = null

    var canTerminalResistanceSettingName: String? = null

    var yueYuHeatSwitchStartTime: String? = null

    var rs485TerminalResistanceSettingName: String? = null

    var yueYuHeatSwitchDuration: Int = 0

    var wakeUpSourceName: String? = null

    var xacceleration: Int = 0

    var yacceleration: Int = 0

    var zacceleration: Int = 0

    var shortCircuitFault: Boolean = false

    var currentLimiting: String? = null

    var externalCurrentLimitingModuleFunctionName: String? = null

    var jhbVersionSwitch: Int = 0

    var jhbVersionSwitchName: String? = null

    /**
     * 使能均衡显示名称 EnableBalanceName
     */
    var activeBalanceSwitchName: String? = null

    var reserve_6: Int = 0

    var reserve_5: Int = 0

    var reserve_7: Int = 0

    var reserve_8: Int = 0

    var systemRestart: Int = 0

    var shutDownSystem: Int = 0

    var systemClose: Int = 0

    var hardwareAcceleratedShortCircuitProtection: Int = 0

    var heatingMosState: Int = 0

    var heatingMosStateName: String? = null

    var heatingState: Int = 0

    var heatingStateName: String? = null

    var heatingCurrent: String? = null

    var heatingTemperature: String? = null

    var heatingSwitch: Int = 0

    var heatingSwitchName: String? = null

    var heatingShutOffTemperature: String? = null

    var heatingActivationTemperature: String? = null

    var preChargeFunctionName: String? = null

    var preChargeMosStateName: String? = null

    var manualFanSwitch: Int = 0

    var manualFanSwitchName: String? = null

    var towerAgreementSwitchName: String? = null

    var towerAgreement: Int = 0

    var yxtAgreementName: String? = null

    var threeAgreement: Int = 0

    var yxtAgreement: Int = 0

    /**
     * 485地址 slaveAddress
     */
    var slaveBoardAddress: Int = 0

    var balancedOffVoltage: String? = null

    var isUseYueHeat: Boolean = false

    var isCheckPwd: Boolean = false

    var boardsNumThree: Int = 0

    var boardsNumOne: Int = 0

    var boardsNumTwo: Int = 0

    var activeBalancingModuleName: String? = null

    var activeEquilibriumStateName: String? = null

    var backupCurrentCollection: String? = null

    var balancedTreasure: Int = 0

    var batteryNum: Int = 0

    var cdChargerStatus: Int = 0

    var cdChargerStatusName: String? = null

    var cdStatus: Int = 0

    var cdStatusName: String? = null

    var communication: Int = 0

    var currentLimitingState: Int = 0

    var daLiFaultOne: DLFaultOneModel? = null

    var daLiFaultTwo: DLFaultTwoModel? = null

    var daLiFaultThree: DLFaultThreeModel? = null

    var daLiFaultFour: DLFaultFourModel? = null

    var fanMosStateName: String? = null

    var faultStatusOne: Int = 0

    var faultStatusOneStr: String? = null

    var faultStatusTwo: Int = 0

    var faultStatusTwoStr: String? = null

    var faultStatusThree: Int = 0

    var faultStatusThreeStr: String? = null

    var faultStatusFour: Int = 0

    var faultStatusFourStr: String? = null

    var forceStartSwitch: String? = null

    var inverterManufacturer: Int = 0

    var inverterManufacturerName: String? = null

    var ipAddress: String? = null

    var keyLogic: Int = 0

    var keyLogicName: String? = null

    var lastChargingTime: String? = null

    var lastChargingTimeValue: String? = null

    var lastDischargeTime: String? = null

    var lastDischargeTimeValue: String? = null

    var lightAlarmOrBuzzerAlarmName: String? = null

    var loadStatus: Int = 0

    var macAddress: String? = null

    var ntcSwitch: String? = null

    var pWM1Duty: String? = null

    var pWM1Volt: String? = null

    var powerOnTime: String? = null

    var powerTubeTemperatureprotectionAlarm: String? = null

    var remainingChargingTime: String? = null

    var remainingMileage: String? = null

    var restoreFactorySettings: Int = 0

    var samplingCurrentAd: Int = 0

    var samplingCurrentCoefficient: String? = null

    var samplingCurrentOffset: String? = null

    var shortCircuitCurrent: String? = null

    var soHAttenuationCoefficient: Int = 0

    var socCheck0: String? = null

    var socCheck0Delay: String? = null

    var socCheck100: String? = null

    var socCheck100Delay: String? = null

    var switchModuleControlLogicName: String? = null

    var threeAgreementName: String? = null

    var unlockStateControlName: String? = null

    var wakeUpSource: Int = 0

    /**
     * Starts at -1, unlike the other Int fields, which start at 0.
     */
    var boardType: Int = -1

    var faultList: MutableList<String> = mutableListOf()


    // ==================== 实现BaseModel接口方法 ====================

    override fun getItemType(): Int {
        // Every instance reports the normal item type.
        return BaseModel.ITEM_TYPE_NORMAL
    }

    override fun getViewType(): Int {
        // Every instance reports view type 0.
        return 0
    }

    override fun getData(): Any? {
        // Always returns null. The values live in this model's own properties.
        return null
    }

}

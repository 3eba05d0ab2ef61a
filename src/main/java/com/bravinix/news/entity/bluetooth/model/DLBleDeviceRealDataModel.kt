package com.bravinix.news.entity.bluetooth.model

import android.os.Handler
import android.os.Looper
import com.bravinix.news.entity.BaseModel
import com.bravinix.news.listener.DataChangeListener

/**
 * This model holds the latest device values as mutable public fields, together with a guarded list
 * of change listeners. The fields themselves are not synchronised, so only listener registration
 * here is thread-guarded.
 */
class DLBleDeviceRealDataModel : BaseModel() {
    /**
     * The instance field is private and starts as null. Nothing shown here assigns it, so callers
     * cannot rely on it being set.
     */
    companion object {
        // 单例实例
        private var instance: DLBleDeviceRealDataModel? = null
    }

    // 数据变化监听器列表
    private val dataChangeListeners = mutableListOf<DataChangeListener>()

    // 数据变化监听器列表锁
    private val listenerLock = Any()

    // 主线程Handler
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * This is nullable but starts at 0, not null. A null value only appears if something assigns
     * one later.
     */
    var sign: Int? = 0

    var batteryType = 0

    /**
     * Unlike batteryType, which is a non-null Int starting at 0, this field is a nullable Int that
     * starts at null.
     */
    var batteryTypeName: Int? = null

    var batteryNum = 0

    // 出厂日期
    var dateOfManufacture: String? = null

    // 硬件版本号
    var hardwareVersion: String? = null

    // 软件版本号
    var softwareVersion: String? = null

    var projectMode = 0

    // SN序列号
    var sn: String? = null

    var hardwareAcceleratedShortCircuitProtection = 0

    // 短路电流
    var shortCircuitCurrent: String? = null

    // 采样电阻
    var samplingRes: String? = null

    /**
     * This list is nullable but starts empty. Readers must treat both null and an empty list as
     * "no cell voltages".
     */
    var batteryList: MutableList<DLCellVoltageItemModel>? = mutableListOf()

    // mos温度
    var mosTemperature: String? = null

    /**
     * The Int field and the matching ...Name String that follows it are separate fields. Changing
     * one never changes the other, so a writer must update both together to keep them consistent.
     */
    var fdMosControl = 0

    var fdMosControlName: String? = null

    var cdMosControl = 0

    var cdMosControlName: String? = null

    // 环境温度
    var ambientTemperature: String? = null

    /**
     * This list is nullable but starts empty, so null and empty are two distinct states that
     * readers have to handle.
     */
    var realData0x2f: MutableList<Int>? = mutableListOf()

    var snValue: String? = null

    // 参数设置密码
    var paramSetPassword: String? = null

    // 是否进入密码验证
    var isCheckPwd: Boolean = false

    /**
     * This starts false until it is assigned.
     */
    var shortCircuitFault: Boolean = false

    // x坐标加速度
    var xacceleration = 0

    // y坐标加速度
    var yacceleration = 0

    // z坐标加速度
    var zacceleration = 0

    var lifeValue = 0

    var lifeName: String? = null

    var reserve_5 = 0

    // 唤醒源
    var wakeUpSource = 0

    // 唤醒源
    var wakeUpSourceName: String? = null

    var systemClose = 0

    var systemRestart = 0

    // 电池串数
    var batteryStringsNum: Int = 0

    /**
     * Each newFault Int has a matching ...String field. They are independent, so both must be
     * written together for them to agree.
     */
    var newFaultFive: Int = 0

    var newFaultFiveString: String? = null

    // 环境温度
    var ambientTemperatureHighOneAlarm: String? = null

    // 环境温度
    var ambientTemperatureHighTwoAlarm: String? = null

    // 环境温度
    var ambientTemperatureHighthreeAlarmDelayValue: String? = null

    // 环境温度
    var ambientTemperatureHighTwoAlarmDelayValue: String? = null

    // 环境温度
    var ambientTemperatureHighTwoAlarmRecoveryValue: String? = null

    // 环境温度
    var ambientTemperatureHighthreeAlarmRecoveryValue: String? = null

    // 环境温度
    var ambientTemperatureHighThreeAlarm: String? = null

    /**
     * This starts as an empty String, not null. An "unset" check has to test isEmpty() rather than
     * null.
     */
    var threeAgreement: String = ""

    var threeAgreementName: String? = null

    var reserve_6 = 0

    var reserve_7 = 0

    var newFaultTwo: Int = 0

    var newFaultTwoString: String? = null

    var newFaultThree: Int = 0

    var newFaultThreeString: String? = null

    var newFaultFour: Int = 0

    var newFaultFourString: String? = null

    // 压差
    var maxAndMinSingleCellVoltageDifference: String? = null

    // 最高温度
    var maxBatteryTemperature: String? = null

    /**
     * This index starts at 0, so before any data arrives it points at position 0 rather than
     * signalling "unknown".
     */
    var maxBatteryTemperatureIndex = 0

    // 最低温度
    var minBatteryTemperature: String? = null

    // 电池温差
    var maxAndMinBatteryTemperatureDifference: String? = null

    /**
     * This index starts at 0. It is indistinguishable from a real first-position value until it is
     * assigned.
     */
    var minBatteryTemperatureIndex = 0

    // 最低单体电压
    var minSingleCellVoltage: String? = null

    /**
     * This is kept as a separate field from minSingleCellVoltage above. Writing one does not
     * update the other.
     */
    var minSingleCellVoltage1: String? = null

    // 最高单体电压
    var maxSingleCellVoltage: String? = null

    /**
     * This is kept as a separate field from maxSingleCellVoltage above. Writing one does not
     * update the other.
     */
    var maxSingleCellVoltage1: String? = null

    var maxSingleCellVoltageIndex = 0

    var minSingleCellVoltageIndex = 0

    // soc
    var soc: String? = null

    //  soc
    var socValue: Int = 0

    var pWM1Duty: String? = null

    // 个体参考电压
    var individualReferenceVoltage: String? = null

    var chargingCurrentHighOneAlarm: String? = null

    var chargingCurrentHighTwoAlarm: String? = null

    var chargingCurrentHighTwoAlarmDelay: String? = null

    var chargingCurrentHighThreeAlarmDelay: String? = null

    var chargingCurrentHighThreeAlarm: String? = null

    var fdCurrentHighOneAlarm: String? = null

    var fdCurrentHighTwoAlarm: String? = null

    var fdCurrentHighTwoAlarmDelay: String? = null

    var fdCurrentHighThreeAlarmDelay: String? = null

    var fdCurrentHighThreeAlarm: String? = null

    var forceStartSwitch = 0

    var ntcSwitch: String? = null

    var heatingSwitch = 0

    var heatingSwitchName: String? = null

    var samplingCurrentAd = 0

    var samplingCurrentOffset: String? = null

    var samplingCurrentCoefficient: String? = null

    // pwm1电压
    var pWM1Volt: String? = null

    var totalSingleCellVoltageHighOneAlarm: String? = null

    var totalSingleCellVoltageHighTwoAlarm: String? = null

    var totalSingleCellVoltageHighThreeAlarm: String? = null

    var totalSingleCellVoltageLowOneAlarm: String? = null

    var totalSingleCellVoltageLowTwoAlarm: String? = null

    var totalSingleCellVoltageLowThreeAlarm: String? = null

    // 电压校准
    var voltageCalibration: String? = null

    // 电流校准
    var currentCalibration: String? = null

    var mosHighOneAlarm: String? = null

    var mosHighTwoAlarm: String? = null

    var mosHighTwoAlarmRecoveryValue: String? = null

    var mosHighTwoAlarmDelayValue: String? = null

    var mosHighThreeAlarmRecoveryValue: String? = null

    var mosHighThreeAlarmDelayValue: String? = null

    var mosHighThreeAlarm: String? = null

    // 功率管温度
    var powerTubeTemperatureprotectionAlarm: String? = null

    // 风扇开启温度
    var fanOpenTemperature: String? = null

    var diName: String? = null

    var doName: String? = null

    var fdtemperatureLowOneAlarm: String? = null

    var fdtemperatureLowTwoAlarm: String? = null

    var fdtemperatureLowTwoAlarmRecoveryValue: String? = null

    var fdtemperatureLowTwoAlarmDelayValue: String? = null

    var fdtemperatureLowThreeAlarmRecoveryValue: String? = null

    var fdtemperatureLowThreeAlarmDelayValue: String? = null

    var fdtemperatureLowThreeAlarm: String? = null

    var cdtemperatureLowOneAlarm: String? = null

    var cdtemperatureLowTwoAlarm: String? = null

    var cdtemperatureLowTwoAlarmRecoveryValue: String? = null

    var cdtemperatureLowTwoAlarmDelayValue: String? = null

    var cdtemperatureLowThreeAlarmRecoveryValue: String? = null

    var cdtemperatureLowThreeAlarmDelayValue: String? = null

    var cdtemperatureLowThreeAlarm: String? = null

    var fdtemperatureHighOneAlarm: String? = null

    var fdtemperatureHighTwoAlarm: String? = null

    var fdtemperatureHighTwoAlarmRecoveryValue: String? = null

    var fdtemperatureHighTwoAlarmDelayValue: String? = null

    var fdtemperatureHighThreeAlarmRecoveryValue: String? = null

    var fdtemperatureHighThreeAlarmDelayValue: String? = null

    var fdtemperatureHighThreeAlarm: String? = null

    var cdtemperatureHighOneAlarm: String? = null

    var cdtemperatureHighTwoAlarm: String? = null

    var cdtemperatureHighTwoAlarmRecoveryValue: String? = null

    var cdtemperatureHighTwoAlarmDelayValue: String? = null

    var cdtemperatureHighThreeAlarmRecoveryValue: String? = null

    var cdtemperatureHighThreeAlarmDelayValue: String? = null

    var cdtemperatureHighThreeAlarm: String? = null

    /**
     * Every realData field of type String starts as an empty string, never null. An empty value
     * means nothing has been stored yet.
     */
    var realData0x19A: String = ""

    // rtc时间
    var rtc: String? = null

    var reserve_8: Int = 0

    var convertData0x11F: String? = null

    var remainingMileage: String? = null

    var remainingChargingTime: String? = null

    var boardsNum: Int = 0

    var waitTime: String? = null

    /**
     * The default is -1, while the neighbouring board counters start at 0. Code that reads this
     * field can tell "never assigned" apart from a real 0.
     */
    var boardType: Int = -1

    var slaveBoardAddress: Int = 0

    var boardsNumOne: Int = 0

    var boardsNumTwo: Int = 0

    var boardsNumThree: Int = 0

    var boardsTemperatureNumOne: Int = 0

    var boardsTemperatureNumTwo: Int = 0

    var boardsTemperatureNumThree: Int = 0

    var cgqNum: Int = 0

    var limitNtcTemp: String? = null

    var limitNtcTempValue = 0

    var balancedElectric: String? = null

    var realData0x1EA: String = ""

    var realData0x1F1: String = ""

    /**
     * This starts false, so code that reads it before any update sees the feature as off.
     */
    var isUseYueHeat: Boolean = false

    var yueYuHeatSwitchStartTime: String? = null

    /**
     * This duration is an Int starting at 0. The start time next to it is a nullable String, so
     * the two use different "unset" markers.
     */
    var yueYuHeatSwitchDuration: Int = 0

    var ipAddress: String? = null

    var macAddress: String? = null

    /**
     * This is a String that starts as "0", not a Boolean. Comparisons against it must use string
     * values.
     */
    var isCharge: String = "0"

    var cbHardwareVersion: String? = null

    var cbSoftwareVersion: String? = null

    var platformVersion: String? = null

    var realData0x177: Int = 0

    var realData0x176: Int = 0

    var sohSet = 0

    var sohSetValue: String? = null

    var socSet = 0

    var socSetValue: String? = null

    var socCheck0Name: String? = null

    var socCheck0Delay: String? = null

    var socCheck0: String? = null

    var socCheck100Name: String? = null

    var socCheck100Delay: String? = null

    var socCheck100: String? = null

    var realityBatteryCapacity: String? = null

    var energy: String? = null

    // SOC校准电流
    var socSalibrationCurrent: String? = null

    var selfConsumptionCurrent: String? = null

    var socLowTwoAlarm: String? = null

    var socLowOneAlarm: String? = null

    var socLowTwoAlarmRecoveryValue: String? = null

    var socLowTwoAlarmDelayValue: String? = null

    var socLowThreeAlarmRecoveryValue: String? = null

    var socLowThreeAlarmDelayValue: String? = null

    var socLowThreeAlarm: String? = null

    /**
     * This is a plain Int starting at 0. Nothing in this class triggers an action when it changes.
     */
    var restoreFactorySettings: Int = 0

    var samplingCurrent: String? = null

    /**
     * The ...Value Int and the matching String field are independent, so both need writing for
     * them to agree.
     */
    var remainingBatteryCapacityValue = 0

    var remainingBatteryCapacity: String? = null

    /**
     * The ...Value Int and the matching String field are independent, so both need writing for
     * them to agree.
     */
    var totalBatteryVoltageValue = 0

    var totalBatteryVoltage: String? = null

    /**
     * Here the naming is reversed compared with its neighbours: the ...Value field is the String,
     * and soHAttenuationCoefficient below is the Int.
     */
    var soHAttenuationCoefficientValue: String? = null

    var soHAttenuationCoefficient = 0

    /**
     * This is a plain Int starting at 0. Setting it has no side effect within this class.
     */
    var shutDownSystem = 0

    var backupCurrentCollection: String? = null

    var chargeOrDischargeTime: String? = null

    var lastChargingTimeValue: String? = null

    var lastChargingTime: String? = null

    var lastDischargeTimeValue: String? = null

    var lastDischargeTime: String? = null

    var realData0x128: String = ""

    var antiTheftStatus = 0

    var antiTheftStatusName: String? = null

    var unlockStateControl = 0

    var unlockStateControlName: String? = null

    var rs485TerminalResistanceSetting = 0

    var rs485TerminalResistanceSettingName: String? = null

    /**
     * This list and its two neighbours are non-null and start empty, so callers can iterate them
     * without a null check.
     */
    var realData0x124: MutableList<String> = mutableListOf()

    var realData0x125: MutableList<String> = mutableListOf()

    var realData0x123: MutableList<String> = mutableListOf()

    var balancedPressure: String? = null

    var balancedCutOffVoltage: String? = null

    var balancedOffVoltage: String? = null

    var equalizingCurrent: String? = null

    /**
     * This list starts empty and is never null. An empty list means no indices have been recorded.
     */
    var zeroVoltageIndexList: MutableList<Int> = mutableListOf()

    var realData0x11F: Int = 0

    var realData0x12A: String = ""

    var switchModuleControlLogic: Int = 0

    var switchModuleControlLogicName: String? = null

    var externalCurrentLimitingModuleFunction: Int = 0

    var externalCurrentLimitingModuleFunctionName: String? = null

    var currentLimitingState: Int = 0

    var currentLimitingStateName: String? = null

    var currentLimiting: String? = null

    var preChargeFunction: Int = 0

    var preChargeFunctionName: String? = null

    var preChargeMosState: Int = 0

    var preChargeMosStateName: String? = null

    var jhbVersionSwitch: Int = 0

    var jhbVersionSwitchName: String? = null

    var heatingTemperature: String? = null

    var heatingState: Int = 0

    var heatingStateName: String? = null

    // 均衡状态
    var equilibriumState: Int = 0

    // 均衡状态
    var equilibriumStateName: String? = null

    var realData0x13E: Int = 0

    var realData0x13F: Int = 0

    var realData0x140: Int = 0

    var realData0x141: Int = 0

    var realData0x142: Int = 0

    var realData0x143: Int = 0

    var realData0x134: Int = 0

    var realData0x135: Int = 0

    // 按键逻辑
    var keyLogic: Int = 0

    // 按键逻辑
    var keyLogicName: String? = null

    var realData0x12C: Int = 0

    var newFaultOne: Int = 0

    var newFaultOneString: String? = null

    var newFaultSix: Int = 0

    var newFaultSixString: String? = null

    var newFaultSeven: Int = 0

    var newFaultSevenString: String? = null

    var realData0x145: Int = 0

    var realData0x146: Int = 0

    var realData0x1C4: Int = 0

    var realData0x1CD: Int = 0

    var realData0x1E2: Int = 0

    var realData0x1D2: Int = 0

    var realData0x16A: Int = 0

    var realData0x16B: Int = 0

    var realData0x16C: Int = 0

    var realData0x16E: Int = 0

    var bleModbleName: String? = null

    var realData0x1C7: Int = 0

    var realData0x1E8: Int = 0

    var realData0x1C8: Int = 0

    var activeBalanceSwitch = 0

    var activeBalanceSwitchName: String? = null

    var activeBalancingModule = 0

    var activeBalancingModuleName: String? = null

    var activeCurrentBalancing: String? = null

    var activeEquilibriumState = 0

    var activeEquilibriumStateName: String? = null

    /**
     * Unlike most list fields here, this one starts as null rather than an empty list. Callers
     * must null-check it before iterating.
     */
    var alarmReportList: MutableList<DLHistoricalFaultDetailModel>? = null

    var avgVoltage: String? = null

    var balancedPosition = 0

    var balancedTreasure = 0

    var balancedTreasureName: String? = null

    var balancedVoltage: String? = null

    var bleFirmwareVersion: String? = null

    var bleName: String? = null

    var canTerminalResistanceSetting = 0

    var canTerminalResistanceSettingName: String? = null

    var capacityLearningValue: String? = null

    var cdChargerStatus = 0

    var cdChargerStatusName: String? = null

    var cdMosState = 0

    var cdMosStateName: String? = null

    var cdStatus = 0

    var cdStatusName: String? = null

    var cdTotalCapacity: String? = null

    var code: String? = null

    var communication = 0

    var communicationName: String? = null

    var currentAcquisitionSwitch: String? = null

    var currentData: String? = null

    /**
     * currentDataValue is an Int and currentData is a String. Neither is derived from the other in
     * this class.
     */
    var currentDataValue = 0

    var cyclesNum = 0

    var daLiFaultFour: DLFaultFourModel? = null

    var daLiFaultOne: DLFaultOneModel? = null

    var daLiFaultThree: DLFaultThreeModel? = null

    var daLiFaultTwo: DLFaultTwoModel? = null

    var differentialPressure: String? = null

    var differentialPressureHighOneAlarm: String? = null

    var differentialPressureHighThreeAlarm: String? = null

    var differentialPressureHighThreeAlarmDelayValue: String? = null

    var differentialPressureHighThreeAlarmRecoveryValue: String? = null

    var differentialPressureHighTwoAlarm: String? = null

    var differentialPressureHighTwoAlarmDelayyValue: String? = null

    var differentialPressureHighTwoAlarmRecoveryValue: String? = null

    var differentialTemperatureHighOneAlarm: String? = null

    var differentialTemperatureHighThreeAlarm: String? = null

    var differentialTemperatureHighThreeAlarmDelayValue: String? = null

    var differentialTemperatureHighThreeAlarmRecoveryValue: String? = null

    var differentialTemperatureHighTwoAlarm: String? = null

    var differentialTemperatureHighTwoAlarmDelayValue: String? = null

    var differentialTemperatureHighTwoAlarmRecoveryValue: String? = null

    var fanMosState = 0

    var fanMosStateName: String? = null

    /**
     * The faultStatus Int fields and their ...Str counterparts are independent fields. Assigning
     * one leaves the other unchanged.
     */
    var faultStatusFour = 0

    var faultStatusFourStr: String? = null

    var faultStatusOne = 0

    var faultStatusOneStr: String? = null

    var faultStatusThree = 0

    var faultStatusThreeStr: String? = null

    var faultStatusTwo = 0

    var faultStatusTwoStr: String? = null

    var fdMosState = 0

    var fdMosStateName: String? = null

    var fdTotalCapacity: String? = null

    var heatingActivationTemperature = 0

    var heatingActivationTemperatureName: String? = null

    var heatingCurrent: String? = null

    var heatingMosState = 0

    var heatingMosStateName: String? = null

    var heatingShutOffTemperature = 0

    var heatingShutOffTemperatureName: String? = null

    var inverterManufacturer = 0

    var inverterManufacturerName: String? = null

    var lightAlarmOrBuzzerAlarm = 0

    var lightAlarmOrBuzzerAlarmName: String? = null

    var loadStatus = 0

    var loadStatusName: String? = null

    var manualFanSwitch = 0

    var manualFanSwitchName: String? = null

    var power: String? = null

    var powerOnTime: String? = null

    var rSoc: String? = null

    /**
     * rSocValue is an Int and rSoc is a String. They are stored separately.
     */
    var rSocValue = 0

    var ratedCapacity: String? = null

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

    var socHighAlarmRecoveryValue: String? = null

    var socHighAlarmValue: String? = null

    var socLowAlarmRecoveryValue: String? = null

    var socLowAlarmValue: String? = null

    var totalPowerOnTime: String? = null

    var totalSingleCellVoltageHighThreeAlarmDelayValue: String? = null

    var totalSingleCellVoltageHighThreeAlarmRecoveryValue: String? = null

    var totalSingleCellVoltageHighTwoAlarmDelayValue: String? = null

    var totalSingleCellVoltageHighTwoAlarmRecoveryValue: String? = null

    var totalSingleCellVoltageLowThreeAlarmDelayValue: String? = null

    var totalSingleCellVoltageLowThreeAlarmRecoveryValue: String? = null

    var totalSingleCellVoltageLowTwoAlarmDelayValue: String? = null

    var totalSingleCellVoltageLowTwoAlarmRecoveryValue: String? = null

    var towerAgreement = 0

    var towerAgreementName: String? = null

    var towerAgreementSwitch = 0

    var towerAgreementSwitchName: String? = null

    var yxtAgreement = 0

    var yxtAgreementName: String? = null

    /**
     * This list is non-null and starts empty, so callers can iterate it directly.
     */
    var temperatures: MutableList<DLTemperatureItemModel> = mutableListOf()

    var realData0x37: MutableList<Int> = mutableListOf()

    var realData0x17E: String = ""

    var realData0x185: String = ""

    var realData0x1AA: String = ""

    var realData0x18C: String = ""

    var realData0x129: String = ""

    var realData0x51: MutableList<Int> = mutableListOf()

    var realData0x61: MutableList<String> = mutableListOf()

    var realData0x62: MutableList<String> = mutableListOf()

    var realData0x63: MutableList<String> = mutableListOf()

    var realData0x6D: String = ""

    var realData0x6E: String = ""

    var realData0x6F: String = ""

    var realData0x70: String = ""

    var realData0x71: String = ""

    var realData0x72: String = ""

    var realData0x73: String = ""

    /**
     * This list is non-null and starts empty. An empty list means no fault strings are present.
     */
    var faultList: MutableList<String> = mutableListOf()

    /**
     * Each realData field in this run is a plain Int that starts at 0. A stored 0 therefore cannot
     * be told apart from a value that was never written.
     */
    var realData0x100 = 0
    var realData0x101 = 0
    var realData0x102 = 0
    var realData0x103 = 0
    var realData0x104 = 0
    var realData0x105 = 0
    var realData0x106 = 0
    var realData0x107 = 0
    var realData0x108 = 0
    var realData0x109 = 0
    var realData0x10B = 0
    var realData0x111 = 0
    var realData0x112 = 0
    var realData0x113 = 0
    var realData0x114 = 0
    var realData0x115 = 0
    var realData0x116 = 0
    var realData0x117 = 0
    var realData0x118 = 0
    var realData0x119 = 0
    var realData0x11A = 0
    var realData0x11B = 0
    var realData0x11C = 0
    var realData0x11D = 0
    var realData0x11E = 0
    var realData0x120 = 0
    var realData0x121 = 0
    var realData0x122 = 0
    var realData0x12B = 0
    var realData0x12D = 0
    var realData0x12E = 0
    var realData0x12F = 0
    var realData0x130 = 0
    var realData0x131 = 0
    var realData0x132 = 0
    var realData0x133 = 0
    var realData0x136 = 0
    var realData0x137 = 0
    var realData0x138 = 0
    var realData0x139 = 0
    var realData0x13A = 0
    var realData0x13B = 0
    var realData0x13C = 0
    var realData0x13D = 0
    var realData0x144 = 0
    var realData0x147 = 0
    var realData0x148 = 0
    var realData0x149 = 0
    var realData0x14A = 0
    var realData0x14B = 0
    var realData0x14C = 0
    var realData0x14D = 0
    var realData0x14E = 0
    var realData0x14F = 0
    var realData0x150 = 0
    var realData0x151 = 0
    var realData0x152 = 0
    var realData0x153 = 0
    var realData0x154 = 0
    var realData0x155 = 0
    var realData0x156 = 0
    var realData0x157 = 0
    var realData0x158 = 0
    var realData0x159 = 0
    var realData0x15A = 0
    var realData0x15B = 0
    var realData0x15C = 0
    var realData0x15D = 0
    var realData0x15E = 0
    var realData0x15F = 0
    var realData0x160 = 0
    var realData0x161 = 0
    var realData0x162 = 0
    var realData0x163 = 0
    var realData0x164 = 0
    var realData0x165 = 0
    var realData0x166 = 0
    var realData0x167 = 0
    var realData0x168 = 0
    var realData0x169 = 0
    var realData0x16D = 0
    var realData0x16F = 0
    var realData0x170 = 0
    var realData0x171 = 0
    var realData0x172 = 0
    var realData0x173 = 0
    var realData0x1C3 = 0
    var realData0x1C5 = 0
    var realData0x1C6 = 0
    var realData0x1C9 = 0
    var realData0x1CA = 0
    var realData0x1CB = 0
    var realData0x1CC = 0
    var realData0x1CE = 0
    var realData0x1CF = 0
    var realData0x1D0 = 0
    var realData0x1D1 = 0
    var realData0x1D3 = 0
    var realData0x1D4 = 0
    var realData0x1D5 = 0
    var realData0x1D6 = 0
    var realData0x1D7 = 0
    var realData0x1D8 = 0
    var realData0x1D9 = 0
    var realData0x1DA = 0
    var realData0x1DB = 0
    var realData0x1DC = 0
    var realData0x1DD = 0
    var realData0x1DE = 0
    var realData0x1DF = 0
    var realData0x1E0 = 0
    var realData0x1E1 = 0
    var realData0x1E3 = 0
    var realData0x1E4 = 0
    var realData0x1E5 = 0
    var realData0x1E6 = 0
    var realData0x1E7 = 0
    var realData0x1E9 = 0
    var realData0x1F5 = 0
    var realData0x1F6 = 0
    var realData0x1F7 = 0
    var realData0x1F9 = 0
    var realData0x1FA = 0
    var realData0x1FB = 0
    var realData0x20f = 0
    var realData0x220 = 0
    var realData0x226 = 0
    var realData0x227 = 0
    var realData0x228 = 0
    var realData0x229 = 0
    var realData0x22A = 0
    var realData0x24B = 0
    var realData0x38 = 0
    var realData0x39 = 0
    var realData0x3A = 0
    var realData0x3B = 0
    var realData0x3C = 0
    var realData0x3D = 0
    var realData0x3E = 0
    var realData0x3F = 0
    var realData0x40 = 0
    var realData0x41 = 0
    var realData0x42 = 0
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
    var realData0x4E = 0
    var realData0x52 = 0
    var realData0x53 = 0
    var realData0x54 = 0
    var realData0x55 = 0
    var realData0x56 = 0
    var realData0x57 = 0
    var realData0x58 = 0
    var realData0x59 = 0
    var realData0x5A = 0
    var realData0x5B = 0
    var realData0x5C = 0
    var realData0x5D = 0
    var realData0x5E = 0
    var realData0x5F = 0
    var realData0x60 = 0
    var realData0x64 = 0
    var realData0x6A = 0
    var realData0x6B = 0
    var realData0x6C = 0
    var realData0x74 = 0
    var realData0x75 = 0
    var realData0x76 = 0
    var realData0x77 = 0
    var realData0x78 = 0
    var realData0x79 = 0
    var realData0x7E = 0

    /**
     * 添加数据变化监听器
     * @param listener 要添加的监听器
     */
    fun addDataChangeListener(listener: DataChangeListener) {
        // Every read and write of dataChangeListeners must hold listenerLock. The list is a plain
        // mutableListOf, so an add racing with another add or an iteration on another thread could
        // corrupt it or throw ConcurrentModificationException.
        synchronized(listenerLock) {
            // Duplicate registrations are ignored, and duplicates are judged by equals(), not by
            // identity. Registering the same listener twice leaves one entry, so it is notified
            // once. The check walks the whole list, so each add costs time in proportion to the
            // listener count.
            if (!dataChangeListeners.contains(listener)) {
                // Listeners keep the order in which they were first added. This list holds a
                // strong reference to each listener, so it stays reachable for as long as this
                // model does.
                dataChangeListeners.add(listener)
            }
        }
    }
}

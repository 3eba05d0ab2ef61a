package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.entity.BaseModel

// Real-time data fields of a Bluetooth device model, with their accessors. Some setters
// report each change through notifyDataChanged, declared elsewhere in this class.
class DLBleDeviceRealDataModel : BaseModel() {
    /**
     * Replacing this list or changing its contents in place notifies nobody. Readers only see
     * changes when they read the list again.
     */
    var realData0x51: MutableList<Int> = ArrayList()
    var realData0x101 = 0

    var realData0x116: Int = 0
        set(value) {
            // The old value is captured before assignment so the notification carries both the old
            // and the new value. This setter reports every assignment, even one that repeats the
            // current value. Listeners must tolerate equal old and new values.
            val old = field
            field = value
            // Each notifying field passes its own address string to ParameterAddressMapping. When
            // a field is added or copied, its address literal must match the property name, or the
            // change is reported under another parameter.
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x116"), old, value)
        }

    /**
     * This has no custom setter, so writes are stored silently, as with 0x118, 0x16F and 0x1F6.
     */
    var realData0x117: Int = 0

    var realData0x118: Int = 0

    var realData0x119: Int = 0
        set(value) {
            val old = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x119"), old, value)
        }

    var realData0x11A: Int = 0
        set(value) {
            val old = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x11A"), old, value)
        }

    var realData0x11B: Int = 0
        set(value) {
            val old = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x11B"), old, value)
        }

    var realData0x11C: Int = 0
        set(value) {
            val old = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x11C"), old, value)
        }

    var realData0x121: Int = 0
        set(value) {
            val old = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x121"), old, value)
        }

    var realData0x122: Int = 0
        set(value) {
            val old = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x122"), old, value)
        }

    /**
     * These string lists have no setter, so neither replacing them nor changing their contents is
     * reported.
     */
    var realData0x123: MutableList<String> = ArrayList()

    var realData0x124: MutableList<String> = ArrayList()
    var realData0x125: MutableList<String> = ArrayList()

    /**
     * These string fields are stored without any change notification.
     */
    var realData0x128: String = ""
    var realData0x129: String = ""
    var realData0x12A: String = ""
    var realData0x12B: Int = 0
        set(value) {
            val old = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x12B"), old, value)
        }

    var realData0x16A: Int = 0
        set(value) {
            val old = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x16A"), old, value)
        }

    var realData0x16B: Int = 0
        set(value) {
            val old = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x16B"), old, value)
        }

    var realData0x16C: Int = 0
        set(value) {
            val old = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x16C"), old, value)
        }

    var realData0x16D: Int = 0
        set(value) {
            val old = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x16D"), old, value)
        }

    var realData0x16E: Int = 0
        set(value) {
            val old = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x16E"), old, value)
        }

    var realData0x16F: Int = 0

    var realData0x177: Int = 0
        set(value) {
            val old = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x177"), old, value)
        }

    var realData0x17E: String = ""
    var realData0x185: String = ""

    var realData0x1AA: String = ""
    var realData0x1EA: String = ""
    var realData0x1F1: String = ""
    /**
     * Each assignment is reported, even when the value is unchanged.
     */
    var realData0x1F5: Int = 0
        set(value) {
            val old = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1F5"), old, value)
        }
    var realData0x1F6: Int = 0
    var realData0x18C: String = ""
    /**
     * 电池串数
     */
    var batteryStringsNum = 0
    /**
     * This is a plain stored value with no change notification.
     */
    var realData0x4E = 0

    var dateOfManufacture: String? = null

    var totalPowerOnTime: String? = null

    /**
     * 上电时间
     */
    var powerOnTime: String? = null

    var fanOpenTemperature: String? = null

    /**
     * 充放电均衡压差
     */
    var balancedVoltage: String? = null

    var balancedPressure: String? = null

    /**
     * 充放电平衡电流设置
     */
    var balancedElectric: String? = null

    var activeBalanceSwitch = 0

    /**
     * 平衡电流
     */
    var activeCurrentBalancing: String? = null

    var shortCircuitCurrent: String? = null
    var hardwareAcceleratedShortCircuitProtection = 0

    /**
     * 环境一级高温报警
     */
    var ambientTemperatureHighOneAlarm: String? = null

    /**
     * 环境二级高温报警
     */
    var ambientTemperatureHighTwoAlarm: String? = null

    /**
     * 二级高温报警延迟
     */
    var ambientTemperatureHighTwoAlarmDelayValue: String? = null

    /**
     * 二级高温报警恢复值
     */
    var ambientTemperatureHighTwoAlarmRecoveryValue: String? = null

    /**
     * 功率管高温保护警报
     */
    var powerTubeTemperatureprotectionAlarm: String? = null

    /**
     * 关闭系统
     */
    var systemClose = 0

    var systemRestart = 0

    var shutDownSystem = 0

    /**
     * 充放电时间
     */
    var chargeOrDischargeTime: String? = null

    /**
     * SoH
     */
    var soHAttenuationCoefficientValue: String? = null
    var soHAttenuationCoefficient = 0

    var sohSetValue: String? = null
    var sohSet = 0

    /**
     * SOC
     */
    var socSetValue: String? = null
    var socSet: Int = 0

    /**
     * 充电MOS
     */
    var cdMosControlName: String? = null
    var cdMosControl = 0

    /**
     * 放电MOS
     */
    var fdMosControlName: String? = null
    var fdMosControl: Int = 0

    /**
     * 充放电平衡状态开关
     */
    var activeBalanceSwitchName: String? = null

    /**
     * 恢复出厂设置
     */
    var restoreFactorySettings = 0

    // Reported under the parameter name of address 0x128, only when the value changes
    var paramSetPassword: String? = null
        set(value) {
            // The old value is read before the field is written, so listeners get the previous
            // value and the new one. A repeated equal value reaches neither the field nor the
            // listeners.
            val old = field
            if (old != value) {
                field = value
                // The password is reported under the parameter name for 0x128. Writing
                // realData0x128 itself notifies nobody, so only changes through this property
                // reach listeners.
                notifyDataChanged(ParameterAddressMapping.getParameterName("0x128"), old, value)
            }
        }

    /**
     * 通信协议
     */
    var communicationName: String? = null
    var communication: Int = 0

    /**
     * cb hardware version
     */
    var cbHardwareVersion: String? = null

    /**
     * cb软件版本 软件版本
     */
    var cbSoftwareVersion: String? = null

    /**
     * BLE
     */
    var bleFirmwareVersion: String? = null

    /**
     * Platform version
     * 平台版本
     */
    var platformVersion: String? = null

    /**
     * Software version
     */
    var softwareVersion: String? = null
    var hardwareVersion: String? = null
    var selfConsumptionCurrent: String? = null
    var code: String? = null
    /**
     * Unlike the address-keyed fields, this change is reported under the literal name "isCheckPwd"
     * rather than one looked up through ParameterAddressMapping. Only an actual change of the flag
     * is reported.
     */
    var isCheckPwd = false
        set(value) {
            val old = field
            if (old != value) {
                field = value
                notifyDataChanged("isCheckPwd", old, value)
            }
        }
}

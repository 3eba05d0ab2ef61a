package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.entity.BaseModel

// Device real-time data. Changes to parameter-backed values are reported through notifyDataChanged,
// keyed by the parameter name mapped from the register address.
class DLNetDeviceRealDataModel : BaseModel() {
    /**
     * Only isCheckPwd and paramSetPassword skip the notification when the new value equals the old
     * one; every other observed setter notifies on each assignment, even when the value is
     * unchanged.
     */
    var isCheckPwd = false
        set(value) {
            val oldValue = field
            if (oldValue != value) {
                field = value
                // This key is the literal property name. The register-backed setters use the name
                // that ParameterAddressMapping returns for their address.
                notifyDataChanged("isCheckPwd", oldValue, value)
            }
        }

    var dateOfManufacture: String? = null                  // 出厂日期
    var code: String? = null                               // 代码
    var softwareVersion: String? = null                     // 软件版本
    var hardwareVersion: String? = null                     // 硬件版本
    var totalPowerOnTime: String? = null                     // 总开机时长
    var powerOnTime: String? = null                       // 开机时长
    var rtc: String? = null                                //  时间
    var chargeOrDischargeTime: String? = null                     // 充/放电倒计时
    var samplingRes: String? = null                         //采样电阻
        set(value) {
            // The old value is captured before the field is overwritten, so listeners receive both
            // the previous and the new value. The order of these two lines must not be swapped.
            val oldValue = field
            field = value
            // The address string is looked up again on every assignment. A listener keyed on the
            // parameter name will miss this event if the mapping for this address changes.
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x11E"),
                oldValue,
                value
            )
        }
    /**
     * HIGH2 MOS and ambient temperature settings occupy consecutive addresses from 0x168 through
     * 0x16D, with the short-circuit current at 0x16E.
     */
    var mosHighTwoAlarmRecoveryValue: String? = null        // MOS管HIGH2报警恢复值
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x168"),
                oldValue,
                value
            )
        }
    var mosHighTwoAlarmDelayValue: String? = null            // MOS管HIGH2报警延时值
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x169"),
                oldValue,
                value
            )
        }
    var ambientTemperatureHighOneAlarm: String? = null      // 环境温度HIGH1报警
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x16A"),
                oldValue,
                value
            )
        }
    var ambientTemperatureHighTwoAlarm: String? = null      // 环境温度HIGH2报警
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x16B"),
                oldValue,
                value
            )
        }
    var ambientTemperatureHighTwoAlarmRecoveryValue: String? = null  // 环境温度HIGH2报警恢复值
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x16C"),
                oldValue,
                value
            )
        }
    var ambientTemperatureHighTwoAlarmDelayValue: String? = null     // 环境温度HIGH2报警延时值
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x16D"),
                oldValue,
                value
            )
        }
    var shortCircuitCurrent: String? = null //短路电流
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x16E"),
                oldValue,
                value
            )
        }
    /**
     * Unlike its neighbours, this field has no address-mapped setter, so assigning it raises no
     * change notification. The same is true of the other plain fields.
     */
    var selfConsumptionCurrent: String? = null              //自耗电流
    /**
     * The balancing settings use consecutive addresses. The open voltage is at 0x11A, the pressure
     * difference at 0x11B and the current at 0x11C. The balance switch sits just below them at
     * 0x119.
     */
    var balancedVoltage: String? = null     //均衡开启电压
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x11A"),
                oldValue,
                value
            )
        }
    var balancedPressure: String? = null    //均衡压差
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x11B"),
                oldValue,
                value
            )
        }
    var balancedElectric: String? = null    //均衡电流
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x11C"),
                oldValue,
                value
            )
        }
    /**
     * The HIGH3 groups come as triples of alarm, recovery value and delay value. MOS uses 0x1E4 to
     * 0x1E6 and ambient temperature uses 0x1E7 to 0x1E9.
     */
    var ambientTemperatureHighThreeAlarm: String? = null    // 环境温度HIGH3报警
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1E7"),
                oldValue,
                value
            )
        }
    var ambientTemperatureHighthreeAlarmRecoveryValue: String? = null     //环境温度HIGH3报警恢复值
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1E8"),
                oldValue,
                value
            )
        }
    var ambientTemperatureHighthreeAlarmDelayValue: String? = null        //环境温度HIGH3报警延时值
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1E9"),
                oldValue,
                value
            )
        }
    //MOS管HIGH3报警
    var mosHighThreeAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1E4"),
                oldValue,
                value
            )
        }
    //MOS管HIGH3报警恢复值
    var mosHighThreeAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1E5"),
                oldValue,
                value
            )
        }
    //MOS管HIGH3报警延时值
    var mosHighThreeAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1E6"),
                oldValue,
                value
            )
        }
    //风扇开启温度
    var fanOpenTemperature: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1F5"),
                oldValue,
                value
            )
        }
    //主动电流均衡
    var activeCurrentBalancing: String? = null

    //功率管温度保护告警
    var powerTubeTemperatureprotectionAlarm: String? = null

    //软件版本
    var cbSoftwareVersion: String? = null

    //硬件版本
    var cbHardwareVersion: String? = null

    //BLE固件版本
    var bleFirmwareVersion: String? = null

    //平台版本
    var platformVersion: String? = null

    //电池串数
    var batteryStringsNum: Int = 0

    //锂电池SOH衰减系数
    var soHAttenuationCoefficient: Int = 0

    //锂电池SOH衰减系数
    var soHAttenuationCoefficientValue: String? = null

    //锂电池SOC值
    var socSet: Double = 0.0

    //锂电池SOC值
    var socSetValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x116"),
                oldValue,
                value
            )
        }

    //锂电池SOH值
    var sohSet: Double = 0.0
    //锂电池SOH值
    var sohSetValue: String? = null

    //参数设置密码
    var paramSetPassword: String? = null
        set(value) {
            val oldValue = field
            // The equality guard keeps a repeated identical password from producing a change
            // event, unlike the setters for the other parameters.
            if (oldValue != value) {
                field = value
                notifyDataChanged(
                    ParameterAddressMapping.getParameterName("0x128"),
                    oldValue,
                    value
                )
            }
        }
    //恢复出厂设置
    var restoreFactorySettings: Int = 0
    //通讯
    var communication: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x12B"),
                oldValue,
                value
            )
        }
    /**
     * The display name is stored separately from the code above it, and this class does not keep
     * the two in step.
     */
    var communicationName: String? = null
    //硬件加速短路保护
    var hardwareAcceleratedShortCircuitProtection: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x177"),
                oldValue,
                value
            )
        }
    //逆变器厂家
    var inverterManufacturer: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x12C"),
                oldValue,
                value
            )
        }
    var inverterManufacturerName: String? = null
    //均衡开关
    var activeBalanceSwitch: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x119"),
                oldValue,
                value
            )
        }
    var activeBalanceSwitchName: String? = null
    //CD MOS控制
    var cdMosControl: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x121"),
                oldValue,
                value
            )
        }
    var cdMosControlName: String? = null
    //FD MOS控制
    var fdMosControl: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x122"),
                oldValue,
                value
            )
        }
    var fdMosControlName: String? = null

    //系统关闭
    var systemClose: Int = 0

    //关机系统
    var shutDownSystem: Int = 0

    //系统重启
    var systemRestart: Int = 0

    //电池开关模组控制逻辑
    var switchModuleControlLogic: Int = 0
    var switchModuleControlLogicName: String? = null

    //强制启动开关
    var forceStartSwitch: String? = null
}

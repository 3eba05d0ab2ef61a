package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.entity.BaseModel

/**
 * DLBleDeviceRealDataModel - 设备实时数据/报警参数模型
 */
class DLBleDeviceRealDataModel : BaseModel() {

    // ==================== 声明原始协议地址的实时数据字段 ====================
    // 每次赋值都会按协议地址对应的参数名通知旧值和新值

    var realData0x115: Int = 0
        set(value) {
            // The old value is captured before the field is overwritten, so the change
            // notification carries both the previous and the new value; moving this after the
            // assignment would report the new value twice.
            val realData0x115 = field
            field = value
            // The notification fires on every assignment, including one that writes the same value
            // again. The parameter name comes from the address string, so that string must match
            // the property's own address.
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x115"), realData0x115, value)
        }

    /**
     * Addresses 0x130 through 0x14C form one contiguous run of 29 consecutive registers. A new
     * address in the run needs its own property that repeats this get-old, assign, notify pattern
     * with its own address string.
     */
    var realData0x130: Int = 0
        set(value) {
            val realData0x130 = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x130"), realData0x130, value)
        }

    var realData0x131: Int = 0
        set(value) {
            val realData0x131 = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x131"), realData0x131, value)
        }

    var realData0x132: Int = 0
        set(value) {
            val realData0x132 = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x132"), realData0x132, value)
        }

    var realData0x133: Int = 0
        set(value) {
            val realData0x133 = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x133"), realData0x133, value)
        }

    var realData0x134: Int = 0
        set(value) {
            val realData0x134 = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x134"), realData0x134, value)
        }

    var realData0x135: Int = 0
        set(value) {
            val realData0x135 = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x135"), realData0x135, value)
        }

    var realData0x136: Int = 0
        set(value) {
            val realData0x136 = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x136"), realData0x136, value)
        }

    var realData0x137: Int = 0
        set(value) {
            val realData0x137 = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x137"), realData0x137, value)
        }

    var realData0x138: Int = 0
        set(value) {
            val realData0x138 = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x138"), realData0x138, value)
        }

    var realData0x139: Int = 0
        set(value) {
            val realData0x139 = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x139"), realData0x139, value)
        }

    /**
     * The hex digits in the address string are uppercase here, such as "0x13A". They must match
     * the key that the parameter-name lookup expects.
     */
    var realData0x13A: Int = 0
        set(value) {
            val realData0x13A = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x13A"), realData0x13A, value)
        }

    var realData0x13B: Int = 0
        set(value) {
            val realData0x13B = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x13B"), realData0x13B, value)
        }

    var realData0x13C: Int = 0
        set(value) {
            val realData0x13C = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x13C"), realData0x13C, value)
        }

    var realData0x13D: Int = 0
        set(value) {
            val realData0x13D = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x13D"), realData0x13D, value)
        }

    var realData0x13E: Int = 0
        set(value) {
            val realData0x13E = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x13E"), realData0x13E, value)
        }

    var realData0x13F: Int = 0
        set(value) {
            val realData0x13F = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x13F"), realData0x13F, value)
        }

    var realData0x140: Int = 0
        set(value) {
            val realData0x140 = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x140"), realData0x140, value)
        }

    var realData0x141: Int = 0
        set(value) {
            val realData0x141 = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x141"), realData0x141, value)
        }

    var realData0x142: Int = 0
        set(value) {
            val realData0x142 = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x142"), realData0x142, value)
        }

    var realData0x143: Int = 0
        set(value) {
            val realData0x143 = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x143"), realData0x143, value)
        }

    var realData0x144: Int = 0
        set(value) {
            val realData0x144 = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x144"), realData0x144, value)
        }

    var realData0x145: Int = 0
        set(value) {
            val realData0x145 = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x145"), realData0x145, value)
        }

    var realData0x146: Int = 0
        set(value) {
            val realData0x146 = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x146"), realData0x146, value)
        }

    var realData0x147: Int = 0
        set(value) {
            val realData0x147 = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x147"), realData0x147, value)
        }

    var realData0x148: Int = 0
        set(value) {
            val realData0x148 = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x148"), realData0x148, value)
        }

    var realData0x149: Int = 0
        set(value) {
            val realData0x149 = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x149"), realData0x149, value)
        }

    var realData0x14A: Int = 0
        set(value) {
            val realData0x14A = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x14A"), realData0x14A, value)
        }

    var realData0x14B: Int = 0
        set(value) {
            val realData0x14B = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x14B"), realData0x14B, value)
        }

    var realData0x14C: Int = 0
        set(value) {
            val realData0x14C = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x14C"), realData0x14C, value)
        }


    // 充放电高温一级报警值
    var cdtemperatureHighOneAlarm: String? = ""

    // 充放电高温二级报警值
    var cdtemperatureHighTwoAlarm: String? = ""

    /**
     * This is the first-level charging current value. It pairs with chargingCurrentHighTwoAlarm
     * and chargingCurrentHighThreeAlarm further down.
     */
    var chargingCurrentHighOneAlarm: String? = ""

    // 一级放电电流值
    var fdCurrentHighOneAlarm: String? = ""

    // 二级放电电流值
    var fdCurrentHighTwoAlarm: String? = ""

    // 三级放电电流值
    var fdCurrentHighThreeAlarm: String? = ""

    // 二级放电电流延时值
    var fdCurrentHighTwoAlarmDelay: String? = ""

    // 三级放电电流延时值
    var fdCurrentHighThreeAlarmDelay: String? = ""

    // 二级充电电流值
    var chargingCurrentHighTwoAlarm: String? = ""

    // 三级充电电流值
    var chargingCurrentHighThreeAlarm: String? = ""

    // 二级充电电流延时值
    var chargingCurrentHighTwoAlarmDelay: String? = ""

    // 三级充电电流延时值
    var chargingCurrentHighThreeAlarmDelay: String? = ""

    /**
     * The single-cell overvoltage group runs in this order: first-level alarm, second-level alarm,
     * second-level delay, second-level recovery. The undervoltage group below follows the same
     * order.
     */
    var singleCellVoltageHighOneAlarm: String? = ""   // 一级单体过压报警值
    var singleCellVoltageHighTwoAlarm: String? = ""   // 二级单体过压报警值
    /**
     * Only the second level has a delay and a recovery value here. The first level holds just an
     * alarm value.
     */
    var singleCellVoltageHighTwoDelayValue: String? = ""   // 二级单体过压延时值
    var singleCellVoltageHighTwoAlarmRecoveryValue: String? = "" // 二级单体过压解除值

    var singleCellVoltageLowOneAlarm: String? = ""   // 一级单体欠压报警值
    var singleCellVoltageLowTwoAlarm: String? = ""   // 二级单体欠压报警值
    var singleCellVoltageLowTwoDelayValue: String? = ""   // 二级单体欠压延时值
    var singleCellVoltageLowTwoAlarmRecoveryValue: String? = "" // 二级单体欠压解除值


    /**
     * These properties hold battery-pack totals, as the pack overvoltage and undervoltage comments
     * show, even though the names say "totalSingleCell". They use the same four-step order as the
     * single-cell group.
     */
    var totalSingleCellVoltageHighOneAlarm: String? = ""                 // 电池组一级过压报警值
    var totalSingleCellVoltageHighTwoAlarm: String? = ""                 // 电池组二级过压报警值
    var totalSingleCellVoltageHighTwoAlarmDelayValue: String? = ""               // 电池组二级过压延时值
    var totalSingleCellVoltageHighTwoAlarmRecoveryValue: String? = "" // 电池组二级过压解除值
    var totalSingleCellVoltageLowOneAlarm: String? = ""                 // 电池组一级欠压报警值
    var totalSingleCellVoltageLowTwoAlarm: String? = ""                 // 电池组二级欠压报警值
    var totalSingleCellVoltageLowTwoAlarmDelayValue: String? = ""               // 电池组二级欠压延时值
    var totalSingleCellVoltageLowTwoAlarmRecoveryValue: String? = "" // 电池组二级欠压解除值


    /**
     * This holds a waiting time. Like the other string fields, it sends no change notification
     * when set.
     */
    var waitTime: String? = ""   // 等待时间
}

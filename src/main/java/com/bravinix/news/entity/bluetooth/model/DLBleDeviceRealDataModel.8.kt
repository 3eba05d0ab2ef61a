package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.entity.BaseModel
import kotlin.properties.Delegates

// Alarm threshold values and real-time data registers. Each register property reports
// its changes through notifyDataChanged, keyed by the parameter name of its address.
class DLBleDeviceRealDataModel : BaseModel() {

    // ==================== 报警阈值字段 ====================
    var cdtemperatureHighThreeAlarm: String? = null//充电温度过高报警
    /**
     * The alarm thresholds, with their delay and recovery values, are nullable strings that stay
     * null until assigned. Readers must treat null as "not yet received" rather than as zero. None
     * of them notify on change.
     */
    var cdtemperatureHighThreeAlarmDelayValue: String? = null//充电温度过高报警延迟
    /**
     * The recovery value pairs with the threshold and delay fields of the same prefix. They are
     * kept as separate strings with no cross-check between them.
     */
    var cdtemperatureHighThreeAlarmRecoveryValue: String? = null//充电温度过高报警恢复
    var cdtemperatureLowThreeAlarm: String? = null//充电温度过低报警
    var cdtemperatureLowThreeAlarmDelayValue: String? = null//充电温度过低报警延迟
    var cdtemperatureLowThreeAlarmRecoveryValue: String? = null//充电温度过低报警恢复
    var fdtemperatureHighThreeAlarm: String? = null//放电温度过高报警
    var fdtemperatureHighThreeAlarmDelayValue: String? = null//放电温度过高报警延迟
    var fdtemperatureHighThreeAlarmRecoveryValue: String? = null//放电温度过高报警恢复
    var fdtemperatureLowThreeAlarm: String? = null//放电温度过低报警
    var fdtemperatureLowThreeAlarmDelayValue: String? = null//放电温度过低报警延迟
    var fdtemperatureLowThreeAlarmRecoveryValue: String? = null//放电温度过低报警恢复
    var ambientTemperatureHighThreeAlarm: String? = null//环境温度过高报警
    /**
     * The lowercase "three" in this name differs from the matching
     * ambientTemperatureHighThreeAlarm field. Code that builds property names by pattern must use
     * this exact spelling.
     */
    var ambientTemperatureHighthreeAlarmDelayValue: String? = null//环境温度过高报警延迟
    var ambientTemperatureHighthreeAlarmRecoveryValue: String? = null//环境温度过高报警恢复
    var socLowThreeAlarm: String? = null//SOC过低报警
    var socLowThreeAlarmDelayValue: String? = null//SOC过低报警延迟
    var socLowThreeAlarmRecoveryValue: String? = null//SOC过低报警恢复

    /**
     * The MOS, pressure-difference and temperature-difference alarms follow the same threshold,
     * delay and recovery triple as the groups above.
     */
    var mosHighThreeAlarm: String? = null//MOS过温报警
    var mosHighThreeAlarmDelayValue: String? = null//MOS过温报警延迟
    var mosHighThreeAlarmRecoveryValue: String? = null//MOS过温报警恢复
    var differentialPressureHighThreeAlarm: String? = null//压差过高报警
    var differentialPressureHighThreeAlarmDelayValue: String? = null//压差过高报警延迟
    var differentialPressureHighThreeAlarmRecoveryValue: String? = null//压差过高报警恢复
    var differentialTemperatureHighThreeAlarm: String? = null//温差过高报警
    var differentialTemperatureHighThreeAlarmDelayValue: String? = null//温差过高报警延迟
    var differentialTemperatureHighThreeAlarmRecoveryValue: String? = null//温差过高报警恢复

    // ==================== 相关信息字段 (0x172-0x1E9) ====================
    var realData0x172 : Int = 0
    /**
     * Delegates.observable runs this callback after the new value is stored, and on every
     * assignment, even when the value is unchanged. Writing 0 to a fresh property still reports
     * old 0 and new 0. Any filtering of repeated values has to happen inside notifyDataChanged or
     * before the setter is called.
     */
    var realData0x1CF : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1CF"), oldValue, newValue)
    }
    /**
     * The address string passed to getParameterName must match the property's own suffix. A copied
     * block that keeps the old literal would report this register's changes under another
     * register's name. The name is looked up again on every change.
     */
    var realData0x1D0 : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D0"), oldValue, newValue)
    }
    var realData0x1D1 : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D1"), oldValue, newValue)
    }
    var realData0x1D2 : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D2"), oldValue, newValue)
    }
    var realData0x1D3 : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D3"), oldValue, newValue)
    }
    var realData0x1D4 : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D4"), oldValue, newValue)
    }
    var realData0x1D5 : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D5"), oldValue, newValue)
    }
    var realData0x1D6 : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D6"), oldValue, newValue)
    }
    var realData0x1D7 : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D7"), oldValue, newValue)
    }
    var realData0x1D8 : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D8"), oldValue, newValue)
    }
    var realData0x1D9 : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D9"), oldValue, newValue)
    }
    var realData0x1DA : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1DA"), oldValue, newValue)
    }
    var realData0x1DB : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1DB"), oldValue, newValue)
    }
    var realData0x1DC : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1DC"), oldValue, newValue)
    }
    var realData0x1DD : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1DD"), oldValue, newValue)
    }
    var realData0x1DE : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1DE"), oldValue, newValue)
    }
    var realData0x1DF : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1DF"), oldValue, newValue)
    }
    var realData0x1E0 : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1E0"), oldValue, newValue)
    }
    var realData0x1E1 : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1E1"), oldValue, newValue)
    }
    /**
     * Every register starts at 0, so a reader cannot tell an unread register from one that really
     * holds 0 without tracking notifications.
     */
    var realData0x1E2 : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1E2"), oldValue, newValue)
    }
    var realData0x1E3 : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1E3"), oldValue, newValue)
    }
    var realData0x1E4 : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1E4"), oldValue, newValue)
    }
    var realData0x1E5 : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1E5"), oldValue, newValue)
    }
    var realData0x1E6 : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1E6"), oldValue, newValue)
    }
    var realData0x1E7 : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1E7"), oldValue, newValue)
    }
    var realData0x1E8 : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1E8"), oldValue, newValue)
    }
    /**
     * This is the last observable register in the run that starts at 0x1CF. A new register needs
     * its own observable block, with its address literal repeated in the callback.
     */
    var realData0x1E9 : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1E9"), oldValue, newValue)
    }

    // ==================== 辅助字段 ====================
    var lightAlarmOrBuzzerAlarm: Int = 0 //灯光报警或蜂鸣器报警
}

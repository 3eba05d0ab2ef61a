package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.entity.BaseModel

// Each realData setter reports the change under the parameter name mapped from its register address.
class DLBleDeviceRealDataModel: BaseModel() {

    /**
     * Each private Int holds the raw value for the register address in its name, and its setter is
     * the only place it changes. The nullable String beside it is a separate public field that no
     * setter here writes, so the two can disagree until a caller updates the String.
     */
    private var realData0x14D = 0
    var cdtemperatureHighTwoAlarmRecoveryValue : String? = null
    private var realData0x14E = 0
    var cdtemperatureHighTwoAlarmDelayValue : String? = null
    private var realData0x14F = 0
    var cdtemperatureLowOneAlarm : String? = null
    private var realData0x150  = 0
    var cdtemperatureLowTwoAlarm : String? = null
    private var realData0x151   = 0
    var cdtemperatureLowTwoAlarmRecoveryValue : String? = null
    private var realData0x152    = 0
    var cdtemperatureLowTwoAlarmDelayValue : String? = null
    private var realData0x153    = 0
    var fdtemperatureHighOneAlarm : String? = null
    private var realData0x154    = 0
    var fdtemperatureHighTwoAlarm : String? = null
    private var realData0x155    = 0
    var fdtemperatureHighTwoAlarmRecoveryValue : String? = null
    private var realData0x156    = 0
    var fdtemperatureHighTwoAlarmDelayValue : String? = null
    private var realData0x157    = 0
    var fdtemperatureLowOneAlarm : String? = null
    private var realData0x158    = 0
    var fdtemperatureLowTwoAlarm : String? = null
    private var realData0x159    = 0
    var fdtemperatureLowTwoAlarmRecoveryValue : String? = null
    private var realData0x15A    = 0
    var fdtemperatureLowTwoAlarmDelayValue : String? = null
    private var realData0x15B    = 0
    var differentialPressureHighOneAlarm : String? = null
    private var realData0x15C    = 0
    var differentialPressureHighTwoAlarm : String? = null
    private var realData0x15D    = 0
    var differentialPressureHighTwoAlarmRecoveryValue : String? = null
    private var realData0x15E    = 0
    var differentialPressureHighTwoAlarmDelayyValue : String? = null
    private var realData0x15F    = 0
    var differentialTemperatureHighOneAlarm : String? = null
    private var realData0x160    = 0
    var differentialTemperatureHighTwoAlarm : String? = null
    private var realData0x161    = 0
    var differentialTemperatureHighTwoAlarmRecoveryValue : String? = null
    private var realData0x162    = 0
    var differentialTemperatureHighTwoAlarmDelayValue : String? = null
    private var realData0x163    = 0
    var socLowOneAlarm : String? = null
    private var realData0x164    = 0
    var socLowTwoAlarm : String? = null
    private var realData0x165    = 0
    var socLowTwoAlarmRecoveryValue : String? = null
    private var realData0x166    = 0
    var socLowTwoAlarmDelayValue : String? = null
    private var realData0x167    = 0
    var mosHighOneAlarm : String? = null
    private var realData0x168    = 0
    var mosHighTwoAlarm : String? = null
    private var realData0x169    = 0
    var mosHighTwoAlarmRecoveryValue : String? = null
    private var realData0x16A    = 0
    var mosHighTwoAlarmDelayValue : String? = null

    /**
     * Starts at 0 until a setter runs, so 0 cannot be told apart from a register that was never
     * read.
     */
    fun getRealData0x14D() = realData0x14D
    /**
     * The old value is captured before the assignment, so listeners receive both the previous and
     * the new value. Reordering these two lines would report the new value as the old one.
     */
    fun setRealData0x14D(value: Int) {
        val oldValue = realData0x14D
        realData0x14D = value
        // The key passed to the mapping is the address written as "0x" plus uppercase hex digits,
        // matching the field name. A key spelled differently, such as "0x14d", is a different
        // string, so it must match whatever form the mapping stores.
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x14D"), oldValue, value)
    }

    /**
     * Same capture, assign and notify order as 0x14D. For example, calling setRealData0x14E(5)
     * when the field is 0 notifies with old 0 and new 5.
     */
    fun getRealData0x14E() = realData0x14E
    fun setRealData0x14E(value: Int) {
        val oldValue = realData0x14E
        realData0x14E = value
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x14E"), oldValue, value)
    }

    fun getRealData0x14F() = realData0x14F
    fun setRealData0x14F(value: Int) {
        val oldValue = realData0x14F
        realData0x14F = value
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x14F"), oldValue, value)
    }

    fun getRealData0x150() = realData0x150
    fun setRealData0x150(value: Int) {
        val oldValue = realData0x150
        realData0x150 = value
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x150"), oldValue, value)
    }

    fun getRealData0x151() = realData0x151
    fun setRealData0x151(value: Int) {
        val oldValue = realData0x151
        realData0x151 = value
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x151"), oldValue, value)
    }

    fun getRealData0x152() = realData0x152
    fun setRealData0x152(value: Int) {
        val oldValue = realData0x152
        realData0x152 = value
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x152"), oldValue, value)
    }

    fun getRealData0x153() = realData0x153
    fun setRealData0x153(value: Int) {
        val oldValue = realData0x153
        realData0x153 = value
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x153"), oldValue, value)
    }

    /**
     * The addresses run consecutively from 0x14D to 0x16A, one per alarm field in declaration
     * order. Adding an address means adding the Int field, the getter, the setter and its mapping
     * key together.
     */
    fun getRealData0x154() = realData0x154
    fun setRealData0x154(value: Int) {
        val oldValue = realData0x154
        realData0x154 = value
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x154"), oldValue, value)
    }

    fun getRealData0x155() = realData0x155
    fun setRealData0x155(value: Int) {
        val oldValue = realData0x155
        realData0x155 = value
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x155"), oldValue, value)
    }

    fun getRealData0x156() = realData0x156
    fun setRealData0x156(value: Int) {
        val oldValue = realData0x156
        realData0x156 = value
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x156"), oldValue, value)
    }

    fun getRealData0x157() = realData0x157
    fun setRealData0x157(value: Int) {
        val oldValue = realData0x157
        realData0x157 = value
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x157"), oldValue, value)
    }

    fun getRealData0x158() = realData0x158
    fun setRealData0x158(value: Int) {
        val oldValue = realData0x158
        realData0x158 = value
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x158"), oldValue, value)
    }

    fun getRealData0x159() = realData0x159
    fun setRealData0x159(value: Int) {
        val oldValue = realData0x159
        realData0x159 = value
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x159"), oldValue, value)
    }

    fun getRealData0x15A() = realData0x15A
    fun setRealData0x15A(value: Int) {
        val oldValue = realData0x15A
        realData0x15A = value
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x15A"), oldValue, value)
    }

    /**
     * From 0x15B to 0x15E the register order follows the same high one, high two, recovery and
     * delay pattern used by the temperature groups above.
     */
    fun getRealData0x15B() = realData0x15B
    fun setRealData0x15B(value: Int) {
        val oldValue = realData0x15B
        realData0x15B = value
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x15B"), oldValue, value)
    }

    fun getRealData0x15C() = realData0x15C
    fun setRealData0x15C(value: Int) {
        val oldValue = realData0x15C
        realData0x15C = value
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x15C"), oldValue, value)
    }

    fun getRealData0x15D() = realData0x15D
    fun setRealData0x15D(value: Int) {
        val oldValue = realData0x15D
        realData0x15D = value
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x15D"), oldValue, value)
    }

    fun getRealData0x15E() = realData0x15E
    fun setRealData0x15E(value: Int) {
        val oldValue = realData0x15E
        realData0x15E = value
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x15E"), oldValue, value)
    }

    fun getRealData0x15F() = realData0x15F
    fun setRealData0x15F(value: Int) {
        val oldValue = realData0x15F
        realData0x15F = value
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x15F"), oldValue, value)
    }

    fun getRealData0x160() = realData0x160
    fun setRealData0x160(value: Int) {
        val oldValue = realData0x160
        realData0x160 = value
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x160"), oldValue, value)
    }

    fun getRealData0x161() = realData0x161
    fun setRealData0x161(value: Int) {
        val oldValue = realData0x161
        realData0x161 = value
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x161"), oldValue, value)
    }

    fun getRealData0x162() = realData0x162
    fun setRealData0x162(value: Int) {
        val oldValue = realData0x162
        realData0x162 = value
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x162"), oldValue, value)
    }

    /**
     * 0x163 to 0x166 cover the SOC low alarm group in the same four-step order.
     */
    fun getRealData0x163() = realData0x163
    fun setRealData0x163(value: Int) {
        val oldValue = realData0x163
        realData0x163 = value
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x163"), oldValue, value)
    }

    fun getRealData0x164() = realData0x164
    fun setRealData0x164(value: Int) {
        val oldValue = realData0x164
        realData0x164 = value
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x164"), oldValue, value)
    }

    fun getRealData0x165() = realData0x165
    fun setRealData0x165(value: Int) {
        val oldValue = realData0x165
        realData0x165 = value
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x165"), oldValue, value)
    }

    fun getRealData0x166() = realData0x166
    fun setRealData0x166(value: Int) {
        val oldValue = realData0x166
        realData0x166 = value
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x166"), oldValue, value)
    }

    /**
     * 0x167 to 0x16A cover the MOS high alarm group.
     */
    fun getRealData0x167() = realData0x167
    fun setRealData0x167(value: Int) {
        val oldValue = realData0x167
        realData0x167 = value
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x167"), oldValue, value)
    }

    fun getRealData0x168() = realData0x168
    fun setRealData0x168(value: Int) {
        val oldValue = realData0x168
        realData0x168 = value
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x168"), oldValue, value)
    }

    fun getRealData0x169() = realData0x169
    fun setRealData0x169(value: Int) {
        val oldValue = realData0x169
        realData0x169 = value
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x169"), oldValue, value)
    }

    /**
     * This address only has a getter, so its value stays 0 and no change is ever reported for it.
     */
    fun getRealData0x16A() = realData0x16A

}

/*
 * Holds one shared, mutable snapshot of a device's decoded readings and settings, plus static
 * helpers that turn raw string lists into fault text and date-time strings. The helpers only read
 * their input list and look up string resources through the given Context, except the third fault
 * group, which also writes shortCircuitFault on the shared instance. Data enters through property
 * writes. Plain properties change silently, while those with custom setters, Delegates.observable
 * or the explicit setRealData0x14D-style functions call notifyDataChanged. That method copies the
 * listener list under a lock and posts the callbacks to the main thread, so a listener hears only
 * about writes made after it was added, and always hears about them asynchronously.
 */
package com.bravinix.news.entity.bluetooth.model

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.bravinix.news.R
import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.entity.BaseModel
import com.bravinix.news.listener.DataChangeListener
import kotlin.properties.Delegates
import rentaza.util.SuperStringUtil

/**
 * Only the listener list is guarded by listenerLock. Every other member is a plain property, read
 * and written directly by callers. Three kinds of property live side by side here: silent ones,
 * ones that report on every assignment, and two (paramSetPassword, isCheckPwd) that report only
 * when the value actually differs.
 */
class DLBleDeviceRealDataModel : BaseModel() {
    /**
     * The helpers here are static and take the raw list as an argument instead of reading fields,
     * so they can run before or without updating the model. Only getNewFaultThreeToString touches
     * model state.
     */
    companion object {
        // A field, so callers reach the one instance both as instance and through getInstance().
        @JvmField
        val instance: DLBleDeviceRealDataModel = DLBleDeviceRealDataModel()
        //获取单例
        fun getInstance(): DLBleDeviceRealDataModel {
            return instance
        }
        /**
         * 故障第一组
         */
        fun getNewFaultOneToString(dataList: MutableList<String>, context: Context): String? {
            // Each message is appended with trailing spaces, two or three depending on the line,
            // so a non-empty result always ends in whitespace. Callers that compare or split the
            // text have to allow for that.
            var faultString = ""

            // The list built from the higher index is treated as the high byte throughout, and it
            // is read first, so its messages lead the result.
            val mFaultBitHightList = SuperStringUtil.hexToBinaryList(dataList[92])
            val mFaultBitLowList = SuperStringUtil.hexToBinaryList(dataList[91])
            // The three bits are concatenated with index 2 as the most significant digit and
            // parsed in base 2. For example, entries [2]=1, [1]=1, [0]=0 give "110", which is
            // level 6, shown as ":6 Level". A level of 0 adds nothing. Any entry that is not 0 or
            // 1 makes parseInt throw NumberFormatException.
            val alarmLevel11 = Integer.parseInt("${mFaultBitHightList[2]}${mFaultBitHightList[1]}${mFaultBitHightList[0]}", 2)
            if (alarmLevel11 > 0) {
                faultString += "${context.getString(R.string.single_cell_overvoltage_alarm_level)}:$alarmLevel11 Level  "
            }
            // Same three-bit rule for indices 5, 4 and 3, with index 5 as the top digit. For
            // example, 0, 1, 1 gives "011", which is level 3.
            val alarmLevel9 = Integer.parseInt("${mFaultBitHightList[5]}${mFaultBitHightList[4]}${mFaultBitHightList[3]}", 2)
            if (alarmLevel9 > 0) {
                faultString += "${context.getString(R.string.single_cell_undervoltage_alarm_level)}:$alarmLevel9 Level   "
            }
            // Single-bit flags count as set for any entry above 0, so these checks do not depend
            // on the entry being exactly 1, unlike the parseInt levels above.
            if (mFaultBitHightList[6] > 0) {
                faultString += "${context.getString(R.string.smart_charger_connection)}  "
            }
            if (mFaultBitHightList[7] > 0) {
                faultString += "${context.getString(R.string.smart_charger_connection_failed)}  "
            }
            // The low byte uses the same layout as the high byte: two three-bit levels followed by
            // two flags, appended in the same order.
            val alarmLevel34 = Integer.parseInt("${mFaultBitLowList[2]}${mFaultBitLowList[1]}${mFaultBitLowList[0]}", 2)
            if (alarmLevel34 > 0) {
                faultString += "${context.getString(R.string.excessive_voltage_difference_warning_level)}:$alarmLevel34 Level   "
            }
            val alarmLevel30 = Integer.parseInt("${mFaultBitLowList[5]}${mFaultBitLowList[4]}${mFaultBitLowList[3]}", 2)
            if (alarmLevel30 > 0) {
                faultString += "${context.getString(R.string.charging_high_temperature_warning_level)}:$alarmLevel30 Level   "
            }
            if (mFaultBitLowList[6] > 0) {
                faultString += "${context.getString(R.string.smart_discharge_device_connection)}  "
            }
            if (mFaultBitLowList[7] > 0) {
                faultString += "${context.getString(R.string.smart_discharge_device_connection_failed)}  "
            }
            return faultString
        }
        /**
         * 故障第二组
         */
        fun getNewFaultTwoToString(dataList: MutableList<String>, context: Context):String? {
            var faultString = ""
            val mFaultBitHightList = SuperStringUtil.hexToBinaryList(dataList[94])
            val mFaultBitLowList = SuperStringUtil.hexToBinaryList(dataList[93])
            // Index 2 is the top digit. For example, entries 1, 0, 0 give "100", which is level 4.
            val alarmLevel12 = Integer.parseInt("${mFaultBitHightList[2]}${mFaultBitHightList[1]}${mFaultBitHightList[0]}", 2)
            if (alarmLevel12 > 0) {
                faultString += "${context.getString(R.string.charging_low_temperature_warning_level)}:$alarmLevel12 Level   "
            }
            val alarmLevel10 = Integer.parseInt("${mFaultBitHightList[5]}${mFaultBitHightList[4]}${mFaultBitHightList[3]}", 2)
            if (alarmLevel10 > 0) {
                faultString += "${context.getString(R.string.discharging_high_temperature_warning_level)}:$alarmLevel10 Level   "
            }
            if (mFaultBitHightList[6] > 0) {
                faultString += "${context.getString(R.string.charging_mos_temperature_high)}  "
            }
            if (mFaultBitHightList[7] > 0) {
                faultString += "${context.getString(R.string.charging_mos_temperature_detection_fault)}  "
            }
            // The low-byte levels follow the high-byte messages, so the output order is high-byte
            // levels, high-byte flags, low-byte levels, low-byte flags.
            val alarmLevel35 = Integer.parseInt("${mFaultBitLowList[2]}${mFaultBitLowList[1]}${mFaultBitLowList[0]}", 2)
            if (alarmLevel35 > 0) {
                faultString += "${context.getString(R.string.discharging_low_temperature_warning_level)}:$alarmLevel35 Level   "
            }
            val alarmLevel31 = Integer.parseInt("${mFaultBitLowList[5]}${mFaultBitLowList[4]}${mFaultBitLowList[3]}", 2)
            if (alarmLevel31 > 0) {
                faultString += "${context.getString(R.string.temperature_difference_too_large_warning_level)}:$alarmLevel31 Level   "
            }
            if (mFaultBitLowList[6] > 0) {
                faultString += "${context.getString(R.string.discharging_mos_temperature_high)}  "
            }
            if (mFaultBitLowList[7] > 0) {
                faultString += "${context.getString(R.string.discharging_mos_temperature_detection_fault)}  "
            }
            return faultString
        }
        /**
         * 故障三
         */
        fun getNewFaultThreeToString(dataList: MutableList<String>, context: Context):String? {
            var faultString = ""

            val mFaultBitHightList = SuperStringUtil.hexToBinaryList(dataList[96])
            val mFaultBitLowList = SuperStringUtil.hexToBinaryList(dataList[95])
            // Index 2 is again the most significant digit. For example, 1, 1, 1 gives "111", which
            // is level 7, the largest a three-bit level can reach.
            val alarmLevel18 = Integer.parseInt("${mFaultBitHightList[2]}${mFaultBitHightList[1]}${mFaultBitHightList[0]}", 2)
            if (alarmLevel18 > 0) {
                faultString += "${context.getString(R.string.total_voltage_too_high_alarm_level)}:$alarmLevel18 Level   "
            }
            val alarmLevel16 = Integer.parseInt("${mFaultBitHightList[5]}${mFaultBitHightList[4]}${mFaultBitHightList[3]}", 2)
            if (alarmLevel16 > 0) {
                faultString += "${context.getString(R.string.total_voltage_too_low_alarm_level)}:$alarmLevel16 Level   "
            }
            // Both branches write the flag, so each call overwrites it with the state of this list
            // alone. If the method is not called, the flag keeps whatever the last decoded list
            // set. A separately constructed model never receives this flag, because the write
            // always targets the companion's instance.
            if (mFaultBitHightList[6] > 0) {
                // Sets a flag on the shared model as a side effect of building text.
                instance?.setShortCircuitFault(true)
                faultString += "${context.getString(R.string.short_circuit_protection)}  "
            }else{
                instance?.setShortCircuitFault(false)

            }
            if (mFaultBitHightList[7] > 0) {
            }
            // The low byte holds the charging and discharging current levels and two prohibit
            // flags, using the same bit positions as the other groups.
            val alarmLevel1 = Integer.parseInt("${mFaultBitLowList[2]}${mFaultBitLowList[1]}${mFaultBitLowList[0]}", 2)
            if (alarmLevel1 > 0) {
                faultString += "${context.getString(R.string.charging_overcurrent_alarm_level)}:$alarmLevel1 Level   "
            }
            val disAlarmLevel6 = Integer.parseInt("${mFaultBitLowList[5]}${mFaultBitLowList[4]}${mFaultBitLowList[3]}", 2)
            if (disAlarmLevel6 > 0) {
                faultString += "${context.getString(R.string.discharging_overcurrent_alarm_level)}:$disAlarmLevel6 Level   "
            }
            if (mFaultBitLowList[6] > 0) {
                faultString += "${context.getString(R.string.low_voltage_prohibit_charging)}  "
            }
            if (mFaultBitLowList[7] > 0) {
                faultString += "${context.getString(R.string.high_voltage_prohibit_discharging)}  "
            }
           return faultString
        }
        /**
         * 故障第四组
         */
        fun getNewFaultFourToString(dataList: MutableList<String>, context: Context):String? {
            var faultString = ""
            val mFaultBitHightList = SuperStringUtil.hexToBinaryList(dataList[98])
            val mFaultBitLowList = SuperStringUtil.hexToBinaryList(dataList[97])
            // For example, high-byte entries [2]=0, [1]=1, [0]=0 give "010", which is level 2.
            val alarmLevel20 = Integer.parseInt("${mFaultBitHightList[2]}${mFaultBitHightList[1]}${mFaultBitHightList[0]}", 2)
            if (alarmLevel20 > 0) {
                faultString += "${context.getString(R.string.soc_too_low_alarm_level)}:$alarmLevel20 Level   "
            }
            val alarmLevel13 = Integer.parseInt("${mFaultBitHightList[5]}${mFaultBitHightList[4]}${mFaultBitHightList[3]}", 2)
            if (alarmLevel13 > 0) {
                faultString += "${context.getString(R.string.soh_too_low_alarm_level)}:$alarmLevel13 Level   "
            }
            if (mFaultBitHightList[6] > 0) {
                faultString += "${context.getString(R.string.parallel_communication_successful)}  "
            }
            if (mFaultBitHightList[7] > 0) {
                faultString += "${context.getString(R.string.parallel_communication_failed)}  "
            }
            val alarmLevel21 = Integer.parseInt("${mFaultBitLowList[2]}${mFaultBitLowList[1]}${mFaultBitLowList[0]}", 2)
            if (alarmLevel21 > 0) {
                faultString += "${context.getString(R.string.mos_temperature_too_high_alarm_level)}:$alarmLevel21 Level   "
            }
            val alarmLevel36 = Integer.parseInt("${mFaultBitLowList[5]}${mFaultBitLowList[4]}${mFaultBitLowList[3]}", 2)
            if (alarmLevel36 > 0) {
                faultString += "${context.getString(R.string.thermal_runaway_alarm_level)}:$alarmLevel36 Level   "
            }
            if (mFaultBitLowList[6] > 0) {
                faultString += "${context.getString(R.string.bluetooth_communication_abnormality)}  "
            }
            if (mFaultBitLowList[7] > 0) {
                faultString += "${context.getString(R.string.program_inconsistent_with_protection_board)}  "
            }
            return faultString
        }
        /**
         * 故障第五组
         */
        fun getNewFaultFiveToString(dataList: MutableList<String>, context: Context):String? {
            var faultString = ""

            val mFaultBitHightList = SuperStringUtil.hexToBinaryList(dataList[100])
            val mFaultBitLowList = SuperStringUtil.hexToBinaryList(dataList[99])
            // Index 2 is the top digit. For example, 0, 0, 1 gives "001", which is level 1.
            val alarmLevel28 = Integer.parseInt("${mFaultBitHightList[2]}${mFaultBitHightList[1]}${mFaultBitHightList[0]}", 2)
            if (alarmLevel28 > 0) {
                faultString += "${context.getString(R.string.ambient_temperature_too_high_alarm_level)}:$alarmLevel28 Level   "
            }
            if (mFaultBitHightList[6] > 0) {
                faultString += "${context.getString(R.string.balance_module_communication_fault)}  "
            }
            if (mFaultBitHightList[7] > 0) {
                faultString += "${context.getString(R.string.balance_start_condition_not_met)}  "
            }
            // The low byte is read only at indices 6 and 7, and each of those entries is treated
            // as an on/off flag.
            if (mFaultBitLowList[6] > 0) {
                faultString += "${context.getString(R.string.battery_fully_charged)}  "
            }
            if (mFaultBitLowList[7] > 0) {
                faultString += "${context.getString(R.string.ambient_temperature_fault)}  "
            }
            return faultString

        }
        /**
         * 故障第六组
         */
        fun getNewFaultSixToString(dataList: MutableList<String>, context: Context):String? {
            var faultString = ""
            val mFaultBitHightList = SuperStringUtil.hexToBinaryList(dataList[102])
            val mFaultBitLowList = SuperStringUtil.hexToBinaryList(dataList[101])
            if (mFaultBitHightList[0] > 0) {
                faultString += "${context.getString(R.string.charger_reverse_connection_fault)}  "
            }
            if (mFaultBitHightList[1] > 0) {
                faultString += "${context.getString(R.string.load_reverse_connection_fault)}  "
            }
            if (mFaultBitHightList[2] > 0) {
                faultString += "${context.getString(R.string.forced_start_state)}  "
            }
            if (mFaultBitHightList[3] > 0) {
                faultString += "${context.getString(R.string.limiting_ntc_abnormality)}  "
            }
            // Low-byte flags run from index 0 upward, so messages appear in bit order rather than
            // grouped by kind.
            if (mFaultBitLowList[0] > 0) {
                faultString += "${context.getString(R.string.afe_chip_failure)}  "
            }
            if (mFaultBitLowList[1] > 0) {
                faultString += "${context.getString(R.string.afe_communication_failure)}  "
            }
            if (mFaultBitLowList[2] > 0) {
                faultString += "${context.getString(R.string.afe_sampling_failure)}  "
            }
            if (mFaultBitLowList[3] > 0) {
                faultString += "${context.getString(R.string.voltage_detection_failure)}  "
            }
            if (mFaultBitLowList[4] > 0) {
                faultString += "${context.getString(R.string.voltage_acquisition_line_disconnection)}  "
            }
            if (mFaultBitLowList[5] > 0) {
                faultString += "${context.getString(R.string.total_voltage_detection_failure)}  "
            }
            if (mFaultBitLowList[6] > 0) {
                faultString += "${context.getString(R.string.current_detection_failure)}  "
            }
            if (mFaultBitLowList[7] > 0) {
                faultString += "${context.getString(R.string.temperature_detection_failure)}  "
            }
            return faultString
        }
        /**
         * 故障第七组
         */
        fun getNewFaultSevenToString(dataList: MutableList<String>, context: Context):String? {
            var faultString = ""
            val mFaultBitHightList = SuperStringUtil.hexToBinaryList(dataList[104])
            val mFaultBitLowList = SuperStringUtil.hexToBinaryList(dataList[103])
            if (mFaultBitHightList[0] > 0) {
                faultString += "${context.getString(R.string.temperature_acquisition_line_disconnected)}  "
            }
            if (mFaultBitHightList[1] > 0) {
                faultString += "${context.getString(R.string.eeprom_fault)}  "
            }
            if (mFaultBitHightList[2] > 0) {
                faultString += "${context.getString(R.string.flash_fault)}  "
            }
            if (mFaultBitHightList[3] > 0) {
                faultString += "${context.getString(R.string.rtc_fault)}  "
            }
            if (mFaultBitHightList[4] > 0) {
                faultString += "${context.getString(R.string.charging_mos_fault)}  "
            }
            if (mFaultBitHightList[5] > 0) {
                faultString += "${context.getString(R.string.discharging_mos_fault)}  "
            }
            if (mFaultBitHightList[6] > 0) {
                faultString += "${context.getString(R.string.pre_charging_mos_fault)}  "
            }
            if (mFaultBitHightList[7] > 0) {
                faultString += "${context.getString(R.string.pre_charging_failure)}  "
            }
            if (mFaultBitLowList[0] > 0) {
                faultString += "${context.getString(R.string.communication_command_controls_charging_mos_off)}  "
            }
            if (mFaultBitLowList[1] > 0) {
                faultString += "${context.getString(R.string.communication_command_controls_discharging_mos_off)}  "
            }
            if (mFaultBitLowList[2] > 0) {
                // Concatenation here gives the same text as the template form used elsewhere: the
                // resource string followed by two spaces.
                faultString += context.getString(R.string.switch_controls_charging_mos_off)+"  "
            }
            if (mFaultBitLowList[3] > 0) {
                faultString += "${context.getString(R.string.switch_controls_discharging_mos_off)}  "
            }
            if (mFaultBitLowList[4] > 0) {
                faultString += "${context.getString(R.string.fan_working)}  "
            }
            if (mFaultBitLowList[5] > 0) {
                faultString += "${context.getString(R.string.heating_working)}  "
            }
            if (mFaultBitLowList[6] > 0) {
                faultString += "${context.getString(R.string.current_limiting_module_working)}  "
            }
            if (mFaultBitLowList[7] > 0) {
                faultString += "${context.getString(R.string.heating_fault)}  "
            }
            return faultString
        }
        /**
         * 解析最新充电时间
         */
        fun parseChargeLastTimeItem(dataList:MutableList<String>):String{
            // The parsed value n becomes the year 2000 + n. A two-digit hex entry can be at most
            // 255, so the year stays within 2000 to 2255.
            var date = Integer.parseInt(dataList[5],16) + 2000
            var month = Integer.parseInt(dataList[6],16)
            var day = Integer.parseInt(dataList[7],16)
            var hour =  Integer.parseInt(dataList[8],16)
            var minute = Integer.parseInt(dataList[9],16)
            var second =  Integer.parseInt(dataList[10],16)

            var dateStr = ""
            // Only values below 10 get a leading zero. For example, 7 becomes "07" and 12 stays
            // "12". A value of 100 or more, possible from a hex entry up to 255, is written with
            // three digits, and 0 becomes "00".
            if (month < 10){
                dateStr = "${date}-0${month}"
            }else{
                dateStr = "${date}-${month}"
            }
            if (day < 10){
                dateStr = "${dateStr}-0${day}"
            }else{
                dateStr = "${dateStr}-${day}"
            }
            if (hour < 10){
                dateStr = "${dateStr}-0${hour}"
            }else{
                dateStr = "${dateStr}-${hour}"
            }
            if (minute < 10){
                dateStr = "${dateStr}-0${minute}"
            }else{
                dateStr = "${dateStr}-${minute}"
            }
            if (second < 10){
                dateStr = "${dateStr}-0${second}"
            }else{
                dateStr = "${dateStr}-${second}"
            }
            return dateStr
        }
        /**
         * 解析最新放电时间
         */
        fun parseDisChargeLastTimeItem(dataList:MutableList<String>):String{
            var date = Integer.parseInt(dataList[11],16) + 2000
            var month = Integer.parseInt(dataList[12],16)
            var day = Integer.parseInt(dataList[13],16)
            var hour =  Integer.parseInt(dataList[14],16)
            var minute = Integer.parseInt(dataList[15],16)
            var second =  Integer.parseInt(dataList[16],16)
            var dateStr = ""
            if (month < 10){
                dateStr = "${date}-0${month}"
            }else{
                dateStr = "${date}-${month}"
            }
            if (day < 10){
                dateStr = "${dateStr}-0${day}"
            }else{
                dateStr = "${dateStr}-${day}"
            }
            if (hour < 10){
                dateStr = "${dateStr}-0${hour}"
            }else{
                dateStr = "${dateStr}-${hour}"
            }
            if (minute < 10){
                dateStr = "${dateStr}-0${minute}"
            }else{
                dateStr = "${dateStr}-${minute}"
            }
            if (second < 10){
                dateStr = "${dateStr}-0${second}"
            }else{
                dateStr = "${dateStr}-${second}"
            }
            return dateStr
        }
        /**
         * 解析实时时间
         */
        fun parseRtcTimeItem(dataList:MutableList<String>):String {
            val year = Integer.parseInt(dataList[0],16) + 2000
            val month = Integer.parseInt(dataList[1],16)
            val day = Integer.parseInt(dataList[2],16)
            val hour = Integer.parseInt(dataList[3], 16)
            val minute = Integer.parseInt(dataList[4], 16)
            val second = Integer.parseInt(dataList[5], 16)
            var dateStr = ""
            if (month < 10){
                dateStr = "${year}-0${month}"
            }else{
                dateStr = "${year}-${month}"
            }
            if (day < 10){
                dateStr = "${dateStr}-0${day}"
            }else{
                dateStr = "${dateStr}-${day}"
            }
            if (hour < 10){
                dateStr = "${dateStr}-0${hour}"
            }else{
                dateStr = "${dateStr}-${hour}"
            }
            if (minute < 10){
                dateStr = "${dateStr}-0${minute}"
            }else{
                dateStr = "${dateStr}-${minute}"
            }
            if (second < 10){
                dateStr = "${dateStr}-0${second}"
            }else{
                dateStr = "${dateStr}-${second}"
            }
            return dateStr
        }
        /**
         * 生产日期
         */
        fun parseDateOfManufacture(dataList:MutableList<String>):String{
            val year = Integer.parseInt(dataList[0],16) + 2000
            val month = Integer.parseInt(dataList[1],16)
            val day = Integer.parseInt(dataList[2],16)
            var dateStr = ""
            if (month < 10){
                dateStr = "${year}-0${month}"
            }else{
                dateStr = "${year}-${month}"
            }
            if (day < 10){
                dateStr = "${dateStr}-0${day}"
            }else{
                dateStr = "${dateStr}-${day}"
            }
            return dateStr
        }

    }

    // 数据变化监听器列表
    private val dataChangeListeners = mutableListOf<DataChangeListener>()

    // 数据变化监听器列表锁
    private val listenerLock = Any()

    // 主线程Handler
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Nullable even though it starts at 0, so readers that unbox it have to handle a later null
     * assignment.
     */
    var sign: Int? = 0

    var batteryType = 0

    /**
     * Unlike most of the ...Name fields, which are String?, this one is an Int? and starts as
     * null.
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
    @JvmField
    var sn: String? = null
    fun getSn() = sn

    var hardwareAcceleratedShortCircuitProtection = 0

    // 短路电流
    var shortCircuitCurrent: String? = null

    // 采样电阻
    var samplingRes: String? = null

    /**
     * Declared nullable but initialised to an empty list, so readers have to treat null and empty
     * as two different states.
     */
    var batteryList: MutableList<DLCellVoltageItemModel>? = mutableListOf()

    // mos温度
    var mosTemperature: String? = null

    var fdMosControl = 0

    var fdMosControlName: String? = null

    var cdMosControl = 0

    var cdMosControlName: String? = null

    // 环境温度
    var ambientTemperature: String? = null

    /**
     * Nullable list that starts empty. Nothing in this class fills it.
     */
    var realData0x2f: MutableList<Int>? = mutableListOf()

    var snValue: String? = null

    // Reported under the parameter name of address 0x128, only when the value changes
    var paramSetPassword: String? = null
        set(value) {
            // Captures the previous value before comparing, so listeners receive the true old
            // value. Because the check uses !=, which is structural equality, assigning an equal
            // string, or null when the value is already null, posts nothing.
            val old = field
            if (old != value) {
                field = value
                // Listeners see whatever name ParameterAddressMapping returns for "0x128", not the
                // property name. The separate field realData0x128 is not updated by this setter.
                notifyDataChanged(ParameterAddressMapping.getParameterName("0x128"), old, value)
            }
        }

    var isCheckPwd = false
        set(value) {
            // Same change-only rule as paramSetPassword. The event name is the literal
            // "isCheckPwd" rather than a mapped address name, so listeners matching on names need
            // both schemes.
            val old = field
            if (old != value) {
                field = value
                notifyDataChanged("isCheckPwd", old, value)
            }
        }

    @JvmField
    var shortCircuitFault: Boolean = false
    fun setShortCircuitFault(shortCircuitFault: Boolean) { this.shortCircuitFault = shortCircuitFault }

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
     * Plain field. getNewFaultFiveToString returns text but never writes this field or
     * newFaultFiveString, so storing them is up to the caller.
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
     * Non-null, starting as an empty string, unlike the nullable ...Name fields next to it.
     */
    var threeAgreement: String = ""

    var threeAgreementName: String? = null

    var reserve_6 = 0

    var reserve_7 = 0

    /**
     * The fault group numbers and strings here are plain fields that the companion decoders do not
     * fill. Assigning them posts no notification.
     */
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

    var maxBatteryTemperatureIndex = 0

    // 最低温度
    var minBatteryTemperature: String? = null

    // 电池温差
    var maxAndMinBatteryTemperatureDifference: String? = null

    var minBatteryTemperatureIndex = 0

    // 最低单体电压
    var minSingleCellVoltage: String? = null

    var minSingleCellVoltage1: String? = null

    // 最高单体电压
    var maxSingleCellVoltage: String? = null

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

    /**
     * Changes are reported under the name of register 0x24B
     */
    var ntcSwitch: String? = null
            set(value) {
                val oldValue = field
                field = value
                // The event uses the name mapped for "0x24B". The Int field realData0x24B is
                // separate and is not updated when this string changes.
                notifyDataChanged(ParameterAddressMapping.getParameterName("0x24B"), oldValue, value)
            }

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
     * Starts at -1 rather than 0 like the fields around it, so a reader can tell an unset value
     * from a written 0.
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

    var isUseYueHeat: Boolean = false

    var yueYuHeatSwitchStartTime: String? = null

    var yueYuHeatSwitchDuration: Int = 0

    var ipAddress: String? = null

    var macAddress: String? = null

    /**
     * A String starting as "0", not a Boolean or Int, so checks against it have to compare text.
     */
    var isCharge: String = "0"

    var cbHardwareVersion: String? = null

    var cbSoftwareVersion: String? = null

    var platformVersion: String? = null

    var realData0x177: Int = 0
        set(value) {
            val old = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x177"), old, value)
        }

    /**
     * Current calibration
     */
    var realData0x176: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x176"), oldValue, value)
        }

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

    var restoreFactorySettings: Int = 0

    var samplingCurrent: String? = null

    var remainingBatteryCapacityValue = 0

    var remainingBatteryCapacity: String? = null

    var totalBatteryVoltageValue = 0

    var totalBatteryVoltage: String? = null

    var soHAttenuationCoefficientValue: String? = null

    var soHAttenuationCoefficient = 0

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

    var realData0x124: MutableList<String> = mutableListOf()

    var realData0x125: MutableList<String> = mutableListOf()

    var realData0x123: MutableList<String> = mutableListOf()

    var balancedPressure: String? = null

    var balancedCutOffVoltage: String? = null

    var balancedOffVoltage: String? = null

    var equalizingCurrent: String? = null

    /**
     * Starts as an empty, non-null list. Nothing in this class fills it.
     */
    var zeroVoltageIndexList: MutableList<Int> = mutableListOf()

    /**
     * Balance function
     */
    var realData0x11F: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x11F"), oldValue, value)
        }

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
        set(value) {
            // The local val shadows the property name, but inside the setter field still means the
            // backing storage, so this captures the previous value before the overwrite.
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

    // 按键逻辑
    var keyLogic: Int = 0

    // 按键逻辑
    var keyLogicName: String? = null

    /**
     * Same report-on-every-write setter, split over several lines. The notification is posted
     * after field is updated, so a listener reading the property gets the new value.
     */
    var realData0x12C = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x12C"),
                oldValue,
                value
            )
        }

    /**
     * Plain storage for the first fault group. getNewFaultOneToString only returns text, so these
     * fields change only when a caller assigns them.
     */
    var newFaultOne: Int = 0

    var newFaultOneString: String? = null

    /**
     * Groups six and seven keep their raw value and decoded text as separate plain fields, and
     * writes to them post no notification.
     */
    var newFaultSix: Int = 0

    var newFaultSixString: String? = null

    var newFaultSeven: Int = 0

    var newFaultSevenString: String? = null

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

    var realData0x1C4 = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1C4"),
                oldValue,
                value
            )
        }

    var realData0x1CD = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1CD"),
                oldValue,
                value
            )
        }

    /**
     * Delegates.observable calls the lambda after every assignment, whether or not the value
     * changed. The initial 0 is set without a callback. The property has no field, so reads and
     * writes go through the delegate object.
     */
    var realData0x1E2 : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1E2"), oldValue, newValue)
    }

    var realData0x1D2 : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D2"), oldValue, newValue)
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

    var realData0x16E: Int = 0
        set(value) {
            val old = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x16E"), old, value)
        }

    /**
     * Plain nullable string, and writes to it post nothing.
     */
    var bleModbleName: String? = null

    var realData0x1C7 = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1C7"),
                oldValue,
                value
            )
        }

    /**
     * Same observable pattern. Its callback fires after the new value is stored, with the value
     * held before the write as oldValue.
     */
    var realData0x1E8 : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1E8"), oldValue, newValue)
    }

    var realData0x1C8 = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1C8"),
                oldValue,
                value
            )
        }

    /**
     * From here through the alarm and agreement settings, the Int codes and their ...Name strings
     * are independent plain fields. Writing one does not update the other, and neither write posts
     * a notification.
     */
    var activeBalanceSwitch = 0

    var activeBalanceSwitchName: String? = null

    var activeBalancingModule = 0

    var activeBalancingModuleName: String? = null

    var activeCurrentBalancing: String? = null

    var activeEquilibriumState = 0

    var activeEquilibriumStateName: String? = null

    /**
     * Starts as null, not as an empty list, so readers need a null check before iterating.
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

    var currentDataValue = 0

    var cyclesNum = 0

    /**
     * The four fault models start null and stay null until a caller assigns them. Nothing here
     * creates them.
     */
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
     * Non-null and starts empty, unlike batteryList, so readers can iterate it without a null
     * check.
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
     * Non-null, starts empty, and nothing in this class fills it.
     */
    var faultList: MutableList<String> = mutableListOf()

    /**
     * From here through 0x22A, most address-named Int fields report every write. Neighbours with
     * no setter, such as realData0x101, stay silent, so whether a write is reported depends on
     * each declaration.
     */
    var realData0x100: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x100"), oldValue, value)
        }
    /**
     * No custom setter, so writes here post nothing, unlike 0x100 and 0x102 on either side.
     */
    var realData0x101 = 0
    var realData0x102: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x102"), oldValue, value)
        }
    var realData0x103: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x103"), oldValue, value)
        }
    var realData0x104: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x104"), oldValue, value)
        }
    var realData0x105: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x105"), oldValue, value)
        }
    var realData0x106: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x106"), oldValue, value)
        }
    var realData0x107: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x107"), oldValue, value)
        }
    var realData0x108: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x108"), oldValue, value)
        }
    var realData0x109: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x109"), oldValue, value)
        }
    var realData0x10B: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x10B"), oldValue, value)
        }
    var realData0x111: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x111"), oldValue, value)
        }
    var realData0x112: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x112"), oldValue, value)
        }
    var realData0x113: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x113"), oldValue, value)
        }
    var realData0x114: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x114"), oldValue, value)
        }
    var realData0x115: Int = 0
        set(value) {
            // The local val shadows the property name and holds the value before the write. The
            // notification still uses the mapped "0x115" name.
            val realData0x115 = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x115"), realData0x115, value)
        }
    var realData0x116: Int = 0
        set(value) {
            val old = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x116"), old, value)
        }
    /**
     * Both of these are silent plain fields between two notifying ones.
     */
    var realData0x117 = 0
    var realData0x118 = 0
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
    /**
     * Silent plain field. The next property, 0x11E, reports every write.
     */
    var realData0x11D = 0
    /**
     * Consumed battery capacity, charged battery capacity
     */
    var realData0x11E: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x11E"), oldValue, value)
        }
    /**
     * Silent plain field, while 0x121 right after it reports.
     */
    var realData0x120 = 0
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
    var realData0x12B: Int = 0
        set(value) {
            val old = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x12B"), old, value)
        }
    /**
     * 0x12D and 0x12E are silent, while 0x12F right after them reports every write.
     */
    var realData0x12D = 0
    var realData0x12E = 0
    var realData0x12F = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x12F"),
                oldValue,
                value
            )
        }
    var realData0x130: Int = 0
        set(value) {
            // The shadowing local keeps the old value for the notification. The same pattern runs
            // through 0x14C.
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
    var realData0x144: Int = 0
        set(value) {
            val realData0x144 = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x144"), realData0x144, value)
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
    /**
     * Each internal Int holds the raw value for the register address in its name (internal, so its
     * JVM accessors do not clash with the explicit getters and setters below), and its setter is
     * the only place it changes. The nullable String beside it is a separate public field that no
     * setter here writes, so the two can disagree until a caller updates the String.
     */
    internal var realData0x14D = 0
    internal var realData0x14E = 0
    internal var realData0x14F = 0
    internal var realData0x150  = 0
    internal var realData0x151   = 0
    internal var realData0x152    = 0
    internal var realData0x153    = 0
    internal var realData0x154    = 0
    internal var realData0x155    = 0
    internal var realData0x156    = 0
    internal var realData0x157    = 0
    internal var realData0x158    = 0
    internal var realData0x159    = 0
    internal var realData0x15A    = 0
    internal var realData0x15B    = 0
    internal var realData0x15C    = 0
    internal var realData0x15D    = 0
    internal var realData0x15E    = 0
    internal var realData0x15F    = 0
    internal var realData0x160    = 0
    internal var realData0x161    = 0
    internal var realData0x162    = 0
    internal var realData0x163    = 0
    internal var realData0x164    = 0
    internal var realData0x165    = 0
    internal var realData0x166    = 0
    internal var realData0x167    = 0
    internal var realData0x168    = 0
    internal var realData0x169    = 0
    /**
     * Reports every write. The surrounding 0x16F to 0x173 have no setter and stay silent.
     */
    var realData0x16D: Int = 0
        set(value) {
            val old = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x16D"), old, value)
        }
    /**
     * Silent plain fields: writing 0x16F to 0x173 posts nothing.
     */
    var realData0x16F = 0
    var realData0x170 = 0
    var realData0x171 = 0
    var realData0x172 = 0
    var realData0x173 = 0
    var realData0x1C3 = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1C3"),
                oldValue,
                value
            )
        }
    var realData0x1C5 = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1C5"),
                oldValue,
                value
            )
        }
    var realData0x1C6 = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1C6"),
                oldValue,
                value
            )
        }
    var realData0x1C9 = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1C9"),
                oldValue,
                value
            )
        }
    var realData0x1CA = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1CA"),
                oldValue,
                value
            )
        }
    var realData0x1CB = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1CB"),
                oldValue,
                value
            )
        }
    var realData0x1CC = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1CC"),
                oldValue,
                value
            )
        }
    var realData0x1CE = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1CE"),
                oldValue,
                value
            )
        }
    /**
     * Each observable property from 0x1CF to 0x1E9 reports every assignment through the delegate.
     * Only the initial value is set without a callback.
     */
    var realData0x1CF : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1CF"), oldValue, newValue)
    }
    var realData0x1D0 : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D0"), oldValue, newValue)
    }
    var realData0x1D1 : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D1"), oldValue, newValue)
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
    var realData0x1E9 : Int  by Delegates.observable(0) { _, oldValue, newValue ->
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x1E9"), oldValue, newValue)
    }
    /**
     * Reports every write. 0x1F6, 0x1F9 and 0x1FA beside it are silent.
     */
    var realData0x1F5: Int = 0
        set(value) {
            val old = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1F5"), old, value)
        }
    /**
     * Silent plain field between two notifying ones.
     */
    var realData0x1F6 = 0
    var realData0x1F7 = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1F7"),
                oldValue,
                value
            )
        }
    /**
     * Both fields are silent. 0x1FB after them reports every write.
     */
    var realData0x1F9 = 0
    var realData0x1FA = 0
    var realData0x1FB = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x1FB"),
                oldValue,
                value
            )
        }
    /**
     * The lookup key is passed as "0x20f" with a lower-case f, exactly as written. The other keys
     * use upper-case hex letters.
     */
    var realData0x20f: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x20f"), oldValue, value)
        }
    var realData0x220: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x220"), oldValue, value)
        }
    var realData0x226: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x226"), oldValue, value)
        }
    var realData0x227: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x227"), oldValue, value)
        }
    var realData0x228: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x228"), oldValue, value)
        }
    var realData0x229: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x229"), oldValue, value)
        }
    var realData0x22A: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x22A"), oldValue, value)
        }
    /**
     * Silent plain Int. ntcSwitch, not this field, posts events under the name mapped for "0x24B".
     */
    var realData0x24B = 0
    /**
     * Everything from 0x38 to 0x7E is a silent plain Int. Writes to these fields reach no
     * listener, so any screen that shows them has to read them itself.
     */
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
        // The add is guarded by the same lock that notifyDataChanged uses when it copies the list.
        // contains uses equals, so adding the same listener twice keeps one entry. Listeners are
        // called in the order they were added. A listener added after a write does not receive
        // that write's event, because the copy was already taken.
        synchronized(listenerLock) {
            if (!dataChangeListeners.contains(listener)) {
                dataChangeListeners.add(listener)
            }
        }
    }

    /**
     * Remove data change listener
     */
    fun removeDataChangeListener(listener: DataChangeListener) {
        synchronized(listenerLock) {
            // Removing a listener does not cancel callbacks that are already posted. Those run
            // with their earlier copy of the list, so a just-removed listener can still receive up
            // to the events queued before the removal.
            dataChangeListeners.remove(listener)
        }
    }

    /**
     * Clean up all listeners
     */
    fun clearDataChangeListeners() {
        // Empties the list, and no event posted afterwards reaches any listener until one is added
        // again. Callbacks already queued still run with their copied lists.
        dataChangeListeners.clear()
    }

    /**
     * All reporting setters, the observable delegates and the setRealData functions end here. The
     * event always reaches listeners later on the main thread, even when the write itself happens
     * on the main thread, because post queues the work instead of running it inline.
     */
    private fun notifyDataChanged(propertyName: String, oldValue: Any?, newValue: Any?) {
        // Copying under the lock means callbacks run without holding it, so a listener can add or
        // remove listeners during its callback without changing the list being iterated.
        val listeners = synchronized(listenerLock) { dataChangeListeners.toList() }
        // The handler is created lazily on the first event and bound to the main Looper, so writes
        // from any thread deliver on the main thread. oldValue and newValue are captured now, so
        // each event carries the values at the moment of the write even if the property changes
        // again before the callback runs.
        mainHandler.post {
            listeners.forEach { listener ->
                try {
                    listener.onDataChanged(propertyName, oldValue, newValue)
                } catch (e: Exception) {
                    Log.e("DLBleDeviceRealDataModel", "Error notifying data change listener", e)
                }
            }
        }
    }

    /**
     * Explicit Java-style getter for the internal property. Kotlin mangles the internal property's
     * own JVM accessor names, so this name does not clash.
     */
    fun getRealData0x14D() = realData0x14D

    /**
     * Reports on every call, even when the value is unchanged. Module code that assigns
     * realData0x14D directly bypasses this function and posts nothing, so callers that need the
     * event should go through the setter.
     */
    fun setRealData0x14D(value: Int) {
        val oldValue = realData0x14D
        realData0x14D = value
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x14D"), oldValue, value)
    }

    fun getRealData0x14E() = realData0x14E

    /**
     * Same pattern as setRealData0x14D, reporting under the name mapped for "0x14E".
     */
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

    /**
     * Each setter from 0x14D through 0x169 follows this form: read the old value, store the new
     * one, then post under that address's mapped name.
     */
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

    /**
     * The lookup key is the address written out as a string, so a key that ParameterAddressMapping
     * does not know still produces an event under whatever name that call returns.
     */
    fun setRealData0x162(value: Int) {
        val oldValue = realData0x162
        realData0x162 = value
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x162"), oldValue, value)
    }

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

    /**
     * This is the last of the explicit setters, and its event is named from "0x169".
     */
    fun setRealData0x169(value: Int) {
        val oldValue = realData0x169
        realData0x169 = value
        notifyDataChanged(ParameterAddressMapping.getParameterName("0x169"), oldValue, value)
    }

    /**
     * Resets only the two password-related properties. Both go through their change-only setters,
     * so an event is posted only for a value that actually changes. Every other field and the
     * listener list keep their state.
     */
    fun clearData() {
        isCheckPwd = false
        paramSetPassword = null
    }
}

package com.bravinix.news.entity.bluetooth.model

import android.content.Context

import com.bravinix.news.R
import com.bravinix.news.entity.BaseModel

import rentaza.util.SuperStringUtil

class DLBleDeviceRealDataModel : BaseModel() {
     private var limitNtcTempValue: Int = 0

    fun setLimitNtcTempValue(limitNtcTempValue: Int) {
        this.limitNtcTempValue = limitNtcTempValue
    }

    /**
     * Resets only the password state. Other fields, such as the limit NTC value, keep their
     * values.
     */
    fun clearData() {
        setCheckPwd(false)
        setParamSetPassword(null)
    }

    companion object {
        private var instance: DLBleDeviceRealDataModel? = null
        //获取单例
        fun getInstance(): DLBleDeviceRealDataModel {
            if (instance == null) {
                instance = DLBleDeviceRealDataModel()
            }
            return instance!!
        }
        /**
         * 故障第一组
         */
        fun getNewFaultOneToString(dataList: MutableList<String>, context: Context): String? {
            // The result starts empty and only grows. With no bit set it returns "", never null,
            // even though the type is String?. Each piece ends in trailing spaces, so callers get
            // one run of items separated by spaces.
            var faultString = ""

            // Each fault group reads two adjacent entries of the frame: the higher index into the
            // "Hight" list and the one before it into the "Low" list. The lists are indexed 0–7,
            // so hexToBinaryList must yield at least eight elements, or the reads below throw.
            val mFaultBitHightList = SuperStringUtil.hexToBinaryList(dataList[92])
            val mFaultBitLowList = SuperStringUtil.hexToBinaryList(dataList[91])
            // The three bit values are joined with element 2 first, so element 2 is the most
            // significant digit of a 0–7 level. For example, elements 0, 1 and 2 holding 1, 1 and
            // 0 give "011", which is level 3. A 0 means no alarm and adds nothing.
            val alarmLevel11 = Integer.parseInt("${mFaultBitHightList[2]}${mFaultBitHightList[1]}${mFaultBitHightList[0]}", 2)
            if (alarmLevel11 > 0) {
                faultString += "${context.getString(R.string.single_cell_overvoltage_alarm_level)}:$alarmLevel11 Level  "
            }
            val alarmLevel9 = Integer.parseInt("${mFaultBitHightList[5]}${mFaultBitHightList[4]}${mFaultBitHightList[3]}", 2)
            if (alarmLevel9 > 0) {
                faultString += "${context.getString(R.string.single_cell_undervoltage_alarm_level)}:$alarmLevel9 Level   "
            }
            // Single-bit entries add a label with no level. Any value above 0 counts as set.
            if (mFaultBitHightList[6] > 0) {
                faultString += "${context.getString(R.string.smart_charger_connection)}  "
            }
            if (mFaultBitHightList[7] > 0) {
                faultString += "${context.getString(R.string.smart_charger_connection_failed)}  "
            }
            // The low entry uses the same layout as the high one: bits 0–2 and 3–5 are two levels,
            // and bits 6 and 7 are flags.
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
            val alarmLevel18 = Integer.parseInt("${mFaultBitHightList[2]}${mFaultBitHightList[1]}${mFaultBitHightList[0]}", 2)
            if (alarmLevel18 > 0) {
                faultString += "${context.getString(R.string.total_voltage_too_high_alarm_level)}:$alarmLevel18 Level   "
            }
            val alarmLevel16 = Integer.parseInt("${mFaultBitHightList[5]}${mFaultBitHightList[4]}${mFaultBitHightList[3]}", 2)
            if (alarmLevel16 > 0) {
                faultString += "${context.getString(R.string.total_voltage_too_low_alarm_level)}:$alarmLevel16 Level   "
            }
            if (mFaultBitHightList[6] > 0) {
                // Sets a flag on the shared model as a side effect of building text. It only takes
                // effect once getInstance() has created the instance; before that, the safe call
                // skips it and only the string is produced.
                instance?.setShortCircuitFault(true)
                faultString += "${context.getString(R.string.short_circuit_protection)}  "
            }else{
                // Clears the flag whenever the bit is 0, so the flag tracks the latest frame
                // rather than latching.
                instance?.setShortCircuitFault(false)

            }
            // High bit 7 adds nothing to the text.
            if (mFaultBitHightList[7] > 0) {
            }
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
            // Only this one level is taken from entry 100. The low entry contributes just its two
            // flag bits.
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
            // High bits 4–7 are not read here.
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
                // Built with + rather than a template, but the result has the same trailing-space
                // form as the other entries.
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
            // A value that is not valid hex makes parseInt throw NumberFormatException, and a list
            // shorter than 11 entries throws on indexing.
            var date = Integer.parseInt(dataList[5],16) + 2000
            var month = Integer.parseInt(dataList[6],16)
            var day = Integer.parseInt(dataList[7],16)
            var hour =  Integer.parseInt(dataList[8],16)
            var minute = Integer.parseInt(dataList[9],16)
            var second =  Integer.parseInt(dataList[10],16)

            var dateStr = ""
            // Pads single digits to two places, so month 3 becomes "03". Values of 10 or more are
            // used as they are.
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
            // Every part, including the time parts, is joined with "-". For example,
            // 2024-03-07-09-05-01.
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
}

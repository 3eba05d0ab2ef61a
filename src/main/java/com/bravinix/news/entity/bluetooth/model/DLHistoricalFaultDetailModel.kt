/*
 * Holds one historical fault record as a mutable model, and its companion object turns raw frame
 * fields into display text. Each helper takes either strings or an Int. String inputs are parsed
 * as hex, and the result becomes either a zero-padded timestamp or a lookup in a fixed name table.
 * The two timestamp parsers read six consecutive entries from different offsets and join them with
 * different separators. The two name lookups use separate code ranges and key formats. No helper
 * writes to the model's fields and the helpers share no state, so they can be called in any order.
 */
package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.entity.BaseModel
import com.bravinix.news.util.PreferenceUtil

/**
 * Every field starts at 0, 0.0 or null, so an instance is created empty and filled by assigning
 * properties one by one; nothing here checks that the fields agree with each other or that a
 * record is complete.
 */
class DLHistoricalFaultDetailModel : BaseModel(){
    var index: Int = 0
    var alarmId:String? = null

    /**
     * Nullable String, the same type both start-time parsers in the companion object return;
     * nothing in this class assigns it.
     */
    var alarmStartTime: String? = null
    /**
     * alarmType is a plain Int, which is the argument type parseAlarmTypeName takes, while
     * alarmTypeName and statusTypeName hold text set separately from their numeric partners.
     */
    var alarmType: Int = 0
    var alarmTypeName: String? = null
    var statusType:Int = 0
    var statusTypeName: String? = null
    /**
     * Numeric readings come in pairs with a nullable String of the same stem, such as voltage and
     * voltageName, so a value and its display text are stored side by side and can drift apart if
     * only one of them is updated.
     */
    var voltage: Double = 0.0
    var voltageName: String? = null
    var electric: Double = 0.0
    var electricName: String? = null
    var soc: Double = 0.0
    var socName: String? = null
    /**
     * mosStatus is kept as an undecoded Int; the two nullable names after it hold separate charge
     * and discharge text and are not derived from it here.
     */
    var mosStatus: Int = 0
    var alarmChargeName: String? = null
    var alarmDisChargeName: String? = null
    var maxVoltage: Double = 0.0
    var maxVoltageName: String? = null
    /**
     * The Index fields store an Int position next to each extreme value; their default of 0 looks
     * the same as a stored 0, so a caller cannot tell "not set" from a real zero.
     */
    var maxVoltageIndex: Int = 0
    var minVoltage: Double = 0.0
    var minVoltageName: String? = null
    var minVoltageIndex: Int = 0
    var maxTemperature: Double = 0.0
    var maxTemperatureName: String? = null
    var maxTemperatureIndex: Int = 0
    var minTemperature: Double = 0.0
    var minTemperatureName: String? = null
    var minTemperatureIndex: Int = 0
    var level: Int = 0
    /**
     * The name alartCode is used exactly as spelled; any code reading or writing it must use this
     * name.
     */
    var alartCode: String? = null

    companion object {
        /**
         * Builds a "yyyy-MM-dd HH:mm:ss" string from the first six entries of dataList, each
         * parsed as a hex string. It throws IndexOutOfBoundsException when fewer than six entries
         * are present, and NumberFormatException when an entry is not valid hex. Although declared
         * String?, it never returns null.
         */
        fun parseUARTAlarmStartTimeItem(dataList: List<String>): String? {
            // The year entry is an offset from 2000, so one hex byte covers 2000 ("00") through
            // 2255 ("FF"); no field is range-checked, so a month entry of "7F" would be printed as
            // 127.
            var year = dataList[0].toInt(16) + 2000
            var month = dataList[1].toInt(16)
            var day = dataList[2].toInt(16)
            var hour = dataList[3].toInt(16)
            var minute = dataList[4].toInt(16)
            var second = dataList[5].toInt(16)
            val sb = StringBuilder()
            sb.append(year.toString())
            // Zero padding only adds a leading 0 below 10, giving two digits for every value from
            // 0 to 99: "05" becomes "-05" while "0A" (10) becomes "-10".
            if (month < 10) {
                sb.append("-0$month")
            } else {
                sb.append("-$month")
            }
            if (day < 10) {
                sb.append("-0$day")
            } else {
                sb.append("-$day")
            }

            // A space, not a dash, separates the date from the time here, and colons separate the
            // time parts.
            if (hour < 10) {
                sb.append(" 0$hour")
            } else {
                sb.append(" $hour")
            }

            if (minute < 10) {
                sb.append(":0$minute")
            } else {
                sb.append(":$minute")
            }
            if (second < 10) {
                sb.append(":0$second")
            } else {
                sb.append(":$second")
            }

            return sb.toString()
        }

        /**
         * Reads the timestamp from entries 6 through 11 instead of 0 through 5, so dataList must
         * hold at least twelve entries. The leading six are skipped without being examined. The
         * hex parsing and the 2000 year offset match parseUARTAlarmStartTimeItem.
         */
        fun parseAlarmStartTimeItem(dataList: List<String>): String? {
            var year = dataList[6].toInt(16) + 2000
            var month = dataList[7].toInt(16)
            var day = dataList[8].toInt(16)
            var hour = dataList[9].toInt(16)
            var minute = dataList[10].toInt(16)
            var second = dataList[11].toInt(16)
            val sb = StringBuilder()
            sb.append(year.toString())
            if (month < 10) {
                sb.append("-0$month")
            } else {
                sb.append("-$month")
            }
            if (day < 10) {
                sb.append("-0$day")
            } else {
                sb.append("-$day")
            }

            // Unlike the UART variant, every part of the time is joined with "-", giving
            // "yyyy-MM-dd-HH-mm-ss". Callers that split or parse this string must expect dashes
            // throughout.
            if (hour < 10) {
                sb.append("-0$hour")
            } else {
                sb.append("-$hour")
            }

            if (minute < 10) {
                sb.append("-0$minute")
            } else {
                sb.append("-$minute")
            }
            if (second < 10) {
                sb.append("-0$second")
            } else {
                sb.append("-$second")
            }
            return sb.toString()
        }

            /**
             * 解析数据到底属于哪个top故障类型
             */
        fun parseUARTAlarmTypeName(data: String): String?{
            // data is read as hex, so "64" yields 100 and "FF" yields 255; a non-hex string throws
            // NumberFormatException before any lookup happens.
            val alarmTypeIndex = data.toInt(16)
            //判断中英文
            val language = PreferenceUtil.currentLanguage
            // Any language string containing "zh" selects the Chinese table; every other value,
            // including an empty one, falls through to the English table.
            val mapName = if (language.contains("zh")){
                // The table is rebuilt as a new map on every call. Its keys are three-digit
                // decimal strings covering 100 to 174 plus 253, 254 and 255. Any code outside
                // those values, such as 175 through 252, finds no entry and the method returns
                // null.
                mutableMapOf(
                    "100" to "单体电压过高",
                    "101" to "单体电压过低",
                    "102" to "压差过大",
                    "103" to "充电温度过高",
                    "104" to "充电温度过低",
                    "105" to "放电温度过高",
                    "106" to "放电温度过低",
                    "107" to "温差过大",
                    "108" to "总压过高",
                    "109" to "总压过低",
                    "110" to "充电电流过高",
                    "111" to "放电电流过高",
                    "112" to "SOC过低",
                    "113" to "SOH过低",
                    "114" to "MOS温度过高",
                    "115" to "热失控",
                    "116" to "环境温度过高",
                    "117" to "故障2",
                    "118" to "故障3",
                    "119" to "故障4",
                    "120" to "故障5",
                    "121" to "故障6",
                    "122" to "智能充电器连接成功",
                    "123" to "智能充电器连接失败",
                    "124" to "智能放电柜连接成功",
                    "125" to "智能放电柜连接失败",
                    "126" to "充电MOS温度过高",
                    "127" to "充电MOS温度检测故障",
                    "128" to "放电MOS温度过高",
                    "129" to "放电MOS温度检测故障",
                    "130" to "短路保护",
                    "131" to "升级标志",
                    "132" to "低压禁止充电故障",
                    "133" to "高压禁止放电故障",
                    "134" to "内网并联通信成功",
                    "135" to "内网并联通信失败",
                    "136" to "故障码：Byte7 Bit6",
                    "137" to "故障码：Byte7 Bit7",
                    "138" to "故障码：Byte8 Bit6",
                    "139" to "故障码：Byte8 Bit7",
                    "140" to "故障码：Byte9 Bit6",
                    "141" to "故障码：Byte9 Bit7",
                    "142" to "故障码：Byte10 Bit6",
                    "143" to "故障码：Byte10 Bit7",
                    "144" to "采集芯片故障",
                    "145" to "采集芯片通信故障",
                    "146" to "采集芯片采样故障",
                    "147" to "电压采集故障",
                    "148" to "电压采集线掉线",
                    "149" to "总压检测故障",
                    "150" to "电流检测故障",
                    "151" to "温度采集故障",
                    "152" to "温度采集线掉线",
                    "153" to "EEPROM存储故障",
                    "154" to "FLASH存储故障",
                    "155" to "RTC故障",
                    "156" to "充电MOS故障",
                    "157" to "放电MOS故障",
                    "158" to "预充MOS故障",
                    "159" to "预充失败",
                    "160" to "通信指令断开充电MOS",
                    "161" to "通信指令断开放电MOS",
                    "162" to "开关断开充电MOS",
                    "163" to "开关断开放电MOS",
                    "164" to "风扇工作",
                    "165" to "加热工作",
                    "166" to "限流模块工作",
                    "167" to "加热故障",
                    "168" to "加热开启状态",
                    "169" to "强起开启状态",
                    "170" to "满充故障",
                    "171" to "均衡模块通信故障",
                    "172" to "充电器反接故障",
                    "173" to "负载反接故障",
                    "174" to "限流NTC采集异常",
                    "253" to "实时数据",
                    "254" to "保护板关机",
                    "255" to "保护板开机"
                )
            } else {
                // The English table uses exactly the same keys as the Chinese one, so the language
                // setting changes only the wording and never whether a code resolves.
                mutableMapOf(
                    "100" to "Single cell voltage is too high",
                    "101" to "Single cell voltage is too low",
                    "102" to "Voltage difference is too large",
                    "103" to "Charging temperature is too high",
                    "104" to "Charging temperature is too low",
                    "105" to "Discharging temperature is too high",
                    "106" to "Discharging temperature is too low",
                    "107" to "Temperature difference is too large",
                    "108" to "Total voltage is too high",
                    "109" to "Total voltage is too low",
                    "110" to "Charging current is too high",
                    "111" to "Discharging current is too high",
                    "112" to "SOC is too low",
                    "113" to "SOH is too low",
                    "114" to "MOS temperature is too high",
                    "115" to "Thermal runaway",
                    "116" to "Ambient temperature is too high",
                    "117" to "Fault 2",
                    "118" to "Fault 3",
                    "119" to "Fault 4",
                    "120" to "Fault 5",
                    "121" to "Fault 6",
                    "122" to "Smart charger connected successfully",
                    "123" to "Smart charger connected failed",
                    "124" to "Smart discharge cabinet connected successfully",
                    "125" to "Smart discharge cabinet connected failed",
                    "126" to "Charging MOS temperature is too high",
                    "127" to "Charging MOS temperature detection fault",
                    "128" to "Discharging MOS temperature is too high",
                    "129" to "Discharging MOS temperature detection fault",
                    "130" to "Short circuit protection",
                    "131" to "Upgrade mark",
                    "132" to "Low voltage prohibition of charging fault",
                    "133" to "High voltage prohibition of discharging fault",
                    "134" to "Intranet parallel communication successful",
                    "135" to "Intranet parallel communication failed",
                    "136" to "Fault code to  Byte7 Bit6",
                    "137" to "Fault code to  Byte7 Bit7",
                    "138" to "Fault code to  Byte8 Bit6",
                    "139" to "Fault code to  Byte8 Bit7",
                    "140" to "Fault code to  Byte9 Bit6",
                    "141" to "Fault code to  Byte9 Bit7",
                    "142" to "Fault code to  Byte10 Bit6",
                    "143" to "Fault code to  Byte10 Bit7",
                    "144" to "Collection chip failure",
                    "145" to "Collection chip communication failure",
                    "146" to "Collection chip sampling failure",
                    "147" to "Voltage collection failure",
                    "148" to "Voltage collection line disconnected",
                    "149" to "Total voltage detection fault",
                    "150" to "Current detection fault",
                    "151" to "Temperature acquisition fault",
                    "152" to "Temperature acquisition line disconnected",
                    "153" to "EEPROM storage fault",
                    "154" to "FLASH storage fault",
                    "155" to "RTC fault",
                    "156" to "Charging MOS fault",
                    "157" to "Discharging MOS fault",
                    "158" to "Pre-charging MOS fault",
                    "159" to "Pre-charging failure",
                    "160" to "Communication command disconnects charging MOS",
                    "161" to "Communication command disconnects discharging MOS",
                    "162" to "Switch disconnects charging MOS",
                    "163" to "Switch disconnects discharging MOS",
                    "164" to "Fan works",
                    "165" to "Heating works",
                    "166" to "Current limiting module works",
                    "167" to "Heating failure",
                    "168" to "Heating on status",
                    "169" to "Forced on status",
                    "170" to "Full charge fault",
                    "171" to "Balance module communication fault",
                    "172" to "Charger reverse connection fault",
                    "173" to "Load reverse connection fault",
                    "174" to "Current limiting NTC acquisition abnormality",
                    "253" to "Real-time data",
                    "254" to "Protection board shutdown",
                    "255" to "Protection board on"
                )
            }
            // The parsed value is formatted as at least three decimal digits to match the keys:
            // 100 becomes "100", but 99 becomes "099" and 5 becomes "005", which are not keys, so
            // codes below 100 return null.
            return mapName[String.format("%03d", alarmTypeIndex) ]
        }
        /**
         * 解析这个错误类型对应的报警类型名字
         */
        fun parseAlarmTypeName(type: Int): String? {
            // Unlike parseUARTAlarmTypeName, this takes the code as an Int rather than a hex
            // string and does not check the language setting, so it always returns Chinese text.
            // Its codes also differ: 00 to 85 plus 253, 254 and 255.
            val mapName = mapOf(
                "00" to "总电压过高一级故障",
                "01" to "总电压过低一级故障",
                "02" to "SOC过高一级故障",
                "03" to "SOC过低一级故障",
                "04" to "充电电流一级故障",
                "05" to "放电电流一级故障",
                "06" to "放电温度过高一级故障",
                "07" to "放电温度过低一级故障",
                "08" to "单体电压过高一级故障",
                "09" to "单体电压过低一级故障",
                "10" to "压差过大一级故障",
                "11" to "温差过大一级故障",
                "12" to "总电压过高二级故障",
                "13" to "总电压过低二级故障",
                "14" to "SOC过高二级故障",
                "15" to "SOC过低二级故障",
                "16" to "充电电流二级故障",
                "17" to "放电电流二级故障",
                "18" to "单体电压过高二级故障",
                "19" to "单体电压过低二级故障",
                "20" to "压差过大二级故障",
                "21" to "放电温度过高二级故障",
                "22" to "放电温度过低二级故障",
                "23" to "温差过大二级故障",
                "24" to "充电温度过低一级故障",
                "25" to "充电温度过低二级故障",
                "26" to "充电温度过高一级故障",
                "27" to "充电温度过高二级故障",
                "28" to "放电接触器控制状态记录",
                "29" to "充电接触器控制状态记录",
                "30" to "预充接触器控制状态记录",
                "31" to "继电器带载开关计数",
                "32" to "放电MOS过温",
                "33" to "充电MOS过温",
                "34" to "放电MOS温度检测传感器故障",
                "35" to "充电MOS温度检测传感器故障",
                "36" to "放电接触器粘连",
                "37" to "充电接触器粘连",
                "38" to "放电接触器断路",
                "39" to "充电接触器断路",
                "40" to "预充失败",
                "41" to "升级操作记录",
                "42" to "菊花链初始化状态",
                "43" to "AFE芯片采集故障",
                "44" to "单体采集掉线",
                "45" to "单体温度传感器故障",
                "46" to "EEPROM存储故障",
                "47" to "RTC故障",
                "48" to "整车通信故障",
                "49" to "事件预留信号1",
                "50" to "事件预留信号2",
                "51" to "事件预留信号3",
                "52" to "事件预留信号4",
                "53" to "事件预留信号5",
                "54" to "事件预留信号6",
                "55" to "事件预留信号7",
                "56" to "事件预留信号8",
                "57" to "事件预留信号9",
                "58" to "事件预留信号10",
                "59" to "总电压过高三级故障",
                "60" to "总电压过低三级故障",
                "61" to "SOC过高三级故障",
                "62" to "SOC过低三级故障",
                "63" to "充电电流三级故障",
                "64" to "放电电流三级故障",
                "65" to "温度过高三级故障",
                "66" to "温度过低三级故障",
                "67" to "单体电压过高三级故障",
                "68" to "单体电压过低三级故障",
                "69" to "整组电压不均衡三级故障",
                "70" to "整组温度不均衡三级故障",
                "71" to "充电温度过低三级故障",
                "72" to "充电温度过高三级故障",
                "73" to "热失控",
                "74" to "加热故障",
                "75" to "充电状态",
                "76" to "放电状态",
                "77" to "MOS温度过高一级故障",
                "78" to "MOS温度过高二级故障",
                "79" to "环境温度过高一级故障",
                "80" to "环境温度过高二级故障",
                "81" to "主动均衡模块通讯失联",
                "82" to "soh过低一级",
                "83" to "soh过低二级",
                "84" to "soh过低三级",
                "85" to "电池充满",
                "253" to "实时数据",
                "254" to "关机",
                "255" to "开机"
            )
            // Codes 0 through 9 are padded to two characters to match keys "00" to "09", so 5
            // becomes "05". A negative code also passes the < 10 test, so -3 becomes "0-3" and
            // finds nothing. Values 86 through 252, or above 255, have no key.
            var realIndex = if (type < 10) {
                "0$type"
            } else {
                "$type"
            }
            // A missing key yields null rather than an exception, so callers must handle null for
            // any code outside the table.
            return mapName[realIndex]
        }
    }
}

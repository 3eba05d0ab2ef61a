/*
 * Keeps a device's live readings, settings and display texts as mutable properties, and turns raw
 * register bytes into fault text and timestamps. The companion holds a replaceable shared instance
 * and stateless decoders that read chosen entries of a list of hex strings and build localized
 * text through a Context. Many setters post the property's name, old value and new value to each
 * registered DataChangeListener on the main thread. That name is either a literal or what
 * ParameterAddressMapping returns for a register address. The private helpers at the end supply
 * the factors and number formatting behind the getters ending in 1.
 */
package com.bravinix.news.entity.bluetooth.model

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.entity.BaseModel
import com.bravinix.news.listener.DataChangeListener
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.util.Locale
import rentaza.util.SuperStringUtil

class DLNetDeviceRealDataModel : BaseModel(){
    /**
     * Holds the shared instance slot and decoders that keep no state of their own; each decoder
     * reads only its arguments and returns a new string.
     */
    companion object {
        // The shared instance: a field, so callers reach it both as instance and through
        // getInstance().
        @JvmField
        var instance: DLNetDeviceRealDataModel = DLNetDeviceRealDataModel()

        fun getInstance(): DLNetDeviceRealDataModel {
            // Returns whatever instance holds at the time of the call, so a reference kept by a
            // caller goes stale once clearData replaces the object.
            return instance
        }

        fun clearData() {
            // Swaps in a blank object rather than resetting fields. Every property goes back to
            // its declared default and the new listener list starts empty. Listeners registered on
            // the old object stay attached to it and hear only about changes made to that old
            // object, so they must be added again to the new one.
            instance = DLNetDeviceRealDataModel()
        }

        //解析 故障1
        fun getNewFaultOneToString(
            dataList: List<String>,
            context: Context
        ): String {
            // Builds the result by appending one labelled piece per set flag or nonzero level; if
            // nothing is set the result stays empty. Each piece ends in spaces, so the pieces read
            // as one line.
            var str = ""

            // dataList must have more than 222 entries or this throws IndexOutOfBoundsException.
            // This byte is read before index 221, so its texts come first. Every decoder below
            // indexes the bit list from 0 to 7, so hexToBinaryList must return at least eight
            // entries.
            val fault1Array = SuperStringUtil.hexToBinaryList(dataList[222])

            // Entries 2, 1 and 0 are joined in that order as a base-2 number, so entry 2 is the
            // high bit: entries 0=1, 1=1, 2=0 give "011", level 3. With 0/1 entries the level runs
            // 0 to 7; any other character makes parseInt throw NumberFormatException.
            val singleOverLevel =
                Integer.parseInt(
                    "${fault1Array[2]}${fault1Array[1]}${fault1Array[0]}",
                    2
                )
            // A level of 0 adds nothing; otherwise the label is followed by a colon, the number
            // and the word Level, as in label:3 Level.
            if (singleOverLevel > 0) {
                str = "${str}${context.getString(R.string.single_cell_overvoltage_alarm_level)}:${singleOverLevel} Level  "
            }
            // Entries 5, 4 and 3 form the second three-bit level in the same way, entry 5 being
            // the high bit.
            val singleUnderLevel =
                Integer.parseInt(
                    "${fault1Array[5]}${fault1Array[4]}${fault1Array[3]}",
                    2
                )
            if (singleUnderLevel > 0) {
                str = "${str}${context.getString(R.string.single_cell_undervoltage_alarm_level)}:${singleUnderLevel} Level   "
            }
            // Entries 6 and 7 are single flags: each adds its label alone, with no level number,
            // when its toInt() value is above zero.
            if (fault1Array[6].toInt() > 0) {
                str = "${str}${context.getString(R.string.smart_charger_connection)}  "
            }
            if (fault1Array[7].toInt() > 0) {
                str = "${str}${context.getString(R.string.smart_charger_connection_failed)}  "
            }

            // The second byte, dataList[221], uses the same layout: two three-bit levels in
            // entries 0-2 and 3-5, then two flags in 6 and 7.
            val fault2Array = SuperStringUtil.hexToBinaryList(dataList[221])

            val totalVoltageLevel =
                Integer.parseInt(
                    "${fault2Array[2]}${fault2Array[1]}${fault2Array[0]}",
                    2
                )
            if (totalVoltageLevel > 0) {
                str = "${str}${context.getString(R.string.excessive_voltage_difference_warning_level)}:${totalVoltageLevel} Level   "
            }
            val chargeOverTemplevel =
                Integer.parseInt(
                    "${fault2Array[5]}${fault2Array[4]}${fault2Array[3]}",
                    2
                )
            if (chargeOverTemplevel > 0) {
                str = "${str}${context.getString(R.string.charging_high_temperature_warning_level)}:${chargeOverTemplevel} Level   "
            }

            if (fault2Array[6].toInt() > 0) {
                str = "${str}${context.getString(R.string.smart_discharge_device_connection)}  "
            }
            if (fault2Array[7].toInt() > 0) {
                str = "${str}${context.getString(R.string.smart_discharge_device_connection_failed)}  "
            }

            return str
        }

        //解析故障2
        fun getNewFaultTwoToString(
            dataList: List<String>,
            context: Context
        ): String {
            // Same scheme as getNewFaultOneToString, applied to dataList[224] first and then
            // dataList[223]; the list must have more than 224 entries.
            var str = ""

            val fault1Array = SuperStringUtil.hexToBinaryList(dataList[224])

            // Level from entries 2, 1, 0 with entry 2 as high bit; with only entry 0 set the
            // string is "001", level 1.
            val chargeTemplow =
                Integer.parseInt(
                    "${fault1Array[2]}${fault1Array[1]}${fault1Array[0]}",
                    2
                )
            if (chargeTemplow > 0) {
                str = "${str}${context.getString(R.string.charging_low_temperature_warning_level)}:${chargeTemplow} Level   "
            }
            val disChargeTemplow =
                Integer.parseInt(
                    "${fault1Array[5]}${fault1Array[4]}${fault1Array[3]}",
                    2
                )
            if (disChargeTemplow > 0) {
                str = "${str}${context.getString(R.string.discharging_high_temperature_warning_level)}:${disChargeTemplow} Level   "
            }
            if (fault1Array[6].toInt() > 0) {
                str = "${str}${context.getString(R.string.charging_mos_temperature_high)}  "
            }
            if (fault1Array[7].toInt() > 0) {
                str = "${str}${context.getString(R.string.charging_mos_temperature_detection_fault)}  "
            }

            // Texts from this byte follow all texts from dataList[224].
            val fault2Array = SuperStringUtil.hexToBinaryList(dataList[223])

            val chargeTempOverHigh =
                Integer.parseInt(
                    "${fault2Array[2]}${fault2Array[1]}${fault2Array[0]}",
                    2
                )
            if (chargeTempOverHigh > 0) {
                str = "${str}${context.getString(R.string.discharging_low_temperature_warning_level)}:${chargeTempOverHigh} Level   "
            }
            val chargeTempOverLow =
                Integer.parseInt(
                    "${fault2Array[5]}${fault2Array[4]}${fault2Array[3]}",
                    2
                )
            if (chargeTempOverLow > 0) {
                str = "${str}${context.getString(R.string.temperature_difference_too_large_warning_level)}:${chargeTempOverLow} Level   "
            }

            if (fault2Array[6].toInt() > 0) {
                str = "${str}${context.getString(R.string.discharging_mos_temperature_high)}  "
            }
            if (fault2Array[7].toInt() > 0) {
                str = "${str}${context.getString(R.string.discharging_mos_temperature_detection_fault)}  "
            }

            return str
        }

        //解析故障3
        fun getNewFaultThreeToString(
            dataList: List<String>,
            context: Context
        ): String {
            // Same scheme on dataList[226] then dataList[225]. In the first byte only entry 6 acts
            // as a flag; entry 7 adds no text.
            var str = ""

            val fault1Array = SuperStringUtil.hexToBinaryList(dataList[226])

            val totalVoltageOverLevel =
                Integer.parseInt(
                    "${fault1Array[2]}${fault1Array[1]}${fault1Array[0]}",
                    2
                )
            if (totalVoltageOverLevel > 0) {
                str = "${str}${context.getString(R.string.total_voltage_too_high_alarm_level)}:${totalVoltageOverLevel} Level   "
            }
            val totalVoltageLowLevel =
                Integer.parseInt(
                    "${fault1Array[5]}${fault1Array[4]}${fault1Array[3]}",
                    2
                )
            if (totalVoltageLowLevel > 0) {
                str = "${str}${context.getString(R.string.total_voltage_too_low_alarm_level)}:${totalVoltageLowLevel} Level   "
            }
            if (fault1Array[6].toInt() > 0) {
                str = "${str}${context.getString(R.string.short_circuit_protection)}  "
            }
            fault1Array[7].toInt()

            // Its two levels and two flags are all reported, after those of dataList[226].
            val fault2Array = SuperStringUtil.hexToBinaryList(dataList[225])

            val chargeCurrentOverLevel =
                Integer.parseInt(
                    "${fault2Array[2]}${fault2Array[1]}${fault2Array[0]}",
                    2
                )
            if (chargeCurrentOverLevel > 0) {
                str = "${str}${context.getString(R.string.charging_overcurrent_alarm_level)}:${chargeCurrentOverLevel} Level   "
            }
            val disChargeCurrentOverLevel =
                Integer.parseInt(
                    "${fault2Array[5]}${fault2Array[4]}${fault2Array[3]}",
                    2
                )
            if (disChargeCurrentOverLevel > 0) {
                str = "${str}${context.getString(R.string.discharging_overcurrent_alarm_level)}:${disChargeCurrentOverLevel} Level   "
            }

            if (fault2Array[6].toInt() > 0) {
                str = "${str}${context.getString(R.string.low_voltage_prohibit_charging)}  "
            }
            if (fault2Array[7].toInt() > 0) {
                str = "${str}${context.getString(R.string.high_voltage_prohibit_discharging)}  "
            }

            return str
        }


        //解析故障4
        fun getNewFaultFourToString(
            dataList: List<String>,
            context: Context
        ): String {
            // Same scheme on dataList[228] then dataList[227]; the list must have more than 228
            // entries.
            var str = ""

            val fault1Array = SuperStringUtil.hexToBinaryList(dataList[228])

            val socOverHigh =
                Integer.parseInt(
                    "${fault1Array[2]}${fault1Array[1]}${fault1Array[0]}",
                    2
                )
            if (socOverHigh > 0) {
                str = "${str}${context.getString(R.string.soc_too_low_alarm_level)}:${socOverHigh} Level   "
            }
            val socOverLow =
                Integer.parseInt(
                    "${fault1Array[5]}${fault1Array[4]}${fault1Array[3]}",
                    2
                )
            if (socOverLow > 0) {
                str = "${str}${context.getString(R.string.soh_too_low_alarm_level)}:${socOverLow} Level   "
            }

            if (fault1Array[6].toInt() > 0) {
                str = "${str}${context.getString(R.string.parallel_communication_successful)}  "
            }
            if (fault1Array[7].toInt() > 0) {
                str = "${str}${context.getString(R.string.parallel_communication_failed)}  "
            }

            // Second byte of this group; its texts are appended after those of dataList[228].
            val fault2Array = SuperStringUtil.hexToBinaryList(dataList[227])

            val tempOverHigh =
                Integer.parseInt(
                    "${fault2Array[2]}${fault2Array[1]}${fault2Array[0]}",
                    2
                )
            if (tempOverHigh > 0) {
                str = "${str}${context.getString(R.string.mos_temperature_too_high_alarm_level)}:${tempOverHigh} Level   "
            }
            val tempOverLow =
                Integer.parseInt(
                    "${fault2Array[5]}${fault2Array[4]}${fault2Array[3]}",
                    2
                )
            if (tempOverLow > 0) {
                str = "${str}${context.getString(R.string.thermal_runaway_alarm_level)}:${tempOverLow} Level   "
            }

            if (fault2Array[6].toInt() > 0) {
                str = "${str}${context.getString(R.string.bluetooth_communication_abnormality)}  "
            }
            if (fault2Array[7].toInt() > 0) {
                str = "${str}${context.getString(R.string.program_inconsistent_with_protection_board)}  "
            }
            return str
        }


        //解析故障5
        fun getNewFaultFiveToString(
            dataList: List<String>,
            context: Context
        ): String {
            // Reads fewer positions than the other groups: from dataList[230] only the flags in
            // entries 6 and 7, from dataList[229] one three-bit level in entries 0-2 plus the
            // flags in 6 and 7. Entries 3-5 of both bytes never affect the text.
            var str = ""

            val fault1Array = SuperStringUtil.hexToBinaryList(dataList[230])

            if (fault1Array[6].toInt() > 0) {
                str = "${str}${context.getString(R.string.battery_fully_charged)}  "
            }
            if (fault1Array[7].toInt() > 0) {
                str = "${str}${context.getString(R.string.ambient_temperature_fault)}  "
            }

            val fault2Array = SuperStringUtil.hexToBinaryList(dataList[229])

            // Entries 2, 1, 0 read as a binary level; entries 2 and 0 set with entry 1 clear give
            // "101", level 5.
            val circleTempOverHigh =
                Integer.parseInt(
                    "${fault2Array[2]}${fault2Array[1]}${fault2Array[0]}",
                    2
                )
            if (circleTempOverHigh > 0) {
                str = "${str}${context.getString(R.string.ambient_temperature_too_high_alarm_level)}:${circleTempOverHigh} Level   "
            }

            if (fault2Array[6].toInt() > 0) {
                str = "${str}${context.getString(R.string.balance_module_communication_fault)}  "
            }
            if (fault2Array[7].toInt() > 0) {
                str = "${str}${context.getString(R.string.balance_start_condition_not_met)}  "
            }
            return str
        }

        //解析故障6
        fun getNewFaultSixToString(
            dataList: List<String>,
            context: Context
        ): String {
            // The text comes only from dataList[231], where each of the eight entries is its own
            // flag and no levels are formed. dataList[232] is still indexed and parsed, so the
            // list must hold more than 232 entries and positions 0-2 of that byte must be 0 or 1,
            // or parseInt throws.
            var str = ""

            val fault1Array = SuperStringUtil.hexToBinaryList(dataList[232])

            Integer.parseInt(
                "${fault1Array[2]}${fault1Array[1]}${fault1Array[0]}",
                2
            )

            val fault2Array = SuperStringUtil.hexToBinaryList(dataList[231])
            // Flags are checked from entry 0 up to entry 7, which fixes the order of labels in the
            // result.
            if (fault2Array[0].toInt() > 0) {
                str = "${str}${context.getString(R.string.afe_chip_failure)}  "
            }
            if (fault2Array[1].toInt() > 0) {
                str = "${str}${context.getString(R.string.afe_communication_failure)}  "
            }
            if (fault2Array[2].toInt() > 0) {
                str = "${str}${context.getString(R.string.afe_sampling_failure)}  "
            }
            if (fault2Array[3].toInt() > 0) {
                str = "${str}${context.getString(R.string.voltage_detection_failure)}  "
            }
            if (fault2Array[4].toInt() > 0) {
                str =
                    "${str}${context.getString(R.string.voltage_acquisition_line_disconnection)}  "
            }
            if (fault2Array[5].toInt() > 0) {
                str = "${str}${context.getString(R.string.total_voltage_detection_failure)}  "
            }
            if (fault2Array[6].toInt() > 0) {
                str = "${str}${context.getString(R.string.current_detection_failure)}  "
            }
            if (fault2Array[7].toInt() > 0) {
                str = "${str}${context.getString(R.string.temperature_detection_failure)}  "
            }
            return str
        }

        //解析故障7
        fun getNewFaultSevenToString(
            dataList: List<String>,
            context: Context
        ): String {
            // Sixteen independent flags: all eight entries of dataList[234], then all eight of
            // dataList[233], each adding its own label when its toInt() is above zero. No levels
            // are decoded here.
            var str = ""
            val fault1Array = SuperStringUtil.hexToBinaryList(dataList[234])

            if (fault1Array[0].toInt() > 0) {
                str =
                    "${str}${context.getString(R.string.temperature_acquisition_line_disconnected)}  "
            }
            if (fault1Array[1].toInt() > 0) {
                str = "${str}${context.getString(R.string.eeprom_fault)}  "
            }
            if (fault1Array[2].toInt() > 0) {
                str = "${str}${context.getString(R.string.flash_fault)}  "
            }
            if (fault1Array[3].toInt() > 0) {
                str = "${str}${context.getString(R.string.rtc_fault)}  "
            }
            if (fault1Array[4].toInt() > 0) {
                str = "${str}${context.getString(R.string.charging_mos_fault)}  "
            }
            if (fault1Array[5].toInt() > 0) {
                str = "${str}${context.getString(R.string.discharging_mos_fault)}  "
            }

            if (fault1Array[6].toInt() > 0) {
                str = "${str}${context.getString(R.string.pre_charging_mos_fault)}  "
            }
            if (fault1Array[7].toInt() > 0) {
                str = "${str}${context.getString(R.string.pre_charging_failure)}  "
            }

            // Labels from this byte follow all labels from dataList[234].
            val fault2Array = SuperStringUtil.hexToBinaryList(dataList[233])

            if (fault2Array[0].toInt() > 0) {
                str =
                    "${str}${context.getString(R.string.communication_command_controls_charging_mos_off)}  "
            }
            if (fault2Array[1].toInt() > 0) {
                str =
                    "${str}${context.getString(R.string.communication_command_controls_discharging_mos_off)}  "
            }
            if (fault2Array[2].toInt() > 0) {
                str = "${str}${context.getString(R.string.switch_controls_charging_mos_off)}  "
            }
            if (fault2Array[3].toInt() > 0) {
                str =
                    "${str}${context.getString(R.string.switch_controls_discharging_mos_off)}  "
            }
            if (fault2Array[4].toInt() > 0) {
                str = "${str}${context.getString(R.string.fan_working)}  "
            }
            if (fault2Array[5].toInt() > 0) {
                str = "${str}${context.getString(R.string.heating_working)}  "
            }
            if (fault2Array[6].toInt() > 0) {
                str = "${str}${context.getString(R.string.current_limiting_module_working)}  "
            }
            if (fault2Array[7].toInt() > 0) {
                str = "${str}${context.getString(R.string.heating_fault)}  "
            }
            return str
        }

        //解析充电最后时间
        fun parseChargeLastTimeItem(dataList: List<String>): String {
            // Entries 5 through 10 hold year, month, day, hour, minute and second as hex text;
            // each is read with radix 16, so "0A" gives 10, and a non-hex entry throws
            // NumberFormatException. The year entry is an offset that gets 2000 added.
            val year = dataList[5].toInt(radix = 16) + 2000
            val month = dataList[6].toInt(radix = 16)
            val day = dataList[7].toInt(radix = 16)
            val hour = dataList[8].toInt(radix = 16)
            val minute = dataList[9].toInt(radix = 16)
            val second = dataList[10].toInt(radix = 16)
            var str = ""
            // Each part after the year is zero-padded to two digits when below 10 and joined with
            // a hyphen, time parts included, so the result has the shape year-MM-DD-hh-mm-ss; a
            // month of 9 becomes -09 while 12 stays -12.
            str = if (month < 10) {
                "${year}" + "-0${month}"
            } else {
                "${year}" + "-${month}"
            }
            str = if (day < 10) {
                "${str}" + "-0${day}"
            } else {
                "${str}" + "-${day}"
            }
            str = if (hour < 10) {
                "${str}" + "-0${hour}"
            } else {
                "${str}" + "-${hour}"
            }
            str = if (minute < 10) {
                "${str}" + "-0${minute}"
            } else {
                "${str}" + "-${minute}"
            }
            str = if (second < 10) {
                "${str}" + "-0${second}"
            } else {
                "${str}" + "-${second}"
            }
            return str
        }

        //解析放电最后时间
        fun parseDisChargeLastTimeItem(dataList: List<String>): String {
            // Same decoding as parseChargeLastTimeItem, but from entries 11 through 16, so
            // dataList needs at least 17 entries.
            val year = dataList[11].toInt(radix = 16) + 2000
            val month = dataList[12].toInt(radix = 16)
            val day = dataList[13].toInt(radix = 16)
            val hour = dataList[14].toInt(radix = 16)
            val minute = dataList[15].toInt(radix = 16)
            val second = dataList[16].toInt(radix = 16)
            var str = ""
            str = if (month < 10) {
                "${year}" + "-0${month}"
            } else {
                "${year}" + "-${month}"
            }
            str = if (day < 10) {
                "${str}" + "-0${day}"
            } else {
                "${str}" + "-${day}"
            }
            str = if (hour < 10) {
                "${str}" + "-0${hour}"
            } else {
                "${str}" + "-${hour}"
            }
            str = if (minute < 10) {
                "${str}" + "-0${minute}"
            } else {
                "${str}" + "-${minute}"
            }
            str = if (second < 10) {
                "${str}" + "-0${second}"
            } else {
                "${str}" + "-${second}"
            }
            return str
        }

        //解析rtc 时间
        fun parseRtcTimeItem(dataList: List<String>): String {
            // Same decoding from entries 0 through 5, so this list starts at the year byte and
            // needs at least six entries.
            val year = dataList[0].toInt(radix = 16) + 2000
            val month = dataList[1].toInt(radix = 16)
            val day = dataList[2].toInt(radix = 16)
            val hour = dataList[3].toInt(radix = 16)
            val minute = dataList[4].toInt(radix = 16)
            val second = dataList[5].toInt(radix = 16)
            var str = ""
            str = if (month < 10) {
                "${year}" + "-0${month}"
            } else {
                "${year}" + "-${month}"
            }
            str = if (day < 10) {
                "${str}" + "-0${day}"
            } else {
                "${str}" + "-${day}"
            }
            str = if (hour < 10) {
                "${str}" + "-0${hour}"
            } else {
                "${str}" + "-${hour}"
            }
            str = if (minute < 10) {
                "${str}" + "-0${minute}"
            } else {
                "${str}" + "-${minute}"
            }
            str = if (second < 10) {
                "${str}" + "-0${second}"
            } else {
                "${str}" + "-${second}"
            }
            return str
        }

        //解析生产日期
        fun parseDateOfManufacture(dataList: List<String>): String {
            // Reads only year, month and day from entries 0 to 2 and returns year-MM-DD with the
            // same padding rule; later entries are ignored.
            val year = dataList[0].toInt(radix = 16) + 2000
            val month = dataList[1].toInt(radix = 16)
            val day = dataList[2].toInt(radix = 16)
            var str = ""
            str = if (month < 10) {
                "${year}" + "-0${month}"
            } else {
                "${year}" + "-${month}"
            }
            str = if (day < 10) {
                "${str}" + "-0${day}"
            } else {
                "${str}" + "-${day}"
            }
            return str
        }
    }


    /**
     * 通用data类，用于ao中的data属性
     */
    class DLRealDataModel(var appRealData: DLNetDeviceRealDataModel? = null) {

    }

    /**
     * A nested reference of the same type, exposed to Java as a plain field; no code in this class
     * reads or writes it.
     */
    @JvmField
    var realDataModel: DLNetDeviceRealDataModel? = null
    /**
     * Returns the field as it stands, null included.
     */
    fun getRealDataModel() = realDataModel

    // Java-style reads of paramSetPassword and isCheckPwd (declared below), under other JVM names
    // than the properties' own accessors.
    @JvmName("paramSetPasswordValue")
    fun getParamSetPassword() = paramSetPassword
    @JvmName("isCheckPwdValue")
    fun isCheckPwd() = isCheckPwd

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
        // Holding listenerLock keeps the contains check and the add together, so two threads
        // adding an equal listener leave one entry, and that listener is called once per change.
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
        // Removes one matching entry; a change already copied by notifyDataChanged still reaches
        // the removed listener.
        synchronized(listenerLock) {
            dataChangeListeners.remove(listener)
        }
    }

    /**
     * 清除所有监听器
     */
    fun clearDataChangeListeners() {
        // Empties the list; notifications already posted still call the listeners they copied.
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
            // The copy is taken under the lock when the setter runs, so a listener added after
            // this point misses this change even though the callbacks run later.
            dataChangeListeners.toList()
        }

        // 所有监听器回调都在主线程执行
        mainHandler.post {
            // The posted block runs later on the main looper even when the setter itself ran on
            // the main thread, so a listener sees the change after the setter has returned and
            // possibly after further changes.
            for (listener in listenersCopy) {
                try {
                    // oldValue and newValue were captured when the setter ran; a listener reading
                    // the property now may find a newer value than newValue.
                    listener.onDataChanged(propertyName, oldValue, newValue)
                } catch (e: Exception) {
                    // A listener that throws is logged and skipped, and the remaining listeners in
                    // the copy are still called.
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
            // Guarded pattern: setting the same value again notifies nobody, so cyclesNum = 5
            // twice gives one callback. Listeners receive the literal name cyclesNum.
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
            // Same guard, but the name sent is whatever ParameterAddressMapping returns for the
            // register address, so listeners must match on that result rather than on the property
            // name.
            if (field != value) {
                val oldValue = field
                field = value
                notifyDataChanged(ParameterAddressMapping.getParameterName("0x113"), oldValue, value)
            }
        }

    var ratedCapacity: String? = null
        set(value) {
            // Unguarded pattern, shared by most settings below: every assignment notifies, even
            // one that stores the value already held, so writing a batch of settings posts one
            // callback per property.
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x109"
            ), oldValue, value)
        }

    /**
     * 实际容量 RealityBatteryCapacity
     */
    var realityBatteryCapacity: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x10B"
            ), oldValue, value)
        }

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
        // toString() turns null into the text null, which has no leading number and comes back as
        // is. With factor 1.0, "52.3V" is rounded to two places and keeps its unit, giving
        // "52.30V"; a scaled value below 0 or above the upper bound is returned unformatted.
        return SpUtils.getValueSize(
            totalBatteryVoltage.toString(),
            MyApplication.getVoltageCoefficient(), 2, 0f, 0x7ffffff.toDouble()
        )
    }

    /**
     * Start of the mosHigh family: level one has a single value, levels two and three each add a
     * recovery value and a delay value, and all seven properties notify on every assignment under
     * the name for their own register address.
     */
    var mosHighOneAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x166"), oldValue, value)
        }

    //MOS管HIGH3报警
    var mosHighThreeAlarm: String? = null
        set(value) {
            // Level three addresses sit in a separate range from levels one and two, so the
            // addresses within one family are not consecutive.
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

    var mosHighTwoAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x167"), oldValue, value)
        }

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


    /**
     * The totalSingleCellVoltage properties repeat the seven-property shape, once for the high
     * side and once for the low side.
     */
    var totalSingleCellVoltageHighOneAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x138"
            ), oldValue, value)
        }

    // 总单体电压判断
    var totalSingleCellVoltageHighThreeAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1C9"), oldValue, value)
        }

    var totalSingleCellVoltageHighThreeAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1CA"), oldValue, value)
        }

    var totalSingleCellVoltageHighThreeAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1CB"), oldValue, value)
        }

    var totalSingleCellVoltageHighTwoAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x139"
            ), oldValue, value)
        }

    var totalSingleCellVoltageHighTwoAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x13A"
            ), oldValue, value)
        }

    var totalSingleCellVoltageHighTwoAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x13B"
            ), oldValue, value)
        }

    var totalSingleCellVoltageLowOneAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x13C"
            ), oldValue, value)
        }

    var totalSingleCellVoltageLowThreeAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1CC"), oldValue, value)
        }

    var totalSingleCellVoltageLowThreeAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1CD"), oldValue, value)
        }

    var totalSingleCellVoltageLowThreeAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1CE"), oldValue, value)
        }

    var totalSingleCellVoltageLowTwoAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x13D"
            ), oldValue, value)
        }

    var totalSingleCellVoltageLowTwoAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x13E"
            ), oldValue, value)
        }

    var totalSingleCellVoltageLowTwoAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x13F"
            ), oldValue, value)
        }


    /**
     * These four soc alarm values have no custom setter, so changing them never notifies
     * listeners.
     */
    var socHighAlarmValue: String? = null


    var socHighAlarmRecoveryValue: String? = null


    var socLowAlarmValue: String? = null


    var socLowAlarmRecoveryValue: String? = null
    /**
     * Notifies on every assignment, like the alarm families, under its own address name.
     */
    var samplingRes: String? = null                         //采样电阻
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x11E"),
                oldValue,
                value
            )
        }
    /**
     * The charging current family has alarm and delay values for levels two and three but no
     * recovery values; all five notify on every assignment.
     */
    var chargingCurrentHighOneAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x140"
            ), oldValue, value)
        }

    var chargingCurrentHighThreeAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x143"
            ), oldValue, value)
        }

    var chargingCurrentHighThreeAlarmDelay: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x144"
            ), oldValue, value)
        }

    var chargingCurrentHighTwoAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x141"
            ), oldValue, value)
        }

    var chargingCurrentHighTwoAlarmDelay: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x142"
            ), oldValue, value)
        }

    /**
     * The fd current family mirrors the charging one: five properties, alarm and delay values
     * only.
     */
    var fdCurrentHighOneAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x145"
            ), oldValue, value)
        }

    var fdCurrentHighThreeAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x148"), oldValue, value)
        }

    var fdCurrentHighThreeAlarmDelay: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x149"), oldValue, value)
        }

    var fdCurrentHighTwoAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x146"
            ), oldValue, value)
        }

    var fdCurrentHighTwoAlarmDelay: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x147"), oldValue, value)
        }

    /**
     * singleCellVoltage families: the high and low sides each have a level one value, then level
     * two and three alarms with recovery and delay values.
     */
    var singleCellVoltageHighOneAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x130"
            ), oldValue, value)
        }

    // 单体电压告警设置
    var singleCellVoltageHighThreeAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1C3"), oldValue, value)
        }

    var singleCellVoltageHighThreeAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1C4"), oldValue, value)
        }

    var singleCellVoltageHighThreeDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1C5"), oldValue, value)
        }

    var singleCellVoltageHighTwoAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x131"
            ), oldValue, value)
        }

    var singleCellVoltageHighTwoAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x132"
            ), oldValue, value)
        }

    var singleCellVoltageHighTwoDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x133"
            ), oldValue, value)
        }

    var singleCellVoltageLowOneAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x134"
            ), oldValue, value)
        }

    var singleCellVoltageLowThreeAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1C6"), oldValue, value)
        }

    var singleCellVoltageLowThreeAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1C7"), oldValue, value)
        }

    var singleCellVoltageLowThreeDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1C8"), oldValue, value)
        }

    var singleCellVoltageLowTwoAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x135"
            ), oldValue, value)
        }

    var singleCellVoltageLowTwoAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x136"
            ), oldValue, value)
        }

    var singleCellVoltageLowTwoDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x137"
            ), oldValue, value)
        }


    /**
     * differentialPressure family, same seven-property shape; the level two delay property is
     * spelled differentialPressureHighTwoAlarmDelayyValue.
     */
    var differentialPressureHighOneAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x15A"), oldValue, value)
        }

    // 单体压差三级报警
    var differentialPressureHighThreeAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1DB"), oldValue, value)
        }

    var differentialPressureHighThreeAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1DC"), oldValue, value)
        }

    var differentialPressureHighThreeAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1DD"), oldValue, value)
        }

    var differentialPressureHighTwoAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x15B"), oldValue, value)
        }

    var differentialPressureHighTwoAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x15C"), oldValue, value)
        }

    var differentialPressureHighTwoAlarmDelayyValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x15D"), oldValue, value)
        }

    /**
     * socLow family, same seven-property shape; unlike the plain soc alarm fields above, these
     * setters notify.
     */
    var socLowOneAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x162"), oldValue, value)
        }

    var socLowThreeAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1E1"), oldValue, value)
        }

    var socLowThreeAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1E2"), oldValue, value)
        }

    var socLowThreeAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1E3"), oldValue, value)
        }

    var socLowTwoAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x163"), oldValue, value)
        }

    var socLowTwoAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x164"), oldValue, value)
        }

    var socLowTwoAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x165"), oldValue, value)
        }

    /**
     * cdtemperature high family; the matching low family comes after the fd high family.
     */
    var cdtemperatureHighOneAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x14A"), oldValue, value)
        }

    // CD温度告警设置
    var cdtemperatureHighThreeAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1CF"), oldValue, value)
        }

    var cdtemperatureHighThreeAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D0"), oldValue, value)
        }

    var cdtemperatureHighThreeAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D1"), oldValue, value)
        }

    var cdtemperatureHighTwoAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x14B"), oldValue, value)
        }

    var cdtemperatureHighTwoAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x14C"), oldValue, value)
        }

    var cdtemperatureHighTwoAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x14D"), oldValue, value)
        }

    /**
     * fdtemperature high family, same seven-property shape.
     */
    var fdtemperatureHighOneAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x152"), oldValue, value)
        }

    // 单体温度高温三级报警
    var fdtemperatureHighThreeAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D5"), oldValue, value)
        }

    var fdtemperatureHighThreeAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D6"), oldValue, value)
        }

    var fdtemperatureHighThreeAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D7"), oldValue, value)
        }

    var fdtemperatureHighTwoAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x153"), oldValue, value)
        }

    var fdtemperatureHighTwoAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x154"), oldValue, value)
        }

    var fdtemperatureHighTwoAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x155"), oldValue, value)
        }

    /**
     * cdtemperature low family, same seven-property shape.
     */
    var cdtemperatureLowOneAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x14E"), oldValue, value)
        }

    var cdtemperatureLowThreeAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D2"), oldValue, value)
        }

    var cdtemperatureLowThreeAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D3"), oldValue, value)
        }

    var cdtemperatureLowThreeAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D4"), oldValue, value)
        }

    var cdtemperatureLowTwoAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x14F"), oldValue, value)
        }

    var cdtemperatureLowTwoAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x150"), oldValue, value)
        }

    var cdtemperatureLowTwoAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x151"), oldValue, value)
        }

    /**
     * fdtemperature low family, same seven-property shape.
     */
    var fdtemperatureLowOneAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x156"), oldValue, value)
        }

    // 单体温度低温三级报警
    var fdtemperatureLowThreeAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D8"), oldValue, value)
        }

    var fdtemperatureLowThreeAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1D9"), oldValue, value)
        }

    var fdtemperatureLowThreeAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1DA"), oldValue, value)
        }

    var fdtemperatureLowTwoAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x157"), oldValue, value)
        }

    var fdtemperatureLowTwoAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x158"), oldValue, value)
        }

    var fdtemperatureLowTwoAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x159"), oldValue, value)
        }

    /**
     * differentialTemperature family, same seven-property shape.
     */
    var differentialTemperatureHighOneAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x15E"), oldValue, value)
        }

    // 温差三级报警
    var differentialTemperatureHighThreeAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1DE"), oldValue, value)
        }

    var differentialTemperatureHighThreeAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1DF"), oldValue, value)
        }

    var differentialTemperatureHighThreeAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1E0"), oldValue, value)
        }

    var differentialTemperatureHighTwoAlarm: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x15F"), oldValue, value)
        }

    var differentialTemperatureHighTwoAlarmRecoveryValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x160"), oldValue, value)
        }

    var differentialTemperatureHighTwoAlarmDelayValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x161"), oldValue, value)
        }

    /**
     * ambientTemperature high family; no low-side counterpart is declared.
     */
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

    /**
     * s电池电流 CurrentData
     */
    var currentDataValue: Int = 0

    /**
     * s电池电流 CurrentData
     */
    var currentData: String? = null

    fun getCurrentData1(): String? {
            // Like getTotalBatteryVoltage1 but with a lower bound below zero, so "-12.5A" becomes
            // "-12.50A"; a value under that bound or above the upper one is returned unformatted.
            return SpUtils.getValueSize(
                currentData.toString(),
                MyApplication.getCurrentCoefficient(), 2, -0x7fff.toDouble(), 0x7fffffff.toDouble()
            )
        }

    /**
     * soc, socValue, lifeValue and lifeName are plain fields; assigning them notifies nobody.
     */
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
            // Formatted on every read, so the stored text stays raw and getValueSize runs each
            // time; a null field reads as null because getValueSize hands a null value back
            // unchanged.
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
            if (field != value) {
                field = value
                // Not announced itself: a changed raw value is scaled by 0.01 and stored through
                // remainingBatteryCapacity, whose setter notifies. A raw 500 becomes "5.0".
                remainingBatteryCapacity = (value * 0.01).toString()
            }
        }

    /**
     * 剩余电池容量 RemainingBatteryCapacity
     */
    var remainingBatteryCapacity: String? = null
        set(value) {
            // Notifies only when the text differs, so assigning the same raw value twice produces
            // one callback.
            if (field != value) {
                val oldValue = field
                field = value
                notifyDataChanged("remainingBatteryCapacity", oldValue, value)
            }
        }

    fun getRemainingBatteryCapacity1(): String? {
            // Rounds to two decimals but drops trailing zeros down to one place: "5.0" stays "5.0"
            // and "123.456" gives "123.46". Null reads as the text null and comes back unchanged.
            return SpUtils.getValueSize2(
                remainingBatteryCapacity.toString(),
                MyApplication.getRemainingPowerFactor(),
                2,
                0f,
                0x7ffffff.toDouble(),1
            )
    }

    var equalizingCurrent: String? = null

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

    /**
     * The getter passes the non-null field to getint, whose default applies only to null, so reads
     * return the stored value; the other Int properties with this getter behave the same.
     */
    var canTerminalResistanceSetting: Int = 0
        get() = tool.getint(field, 0)

    var chargeOrDischargeTime: String? = null

    var convertData0x11F: String? = null
        set(value) {
            // Report the previous and the new value under the 0x11F parameter name
            val oldValue = field
            // Unguarded, so assigning the same text again still notifies.
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x11F"), oldValue, value)
        }

    /**
     * Has no setter logic; only convertData0x11F notifies.
     */
    var realData0x11F: Int = 0

    var selfConsumptionCurrent: String? = null

    var samplingCurrent: String? = null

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

    var balancedCutOffVoltage: String? = null

    /**
     * A plain mutable list; adding to or removing from it notifies no listener, and neither does
     * changing batteryList, list or temperatures.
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
            // Computed on every read from equilibriumState using the app context's strings; 0 and
            // any value outside 1 to 3 give the unknown text.
            return when (equilibriumState) {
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
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x115"
            ), oldValue, value)
        }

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
            // Guarded: only a changed value notifies, under the literal name rSocValue.
            if (field != value) {
                val oldValue = field
                field = value
                notifyDataChanged("rSocValue", oldValue, value)
                // rSoc is derived after the notification is queued and has no setter of its own,
                // so listeners get no separate event for it; a raw 8000 gives "80.0".
                rSoc = (rSocValue * 0.01).toString()
            }
        }


    /**
     * 电池温度 BatteryTemperature
     */
    var temperatures: MutableList<DLTemperatureItemModel> = mutableListOf()

    /**
     * Nullable, unlike the other lists, so readers must handle null.
     */
    var alarmReportList: MutableList<DLHistoricalFaultDetailModel>? = null

    var soHAttenuationCoefficientValue: String? = null

    var dateOfManufacture: String? = null

    var individualReferenceVoltage: String? = null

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

    // 容量学习
    var capacityLearningValue: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x20f"), oldValue, value)
        }

    var socSalibrationCurrent: String? = null

    var bleFirmwareVersion: String? = null

    var bleModbleName: String? = null

    var bleName: String? = null

    var sn: String? = null

    var cbHardwareVersion: String? = null

    var cbSoftwareVersion: String? = null

    /**
     * This and the other index fields post only on change, using the literal property name.
     */
    var maxSingleCellVoltageIndex: Int = 0
        set(value) {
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

    /**
     * Guarded like the index setters, but the name comes from the register address.
     */
    var boardsTemperatureNumOne: Int = 0
        set(value) {
            if (field != value) {
                val oldValue = field
                field = value

                notifyDataChanged(ParameterAddressMapping.getParameterName("0x106"), oldValue, value)
            }
        }

    var boardsTemperatureNumTwo: Int = 0
        set(value) {
            if (field != value) {
                val oldValue = field
                field = value

                notifyDataChanged(ParameterAddressMapping.getParameterName("0x107"), oldValue, value)
            }
        }

    var boardsTemperatureNumThree: Int = 0
        set(value) {
            if (field != value) {
                val oldValue = field
                field = value

                notifyDataChanged(ParameterAddressMapping.getParameterName("0x108"), oldValue, value)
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

    //参数设置密码
    var paramSetPassword: String? = null
        set(value) {
            val oldValue = field
            // Unlike most address-keyed settings, the password notifies only when the value
            // actually changes.
            if (oldValue != value) {
                field = value
                notifyDataChanged(
                    ParameterAddressMapping.getParameterName("0x128"),
                    oldValue,
                    value
                )
            }
        }

    var differentialPressure: String? = null

    //CD MOS控制
    var cdMosControl: Int = 0
        set(value) {
            // Unguarded: reassigning the same control value still notifies; fdMosControl below
            // behaves the same.
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x121"),
                oldValue,
                value
            )
        }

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

    //均衡开关
    var activeBalanceSwitch: Int = 0
        set(value) {
            // Notifies on every assignment under the address name, while activeBalanceSwitchName
            // is a plain field.
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x119"),
                oldValue,
                value
            )
        }

    /**
     * 当前执行均衡模块。
     */
    var activeBalancingModule: Int = 0

    /**
     * The stored value is raw and every read multiplies it by 1.0E-4, so a raw 5000.0 reads as
     * 0.5. Assigning a value read from here back into it scales it a second time.
     */
    var socSet: Double = 0.0
        get() = tool.getFtFormula(field?.toDouble() ?: 0.0, 1.0E-4)

    var sohSet: Double = 0.0
        set(value) {
            if (field != value) {
                field = value
                // Not announced itself: a change is multiplied by 0.1 into sohSetValue, so 1000.0
                // gives "100.0", and that setter notifies.
                sohSetValue = (value * 0.1).toString()
            }
        }

    var sohSetValue: String? = null
        set(value) {
            // Notifies only when the derived text changes.
            if (field != value) {
                val oldValue = field
                field = value
                notifyDataChanged("sohSetValue", oldValue, value)
            }
        }

    /**
     * Set independently of socSet; its guard matches the others, but the name comes from the
     * register address.
     */
    var socSetValue: String? = null
        set(value) {
            if (field != value) {
                val oldValue = field
                field = value
                notifyDataChanged(ParameterAddressMapping.getParameterName("0x116"), oldValue, value)
            }
        }

    var totalPowerOnTime: String? = null
        get() {
            // The stored text is a count of seconds, converted on every read: null reads as
            // 0:00:00, "3725" as 1:02:05, and text that is not a number throws
            // NumberFormatException.
            return tool.convert_u32_Sec_str(field?.toDouble() ?: 0.0)
        }

    /**
     * Plain fault values with no setter logic; the companion decoders work from a list of register
     * strings, not from these fields.
     */
    var newFaultOne: Int = 0

    var newFaultTwo: Int = 0

    var newFaultThree: Int = 0

    var newFaultFour: Int = 0

    var newFaultFive: Int = 0

    var newFaultSix: Int = 0

    var newFaultSeven: Int = 0

    /**
     * Holders for decoded fault text; assigning them notifies nobody.
     */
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
     * The setter is published to Java as putCharge, and charge reads and writes this same backing
     * value, so both names always agree.
     */
    var isCharge: String = "0"
        @JvmName("putCharge") set
    var charge: String get() = isCharge; set(value) { isCharge = value }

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

    //硬件加速短路保护
    var hardwareAcceleratedShortCircuitProtection: Int = 0
        set(value) {
            // Unguarded and address-keyed, like the alarm families.
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x177"),
                oldValue,
                value
            )
        }

    var heatingMosState: Int = 0

    var heatingMosStateName: String? = null

    var heatingState: Int = 0

    var heatingStateName: String? = null

    var heatingCurrent: String? = null

    var heatingTemperature: String? = null

    var heatingSwitch: Int = 0

    var heatingSwitchName: String? = null

    var heatingShutOffTemperature: String? = null
        set(value) {
            val oldValue = field
            field = value
            // Both heating temperatures notify on every assignment under their own address names.
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x112"), oldValue, value)
        }

    // 加热开启/关闭温度
    var heatingActivationTemperature: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x111"), oldValue, value)
        }

    var preChargeFunctionName: String? = null

    var preChargeMosStateName: String? = null

    var manualFanSwitch: Int = 0

    var manualFanSwitchName: String? = null

    var towerAgreementSwitchName: String? = null

    var towerAgreement: Int = 0

    var yxtAgreementName: String? = null

    /**
     * The protocol switches notify on every assignment; their display names below are plain
     * fields.
     */
    var threeAgreement: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x226"), oldValue, value)
        }

    // YXT协议
    var yxtAgreement: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x220"), oldValue, value)
        }

    /**
     * 485地址 slaveAddress
     */
    var slaveBoardAddress: Int = 0

    var balancedOffVoltage: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x1FB"), oldValue, value)
        }

    var isUseYueHeat: Boolean = false

    var isCheckPwd = false
        set(value) {
            val oldValue = field
            // Guarded: only a real change of the flag notifies, under the literal name isCheckPwd.
            if (oldValue != value) {
                field = value
                notifyDataChanged("isCheckPwd", oldValue, value)
            }
        }

    /**
     * The three board counts notify on every assignment under their own address names, separately
     * from boardsNum above, whose getter only returns its own field.
     */
    var boardsNumThree: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x105"
            ), oldValue, value)
        }

    var boardsNumOne: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x103"
            ), oldValue, value)
        }

    var boardsNumTwo: Int = 0
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x104"
            ), oldValue, value)
        }

    var activeBalancingModuleName: String? = null

    var activeEquilibriumStateName: String? = null

    var backupCurrentCollection: String? = null

    var balancedTreasure: Int = 0

    var batteryNum: Int = 0

    var cdChargerStatus: Int = 0

    var cdChargerStatusName: String? = null

    var cdStatus: Int = 0

    var cdStatusName: String? = null

    //通讯
    var communication: Int = 0
        set(value) {
            // Notifies on every assignment under its address name.
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x12B"),
                oldValue,
                value
            )
        }

    var currentLimitingState: Int = 0

    /**
     * The fault detail objects are plain references; replacing one does not notify.
     */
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

    //逆变器厂家
    var inverterManufacturer: Int = 0
        set(value) {
            // Notifies on every assignment; inverterManufacturerName is a plain field.
            val oldValue = field
            field = value
            notifyDataChanged(
                ParameterAddressMapping.getParameterName("0x12C"),
                oldValue,
                value
            )
        }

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

    // NTC开关
    var ntcSwitch: String? = null
        set(value) {
            // Notifies on every assignment under its address name.
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x24B"), oldValue, value)
        }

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

    /**
     * Notifies on every assignment under its address name.
     */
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

    var soHAttenuationCoefficient: Int = 0

    // SOC 0/100 校验，写入后按参数地址通知变化
    var socCheck0: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x227"), oldValue, value)
        }

    var socCheck0Delay: String? = null
        set(value) {
            // The delays have their own addresses, so listeners receive a different name for a
            // threshold and for its delay.
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x228"), oldValue, value)
        }

    var socCheck100: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x229"), oldValue, value)
        }

    var socCheck100Delay: String? = null
        set(value) {
            val oldValue = field
            field = value
            notifyDataChanged(ParameterAddressMapping.getParameterName("0x22A"), oldValue, value)
        }

    var switchModuleControlLogicName: String? = null

    var threeAgreementName: String? = null

    var unlockStateControlName: String? = null

    var wakeUpSource: Int = 0

    /**
     * Starts at -1, unlike the other Int fields, so an unset board type is distinguishable from 0.
     */
    var boardType: Int = -1

    /**
     * A plain mutable list; changing it notifies no listener.
     */
    var faultList: MutableList<String> = mutableListOf()


    // ==================== 实现BaseModel接口方法 ====================

    override fun getItemType(): Int {
        // Each instance reports the normal item type, view type 0 and no payload.
        return BaseModel.ITEM_TYPE_NORMAL
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun getData(): Any? {
        return null
    }

    /**
     * 公共方法
     */
    fun clearData() {
        // Resets only the password state; every setting, fault and reading field keeps its value.
        isCheckPwd = false
        // isCheckPwd posts only if it was true and the password posts only if it was not null, so
        // a second call in a row posts nothing.
        paramSetPassword = null
    }
}

// BaseApp, MyApplication, SpUtils and tool are named by code this model took over from another app.
// BaseApp is this app's AppContext; the other three have no counterpart here, so they are written
// below from the calls above.
private val BaseApp: AppContext get() = AppContext.instance

private object MyApplication {
    // The cloud sends values already scaled to their units (see IOTDeviceDetailViewModel), so no
    // further calibration factor applies.
    fun getVoltageCoefficient() = 1.0
    /**
     * With every factor 1.0 the formatting getters only round and reformat; changing a factor here
     * rescales each reading that uses it.
     */
    fun getCurrentCoefficient() = 1.0
    fun getMonomerVoltageFactor() = 1.0
    fun getRemainingPowerFactor() = 1.0
}

private object SpUtils {
    /**
     * Matches only at the start: an optional minus, digits, and an optional fraction. "+5", ".5"
     * and " 5" have no match and pass through unchanged; in "1e3" only "1" is scaled and "e3" is
     * kept.
     */
    private val leadingNumber = Regex("^-?\\d+(\\.\\d+)?")

    // Multiplies the number at the start of value by factor and rounds it to decimals places,
    // keeping any unit text after it. Text without a leading number, or a result outside min..max,
    // is returned unchanged.
    fun getValueSize(value: String?, factor: Double, decimals: Int, min: Number, max: Double): String? =
        getValueSize2(value, factor, decimals, min, max, decimals)

    // As getValueSize, but trailing zeros are dropped down to minDecimals places.
    fun getValueSize2(value: String?, factor: Double, decimals: Int, min: Number, max: Double, minDecimals: Int): String? {
        // A null value or text without a leading number returns the input itself.
        val number = value?.let { leadingNumber.find(it) } ?: return value
        // The number is scaled as a Double, so factor 1.0 leaves it unchanged before rounding.
        val scaled = number.value.toDouble() * factor
        // Out-of-range results keep the original text, unit and all, rather than being clamped to
        // the bounds.
        if (scaled < min.toDouble() || scaled > max) return value
        // BigDecimal(Double) takes the exact binary value and HALF_UP rounds it; 52.3 is held
        // slightly below 52.3 yet still rounds to 52.30 at two places.
        var text = BigDecimal(scaled).setScale(decimals, RoundingMode.HALF_UP)
        // Drops one trailing zero at a time while more than minDecimals places remain: 5.00 with
        // minDecimals 1 becomes 5.0. Because the dropped digit is always zero, setScale needs no
        // rounding mode and does not throw.
        while (text.scale() > minDecimals && text.unscaledValue().mod(BigInteger.TEN) == BigInteger.ZERO) {
            text = text.setScale(text.scale() - 1)
        }
        // number.range.last + 1 is the index just past the matched number, so whatever followed
        // it, such as a unit, is appended unchanged: 52.30 plus V gives 52.30V.
        return text.toPlainString() + value.substring(number.range.last + 1)
    }
}

/**
 * Small conversions used by the property getters above.
 */
@Suppress("ClassName")
private object tool {
    // The value, or def when there is none.
    fun getint(value: Int?, def: Int): Int = value ?: def

    // A raw register value times its unit factor.
    fun getFtFormula(value: Double, factor: Double): Double = value * factor

    // A count of seconds as h:mm:ss.
    fun convert_u32_Sec_str(seconds: Double): String {
        // toLong drops any fraction, and hours are not wrapped at 24, so 90000 seconds give
        // 25:00:00.
        val total = seconds.toLong()
        // Locale.US keeps ASCII digits whatever the device locale; minutes and seconds are padded
        // to two digits, hours are not.
        return String.format(Locale.US, "%d:%02d:%02d", total / 3600, total / 60 % 60, total % 60)
    }
}

package com.bravinix.news.entity.bluetooth.model

import android.content.Context
import com.bravinix.news.R
import com.bravinix.news.entity.BaseModel
import rentaza.util.SuperStringUtil

class DLNetDeviceRealDataModel : BaseModel() {

    /**
     * Starts empty and is replaced per instance, so clearing the singleton also discards these
     * cell voltage items.
     */
    private var list: List<DLCellVoltageItemModel> = ArrayList()

    companion object {
        private var instance: DLNetDeviceRealDataModel? = null

        // The lazily created shared instance. The null check is repeated inside the lock so that
        // two threads arriving together do not both construct one.
        fun getInstance(): DLNetDeviceRealDataModel {
            if (instance == null) {
                synchronized(DLNetDeviceRealDataModel::class.java) {
                    if (instance == null) {
                        instance =
                            DLNetDeviceRealDataModel()
                    }
                }
            }
            return instance!!
        }

        // Drops the shared instance so that the next getInstance call returns a fresh object with
        // an empty list.
        fun clearData() {
            instance = null
        }

        //解析 故障1
        fun getNewFaultOneToString(
            dataList: List<String>,
            context: Context
        ): String {
            var str = ""

            // Each fault method reads two hex fields, the higher index first. Every field must
            // expand to at least eight entries, because indices 0 to 7 are read without a bounds
            // check.
            val fault1Array = SuperStringUtil.hexToBinaryList(dataList[222])

            // The 3-bit alarm level is built from entries 2, 1 and 0, with entry 2 as the most
            // significant digit. For example, entries 2..0 = "1","0","1" give binary 101, which is
            // level 5. The level always falls in 0..7, and 0 means no alarm, so nothing is
            // appended.
            val singleOverLevel =
                Integer.parseInt(
                    "${fault1Array[2]}${fault1Array[1]}${fault1Array[0]}",
                    2
                )
            // Only a nonzero level produces text, so a field with every bit clear adds nothing and
            // the method can return an empty string.
            if (singleOverLevel > 0) {
                str = "${str}${context.getString(R.string.single_cell_overvoltage_alarm_level)}:${singleOverLevel} Level  "
            }
            // Entries 5, 4 and 3 form the second 3-bit level in the same field, in the same
            // high-to-low order.
            val singleUnderLevel =
                Integer.parseInt(
                    "${fault1Array[5]}${fault1Array[4]}${fault1Array[3]}",
                    2
                )
            if (singleUnderLevel > 0) {
                str = "${str}${context.getString(R.string.single_cell_undervoltage_alarm_level)}:${singleUnderLevel} Level   "
            }
            // Entries 6 and 7 are single flags. Any value above zero appends its label on its own.
            if (fault1Array[6].toInt() > 0) {
                str = "${str}${context.getString(R.string.smart_charger_connection)}  "
            }
            if (fault1Array[7].toInt() > 0) {
                str = "${str}${context.getString(R.string.smart_charger_connection_failed)}  "
            }

            // The second field of the pair is decoded with the same layout: two 3-bit levels, then
            // two flags.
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

            // Labels are joined in a fixed order: first field, low levels first, then the second
            // field. Trailing spaces separate entries, and the result is not trimmed.
            return str
        }

        //解析故障2
        fun getNewFaultTwoToString(
            dataList: List<String>,
            context: Context
        ): String {
            var str = ""

            val fault1Array = SuperStringUtil.hexToBinaryList(dataList[224])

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
            var str = ""

            val fault1Array = SuperStringUtil.hexToBinaryList(dataList[230])

            if (fault1Array[6].toInt() > 0) {
                str = "${str}${context.getString(R.string.battery_fully_charged)}  "
            }
            if (fault1Array[7].toInt() > 0) {
                str = "${str}${context.getString(R.string.ambient_temperature_fault)}  "
            }

            val fault2Array = SuperStringUtil.hexToBinaryList(dataList[229])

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
            var str = ""

            val fault1Array = SuperStringUtil.hexToBinaryList(dataList[232])

            Integer.parseInt(
                "${fault1Array[2]}${fault1Array[1]}${fault1Array[0]}",
                2
            )

            val fault2Array = SuperStringUtil.hexToBinaryList(dataList[231])
            if (fault2Array[0].toInt() > 0) {
                // Flags are appended in entry order 0 to 7, so the output order follows bit
                // position.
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
            // Each entry is parsed as base 16, so "0C" gives 12. A non-hex entry throws
            // NumberFormatException.
            val year = dataList[5].toInt(radix = 16) + 2000
            val month = dataList[6].toInt(radix = 16)
            val day = dataList[7].toInt(radix = 16)
            val hour = dataList[8].toInt(radix = 16)
            val minute = dataList[9].toInt(radix = 16)
            val second = dataList[10].toInt(radix = 16)
            var str = ""
            // Values below 10 are zero-padded to two digits, so 5 becomes "-05". Values of 10 and
            // above are appended as they are, with no upper-range check.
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
            // Every part is joined with "-", the time parts included, so the output has the shape
            // year-MM-dd-HH-mm-ss.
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


}

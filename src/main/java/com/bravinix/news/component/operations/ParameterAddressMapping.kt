/*
 * Translates between BMS register addresses, written as hex strings, and parameter names, in both
 * directions. Forward lookups read the literal table directly and throw when an address is absent.
 * Reverse lookups use an inverted copy of that table, built on first use, then parse the stored
 * hex string into an Int and return null instead of throwing. Several names are listed under more
 * than one address, so the inverted map keeps only one address per name. The hex-string variant
 * rebuilds its text from the parsed Int rather than returning the stored key, so its spelling can
 * differ from the table's.
 */
package com.bravinix.news.component.operations

import android.util.Log

/**
 * Holds no mutable state: the literal table is fixed when the object initializes, and the reverse
 * map is derived from it once. Neither map is exposed or changed by any method here, so a given
 * input always yields the same result across calls.
 */
object ParameterAddressMapping {

    // 映射表：地址（十六进制字符串） -> 参数名称
    private val addressToParameterMap = mapOf(
        "0x2F" to "battery_cell_voltage",
        "0x37" to "battery_temperature",
        "0x38" to "total_battery_voltage",
        "0x39" to "current_data",
        "0x3A" to "soc",
        "0x3B" to "life",
        "0x3C" to "battery_count",
        "0x3D" to "temperature_sensor_count",
        "0x3E" to "max_single_voltage",
        "0x3F" to "max_voltage_cell_id",
        "0x40" to "min_single_voltage",
        "0x41" to "min_voltage_cell_id",
        "0x42" to "voltage_difference",
        "0x43" to "max_single_temperature",
        "0x44" to "max_temp_sensor_id",
        "0x45" to "min_single_temperature",
        "0x46" to "min_temp_sensor_id",
        "0x47" to "temperature_difference",
        "0x48" to "charge_discharge_status",
        "0x49" to "charger_status",
        "0x4A" to "load_status",
        "0x4B" to "remaining_capacity",
        "0x4C" to "cycle_count",
        "0x4D" to "balance_status",
        "0x4E" to "balance_current",
        "0x51" to "equilibrium_position",
        "0x52" to "charge_mos_status",
        "0x53" to "discharge_mos_status",
        "0x54" to "precharge_mos_status",
        "0x55" to "heating_mos_status",
        "0x56" to "fan_mos_status",
        "0x57" to "average_voltage",
        "0x58" to "power",
        "0x59" to "energy",
        "0x5A" to "mos_temperature",
        "0x5B" to "ambient_temperature",
        "0x5C" to "heating_temperature",
        "0x5D" to "heating_current",
        "0x5E" to "remaining_range",
        "0x5F" to "current_limit_status",
        "0x60" to "current_limit_value",
        "0x61" to "RTC_year_month",
        "0x62" to "RTC_day_hour",
        "0x63" to "RTC_minute_second",
        "0x64" to "remaining_charging_time",
        "0x65" to "di_do_status",
        "0x66" to "fault_status_1",
        "0x67" to "fault_status_2",
        "0x68" to "fault_status_3",
        "0x69" to "fault_status_4",
        "0x6A" to "standby_sampling_current",
        "0x6B" to "wakeup_source",
        "0x6C" to "rsoc",
        "0x6D" to "new_fault_code_0_1",
        "0x6E" to "new_fault_code_2_3",
        "0x6F" to "new_fault_code_4_5",
        "0x70" to "new_fault_code_6_7",
        "0x71" to "new_fault_code_8_9",
        "0x72" to "new_fault_code_10_11",
        "0x73" to "new_fault_code_12_13",
        "0x74" to "sampling_current",
        "0x75" to "sampling_current_factor",
        "0x76" to "sampling_current_offset",
        "0x77" to "sampling_current_ad",
        "0x78" to "pwm1_duty",
        "0x79" to "pwm1_volt",
        "0x7A" to "bluetooth_firmware_version",
        "0x7B" to "bluetooth_firmware_version",
        "0x7C" to "reserved_signal_19",
        "0x7D" to "reserved_signal_20",
        "0x7E" to "communication_interface_type",
        "0x7F" to "switch_module_control_logic",
        "0xF1" to "bms_hibernation",
        "0xFE" to "enter_transportation_mode",
        "0x100" to "sub_board_address",
        "0x101" to "battery_string_count",
        "0x102" to "collection_board_count",
        "0x103" to "collection_board_1_cell_count",
        "0x104" to "collection_board_2_cell_count",
        "0x105" to "collection_board_3_cell_count",
        "0x106" to "collection_board_1_temperature_count",
        "0x107" to "collection_board_2_temperature_count",
        "0x108" to "collection_board_3_temperature_count",
        "0x109" to "rated_capacity",
        "0x10B" to "actual_capacity",
        "0x10D" to "charge_total_ah",
        "0x10E" to "charge_total_ah",
        "0x10F" to "discharge_total_ah",
        "0x110" to "discharge_total_ah",
        "0x111" to "heating_start_temperature",
        "0x112" to "heating_stop_temperature",
        "0x113" to "battery_type",
        "0x114" to "cell_reference_voltage",
        "0x115" to "hibernate_wait_time",
        "0x116" to "soc_setting",
        "0x117" to "soh_setting",
        "0x118" to "soh_attenuation_factor",
        "0x119" to "balance_switch",
        "0x11A" to "balance_start_voltage",
        "0x11B" to "balance_start_voltage_difference",
        "0x11C" to "active_balance_current",
        "0x11D" to "current_limiting",
        "0x11E" to "sampling_resistor",
        "0x11F" to "zero_drift_current",
        "0x120" to "key_logic",
        "0x121" to "charge_mos_switch_control",
        "0x122" to "discharge_mos_switch_control",
        "0x123" to "RTC_year_month",
        "0x124" to "RTC_day_hour",
        "0x125" to "RTC_minute_second",
        "0x128" to "parameter_set_password",
        "0x129" to "production_date_year_month",
        "0x12A" to "production_date_day",
        "0x12B" to "communication_method",
        "0x12C" to "inverter_manufacturer",
        "0x12D" to "uart_baud_rate",
        "0x12E" to "force_start_switch",
        "0x12F" to "heating_switch",
        "0x130" to "cell_voltage_high_level1_alarm",
        "0x131" to "cell_voltage_high_level2_alarm",
        "0x132" to "cell_voltage_high_level2_alarm_recovery_value",
        "0x133" to "cell_voltage_high_level2_alarm_trigger_delay",
        "0x134" to "cell_voltage_low_level1_alarm",
        "0x135" to "cell_voltage_low_level2_alarm",
        "0x136" to "cell_voltage_low_level2_alarm_recovery_value",
        "0x137" to "cell_voltage_low_level2_alarm_trigger_delay",
        "0x138" to "total_voltage_high_level1_alarm",
        "0x139" to "total_voltage_high_level2_alarm",
        "0x13A" to "total_voltage_high_level2_alarm_recovery_value",
        "0x13B" to "total_voltage_high_level2_alarm_trigger_delay",
        "0x13C" to "total_voltage_low_level1_alarm",
        "0x13D" to "total_voltage_low_level2_alarm",
        "0x13E" to "total_voltage_low_level2_alarm_recovery_value",
        "0x13F" to "total_voltage_low_level2_alarm_trigger_delay",
        "0x140" to "charge_current_high_level1_alarm",
        "0x141" to "charge_current_high_level2_alarm",
        "0x142" to "charge_current_high_level2_alarm_trigger_delay",
        "0x143" to "charge_current_high_level3_alarm",
        "0x144" to "charge_current_high_level3_alarm_trigger_delay",
        "0x145" to "discharge_current_high_level1_alarm",
        "0x146" to "discharge_current_high_level2_alarm",
        "0x147" to "discharge_current_high_level2_alarm_trigger_delay",
        "0x148" to "discharge_current_high_level3_alarm",
        "0x149" to "discharge_current_high_level3_alarm_trigger_delay",
        "0x14A" to "charge_temperature_high_level1_alarm",
        "0x14B" to "charge_temperature_high_level2_alarm",
        "0x14C" to "charge_temperature_high_level2_alarm_recovery_value",
        "0x14D" to "charge_temperature_high_level2_alarm_trigger_delay",
        "0x14E" to "charge_temperature_low_level1_alarm",
        "0x14F" to "charge_temperature_low_level2_alarm",
        "0x150" to "charge_temperature_low_level2_alarm_recovery_value",
        "0x151" to "charge_temperature_low_level2_alarm_trigger_delay",
        "0x152" to "discharge_temperature_high_level1_alarm",
        "0x153" to "discharge_temperature_high_level2_alarm",
        "0x154" to "discharge_temperature_high_level2_alarm_recovery_value",
        "0x155" to "discharge_temperature_high_level2_alarm_trigger_delay",
        "0x156" to "discharge_temperature_low_level1_alarm",
        "0x157" to "discharge_temperature_low_level2_alarm",
        "0x158" to "discharge_temperature_low_level2_alarm_recovery_value",
        "0x159" to "discharge_temperature_low_level2_alarm_trigger_delay",
        "0x15A" to "voltage_difference_large_level1_alarm",
        "0x15B" to "voltage_difference_large_level2_alarm",
        "0x15C" to "voltage_difference_large_level2_alarm_recovery_value",
        "0x15D" to "voltage_difference_large_level2_alarm_trigger_delay",
        "0x15E" to "temperature_difference_large_level1_alarm",
        "0x15F" to "temperature_difference_large_level2_alarm",
        "0x160" to "temperature_difference_large_level2_alarm_recovery_value",
        "0x161" to "temperature_difference_large_level2_alarm_trigger_delay",
        "0x162" to "soc_low_level1_alarm",
        "0x163" to "soc_low_level2_alarm",
        "0x164" to "soc_low_level2_alarm_recovery_value",
        "0x165" to "soc_low_level2_alarm_trigger_delay",
        "0x166" to "mos_temperature_high_level1_alarm",
        "0x167" to "mos_temperature_high_level2_alarm",
        "0x168" to "mos_temperature_high_level2_alarm_recovery_value",
        "0x169" to "mos_temperature_high_level2_alarm_trigger_delay",
        "0x16A" to "environment_temperature_high_level1_alarm",
        "0x16B" to "environment_temperature_high_level2_alarm",
        "0x16C" to "environment_temperature_high_level2_alarm_recovery_value",
        "0x16D" to "environment_temperature_high_level2_alarm_trigger_delay",
        "0x16E" to "short_circuit_current",
        "0x16F" to "short_circuit_delay",
        "0x170" to "can_terminal_resistance_setting",
        "0x171" to "rs485_terminal_resistance_setting",
        "0x172" to "buzzer_alarm",
        "0x173" to "soc_calibration_current",
        "0x174" to "device_type",
        "0x175" to "function_2",
        "0x176" to "current_sampling_mode",
        "0x177" to "hardware_accelerated_short_circuit_protection",
        "0x17E" to "software_version_number",
        "0x185" to "hardware_version_number",
        "0x18C" to "platform_version",
        "0x19A" to "sn_code",
        "0x1AA" to "machine_code",
        "0x1C2" to "ip_address",
        "0x1C3" to "cell_voltage_high_level3_alarm",
        "0x1C4" to "cell_voltage_high_level3_alarm_recovery_value",
        "0x1C5" to "cell_voltage_high_level3_alarm_trigger_delay",
        "0x1C6" to "cell_voltage_low_level3_alarm",
        "0x1C7" to "cell_voltage_low_level3_alarm_recovery_value",
        "0x1C8" to "cell_voltage_low_level3_alarm_trigger_delay",
        "0x1C9" to "total_voltage_high_level3_alarm",
        "0x1CA" to "total_voltage_high_level3_alarm_recovery_value",
        "0x1CB" to "total_voltage_high_level3_alarm_trigger_delay",
        "0x1CC" to "total_voltage_low_level3_alarm",
        "0x1CD" to "total_voltage_low_level3_alarm_recovery_value",
        "0x1CE" to "total_voltage_low_level3_alarm_trigger_delay",
        "0x1CF" to "charge_temperature_high_level3_alarm",
        "0x1D0" to "charge_temperature_high_level3_alarm_recovery_value",
        "0x1D1" to "charge_temperature_high_level3_alarm_trigger_delay",
        "0x1D2" to "charge_temperature_low_level3_alarm",
        "0x1D3" to "charge_temperature_low_level3_alarm_recovery_value",
        "0x1D4" to "charge_temperature_low_level3_alarm_trigger_delay",
        "0x1D5" to "discharge_temperature_high_level3_alarm",
        "0x1D6" to "discharge_temperature_high_level3_alarm_recovery_value",
        "0x1D7" to "discharge_temperature_high_level3_alarm_trigger_delay",
        "0x1D8" to "discharge_temperature_low_level3_alarm",
        "0x1D9" to "discharge_temperature_low_level3_alarm_recovery_value",
        "0x1DA" to "discharge_temperature_low_level3_alarm_trigger_delay",
        "0x1DB" to "voltage_difference_large_level3_alarm",
        "0x1DC" to "voltage_difference_large_level3_alarm_recovery_value",
        "0x1DD" to "voltage_difference_large_level3_alarm_trigger_delay",
        "0x1DE" to "temperature_difference_large_level3_alarm",
        "0x1DF" to "temperature_difference_large_level3_alarm_recovery_value",
        "0x1E0" to "temperature_difference_large_level3_alarm_trigger_delay",
        "0x1E1" to "soc_low_level3_alarm",
        "0x1E2" to "soc_low_level3_alarm_recovery_value",
        "0x1E3" to "soc_low_level3_alarm_trigger_delay",
        "0x1E4" to "mos_temperature_high_level3_alarm",
        "0x1E5" to "mos_temperature_high_level3_alarm_recovery_value",
        "0x1E6" to "mos_temperature_high_level3_alarm_trigger_delay",
        "0x1E7" to "environment_temperature_high_level3_alarm",
        "0x1E8" to "environment_temperature_high_level3_alarm_recovery_value",
        "0x1E9" to "environment_temperature_high_level3_alarm_trigger_delay",
        "0x1EA" to "sub_board_software_version",
        "0x1EB" to "sub_board_software_version",
        "0x1EC" to "sub_board_software_version",
        "0x1ED" to "sub_board_software_version",
        "0x1EE" to "sub_board_software_version",
        "0x1EF" to "sub_board_software_version",
        "0x1F0" to "sub_board_software_version",
        "0x1F1" to "hardware_version",
        "0x1F2" to "hardware_version",
        "0x1F3" to "hardware_version",
        "0x1F4" to "hardware_version",
        "0x1F5" to "fan_start_temperature",
        "0x1F6" to "self_consumption_current",
        "0x1F7" to "manual_heating_switch",
        "0x1F8" to "manual_fan_switch",
        "0x1F9" to "pre_charge_function",
        "0x1FA" to "active_balance_module",
        "0x1FB" to "balance_cutoff_voltage",
        "0x1FC" to "balance_box_print_version_enable_switch",
        "0x1FD" to "external_current_limit_module_function",
        "0x1FE" to "tieta_protocol",
        "0x1FF" to "tiecheng_protocol",
        "0x20f" to "capacity_learning_switch",
        "0x220" to "ISDN_protocol",
        "0x221" to "Appointment_heating_duration",
        "0x222" to "Appointment_heating_year_month",
        "0x223" to "Appointment_heating_day_hour",
        "0x224" to "Appointment_heating_minute_second",
        "0x225" to "Appointment_heating_sign",
        "0x226" to "third_party_protocol",
        "0x227" to "soc_calibration_0_voltage",
        "0x228" to "soc_calibration_0_delay_time",
        "0x229" to "soc_calibration_100_voltage",
        "0x22A" to "soc_calibration_100_delay_time",
        "0x24B" to "ntc_switch"
    )

    // 反向映射（懒加载）：参数名称 -> 地址（十六进制字符串）
    private val parameterToAddressMap by lazy {
        // associate walks the entries in declaration order, because mapOf keeps insertion order.
        // When a name repeats, the later pair overwrites the earlier one. So "RTC_year_month",
        // listed at 0x61 and 0x123, maps back to "0x123". "charge_total_ah" maps back to "0x10E",
        // "hardware_version" (0x1F1 through 0x1F4) to "0x1F4", and "sub_board_software_version" to
        // "0x1F0". The lazy delegate uses its default synchronized mode, so concurrent first calls
        // still build and share a single instance.
        addressToParameterMap.entries.associate { (address, paramName) ->
            paramName to address
        }
    }

    /**
     * 根据寄存器地址获取参数名称
     * @param address 寄存器地址（例如 "0x2F"）
     * @return 对应的参数名称
     * @throws NullPointerException 如果地址不存在
     */
    fun getParameterName(address: String): String {
        // The match is an exact, case-sensitive comparison against the table's key text, with no
        // parsing. "0x2F" hits, but "0x2f", "0x002F" and "47" all miss and throw. Most keys use
        // uppercase hex digits, but "0x20f" is stored in lowercase, so only that exact spelling
        // finds capacity_learning_switch.
        return addressToParameterMap[address]!!
    }

    /**
     * 批量获取参数名称
     * @param addresses 寄存器地址列表
     * @return 以 Map 形式返回的 键->值 名称
     * @throws NullPointerException 如果地址不存在
     */
    fun getParameterNames(addresses: List<String>): Map<String, String> {
        // The result is keyed by the input strings in first-occurrence order, so a repeated
        // address yields a single entry. Each element is resolved as associateWith reaches it, so
        // the first unknown address throws out of the whole call and no partial map is returned.
        // An empty list returns an empty map.
        return addresses.associateWith { address ->
            getParameterName(address)
        }
    }

    /**
     * 根据参数名称获取寄存器地址
     * @param parameterName 参数名称（例如 "soc"）
     * @return 对应的十六进制寄存器地址字符串，参数名称不存在时返回 null
     */

    // 根据参数名称获取地址（十六进制字符串）
    fun getParameterAddressHexString(parameterName: String): String? {
        // Formats the parsed Int, not the stored key, so the output is lowercase with no zero
        // padding. For example, "soc" is stored as "0x3A", parses to 58, and comes back as "0x3a".
        // "power" goes from "0x58" to 88 and back to "0x58", unchanged because it has no letters.
        // Any result containing a hex letter therefore does not match getParameterName's exact key
        // lookup. An unknown name, or a parse failure, returns null.
        return getParameterAddress(parameterName)?.let { address ->
            "0x%x".format(address)
        }
    }

    // 根据参数名称获取地址（十进制整数）
    fun getParameterAddress(parameterName: String): Int? {
        // Looks the name up in the reverse map; an unknown name short-circuits to null through
        // ?.let without logging. For a name listed several times, the result is the single address
        // the reverse map kept. For example, "soc" gives "0x3A", which parses to 58.
        // "capacity_learning_switch" gives "0x20f", which parses to 527 because toInt(16) accepts
        // either letter case.
        return parameterToAddressMap[parameterName]?.let { hexAddress ->
            try {
                // removePrefix strips only an exact leading lowercase "0x", and leaves the string
                // unchanged if that prefix is absent. A bare hex string such as "3A" would still
                // parse, while an uppercase "0X" prefix would stay in place and make toInt(16)
                // throw NumberFormatException.
                hexAddress.removePrefix("0x").toInt(16) // 支持添加0x前缀的地址
            } catch (e: NumberFormatException) {
                // 如果格式错误返回null并记录日志
                Log.e("ParameterAddressMapping", "十六进制地址转换失败: $hexAddress", e)
                // Turns a parse failure into the same null an unknown name produces. Callers of
                // this method, and of getParameterAddressHexString and getParameterAddresses,
                // cannot tell the two cases apart except through this log entry.
                null
            }
        }
    }

    /**
     * 批量获取寄存器地址
     * @param parameterNames 参数名称列表
     * @return 以 Map 形式返回的 参数名->地址，参数名称不存在时地址为 null
     */
    fun getParameterAddresses(parameterNames: List<String>): Map<String, Int?> {
        // Unlike getParameterNames, this never throws for an unknown entry; each unknown name
        // simply maps to null. The result keeps the input names as keys, collapses repeated names
        // into one entry and follows first-occurrence order. For example, listOf("soc", "x",
        // "soc") gives {soc=58, x=null}.
        return parameterNames.associateWith { parameterName ->
            getParameterAddress(parameterName)
        }
    }

}

/*
 * Stores the chosen temperature unit in the default MMKV under one key and converts readings
 * around it. Values are written in whatever unit is selected but kept in Celsius:
 * writeCelsiusOrFahrenheit converts input into Celsius, and readCelsiusOrFahrenheit converts a
 * stored Celsius value back and appends the unit symbol. Every call rereads the stored choice, so
 * a change through saveSelectedType shows up on the next read or write.
 */
package setting.temperaturetype

import com.tencent.mmkv.MMKV
import kotlin.math.roundToInt

/**
 * 温度工具类（基于MMKV存储摄氏度/华氏度选择）
 */
object TemperatureUtil {
    // 存储键
    private const val KEY_TEMPERATURE_TYPE = "key_temperature_type"

    // MMKV实例（懒加载）
    private val mmkv: MMKV by lazy {
        MMKV.defaultMMKV()
    }

    /**
     * 获取所有可选温度类型
     */
    fun getAllTypes(): List<TemperatureType> = TemperatureType.entries

    /**
     * 保存用户选中的温度类型
     */
    fun saveSelectedType(type: TemperatureType) {
        // Saved by enum name, so renaming an entry makes older stored values fall back to Celsius.
        mmkv.encode(KEY_TEMPERATURE_TYPE, type.name)
    }

    /**
     * 获取用户选中的温度类型（未选则默认摄氏度）
     */
    fun getSelectedType(): TemperatureType {
        val typeName = mmkv.decodeString(KEY_TEMPERATURE_TYPE)
        // A missing or unrecognised name matches no entry, so the default is CELSIUS.
        return TemperatureType.entries.find { it.name == typeName } ?: TemperatureType.CELSIUS
    }

    /**
     * 清除用户选中的温度类型（重置为默认）
     */
    fun clearSelectedType() {
        mmkv.removeValueForKey(KEY_TEMPERATURE_TYPE)
    }

    /**
     * 判断指定类型是否为用户选中类型
     */
    fun isSelected(type: TemperatureType): Boolean = getSelectedType() == type

    /**
     * The input is read as being in the selected unit, and Celsius input is returned unrounded.
     */
    fun writeCelsiusOrFahrenheit(temperatureValue: Double): Double {
        return when (getSelectedType()) {
            TemperatureType.CELSIUS -> {
                temperatureValue
            }

            TemperatureType.FAHRENHEIT -> {
                //统一以摄氏度保存，保留1位小数
                fahrenheitToCelsius(temperatureValue)
            }
        }
    }

    /** 华氏度转摄氏度 (F - 32) × 5/9 */
    fun fahrenheitToCelsius(fahrenheit: Double): Double {
        // Rounds to one decimal: 100 becomes 37.777…, times 10 gives 377.77…, which rounds to 378
        // and becomes 37.8.
        return ((fahrenheit - 32) * 5 / 9 * 10).roundToInt() / 10.0
    }

    /**
     * Expects Celsius. With Fahrenheit selected, 37.8 becomes 100.04 and is shown as "100.0°F";
     * with Celsius it is shown as "38°C".
     */
    fun readCelsiusOrFahrenheit(temperatureValue: Double): String {
        var temperature = temperatureValue
        when (getSelectedType()) {
            TemperatureType.CELSIUS -> {}

            TemperatureType.FAHRENHEIT -> temperature = celsiusToFahrenheit(temperature)
        }

        // Celsius gets no decimals and Fahrenheit gets one, using the default locale's number
        // format.
        val temperatureText =
            when (getSelectedType()) {
                TemperatureType.CELSIUS -> {
                    "%.0f".format(temperature)
                }

                TemperatureType.FAHRENHEIT -> {
                    "%.1f".format(temperature) //1位小数
                }
            }
        return temperatureText + getCurrentTemperatureUnit()
    }

    /** 摄氏度转华氏度 F = C × 9/5 + 32 */
    private fun celsiusToFahrenheit(celsius: Double) = celsius * 9 / 5 + 32

    /**
     * Exposes the unit symbol to Java as currentTemperatureUnit().
     */
    @get:JvmName("currentTemperatureUnit")
    val currentTemperatureUnit: String get() = getCurrentTemperatureUnit()

    /**
     * 获取当前选中类型的温度单位
     */
    fun getCurrentTemperatureUnit(): String {
        val selectedType = getSelectedType()
        return when (selectedType) {
            TemperatureType.CELSIUS -> {
                "°C"
            }

            TemperatureType.FAHRENHEIT -> {
                "°F"
            }
        }
    }
}

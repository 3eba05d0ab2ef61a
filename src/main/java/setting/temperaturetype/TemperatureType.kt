/*
 * The two temperature units a user can pick; the selection is stored by entry name.
 */
package setting.temperaturetype

enum class TemperatureType {
    // 摄氏度
    CELSIUS,

    // 华氏度
    FAHRENHEIT,
}

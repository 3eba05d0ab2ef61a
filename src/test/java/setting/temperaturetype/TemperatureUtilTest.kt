package setting.temperaturetype

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The unit rule of the settings: temperatures are kept in Celsius and shown in the chosen unit. */
@RunWith(RobolectricTestRunner::class)
class TemperatureUtilTest {

    @Test
    fun convertsBothWaysInTheChosenUnit() {
        // With no saved unit, temperatures are read and written as Celsius.
        TemperatureUtil.clearSelectedType()
        assertEquals("38°C", TemperatureUtil.readCelsiusOrFahrenheit(37.8))
        assertEquals(37.84, TemperatureUtil.writeCelsiusOrFahrenheit(37.84), 0.0)

        TemperatureUtil.saveSelectedType(TemperatureType.FAHRENHEIT)
        // 37.8 × 9/5 + 32 = 100.04, shown to one decimal.
        assertEquals("100.0°F", TemperatureUtil.readCelsiusOrFahrenheit(37.8))
        assertEquals("-40.0°F", TemperatureUtil.readCelsiusOrFahrenheit(-40.0))
        // an entered Fahrenheit value is kept in Celsius, to one decimal
        assertEquals(37.8, TemperatureUtil.writeCelsiusOrFahrenheit(100.0), 0.0)
        // (0 − 32) × 5/9 = −17.78.
        assertEquals(-17.8, TemperatureUtil.writeCelsiusOrFahrenheit(0.0), 0.0)
    }
}

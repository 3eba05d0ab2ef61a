/*
 * Checks the static parsers of DLBleDeviceRealDataModel on frames of hex byte strings: timestamps
 * read from consecutive bytes, and the fault bytes turned into text from the app's string
 * resources.
 */
package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DLBleDeviceRealDataModelTest {

    /**
     * Builds a frame of size entries, all "00", then puts each pair's hex string at its index.
     */
    private fun frame(size: Int, vararg at: Pair<Int, String>) =
        MutableList(size) { "00" }.also { list -> at.forEach { (i, v) -> list[i] = v } }

    @Test
    fun timesOfAFrameAreReadFromTheirBytes() {
        // 2024-03-07 09:05:01 charged, 2023-12-31 23:59:59 discharged
        val data = frame(17, 5 to "18", 6 to "03", 7 to "07", 8 to "09", 9 to "05", 10 to "01",
            11 to "17", 12 to "0c", 13 to "1f", 14 to "17", 15 to "3b", 16 to "3b")
        // Bytes 5–10 hold year after 2000, month, day, hour, minute and second: 0x18 is 24, giving
        // 2024. Bytes 11–16 give 0x17, 0x0c, 0x1f, 0x17, 0x3b, 0x3b as 23-12-31 23:59:59.
        assertEquals("2024-03-07-09-05-01", DLBleDeviceRealDataModel.parseChargeLastTimeItem(data))
        assertEquals("2023-12-31-23-59-59", DLBleDeviceRealDataModel.parseDisChargeLastTimeItem(data))
        // The RTC and manufacture-date parsers take just the slice, reading from its first byte.
        assertEquals("2024-03-07-09-05-01", DLBleDeviceRealDataModel.parseRtcTimeItem(data.subList(5, 11)))
        assertEquals("2024-03-07", DLBleDeviceRealDataModel.parseDateOfManufacture(data.subList(5, 8)))
    }

    @Test
    fun faultBitsBecomeLevelsAndFlags() {
        val context = RuntimeEnvironment.getApplication()
        // A frame of zeros carries no fault and gives an empty string.
        assertEquals("", DLBleDeviceRealDataModel.getNewFaultOneToString(frame(93), context))
        // high byte: bits 0-2 = level 3 over-voltage, bit 7 = charger connection failed; low byte: bit 6
        val text = DLBleDeviceRealDataModel.getNewFaultOneToString(frame(93, 92 to "83", 91 to "40"), context)!!
        assertEquals(
            "${context.getString(R.string.single_cell_overvoltage_alarm_level)}:3 Level  " +
                "${context.getString(R.string.smart_charger_connection_failed)}  " +
                "${context.getString(R.string.smart_discharge_device_connection)}  ",
            text
        )
    }
}

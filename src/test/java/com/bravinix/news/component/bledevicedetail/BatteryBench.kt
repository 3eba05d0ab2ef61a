package com.bravinix.news.component.bledevicedetail

import android.Manifest
import android.app.Activity
import android.view.View
import com.bravinix.news.AppDriver
import com.bravinix.news.R
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import standin.ble.StandInBattery
import standin.ble.StandInRadio

/** A stand-in battery with the registers the detail reads, and the way to its detail page from the hub. */
object BatteryBench {

    const val NAME = "BAT-Home"
    const val SN = "SNBAT0000000001"
    const val PASSWORD = "135790"

    /** Writes [text] as ASCII, two characters a register (high byte first), into [count] registers from [start]. */
    fun StandInBattery.setText(start: Int, count: Int, text: String) {
        for (i in 0 until count) {
            val hi = text.getOrNull(2 * i)?.code ?: 0
            val lo = text.getOrNull(2 * i + 1)?.code ?: 0
            registers[start + i] = (hi shl 8) or lo
        }
    }

    fun battery(): StandInBattery = StandInBattery(NAME, "B0:00:00:00:00:01", -55, manufacturerData = ByteArray(10)).apply {
        registers[0x3C] = 4                                   // cells
        listOf(3301, 3312, 3295, 3305).forEachIndexed { i, mv -> registers[i] = mv }
        registers[0x3D] = 2                                   // temperature sensors, +40 offset
        registers[0x30] = 65
        registers[0x31] = 67
        registers[0x38] = 532                                 // 53.2 V
        registers[0x39] = 30123                               // 12.3 A (30000 offset)
        registers[0x3A] = 875                                 // SOC 87.5 %
        registers[0x4B] = 1000                                // 100.0 AH
        registers[0x6D] = 0x0002                              // single cell overvoltage alarm, level 2
        setText(0x17E, 7, "V1.0.3")                           // BMS software version
        setText(0x19A, 16, SN)
        setText(0x126, 3, PASSWORD)                           // settings password
    }

    /** Lets app time pass in steps of 100 ms until [done] holds (up to [seconds] of real time). */
    fun passUntil(seconds: Int = 20, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            if (done()) return true
            AppDriver.pass(100)
        }
        return done()
    }

    /** The hub, its terms agreed to. */
    fun hub(): Activity {
        AppDriver.launch()
        AppDriver.pass(1500)
        // the terms dialog shows until they are agreed to once (ProtocolUtils keeps the first store it opened)
        if (AppDriver.app.getString(R.string.agree) in AppDriver.texts()) AppDriver.tap(AppDriver.app.getString(R.string.agree))
        assertTrue("hub: ${AppDriver.top} ${AppDriver.texts()}", passUntil { AppDriver.top.findViewById<View>(R.id.ble_container) != null })
        return AppDriver.top
    }

    /** From the launcher: the terms, the BLE battery tile, the battery in the list, its detail. */
    fun openDetail(battery: StandInBattery): BleDeviceDetailActivity {
        shadowOf(AppDriver.app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        StandInRadio.register(battery)
        hub()
        AppDriver.top.findViewById<View>(R.id.ble_container)!!.performClick()
        assertTrue("${AppDriver.top} ${AppDriver.texts()}", passUntil { battery.name in AppDriver.texts() })
        AppDriver.tap(battery.name!!)
        assertTrue("${AppDriver.top} ${AppDriver.texts()}", passUntil { AppDriver.top is BleDeviceDetailActivity })
        return AppDriver.top as BleDeviceDetailActivity
    }
}

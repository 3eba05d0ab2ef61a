package com.bravinix.news

import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.CloudStandIn

/**
 * The start command (README): `mvn test -Dtest=AppStart`. The app runs in Robolectric as a phone's
 * launcher starts it, with the cloud stand-in on loopback, and what the screen shows is printed.
 * -Dstart.tap="A,B" taps the shown texts A, then B, printing the screen after each; "#name" taps the view
 * with id name (e.g. "Agree,#ble_container"). -Dstart.battery puts stand-in BLE batteries in range (see batteries()).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        CloudStandIn.start()
        batteries()
        AppDriver.launch()
        AppDriver.pass(1500)
        show()
        System.getProperty("start.tap").orEmpty().split(',').filter { it.isNotBlank() }.forEach {
            println("> tap \"$it\"")
            val tap = it.trim()
            // "#name" taps the view with that id (the hub's tiles show no text of their own)
            if (tap.startsWith("#")) AppDriver.top.findViewById<View>(AppDriver.app.resources.getIdentifier(tap.drop(1), "id", AppDriver.app.packageName))!!.performClick()
            else AppDriver.tap(tap)
            AppDriver.pass(1500)
            show()
        }
        CloudStandIn.stop()
    }

    /**
     * -Dstart.battery="NAME,ADDRESS,RSSI,0x38=532,0x3A=875|NAME2,..." puts stand-in batteries in range (registers
     * as address=value, the rest read 0) on a phone whose user granted the Bluetooth permissions.
     */
    private fun batteries() {
        val specs = System.getProperty("start.battery").orEmpty().split('|').filter { it.isNotBlank() }
        if (specs.isEmpty()) return
        org.robolectric.Shadows.shadowOf(AppDriver.app).grantPermissions(
            android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT,
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        specs.forEach { spec ->
            val parts = spec.split(',').map { it.trim() }
            val registers = parts.drop(3).associate { it.substringBefore('=').removePrefix("0x").toInt(16) to it.substringAfter('=').toInt() }
            standin.ble.StandInRadio.register(standin.ble.StandInBattery(parts[0], parts[1], parts[2].toInt(), ByteArray(10), registers = registers))
        }
        // -Dstart.screen="NAME,ADDRESS" puts a stand-in BLE screen in range too (the hub's screen tile lists it)
        System.getProperty("start.screen")?.split(',')?.let { standin.ble.StandInRadio.register(standin.ble.StandInScreen(it[0].trim(), it[1].trim())) }
    }

    private fun show() {
        println("== ${AppDriver.top.javaClass.simpleName} ==")
        AppDriver.texts().forEach { println("  $it") }
    }
}

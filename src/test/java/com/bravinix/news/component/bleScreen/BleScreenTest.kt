/*
 * Robolectric tests for the BLE screen's detail screen, run against StandInRadio devices and
 * CloudStandIn. Each test registers a StandInScreen, and sometimes a StandInBattery, then reaches
 * BleScreenDetailActivity through openDetail, or by starting it directly. It then checks the
 * listed batteries, the version reads, binding, and the firmware flow from the code dialog. setUp
 * clears the radio, starts the cloud and grants the BLE and location permissions. tearDown stops
 * the cloud and ends every activity started.
 */
package com.bravinix.news.component.bleScreen

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bhm.ble.device.BleDevice
import com.bravinix.news.AppDriver
import com.bravinix.news.R
import com.bravinix.news.component.bledevicedetail.BatteryBench
import com.bravinix.news.component.bledevicedetail.BatteryBench.passUntil
import com.bravinix.news.component.bledevicedetail.BatteryBench.setText
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.CloudStandIn
import standin.ParamsCloud
import standin.ble.StandInBattery
import standin.ble.StandInRadio
import standin.ble.StandInScreen

/** From the hub's screen tile, the BLE screen's detail lists the batteries in range and binds one to the screen. */
@RunWith(RobolectricTestRunner::class)
class BleScreenTest {

    @Before
    fun setUp() {
        // Devices registered by an earlier test would otherwise still be in range.
        StandInRadio.reset()
        CloudStandIn.start()
        // Grants both the scan/connect permissions and the location permissions, so the app's
        // permission checks pass without a prompt.
        shadowOf(AppDriver.app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        )
    }

    @After
    fun tearDown() {
        CloudStandIn.stop()
        AppDriver.close()
    }

    /** The battery names the screen's detail lists. */
    private fun listed(activity: BleScreenDetailActivity): List<String> {
        // Only rows currently attached to the RecyclerView are read, and rows without tvName are
        // skipped.
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvName)?.text?.toString() }
    }

    /** From the hub's screen tile, the screen's detail. */
    private fun openDetail(): BleScreenDetailActivity {
        BatteryBench.hub()
        // Opens the screen list from the hub's tile. The wait below fails with the top activity
        // and its texts, which shows where the flow stopped.
        AppDriver.top.findViewById<View>(R.id.screen_container)!!.performClick()
        assertTrue("${AppDriver.top} ${AppDriver.texts()}", passUntil { "LCD-Screen" in AppDriver.texts() })
        AppDriver.tap("LCD-Screen")
        assertTrue("${AppDriver.top} ${AppDriver.texts()}", passUntil { AppDriver.top is BleScreenDetailActivity })
        return AppDriver.top as BleScreenDetailActivity
    }

    /**
     * JUnit builds a new test instance per test, so each test gets a fresh screen with clean
     * registers.
     */
    private val screen = StandInScreen("LCD-Screen", "C0:00:00:00:00:01")

    /** Taps the detail's update button and confirms [code] in the dialog that asks for it. */
    private fun enterFirmwareCode(detail: BleScreenDetailActivity, code: String) {
        detail.findViewById<View>(R.id.update_btn)!!.performClick()
        AppDriver.pass()
        // The newest shown dialog is the one the update button just opened.
        AppDriver.dialogs().last().apply {
            findViewById<EditText>(R.id.input)!!.setText(code)
            findViewById<View>(R.id.confirm)!!.performClick()
        }
    }

    @Test
    fun theScreenListsTheBatteryInRangeAndBindsIt() {
        screen.bms.setText(0x178, 14, "LCD-V2.1")                  // the screen's software version
        screen.bms.registers[0x20D] = 0x0001                      // its BLE version 1.4.2
        screen.bms.registers[0x20E] = 0x0402
        val address = byteArrayOf(0x11, 0x22, 0x33, 0x44, 0x55, 0x66)
        // The battery's manufacturer data holds three leading bytes, the six address bytes and one
        // trailing byte. The bind must deliver exactly those six bytes to the screen.
        val battery = StandInBattery("DL-BAT-1", "B0:00:00:00:00:07", -55, manufacturerData = byteArrayOf(0, 0, 0) + address + 0)
        StandInRadio.register(screen)
        StandInRadio.register(battery)
        // Both devices are registered before the detail opens.
        val detail = openDetail()

        // The list holds only the battery. The screen itself is not listed.
        assertTrue("${listed(detail)}", passUntil { listed(detail) == listOf("DL-BAT-1") })
        assertTrue(passUntil { detail.findViewById<TextView>(R.id.tv_version).text.toString() == "LCD-V2.1" })
        assertEquals("1.4.2", detail.findViewById<TextView>(R.id.tv_firmware_version).text.toString())

        // The first attached row is DL-BAT-1, the only entry.
        val row = detail.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0)
        row.findViewById<View>(R.id.btnConnect).performClick()
        // Waits for the bind write to reach the screen before comparing the bytes it received.
        assertTrue(passUntil { screen.boundAddress != null })
        assertArrayEquals(address, screen.boundAddress)
        // the screen's connection status, read back every few seconds, now names the bound battery
        assertTrue(passUntil { detail.findViewById<TextView>(R.id.connect_device_name).text.toString() == "DL-BAT-1" })
        assertTrue(detail.findViewById<View>(R.id.disConnectbtn).isShown)
    }

    @Test
    fun aFirmwareCodeIsDownloadedFromTheCloudAndWrittenToTheScreen() {
        // 1024 bytes that vary with their index, so a dropped, repeated or reordered block makes
        // the comparison fail.
        val image = ByteArray(1024) { (it * 11 + 5).toByte() }
        ParamsCloud.addFirmware("SCR-FW-1", "SCR-FW-1.bin", image)
        StandInRadio.register(screen)
        enterFirmwareCode(openDetail(), "SCR-FW-1")
        // query, request, the module's boot handshake, the blocks it asks for, the end
        val written = passUntil(30) { screen.bms.ota.image != null }
        // On failure, the message shows the OTA steps the screen saw, which tells at which step
        // the transfer stopped.
        assertTrue("${screen.bms.ota.steps}", written)
        assertArrayEquals(image, screen.bms.ota.image)
        val success = AppDriver.app.getString(R.string.upgrade_success)
        assertTrue(passUntil { AppDriver.toastShown(success) })
    }

    @Test
    fun aFirmwareCodeTheCloudDoesNotHoldShowsTheErrorAndClosesTheProgress() {
        StandInRadio.register(screen)
        enterFirmwareCode(openDetail(), "NO-SUCH-CODE")
        // A code the cloud does not hold ends with the ble_code_error toast, without writing
        // anything to the screen.
        assertTrue(passUntil { AppDriver.toastShown(AppDriver.app.getString(R.string.ble_code_error)) })
        AppDriver.pass()
        // Once the error is shown, no progress or code dialog is left open.
        assertTrue("${AppDriver.texts()}", AppDriver.dialogs().isEmpty())
    }

    @Test
    fun theDetailKeepsCheckingTheScreenBeforeAnyBatteryListArrives() {
        StandInRadio.register(screen)
        BatteryBench.hub()
        // Starts the detail directly with the screen passed under the "data" extra, skipping the
        // hub tile and the scan list.
        val device = BleDevice(null, "LCD-Screen", "C0:00:00:00:00:01", -50, null)
        val detail = AppDriver.start(Intent(AppDriver.app, BleScreenDetailActivity::class.java).putExtra("data", device))
        // Five seconds of app time with no battery list ever arriving. The detail must stay open.
        AppDriver.pass(5000)
        assertFalse(detail.isFinishing)
        // the four quick-bind buttons have no batteries behind them and stay hidden
        assertFalse(detail.findViewById<View>(R.id.device_btn_4).isShown)
    }
}

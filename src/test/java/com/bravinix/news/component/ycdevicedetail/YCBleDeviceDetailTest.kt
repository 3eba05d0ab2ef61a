/*
 * Drives the app from launch to the YC charging-ball detail and checks reads, a setting write, a
 * firmware upload and a password change against a StandInChargingBall. setUp fills the ball's
 * registers and text fields with known values. openDetail walks the terms, the charging tile and
 * the scan list until the detail shows 48.1V, the first register value. The tests then use the
 * setting tab and its dialogs, waiting with until (defined here and also used by the WiFi test)
 * for the ball's registers or the screen to change. The firmware test pauses the Choreographer and
 * sleeps in real time, because part of the upload runs on a timer thread.
 */
package com.bravinix.news.component.ycdevicedetail

import android.Manifest
import android.view.View
import android.widget.EditText
import com.bravinix.news.AppDriver
import com.bravinix.news.R
import com.bravinix.news.component.choosemode.ChooseModeActivity
import com.bravinix.news.component.changepwd.YCChangePwdActivity
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.util.ProtocolUtils
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import standin.CloudStandIn
import standin.ParamsCloud
import standin.ble.StandInChargingBall
import standin.ble.StandInRadio
import java.util.concurrent.locks.LockSupport

/** The hub's charging-ball tile, scan, connect, the YC detail's home and setting tabs, the password change. */
@RunWith(RobolectricTestRunner::class)
class YCBleDeviceDetailTest {

    /**
     * The ball the app scans and connects to; registers are read and written by index, and text
     * fields by start register and register count.
     */
    private lateinit var ball: StandInChargingBall

    @Before
    fun setUp() {
        StandInRadio.reset()
        CloudStandIn.start()
        // the app's stores outlive one test: start as a first run, logged out
        ProtocolUtils.isAgreeProtocol = false
        PreferenceUtil.logout()
        shadowOf(AppDriver.app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        // Each entry is one 16-bit register, with tenths where the comment shows a decimal: 481 is
        // shown as 48.1V and 123 as 12.3A.
        ball = StandInChargingBall("YC-Ball", "C0:11:22:33:44:55").apply {
            this[0x0500] = 481      // 48.1 V
            this[0x0501] = 123      // 12.3 A
            this[0x0502] = 592      // W
            // 0xFFFB is 65531 unsigned; read as a signed 16-bit value it is -5, which the first
            // test expects as -5℃.
            this[0x0503] = 0xFFFB   // -5 ℃
            this[0x0504] = 170      // phosphate lithium
            this[0x0505] = 16
            this[0x0506] = 584
            this[0x0507] = 200
            this[0x0508] = 1
            // The count is a number of registers from the start address; the password test reads
            // the field back with text(0x050F, 3).
            setText(0x050F, 3, "123456")
            this[0x0512] = 1
            setText(0x0553, 4, "B1.02")
            setText(0x0557, 8, "CB-60V20A")
            setText(0x055F, 8, "S2.10")
        }
        StandInRadio.register(ball)
    }

    @After
    fun tearDown() = CloudStandIn.stop()

    /** From the launcher: agree to the terms, the charging-ball tile, the device in the list, its detail. */
    private fun openDetail(): YCBleDeviceDetailActivity {
        AppDriver.launch()
        AppDriver.pass(1500)
        AppDriver.dialogs().last().findViewById<View>(R.id.btn_agree)!!.performClick()
        until { AppDriver.top is ChooseModeActivity }.let { assertTrue("${AppDriver.top} ${AppDriver.texts()}", it) }
        // charge_container is the charging-ball tile; its list shows the scanned YC-Ball.
        AppDriver.top.findViewById<View>(R.id.charge_container)!!.performClick()
        assertTrue(until { "YC-Ball" in AppDriver.texts() })
        AppDriver.tap("YC-Ball")
        // 48.1V on screen means register values have arrived, not only that the page opened.
        assertTrue(until { AppDriver.top is YCBleDeviceDetailActivity && "48.1V" in AppDriver.texts() })
        return AppDriver.top as YCBleDeviceDetailActivity
    }

    private fun texts() = AppDriver.texts()

    @Test
    fun chargingBallTileOpensTheDetailWithTheDevicesValues() {
        openDetail()
        // More app time, so the remaining values can fill in before the texts are read.
        AppDriver.pass(1000)
        val shown = texts()
        // 592W, -5℃ and 16 come from registers 0x0502, 0x0503 and 0x0505, and the three version
        // strings from the setText fields.
        listOf("48.1V", "12.3A", "592W", "-5℃", "16", "B1.02", "CB-60V20A", "S2.10",
            AppDriver.app.getString(R.string.phosphate_lithium), AppDriver.app.getString(R.string.charger_off))
            .forEach { assertTrue("$it in $shown", it in shown) }
    }

    @Test
    fun aSettingChangedOnTheSettingTabIsWrittenToTheDevice() {
        val detail = openDetail()
        // ll_setting switches the detail to its setting tab.
        detail.findViewById<View>(R.id.ll_setting)!!.performClick()
        AppDriver.pass(500)
        detail.findViewById<View>(R.id.max_charging_voltage_btn)!!.performClick()
        AppDriver.pass()
        val dialog = AppDriver.dialogs().last()
        // 60.5 typed in volts must reach register 0x0520 as 605, in tenths of a volt.
        dialog.findViewById<EditText>(R.id.input)!!.setText("60.5")
        dialog.findViewById<View>(R.id.confirm)!!.performClick()
        assertTrue(until { ball[0x0520] == 605 })
        // read back after the write: the setting tab shows the device's new value
        assertTrue(until { "60.5V" in texts() })
    }

    @Test
    fun aFirmwareCodeIsDownloadedFromTheCloudAndWrittenToTheBall() {
        // 1024 varied bytes, byte i being 3i + 1 cut to 8 bits, so a block written twice or out of
        // place fails assertArrayEquals.
        val image = ByteArray(1024) { (it * 3 + 1).toByte() }
        // Registered under code YC-FW-1, which is the code typed into the dialog below.
        ParamsCloud.addFirmware("YC-FW-1", "YC-FW-1.bin", image)
        val detail = openDetail()
        detail.findViewById<View>(R.id.ll_setting)!!.performClick()
        AppDriver.pass(500)
        detail.findViewById<View>(R.id.software_update_verison_btn)!!.performClick()
        AppDriver.pass()
        AppDriver.dialogs().last().apply {
            findViewById<EditText>(R.id.input)!!.setText("YC-FW-1")
            findViewById<View>(R.id.confirm)!!.performClick()
        }
        // each block's second piece is written from a timer thread 250 ms (real time) after the first: the app's clock
        // moves only as the test idles (not with the loading spinner's frames), and real time passes beside it
        ShadowChoreographer.setPaused(true)
        // Each round parks the test thread for 300 ms of real time, longer than the timer's 250
        // ms, and until then passes 250 ms of app time, for up to 61 checks.
        val written = until { LockSupport.parkNanos(300_000_000); ball.battery.ota.image != null }
        // On failure, the upload's steps show how far it got.
        assertTrue("${ball.battery.ota.steps}", written)
        assertArrayEquals(image, ball.battery.ota.image)
        // the closing 0F06 query is answered with the result
        val success = AppDriver.app.getString(R.string.upgrade_success)
        assertTrue(until { AppDriver.toastShown(success) })
    }

    @Test
    fun passwordChangeChecksTheOldPasswordAndWritesTheNewOne() {
        val detail = openDetail()
        detail.findViewById<View>(R.id.ll_setting)!!.performClick()
        AppDriver.pass(500)
        detail.findViewById<View>(R.id.change_pwd)!!.performClick()
        assertTrue(until { AppDriver.top is YCChangePwdActivity })
        // Kept because AppDriver.top changes once the page closes.
        val page = AppDriver.top
        // Fills the old password, the new one and its repeat, confirms, and gives the exchange
        // with the ball half a second.
        fun enter(old: String, new: String) {
            page.findViewById<EditText>(R.id.password_btn_1)!!.setText(old)
            page.findViewById<EditText>(R.id.password_btn_2)!!.setText(new)
            page.findViewById<EditText>(R.id.password_btn_3)!!.setText(new)
            page.findViewById<View>(R.id.primary)!!.performClick()
            AppDriver.pass(500)
        }
        // The ball holds 123456, so 654321 is refused with old_password_input_error and the field
        // stays unchanged.
        enter("654321", "888888")
        assertEquals(AppDriver.app.getString(R.string.old_password_input_error), ShadowToast.getTextOfLatestToast())
        assertEquals("123456", ball.text(0x050F, 3))

        enter("123456", "888888")
        // With the right old password the field becomes 888888, and the page then returns to the
        // detail.
        assertTrue(until { ball.text(0x050F, 3) == "888888" })
        assertTrue(until { AppDriver.top is YCBleDeviceDetailActivity })
    }
}

/** Lets app time pass (timers, frames, network answers) until [done] holds, up to 15 s of app time. */
internal fun until(done: () -> Boolean): Boolean {
    // 60 rounds of 250 ms give 15 s of app time; an exception from done, such as reading a page
    // not yet open, counts as false.
    repeat(60) {
        if (runCatching(done).getOrDefault(false)) return true
        AppDriver.pass(250)
    }
    // One last check after the final step, so a condition met at the very end still counts.
    return runCatching(done).getOrDefault(false)
}

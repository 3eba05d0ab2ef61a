package com.bravinix.news.component.controlsetting

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bravinix.news.AppDriver
import com.bravinix.news.R
import com.bravinix.news.component.bledevicedetail.BatteryBench
import com.bravinix.news.component.bledevicedetail.BatteryBench.passUntil
import com.bravinix.news.component.bledevicedetail.BatteryBench.setText
import com.bravinix.news.component.changepwd.ChangePwdActivity
import com.bravinix.news.component.heatingappoint.HeatingAppointActivity
import com.bravinix.news.component.iot.IotKt
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.github.gzuliyujiang.wheelpicker.DatimePicker
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.CloudStandIn
import standin.ParamsCloud
import standin.ble.StandInBattery
import standin.ble.StandInRadio

/** The control tab of a connected battery: a switch, the password change and the heating reservation write the battery. */
@RunWith(RobolectricTestRunner::class)
class ControlSettingTest {

    /**
     * Set in setUp from BatteryBench, so each test starts from a fresh battery whose registers it
     * may change before opening a screen.
     */
    private lateinit var battery: StandInBattery

    @Before
    fun setUp() {
        // App singletons outlive a test, so radio, live data, device info and cloud logs are
        // cleared before the cloud starts and the battery is made.
        StandInRadio.reset()
        DLBleDeviceRealDataModel.instance.clearData()
        IotKt.clearDeviceInfo()
        ParamsCloud.reset()
        CloudStandIn.start()
        battery = BatteryBench.battery()
    }

    @After
    fun tearDown() = CloudStandIn.stop()

    /** The detail's control tab (password), once it has had the battery's settings. */
    private fun openControlTab() {
        val detail = BatteryBench.openDetail(battery)
        // The control tab asks for the settings password, so wait until the detail has read it
        // from the battery before tapping.
        assertTrue(passUntil { DLBleDeviceRealDataModel.instance.paramSetPassword == BatteryBench.PASSWORD })
        detail.findViewById<View>(R.id.ll_control)!!.performClick()
        AppDriver.pass(300)
        val dialog = AppDriver.dialogs().last()
        dialog.findViewById<EditText>(R.id.input)!!.setText(BatteryBench.PASSWORD)
        dialog.findViewById<View>(R.id.confirm)!!.performClick()
        AppDriver.pass(300)
        // The tab counts as open only once it shows the battery's name.
        assertTrue(passUntil { text(R.id.ble_name_label) == BatteryBench.NAME })
    }

    private fun text(id: Int) = AppDriver.top.findViewById<TextView>(id)?.text?.toString()

    private fun tapAndConfirm(id: Int) {
        AppDriver.top.findViewById<View>(id)!!.performClick()
        AppDriver.pass(300)
        AppDriver.dialogs().last().findViewById<View>(R.id.confirm)!!.performClick()
        AppDriver.pass(300)
    }

    @Test
    fun theChargeSwitchWritesItsRegisterAndShowsOffAfterTheReadBack() {
        battery.registers[0x121] = 1                          // charge MOS on
        openControlTab()
        assertTrue(passUntil { text(R.id.cd_mos_status_value) == "ON" })
        // The tap asks for confirmation before anything is written.
        tapAndConfirm(R.id.cd_mos_status_conatainer)
        assertTrue(passUntil { battery.registers[0x121] == 0 })
        // The label must follow the value read back from the battery, not the tap alone.
        assertTrue(passUntil { text(R.id.cd_mos_status_value) == "OFF" })
        // Every control write is also reported to the cloud as an operation log.
        assertTrue(passUntil { ParamsCloud.operationLogs.any { it["operationRequest"] == "810601210000" } })
    }

    @Test
    fun thePasswordChangeChecksTheOldOneAndWritesTheNewOne() {
        openControlTab()
        AppDriver.top.findViewById<View>(R.id.changePwdContainer)!!.performClick()
        assertTrue(passUntil { AppDriver.top is ChangePwdActivity })
        val screen = AppDriver.top
        // the control tab drops the known password; the detail reads it again from the battery
        assertTrue(passUntil { DLBleDeviceRealDataModel.instance.paramSetPassword == BatteryBench.PASSWORD })

        fun change(old: String, new: String) {
            screen.findViewById<EditText>(R.id.password_btn_1)!!.setText(old)
            screen.findViewById<EditText>(R.id.password_btn_2)!!.setText(new)
            screen.findViewById<EditText>(R.id.password_btn_3)!!.setText(new)
            screen.findViewById<View>(R.id.primary)!!.performClick()
            AppDriver.pass(300)
        }

        // A six-character password takes three registers, two characters each.
        fun stored() = (0x126..0x128).map { battery.registers[it] }
        // Two characters per word, first in the high byte: "24" gives (0x32 shl 8) or 0x34 =
        // 0x3234.
        fun words(text: String) = text.chunked(2).map { (it[0].code shl 8) or it[1].code }

        change("000000", "246802")
        // A wrong old password is refused on the screen itself, which stays open.
        assertEquals(AppDriver.app.getString(R.string.old_password_input_error), ShadowToast.getTextOfLatestToast())
        assertTrue(!screen.isFinishing)
        // The wait lets any stray write land; the registers must still hold the old password.
        AppDriver.pass(500)
        assertEquals(words(BatteryBench.PASSWORD), stored())

        change(BatteryBench.PASSWORD, "246802")
        assertTrue(passUntil { stored() == words("246802") })
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aHeatingReservationReachesTheBatterysRegisters() {
        battery.setText(0x17E, 7, "V1.0.3Q")                  // a version that can reserve heating
        openControlTab()
        AppDriver.top.findViewById<View>(R.id.yueYue_heating_container)!!.performClick()
        assertTrue(passUntil { AppDriver.top is HeatingAppointActivity })
        val screen = AppDriver.top

        screen.findViewById<View>(R.id.start_time)!!.performClick()
        AppDriver.pass(300)
        val start = AppDriver.dialogs().last() as DatimePicker
        start.hourWheel.value = 8
        start.minuteWheel.value = 30
        start.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppDriver.pass(300)
        screen.findViewById<View>(R.id.duration)!!.performClick()
        AppDriver.pass(300)
        val duration = AppDriver.dialogs().last() as OptionPicker
        // Index 2 of the duration wheel is the 30-minute option, checked on the label below.
        duration.optionWheel.value = 2                        // 30 minutes
        duration.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppDriver.pass(300)
        assertEquals("30", screen.findViewById<TextView>(R.id.duration)!!.text.toString())

        screen.findViewById<View>(R.id.primary)!!.performClick()
        val day = start.dateWheelLayout
        // The duration is written in seconds: 30 × 60 = 1800.
        assertTrue(passUntil { battery.registers[0x221] == 1800 })
        // Year since 2000 in the high byte and month in the low byte, e.g. May 2024 gives (24 shl
        // 8) or 5 = 6149.
        assertEquals(((day.selectedYear - 2000) shl 8) or day.selectedMonth, battery.registers[0x222])
        // Day in the high byte and the picked hour 8 in the low byte.
        assertEquals((day.selectedDay shl 8) or 8, battery.registers[0x223])
        // The picked minute 30 is in the high byte.
        assertEquals((30 shl 8) or 59, battery.registers[0x224])
        assertEquals(1, battery.registers[0x225])
        assertTrue(screen.isFinishing)
    }
}

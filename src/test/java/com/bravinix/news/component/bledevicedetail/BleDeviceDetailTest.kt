package com.bravinix.news.component.bledevicedetail

import android.view.View
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import com.bravinix.news.AppDriver
import com.bravinix.news.R
import com.bravinix.news.component.bledevicedetail.BatteryBench.passUntil
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import setting.temperaturetype.TemperatureUtil
import standin.CloudStandIn
import standin.ble.StandInRadio

/** The detail keeps polling the battery; the home tab shows what the app parses; the settings tabs are behind the password. */
@RunWith(RobolectricTestRunner::class)
class BleDeviceDetailTest {

    @Before
    fun setUp() {
        StandInRadio.reset()
        DLBleDeviceRealDataModel.instance.clearData()
        CloudStandIn.start()
    }

    @After
    fun tearDown() = CloudStandIn.stop()

    @Test
    fun homeTabShowsTheBatterysValuesAndAChangedRegisterOnTheNextPoll() {
        val battery = BatteryBench.battery()
        BatteryBench.openDetail(battery)
        assertTrue("${AppDriver.top} ${AppDriver.texts()}", passUntil { "53.2V" in AppDriver.texts() })
        AppDriver.pass(300)
        val shown = AppDriver.texts()
        val alarm = AppDriver.app.getString(R.string.single_cell_overvoltage_alarm_level) + ":2 Level"
        listOf("12.3A", "87.5%", "100.0AH", "3.301V", "3.312V", "3.295V", "3.305V",
            TemperatureUtil.readCelsiusOrFahrenheit(25.0), TemperatureUtil.readCelsiusOrFahrenheit(27.0), alarm)
            .forEach { assertTrue("$it in $shown", it in shown) }

        battery.registers[0x3A] = 500
        battery.registers[0x01] = 3400
        assertTrue(passUntil { "50.0%" in AppDriver.texts() && "3.4V" in AppDriver.texts() })
    }

    @Test
    fun aWrongTabPasswordKeepsTheSettingsClosed() {
        val detail = BatteryBench.openDetail(BatteryBench.battery())
        assertTrue(passUntil { DLBleDeviceRealDataModel.instance.paramSetPassword == BatteryBench.PASSWORD })
        val pager = detail.findViewById<ViewPager2>(R.id.pager)!!

        fun trySettings(password: String) {
            detail.findViewById<View>(R.id.ll_setting)!!.performClick()
            AppDriver.pass(300)
            val dialog = AppDriver.dialogs().last()
            dialog.findViewById<EditText>(R.id.input)!!.setText(password)
            dialog.findViewById<View>(R.id.confirm)!!.performClick()
            AppDriver.pass(300)
        }

        trySettings("000000")
        assertEquals(0, pager.currentItem)
        assertTrue(AppDriver.app.getString(R.string.password_incorrect) in AppDriver.texts())

        AppDriver.dialogs().forEach { it.dismiss() }
        trySettings(BatteryBench.PASSWORD)
        assertEquals(2, pager.currentItem)
    }
}

/*
 * Opens a battery's detail screen under Robolectric, enters its password-guarded settings tab and
 * sets parameters through the dialogs the pages open. The tests then read StandInBattery's
 * registers to see what the app wrote, and ParamsCloud.operationLogs to see what it logged. Every
 * test begins with openVoltagePage, which relies on setUp having cleared the shared radio, model
 * and cloud state.
 */
package com.bravinix.news.component.voltagesetting

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bravinix.news.AppDriver
import com.bravinix.news.R
import com.bravinix.news.component.batteryparametersetting.BatteryParametersSettingFragment
import com.bravinix.news.component.bledevicedetail.BatteryBench
import com.bravinix.news.component.blesetting.SettingFragment
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** A parameter page of a connected battery writes its registers over BLE and logs the write to the cloud. */
@RunWith(RobolectricTestRunner::class)
class VoltageSettingTest {

    private lateinit var battery: StandInBattery

    @Before
    fun setUp() {
        StandInRadio.reset()
        DLBleDeviceRealDataModel.instance.clearData()
        ParamsCloud.reset()
        CloudStandIn.start()
        // Register 0x131 is seeded with 3600, which the voltage page shows as "3.6V".
        battery = BatteryBench.battery().apply { registers[0x131] = 3600 }
    }

    @After
    fun tearDown() = CloudStandIn.stop()

    /** The detail's settings tab (password), whose first page is the voltage page. */
    private fun openVoltagePage() {
        val detail = BatteryBench.openDetail(battery)
        // The settings tab is tapped only once the model holds BatteryBench.PASSWORD, which is the
        // same text typed into the dialog that follows.
        assertTrue(BatteryBench.passUntil { DLBleDeviceRealDataModel.instance.paramSetPassword == BatteryBench.PASSWORD })
        detail.findViewById<View>(R.id.ll_setting)!!.performClick()
        AppDriver.pass(300)
        enter(BatteryBench.PASSWORD)
    }

    private fun enter(text: String) {
        // Fills the newest dialog that AppDriver lists, so a call has to come straight after the
        // tap that opened that dialog.
        val dialog = AppDriver.dialogs().last()
        dialog.findViewById<EditText>(R.id.input)!!.setText(text)
        dialog.findViewById<View>(R.id.confirm)!!.performClick()
        AppDriver.pass(300)
    }

    private fun shownHighAlarm() = AppDriver.top.findViewById<TextView>(R.id.singleCellVoltageHighTwoAlarm)!!.text.toString()

    @Test
    fun aChangedVoltageReachesTheBatteryIsLoggedAndReadBack() {
        openVoltagePage()
        // The failure message shows the page text, the model field and realData0x131, which tells
        // where the 3600 stopped on its way to the screen.
        assertTrue("${shownHighAlarm()} / ${DLBleDeviceRealDataModel.instance.singleCellVoltageHighTwoAlarm} / ${DLBleDeviceRealDataModel.instance.realData0x131}", BatteryBench.passUntil { shownHighAlarm() == "3.6V" })

        AppDriver.top.findViewById<View>(R.id.singleCellVoltageHighTwoAlarmBtn)!!.performClick()
        AppDriver.pass(300)
        enter("3.65")
        // Only 0x1C4 is waited for. 0x131 and 0x32D are read at once, so they must be written no
        // later than it. Typing "3.65" lands as 3650.
        assertTrue(BatteryBench.passUntil { battery.registers[0x1C4] == 3600 })
        assertEquals(3650, battery.registers[0x131])
        assertEquals(3450, battery.registers[0x32D])
        assertTrue(BatteryBench.passUntil {
            ParamsCloud.operationLogs.any { it["deviceSn"] == BatteryBench.SN && it["operationRequest"] == "8106032D0D7A" }
        })
        assertTrue(BatteryBench.passUntil { shownHighAlarm() == "3.65V" })
    }

    @Test
    fun theFixedWaitTimeOfTheParametersPageIsWrittenAndConfirmed() {
        openVoltagePage()
        val detail = AppDriver.top as FragmentActivity
        // Jumps the pager straight to index 3. The 500 ms pass lets that page's fragment be
        // created before it is looked up.
        detail.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single().binding.pager.currentItem = 3
        AppDriver.pass(500)
        val page = AppDriver.fragments(detail.supportFragmentManager).filterIsInstance<BatteryParametersSettingFragment>().single()
        page.binding.waitTime1Btn.performClick()
        // Register 0x115 is checked only after the setting_successful toast appears.
        assertTrue(BatteryBench.passUntil { ShadowToast.getTextOfLatestToast()?.toString() == detail.getString(R.string.setting_successful) })
        assertEquals(65535, battery.registers[0x115])
    }

    @Test
    fun aVoltageAboveTheLimitShowsTheTipAndWritesNothing() {
        openVoltagePage()
        AppDriver.top.findViewById<View>(R.id.singleCellVoltageHighTwoAlarmBtn)!!.performClick()
        AppDriver.pass(300)
        enter("5.5")
        AppDriver.pass(1500)
        // The tip is a custom toast view, so its text is read from tip_toast_txt rather than from
        // the toast's plain text.
        val tip = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tip_toast_txt)?.text?.toString()
        assertEquals(AppDriver.app.getString(R.string.invalid_input_please_reset), tip)
        // Nothing may be written or logged. 0x131 keeps 3600, and 0x32D, which the accepted value
        // in the first test writes, is absent.
        assertEquals(3600, battery.registers[0x131])
        assertFalse(0x32D in battery.registers)
        assertTrue(ParamsCloud.operationLogs.isEmpty())
    }
}

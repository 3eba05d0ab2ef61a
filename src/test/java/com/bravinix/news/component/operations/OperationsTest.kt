/*
 * Tests the staff maintenance flow end to end with CloudStandIn, OperationsCloud and DeviceCloud.
 * logIn launches the app, accepts the terms, taps the maintenance button five times and submits
 * staff credentials. The tests then check that a refused or incomplete login stays on the page.
 * They also page through the device list, search for one device, open its detail and write common
 * and SOC settings. setUp resets the clouds and the app's stored agreement and login state.
 * tearDown closes every started activity and stops the cloud.
 */
package com.bravinix.news.component.operations

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bravinix.news.AppDriver
import com.bravinix.news.R
import com.bravinix.news.component.choosemode.ChooseModeActivity
import com.bravinix.news.component.netdevice.CloudDevices
import com.bravinix.news.component.netdevicedetail.IOTDeviceDetailActivity
import com.bravinix.news.component.operations.device.OperationsDeviceActivity
import com.bravinix.news.component.operations.login.OperationsLoginActivity
import com.bravinix.news.component.operations.setting.SocFrag
import com.bravinix.news.component.operations.setting.common.CommonFrag
import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.util.ProtocolUtils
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
import standin.DeviceCloud
import standin.OperationsCloud

/** Operations staff log in from the hub's maintenance entry, find a device and change its settings. */
@RunWith(RobolectricTestRunner::class)
class OperationsTest {

    @Before
    fun setUp() {
        CloudStandIn.start()
        // Only the staff account added below exists for the login.
        CloudStandIn.accounts.clear()
        OperationsCloud.reset()
        DeviceCloud.reset()
        OperationsCloud.addStaff("ops", "ops-pw")
        // the app's classes live on from one test to the next: agreement and login start unset
        ProtocolUtils.agreeProtocol = false
        PreferenceUtil.logout()
        PreferenceUtil.operationAccount = ""
        PreferenceUtil.operationPwd = ""
    }

    @After
    fun tearDown() {
        // no screen of this test stays in the app's list of open activities for the next one
        AppDriver.started.forEach { it.close() }
        CloudStandIn.stop()
    }

    @Test
    fun aRefusedOrIncompleteStaffLoginStaysOnThePage() {
        // With the wrong password, the cloud refuses and the page shows its message.
        val login = logIn("ops", "wrong")
        assertTrue(AppDriver.waitUntil { lastToast() == "Wrong account or password" })

        AppDriver.pass(2100) // the page ignores a second tap within 2 s
        // An empty account is refused on the page itself with please_enter_account, and the page
        // stays on top, still logged out.
        login.binding.userName.setText("")
        login.binding.primary.performClick()
        AppDriver.pass()
        assertEquals(login.getString(R.string.please_enter_account), lastToast())
        AppDriver.pass(1000)
        assertTrue(AppDriver.top === login)
        assertFalse(PreferenceUtil.isLogin)
    }

    @Test
    fun staffPageThroughTheDevicesFindOneAndChangeItsCommonSettings() {
        // one more device than a page holds (100); each has reported its parameter set
        (1..101).forEach { DeviceCloud.device("86%010d".format(it)).registers.putAll(CloudDevices.battery + ("hibernate_wait_time" to 30)) }
        logIn("ops", "ops-pw")
        assertTrue(AppDriver.waitUntil { AppDriver.top is ChooseModeActivity })
        AppDriver.top.findViewById<View>(R.id.gps_container)!!.performClick()
        assertTrue(AppDriver.waitUntil { AppDriver.top is OperationsDeviceActivity })
        val list = AppDriver.top as OperationsDeviceActivity
        val recycler = list.binding.list
        // The first load fills exactly one page of 100 items.
        assertTrue(AppDriver.waitUntil { recycler.adapter!!.itemCount == 100 })
        // Scrolling far past the end makes the list load the next page, which holds the 101st
        // device.
        recycler.scrollBy(0, 100_000)
        assertTrue("the next page follows", AppDriver.waitUntil { recycler.adapter!!.itemCount == 101 })

        // Among the 101 numbers, only 860000000042 contains this text, so the search leaves a
        // single row.
        list.binding.tvSearch.findViewById<EditText>(R.id.edit)!!.setText("0000000042")
        list.binding.tvSearch.findViewById<View>(R.id.btn_search)!!.performClick()
        assertTrue(AppDriver.waitUntil { recycler.adapter!!.itemCount == 1 && row(recycler, R.id.terminal_no) == "860000000042" })
        tapInFirstRow(recycler)
        assertTrue(AppDriver.waitUntil { AppDriver.top is IOTDeviceDetailActivity && "53.2V" in AppDriver.texts() })
        val detail = AppDriver.top as IOTDeviceDetailActivity
        // Entering the detail has read the device's parameter password.
        assertEquals("654321", DLNetDeviceRealDataModel.instance.paramSetPassword)
        detail.binding.llSetting.performClick()
        AppDriver.pass()
        CloudDevices.confirmDialog("654321")

        val common = AppDriver.fragments(detail.supportFragmentManager).filterIsInstance<CommonFrag>().single().binding
        common.socSetBtn.performClick()
        AppDriver.pass()
        // 55 % is stored in tenths of a percent, so the register holds 550 and the page shows
        // 55.0%.
        CloudDevices.confirmDialog("55")
        assertTrue(AppDriver.waitUntil { lastToast() == detail.getString(R.string.setting_successful) })
        assertEquals("550", DeviceCloud.devices["860000000042"]!!.registers["soc_setting"].toString())
        assertEquals("55.0%", common.socSet.text.toString())

        // the SOC page's 0 % calibration voltage, typed in volts, goes in millivolts
        val soc = AppDriver.fragments(detail.supportFragmentManager).filterIsInstance<SocFrag>().single().binding
        soc.btnSocSet0.performClick()
        AppDriver.pass()
        // 2.01 V × 1000 = 2010 mV in the register.
        CloudDevices.confirmDialog("2.01")
        assertTrue(AppDriver.waitUntil { DeviceCloud.devices["860000000042"]!!.registers["soc_calibration_0_voltage"]?.toString() == "2010" })
    }

    /** Launches the app, agrees to the terms, taps maintenance five times and logs in as staff. */
    private fun logIn(user: String, password: String): OperationsLoginActivity {
        AppDriver.launch()
        // Lets the splash's startup run before looking for the terms dialog.
        AppDriver.pass(1500)
        // the splash may be recreated once the language is applied, its terms dialog shown again
        val agree = AppDriver.app.getString(R.string.agree)
        // Taps agree up to twice, and only while the text is still on screen.
        repeat(2) { if (agree in AppDriver.texts()) AppDriver.tap(agree) }
        AppDriver.pass(1500)
        // Five quick taps on the maintenance button open the staff login.
        repeat(5) { AppDriver.top.findViewById<View>(R.id.btn_maintenance)!!.performClick() }
        AppDriver.pass()
        val login = AppDriver.top as OperationsLoginActivity
        login.binding.userName.setText(user)
        login.binding.password.setText(password)
        // Returns right after the tap, so callers wait for the toast or the next screen
        // themselves.
        login.binding.primary.performClick()
        return login
    }

    /**
     * Reads the first attached row only, or returns null when the list shows none.
     */
    private fun row(recycler: RecyclerView, id: Int): String? =
        recycler.getChildAt(0)?.findViewById<TextView>(id)?.text?.toString()

    private fun tapInFirstRow(recycler: RecyclerView) {
        recycler.getChildAt(0)!!.findViewById<View>(R.id.enter)!!.performClick()
        AppDriver.pass()
    }

    /**
     * Returns null when no toast has been shown.
     */
    private fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
}

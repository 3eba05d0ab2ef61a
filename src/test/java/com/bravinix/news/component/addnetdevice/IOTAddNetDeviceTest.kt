/*
 * Robolectric tests of binding a GPS/4G device by its serial. setUp signs in through CloudDevices
 * before each test, and tearDown stops CloudStandIn after it. addScreen opens the add screen from
 * an empty device list, and add types the serial and nickname and taps the primary button. The
 * success test checks that the detail screen opens and that DeviceCloud records the user and
 * nickname. The refusal test binds the serial to another account first, then checks the toast, the
 * unchanged owner and that the add screen stays on top.
 */
package com.bravinix.news.component.addnetdevice

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bravinix.news.AppDriver
import com.bravinix.news.R
import com.bravinix.news.component.netdevice.CloudDevices
import com.bravinix.news.component.netdevicedetail.IOTDeviceDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.CloudStandIn
import standin.DeviceCloud

/** A GPS/4G device added by its serial from the (empty) device list is bound and its detail opens. */
@RunWith(RobolectricTestRunner::class)
class IOTAddNetDeviceTest {

    @Before
    fun setUp() = CloudDevices.signIn()

    @After
    fun tearDown() = CloudStandIn.stop()

    private fun addScreen(): IOTAddNetDeviceActivity {
        // rows = 0 gives the empty list the add button is tapped from.
        val list = CloudDevices.deviceList(rows = 0)
        list.findViewById<View>(R.id.btn_add)!!.performClick()
        // waitUntil polls for up to 10 s of real time, and the test fails if the add screen never
        // comes to the top.
        assertTrue(AppDriver.waitUntil { AppDriver.top is IOTAddNetDeviceActivity })
        return AppDriver.top as IOTAddNetDeviceActivity
    }

    private fun add(screen: IOTAddNetDeviceActivity, sn: String, name: String) {
        screen.findViewById<EditText>(R.id.device_code)!!.setText(sn)
        screen.findViewById<EditText>(R.id.nickname)!!.setText(name)
        screen.findViewById<View>(R.id.primary)!!.performClick()
    }

    @Test
    fun aTypedSerialIsBoundToTheUserAndItsDetailOpens() {
        add(addScreen(), "860000000009", "Van")

        assertTrue(AppDriver.waitUntil { AppDriver.top is IOTDeviceDetailActivity })
        assertEquals(CloudDevices.account.userId, DeviceCloud.device("860000000009").userId)
        assertEquals("Van", DeviceCloud.device("860000000009").nickName)
    }

    @Test
    fun aSerialTheCloudRefusesShowsItsMessageAndStays() {
        // The account is reused when an earlier test already added "other-user", and created
        // otherwise.
        val other = CloudStandIn.accounts["other-user"] ?: CloudStandIn.addAccount("other-user", "secret2")
        DeviceCloud.device("860000000010").userId = other.userId
        val screen = addScreen()

        add(screen, "860000000010", "Van")

        // utilcodex's ToastUtils writes the text into its own toast view.
        assertTrue(AppDriver.waitUntil {
            // The text is read from android.R.id.message, not from the app's tip toast view.
            shadowOf(AppDriver.app).shownToasts.any { it.view?.findViewById<TextView>(android.R.id.message)?.text == "The device is bound to another account" }
        })
        // The refused add leaves the serial with the other account.
        assertEquals(other.userId, DeviceCloud.device("860000000010").userId)
        assertTrue(AppDriver.top is IOTAddNetDeviceActivity)
    }
}

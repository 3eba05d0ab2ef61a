package com.bravinix.news.component.netdevice

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bravinix.news.AppDriver
import com.bravinix.news.R
import com.bravinix.news.component.renew.RenewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import standin.CloudStandIn
import standin.DeviceCloud

/** The signed-in user's cloud devices from the hub's GPS/4G tile; unbind, share, renew. */
@RunWith(RobolectricTestRunner::class)
class IOTDeviceTest {

    @Before
    fun setUp() = CloudDevices.signIn()

    @After
    fun tearDown() = CloudStandIn.stop()

    /**
     * Follows the RecyclerView's children in order; the tests look indexes up here instead of
     * fixing them.
     */
    private fun serials(list: IOTDeviceActivity) = CloudDevices.rows(list).map { it.findViewById<TextView>(R.id.terminal_no)!!.text.toString() }

    @Test
    fun sharingShowsTheQrCodeOfAnInvitationTheCloudHolds() {
        val device = CloudDevices.bind("860000000001")
        val list = CloudDevices.deviceList(rows = 1)

        CloudDevices.tapInRow(list, 0, R.id.btn_share)

        // The cloud creates the invitation code on the tap; single() requires exactly one code,
        // and the screen must show that same code.
        assertTrue(AppDriver.waitUntil { device.shares.isNotEmpty() && AppDriver.texts().contains(device.shares.keys.single()) })
        val qr = AppDriver.dialogs().last().findViewById<ImageView>(R.id.iv_qr_code)!!
        assertNotNull("QR code drawn", qr.drawable)
    }

    @Test
    fun unbindingRemovesTheOwnDeviceFromTheAccountAndLeavesASharedOne() {
        val own = CloudDevices.bind("860000000001")
        val other = CloudStandIn.accounts["other-user"] ?: CloudStandIn.addAccount("other-user", "secret2")
        // Owned by the other user and shared to the signed-in user under the code CODE01, so it
        // lists as a second row that may not be shared.
        val shared = DeviceCloud.device("860000000002").apply { userId = other.userId; shares["CODE01"] = CloudDevices.account.userId }
        val list = CloudDevices.deviceList(rows = 2)
        val sharable = CloudDevices.rows(list).map { it.findViewById<View>(R.id.btn_share)!!.isShown }
        // Zipping serials with share visibility makes the check independent of row order.
        assertEquals("only the owner may share", mapOf("860000000001" to true, "860000000002" to false), serials(list).zip(sharable).toMap())

        // The index is looked up by serial because the test does not fix the list's order.
        CloudDevices.tapInRow(list, serials(list).indexOf("860000000001"), R.id.unbinding)
        CloudDevices.confirmDialog()
        assertTrue("own row removed", AppDriver.waitUntil { serials(list) == listOf("860000000002") })
        // Once the own row is gone, the shared device is the only row, at index 0.
        CloudDevices.tapInRow(list, 0, R.id.unbinding)
        CloudDevices.confirmDialog()
        assertTrue("shared row removed", AppDriver.waitUntil { serials(list).isEmpty() })

        // Unbinding the own device sets its owner to 0; unbinding the shared one only drops the
        // share and keeps its owner.
        assertEquals(0L, own.userId)
        assertEquals(other.userId, shared.userId)
        assertTrue(shared.shares.isEmpty())
    }

    @Test
    fun renewingFetchesThePlansTheCloudOffersForGps4gDevices() {
        CloudDevices.bind("860000000001")
        // The two plans differ only in connectionType (2 and 1), name and cost; only the type-2
        // plan is expected to reach RenewActivity.
        DeviceCloud.plans += mapOf("planName" to "4G one year", "planCost" to 99.0, "duration" to 12, "connectionType" to 2, "planStatus" to "NORMAL")
        DeviceCloud.plans += mapOf("planName" to "WiFi one year", "planCost" to 9.0, "duration" to 12, "connectionType" to 1, "planStatus" to "NORMAL")
        val list = CloudDevices.deviceList(rows = 1)

        CloudDevices.tapInRow(list, 0, R.id.btn_renew)

        // RenewActivity logs the plans it was sent.
        assertTrue(AppDriver.waitUntil { AppDriver.top is RenewActivity && ShadowLog.getLogs().any { "4G one year" in it.msg } })
        // Checked after the wait, when the logs already hold what RenewActivity was sent.
        assertFalse(ShadowLog.getLogs().any { "WiFi one year" in it.msg })
    }
}

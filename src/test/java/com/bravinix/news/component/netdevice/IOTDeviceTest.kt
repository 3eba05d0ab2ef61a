package com.bravinix.news.component.netdevice

import android.widget.ImageView
import android.widget.TextView
import com.bravinix.news.AppDriver
import com.bravinix.news.R
import com.bravinix.news.component.renew.RenewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.CloudStandIn
import standin.DeviceCloud

/** J11 and J20: the signed-in user's cloud devices from the hub's GPS/4G tile; unbind, share, renew. */
@RunWith(RobolectricTestRunner::class)
class IOTDeviceTest {

    @Before
    fun setUp() = CloudDevices.signIn()

    @After
    fun tearDown() = CloudStandIn.stop()

    private fun serials(list: IOTDeviceActivity) = CloudDevices.rows(list).map { it.findViewById<TextView>(R.id.terminalNo)!!.text.toString() }

    @Test
    fun sharingShowsTheQrCodeOfAnInvitationTheCloudHolds() {
        val device = CloudDevices.bind("860000000001")
        val list = CloudDevices.deviceList(rows = 1)

        CloudDevices.tapInRow(list, 0, R.id.btn_share)

        assertTrue(AppDriver.waitUntil { device.shares.isNotEmpty() && AppDriver.texts().contains(device.shares.keys.single()) })
        val qr = AppDriver.dialogs().last().findViewById<ImageView>(R.id.iv_qr_code)!!
        assertNotNull("QR code drawn", qr.drawable)
    }
}

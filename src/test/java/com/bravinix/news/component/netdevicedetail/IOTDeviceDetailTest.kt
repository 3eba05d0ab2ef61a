package com.bravinix.news.component.netdevicedetail

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.bravinix.news.AppDriver
import com.bravinix.news.R
import com.bravinix.news.component.netdevice.CloudDevices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.CloudStandIn

/** J13: a cloud device's detail shows what the cloud holds, follows it by polling, and writes parameters through it. */
@RunWith(RobolectricTestRunner::class)
class IOTDeviceDetailTest {

    @Before
    fun setUp() = CloudDevices.signIn()

    @After
    fun tearDown() = CloudStandIn.stop()

    @Test
    fun theHomeTabShowsTheLiveDataAndARegisterChangedByTheNextPoll() {
        val device = CloudDevices.bind("860000000001", "Truck 1")
        CloudDevices.detail()
        assertTrue(AppDriver.waitUntil { AppDriver.texts().containsAll(listOf("53.2V", "15.0A", "87.5%", "Truck 1")) })

        device.registers["total_battery_voltage"] = 540
        AppDriver.pass(6500)

        assertTrue(AppDriver.waitUntil { AppDriver.texts().contains("54.0V") })
    }

}

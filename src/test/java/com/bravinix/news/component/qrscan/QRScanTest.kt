package com.bravinix.news.component.qrscan

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.EditText
import com.bravinix.news.AppDriver
import com.bravinix.news.R
import com.bravinix.news.component.choosemode.ChooseModeActivity
import com.bravinix.news.component.addnetdevice.IOTAddNetDeviceActivity
import com.bravinix.news.component.bledevice.BleDeviceActivity
import com.bravinix.news.component.netdevice.IOTDeviceActivity
import com.bravinix.news.component.netdevicedetail.IOTDeviceDetailActivity
import com.bravinix.news.component.wifi.findwifidevice.FindWifiDeviceActivity
import com.bravinix.news.component.ycdevicedetail.YCBleDeviceDetailActivity
import com.bravinix.news.component.ycdevicedetail.until
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.util.ProtocolUtils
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
import standin.WifiCloud
import standin.ble.StandInChargingBall
import standin.ble.StandInRadio

/** J18: a code read by the camera stand-in reaches the screen ChooseModeActivity's or IOTAddNetDeviceActivity's rules name. */
@RunWith(RobolectricTestRunner::class)
class QRScanTest {

    private lateinit var account: CloudStandIn.Account

    @Before
    fun setUp() {
        StandInRadio.reset()
        WifiCloud.reset()
        DeviceCloud.reset()
        CloudStandIn.start()
        // the app's stores outlive one test: start as a first run, logged out
        ProtocolUtils.isAgreeProtocol = false
        PreferenceUtil.logout()
        shadowOf(AppDriver.app).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        account = CloudStandIn.accounts["scan-user"] ?: CloudStandIn.addAccount("scan-user", "secret1")
        PreferenceUtil.token = CloudStandIn.signIn(account)
    }

    @After
    fun tearDown() {
        System.clearProperty("camera.scan.code")
        CloudStandIn.stop()
    }

    private fun hub(): Activity {
        AppDriver.launch()
        AppDriver.pass(1500)
        AppDriver.dialogs().last().findViewById<View>(R.id.btn_agree)!!.performClick()
        until { AppDriver.top is ChooseModeActivity }.let { assertTrue("${AppDriver.top} ${AppDriver.texts()}", it) }
        return AppDriver.top
    }

    /** Scans [code] from the hub and waits until [screen] is on top; then goes back to the hub. */
    private fun scanFromHub(hub: Activity, code: String, screen: Class<out Activity>) {
        System.setProperty("camera.scan.code", code)
        hub.findViewById<View>(R.id.scanBtn)!!.performClick()
        until { screen.isInstance(AppDriver.top) }.let { assertTrue("$code opens ${screen.simpleName}, top: ${AppDriver.top}", it) }
        while (AppDriver.top !== hub) {
            AppDriver.top.finish()
            AppDriver.pass()
        }
    }

    @Test
    fun aCodeScannedOnTheAddDevicePageFillsTheSerialField() {
        val hub = hub()
        hub.findViewById<View>(R.id.gps_container)!!.performClick()
        assertTrue(until { AppDriver.top is IOTDeviceActivity })
        AppDriver.pass(1000)
        AppDriver.top.findViewById<View>(R.id.btn_add)!!.performClick()
        assertTrue(until { AppDriver.top is IOTAddNetDeviceActivity })
        val page = AppDriver.top
        System.setProperty("camera.scan.code", "https://x.example/d?No=G4C000000004")
        page.findViewById<View>(R.id.scan_btn)!!.performClick()
        assertTrue(until { AppDriver.top === page && page.findViewById<EditText>(R.id.device_code)!!.text.toString() == "G4C000000004" })
        // scanning there binds nothing by itself
        assertTrue(WifiCloud.devices["G4C000000004"] == null)
    }
}

package com.bravinix.news.component.qrscan

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.EditText
import com.bhm.ble.device.BleDevice
import com.bravinix.news.AppDriver
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.constant.SelectType
import com.bravinix.news.component.bledevicedetail.BatteryBench.hub
import com.bravinix.news.component.iot.IotKt
import com.bravinix.news.component.addnetdevice.IOTAddNetDeviceActivity
import com.bravinix.news.component.bledevice.BleDeviceActivity
import com.bravinix.news.component.bledevicedetail.BleDeviceDetailActivity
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
import standin.ble.StandInBattery
import standin.ble.StandInChargingBall
import standin.ble.StandInRadio

/** A code read by the camera stand-in reaches the screen ChooseModeActivity's or IOTAddNetDeviceActivity's rules name. */
@RunWith(RobolectricTestRunner::class)
class QRScanTest {

    /**
     * The scan-user account; scanned devices are bound to it or looked up for it.
     */
    private lateinit var account: CloudStandIn.Account

    @Before
    fun setUp() {
        StandInRadio.reset()
        DeviceCloud.reset()
        // the open device's identity is a JVM static: an earlier test's device must not name this one's detail
        IotKt.clearDeviceInfo()
        CloudStandIn.start()
        // the app's stores outlive one test: start as a first run, logged out
        ProtocolUtils.isAgreeProtocol = false
        PreferenceUtil.logout()
        // Granted up front, so neither the camera nor the BLE scan stops at a permission dialog.
        shadowOf(AppDriver.app).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        // Reused if an earlier test in this JVM already added it.
        account = CloudStandIn.accounts["scan-user"] ?: CloudStandIn.addAccount("scan-user", "secret1")
        PreferenceUtil.token = CloudStandIn.signIn(account)
    }

    @After
    fun tearDown() {
        // The scanned code is a system property, which outlives the test unless it is cleared.
        System.clearProperty("camera.scan.code")
        CloudStandIn.stop()
    }

    /** Scans [code] from the hub and waits until [screen] is on top and [shows]; then goes back to the hub. */
    private fun scanFromHub(hub: Activity, code: String, screen: Class<out Activity>, shows: () -> Boolean) {
        System.setProperty("camera.scan.code", code)
        hub.findViewById<View>(R.id.scanBtn)!!.performClick()
        until { screen.isInstance(AppDriver.top) && shows() }
            .let { assertTrue("$code opens ${screen.simpleName}, top: ${AppDriver.top} ${AppDriver.texts()}", it) }
        // Every scan starts from the hub, so each code is read from the same place.
        AppDriver.backTo(hub)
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
        // The serial is taken from the URL's No parameter.
        System.setProperty("camera.scan.code", "https://x.example/d?No=G4C000000004")
        page.findViewById<View>(R.id.scan_btn)!!.performClick()
        assertTrue(until { AppDriver.top === page && page.findViewById<EditText>(R.id.device_code)!!.text.toString() == "G4C000000004" })
        // scanning there binds nothing by itself
        assertTrue(DeviceCloud.devices["G4C000000004"] == null)
    }

    @Test
    fun eachKindOfCodeScannedOnTheHubReachesItsScreen() {
        // BAT-Other's bytes start at 0x20 and BAT-Scan's at 0x10, so the scanned id matches only
        // BAT-Scan.
        StandInRadio.register(StandInBattery("BAT-Other", "A0:00:00:00:00:08", manufacturerData = ByteArray(10) { (0x20 + it).toByte() }))
        StandInRadio.register(StandInBattery("BAT-Scan", "A0:00:00:00:00:09", manufacturerData = ByteArray(10) { (0x10 + it).toByte() }))
        // W22B000000002 belongs to this account; W21A000000001 belongs to no one.
        DeviceCloud.device("W22B000000002").userId = account.userId
        val hub = hub()
        // with nothing in view, back leaves the scanner
        hub.findViewById<View>(R.id.scanBtn)!!.performClick()
        assertTrue(until { AppDriver.top is QRScanActivity })
        (AppDriver.top as QRScanActivity).onBackPressedDispatcher.onBackPressed()
        assertTrue(until { AppDriver.top === hub })
        // a 12-character id (manufacturer bytes 3 to 8) connects that battery and opens its detail
        scanFromHub(hub, "https://x.example/b?q=131415161718", BleDeviceDetailActivity::class.java) {
            // The battery is checked by its address, taken from the BleDevice passed to the detail
            // under "data".
            AppDriver.top.intent.getParcelableExtra("data", BleDevice::class.java)?.deviceAddress == "A0:00:00:00:00:09"
        }
        // a W21 serial no one owns goes to provisioning, a W22 serial of this account to its detail
        // (the hub takes any 12-character code for a battery id first, so the serials here are longer)
        scanFromHub(hub, "https://x.example/d?No=W21A000000001", FindWifiDeviceActivity::class.java) { true }
        // The parameter name is also accepted as NO, not only No.
        scanFromHub(hub, "https://x.example/d?NO=W22B000000002", IOTDeviceDetailActivity::class.java) { "W22B000000002" in AppDriver.texts() }
        // another serial is bound to the account and opened
        scanFromHub(hub, "https://x.example/d?No=G4C0000000005", IOTDeviceDetailActivity::class.java) { "G4C0000000005" in AppDriver.texts() }
        // An unowned serial that reaches the detail has been bound to this account.
        assertEquals(account.userId, DeviceCloud.devices["G4C0000000005"]?.userId)
        // the cloud's record names it a 4G device: the detail's pages read it so
        assertEquals(SelectType.GPS_DEV, AppContext.instance.selectType)
    }
}

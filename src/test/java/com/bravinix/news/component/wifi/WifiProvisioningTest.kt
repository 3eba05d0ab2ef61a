/*
 * Drives the app through Robolectric from a first launch to a bound WiFi module, with AppDriver
 * tapping views and advancing app time, and the shared until helper doing the waiting. setUp
 * clears the radio and cloud state and signs a user in. It also registers one StandInWifiModule
 * that knows HomeNet's password and gives the WifiManager shadow two scan results. openBindPage
 * then walks the terms, the mode choice, the device list and discovery to the bind page. Each test
 * starts from that page and checks what reaches the module and the cloud: the provisioning command
 * and the binding, or nothing when the form is incomplete.
 */
package com.bravinix.news.component.wifi

import android.Manifest
import android.content.Context
import android.net.wifi.WifiManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bravinix.news.AppDriver
import com.bravinix.news.R
import com.bravinix.news.component.choosemode.ChooseModeActivity
import com.bravinix.news.component.netdevice.IOTDeviceActivity
import com.bravinix.news.component.netdevicedetail.IOTDeviceDetailActivity
import com.bravinix.news.component.wifi.bindwifidevice.BindWifiDeviceActivity
import com.bravinix.news.component.ycdevicedetail.until
import com.bravinix.news.component.wifi.findwifidevice.FindWifiDeviceActivity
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
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowToast
import standin.CloudStandIn
import standin.DeviceCloud
import standin.ble.StandInRadio
import standin.ble.StandInWifiModule

/** From the hub's WiFi tile, the device list's add button, the module found over BLE, provisioned and bound. */
@RunWith(RobolectricTestRunner::class)
class WifiProvisioningTest {

    /**
     * The module the app finds over the radio; its commands list records what the app sent, and
     * joined holds the network it took.
     */
    private lateinit var module: StandInWifiModule
    /**
     * Kept so the first test can check that the cloud binds the device to this account's userId.
     */
    private lateinit var account: CloudStandIn.Account

    @Before
    fun setUp() {
        // Radio and device cloud are cleared at each test, so no module or binding from an earlier
        // test is seen.
        StandInRadio.reset()
        DeviceCloud.reset()
        CloudStandIn.start()
        // the app's stores outlive one test: start as a first run, logged out
        ProtocolUtils.isAgreeProtocol = false
        PreferenceUtil.logout()
        // Bluetooth scan and connect and both location permissions are granted ahead, so the app's
        // checks for them pass without a prompt.
        shadowOf(AppDriver.app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        // The account is looked up before it is added, so a later test in the same run reuses
        // wifi-user if it already exists.
        account = CloudStandIn.accounts["wifi-user"] ?: CloudStandIn.addAccount("wifi-user", "secret1")
        // Storing the token makes the app start as a signed-in user once the terms are agreed.
        PreferenceUtil.token = CloudStandIn.signIn(account)
        // networks maps SSID to password; the module knows HomeNet with homepass123, and the first
        // test checks through joined that it took it.
        module = StandInWifiModule("W21A00000007", "C0:22:33:44:55:66").apply { networks["HomeNet"] = "homepass123" }
        StandInRadio.register(module)
        // HomeNet at 2437 MHz lies in the 2.4 GHz band and Office5G at 5180 MHz in the 5 GHz band,
        // so the first test can check that the network list drops the second.
        @Suppress("DEPRECATION")
        shadowOf(AppDriver.app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setScanResults(listOf(
            ShadowScanResult.newInstance("HomeNet", "aa:bb:cc:dd:ee:01", "[WPA2-PSK-CCMP]", -50, 2437),
            ShadowScanResult.newInstance("Office5G", "aa:bb:cc:dd:ee:02", "[WPA2-PSK-CCMP]", -40, 5180),
        ))
    }

    /**
     * Stops the CloudStandIn started in setUp, so each test gets a fresh one.
     */
    @After
    fun tearDown() = CloudStandIn.stop()

    /** The hub's WiFi tile, the add button, the module in the list, connected: the bind page. */
    private fun openBindPage(): BindWifiDeviceActivity {
        AppDriver.launch()
        // App time for the launch to reach the terms dialog, whose btn_agree the next line taps.
        AppDriver.pass(1500)
        AppDriver.dialogs().last().findViewById<View>(R.id.btn_agree)!!.performClick()
        // On failure the message carries the top activity and the on-screen texts, showing where
        // the walk stopped.
        until { AppDriver.top is ChooseModeActivity }.let { assertTrue("${AppDriver.top} ${AppDriver.texts()}", it) }
        // wifi_container is the hub's WiFi tile; it leads to the device list.
        AppDriver.top.findViewById<View>(R.id.wifi_container)!!.performClick()
        assertTrue(until { AppDriver.top is IOTDeviceActivity })
        AppDriver.pass(1000)
        AppDriver.top.findViewById<View>(R.id.btn_add)!!.performClick()
        // The wait holds until discovery lists the module's serial W21A00000007; the failure text
        // adds AppContext.instance.selectType as it stands.
        until { AppDriver.top is FindWifiDeviceActivity && "W21A00000007" in AppDriver.texts() }.let { assertTrue("${com.bravinix.news.AppContext.instance.selectType} ${AppDriver.top} ${AppDriver.texts()}", it) }
        // Taps the add_device text to go on from the found module to the bind page.
        AppDriver.tap(AppDriver.app.getString(R.string.add_device))
        assertTrue(until { AppDriver.top is BindWifiDeviceActivity })
        AppDriver.pass(500)
        return AppDriver.top as BindWifiDeviceActivity
    }

    @Test
    fun aFoundModuleGetsTheNetworkAndIsBoundAndOpened() {
        val page = openBindPage()
        // btn_scan opens a dialog listing the networks from the WifiManager scan results.
        page.findViewById<View>(R.id.btn_scan)!!.performClick()
        AppDriver.pass()
        // only the 2.4 GHz network is offered
        val list = AppDriver.dialogs().last().window!!.decorView
        assertTrue(AppDriver.find(list) { it is TextView && it.text == "Office5G" } == null)
        (AppDriver.find(list) { it is TextView && it.text == "HomeNet" }!!.parent as View).performClick()
        AppDriver.pass()
        page.findViewById<EditText>(R.id.password)!!.setText("homepass123")
        // pair starts provisioning; the wait ends when the app opens the device detail.
        page.findViewById<View>(R.id.pair)!!.performClick()

        assertTrue(until { AppDriver.top is IOTDeviceDetailActivity })
        // The first command the module received must be set_wifi_config carrying the chosen SSID
        // and the typed password.
        val sent = module.commands.first()
        assertEquals(listOf("set_wifi_config", "HomeNet", "homepass123"), listOf(sent["cmd"], sent["ssid"], sent["password"]))
        assertEquals("HomeNet", module.joined)
        // The binding in DeviceCloud belongs to the account that signed in during setUp.
        assertEquals(account.userId, DeviceCloud.devices["W21A00000007"]?.userId)
    }

    @Test
    fun thePageChecksTheNetworkAndPasswordBeforeSending() {
        val page = openBindPage()
        // With no network chosen, pressing pair shows select_wifi.
        page.findViewById<View>(R.id.pair)!!.performClick()
        assertEquals(AppDriver.app.getString(R.string.select_wifi), ShadowToast.getTextOfLatestToast())
        // Setting wifi_name's text directly stands in the UI for a chosen network, which moves the
        // check on to the empty password.
        page.findViewById<TextView>(R.id.wifi_name)!!.text = "HomeNet"
        page.findViewById<View>(R.id.pair)!!.performClick()
        assertEquals(AppDriver.app.getString(R.string.please_enter_password), ShadowToast.getTextOfLatestToast())
        // Five characters: the page asks for at least 8.
        page.findViewById<EditText>(R.id.password)!!.setText("short")
        page.findViewById<View>(R.id.pair)!!.performClick()
        assertEquals(AppDriver.app.getString(R.string.wifi_password_at_least_8), ShadowToast.getTextOfLatestToast())
        // Half a second more, so a late send would show up in the module's commands.
        AppDriver.pass(500)
        assertTrue(module.commands.isEmpty())
    }
}

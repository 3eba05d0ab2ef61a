package com.bravinix.news.component.choosemode

import android.Manifest
import android.app.Activity
import android.view.View
import com.bravinix.news.AppContext
import com.bravinix.news.AppDriver
import com.bravinix.news.R
import com.bravinix.news.component.bledevicedetail.BatteryBench.hub
import com.bravinix.news.component.bledevice.BleDeviceActivity
import com.bravinix.news.component.login.LoginAccountActivity
import com.bravinix.news.component.netdevice.IOTDeviceActivity
import com.bravinix.news.component.operations.login.OperationsLoginActivity
import com.bravinix.news.component.qrscan.QRScanActivity
import com.bravinix.news.component.web.WebActivity
import com.bravinix.news.constant.SelectType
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
import org.robolectric.Shadows.shadowOf
import setting.systemsetting.SystemSettingActivity
import standin.CloudStandIn

/** The hub offers an app update by the cloud's answer, and each tile opens its screen once the terms are agreed to. */
@RunWith(RobolectricTestRunner::class)
class ChooseModeTest {

    @Before
    fun setUp() {
        CloudStandIn.start()
        CloudStandIn.latestVersion = null
        // ProtocolUtils and PreferenceUtil keep the store they opened first, which outlives one test
        ProtocolUtils.isAgreeProtocol = false
        PreferenceUtil.logout()
        shadowOf(AppDriver.app).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        )
    }

    @After
    fun tearDown() {
        CloudStandIn.latestVersion = null
        AppDriver.close()
        CloudStandIn.stop()
    }

    private fun logIn() {
        val account = CloudStandIn.accounts["hub-user"] ?: CloudStandIn.addAccount("hub-user", "secret1")
        PreferenceUtil.token = CloudStandIn.signIn(account)
        PreferenceUtil.saveLoginType(PreferenceUtil.LoginType.NORMAL)
    }

    private fun offered() = AppDriver.texts().any { it.startsWith(AppDriver.app.getString(R.string.you_new_version)) }

    @Test
    fun anUpdateIsOfferedOnlyWhenTheCloudHasANewerBuild() {
        logIn()
        CloudStandIn.latestVersion = mapOf("version" to "1.1", "build" to 2, "isForce" to 0, "updateContent" to "fixes")
        hub()
        assertTrue(AppDriver.texts().toString(), AppDriver.waitUntil { offered() })
        assertTrue(AppDriver.texts().any { "1.1" in it && "fixes" in it })

        AppDriver.tap(AppDriver.app.getString(R.string.confirm))
        CloudStandIn.latestVersion = mapOf("version" to "1.0", "build" to 1, "isForce" to 0, "updateContent" to "")
        AppDriver.launch()
        AppDriver.pass(1500)
        assertTrue(AppDriver.waitUntil { AppDriver.top is ChooseModeActivity })
        AppDriver.pass(1000)
        assertFalse(AppDriver.texts().toString(), offered())
    }

    @Test
    fun eachTileOpensItsScreen() {
        val hub = hub()
        fun opens(tile: Int, screen: Class<out Activity>, taps: Int = 1) {
            repeat(taps) { hub.findViewById<View>(tile)!!.performClick() }
            assertTrue("${screen.simpleName}, top: ${AppDriver.top}", AppDriver.waitUntil { screen.isInstance(AppDriver.top) })
            AppDriver.backTo(hub)
        }
        for ((tile, type) in listOf(R.id.ble_container to SelectType.BLE_BMS, R.id.screen_container to SelectType.BLE_SCREEN,
            R.id.charge_container to SelectType.BLE_CHARING_BALL)) {
            opens(tile, BleDeviceActivity::class.java)
            assertEquals(type, AppContext.instance.selectType)
        }
        opens(R.id.gps_container, LoginAccountActivity::class.java)
        opens(R.id.wifi_container, LoginAccountActivity::class.java)
        opens(R.id.btn_maintenance, OperationsLoginActivity::class.java, taps = 5)
        opens(R.id.scanBtn, QRScanActivity::class.java)
        opens(R.id.setting, SystemSettingActivity::class.java)
        opens(R.id.user_xy, WebActivity::class.java)
        opens(R.id.privacy_xy, WebActivity::class.java)
        logIn()
        opens(R.id.gps_container, IOTDeviceActivity::class.java)
        PreferenceUtil.saveLoginType(PreferenceUtil.LoginType.OPERATIONS)
        opens(R.id.wifi_container, com.bravinix.news.component.operations.device.OperationsDeviceActivity::class.java)
    }

    @Test
    fun withdrawnAgreementKeepsTheTilesClosed() {
        val hub = hub()
        hub.findViewById<View>(R.id.agreeImg)!!.performClick()
        AppDriver.pass()
        AppDriver.tap(AppDriver.app.getString(R.string.confirm))
        assertFalse(ProtocolUtils.isAgreeProtocol)

        val mustAgree = AppDriver.app.getString(R.string.must_agree_agreement)
        for (tile in listOf(R.id.ble_container, R.id.gps_container, R.id.scanBtn, R.id.setting)) {
            hub.findViewById<View>(tile)!!.performClick()
            AppDriver.pass(300)
            assertTrue(AppDriver.top === hub)
            assertTrue(AppDriver.texts().toString(), mustAgree in AppDriver.texts())
            AppDriver.tap(AppDriver.app.getString(R.string.confirm))
        }
    }
}

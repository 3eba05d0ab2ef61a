package com.bravinix.news.component.bledevicedetail

import android.view.View
import com.bravinix.news.AppDriver
import com.bravinix.news.R
import com.bravinix.news.component.bledevicedetail.BatteryBench.passUntil
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.CloudStandIn
import standin.ParamsCloud
import standin.ble.StandInBattery
import standin.ble.StandInRadio

/** The cloud offers a firmware to the connected battery; the app downloads it, writes it in frames and reports. */
@RunWith(RobolectricTestRunner::class)
class FirmwareUpgradeTest {

    private val image = ByteArray(1024) { (it * 7 + 3).toByte() }
    private lateinit var battery: StandInBattery

    @Before
    fun setUp() {
        StandInRadio.reset()
        DLBleDeviceRealDataModel.instance.clearData()
        ParamsCloud.reset()
        CloudStandIn.start()
        battery = BatteryBench.battery()
    }

    @After
    fun tearDown() = CloudStandIn.stop()

    /** Opens the battery's detail and accepts the upgrade the cloud offers. */
    private fun acceptOfferedUpgrade() {
        BatteryBench.openDetail(battery)
        val hint = AppDriver.app.getString(R.string.ble_upgrade_hint)
        assertTrue(passUntil(15) { hint in AppDriver.texts() })
        AppDriver.dialogs().last().findViewById<View>(R.id.confirm)!!.performClick()
    }

    @Test
    fun anOfferedFirmwareIsWrittenToTheBatteryAndReported() {
        ParamsCloud.addFirmware("BMS-FW-2", "bms2.bin", image)
        val upgrade = ParamsCloud.offerUpgrade(BatteryBench.SN, "BMS-FW-2")
        acceptOfferedUpgrade()

        assertTrue(passUntil(40) { battery.ota.image != null })
        assertArrayEquals(image, battery.ota.image)
        assertEquals(listOf(0x05, 0x01, 0x02, 0x02, 0x02, 0x02, 0x03), battery.ota.steps.take(7))
        assertTrue(passUntil(10) { upgrade.statuses.toList() == listOf("1", "2") })
        assertTrue(passUntil(10) { ParamsCloud.upgradeLogs.any { it["stageType"] == "3" && it["code"] == "200" } })
        assertEquals(listOf("1", "2", "3"), ParamsCloud.upgradeLogs.map { it["stageType"] }.take(3))
        assertTrue(AppDriver.toastShown(AppDriver.app.getString(R.string.upgrade_success)))
    }

    @Test
    fun aBmsFirmwareIsWrittenByTheOtaManagerAndReported() {
        // mcuType 0: BmsOtaManager checks the file's "APPINTEG" marker, then queries, requests, writes and completes
        val bms = ByteArray(16640) { (it * 5 + 1).toByte() }.also { "APPINTEG".toByteArray().copyInto(it, 16400) }
        ParamsCloud.addFirmware("BMS-FW-0", "bms0.bin", bms, mcuType = 0)
        val upgrade = ParamsCloud.offerUpgrade(BatteryBench.SN, "BMS-FW-0")
        acceptOfferedUpgrade()

        assertTrue(passUntil(90) { battery.ota.image != null })
        assertArrayEquals(bms, battery.ota.image)
        assertEquals(listOf(0x05, 0x01), battery.ota.steps.take(2))
        assertTrue(passUntil(10) { "2" in upgrade.statuses })
        assertTrue(AppDriver.toastShown(AppDriver.app.getString(R.string.upgrade_success)))
    }

    @Test
    fun aFirmwareCodeTheCloudDoesNotKnowShowsItsFailureAndLiveDataResumes() {
        ParamsCloud.offerUpgrade(BatteryBench.SN, "NO-SUCH-CODE")
        acceptOfferedUpgrade()
        assertTrue(passUntil(10) { AppDriver.toastShown("Firmware package does not exist") })
        battery.registers[0x3A] = 500
        assertTrue(passUntil(15) { DLBleDeviceRealDataModel.instance.socValue == 500 })
        assertTrue(battery.ota.steps.isEmpty())
    }

    @Test
    fun aBatteryThatRefusesTheUpgradeTakesTheNotSupportedPath() {
        battery.ota.supported = false
        ParamsCloud.addFirmware("BMS-FW-2", "bms2.bin", image)
        ParamsCloud.offerUpgrade(BatteryBench.SN, "BMS-FW-2")
        acceptOfferedUpgrade()

        val notSupported = AppDriver.app.getString(R.string.upgrade_not_supported)
        assertTrue(passUntil(20) { AppDriver.toastShown(notSupported) })
        AppDriver.pass(3000)
        assertEquals(0x05, battery.ota.steps.first())
        assertTrue(0x01 !in battery.ota.steps)
        assertNull(battery.ota.image)
        assertTrue(ParamsCloud.upgradeLogs.any { it["stageType"] == "1" && it["code"] == "0" })
    }
}

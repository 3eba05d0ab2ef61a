/*
 * Drives a connected battery through the app's data-upload switch and checks the MQTT traffic on
 * an EmbeddedBroker. setUp starts the broker, which sets the property DLMqttManager reads, and
 * puts the app in Chinese with a signed-in user. switchReportingOn opens the battery detail
 * through BatteryBench, unlocks the control tab with the battery's password and confirms the
 * upload switch, until a client whose id contains the serial is connected. A Cloud subscriber on
 * device/<sn>/# then reads real-time and parameter posts, and its parameter set must reach the
 * battery's register and be answered.
 */
package mqtt

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.bravinix.news.AppDriver
import com.bravinix.news.R
import com.bravinix.news.component.bledevicedetail.BatteryBench
import com.bravinix.news.component.bledevicedetail.BatteryBench.passUntil
import com.bravinix.news.component.bledevicedetail.BleDeviceDetailActivity
import com.bravinix.news.component.controlsetting.BleStatus
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.bravinix.news.util.PreferenceUtil
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.CloudStandIn
import standin.MqttCloud
import standin.ble.StandInRadio

/** The phone relays a connected battery to the cloud over MQTT while data reporting is on. */
@RunWith(RobolectricTestRunner::class)
class MqttBridgeTest {

    private val sn = BatteryBench.SN
    /**
     * Register 0x229 starts at 3600, so the cloud test can see it change to 3650.
     */
    private val battery = BatteryBench.battery().apply { registers[0x229] = 3600 } // SOC calibration voltage at 100 %

    @Before
    fun setUp() {
        StandInRadio.reset()
        // The real-data model is one shared instance; cleared so values from an earlier test are
        // not relayed.
        DLBleDeviceRealDataModel.instance.clearData()
        CloudStandIn.start()
        MqttCloud.reset()
        // Started before the app runs, since start() sets the broker address property the app
        // reads.
        EmbeddedBroker.start()
        // the bridge runs only in Chinese, for a signed-in user
        PreferenceUtil.currentLanguage = "zh"
        PreferenceUtil.token = CloudStandIn.signIn(CloudStandIn.addAccount("13800000009", "secret-9"))
    }

    @After
    fun tearDown() {
        // The app's MQTT client is stopped before its broker goes away.
        DLMqttManager.stopMqtt()
        EmbeddedBroker.stop()
        CloudStandIn.stop()
        // Back to English for tests that follow in the same JVM.
        PreferenceUtil.currentLanguage = "en"
    }

    /** From the launcher to the battery's control tab, then the data-upload switch confirmed. */
    private fun switchReportingOn(): BleDeviceDetailActivity {
        val detail = BatteryBench.openDetail(battery)
        // Waits until the app has read both the serial and the parameter password before the
        // control tab's password dialog is used.
        assertTrue(passUntil { BleStatus.getSnValue() == sn && DLBleDeviceRealDataModel.instance.paramSetPassword == BatteryBench.PASSWORD })
        detail.findViewById<View>(R.id.ll_control)!!.performClick()
        AppDriver.pass(300)
        AppDriver.dialogs().last().apply {
            findViewById<EditText>(R.id.input)!!.setText(BatteryBench.PASSWORD)
            findViewById<View>(R.id.confirm)!!.performClick()
        }
        AppDriver.pass(300)
        toggleUpload(detail)
        // runServices inside the wait lets the MQTT service run; the serial appears among the
        // connected client ids once it connects.
        assertTrue(AppDriver.waitUntil { AppDriver.runServices(); sn in EmbeddedBroker.clients().joinToString() })
        return detail
    }

    private fun toggleUpload(detail: BleDeviceDetailActivity) {
        detail.findViewById<View>(R.id.uploadCloudBtn)!!.performClick()
        AppDriver.pass()
        // The switch asks for confirmation in a dialog, both when turning on and when turning off.
        AppDriver.dialogs().last().findViewById<View>(R.id.confirm)!!.performClick()
        AppDriver.pass(500)
    }

    @Test
    fun reportingOnRelaysRealTimeDataAndOffDisconnects() {
        // Subscribed before reporting starts, so the first post is not missed.
        EmbeddedBroker.Cloud("device/$sn/#").use { cloud ->
            val detail = switchReportingOn()
            assertTrue(MqttCloud.batteries[sn]!!.reporting)

            // Up to 60 s of real time, passing 100 ms of app time before each poll.
            val report = cloud.next("device/$sn/realTimeData/post", 60) { AppDriver.pass(100) }
            assertNotNull(report)
            val json = JsonParser.parseString(report).asJsonObject
            assertEquals("device.realTimeData.post", json["method"].asString)
            assertEquals(532, json["params"].asJsonObject["total_battery_voltage"].asInt)
            assertEquals(875, json["params"].asJsonObject["soc"].asInt)
            assertEquals(listOf(3301, 3312, 3295, 3305), json["params"].asJsonObject["battery_cell_voltage"].asJsonArray.take(4).map { it.asInt })
            assertEquals(listOf(65, 67), json["params"].asJsonObject["battery_temperature"].asJsonArray.take(2).map { it.asInt })

            // The same switch turns reporting off; the wait then expects the serial's client to be
            // gone.
            toggleUpload(detail)
            assertTrue(AppDriver.waitUntil { AppDriver.runServices(); sn !in EmbeddedBroker.clients().joinToString() })
            assertTrue(!MqttCloud.batteries[sn]!!.reporting)
        }
    }

    @Test
    fun aParameterSetFromTheCloudIsWrittenToTheBatteryAndAnswered() {
        EmbeddedBroker.Cloud("device/$sn/#").use { cloud ->
            switchReportingOn()
            // id 77 must come back in the reply, along with code 200.
            cloud.publish("device/$sn/parameter/set", """{"id":77,"version":"1.0","method":"device.parameter.set","params":{"soc_calibration_100_voltage":3650}}""")
            // 3650 must reach register 0x229, the one set to 3600 at the start.
            assertTrue(AppDriver.waitUntil { battery.registers[0x229] == 3650 })

            val reply = cloud.next("device/$sn/parameter/set_reply", 30) { AppDriver.pass(200) }
            assertNotNull(reply)
            assertEquals(77L, JsonParser.parseString(reply).asJsonObject["id"].asLong)
            assertEquals(200, JsonParser.parseString(reply).asJsonObject["code"].asInt)

            // the reports that follow carry the new value and the battery's versions and serial
            val params = cloud.next("device/$sn/parameter/post", 60) { AppDriver.pass(100) }!!.let { JsonParser.parseString(it).asJsonObject["params"].asJsonObject }
            assertEquals(3650, params["soc_calibration_100_voltage"].asInt)
            assertEquals(sn, params["sn_code"].asString)
            assertEquals("V1.0.3", params["software_version_number"].asString)
        }
    }

    @Test
    fun aBlankSerialStopsTheServiceWithoutConnecting() {
        // A serial that is a single space must make the service stop itself.
        val service = Robolectric.buildService(DLMqttService::class.java, Intent().putExtra("DEVICE_SN", " ")).create()
        service.startCommand(0, 1)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        // Real-time wait, so any connection attempt would reach the broker before the check.
        Thread.sleep(300)
        assertTrue(EmbeddedBroker.clients().isEmpty())
    }
}

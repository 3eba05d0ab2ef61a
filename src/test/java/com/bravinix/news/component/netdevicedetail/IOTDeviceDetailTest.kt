/*
 * Tests a cloud device's detail screen against CloudStandIn, with CloudDevices binding a device
 * and opening its detail. The tests check that the home tab shows the cloud's live values and
 * follows a register change on the next poll. They check that setting and control tabs open only
 * after the parameter password is confirmed. They also check that values written from those pages
 * land in the device's registers in the expected units. setUp signs in before each test and
 * tearDown stops the cloud.
 */
package com.bravinix.news.component.netdevicedetail

import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.bravinix.news.AppDriver
import com.bravinix.news.R
import com.bravinix.news.component.iot.control.IotControlSettingFragment
import com.bravinix.news.component.netdevice.CloudDevices
import com.bravinix.news.component.temperaturesetting.TemperatureSettingFragment
import com.bravinix.news.component.voltagesetting.VoltageSettingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import setting.temperaturetype.TemperatureType
import setting.temperaturetype.TemperatureUtil
import standin.CloudStandIn

/** A cloud device's detail shows what the cloud holds, follows it by polling, and writes parameters through it. */
@RunWith(RobolectricTestRunner::class)
class IOTDeviceDetailTest {

    @Before
    fun setUp() = CloudDevices.signIn()

    @After
    fun tearDown() = CloudStandIn.stop()

    @Test
    fun theHomeTabShowsTheLiveDataAndARegisterChangedByTheNextPoll() {
        // The bound device starts from CloudDevices' default registers, which the texts below
        // expect to show as 53.2V, 15.0A and 87.5%.
        val device = CloudDevices.bind("860000000001", "Truck 1")
        CloudDevices.detail()
        assertTrue(AppDriver.waitUntil { AppDriver.texts().containsAll(listOf("53.2V", "15.0A", "87.5%", "Truck 1")) })

        // The voltage register is in tenths of a volt: 540 is shown as 54.0V.
        device.registers["total_battery_voltage"] = 540
        // Gives the detail 6.5 s of app time, so that its next poll reads the changed register.
        AppDriver.pass(6500)

        assertTrue(AppDriver.waitUntil { AppDriver.texts().contains("54.0V") })
    }

    @Test
    fun aDeviceWithoutTemperatureSensorsStillShowsItsLiveData() {
        // No temperature sensors and an empty temperature list must not keep the other live values
        // from showing.
        CloudDevices.bind("860000000001", "Truck 1", CloudDevices.battery + mapOf("temperature_sensor_count" to 0, "battery_temperature" to emptyList<Int>()))
        CloudDevices.detail()
        assertTrue(AppDriver.waitUntil { AppDriver.texts().containsAll(listOf("53.2V", "15.0A", "87.5%")) })
    }

    @Test
    fun aParameterWrittenOnASettingsPageReachesTheCloudAndReadsBack() {
        // The app reads a device's parameters (its password among them) once the parameter set it
        // reported holds hibernate_wait_time.
        val device = CloudDevices.bind("860000000001", "Truck 1", CloudDevices.battery + ("hibernate_wait_time" to 30))
        val detail = CloudDevices.detail()
        // Tapping the settings tab first asks for the parameter password in a dialog.
        detail.binding.llSetting.performClick()
        AppDriver.pass()
        CloudDevices.confirmDialog("111111")
        // 111111 is refused, so the pager stays on the home page, index 0.
        assertEquals("a wrong password keeps the tab closed", 0, detail.binding.pager.currentItem)
        // The refused attempt left the tab closed, so it has to be tapped again.
        detail.binding.llSetting.performClick()
        AppDriver.pass()
        CloudDevices.confirmDialog("654321")
        // 654321 is accepted and moves the pager to the settings page, index 2.
        assertEquals(2, detail.binding.pager.currentItem)

        // The voltage page is a child of a tab fragment, so the search walks child fragment
        // managers too.
        val page = AppDriver.fragments(detail.supportFragmentManager).filterIsInstance<VoltageSettingFragment>().single().binding
        page.acquisitionBoardNum1Btn.performClick()
        AppDriver.pass()
        // Sets board 1 to 8 cells. The register, the success toast and the page's text must all
        // show it.
        CloudDevices.confirmDialog("8")

        assertTrue(AppDriver.waitUntil { ShadowToast.getTextOfLatestToast()?.toString() == detail.getString(R.string.setting_successful) })
        assertEquals("8", device.registers["collection_board_1_cell_count"].toString())
        assertEquals("8", page.acquisitionBoardNum1.text.toString())
    }

    @Test
    fun aBatteryTypeChosenOnTheControlTabReachesTheCloudAndIsConfirmed() {
        // a BMS board (serial code 224...) also gets the type's linked thresholds
        val device = CloudDevices.bind("860000000001", "Truck 1", CloudDevices.battery + mapOf("hibernate_wait_time" to 30, "sn_code" to "224000000001"))
        // Uses the same password flow as the settings tab, through the control tab.
        val detail = CloudDevices.detail()
        detail.binding.llControl.performClick()
        AppDriver.pass()
        CloudDevices.confirmDialog("654321")
        // The control tab is pager page 1.
        assertEquals(1, detail.binding.pager.currentItem)

        // This page sits directly in the activity's fragment manager, so no recursive search is
        // needed.
        val page = detail.supportFragmentManager.fragments.filterIsInstance<IotControlSettingFragment>().single().binding
        page.batteryTypeNameBtn.performClick()
        AppDriver.pass()
        // The battery types open as a popup menu: pick "ternary lithium" (type 1) from its list.
        val list = listIn(shadowOf(AppDriver.app).latestPopupWindow.contentView)!!
        // The row is chosen by menu item id, not by its position or label text.
        val row = (0 until list.adapter.count).single { (list.adapter.getItem(it) as android.view.MenuItem).itemId == R.id.ternary_lithium }
        // Clicks the row's child view, so that row must be attached to the list.
        list.performItemClick(list.getChildAt(row), row, list.adapter.getItemId(row))
        AppDriver.pass()

        val tips = listOf(detail.getString(R.string.setting_successful), detail.getString(R.string.setting_failed))
        // Waits for either the success toast or the failure toast, so a failure ends the wait
        // early. The next lines then require success.
        assertTrue(AppDriver.waitUntil { ShadowToast.getTextOfLatestToast()?.toString() in tips })
        assertEquals("1", device.registers["battery_type"].toString())
        assertEquals(detail.getString(R.string.setting_successful), ShadowToast.getTextOfLatestToast().toString())
        // the type's thresholds go as one batch of every value, 1000 in the fourth place of each group
        fun thresholds() = (device.registers["cell_voltage_high_level1_alarm"] as? List<*>)?.map { it.toString().toDouble().toInt() }
        assertTrue(AppDriver.waitUntil { thresholds() != null })
        // In groups of four, the fourth places are indexes 3 and 7 here, and 11 and 15 below, each
        // 1000.
        assertEquals(listOf(4100, 4200, 4100, 1000, 2850, 2820, 2850, 1000), thresholds()!!.take(8))
        assertEquals(listOf(1000, 1000), listOf(thresholds()!![11], thresholds()!![15]))
    }

    @Test
    fun theTemperaturePageReadsAndWritesInTheChosenUnit() {
        // The unit choice persists beyond this test, so the finally block clears it even when an
        // assertion fails.
        TemperatureUtil.saveSelectedType(TemperatureType.FAHRENHEIT)
        try {
            // The full parameter set, with hibernate_wait_time present, lets the app finish its
            // parameter read. ntc_switch 0 drives the switch text checked below.
            val device = CloudDevices.bind("860000000001", "Truck 1", CloudDevices.battery + fullParameterSet + mapOf("hibernate_wait_time" to 30, "ntc_switch" to 0))
            val detail = CloudDevices.detail()
            detail.binding.llSetting.performClick()
            AppDriver.pass()
            CloudDevices.confirmDialog("654321")
            // This page is also nested under a tab fragment, so the search is recursive.
            val page = AppDriver.fragments(detail.supportFragmentManager).filterIsInstance<TemperatureSettingFragment>().single().binding
            // 0 is the switch's open, as its menu writes it
            assertTrue(AppDriver.waitUntil { page.ntcSwitch.text.toString() == detail.getString(R.string.open) })

            // 140 °F is 60 °C, written with the offset of 40
            page.cdtemperatureHighTwoAlarmBtn.performClick()
            AppDriver.pass()
            CloudDevices.confirmDialog("140")
            // The typed value is converted and offset: (140 − 32) × 5 / 9 = 60 °C, and 60 + 40 =
            // 100 in the register.
            assertTrue(AppDriver.waitUntil { device.registers["charging_temperature_high_level_one_alert_recovery_value"]?.toString() == "100" })
        } finally {
            TemperatureUtil.clearSelectedType()
        }
    }

    /** The parameters a device reports besides those of [CloudDevices.battery], each at 0: the app reads them in one pass that ends with its switches. */
    private val fullParameterSet: Map<String, Any> = (
        "discharge_temperature_high_level2_alarm " +
        "discharge_temperature_high_level2_alarm_recovery_value " +
        "discharge_temperature_high_level2_alarm_trigger_delay " +
        "discharge_temperature_low_level1_alarm discharge_temperature_low_level2_alarm " +
        "discharge_temperature_low_level2_alarm_recovery_value " +
        "discharge_temperature_low_level2_alarm_trigger_delay " +
        "voltage_difference_large_level1_alarm voltage_difference_large_level2_alarm " +
        "voltage_difference_large_level2_alarm_recovery_value " +
        "voltage_difference_large_level2_alarm_trigger_delay " +
        "temperature_difference_large_level1_alarm temperature_difference_large_level2_alarm " +
        "temperature_difference_large_level2_alarm_recovery_value " +
        "temperature_difference_large_level2_alarm_trigger_delay soc_low_level1_alarm " +
        "soc_low_level2_alarm soc_low_level2_alarm_recovery_value " +
        "soc_low_level2_alarm_trigger_delay mos_temperature_high_level1_alarm " +
        "mos_temperature_high_level2_alarm mos_temperature_high_level2_alarm_recovery_value " +
        "mos_temperature_high_level2_alarm_trigger_delay " +
        "environment_temperature_high_level1_alarm environment_temperature_high_level2_alarm " +
        "environment_temperature_high_level2_alarm_recovery_value " +
        "environment_temperature_high_level2_alarm_trigger_delay short_circuit_current " +
        "short_circuit_delay can_terminal_resistance_setting rs485_terminal_resistance_setting " +
        "buzzer_alarm soc_calibration_current hardware_accelerated_short_circuit_protection " +
        "cell_voltage_high_level3_alarm cell_voltage_high_level3_alarm_recovery_value " +
        "cell_voltage_high_level3_alarm_trigger_delay cell_voltage_low_level3_alarm " +
        "cell_voltage_low_level3_alarm_recovery_value cell_voltage_low_level3_alarm_trigger_delay " +
        "total_voltage_high_level3_alarm total_voltage_high_level3_alarm_recovery_value " +
        "total_voltage_high_level3_alarm_trigger_delay total_voltage_low_level3_alarm " +
        "total_voltage_low_level3_alarm_recovery_value " +
        "total_voltage_low_level3_alarm_trigger_delay charge_temperature_high_level3_alarm " +
        "charge_temperature_high_level3_alarm_recovery_value " +
        "charge_temperature_high_level3_alarm_trigger_delay charge_temperature_low_level3_alarm " +
        "charge_temperature_low_level3_alarm_recovery_value " +
        "charge_temperature_low_level3_alarm_trigger_delay " +
        "discharge_temperature_high_level3_alarm " +
        "discharge_temperature_high_level3_alarm_recovery_value " +
        "discharge_temperature_high_level3_alarm_trigger_delay " +
        "discharge_temperature_low_level3_alarm " +
        "discharge_temperature_low_level3_alarm_recovery_value " +
        "discharge_temperature_low_level3_alarm_trigger_delay " +
        "voltage_difference_large_level3_alarm " +
        "voltage_difference_large_level3_alarm_recovery_value " +
        "voltage_difference_large_level3_alarm_trigger_delay " +
        "temperature_difference_large_level3_alarm " +
        "temperature_difference_large_level3_alarm_recovery_value " +
        "temperature_difference_large_level3_alarm_trigger_delay soc_low_level3_alarm " +
        "soc_low_level3_alarm_recovery_value soc_low_level3_alarm_trigger_delay " +
        "mos_temperature_high_level3_alarm mos_temperature_high_level3_alarm_recovery_value " +
        "mos_temperature_high_level3_alarm_trigger_delay " +
        "environment_temperature_high_level3_alarm " +
        "environment_temperature_high_level3_alarm_recovery_value " +
        "environment_temperature_high_level3_alarm_trigger_delay fan_start_temperature " +
        "self_consumption_current manual_heating_switch manual_fan_switch pre_charge_function " +
        "active_balance_module balance_cutoff_voltage balance_box_print_version_enable_switch " +
        "external_current_limit_module_function"
    ).split(" ").associateWith { 0 }

    /**
     * Returns the view itself if it is a ListView. Otherwise it returns the first match found
     * depth-first among its children, or null when there is none.
     */
    private fun listIn(view: View): ListView? = view as? ListView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { listIn(group.getChildAt(it)) } }
}

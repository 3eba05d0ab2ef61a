package com.bravinix.news.component.netdevice

import android.Manifest
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.bravinix.news.AppDriver
import com.bravinix.news.R
import com.bravinix.news.util.PreferenceUtil
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import standin.CloudStandIn
import standin.DeviceCloud

/** A signed-in user with cloud devices, and the way from the hub to the device list and a device's detail. */
object CloudDevices {

    /**
     * Set by signIn; bind reads it, so signIn must come first.
     */
    lateinit var account: CloudStandIn.Account

    /** Live data and parameters a 4-cell battery reports, as the cloud keeps them. */
    val battery: Map<String, Any> = mapOf(
        "battery_count" to 4, "battery_cell_voltage" to listOf(3301, 3302, 3303, 3304),
        "temperature_sensor_count" to 2, "battery_temperature" to listOf(65, 66),
        "total_battery_voltage" to 532, "current_data" to 30150, "soc" to 875, "life" to 3000,
        "parameter_set_password" to "654321",
    )

    /** Starts the cloud with an empty device store and signs a user in, as the login screen stores it. */
    fun signIn() {
        CloudStandIn.start()
        DeviceCloud.reset()
        // The account is reused if a previous test already added it.
        account = CloudStandIn.accounts["device-user"] ?: CloudStandIn.addAccount("device-user", "secret1")
        // The session the app would store after a password login.
        PreferenceUtil.token = CloudStandIn.signIn(account)
        // The hub stores the user id from the user info it reads after a login.
        PreferenceUtil.userId = account.userId
        PreferenceUtil.saveLoginType(PreferenceUtil.LoginType.NORMAL)
        // Location and camera are granted up front, so no permission request appears over the
        // screens.
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA)
    }

    /** A device bound to the signed-in user. */
    fun bind(sn: String, name: String = "", registers: Map<String, Any> = battery) = DeviceCloud.device(sn).apply {
        productKey = "pk-$sn"
        nickName = name
        userId = account.userId
        this.registers.putAll(registers)
    }

    /** Launch, agree to the terms, tap the GPS/4G tile: the device list, once it shows [rows] rows. */
    fun deviceList(rows: Int): IOTDeviceActivity {
        AppDriver.launch()
        AppDriver.pass(1500)
        AppDriver.tap(AppDriver.app.getString(R.string.agree))
        AppDriver.pass(500)
        AppDriver.top.findViewById<View>(R.id.gps_container)!!.performClick()
        assertTrue("list opens", AppDriver.waitUntil { AppDriver.top is IOTDeviceActivity })
        val list = AppDriver.top as IOTDeviceActivity
        // Counts only the rows laid out on screen.
        assertTrue("list shows $rows rows", AppDriver.waitUntil { rows(list).size == rows })
        return list
    }

    /** The device list's only device opened: its detail, once the home tab shows its live data. */
    fun detail(): com.bravinix.news.component.netdevicedetail.IOTDeviceDetailActivity {
        // Assumes exactly one bound device; more rows fail the list's wait.
        tapInRow(deviceList(rows = 1), 0, R.id.enter)
        // The home tab counts as loaded once the total voltage 532 shows as 53.2V.
        assertTrue(AppDriver.waitUntil { AppDriver.texts().contains("53.2V") })
        return AppDriver.top as com.bravinix.news.component.netdevicedetail.IOTDeviceDetailActivity
    }

    /** A position as the device reports it to the cloud. */
    fun point(time: String, latitude: Double, longitude: Double, address: String? = null) =
        mapOf("receivedTime" to time, "latitude" to latitude, "longitude" to longitude, "addressDetail" to address, "speed" to 30.0)

    fun rows(list: IOTDeviceActivity): List<View> {
        val recycler = list.findViewById<RecyclerView>(R.id.list)!!
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    /** Taps the view [id] of the list's row [row]. */
    fun tapInRow(list: IOTDeviceActivity, row: Int, id: Int) {
        rows(list)[row].findViewById<View>(id)!!.performClick()
        AppDriver.pass()
    }

    /** Types [text] into the shown dialog's input (if any) and confirms. */
    fun confirmDialog(text: String? = null) {
        val dialog = AppDriver.dialogs().last()
        // With no text, the dialog is confirmed without typing.
        text?.let { dialog.findViewById<EditText>(R.id.input)!!.setText(it) }
        dialog.findViewById<View>(R.id.confirm)!!.performClick()
        AppDriver.pass()
    }
}

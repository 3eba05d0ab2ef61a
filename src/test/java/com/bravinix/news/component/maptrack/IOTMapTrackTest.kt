/*
 * Checks that the track button draws a device's points for the chosen days as one polyline, and
 * shows the empty view when the days hold none. setUp binds a device with one point from 2022 and
 * three from today. track first checks that only today's three are drawn. It then picks 2021 as
 * the end year, which puts the end before the begin day, and expects the empty view and no lines.
 * Both tests run track, one for each language's screen.
 */
package com.bravinix.news.component.maptrack

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.NumberPicker
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.bravinix.news.AppDriver
import com.bravinix.news.R
import com.bravinix.news.component.netdevice.CloudDevices
import com.bravinix.news.util.PreferenceUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.CloudStandIn
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The track button shows the device's path for the chosen days, and the empty view for days without points. */
@RunWith(RobolectricTestRunner::class)
class IOTMapTrackTest {

    /**
     * Today's date uses the same "yyyy-MM-dd" form as the points, so three of them fall on the day
     * the screen starts with.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    @Before
    fun setUp() {
        CloudDevices.signIn()
        // The 2022 point lies outside today's range, so a line that included it would fail the
        // latitude check.
        CloudDevices.bind("860000000001").locus.addAll(listOf(
            CloudDevices.point("2022-03-01 09:00:00", 30.0, 120.0),
            CloudDevices.point("$today 08:00:00", 22.1, 114.1),
            CloudDevices.point("$today 09:00:00", 22.2, 114.2),
            CloudDevices.point("$today 10:00:00", 22.3, 114.3),
        ))
    }

    @After
    fun tearDown() = CloudStandIn.stop()

    private fun track(screen: Class<out Activity>) {
        CloudDevices.detail().findViewById<View>(R.id.track_btn)!!.performClick()
        assertTrue(AppDriver.waitUntil { screen.isInstance(AppDriver.top) })
        val map = AppDriver.top.findViewById<MapView>(R.id.amap_view)!!.map
        // today's points, newest first, as the cloud lists them
        assertTrue(AppDriver.waitUntil { map.polylines.isNotEmpty() })
        // single() also fails if the points are split over several lines; the order 10:00, 09:00,
        // 08:00 gives 22.3, 22.2, 22.1.
        assertEquals(listOf(22.3, 22.2, 22.1), map.polylines.single().points.map { it.latitude })

        // an end day before the begin day: no points
        pickYear(R.id.end_time, 2021)
        // The empty view appears only after the reload, so it is awaited before the lines are
        // checked.
        assertTrue(AppDriver.waitUntil { AppDriver.top.findViewById<View>(R.id.amap_empty)!!.visibility == View.VISIBLE })
        assertTrue(map.polylines.isEmpty())
    }

    /**
     * Opens the date dialog of field, sets the number picker found in it to year, confirms and
     * lets the reload run.
     */
    private fun pickYear(field: Int, year: Int) {
        AppDriver.top.findViewById<View>(field)!!.performClick()
        val picker = AppDriver.dialogs().last() as AlertDialog
        (AppDriver.find(picker.window!!.decorView) { it is NumberPicker } as NumberPicker).value = year
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppDriver.pass()
    }

    @Test
    fun inChineseTheAMapScreenDrawsTheChosenDays() {
        // The language is set before track launches the app, so it decides which map screen opens.
        PreferenceUtil.currentLanguage = "zh"
        track(IOTAMapTrackActivity::class.java)
    }

    @Test
    fun inOtherLanguagesTheOtherMapScreenDrawsTheChosenDays() {
        PreferenceUtil.currentLanguage = "en"
        track(IOTGMapTrackActivity::class.java)
    }
}

/*
 * Checks that a cloud device's location button opens a map screen chosen by the app language, with
 * one marker at the device's newest point and the phone's own position set. setUp signs in, sets
 * the phone position through a system property and binds one device with two points. locate taps
 * the button and returns the map once the screen shows the newest address, and assertMarked checks
 * the marker and the phone position. The two tests differ only in the language and the expected
 * screen class.
 */
package com.bravinix.news.component.maplocation

import android.app.Activity
import android.view.View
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

/** The location button of a cloud device's home tab shows the device's latest position and the phone's own. */
@RunWith(RobolectricTestRunner::class)
class IOTMapLocationTest {

    @Before
    fun setUp() {
        CloudDevices.signIn()
        // assertMarked expects the map's own location to read back exactly these coordinates.
        System.setProperty("amap.location", "22.500000,114.000000")
        // Two points five minutes apart: only the later one, "New street", should end up marked.
        CloudDevices.bind("860000000001").locus.addAll(listOf(
            CloudDevices.point("2024-05-01 10:00:00", 22.61, 114.02, "Old street"),
            CloudDevices.point("2024-05-01 10:05:00", 22.62, 114.03, "New street"),
        ))
    }

    @After
    fun tearDown() {
        // A system property lives for the whole JVM, so it is cleared to keep it out of later
        // tests.
        System.clearProperty("amap.location")
        CloudStandIn.stop()
    }

    private fun locate(screen: Class<out Activity>): AMap {
        CloudDevices.detail().findViewById<View>(R.id.gps_btn)!!.performClick()
        // Waiting for the newer address as well as the screen means the points have arrived before
        // the map is read.
        assertTrue(AppDriver.waitUntil { screen.isInstance(AppDriver.top) && AppDriver.texts().contains("New street") })
        return AppDriver.top.findViewById<MapView>(R.id.amap_view)!!.map
    }

    private fun assertMarked(map: AMap) {
        // Exactly one marker, at the 10:05 point (22.62, 114.03); the 10:00 point must not show.
        assertEquals(listOf(22.62 to 114.03), map.mapScreenMarkers.map { it.position.latitude to it.position.longitude })
        // The phone position can be set later than the markers, so it is polled before it is read.
        assertTrue(AppDriver.waitUntil { map.myLocation != null })
        assertEquals(22.5 to 114.0, map.myLocation.latitude to map.myLocation.longitude)
    }

    @Test
    fun inChineseTheAMapScreenMarksTheLatestPoint() {
        // The language is set before locate launches the app, so it decides which screen opens.
        PreferenceUtil.currentLanguage = "zh"
        assertMarked(locate(IOTAMapLocationActivity::class.java))
    }

    @Test
    fun inOtherLanguagesTheOtherMapScreenMarksTheLatestPoint() {
        PreferenceUtil.currentLanguage = "en"
        assertMarked(locate(IOTGMapLocationActivity::class.java))
    }
}

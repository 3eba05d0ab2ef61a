/*
 * Checks the terms dialog on launch: agreeing stores ProtocolUtils.isAgreeProtocol and opens
 * ChooseModeActivity, and the next launch skips the dialog. Refusing finishes the splash, opens
 * nothing and leaves the agreement unset, so the next launch asks again. setUp clears the stored
 * agreement and login first, because the stores outlive a test.
 */
package com.bravinix.news.component.splash

import com.bravinix.news.AppDriver
import com.bravinix.news.R
import com.bravinix.news.component.choosemode.ChooseModeActivity
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.util.ProtocolUtils
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.CloudStandIn

/** The first launch asks for the terms; agreeing is kept, refusing closes the app and asks again. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {

    /**
     * A getter, so the string is read from the running app each time it is used.
     */
    private val agree get() = AppDriver.app.getString(R.string.agree)

    @Before
    fun setUp() {
        CloudStandIn.start()
        // ProtocolUtils and PreferenceUtil keep the store they opened first, which outlives one test
        ProtocolUtils.isAgreeProtocol = false
        PreferenceUtil.logout()
    }

    @After
    fun tearDown() {
        // Closes the app's activities so the next test starts with none open.
        AppDriver.close()
        CloudStandIn.stop()
    }

    @Test
    fun agreeingToTheTermsOpensTheHubAndIsRemembered() {
        AppDriver.launch()
        AppDriver.pass(1500)
        // The dialog is expected 1500 ms after launch; the shown texts become the failure message.
        assertTrue(AppDriver.texts().toString(), agree in AppDriver.texts())
        AppDriver.tap(agree)
        assertTrue("${AppDriver.top}", AppDriver.waitUntil { AppDriver.top is ChooseModeActivity })
        assertTrue(ProtocolUtils.isAgreeProtocol)

        // the next launch asks nothing and goes on by itself after a second
        val splash = AppDriver.launch()
        // The two waits bracket the splash's delay: still on top at 500 ms, replaced by 1500 ms.
        AppDriver.pass(500)
        assertFalse(AppDriver.texts().toString(), agree in AppDriver.texts())
        assertTrue(AppDriver.top === splash)
        AppDriver.pass(1000)
        assertTrue("${AppDriver.top}", AppDriver.top is ChooseModeActivity && splash.isFinishing)
    }

    @Test
    fun refusingTheTermsClosesTheAppAndAsksAgain() {
        val splash = AppDriver.launch()
        AppDriver.pass(1500)
        AppDriver.tap(AppDriver.app.getString(R.string.disagree))
        AppDriver.pass(500)
        assertTrue(splash.isFinishing)
        // Checks every started activity and not just the top one, so a ChooseModeActivity that
        // opened and closed again would fail too.
        assertFalse(AppDriver.started.any { it.get() is ChooseModeActivity })
        assertFalse(ProtocolUtils.isAgreeProtocol)

        AppDriver.launch()
        AppDriver.pass(1500)
        assertTrue(AppDriver.texts().toString(), agree in AppDriver.texts())
    }
}

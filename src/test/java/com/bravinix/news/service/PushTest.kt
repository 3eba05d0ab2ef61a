/*
 * Checks the push path as driven through PushManager: a client id delivered after launch is bound
 * to the signed-in account in CloudStandIn, and a delivered message becomes one notification and
 * one feedback record. AppDriver.runServices runs the services the app started, so DLPushService
 * handles each delivery. feedback is cleared before each test so counts start at zero.
 */
package com.bravinix.news.service

import android.app.NotificationManager
import android.content.Context
import com.bravinix.news.AppDriver
import com.bravinix.news.component.choosemode.ChooseModeActivity
import com.bravinix.news.component.splash.SplashActivity
import com.bravinix.news.R
import com.bravinix.news.util.PreferenceUtil
import com.igexin.sdk.PushManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.CloudStandIn
import android.app.Notification
import android.view.View

/** The Getui client the app starts gets its client id bound to the user, and its messages shown. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    /**
     * A getter, so each use calls PushManager.getInstance() again.
     */
    private val push get() = PushManager.getInstance()

    @Before
    fun setUp() {
        CloudStandIn.start()
        // feedback collects the acknowledgements the app sends; cleared so each test counts only
        // its own.
        push.feedback.clear()
    }

    @After
    fun tearDown() = CloudStandIn.stop()

    /**
     * The notifications posted so far, read from the NotificationManager shadow.
     */
    private fun posted(): List<Notification> =
        shadowOf(AppDriver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun theClientIdIsBoundToTheSignedInUser() {
        val account = CloudStandIn.addAccount("13800000021", "secret-21")
        PreferenceUtil.token = CloudStandIn.signIn(account)
        AppDriver.launch()
        AppDriver.pass(1500)
        // lastOrNull: the terms dialog may not be up, and it is tapped only when present.
        AppDriver.dialogs().lastOrNull { it.findViewById<View>(R.id.btn_agree) != null }?.findViewById<View>(R.id.btn_agree)?.performClick()
        // Reading top inside runCatching makes an exception count as not yet.
        assertTrue(AppDriver.waitUntil { runCatching { AppDriver.top is ChooseModeActivity }.getOrDefault(false) })
        // the app started its push client; the channel assigns it a client id
        AppDriver.runServices()
        assertTrue(DLPushService::class.java.name in AppDriver.services)
        assertTrue(push.deliverClientId(AppDriver.app, "cid-21"))
        // Runs the service again so it handles the delivered id.
        AppDriver.runServices()
        // the hub binds it for the signed-in user five seconds on
        AppDriver.pass(5000)
        // account.clientId is set once the hub's bind request reaches CloudStandIn.
        assertTrue(AppDriver.waitUntil { account.clientId == "cid-21" })
    }

    @Test
    fun aMessageIsShownAndItsTapOpensTheSplashAMessageWithoutContentIsNot() {
        AppDriver.launch()
        AppDriver.runServices()
        push.deliverMessage(AppDriver.app, "task-1", "msg-1", "Battery DL-42 is charged")
        AppDriver.runServices()

        val notification = posted().single()
        assertEquals(AppDriver.app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Battery DL-42 is charged", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Exactly one feedback record: msg-1 with action id 60001.
        assertEquals("msg-1" to 60001, push.feedback.single().let { it.messageId to it.actionId })
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        // Starting the saved intent must open a SplashActivity.
        assertTrue(AppDriver.start(tap) is SplashActivity)

        // no content: the service fails on the payload before showing or acknowledging anything
        push.deliverMessage(AppDriver.app, "task-2", "msg-2", null)
        // The missing payload throws NullPointerException out of runServices, which the test takes
        // as the expected outcome.
        try {
            AppDriver.runServices()
            fail("a message without content was taken")
        } catch (e: NullPointerException) {
        }
        // Nothing more was posted or acknowledged: still one notification and one feedback.
        assertEquals(1, posted().size)
        assertEquals(1, push.feedback.size)
    }
}

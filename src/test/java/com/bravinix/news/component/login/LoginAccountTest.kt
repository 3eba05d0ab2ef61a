package com.bravinix.news.component.login

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.bravinix.news.AppDriver
import com.bravinix.news.R
import com.bravinix.news.component.netdevice.IOTDeviceActivity
import com.bravinix.news.service.DLIntentService
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.util.ProtocolUtils
import com.igexin.sdk.GTIntentService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.AccountCloud
import standin.CloudStandIn

/** A normal user logs in to the cloud from the hub's GPS/4G tile. */
@RunWith(RobolectricTestRunner::class)
class LoginAccountTest {

    @Before
    fun setUp() {
        CloudStandIn.start()
        CloudStandIn.accounts.clear()
        AccountCloud.reset()
        // Runs after the cloud starts, so the cleared login state cannot be refilled from a
        // previous test's session.
        forgetTheLastRun()
    }

    @After
    fun tearDown() {
        // no screen of this test stays in the app's list of open activities for the next one
        AppDriver.started.forEach { it.close() }
        CloudStandIn.stop()
    }

    @Test
    fun passwordLoginGoesOnToTheDeviceListAndTheTokenRidesOnTheNextCall() {
        val account = CloudStandIn.addAccount("13800000001", "secret-1")
        val login = openLogin()
        // The client id arrives before login; binding it has to wait for the token.
        pushClientId("cid-1")
        login.binding.phone.setText("13800000001")
        login.binding.password.setText("secret-1")
        login.binding.primary.performClick()

        // A successful login leaves the login page for the device list.
        assertTrue(AppDriver.waitUntil { AppDriver.top is IOTDeviceActivity })
        // The token the cloud gave this account is the one stored.
        assertEquals(account.token, PreferenceUtil.token)
        assertEquals(PreferenceUtil.LoginType.NORMAL, PreferenceUtil.loginType)
        // the push id is bound to the account: that call reached the cloud with the login's token
        assertTrue(AppDriver.waitUntil { account.clientId == "cid-1" })
    }

    @Test
    fun aRefusedOrIncompleteLoginStaysOnThePage() {
        CloudStandIn.addAccount("13800000002", "secret-2")
        val login = openLogin()
        login.binding.phone.setText("13800000002")
        login.binding.password.setText("wrong")
        login.binding.primary.performClick()
        assertTrue(AppDriver.waitUntil { lastToast() == "Wrong account or password" })

        // the page's own check: no phone number, no call
        AppDriver.pass(2100) // the page ignores a second tap within 2 s
        // An empty phone number is caught before any call.
        login.binding.phone.setText("")
        login.binding.primary.performClick()
        AppDriver.pass()
        assertEquals(login.getString(R.string.please_enter_phone), lastToast())
        assertTrue(AppDriver.top === login)
        // Neither the refused nor the incomplete attempt stores a login.
        assertFalse(PreferenceUtil.isLogin)
    }

    @Test
    fun registerThenLogIn() {
        val login = openLogin()
        login.binding.register.performClick()
        AppDriver.pass()
        val register = AppDriver.top as com.bravinix.news.component.register.RegisterAccountActivity
        register.binding.phone.setText("13800000003")
        register.binding.sendCode.performClick()
        assertTrue(AppDriver.waitUntil { AccountCloud.codes["13800000003"] != null })
        register.binding.code.setText(AccountCloud.codes["13800000003"])
        register.binding.password.setText("new-account-pw")
        register.binding.primary.performClick()
        assertTrue(AppDriver.waitUntil { AppDriver.top === login })
        // The code sent to this number was accepted and the account holds the typed password.
        assertEquals("new-account-pw", CloudStandIn.accounts["13800000003"]?.password)

        // the page is filled with the new account: logging in goes on to the device list
        assertEquals("13800000003", login.binding.phone.text.toString())
        // The finished register screen is destroyed first, so only live screens are left when the
        // device list is awaited.
        closeFinished()
        login.binding.primary.performClick()
        assertTrue(AppDriver.waitUntil { AppDriver.top is IOTDeviceActivity })
    }

    @Test
    fun resetThePasswordThenLogInWithTheNewOne() {
        val account = CloudStandIn.addAccount("user@example.com", "old-pw")
        val login = openLogin()
        login.binding.forget.performClick()
        AppDriver.pass()
        val reset = AppDriver.top as com.bravinix.news.component.resetpassword.ResetPasswordActivity
        // Switches the reset page to e-mail, so the e-mail field is the one used.
        reset.binding.emailLogin.performClick()
        reset.binding.email.setText("user@example.com")
        reset.binding.sendCode.performClick()
        assertTrue(AppDriver.waitUntil { AccountCloud.codes["user@example.com"] != null })
        reset.binding.code.setText(AccountCloud.codes["user@example.com"])
        reset.binding.password.setText("new-pw")
        reset.binding.primary.performClick()
        assertTrue(AppDriver.waitUntil { AppDriver.top === login })
        assertEquals("new-pw", account.password)

        // back on the login page, on the e-mail tab with the new password filled in
        assertEquals("user@example.com", login.binding.email.text.toString())
        closeFinished()
        login.binding.primary.performClick()
        assertTrue(AppDriver.waitUntil { AppDriver.top is IOTDeviceActivity })
        assertEquals(account.token, PreferenceUtil.token)
    }

    @Test
    fun aRefusedTokenLogsOutAndBringsTheLoginBack() {
        val account = CloudStandIn.addAccount("13800000004", "secret-4")
        val login = openLogin()
        login.binding.phone.setText("13800000004")
        login.binding.password.setText("secret-4")
        login.binding.primary.performClick()
        assertTrue(AppDriver.waitUntil { AppDriver.top is IOTDeviceActivity })

        // the cloud ends the session; the hub's next call (binding the push id) is answered 401
        closeFinished()
        // The cloud no longer accepts the token it gave at login.
        account.token = null
        pushClientId("cid-4")
        // Leaves time for the refused call to log out and start a new login page.
        AppDriver.pass(5000)
        // A new login page, not the one opened at the start.
        assertTrue(AppDriver.waitUntil { AppDriver.top is LoginAccountActivity && AppDriver.top !== login })
        assertFalse(PreferenceUtil.isLogin)
        // The refused bind never stored the push id.
        assertNull(account.clientId)
    }

    /** The app's classes live on from one test to the next: agreement and login start unset. */
    private fun forgetTheLastRun() {
        // Without this the terms dialog would be skipped and a past login would bypass the login
        // page.
        ProtocolUtils.agreeProtocol = false
        PreferenceUtil.logout()
        PreferenceUtil.removeLoginPhone()
        PreferenceUtil.removeLoginEmail()
        PreferenceUtil.setLoginPwd("")
    }

    /** Destroys the activities that finished, as the system does soon after. */
    private fun closeFinished() {
        // Only activities already finishing are destroyed; the rest stay open.
        AppDriver.started.filter { it.get().isFinishing }.forEach { it.close() }
    }

    /** Launches the app, agrees to the terms and taps the hub's GPS/4G tile while logged out. */
    private fun openLogin(): LoginAccountActivity {
        AppDriver.launch()
        AppDriver.pass(1500)
        // the splash may be recreated once the language is applied, its terms dialog shown again
        val agree = AppDriver.app.getString(R.string.agree)
        // A tap for each time the terms dialog may appear; if it is gone, nothing is tapped.
        repeat(2) { if (agree in AppDriver.texts()) AppDriver.tap(agree) }
        AppDriver.pass(1500)
        AppDriver.top.findViewById<View>(R.id.gps_container)!!.performClick()
        AppDriver.pass()
        return AppDriver.top as LoginAccountActivity
    }

    /** The push channel hands the app its client id, as Getui does after start. */
    private fun pushClientId(cid: String) {
        // The service handles the intent as Getui's client-id broadcast: created, then one start
        // with id 1.
        Robolectric.buildService(
            DLIntentService::class.java,
            Intent().setAction(GTIntentService.ACTION_CLIENT_ID).putExtra(GTIntentService.EXTRA_CLIENT_ID, cid)
        ).create().startCommand(0, 1)
    }

    private fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
}

package com.bravinix.news.component.applyauth

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.bravinix.news.AppDriver
import com.bravinix.news.R
import com.bravinix.news.component.bledevicedetail.BatteryBench.passUntil
import com.bravinix.news.util.PreferenceUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.AccountCloud
import standin.CloudStandIn
import standin.ParamsCloud

/**
 * The engineering-mode request (a code by SMS, then the request with a remark) reaches the cloud.
 * Nothing in the app starts this screen (it is only in the manifest), so the test starts it after the launcher.
 */
@RunWith(RobolectricTestRunner::class)
class ApplyProjectAuthTest {

    private val phone = "13800000042"

    @Before
    fun setUp() {
        ParamsCloud.reset()
        AccountCloud.reset()
        CloudStandIn.start()
        CloudStandIn.addAccount(phone, "secret-1")
    }

    @After
    fun tearDown() = CloudStandIn.stop()

    @Test
    fun aWrongCodeIsRefusedAndTheRightOneSendsTheRequest() {
        AppDriver.launch()
        AppDriver.pass(1500)
        PreferenceUtil.setLoginPhone(phone)
        val screen = AppDriver.start(Intent(AppDriver.app, ApplyProjectAuthActivity::class.java))
        AppDriver.pass(300)
        assertEquals(phone, screen.findViewById<EditText>(R.id.account)!!.text.toString())

        screen.findViewById<View>(R.id.send_code)!!.performClick()
        assertTrue(passUntil(15) { AccountCloud.codes[phone] != null })
        // A second code is refused while the minute runs, and sent once it has passed.
        AccountCloud.codes.remove(phone)
        screen.findViewById<View>(R.id.send_code)!!.performClick()
        AppDriver.pass(1000)
        assertEquals(null, AccountCloud.codes[phone])
        AppDriver.pass(60_000)
        screen.findViewById<View>(R.id.send_code)!!.performClick()
        assertTrue(passUntil(15) { AccountCloud.codes[phone] != null })
        val code = AccountCloud.codes[phone]!!

        fun request(withCode: String) {
            screen.findViewById<EditText>(R.id.code)!!.setText(withCode)
            screen.findViewById<View>(R.id.primary)!!.performClick()
            AppDriver.pass(300)
            val dialog = AppDriver.dialogs().last()
            dialog.findViewById<EditText>(R.id.input)!!.setText("field service")
            dialog.findViewById<View>(R.id.confirm)!!.performClick()
            AppDriver.pass(1000)
        }

        request(if (code == "000000") "111111" else "000000")
        assertTrue(ParamsCloud.engineeringRequests.isEmpty())
        assertTrue(!screen.isFinishing)

        request(code)
        assertTrue(passUntil(15) { ParamsCloud.engineeringRequests.isNotEmpty() })
        val sent = ParamsCloud.engineeringRequests.single()
        assertEquals(phone, sent["phoneNumber"])
        assertEquals("field service", sent["remark"])
        assertTrue(passUntil(15) { screen.isFinishing })
    }
}

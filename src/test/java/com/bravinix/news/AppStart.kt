package com.bravinix.news

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.CloudStandIn

/**
 * The start command (README): `mvn test -Dtest=AppStart`. The app runs in Robolectric as a phone's
 * launcher starts it, with the cloud stand-in on loopback, and what the screen shows is printed.
 * -Dstart.tap="A,B" taps the shown texts A, then B, printing the screen after each.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        CloudStandIn.start()
        AppDriver.launch()
        AppDriver.pass(1500)
        show()
        System.getProperty("start.tap").orEmpty().split(',').filter { it.isNotBlank() }.forEach {
            println("> tap \"$it\"")
            AppDriver.tap(it.trim())
            AppDriver.pass(1500)
            show()
        }
        CloudStandIn.stop()
    }

    private fun show() {
        println("== ${AppDriver.top.javaClass.simpleName} ==")
        AppDriver.texts().forEach { println("  $it") }
    }
}

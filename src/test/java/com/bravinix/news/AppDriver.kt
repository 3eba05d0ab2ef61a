package com.bravinix.news

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Drives the app as a phone would: starts the launcher activity of the manifest, follows every
 * activity the app starts, lets time pass, and reads what the screen shows.
 */
object AppDriver {

    val app get() = RuntimeEnvironment.getApplication()
    val started = ArrayList<ActivityController<out Activity>>()

    /** The activity on top that is not finishing. */
    val top: Activity get() = started.map { it.get() }.last { !it.isFinishing && !it.isDestroyed }

    fun launch(): Activity {
        close()
        services.clear()
        // utilcodex keeps the first Application it saw; a new process (each test's app) sets it anew
        com.blankj.utilcode.util.Utils.init(app)
        // The Application's own startup posts (LanguageUtils polls the locale, then recreates every
        // open activity) run before the launcher opens its first screen, as on a phone; a recreate of
        // an activity an earlier test left open fails, as that activity is gone.
        while (runCatching { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)) }.isFailure) continue
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return top
    }

    /** Ends the activities started so far, as the end of the app's process does (a test may call it when done). */
    fun close() {
        started.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        started += Robolectric.buildActivity(type, intent).setup()
        return started.last().get()
    }

    /** Lets [millis] of app time pass (network answers arrive meanwhile) and follows new activities. */
    fun pass(millis: Long = 0) {
        val end = System.currentTimeMillis() + 200
        var left = millis
        do {
            val step = minOf(left, 100)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(step))
            left -= step
            follow()
            if (left <= 0) Thread.sleep(10)
        } while (left > 0 || System.currentTimeMillis() < end)
    }

    /** Closes the screens above [activity] until it is on top again. */
    fun backTo(activity: Activity) {
        while (top !== activity) {
            top.finish()
            pass()
        }
    }

    /** Waits (in real time, up to 10 s) until [done] holds, letting the main looper run. */
    fun waitUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            follow()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    private fun follow() {
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: return
            if (next.component?.packageName == app.packageName) start(next)
        }
    }

    fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** The fragments of [manager] and, in turn, of each one's child manager (the pages of a tab's pager). */
    fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Whether a toast with [text] was shown, a plain one or the app's tip toast. */
    fun toastShown(text: String) = ShadowToast.showedToast(text) ||
        shadowOf(app).shownToasts.any { it.view?.findViewById<TextView>(R.id.tip_toast_txt)?.text?.toString() == text }

    /** The visible texts of the top activity and of the dialogs over it, in view order. */
    fun texts(): List<String> {
        val roots = listOf(top.window.decorView) + dialogs().mapNotNull { it.window?.decorView }
        return roots.flatMap { texts(it) }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the first shown view (dialogs first) whose text is [text]. */
    fun tap(text: String) {
        val roots = dialogs().mapNotNull { it.window?.decorView } + top.window.decorView
        val view = roots.firstNotNullOfOrNull { find(it) { v -> v is TextView && v.text?.toString()?.trim() == text } }
            ?: error("No '$text' on screen: ${texts()}")
        view.performClick()
        pass()
    }

    fun find(view: View, match: (View) -> Boolean): View? = when {
        !view.isShown -> null
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /** The app's services that run, by class name (Robolectric only records starts and stops). */
    val services = LinkedHashMap<String, org.robolectric.android.controller.ServiceController<out android.app.Service>>()

    /** Does what the system does with the services the app started or stopped since the last call. */
    @Suppress("UNCHECKED_CAST")
    fun runServices() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            val name = intent.component?.className ?: continue
            services.getOrPut(name) { Robolectric.buildService(Class.forName(name) as Class<android.app.Service>, intent).create() }
                .withIntent(intent).startCommand(0, 1)
        }
        while (true) services.remove((shadowOf(app).nextStoppedService ?: break).component?.className)?.destroy()
    }
}

/*
 * Launches the whole app under Robolectric, agrees to the terms, reaches ChooseModeActivity and
 * opens the settings pages. Each test checks one page against what SettingsCloud serves or
 * records. openRow taps a view by id and hands back whatever activity is then on top, and tapRow
 * finds a list row by its shown text. Tests that need a login or another language set
 * PreferenceUtil before openSettings, because setUp resets it to a logged-out English first run.
 */
package setting

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bravinix.news.AppDriver
import com.bravinix.news.R
import com.bravinix.news.component.choosemode.ChooseModeActivity
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.util.ProtocolUtils
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import dialog.ProtocolDialog
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import setting.commonfaults.AppServiceActivity
import setting.commonfaults.KnowledgeDetailActivity
import setting.multilanguage.MultiLanguageActivity
import setting.question.QuestionAnswerActivity
import setting.question.QuestionAnswerDetailActivity
import setting.suggest.SuggestActivity
import setting.systemsetting.SystemSettingActivity
import setting.temperaturetype.TemperatureTypeActivity
import setting.temperaturetype.TemperatureUtil
import setting.versionhistory.VersionHistoryActivity
import standin.CloudStandIn
import standin.SettingsCloud

/** The settings pages, from the hub's settings icon, on the cloud stand-in. */
@RunWith(RobolectricTestRunner::class)
class SystemSettingTest {

    @Before
    fun setUp() {
        CloudStandIn.start()
        // SettingsCloud is a shared object, so the versions, questions, knowledge entries,
        // feedback, images and hosts left by earlier tests are dropped here.
        SettingsCloud.reset()
        // the app's stores outlive one test: start as a first run, logged out, in English, in Celsius
        ProtocolUtils.isAgreeProtocol = false
        PreferenceUtil.logout()
        PreferenceUtil.currentLanguage = "en"
        TemperatureUtil.clearSelectedType()
    }

    @After
    fun tearDown() = CloudStandIn.stop()

    /** Launches the app, agrees to the terms and taps the hub's settings icon. */
    private fun openSettings(): SystemSettingActivity {
        AppDriver.launch()
        AppDriver.pass(1500)
        // the terms dialog of this splash (dialogs of earlier tests' screens may still be listed as shown)
        val terms = (AppDriver.top as FragmentActivity).supportFragmentManager.findFragmentByTag(ProtocolDialog.TAG)!!
        terms.requireView().findViewById<View>(R.id.btn_agree)!!.performClick()
        // The settings icon is on ChooseModeActivity, so openRow(R.id.setting) runs only once that
        // activity is on top.
        assertTrue(AppDriver.waitUntil { AppDriver.top is ChooseModeActivity })
        return openRow(R.id.setting) as SystemSettingActivity
    }

    /**
     * Does not check which screen opened. Callers cast or test the returned top activity
     * themselves.
     */
    private fun openRow(id: Int): Any {
        AppDriver.top.findViewById<View>(id)!!.performClick()
        AppDriver.pass()
        return AppDriver.top
    }

    /** Taps the list row that shows [text], as a finger on the row's text does. */
    private fun tapRow(text: String) {
        var row: View = AppDriver.find(AppDriver.top.window.decorView) { it is TextView && it.text.toString() == text }!!
        // The matched TextView is often not clickable itself, so the climb goes up to the first
        // clickable ancestor, which is the view holding the row's listener.
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        AppDriver.pass()
    }

    @Test
    fun choosingEnglishKeepsItAndRelaunchesOnTheEnglishCloud() {
        // Starting in zh with a token shows that choosing English switches the language and also
        // drops the login.
        PreferenceUtil.currentLanguage = "zh"
        PreferenceUtil.token = "token-1"
        openSettings()
        openRow(R.id.version_history)
        // One call is made before the switch, so hosts[0] is the host used while the language was
        // zh.
        assertTrue(AppDriver.waitUntil { SettingsCloud.hosts.size == 1 })

        AppDriver.top.finish()
        assertTrue(openRow(R.id.multi_language) is MultiLanguageActivity)
        // The count of started activities tells the relaunch apart from the hub that was already
        // open.
        val before = AppDriver.started.size
        tapRow("English")
        AppDriver.pass(1500) // the splash goes on to the hub after a second
        assertTrue(AppDriver.waitUntil { AppDriver.top is ChooseModeActivity && AppDriver.started.size > before })
        assertEquals("en", PreferenceUtil.currentLanguage)
        assertFalse(PreferenceUtil.isLogin)

        // the cloud calls after the relaunch go to the English base URL (the stand-in under "localhost")
        val calls = SettingsCloud.hosts.size
        openRow(R.id.setting)
        openRow(R.id.version_history)
        assertTrue(AppDriver.waitUntil { SettingsCloud.hosts.size > calls })
        // The call made in zh went to 127.0.0.1. Every call after the relaunch must go to
        // localhost.
        assertTrue(SettingsCloud.hosts[0]!!.startsWith("127.0.0.1:"))
        assertTrue(SettingsCloud.hosts.toString(), SettingsCloud.hosts.drop(1).all { it!!.startsWith("localhost:") })
    }

    @Test
    fun fahrenheitChangesTheShownTemperature() {
        openSettings()
        assertTrue(openRow(R.id.temperature_type) is TemperatureTypeActivity)
        // Worked number: 25 shows as "25°C", and right after the switch as 25 × 9 / 5 + 32 =
        // "77.0°F".
        assertEquals("25°C", TemperatureUtil.readCelsiusOrFahrenheit(25.0))
        tapRow(AppDriver.app.getString(R.string.fahrenheit))
        assertEquals("77.0°F", TemperatureUtil.readCelsiusOrFahrenheit(25.0))
    }

    @Test
    fun versionHistoryListsTheCloudsVersions() {
        // The version route returns only entries whose appKey matches the app's query. The two
        // entries under the package name must show, and the one under another.app must not.
        SettingsCloud.addVersion(AppDriver.app.packageName, "V1.0.0", "100", "2024-01-01", "First release")
        SettingsCloud.addVersion(AppDriver.app.packageName, "V1.1.0", "110", "2024-03-01", "Heating reservations")
        SettingsCloud.addVersion("another.app", "V9.9.9", "999", "2024-05-01", "Not this app")
        openSettings()
        assertTrue(openRow(R.id.version_history) is VersionHistoryActivity)
        assertTrue(AppDriver.waitUntil { "Heating reservations" in AppDriver.texts() })
        val shown = AppDriver.texts()
        assertTrue(shown.containsAll(listOf("V1.0.0", "First release", "V1.1.0", "2024-03-01")))
        assertFalse("V9.9.9" in shown)
    }

    @Test
    fun knowledgeSearchOpensTheArticle() {
        // addKnowledge returns the new id, so "Battery" gets id 1 and both articles sit under
        // parentCode 1 as its leaves.
        val battery = SettingsCloud.addKnowledge("Battery")
        SettingsCloud.addKnowledge("Battery does not charge", battery.toInt(), "<p>Check the charger fuse.</p>")
        SettingsCloud.addKnowledge("Battery runs hot", battery.toInt(), "<p>Let it cool.</p>")
        openSettings()
        val page = openRow(R.id.app_service) as AppServiceActivity
        assertTrue(AppDriver.waitUntil { "Battery" in AppDriver.texts() })

        // The leaf search matches names that contain the text, ignoring case, among entries with
        // no children. "charge" finds only "Battery does not charge" and never the parent
        // "Battery".
        page.binding.tvSearch.findViewById<EditText>(R.id.edit)!!.setText("charge")
        page.binding.tvSearch.findViewById<View>(R.id.btn_search)!!.performClick()
        assertTrue(AppDriver.waitUntil { "Battery does not charge" in AppDriver.texts() })
        assertFalse("Battery runs hot" in AppDriver.texts())
        tapRow("Battery does not charge")

        val detail = AppDriver.top as KnowledgeDetailActivity
        assertTrue(AppDriver.waitUntil { "Battery does not charge" in AppDriver.texts() })
        // The article body is checked in the HTML last passed to the web view's
        // loadDataWithBaseURL.
        val html = shadowOf(detail.binding.webView).lastLoadDataWithBaseURL.data
        assertTrue(html, "Check the charger fuse." in html)
    }

    @Test
    fun questionListOpensTheAnswer() {
        SettingsCloud.addQuestion("Why is Bluetooth not found?", "Bluetooth is off", "Turn Bluetooth on.")
        // A null reason must not keep this question out of the list.
        SettingsCloud.addQuestion("Why no data?", null, "Wake the battery.")
        openSettings()
        assertTrue(openRow(R.id.question_answer) is QuestionAnswerActivity)
        assertTrue(AppDriver.waitUntil { "Why no data?" in AppDriver.texts() })
        tapRow("Why is Bluetooth not found?")
        assertTrue(AppDriver.top is QuestionAnswerDetailActivity)
        assertTrue(AppDriver.texts().containsAll(listOf("Why is Bluetooth not found?", "Bluetooth is off", "Turn Bluetooth on.")))
    }

    @Test
    fun feedbackIsSentToTheCloud() {
        openSettings()
        val page = openRow(R.id.suggest) as SuggestActivity
        page.binding.etContent.setText("The map does not load.")
        page.binding.etContact.setText("user@example.com")
        // a picture picked in the gallery goes with it
        val picture = File(page.cacheDir, "map.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Tapping the first image cell opens the picture selector. Its result listener is then
        // called directly with the file, and backTo returns to the feedback page.
        page.binding.rvImage.getChildAt(0).performClick()
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { path = picture.path }))
        AppDriver.backTo(page)
        page.binding.btnSubmit.performClick()
        assertTrue(AppDriver.waitUntil { page.isFinishing })
        // Worked number: the upload route numbers images from images.size + 1, which is 1 after
        // reset, so map.jpg is stored as "files/1/map.jpg". userId is null because setUp logged
        // out.
        assertEquals(
            listOf(mapOf("content" to "The map does not load.", "contact" to "user@example.com", "images" to "files/1/map.jpg", "userId" to null)),
            SettingsCloud.feedback
        )
        assertArrayEquals(byteArrayOf(1, 2, 3), SettingsCloud.images["files/1/map.jpg"])
    }

    @Test
    fun emptyFeedbackIsRefused() {
        openSettings()
        val page = openRow(R.id.suggest) as SuggestActivity
        // Whitespace alone counts as empty, so the submit is refused with the please_enter toast
        // and nothing is sent.
        page.binding.etContent.setText("   ")
        page.binding.btnSubmit.performClick()
        AppDriver.pass(500)
        assertEquals(AppDriver.app.getString(R.string.please_enter), ShadowToast.getTextOfLatestToast())
        assertFalse(page.isFinishing)
        assertTrue(SettingsCloud.feedback.isEmpty())
    }

    @Test
    fun logOutClearsTheLogin() {
        // Token and login type are set before launch, so isLogin is already true when settings
        // open.
        PreferenceUtil.token = "token-1"
        PreferenceUtil.saveLoginType(PreferenceUtil.LoginType.NORMAL)
        val settings = openSettings()
        assertTrue(PreferenceUtil.isLogin)
        AppDriver.tap(AppDriver.app.getString(R.string.log_out))
        // Only after the confirm tap is the login cleared and the settings page finished.
        AppDriver.tap(AppDriver.app.getString(R.string.confirm))
        assertFalse(PreferenceUtil.isLogin)
        assertTrue(settings.isFinishing)
    }
}

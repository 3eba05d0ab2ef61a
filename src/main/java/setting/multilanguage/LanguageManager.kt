/*
 * Holds the fixed, ordered list of eleven locales the app offers as choices, filled once when the
 * object is first used.
 */
package setting.multilanguage

import java.util.ArrayList
import java.util.Locale

object LanguageManager {

    val languageList = ArrayList<Locale>()

    init {
        languageList.add(Locale.ENGLISH)
        languageList.add(Locale("ar", ""))
        languageList.add(Locale.GERMAN)
        languageList.add(Locale("es", ""))
        languageList.add(Locale.FRENCH)
        languageList.add(Locale.KOREAN)
        languageList.add(Locale("nb", ""))
        languageList.add(Locale("ru", ""))
        // Only Turkish and Vietnamese carry a country; the picker compares and applies only the
        // language code.
        languageList.add(Locale("tr", "TR"))
        languageList.add(Locale("vi", "VN"))
        languageList.add(Locale.CHINESE)
    }
}

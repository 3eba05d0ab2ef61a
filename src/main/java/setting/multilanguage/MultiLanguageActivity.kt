/*
 * Shows a language picker and switches the app to the chosen language. The adapter takes
 * LanguageManager's locales and marks the one whose language code matches
 * PreferenceUtil.currentLanguage. Tapping a row calls logout, applies the new language, saves its
 * code and relaunches the app. The activity itself only sets up the list, the title and the back
 * button.
 */
package setting.multilanguage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LanguageUtils
import com.bravinix.news.R
import com.bravinix.news.databinding.ActivityMultiLanguageBinding
import com.bravinix.news.databinding.ItemSelectBinding
import com.bravinix.news.ext.onClick
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.viewmodel.EmptyViewModel
import framework.base.activity.BaseVbVmActivity
import java.util.ArrayList
import java.util.Locale

class MultiLanguageActivity : BaseVbVmActivity<ActivityMultiLanguageBinding, EmptyViewModel>() {

    /**
     * Assigned in initView, so nothing may touch it before initView has run.
     */
    private lateinit var languageAdapter: LanguageAdapter

    override fun initView(savedInstanceState: Bundle?) {
        languageAdapter = LanguageAdapter()
        binding.list.adapter = languageAdapter
    }

    override fun initData() {
        super.initData()
        binding.tvTitle.setText(R.string.multi_language)
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick {
            finish()
        }
    }

    inner class LanguageAdapter : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

        private var languageList = ArrayList<Locale>()
        /**
         * Position of the marked row; it stays -1, so no row is marked, when no locale's language
         * matches the saved one.
         */
        var checkIndex: Int = -1

        /**
         * Keeps the given list without copying it, so here the adapter shows LanguageManager's
         * shared list directly.
         */
        private fun setLanguageList(value: ArrayList<Locale>) {
            languageList = value

            // Mark the entry matching the saved language as selected
            value.forEachIndexed { index, locale ->
                if (locale.language == PreferenceUtil.currentLanguage) {
                    // If several entries share a language code, the last match wins; the eleven
                    // current entries all have different codes.
                    checkIndex = index
                }
            }

            notifyDataSetChanged()
        }

        init {
            // Runs once when initView builds the adapter, so the mark reflects the language saved
            // at the moment the screen opens.
            setLanguageList(LanguageManager.languageList)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemSelectBinding.inflate(inflater, parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bingView(languageList[position])
        }

        override fun getItemCount(): Int {
            return languageList.size
        }

        inner class ViewHolder(private val bind: ItemSelectBinding) : RecyclerView.ViewHolder(bind.root) {
            fun bingView(locale: Locale) {
                // Each name is shown in its own language, e.g. Locale.GERMAN reads "Deutsch";
                // dropping the country makes "tr_TR" display like plain "tr".
                bind.tvName.text = locale.getDisplayLanguage(Locale(locale.language, ""))
                bind.ivSelect.visibility = if (adapterPosition == checkIndex) View.VISIBLE else View.INVISIBLE

                // A new listener is set on each bind and replaces the one left from the row's
                // previous locale.
                itemView.setOnClickListener {
                    PreferenceUtil.logout()
                    LanguageUtils.applyLanguage(Locale(locale.language, ""))
                    PreferenceUtil.currentLanguage = locale.language
                    // Relaunch comes last so that logout, the applied locale and the saved code
                    // are all done before the app restarts.
                    AppUtils.relaunchApp()
                }
            }
        }
    }
}

/*
 * Drives a settings screen: initView shows the installed version on the versionUs row, and
 * initListeners attaches a click action to each row. Most rows open another screen, either through
 * ActivityUtils or through a target's own start helper. Web rows pass a URL and a string-resource
 * title to WebActivity.start. The user agreement and privacy rows choose their page from
 * PreferenceUtil's current language. Both account buttons show the same confirmation dialog, which
 * calls PreferenceUtil.logout and then closes this screen.
 */
package setting.systemsetting

import android.os.Bundle

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.bravinix.news.R
import com.bravinix.news.component.skin.SkinSwitchActivity
import com.bravinix.news.component.web.WebActivity
import com.bravinix.news.databinding.ActivitySystemSettingBinding
import com.bravinix.news.ext.onClick
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.viewmodel.EmptyViewModel

import framework.base.activity.BaseVbVmActivity

import setting.commonfaults.AppServiceActivity
import setting.multilanguage.MultiLanguageActivity
import setting.question.QuestionAnswerActivity
import setting.suggest.SuggestActivity
import setting.temperaturetype.TemperatureTypeActivity
import setting.versionhistory.VersionHistoryActivity

import rentaza.dialog.SuperDialog

class SystemSettingActivity : BaseVbVmActivity<ActivitySystemSettingBinding, EmptyViewModel>() {


    companion object {
        const val TAG = "SystemSettingActivity"

    }

    /**
     * The subtitle comes from AppUtils.getAppVersionName, which returns the installed package's
     * versionName.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.versionUs.setSubtitle(AppUtils.getAppVersionName())
    }

    override fun initListeners() {
        // The base class registers its own listeners first, then this screen adds its rows.
        super.initListeners()
        binding.multiLanguage.onClick {
            ActivityUtils.startActivity(MultiLanguageActivity::class.java)
        }
        binding.versionHistory.onClick {
            ActivityUtils.startActivity(VersionHistoryActivity::class.java)
        }
        binding.skinSwitch.onClick {
            ActivityUtils.startActivity(SkinSwitchActivity::class.java)
        }
        binding.temperatureType.onClick {
            ActivityUtils.startActivity(TemperatureTypeActivity::class.java)
        }
        binding.appService.onClick {
            ActivityUtils.startActivity(AppServiceActivity::class.java)
        }
        binding.questionAnswer.onClick {
            // QuestionAnswerActivity and SuggestActivity are launched through their own start
            // helpers, which take this activity as the context.
            QuestionAnswerActivity.start(this)
        }
        binding.suggest.onClick {
            SuggestActivity.start(this)
        }
        // The guide and remark rows load the same page and differ only in the title resource
        // passed.
        binding.bmsUseGuide.onClick {
            WebActivity.start(
                this,
                "https://battery-portal.example/website/page/teach.html",
                getString(R.string.bms_use_guide)
            )
        }
        binding.appUseRemark.onClick {
            WebActivity.start(
                this,
                "https://battery-portal.example/website/page/teach.html",
                getString(R.string.app_use_remark)
            )
        }
        binding.userXy.onClick {
            // This is an exact match on "zh", so any other value, including a region-qualified
            // code such as "zh-CN", gets the English page.
            if (PreferenceUtil.getCurrentLanguage() == "zh") {
                WebActivity.start(
                    this,
                    "https://www.battery-portal.example/smart_pro_user.html",
                    getString(R.string.user_xy_1)
                )
            } else {
                WebActivity.start(
                    this,
                    "https://www.battery-portal.example/smart_pro_user_en.html",
                    getString(R.string.user_xy_1)
                )
            }

        }
        binding.privacy.onClick {
            // The privacy row uses the same exact "zh" test, so the agreement and privacy pages
            // always switch language together.
            if (PreferenceUtil.getCurrentLanguage() == "zh") {
                WebActivity.start(
                    this,
                    "https://www.battery-portal.example/smart_pro_privacy.html",
                    getString(R.string.privacy_xy_1)
                )
            } else {
                WebActivity.start(
                    this,
                    "https://www.battery-portal.example/smart_pro_privacy_en.html",
                    getString(R.string.privacy_xy_1)
                )
            }

        }
        binding.aboutUs.onClick {
            WebActivity.start(
                this,
                "https://www.maker-site.example/",
                getString(R.string.about_us)
            )
        }
        binding.logOutBtn.setOnClickListener {
            // PreferenceUtil.logout runs only from the dialog's confirm handler; finish() follows,
            // so this screen closes after logout returns.
            SuperDialog.newInstance(this.supportFragmentManager)
                .setTitleRes(R.string.friend_tips)
                .setMessageRes(R.string.log_out_tips).setOnClickListener {
                    PreferenceUtil.logout()
                    finish()
                }.show()
        }
        binding.cancelAccount.setOnClickListener {
            // Uses the same title, message and action as logOutBtn, so the two buttons behave
            // identically.
            SuperDialog.newInstance(this.supportFragmentManager)
                .setTitleRes(R.string.friend_tips)
                .setMessageRes(R.string.log_out_tips).setOnClickListener {
                    PreferenceUtil.logout()
                    finish()
                }.show()
        }
        // This only finishes the activity, returning to whatever activity is below it on the back
        // stack.
        binding.btnBack.onClick {
            finish()
        }

    }
}

/*
 * Shows one QuestionAnswerData record on a detail screen. start puts the record into an Intent
 * extra under "data", and initView reads it back, fills in the texts and hides the reason or
 * measure block when it has nothing to show; the back button finishes the activity.
 */
package setting.question

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.bravinix.news.databinding.ActivityQuestionDetailBinding
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.onClick
import com.bravinix.news.viewmodel.EmptyViewModel
import framework.base.activity.BaseVbVmActivity

class QuestionAnswerDetailActivity :
    BaseVbVmActivity<ActivityQuestionDetailBinding, EmptyViewModel>() {

    private lateinit var data: QuestionAnswerData

    override fun initView(savedInstanceState: Bundle?) {
        data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The !! throws if the activity is started without a "data" extra, so launch it
            // through start.
            intent.getParcelableExtra("data", QuestionAnswerData::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<QuestionAnswerData>("data")!!
        }
        binding.tvUpdateTime.text = data.updateTime
        // The reason block is hidden only when reason is null, and the measure block only when
        // measure is empty, matching their nullable and non-null types.
        if (data.reason == null)
            binding.llReason.hide()
        if (data.measure.isEmpty())
            binding.llMeasure.hide()
        binding.tvQuestion.text = data.question
        binding.tvReason.text = data.reason
        binding.tvMeasure.text = data.measure
    }

    override fun initData() {
        binding.btnBack.onClick {
            finish()
        }
    }

    companion object {
        fun start(activity: Activity, data: QuestionAnswerData) {
            val intent = Intent(activity, QuestionAnswerDetailActivity::class.java)
            intent.putExtra("data", data)
            activity.startActivity(intent)
        }
    }
}

/*
 * Lists questions from QuestionVM and opens a detail screen for the tapped entry. initView
 * installs the adapter, starts collecting the view model's questionList flow and only then calls
 * getQuestionList_2. Each list the flow emits replaces the adapter's rows and sets whether the
 * list is visible. The companion start function is how other screens open this one.
 */
package setting.question

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.bravinix.news.databinding.ActivityQuestionBinding
import com.bravinix.news.databinding.ItemQuestionAnswerBinding
import com.bravinix.news.ext.onClick
import framework.adapter.BaseBindViewHolder
import framework.adapter.BaseRecyclerViewAdapter
import framework.base.activity.BaseVbVmActivity
import kotlinx.coroutines.launch

class QuestionAnswerActivity : BaseVbVmActivity<ActivityQuestionBinding, QuestionVM>() {
    /**
     * Assigned in initView before the collector starts, because the collector writes into it.
     */
    private lateinit var questionAnswerListAdapter: QuestionAnswerListAdapter

    override fun initView(savedInstanceState: Bundle?) {
        questionAnswerListAdapter = QuestionAnswerListAdapter()
        binding.list.adapter = questionAnswerListAdapter

        // Collection starts before getQuestionList_2 is called, so lists emitted after that call
        // reach the adapter.
        collectQuestionList()

        viewModel.getQuestionList_2()
    }

    private fun collectQuestionList() {
        // lifecycleScope cancels this collector when the activity is destroyed; until then it runs
        // even while the screen is stopped.
        lifecycleScope.launch {
            viewModel.questionList.collect { questionList ->
                questionAnswerListAdapter.setData(questionList)
                // setData runs first, so an empty result clears the old rows before the list is
                // hidden.
                if (questionList.isEmpty()) {
                    binding.list.isVisible = false
                } else {
                    binding.list.isVisible = true
                }
            }
        }
    }

    override fun initData() {
        binding.btnBack.onClick {
            finish()
        }
    }


    inner class QuestionAnswerListAdapter : BaseRecyclerViewAdapter<QuestionAnswerData, ItemQuestionAnswerBinding>() {

        override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemQuestionAnswerBinding {
            return ItemQuestionAnswerBinding.inflate(layoutInflater, parent, false)
        }

        /**
         * The item may be null; the title then gets null text and the row still takes clicks.
         */
        override fun onBindDefViewHolder(holder: BaseBindViewHolder<ItemQuestionAnswerBinding>, item: QuestionAnswerData?, position: Int) {
            holder.binding.tvTitle.text = item?.question
            holder.binding.root.onClick {
                // A null item only logs an error, saying the row has no data to open, instead of
                // starting the detail screen.
                if (item != null) {
                    QuestionAnswerDetailActivity.start(this@QuestionAnswerActivity, item)
                }else{
                    LogUtils.e("dev","列表项数据为空，无法跳转详情页")
                }
            }
        }
    }

    companion object {
        /**
         * Opens the screen from any activity; the intent carries no extras.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, QuestionAnswerActivity::class.java)
            activity.startActivity(intent)
        }
    }
}

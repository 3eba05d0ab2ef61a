/*
 * Shows the list of past app versions. On start it builds a vertical RecyclerView with the
 * adapter, subscribes to the view-model's list and then asks the view-model to fetch. Each list it
 * receives is stored and handed whole to the adapter. The back button closes the screen.
 */
package setting.versionhistory

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bravinix.news.databinding.ActivityVersionHistoryBinding
import com.bravinix.news.databinding.ItemVersionHistoryBinding
import com.bravinix.news.ext.onClick
import framework.base.activity.BaseVbVmActivity

class VersionHistoryActivity:BaseVbVmActivity<ActivityVersionHistoryBinding, VersionHistoryVM>() {
    private lateinit var versionHistoryAdapter: VersionHistoryAdapter
    /**
     * Holds the latest list from the view-model and stays null until the first emission.
     */
    private var versionHistoryList: List<VersionHistory>? = null
    /**
     * The adapter is lateinit, so initRecyclerView must run before the observer can call
     * submitList on it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initRecyclerView()
        this.observeViewModel()
        viewModel.getVersionHistory()
    }
    private fun initRecyclerView() {
        versionHistoryAdapter = VersionHistoryAdapter()
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = versionHistoryAdapter
    }
    private fun observeViewModel(){
        // The observer is tied to this activity's lifecycle, so updates arrive only while it is
        // active.
        viewModel.versionHistoryList.observe(this) {
            versionHistoryList = it
            versionHistoryAdapter.submitList(it)
        }
    }
    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick {
            finish()
        }
    }

    inner class VersionHistoryAdapter :
        BaseQuickAdapter<VersionHistory, VersionHistoryAdapter.ViewHolder>() {

        /**
         * The item is nullable here, and the holder skips binding when it is null.
         */
        override fun onBindViewHolder(
            holder: ViewHolder, position: Int, item: VersionHistory?
        ) {
            holder.bingView(item)
        }

        override fun onCreateViewHolder(
            context: Context, parent: ViewGroup, viewType: Int
        ): ViewHolder {
            // The row is inflated without attaching it, because RecyclerView adds each row to its
            // parent itself.
            val binding =
                ItemVersionHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }
        inner class ViewHolder(private val bind: ItemVersionHistoryBinding) : RecyclerView.ViewHolder(bind.root) {
            fun bingView(
                data: VersionHistory?,
            ) {
                // Only version, creation time and update notes are shown; build and download
                // address are not bound.
                when {
                    data != null -> {
                        bind.tvVersion.text = data.version
                        bind.tvCreateTime.text = data.createTime
                        bind.tvUpdateContent.text = data.updateContent
                    }
                }
            }
        }
    }

}

/*
 * Shows a hotspot ranking screen backed by AppServiceVM. initView builds the adapter before it
 * subscribes to hotspotList, because the lateinit adapter must exist before the observer calls
 * setData. initData asks for both the knowledge and the hotspot lists, but only hotspot results
 * reach the screen. Tapping a row opens KnowledgeDetailActivity with that row's id.
 */
package setting.commonfaults

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravinix.news.databinding.ActivityHotspotTableBinding
import com.bravinix.news.databinding.ItemHotspotBinding
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.show
import framework.adapter.BaseBindViewHolder
import framework.adapter.BaseRecyclerViewAdapter
import framework.base.activity.BaseVbVmActivity
import setting.commonfaults.model.KnowledgeLabel

class HotspotTableActivity : BaseVbVmActivity<ActivityHotspotTableBinding, AppServiceVM>() {
    private lateinit var hotspotListAdapter: HotspotListAdapter


    override fun initView(savedInstanceState: Bundle?) {
        binding.tvTitle.setText("热点榜")

        initRecyclerView()
        observeViewModel()
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick {
            finish()
        }
    }

    override fun initData() {
        viewModel.getKnowledgeList_2()
        viewModel.getHotspotList_2()
    }

    private fun initRecyclerView() {
        // 初始化热点列表适配器
        hotspotListAdapter = HotspotListAdapter()
        binding.listHotspot.adapter = hotspotListAdapter
        // 设置点击事件
        hotspotListAdapter.setOnItemClickListener { _, position ->
            val item = hotspotListAdapter.getItem(position)
            // A null item ignores the tap instead of opening details without an id.
            item?.let {
                KnowledgeDetailActivity.start(this, it.id)
            }
        }
    }

    private fun observeViewModel() {
        // 观察热点列表
        viewModel.hotspotList.observe(this) { hotspotList ->
            if (hotspotList.isNotEmpty()) {
                binding.llHotspot.show()
                // Keeps only top-level entries. For example, parentCodes 0.0, 3.0 and 0.0 give two
                // rows. The comparison is exact Double equality.
                val parentCodeMap = hotspotList.filter { s -> s.parentCode == 0.0 }
                hotspotListAdapter.setData(parentCodeMap)
            } else {
                binding.llHotspot.hide()
            }
        }
    }

    inner class HotspotListAdapter : BaseRecyclerViewAdapter<KnowledgeLabel, ItemHotspotBinding>() {
        override fun getViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemHotspotBinding {
            return ItemHotspotBinding.inflate(layoutInflater, parent, false)
        }

        override fun onBindDefViewHolder(
            holder: BaseBindViewHolder<ItemHotspotBinding>,
            data: KnowledgeLabel?,
            position: Int
        ) {
            // A null row leaves the title text null.
            holder.binding.tvTitle.text = data?.labelName
        }
    }
}

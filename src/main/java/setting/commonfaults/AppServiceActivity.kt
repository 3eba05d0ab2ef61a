/*
 * Shows a help screen with three lists of KnowledgeLabel items: top-level knowledge entries, up to
 * five top-level hotspot entries, and search results. initView sets the title, attaches the
 * adapters and subscribes to the view model's LiveData. initData then asks the view model for
 * data, and the observers push the filtered results into the adapters. The search box switches
 * which list is visible: a non-blank search hides the knowledge list and requests results, and
 * clearing the text restores it. Clicking a knowledge entry opens either a second-level page or
 * the detail page; hotspot and search clicks always open the detail page by item id.
 */
package setting.commonfaults

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.bravinix.news.R
import com.bravinix.news.databinding.ActivityAppServiceBinding
import com.bravinix.news.databinding.ItemHotspotBinding
import com.bravinix.news.databinding.ItemKnowledgeBinding
import com.bravinix.news.databinding.ItemKnowledgeEnterBinding
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.show
import com.bravinix.news.view.EditSearchView
import framework.adapter.BaseBindViewHolder
import framework.adapter.BaseRecyclerViewAdapter
import framework.base.activity.BaseVbVmActivity
import java.io.Serializable
import setting.commonfaults.model.KnowledgeLabel

class AppServiceActivity :
    BaseVbVmActivity<ActivityAppServiceBinding, AppServiceVM>() {

    private lateinit var hotspotListAdapter: HotspotListAdapter
    private lateinit var knowledgeAdapter: KnowledgeAdapter
    private lateinit var knowledgeSearchAdapter: KnowledgeSearchAdapter

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvTitle.setText(R.string.app_service)
        initRecyclerView()
        observeViewModel()
    }

    override fun initData() {
        viewModel.getKnowledgeList_2()
        // The hotspot request is posted to the root view's message queue and runs 500 ms after the
        // knowledge request, so the two calls are not issued together.
        binding.root.postDelayed({
            viewModel.getHotspotList_2()
        }, 500)
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick { finish() }
        binding.btnViewMore.onClick {
            ActivityUtils.startActivity(HotspotTableActivity::class.java)
        }

        binding.tvSearch.setOnSearchClickListener(object : EditSearchView.OnSearchClickListener {
            override fun onSearch(text: String) {
                // Text of only spaces counts as blank here, so it restores the top-level list
                // instead of searching.
                if (text.isBlank()) {
                    binding.listKnowledge.show()
                    binding.listKnowledgeSearch.hide()
                } else {
                    binding.listKnowledge.hide()
                    binding.listKnowledgeSearch.show()
                    // Results arrive through the knowledgeSearchList observer, which hides the
                    // search list again if it is empty. A search with no matches therefore leaves
                    // both lists hidden.
                    viewModel.getSearchList(text)
                }
            }
        })
        binding.tvSearch.setOnTextChangedListener(object : EditSearchView.OnTextChangedListener {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                super.onTextChanged(s, start, before, count)
                // Only fully empty text switches back. Unlike onSearch, text of only spaces keeps
                // the search view, and the old search results stay in the adapter.
                if (s.isNullOrEmpty()) {
                    binding.listKnowledge.show()
                    binding.listKnowledgeSearch.hide()
                }
            }
        })
    }

    /**
     * Each click handler looks up the item by position; if getItem returns null, the click does
     * nothing.
     */
    private fun initRecyclerView() {
        // 初始化KnowledgeAdapter
        knowledgeAdapter = KnowledgeAdapter()
        binding.listKnowledge.adapter = knowledgeAdapter
        
        // 设置KnowledgeAdapter的点击事件
        knowledgeAdapter.onItemClickListener = { _, position ->
            knowledgeAdapter.getItem(position)?.let { handleKnowledgeItemClick(it) }
        }


        hotspotListAdapter = HotspotListAdapter()
        binding.listHotspot.adapter = hotspotListAdapter
        hotspotListAdapter.onItemClickListener = { _, position ->
            hotspotListAdapter.getItem(position)?.let {
                // Hotspot entries open the detail page directly without checking hasChildren,
                // unlike knowledge entries.
                KnowledgeDetailActivity.start(this, it.id)
            }
        }

        knowledgeSearchAdapter = KnowledgeSearchAdapter()
        binding.listKnowledgeSearch.adapter = knowledgeSearchAdapter
        knowledgeSearchAdapter.onItemClickListener = { _, position ->
            knowledgeSearchAdapter.getItem(position)?.let {
                KnowledgeDetailActivity.start(this, it.id)
            }

        }
    }

    private fun observeViewModel() {
        // 监听知识库列表
        viewModel.knowledgeList.observe(this) { list ->
            if (list.isNotEmpty()) {
                // 过滤出一级目录
                val firstLevelItems = list.filter { it.parentCode == 0.0 }
                // Only entries with parentCode 0.0 are kept. An empty list is ignored, so any
                // previously shown data stays in place.
                knowledgeAdapter.setData(firstLevelItems)
            }
        }

        viewModel.hotspotList.observe(this) { list ->
            if (list.isNotEmpty()) {
                binding.llHotspot.show()
                // Filter first, then cap at five: for example, 8 hotspots of which 6 are first
                // level show the first 5 of those 6. A non-empty list with no first-level entries
                // still shows the section, with no rows.
                val firstLevelItems = list.filter { it.parentCode == 0.0 }.take(5)
                hotspotListAdapter.setData(firstLevelItems)
            } else {
                binding.llHotspot.hide()
            }
        }

        viewModel.knowledgeSearchList.observe(this){ list ->
            if (list.isNotEmpty()){
                binding.listKnowledgeSearch.show()
                // Search results are shown unfiltered, so entries from any level can appear here.
                knowledgeSearchAdapter.setData(list)
            } else {
                binding.listKnowledgeSearch.hide()
            }
        }
    }

    private fun handleKnowledgeItemClick(item: KnowledgeLabel) {
        // 有子节点时跳转到二级目录页面
        if (item.hasChildren()) {
            // An item with children opens the second-level page. A leaf item opens the detail page
            // with its id.
            navigateToSecondLevel(item)
        } else {
            // 如果没有子节点，直接跳转到知识库详情页面
            KnowledgeDetailActivity.start(this, item.id)
        }
    }


    private fun navigateToSecondLevel(parentItem: KnowledgeLabel) {
        val intent = Intent(this, AppServiceSecondActivity::class.java)
        // The cast selects the Serializable overload of putExtra. AppServiceSecondActivity has to
        // read the item back under the same "parentItem" key.
        intent.putExtra("parentItem", parentItem as Serializable)
        startActivity(intent)
    }

    // 知识库一级目录Adapter
    inner class KnowledgeAdapter : BaseRecyclerViewAdapter<KnowledgeLabel, ItemKnowledgeBinding>() {
        override fun getViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemKnowledgeBinding {
            return ItemKnowledgeBinding.inflate(layoutInflater, parent, false)
        }

        override fun onBindDefViewHolder(
            holder: BaseBindViewHolder<ItemKnowledgeBinding>,
            item: KnowledgeLabel?,
            position: Int
        ) {
            // A null item sets null text, which leaves the row blank.
            holder.binding.tvTitle.text = item?.labelName
        }
    }

    /**
     * Binds only labelName, like the other two adapters. The three adapters differ only in the row
     * layout they inflate.
     */
    inner class HotspotListAdapter :
        BaseRecyclerViewAdapter<KnowledgeLabel, ItemHotspotBinding>() {
        override fun getViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemHotspotBinding {
            return ItemHotspotBinding.inflate(layoutInflater, parent, false)
        }

        override fun onBindDefViewHolder(
            holder: BaseBindViewHolder<ItemHotspotBinding>,
            item: KnowledgeLabel?,
            position: Int
        ) {
            holder.binding.tvTitle.text = item?.labelName
        }
    }

    inner class KnowledgeSearchAdapter :
        BaseRecyclerViewAdapter<KnowledgeLabel, ItemKnowledgeEnterBinding>() {
        override fun getViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemKnowledgeEnterBinding {
            return ItemKnowledgeEnterBinding.inflate(layoutInflater, parent, false)
        }

        override fun onBindDefViewHolder(
            holder: BaseBindViewHolder<ItemKnowledgeEnterBinding>,
            item: KnowledgeLabel?,
            position: Int
        ) {
            // Search rows use the enter-style item layout but bind the same labelName field.
            holder.binding.tvTitle.text = item?.labelName
        }
    }
}

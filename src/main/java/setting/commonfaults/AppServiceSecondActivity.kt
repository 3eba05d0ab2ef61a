/*
 * Shows the children of the KnowledgeLabel passed in the "parentItem" intent extra as one flat
 * list in which a row with children can be expanded or collapsed in place. A tap on a row with
 * children inserts that row's children right after it, or removes them again. A tap on a leaf
 * opens KnowledgeDetailActivity with the leaf's id. Expansion is not stored anywhere: it is
 * inferred from whether the row after an item is one of its children, both when toggling and when
 * picking the arrow icon. initView reads the extra before initData builds the adapter from it.
 */
package setting.commonfaults

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravinix.news.R
import com.bravinix.news.databinding.ActivityAppServiceSecondBinding
import com.bravinix.news.databinding.ItemKnowledgeLabelBinding
import com.bravinix.news.ext.onClick
import framework.adapter.BaseBindViewHolder
import framework.adapter.BaseRecyclerViewAdapter
import framework.base.activity.BaseVbVmActivity
import setting.commonfaults.model.KnowledgeLabel

class AppServiceSecondActivity : BaseVbVmActivity<ActivityAppServiceSecondBinding, AppServiceVM>() {
    /**
     * Assigned only in showFirstLevel, and only when the parent label has a non-null children
     * list.
     */
    private lateinit var expandableKnowledgeListAdapter: ExpandableKnowledgeListAdapter
    private var parentItem: KnowledgeLabel? = null

    override fun initView(savedInstanceState: Bundle?) {
        // On API 33+ the typed overload is used; on older versions the `as?` cast yields null for
        // a missing or mismatched extra, which leaves the title empty and the list without an
        // adapter.
        parentItem = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(
                "parentItem",
                KnowledgeLabel::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("parentItem") as? KnowledgeLabel
        }
        binding.tvTitle.text = parentItem?.labelName
        binding.btnBack.onClick { finish() }
        setupRecyclerView()
    }

    override fun initData() {
        showFirstLevel()
    }

    private fun setupRecyclerView() {
        binding.listKnowledge.layoutManager = LinearLayoutManager(this)
        binding.listKnowledge.setHasFixedSize(true)
    }

    private fun showFirstLevel() {
        // 显示一级知识点
        parentItem?.children?.let { children ->
            // 创建新的适配器
            expandableKnowledgeListAdapter = ExpandableKnowledgeListAdapter()
            binding.listKnowledge.adapter = expandableKnowledgeListAdapter

            // 添加一级知识点数据
            expandableKnowledgeListAdapter.data = children

            // 设置点击事件
            expandableKnowledgeListAdapter.setOnItemClickListener { _, id ->
                val index = id.toInt()
                val clickedItem = expandableKnowledgeListAdapter.getItem(index)
                clickedItem?.let { item ->
                    handleItemClick(item)
                }
            }
        }
    }


    private fun handleItemClick(item: KnowledgeLabel) {
        if (item.children?.isNotEmpty() == true) {
            // 如果有子菜单，展开/收起子菜单
            expandSubMenu(item)
        } else {
            // 如果没有子菜单，显示知识点详情
            showKnowledgeDetail(item)
        }
    }

    private fun expandSubMenu(item: KnowledgeLabel) {
        val children = item.children ?: return
        // Edits go to a mutable copy, which is then assigned back to the adapter in one step.
        val currentData = expandableKnowledgeListAdapter.data.toMutableList()
        
        // 找到当前项的位置
        val position = expandableKnowledgeListAdapter.getItemPosition(item)
        // -1 means the item is no longer in the displayed list.
        if (position == -1) return
        
        // 检查是否已经展开
        val isExpanded = isItemExpanded(item, currentData, position)
        
        if (isExpanded) {
            // 如果已经展开，则收缩子菜单
            collapseSubMenu(item, currentData, position)
        } else {
            // 如果未展开，则展开子菜单
            currentData.addAll(position + 1, children)
        }
        
        // 更新数据
        expandableKnowledgeListAdapter.data = currentData
    }

    /**
     * True only when the next row is one of the item's children; contains relies on KnowledgeLabel
     * equality, so in [A, a1, B] item A at position 0 is expanded.
     */
    private fun isItemExpanded(item: KnowledgeLabel, currentData: List<KnowledgeLabel>, position: Int): Boolean {
        // 检查下一个位置的项目是否是该项目的子项目
        return position + 1 < currentData.size && 
               item.children?.contains(currentData[position + 1]) ?: false
    }

    /**
     * removeAll drops every row equal to a child, wherever it sits, and the recursion then removes
     * the children of any nested child that has its own children, so expanded sub-levels close
     * together with their parent.
     */
    private fun collapseSubMenu(item: KnowledgeLabel, currentData: MutableList<KnowledgeLabel>, position: Int) {
        val children = item.children ?: return
        // 移除所有子项目
        currentData.removeAll(children)
        
        // 递归处理子项目的展开状态
        children.forEach { child ->
            if (child.children?.isNotEmpty() == true) {
                val childPosition = currentData.indexOf(child)
                collapseSubMenu(child, currentData, childPosition)
            }
        }
    }

    private fun showKnowledgeDetail(item: KnowledgeLabel) {
        // 显示知识点详情内容
        KnowledgeDetailActivity.start(this, item.id)
    }

    /**
     * Declared as an inner class so binding can call the activity's isItemExpanded.
     */
    inner class ExpandableKnowledgeListAdapter : BaseRecyclerViewAdapter<KnowledgeLabel, ItemKnowledgeLabelBinding>() {

        override fun getViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemKnowledgeLabelBinding {
            return ItemKnowledgeLabelBinding.inflate(layoutInflater, parent, false)
        }

        override fun onBindDefViewHolder(
            holder: BaseBindViewHolder<ItemKnowledgeLabelBinding>,
            item: KnowledgeLabel?,
            position: Int
        ) {
            // 设置标题
            holder.binding.tvTitle.text = item?.labelName
            // Reset on every bind because view holders are recycled.
            holder.binding.ivArrowEnter.setImageResource(R.mipmap.view_arrow_three)
            // 根据是否有子菜单设置不同的视图状态
            if (item?.children?.isNotEmpty() == true) {
                // Both branches set both arrow visibilities so that a recycled holder keeps no
                // state from its previous row.
                holder.binding.ivArrow.visibility = View.VISIBLE
                holder.binding.ivArrowEnter.visibility = View.GONE
                // 检查当前项是否已经展开
                val currentData = data
                val itemPosition = getItemPosition(item)
                // The arrow state is recomputed from the adapter's current data each time the row
                // is bound.
                val isExpanded = itemPosition != -1 && isItemExpanded(item, currentData, itemPosition)
                
                // 根据展开状态设置箭头图标
                val arrowRes = if (isExpanded) {
                    R.drawable.arrow_down
                } else {
                    R.drawable.arrow_right
                }
                holder.binding.ivArrow.setImageResource(arrowRes)
            } else {
                holder.binding.ivArrow.visibility = View.GONE
                holder.binding.ivArrowEnter.visibility = View.VISIBLE
            }
        }
    }
}

/*
 * Lists every skin from SkinManager and marks the currently selected one with a check icon.
 * Tapping a row records that skin as selected and relaunches the app so the new skin takes effect.
 * The adapter reads the skin list once, when it is built, but reads the current selection again on
 * every bind.
 */
package com.bravinix.news.component.skin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.bravinix.news.R
import com.bravinix.news.databinding.ActivitySkinSwitchBinding
import com.bravinix.news.databinding.ItemSelectBinding
import com.bravinix.news.ext.onClick
import com.bravinix.news.viewmodel.EmptyViewModel
import framework.base.activity.BaseVbVmActivity

/**
 * 皮肤切换
 */
class SkinSwitchActivity : BaseVbVmActivity<ActivitySkinSwitchBinding, EmptyViewModel>() {
    private lateinit var adapter: SkinSwitchAdapter

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvTitle.setText(R.string.skin_switch)
        adapter = SkinSwitchAdapter()
        binding.list.adapter = adapter
    }

    override fun initListeners() {
        super.initListeners()

        // 返回按钮
        binding.btnBack.onClick {
            finish()
        }
    }

    inner class SkinSwitchAdapter: RecyclerView.Adapter<SkinSwitchAdapter.ViewHolder>() {
        /**
         * Fetched once when the adapter is built, so the item count and positions come from this
         * snapshot.
         */
        private var list = SkinManager.getAllSkins()

        inner class ViewHolder(private val bind: ItemSelectBinding) :
            RecyclerView.ViewHolder(bind.root) {
            fun bingView(data: SkinData) {
                bind.tvName.text = data.skinName
                // With no selected skin, the safe call yields null, so rows with a non-null id
                // stay unmarked.
                val isSelect = SkinManager.getSelectedSkin()?.skinId == data.skinId
                // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not
                // shift between selected and unselected rows.
                bind.ivSelect.visibility = if(isSelect) View.VISIBLE else View.INVISIBLE

                // The listener is reassigned on every bind, so a recycled holder acts on the skin
                // it currently shows.
                itemView.setOnClickListener {
                    // The selection must be recorded before relaunchApp restarts the app, or the
                    // restarted app would not see it.
                    SkinManager.selectSkinById(data.skinId)
                    // 重启app生效
                    AppUtils.relaunchApp()
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ) = ViewHolder(ItemSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bingView(list[position])
        }

        override fun getItemCount(): Int {
            return list.size
        }
    }
}

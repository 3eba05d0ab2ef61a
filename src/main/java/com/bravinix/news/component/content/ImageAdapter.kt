/*
 * Binds a list of mixed image sources into image rows, and each holder picks how to load its
 * picture from the item's runtime type. Strings go through the general image loader, and picked
 * media load from their available path. Anything else is used as a drawable resource id.
 */
package com.bravinix.news.component.content

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bravinix.news.databinding.ItemImageBinding
import com.bravinix.news.util.ImageUtil
import com.luck.picture.lib.entity.LocalMedia
import androidx.recyclerview.widget.RecyclerView

class ImageAdapter : BaseQuickAdapter<Any, ImageAdapter.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: Any?) {
        holder.bindData(item!!)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int):
    ViewHolder {
        val binding = ItemImageBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: ItemImageBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindData(data: Any?) {
            data?.apply {
                // The order matters here: String and LocalMedia are matched first, and the last
                // branch casts what remains to Int.
                when (this) {
                    is String -> ImageUtil.show(binding.icon, this)
                    is LocalMedia -> {
                        ImageUtil.showLocalImage(binding.icon, availablePath)
                        // Only the local-media branch forces the icon visible. The other branches
                        // leave its visibility unchanged.
                        binding.icon.isVisible = true
                    }
                    else -> binding.icon.setImageResource(this as Int)
                }
            }

        }
    }
}

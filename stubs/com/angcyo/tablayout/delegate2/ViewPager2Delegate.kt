/*
 * Stand-in for ViewPager2Delegate (com.angcyo.tablayout.delegate2, the ViewPager2 part of
 * angcyo/DslTablayout on JitPack, which no registry here serves): keeps a DslTabLayout and a
 * ViewPager2 on the same index both ways, a swipe selects the tab and a tab tap turns the page.
 */
package com.angcyo.tablayout.delegate2

import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout

class ViewPager2Delegate(
    val viewPager: ViewPager2,
    val dslTabLayout: DslTabLayout,
    /** Whether a tab tap scrolls the pager smoothly; null: only to a neighbouring page. */
    val forceSmoothScroll: Boolean? = null
) {
    init {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                dslTabLayout.setCurrentItem(position)
            }
        })
        dslTabLayout.addOnTabSelectedListener { fromIndex, toIndex, fromUser ->
            if (fromUser) {
                val smooth = forceSmoothScroll ?: (Math.abs(toIndex - fromIndex) <= 1)
                viewPager.setCurrentItem(toIndex, smooth)
            }
        }
        dslTabLayout.setCurrentItem(viewPager.currentItem)
    }

    companion object {
        /** Binds [viewPager] and [dslTabLayout] together. */
        @JvmStatic
        fun install(viewPager: ViewPager2, dslTabLayout: DslTabLayout, forceSmoothScroll: Boolean? = null) =
            ViewPager2Delegate(viewPager, dslTabLayout, forceSmoothScroll)
    }
}

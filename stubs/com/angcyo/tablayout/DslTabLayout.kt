/*
 * Stand-in for DslTabLayout (com.angcyo.tablayout, angcyo/DslTablayout on JitPack, which no registry
 * here serves): a horizontal strip whose child views are the tabs, each as wide as the others. A tap
 * on a child selects it; the selected child is marked with isSelected, and the listeners are told.
 * Only what the app uses: tabs added with addView, bound to a ViewPager2 by delegate2.ViewPager2Delegate.
 */
package com.angcyo.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

open class DslTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** Index of the selected tab, -1 before any is selected. */
    var currentItemIndex = -1
        private set

    private val selectListeners = mutableListOf<(fromIndex: Int, toIndex: Int, fromUser: Boolean) -> Unit>()

    init {
        orientation = HORIZONTAL
    }

    /** [listener] is told every change of the selected tab. */
    fun addOnTabSelectedListener(listener: (fromIndex: Int, toIndex: Int, fromUser: Boolean) -> Unit) {
        selectListeners.add(listener)
    }

    /** Selects the tab at [index]; [fromUser] says whether a tap (not the pager) did it. */
    fun setCurrentItem(index: Int, notify: Boolean = true, fromUser: Boolean = false) {
        if (index !in 0 until childCount || index == currentItemIndex) return
        val from = currentItemIndex
        currentItemIndex = index
        for (i in 0 until childCount) getChildAt(i).isSelected = i == index
        if (notify) selectListeners.forEach { it(from, index, fromUser) }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
        child.setOnClickListener { setCurrentItem(indexOfChild(it), fromUser = true) }
        if (currentItemIndex < 0) setCurrentItem(0)
    }
}

/*
 * Supplies the two ViewPager2 pages of the device detail screen, building a fresh fragment for
 * each requested position.
 */
package com.bravinix.news.component.ycdevicedetail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.bravinix.news.component.ycdevicedetail.component.YCHomeFragment
import com.bravinix.news.component.ycdevicedetail.component.YCSettingFragment

import framework.base.fragment.BaseVbVmFragment

class YCBleTabBarAdapter(fragmentActivity: FragmentActivity, val count: Int) :
    FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        // Position 0 yields the home page; any other position, even out of range, yields settings.
        return when (position) {
            0 -> YCHomeFragment.newInstance() as BaseVbVmFragment<*, *>

            else -> YCSettingFragment.newInstance() as BaseVbVmFragment<*, *>
        }
    }

    /**
     * Fixed at two pages, matching the two branches in createFragment.
     */
    override fun getItemCount(): Int = 2
}

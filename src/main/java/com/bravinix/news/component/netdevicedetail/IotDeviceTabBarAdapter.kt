/*
 * Supplies the pages of the IoT device detail ViewPager2, building a new fragment for each
 * requested position. The last page is chosen at creation time from the stored login type, so a
 * change of login type affects only pages created afterwards.
 */
package com.bravinix.news.component.netdevicedetail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.bravinix.news.component.iot.control.IotControlSettingFragment
import com.bravinix.news.component.iot.home.IotHomeFragment
import com.bravinix.news.component.iot.setting.IotSettingFragment
import com.bravinix.news.component.operations.OperationsSettingFragment
import com.bravinix.news.util.PreferenceUtil

/**
 * Tab adapter for the IoT device detail page: home, control settings and settings.
 */
class IotDeviceTabBarAdapter(
    fragmentActivity: FragmentActivity,
    val count: Int
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Position 0 maps to the home page and 1 to control settings; every other position, which is 2
     * given the fixed count, maps to a settings page.
     */
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {


            IotHomeFragment()
        } else if (position == 1) {

            IotControlSettingFragment()
        } else {

            // Operations accounts get their own settings page
            if (PreferenceUtil.loginType == PreferenceUtil.LoginType.OPERATIONS) {
                OperationsSettingFragment()
            } else {
                IotSettingFragment()
            }
        }


    }

    /**
     * The page count is fixed at three, matching the three branches in createFragment.
     */
    override fun getItemCount(): Int {
        return 3
    }


}

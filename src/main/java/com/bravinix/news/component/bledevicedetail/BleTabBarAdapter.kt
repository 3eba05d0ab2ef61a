/*
 * Supplies a fixed three pages to a ViewPager2 tab bar, building a new fragment whenever the pager
 * asks for one. Position 0 is HomeFragment and position 1 is ControlSettingFragment. Any other
 * position gets a settings page picked by login type.
 */
package com.bravinix.news.component.bledevicedetail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.bravinix.news.component.blesetting.SettingFragment
import com.bravinix.news.component.controlsetting.ControlSettingFragment
import com.bravinix.news.component.home.HomeFragment
import com.bravinix.news.component.operations.OperationsSettingFragment
import com.bravinix.news.util.PreferenceUtil

class BleTabBarAdapter(fragmentActivity: FragmentActivity, val count: Int) :
    FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return 3
    }



    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> HomeFragment()
            1 -> ControlSettingFragment()

            else->{
                // The login type is read each time this page is created, so a changed login type
                // only takes effect when the pager builds the page again.
                if(PreferenceUtil.loginType == PreferenceUtil.LoginType.OPERATIONS){
                    OperationsSettingFragment()
                }
                else{
                    SettingFragment.newInstance()
                }
            }
        }
    }
}

/*
 * Supplies the pages of a ViewPager2 settings screen. The page count comes from the length of the
 * array handed in, and each position maps to a fixed settings fragment, so the array's values
 * themselves are never read.
 */
package com.bravinix.news.component.blesetting

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.bravinix.news.component.batteryparametersetting.BatteryParametersSettingFragment
import com.bravinix.news.component.controlsetting.ControlSettingFragment
import com.bravinix.news.component.equalizationsetting.EqualizationSettingFragment
import com.bravinix.news.component.temperaturesetting.TemperatureSettingFragment
import com.bravinix.news.component.voltagesetting.VoltageSettingFragment

class SettingAdapter(fragment: Fragment, private val datum: IntArray) :
    FragmentStateAdapter(fragment) {


    override fun getItemCount(): Int {
        // Only the size of datum matters: with the four titles SettingFragment passes in, the
        // pager shows positions 0 to 3.
        return datum.size
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            VoltageSettingFragment()
        } else if (position == 1) {
            TemperatureSettingFragment()
        } else if (position == 2) {
            EqualizationSettingFragment()
        } else if (position == 3) {
            BatteryParametersSettingFragment()
        } else {
            ControlSettingFragment()
        }
    }

}

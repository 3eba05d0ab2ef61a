/*
 * Provides the five pages of a ViewPager2 settings screen, creating a page fragment for each
 * position. Every page gets the same terminal number in its arguments under the key "id". The page
 * count comes from the length of the supplied array, and positions 0 through 4 each map to a
 * dedicated settings fragment.
 */
package com.bravinix.news.component.netsetting

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bravinix.news.component.batteryparametersetting.BatteryParametersSettingFragment
import com.bravinix.news.component.controlsetting.ControlSettingFragment
import com.bravinix.news.component.equalizationsetting.EqualizationSettingFragment
import com.bravinix.news.component.temperaturesetting.TemperatureSettingFragment
import com.bravinix.news.component.voltagesetting.VoltageSettingFragment

/**
 * 控制设置的适配器
 */
class SettingAdapter(
    fragmentActivity: FragmentActivity,
    private val datum: IntArray,
    val terminalNo: String?
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * The count equals the array length, so an array of five entries yields positions 0 to 4, each
     * matching a branch in createFragment.
     */
    override fun getItemCount(): Int = datum.size

    override fun createFragment(position: Int): Fragment {
        // A fresh Bundle is built on every call, so each created fragment holds its own arguments;
        // a null terminalNo is stored as null under "id".
        val bundle = Bundle()
        bundle.putString("id", terminalNo)
        when (position) {
            0 -> return ControlSettingFragment().apply {
                arguments = bundle
            }

            1 -> return VoltageSettingFragment().apply {
                arguments = bundle
            }

            2 -> return TemperatureSettingFragment().apply {
                arguments = bundle
            }

            3 -> return EqualizationSettingFragment().apply {
                arguments = bundle
            }

            4 -> return BatteryParametersSettingFragment().apply {
                arguments = bundle
            }

            else -> return ControlSettingFragment()
        }
    }
}

/*
 * Supplies the pages of a horizontal settings pager. The page count is the length of the passed
 * array, and each position maps to one settings fragment. Positions 0 to 3 get a fragment whose
 * arguments carry terminalNo under the key "id". Any other position gets a ControlSettingFragment
 * with no arguments.
 */
package com.bravinix.news.component.iot.setting

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bravinix.news.component.batteryparametersetting.BatteryParametersSettingFragment
import com.bravinix.news.component.controlsetting.ControlSettingFragment
import com.bravinix.news.component.equalizationsetting.EqualizationSettingFragment
import com.bravinix.news.component.temperaturesetting.TemperatureSettingFragment
import com.bravinix.news.component.voltagesetting.VoltageSettingFragment

class IotSettingAdapter(
    fragment: Fragment,
    private val datum: IntArray,
    val terminalNo: String?) : FragmentStateAdapter(fragment) {


    /**
     * There is one page per array element, and the element values themselves are not read here.
     */
    override fun getItemCount(): Int {
        return datum.size
    }

    override fun createFragment(position: Int): Fragment {
        // A new Bundle is built on each call, so pages never share one arguments object.
        val bundle = Bundle()
        bundle.putString("id",terminalNo)
        return when (position) {
            0 -> {
                VoltageSettingFragment().apply {
                    arguments = bundle
                }
            }
            1 -> {
                TemperatureSettingFragment().apply {
                    arguments = bundle
                }
            }
            2 -> {
                EqualizationSettingFragment().apply {
                    arguments = bundle
                }
            }
            3 -> {
                BatteryParametersSettingFragment().apply {
                    arguments = bundle
                }
            }
            else -> {
                ControlSettingFragment()
            }
        }
    }

}

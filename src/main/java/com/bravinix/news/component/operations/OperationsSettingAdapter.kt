/*
 * Supplies the nine pages of the operations settings pager, building one fragment per position.
 * Each page receives the terminal number under the argument key "id". The page count is the length
 * of the array passed in, and positions 0 to 8 each map to a distinct settings fragment. Because
 * the adapter is built from a Fragment, its pages are managed by that fragment's child fragment
 * manager and follow its lifecycle.
 */
package com.bravinix.news.component.operations

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bravinix.news.component.operations.setting.BalanceFrag
import com.bravinix.news.component.operations.setting.SocFrag
import com.bravinix.news.component.operations.setting.charge.ChargeFrag
import com.bravinix.news.component.operations.setting.charge.DischargeFrag
import com.bravinix.news.component.operations.setting.common.CommonFrag
import com.bravinix.news.component.operations.setting.diff.PressureTempFrag
import com.bravinix.news.component.operations.setting.temp.AmbientMosFrag
import com.bravinix.news.component.operations.setting.voltage.SingleVoltageFrag
import com.bravinix.news.component.operations.setting.voltage.TotalVoltageFrag

/**
 * 操作台一级设置的适配器
 */
class OperationsSettingAdapter(
    fragment: Fragment,
    private val datum: IntArray,
    val terminalNo: String?
) : FragmentStateAdapter(fragment) {

    /**
     * With the nine-entry title array from OperationsSettingFragment this returns 9, which covers
     * positions 0 through 8 below.
     */
    override fun getItemCount(): Int = datum.size

    override fun createFragment(position: Int): Fragment {
        // Each call builds its own Bundle, so pages never share an arguments object; a null
        // terminalNo is stored as null.
        val bundle = Bundle()
        bundle.putString("id", terminalNo)
        when (position) {
            // Position order must match the tab order in the host fragment: tab 0 is the common
            // settings title, so it pairs with CommonFrag.
            0 -> return CommonFrag().apply {
                arguments = bundle
            }

            1 -> return SingleVoltageFrag().apply {
                arguments = bundle
            }

            2 -> return TotalVoltageFrag().apply {
                arguments = bundle
            }

            // Position 3 lines up with the charge title at index 3 of the host's title array.
            3 -> return ChargeFrag().apply {
                arguments = bundle
            }
            4 -> return DischargeFrag().apply {
                arguments = bundle
            }
            5 -> return PressureTempFrag().apply {
                arguments = bundle
            }
            6 -> return AmbientMosFrag().apply {
                arguments = bundle
            }
            7 -> return SocFrag().apply {
                arguments = bundle
            }
            // Position 8 is the last page and matches the balance title, the ninth entry of the
            // host's titles.
            8 -> return BalanceFrag().apply {
                arguments = bundle
            }

            else -> return CommonFrag()
        }
    }
}

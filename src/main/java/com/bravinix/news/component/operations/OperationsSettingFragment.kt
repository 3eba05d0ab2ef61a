/*
 * Builds the operations settings screen as a tab strip linked to a horizontal pager. One tab view
 * is inflated per title resource, in array order, and the same array drives
 * OperationsSettingAdapter. Tab i therefore lines up with page i. After the tabs and the adapter
 * are in place, ViewPager2Delegate links the pager to the indicator.
 */
package com.bravinix.news.component.operations

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.bravinix.news.R
import com.bravinix.news.component.iot.deviceSn
import com.bravinix.news.component.skin.SkinManager
import com.bravinix.news.databinding.BleSettingItemTabBarBinding
import com.bravinix.news.databinding.FragmentOperationsSettingBinding
import com.bravinix.news.viewmodel.EmptyViewModel
import framework.base.fragment.BaseVbVmFragment

/**
 * 操作台设置
 */
class OperationsSettingFragment : BaseVbVmFragment<FragmentOperationsSettingBinding, EmptyViewModel>() {

    /**
     * The order of these string ids fixes both the tab order and the page positions in
     * OperationsSettingAdapter.
     */
    companion object {
        /**指示器导航字符串id**/
        private val indicatorTitles = intArrayOf(
            R.string.common_settings,
            R.string.cell_voltage,
            R.string.total_voltage,
            R.string.charge,
            R.string.discharge,
            R.string.diff_pressure_Temp,
            R.string.ambient_moc_temp,
            R.string.soc_low,
            R.string.balance
        )

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The indicator bar's background is taken from SkinManager for the primary color, not from
        // a fixed resource.
        binding.llIndicator.setBackgroundColor(SkinManager.getColor(requireActivity(), R.color.primary))
        //初始化指示器---------------------------------------------------------------------------------
        for (i in indicatorTitles.indices) {
            BleSettingItemTabBarBinding.inflate(layoutInflater).apply {
                content.setText(indicatorTitles[i])
                // Tabs are appended in index order, so the tab at index i shows
                // indicatorTitles[i].
                binding.indicator.addView(root)
            }
        }

        //初始化页面-----------------------------------------------------------------------------------
        binding.pager.apply {
            // The limit equals the page count of 9, so ViewPager2 keeps pages on both sides of the
            // current one created.
            offscreenPageLimit = indicatorTitles.size
            // Passing indicatorTitles as the data array makes the page count equal the tab count.
            adapter = OperationsSettingAdapter(this@OperationsSettingFragment, indicatorTitles, deviceSn)
            isUserInputEnabled = true//用户是否可以滑动页面
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
        }
        // This runs after the tabs are added and the adapter is set, so both views already hold
        // their nine entries when they are linked.
        ViewPager2Delegate.install(binding.pager, binding.indicator, false)
    }

}

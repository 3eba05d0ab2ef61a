/*
 * Builds the settings screen as a tab strip over a ViewPager2 whose pages come from
 * IotSettingAdapter. Which of two tab containers is used depends on whether the saved language is
 * "zh", and the other container is hidden. The titles array drives both sides: one tab is inflated
 * per title, and the same array sizes the adapter, so tab i and page i stay paired by index.
 */
package com.bravinix.news.component.iot.setting

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.bravinix.news.R
import com.bravinix.news.component.iot.IotKt
import com.bravinix.news.component.skin.SkinManager
import com.bravinix.news.databinding.BleSettingItemTabBarBinding
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.show
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.viewmodel.EmptyViewModel
import framework.base.fragment.BaseVbVmFragment
import com.bravinix.news.databinding.FragmentIotSettingBinding

class IotSettingFragment : BaseVbVmFragment<FragmentIotSettingBinding, EmptyViewModel>() {

    companion object {
        /**
         * Order matters here: index i must match the fragment the adapter creates at position i,
         * so index 0 is the voltage page.
         */
        private val indicatorTitles = intArrayOf(
            R.string.voltage_current,
            R.string.temperature_settings,
            R.string.equalization_settings,
            R.string.battery_parameters,
        )
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.run {
            llIndicator.setBackgroundColor(SkinManager.getColor(requireActivity(),R.color.primary))
            // The two branches differ only in which container, indicator or indicator1, is shown
            // and filled with tabs.
            if (PreferenceUtil.currentLanguage == "zh") {
                indicator1.hide()
                indicator.show()
                indicatorTitles.indices.forEach {
                    BleSettingItemTabBarBinding.inflate(layoutInflater).apply {
                        content.setText(indicatorTitles[it])
                        indicator.addView(root)
                    }
                }

                pager.apply {
                    // A limit equal to the page count (4) keeps all 4 pages within the retained
                    // range, so switching tabs does not recreate them.
                    offscreenPageLimit = indicatorTitles.size
                    adapter = IotSettingAdapter(this@IotSettingFragment, indicatorTitles,IotKt.deviceSn)
                    binding.pager.isUserInputEnabled = true
                    orientation = ViewPager2.ORIENTATION_HORIZONTAL
                    // Ties tab selection and page scrolling together for the visible container.
                    ViewPager2Delegate.install(this, binding.indicator,false)
                }
            } else {
                binding.indicator1.show()
                binding.indicator.hide()
                indicatorTitles.indices.forEach {
                    BleSettingItemTabBarBinding.inflate(layoutInflater).apply {
                        content.setText(indicatorTitles[it])
                        indicator1.addView(root)
                    }
                }
                binding.pager.apply {
                    offscreenPageLimit = indicatorTitles.size
                    adapter = IotSettingAdapter(this@IotSettingFragment, indicatorTitles,IotKt.deviceSn)
                    binding.pager.isUserInputEnabled = true
                    orientation = ViewPager2.ORIENTATION_HORIZONTAL
                    ViewPager2Delegate.install(this, binding.indicator1,false)
                }
            }
        }
    }
}

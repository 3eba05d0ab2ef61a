/*
 * Builds the settings screen: a strip of four titled tabs linked to a pager that swipes
 * horizontally and gets its pages from SettingAdapter. The saved app language decides which of the
 * binding's two tab layouts is shown and filled, and the other one is hidden. Both branches set up
 * the pager the same way. Tab views are added in title order, so tab index i lines up with page i.
 */
package com.bravinix.news.component.blesetting

import android.os.Bundle
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.bravinix.news.R
import com.bravinix.news.component.skin.SkinManager
import com.bravinix.news.databinding.BleSettingItemTabBarBinding
import com.bravinix.news.databinding.FragmentSettingBinding
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.show
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.viewmodel.EmptyViewModel

import framework.base.fragment.BaseVbVmFragment

class SettingFragment : BaseVbVmFragment<FragmentSettingBinding, EmptyViewModel>() {

    companion object {
        fun newInstance(): SettingFragment {
            val args = Bundle()
            val fragment = SettingFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Tab titles in page order. The array also goes to SettingAdapter, which uses only its
         * length, so adding a title adds a page.
         */
        private val indicatorTitles = intArrayOf(
            R.string.voltage_current,
            R.string.temperature_settings,
            R.string.equalization_settings,
            R.string.battery_parameters
        )
    }


    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.llIndicator.setBackgroundColor(SkinManager.getColor(requireActivity(), R.color.primary))
        // Only the exact value "zh" selects indicator; every other language value uses indicator1.
        if(PreferenceUtil.getCurrentLanguage() == "zh"){
            binding.indicator1.hide()
            binding.indicator.show()
            indicatorTitles.forEachIndexed { index, _ ->
                val viewBinding = BleSettingItemTabBarBinding.inflate(layoutInflater)
                viewBinding.content.setText(indicatorTitles[index])
                binding.indicator.addView(viewBinding.root)
            }
            // A limit equal to the page count, here 4, keeps every settings page alive instead of
            // recreating it when the user swipes.
            binding.pager.offscreenPageLimit = indicatorTitles.size
            binding.pager.adapter = SettingAdapter(this@SettingFragment, indicatorTitles)
            binding.pager.isUserInputEnabled = true
            binding.pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Links the pager to the tab layout filled above, so tab selection and page swipes
            // stay in step.
            ViewPager2Delegate.install(binding.pager, binding.indicator, false)
        }else{
            binding.indicator1.show()
            binding.indicator.hide()
            indicatorTitles.forEachIndexed { index, _ ->
                val viewBinding = BleSettingItemTabBarBinding.inflate(layoutInflater)
                viewBinding.content.setText(indicatorTitles[index])
                binding.indicator1.addView(viewBinding.root)
            }
            binding.pager.offscreenPageLimit = indicatorTitles.size
            binding.pager.adapter = SettingAdapter(this@SettingFragment, indicatorTitles)
            binding.pager.isUserInputEnabled = true
            binding.pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            ViewPager2Delegate.install(binding.pager, binding.indicator1, false)
        }
    }

    override fun initData() {
    }
}

/*
 * Shows heating status read from a map on each flow emission, with the same two looks as the
 * reservation collector. Null gives the grey background and description text. A map gives the
 * primary background and a sentence built from its "time" and "heatingDuration" entries.
 */
package com.bravinix.news.component.iot.control

import com.bravinix.news.R

import kotlinx.coroutines.flow.FlowCollector

internal class HeatingStatusMapCollector(private val fragment: IotControlSettingFragment) :
    FlowCollector<Map<String, Any>?> {

    override suspend fun emit(value: Map<String, Any>?) {
        if (value == null) {
            fragment.binding.yueYueHeatingContainer.setBackgroundDrawable(
                fragment.requireActivity()
                    .getDrawable(R.drawable.shape_bg_gray_raduis_10))

            fragment.binding.yueYueHeatingStatus
                .text = fragment
                .requireActivity()
                .getText(R.string.yueYue_heating_desc)

        } else {
            fragment.binding.yueYueHeatingContainer.setBackgroundDrawable(
                fragment.requireActivity()
                    .getDrawable(R.drawable.shape_bg_primary_raduis_10))

            // The cast throws if heatingDuration is missing or is not a Double. Double division
            // keeps fractions, so 90.0 shows as 1.5. A missing "time" entry prints as null.
            fragment.binding.yueYueHeatingStatus
                .text = "" + fragment.requireActivity()
                .getText(R.string.yueYue_heating_time) +
                    "${value["time"]}" + "，" +
                    fragment.requireActivity()
                        .getText(R.string.total) +
                    "${(value["heatingDuration"] as Double / 60)}" +
                    fragment.requireActivity()
                        .getText(R.string.minute)
        }
    }
}

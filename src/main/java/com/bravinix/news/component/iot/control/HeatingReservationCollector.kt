/*
 * Shows a heating reservation in the fragment's heating container and status text on each flow
 * emission. A null value resets the grey background and the description text. A present value
 * switches to the primary background and a sentence built from the reservation's time and
 * duration. requireActivity throws if the fragment is not attached.
 */
package com.bravinix.news.component.iot.control

import com.bravinix.news.R
import com.bravinix.news.entity.bluetooth.model.DeviceReservationSet

import kotlinx.coroutines.flow.FlowCollector

internal class HeatingReservationCollector(private val fragment: IotControlSettingFragment) :
    FlowCollector<DeviceReservationSet?> {

    override suspend fun emit(value: DeviceReservationSet?) {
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

            // The sentence joins the time label, executionLocalTime, a full-width comma, the total
            // label, duration divided by 60 and the minute label. duration!! throws if duration is
            // null.
            fragment.binding.yueYueHeatingStatus
                .text = "" + fragment.requireActivity()
                .getText(R.string.yueYue_heating_time) +
                    value.executionLocalTime.toString() + "，" +
                    fragment.requireActivity()
                        .getText(R.string.total) +
                    (value.duration!! / 60).toString() +
                    fragment.requireActivity()
                        .getText(R.string.minute)

        }
    }
}

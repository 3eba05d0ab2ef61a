/*
 * Forwards each selected-type value from the flow to the activity's changeCurrentSelectedType.
 */
package com.bravinix.news.component.bledevice

import kotlinx.coroutines.flow.FlowCollector

class CurrentSelectedTypeCollector(private val activity: BleDeviceActivity):FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.changeCurrentSelectedType(value)
    }
}

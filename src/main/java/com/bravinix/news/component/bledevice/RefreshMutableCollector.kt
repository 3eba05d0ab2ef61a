package com.bravinix.news.component.bledevice

import com.bravinix.news.entity.bluetooth.RefreshBleDevice
import kotlinx.coroutines.flow.FlowCollector

/** Hides the loading state and refreshes both adapters with a copy of the current device list. */
internal class RefreshMutableCollector(
    private val activity: BleDeviceActivity
) : FlowCollector<RefreshBleDevice> {
    /**
     * The emitted value is never read; every emission redraws both adapters from listDRData as it
     * stands.
     */
    override suspend fun emit(value: RefreshBleDevice) {
        activity.hideLoading()
        // A copy is passed so the adapters never share the mutable list, and submitList sees a new
        // instance on each refresh.
        val currentList = activity.viewModel.listDRData.toList()
        activity.headerAdapter.setItem(currentList, null)
        activity.listAdapter.submitList(currentList)
    }
}

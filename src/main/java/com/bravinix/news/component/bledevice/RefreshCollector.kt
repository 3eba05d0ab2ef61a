package com.bravinix.news.component.bledevice

import com.bravinix.news.entity.bluetooth.StatusBleDeviceData
import com.bravinix.news.event.SendBleScreenDataEvent
import com.drake.channel.sendEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Sorts the device list on the IO dispatcher (connected devices first, then by RSSI descending),
 * then replaces the list, refreshes the adapters and broadcasts the screen data on Main.
 */
internal class RefreshCollector(
    private val activity: BleDeviceActivity
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        // Loading is hidden early only for a nonzero selected type.
        if (activity.viewModel.selectedType != 0) {
            activity.hideLoading()
        }
        // The sort runs off the main thread on a snapshot copy taken on Main; the shared list
        // itself is only replaced on Main. Devices found meanwhile are kept after the sorted ones
        // so they do not drop out of the list.
        val snapshot = activity.viewModel.listDRData.toList()
        // sortedWith is stable, so devices equal in connection state and RSSI keep their previous
        // relative order.
        val sortedSnapshot = withContext(Dispatchers.IO) {
            // A missing device gets Int.MIN_VALUE, so it sorts last within its connection group.
            snapshot
                .sortedWith(
                    compareByDescending<StatusBleDeviceData> { activity.viewModel.isConnected(it.bleDevice) }
                        .thenByDescending { it.bleDevice?.rssi ?: Int.MIN_VALUE }
                )
                .toMutableList()
        }

        // Clearing and refilling on Main keeps the list from being mutated from two threads,
        // since adapters read it there.
        sortedSnapshot.addAll(activity.viewModel.listDRData.filter { it !in snapshot })
        activity.viewModel.listDRData.clear()
        activity.viewModel.listDRData.addAll(sortedSnapshot)

        // Adapters get a copy, so later changes to the shared list do not alter what they
        // hold.
        val currentList = activity.viewModel.listDRData.toList()
        activity.headerAdapter.setItem(currentList, null)
        activity.listAdapter.submitList(currentList)
        // Broadcasts listBMSDRData, not the reordered listDRData.
        sendEvent(SendBleScreenDataEvent(activity.viewModel.listBMSDRData))
    }
}

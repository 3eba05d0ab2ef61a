/*
 * Sorts device entries so that the ones the activity's view model reports as connected come first,
 * querying it on each comparison.
 */
package com.bravinix.news.component.bledevice

import com.bravinix.news.entity.bluetooth.StatusBleDeviceData
import java.util.Comparator

/** Orders connected devices before unconnected ones. */
internal class ConnectedDescendingComparator(
    private val activity: BleDeviceActivity
) : Comparator<StatusBleDeviceData> {
    override fun compare(o1: StatusBleDeviceData, o2: StatusBleDeviceData): Int {
        // Swapped arguments reverse false-before-true, so a connected o1 yields -1.
        return compareValues(
            activity.viewModel.isConnected(o2.bleDevice),
            activity.viewModel.isConnected(o1.bleDevice)
        )
    }
}

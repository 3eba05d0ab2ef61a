package com.bravinix.news.component.bledevice

import com.bravinix.news.entity.bluetooth.StatusBleDeviceData
import java.util.Comparator

/**
 * Applies [baseComparator] first and orders remaining ties by RSSI descending; devices without
 * an RSSI value sort last.
 */
internal class RssiTieBreakComparator(
    private val baseComparator: Comparator<StatusBleDeviceData>
) : Comparator<StatusBleDeviceData> {
    override fun compare(o1: StatusBleDeviceData, o2: StatusBleDeviceData): Int {
        val baseCompare = baseComparator.compare(o1, o2)
        if (baseCompare != 0) {
            return baseCompare
        }
        // Arguments are reversed for descending order; a missing RSSI becomes Int.MIN_VALUE, so
        // -60 sorts before -80 and both before null.
        return compareValues(o2.bleDevice?.rssi ?: Int.MIN_VALUE, o1.bleDevice?.rssi ?: Int.MIN_VALUE)
    }
}

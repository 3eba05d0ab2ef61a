// Replaces BleCore (com.bhm.ble, not served by any registry): the scan callback, filled in by the
// caller's DSL block and called by BleManager on the main looper.
package com.bhm.ble.callback

import com.bhm.ble.data.BleScanFailType
import com.bhm.ble.device.BleDevice

class BleScanCallback {

    private var start: (() -> Unit)? = null
    private var leScan: ((BleDevice, Boolean) -> Unit)? = null
    private var leScanDuplicateRemoval: ((BleDevice, Boolean) -> Unit)? = null
    private var complete: ((List<BleDevice>, List<BleDevice>) -> Unit)? = null
    private var fail: ((BleScanFailType) -> Unit)? = null

    fun onScanStart(value: () -> Unit) { start = value }

    /** Every advertisement received; the Boolean says the result is a successful one. */
    fun onLeScan(value: (bleDevice: BleDevice, isSuccess: Boolean) -> Unit) { leScan = value }

    /** The first advertisement of each device in this scan. */
    fun onLeScanDuplicateRemoval(value: (bleDevice: BleDevice, isSuccess: Boolean) -> Unit) {
        leScanDuplicateRemoval = value
    }

    /** End of the scan: every result, and one result per device. */
    fun onScanComplete(value: (bleDeviceList: List<BleDevice>, bleDeviceDuplicateRemovalList: List<BleDevice>) -> Unit) {
        complete = value
    }

    fun onScanFail(value: (BleScanFailType) -> Unit) { fail = value }

    internal fun callScanStart() = start?.invoke()
    internal fun callLeScan(device: BleDevice) = leScan?.invoke(device, true)
    internal fun callLeScanDuplicateRemoval(device: BleDevice) = leScanDuplicateRemoval?.invoke(device, true)
    internal fun callScanComplete(all: List<BleDevice>, unique: List<BleDevice>) = complete?.invoke(all, unique)
    internal fun callScanFail(type: BleScanFailType) = fail?.invoke(type)
}

// Replaces BleCore (com.bhm.ble, not served by any registry): the write callback. A write is sent in
// packets of (MTU - 3) bytes; each packet is reported with its 1-based index and the packet count.
package com.bhm.ble.callback

import com.bhm.ble.device.BleDevice

class BleWriteCallback {

    private var fail: ((BleDevice, Int, Int, Throwable) -> Unit)? = null
    private var success: ((BleDevice, Int, Int, ByteArray) -> Unit)? = null
    private var complete: ((BleDevice, Boolean) -> Unit)? = null

    fun onWriteFail(value: (bleDevice: BleDevice, current: Int, total: Int, throwable: Throwable) -> Unit) { fail = value }

    fun onWriteSuccess(value: (bleDevice: BleDevice, current: Int, total: Int, justWrite: ByteArray) -> Unit) { success = value }

    fun onWriteComplete(value: (bleDevice: BleDevice, allSuccess: Boolean) -> Unit) { complete = value }

    internal fun callWriteFail(device: BleDevice, current: Int, total: Int, throwable: Throwable) = fail?.invoke(device, current, total, throwable)
    internal fun callWriteSuccess(device: BleDevice, current: Int, total: Int, justWrite: ByteArray) = success?.invoke(device, current, total, justWrite)
    internal fun callWriteComplete(device: BleDevice, allSuccess: Boolean) = complete?.invoke(device, allSuccess)
}

// Replaces BleCore (com.bhm.ble, not served by any registry): the result of BleManager.setMtu.
package com.bhm.ble.callback

import com.bhm.ble.device.BleDevice

class BleMtuChangedCallback {

    private var changed: ((BleDevice, Int) -> Unit)? = null
    private var fail: ((BleDevice, Throwable) -> Unit)? = null

    fun onMtuChanged(value: (bleDevice: BleDevice, mtu: Int) -> Unit) { changed = value }

    fun onSetMtuFail(value: (bleDevice: BleDevice, throwable: Throwable) -> Unit) { fail = value }

    internal fun callMtuChanged(device: BleDevice, mtu: Int) = changed?.invoke(device, mtu)
    internal fun callSetMtuFail(device: BleDevice, throwable: Throwable) = fail?.invoke(device, throwable)
}

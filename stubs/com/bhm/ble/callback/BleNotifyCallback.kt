// Replaces BleCore (com.bhm.ble, not served by any registry): the notify callback. What the
// peripheral sends on the subscribed characteristic arrives in onCharacteristicChanged, one call per
// notification of at most (MTU - 3) bytes.
package com.bhm.ble.callback

import com.bhm.ble.device.BleDevice

class BleNotifyCallback {

    private var fail: ((BleDevice, Int, Throwable) -> Unit)? = null
    private var success: ((BleDevice, String) -> Unit)? = null
    private var changed: ((BleDevice, String, ByteArray) -> Unit)? = null

    /** failCode is a GATT status (BluetoothGatt.GATT_FAILURE when the link or characteristic is missing). */
    fun onNotifyFail(value: (bleDevice: BleDevice, failCode: Int, throwable: Throwable) -> Unit) { fail = value }

    /** Called with the characteristic UUID once notifications are on. */
    fun onNotifySuccess(value: (bleDevice: BleDevice, notifyUUID: String) -> Unit) { success = value }

    fun onCharacteristicChanged(value: (bleDevice: BleDevice, notifyUUID: String, value: ByteArray) -> Unit) { changed = value }

    internal fun callNotifyFail(device: BleDevice, code: Int, throwable: Throwable) = fail?.invoke(device, code, throwable)
    internal fun callNotifySuccess(device: BleDevice, uuid: String) = success?.invoke(device, uuid)
    internal fun callCharacteristicChanged(device: BleDevice, uuid: String, value: ByteArray) = changed?.invoke(device, uuid, value)
}

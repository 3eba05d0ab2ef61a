// Replaces BleCore (com.bhm.ble, not served by any registry): the connection callback, filled in by
// the caller's DSL block and called by BleManager on the main looper. The BluetoothGatt arguments are
// null: the stand-in radio has no GATT client.
package com.bhm.ble.callback

import android.bluetooth.BluetoothGatt
import com.bhm.ble.data.BleConnectFailType
import com.bhm.ble.device.BleDevice

class BleConnectCallback {

    private var start: ((BleDevice) -> Unit)? = null
    private var fail: ((BleDevice?, BleConnectFailType) -> Unit)? = null
    private var disConnecting: ((Boolean, BleDevice, BluetoothGatt?, Int) -> Unit)? = null
    private var disConnected: ((Boolean, BleDevice, BluetoothGatt?, Int) -> Unit)? = null
    private var success: ((BleDevice, BluetoothGatt?) -> Unit)? = null

    fun onConnectStart(value: (bleDevice: BleDevice) -> Unit) { start = value }

    /** The device is null when none could be built from an address or found by a scan. */
    fun onConnectFail(value: (bleDevice: BleDevice?, connectFailType: BleConnectFailType) -> Unit) { fail = value }

    fun onDisConnecting(value: (isActiveDisConnected: Boolean, bleDevice: BleDevice, gatt: BluetoothGatt?, status: Int) -> Unit) {
        disConnecting = value
    }

    fun onDisConnected(value: (isActiveDisConnected: Boolean, bleDevice: BleDevice, gatt: BluetoothGatt?, status: Int) -> Unit) {
        disConnected = value
    }

    fun onConnectSuccess(value: (bleDevice: BleDevice, gatt: BluetoothGatt?) -> Unit) { success = value }

    internal fun callConnectStart(device: BleDevice) = start?.invoke(device)
    internal fun callConnectFail(device: BleDevice?, type: BleConnectFailType) = fail?.invoke(device, type)
    internal fun callDisConnecting(active: Boolean, device: BleDevice, status: Int) = disConnecting?.invoke(active, device, null, status)
    internal fun callDisConnected(active: Boolean, device: BleDevice, status: Int) = disConnected?.invoke(active, device, null, status)
    internal fun callConnectSuccess(device: BleDevice) = success?.invoke(device, null)
}

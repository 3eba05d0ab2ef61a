// Replaces BleCore (com.bhm.ble, not served by any registry): Bluetooth on/off events, registered
// with BleManager.registerBluetoothStateReceiver. The stand-in radio (standin.ble.StandInRadio)
// raises them when a test or the start command switches Bluetooth.
package com.bhm.ble.callback

class BleBluetoothStateCallback {

    private var off: (() -> Unit)? = null
    private var on: (() -> Unit)? = null

    fun onStateOff(value: () -> Unit) { off = value }

    fun onStateOn(value: () -> Unit) { on = value }

    internal fun callStateOff() = off?.invoke()
    internal fun callStateOn() = on?.invoke()
}

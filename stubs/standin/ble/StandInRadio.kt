// Stand-in for the Bluetooth radio and the air around it (no Android Bluetooth stack talks to
// anything under Robolectric). The BleCore replacement (com.bhm.ble.BleManager) scans, connects and
// exchanges data only with the peripherals registered here; the start command or a test registers
// them (for example a StandInBattery) and may switch Bluetooth off and on.
package standin.ble

import com.bhm.ble.BleManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A device in range of the stand-in radio: what it advertises, the GATT characteristics it offers,
 * and what it does with a write. It answers through [StandInLink.notify].
 */
interface StandInPeripheral {
    val name: String?
    val address: String
    val rssi: Int
    /** The raw advertisement (and scan response) bytes: AD structures of length, type, data. */
    val scanRecord: ByteArray

    fun hasCharacteristic(serviceUuid: String, characteristicUuid: String): Boolean

    /** Called on the main looper with the whole value written by the central. */
    fun onWrite(link: StandInLink, serviceUuid: String, characteristicUuid: String, value: ByteArray)
}

/** The connection a peripheral answers on. */
interface StandInLink {
    /** Sends a notification; it reaches the central only if it subscribed to that characteristic. */
    fun notify(serviceUuid: String, characteristicUuid: String, value: ByteArray)
}

object StandInRadio {

    private val peripherals = CopyOnWriteArrayList<StandInPeripheral>()

    @Volatile
    var isBluetoothEnabled = true
        private set

    /** Puts a device in range; one registered later replaces one with the same address. */
    fun register(peripheral: StandInPeripheral) {
        unregister(peripheral.address)
        peripherals.add(peripheral)
    }

    /** Takes a device out of range: a link to it drops as a remote disconnect. */
    fun unregister(address: String) {
        val gone = peripherals.filter { it.address.equals(address, ignoreCase = true) }
        if (gone.isEmpty()) return
        peripherals.removeAll(gone.toSet())
        BleManager.get().onPeripheralGone(address)
    }

    fun find(address: String?): StandInPeripheral? =
        peripherals.firstOrNull { it.address.equals(address, ignoreCase = true) }

    fun peripherals(): List<StandInPeripheral> = peripherals.toList()

    /** Switches Bluetooth: off stops the scan and drops every link, then both raise the state callback. */
    fun setBluetoothEnabled(enabled: Boolean) {
        if (isBluetoothEnabled == enabled) return
        isBluetoothEnabled = enabled
        BleManager.get().onBluetoothStateChanged(enabled)
    }

    /** For tests: closes every link and scan, forgets every device and switches Bluetooth on. */
    fun reset() {
        BleManager.get().closeAll()
        peripherals.clear()
        isBluetoothEnabled = true
    }
}

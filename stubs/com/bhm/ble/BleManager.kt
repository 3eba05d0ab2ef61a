// Replaces BleCore (com.bhm.ble, not served by any registry): the library's entry point, with the
// members the app calls. It does the library's work (scan, connect, notify, write, MTU, disconnect,
// connected-device bookkeeping) not over the Android Bluetooth stack, which talks to nothing under
// Robolectric, but over the stand-in radio standin.ble.StandInRadio and the peripherals registered
// there. All state lives on the main looper and every callback is delivered there, asynchronously,
// so a Robolectric test drives it with shadowOf(getMainLooper()).idle() (idleFor for time-outs).
package com.bhm.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bhm.ble.attribute.BleOptions
import com.bhm.ble.callback.BleBluetoothStateCallback
import com.bhm.ble.callback.BleConnectCallback
import com.bhm.ble.callback.BleMtuChangedCallback
import com.bhm.ble.callback.BleNotifyCallback
import com.bhm.ble.callback.BleScanCallback
import com.bhm.ble.callback.BleWriteCallback
import com.bhm.ble.data.BleConnectFailType
import com.bhm.ble.data.BleDescriptorGetType
import com.bhm.ble.data.BleScanFailType
import com.bhm.ble.device.BleDevice
import com.bhm.ble.log.BleLogger
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import standin.ble.StandInLink
import standin.ble.StandInPeripheral
import standin.ble.StandInRadio

/**
 * Simulates the library's scans and connections as tasks posted to the main looper over
 * StandInRadio. Each scan window lists every radio peripheral (unnamed ones only with
 * containScanDeviceName), repeats that every second, and retries while nothing has been found, up
 * to scanRetryCount times; scan-and-connect ends at the first new device. Each connection try
 * checks the radio once: a peripheral in range moves the attempt from connecting to a Link in
 * links, otherwise it waits the time-out and retries after the interval. Notifies and writes reach
 * only a Link that is still the stored one, and close or closeAll drop state without callbacks.
 */
class BleManager private constructor() {

    companion object {
        private val instance by lazy { BleManager() }

        fun get(): BleManager = instance

        /** How often a device in range advertises while a scan runs. */
        private const val ADVERTISING_INTERVAL_MS = 1000L
        private const val MIN_MTU = 23
        private const val MAX_MTU = 517
        /** GATT status of a link lost because the peer went away (supervision time-out). */
        private const val GATT_CONN_TIMEOUT = 8
    }

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @Volatile
    private var options = BleOptions.Builder().build()

    private var stateCallback: BleBluetoothStateCallback? = null

    @Volatile
    private var scan: Scan? = null

    /** Connected devices by upper-case address. */
    private val links = ConcurrentHashMap<String, Link>()

    /** Connections being made, by upper-case address. */
    private val connecting = ConcurrentHashMap<String, ConnectAttempt>()

    private inner class Scan(val callback: BleScanCallback, var retriesLeft: Int, val onEnd: ((BleDevice?) -> Unit)?) {
        val all = ArrayList<BleDevice>()
        val unique = LinkedHashMap<String, BleDevice>()
        val advertise = Runnable { receiveAdvertisements(this) }
        val timeout = Runnable { scanTimedOut(this) }
    }

    private class ConnectAttempt(
        val device: BleDevice,
        val timeout: Long,
        var retriesLeft: Int,
        val retryInterval: Long,
        var callback: BleConnectCallback,
    ) {
        var task: Runnable? = null
    }

    private inner class Link(
        val device: BleDevice,
        val peripheral: StandInPeripheral,
        var callback: BleConnectCallback,
        var mtu: Int,
    ) : StandInLink {
        val notifies = ConcurrentHashMap<String, BleNotifyCallback>()

        override fun notify(serviceUuid: String, characteristicUuid: String, value: ByteArray) {
            handler.post {
                if (links[key(device.deviceAddress)] !== this) return@post
                val callback = notifies[characteristicKey(serviceUuid, characteristicUuid)] ?: return@post
                packets(value, mtu).forEach { callback.callCharacteristicChanged(device, characteristicUuid, it) }
            }
        }
    }

    private fun key(address: String) = address.uppercase(Locale.ROOT)

    private fun characteristicKey(serviceUuid: String, characteristicUuid: String) =
        "${serviceUuid.lowercase(Locale.ROOT)}/${characteristicUuid.lowercase(Locale.ROOT)}"

    /** One ATT payload carries at most MTU - 3 bytes. */
    private fun packets(value: ByteArray, mtu: Int): List<ByteArray> =
        (value.indices step (mtu - 3)).map { value.copyOfRange(it, minOf(value.size, it + mtu - 3)) }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post(block)
    }

    @Suppress("UNUSED_PARAMETER")
    fun init(context: Context, options: BleOptions) {
        this.options = options
        BleLogger.isLogEnabled = options.enableLog
    }

    /** Bluetooth on/off events; a later registration replaces the earlier one. */
    fun registerBluetoothStateReceiver(bleBluetoothStateCallback: BleBluetoothStateCallback.() -> Unit) {
        stateCallback = BleBluetoothStateCallback().apply(bleBluetoothStateCallback)
    }

    // ---- scan ----

    fun startScan(bleScanCallback: BleScanCallback.() -> Unit) {
        val callback = BleScanCallback().apply(bleScanCallback)
        onMain { startScan(callback, null) }
    }

    /** Scans until the first device is found, then connects to it. */
    fun startScanAndConnect(
        isForceConnect: Boolean,
        bleScanCallback: BleScanCallback.() -> Unit,
        bleConnectCallback: BleConnectCallback.() -> Unit,
    ) {
        val scanCallback = BleScanCallback().apply(bleScanCallback)
        val connectCallback = BleConnectCallback().apply(bleConnectCallback)
        onMain {
            startScan(scanCallback) { found ->
                if (found == null) {
                    connectCallback.callConnectFail(null, BleConnectFailType.ScanNullableBluetoothDevice)
                } else {
                    connect(found, options.connectMillisTimeOut, options.connectRetryCount,
                        options.connectRetryInterval, isForceConnect, connectCallback)
                }
            }
        }
    }

    private fun startScan(callback: BleScanCallback, onEnd: ((BleDevice?) -> Unit)?) {
        val failType = when {
            !StandInRadio.isBluetoothEnabled -> BleScanFailType.BleDisable
            scan != null -> BleScanFailType.AlReadyScanning
            else -> null
        }
        if (failType != null) {
            handler.post { callback.callScanFail(failType) }
            return
        }
        val s = Scan(callback, options.scanRetryCount, onEnd)
        scan = s
        handler.post { callback.callScanStart() }
        runScanWindow(s)
    }

    private fun runScanWindow(s: Scan) {
        handler.post(s.advertise)
        handler.postDelayed(s.timeout, options.scanMillisTimeOut)
    }

    private fun receiveAdvertisements(s: Scan) {
        if (scan !== s) return
        for (p in StandInRadio.peripherals()) {
            if (scan !== s) return
            if (!options.containScanDeviceName && p.name.isNullOrEmpty()) continue
            val device = BleDevice(null, p.name, p.address, p.rssi, p.scanRecord)
            s.all.add(device)
            s.callback.callLeScan(device)
            if (s.unique.put(key(p.address), device) == null) {
                s.callback.callLeScanDuplicateRemoval(device)
                if (s.onEnd != null && scan === s) {
                    endScan(s)
                    return
                }
            }
        }
        if (scan === s) handler.postDelayed(s.advertise, ADVERTISING_INTERVAL_MS)
    }

    private fun scanTimedOut(s: Scan) {
        if (scan !== s) return
        handler.removeCallbacks(s.advertise)
        if (s.unique.isEmpty() && s.retriesLeft > 0) {
            s.retriesLeft--
            handler.postDelayed({ if (scan === s) runScanWindow(s) }, options.scanRetryInterval)
        } else {
            endScan(s)
        }
    }

    private fun endScan(s: Scan) {
        handler.removeCallbacks(s.advertise)
        handler.removeCallbacks(s.timeout)
        scan = null
        val all = s.all.toList()
        val unique = s.unique.values.toList()
        handler.post {
            s.callback.callScanComplete(all, unique)
            s.onEnd?.invoke(unique.firstOrNull())
        }
    }

    /** Ends a running scan; its onScanComplete still reports what was found. */
    fun stopScan() = onMain { scan?.let { endScan(it) } }

    fun isScanning(): Boolean = scan != null

    // ---- connect ----

    fun isConnected(bleDevice: BleDevice?): Boolean =
        bleDevice != null && links.containsKey(key(bleDevice.deviceAddress))

    /** A device for an address, as the radio knows it; null for an address that is not a MAC address. */
    fun buildBleDeviceByDeviceAddress(deviceAddress: String): BleDevice? {
        if (!BluetoothAdapter.checkBluetoothAddress(deviceAddress)) return null
        val known = StandInRadio.find(deviceAddress)
        return BleDevice(null, known?.name, deviceAddress, known?.rssi ?: 0, null)
    }

    /**
     * Connects with the time-out and retries of the options. A device already connected reports
     * success again with this callback; with isForceConnect the old link is dropped and made anew.
     */
    fun connect(bleDevice: BleDevice, isForceConnect: Boolean, bleConnectCallback: BleConnectCallback.() -> Unit) {
        val callback = BleConnectCallback().apply(bleConnectCallback)
        onMain {
            connect(bleDevice, options.connectMillisTimeOut, options.connectRetryCount,
                options.connectRetryInterval, isForceConnect, callback)
        }
    }

    fun connect(
        address: String,
        connectMillisTimeOut: Long,
        connectRetryCount: Int,
        connectRetryInterval: Long,
        isForceConnect: Boolean,
        bleConnectCallback: BleConnectCallback.() -> Unit,
    ) {
        val callback = BleConnectCallback().apply(bleConnectCallback)
        val device = buildBleDeviceByDeviceAddress(address)
        if (device == null) {
            handler.post { callback.callConnectFail(null, BleConnectFailType.NullableBluetoothDevice) }
            return
        }
        onMain { connect(device, connectMillisTimeOut, connectRetryCount, connectRetryInterval, isForceConnect, callback) }
    }

    private fun connect(
        device: BleDevice,
        timeout: Long,
        retryCount: Int,
        retryInterval: Long,
        isForceConnect: Boolean,
        callback: BleConnectCallback,
    ) {
        val key = key(device.deviceAddress)
        val link = links[key]
        val failType = when {
            !StandInRadio.isBluetoothEnabled -> BleConnectFailType.BleDisable
            connecting.containsKey(key) -> BleConnectFailType.AlreadyConnecting
            link == null && links.size >= options.maxConnectNum -> BleConnectFailType.ConnectException(
                IllegalStateException("at most ${options.maxConnectNum} devices can be connected"))
            else -> null
        }
        if (failType != null) {
            handler.post { callback.callConnectFail(device, failType) }
            return
        }
        if (link != null && !isForceConnect) {
            link.callback = callback
            handler.post { callback.callConnectSuccess(link.device) }
            return
        }
        links.remove(key)
        if (options.stopScanWhenStartConnect) scan?.let { endScan(it) }
        handler.post { callback.callConnectStart(device) }
        val attempt = ConnectAttempt(device, timeout, retryCount, retryInterval, callback)
        connecting[key] = attempt
        tryConnect(key, attempt)
    }

    /** Connects at once to a device in range; otherwise the attempt times out and is retried. */
    private fun tryConnect(key: String, attempt: ConnectAttempt) {
        attempt.task = Runnable {
            val peripheral = StandInRadio.find(attempt.device.deviceAddress)
            if (peripheral != null && StandInRadio.isBluetoothEnabled) {
                connecting.remove(key)
                links[key] = Link(attempt.device, peripheral, attempt.callback, options.mtu.coerceIn(MIN_MTU, MAX_MTU))
                attempt.callback.callConnectSuccess(attempt.device)
            } else {
                attempt.task = Runnable {
                    if (attempt.retriesLeft > 0) {
                        attempt.retriesLeft--
                        attempt.task = Runnable { tryConnect(key, attempt) }
                        handler.postDelayed(attempt.task!!, attempt.retryInterval)
                    } else {
                        connecting.remove(key)
                        attempt.callback.callConnectFail(attempt.device, BleConnectFailType.ConnectTimeOut)
                    }
                }
                handler.postDelayed(attempt.task!!, attempt.timeout)
            }
        }
        handler.post(attempt.task!!)
    }

    private fun cancelConnecting(key: String) {
        connecting.remove(key)?.task?.let { handler.removeCallbacks(it) }
    }

    /** Later connection events of a connected (or connecting) device go to this callback. */
    fun replaceBleConnectCallback(bleDevice: BleDevice, bleConnectCallback: BleConnectCallback.() -> Unit) {
        val callback = BleConnectCallback().apply(bleConnectCallback)
        onMain {
            val key = key(bleDevice.deviceAddress)
            links[key]?.callback = callback
            connecting[key]?.callback = callback
        }
    }

    fun disConnect(bleDevice: BleDevice) = onMain {
        val key = key(bleDevice.deviceAddress)
        cancelConnecting(key)
        val link = links.remove(key) ?: return@onMain
        handler.post {
            link.callback.callDisConnecting(true, link.device, BluetoothGatt.GATT_SUCCESS)
            link.callback.callDisConnected(true, link.device, BluetoothGatt.GATT_SUCCESS)
        }
    }

    fun disConnectAll() = onMain {
        connecting.keys.toList().forEach { cancelConnecting(it) }
        links.values.toList().forEach { disConnect(it.device) }
    }

    /** Releases a device: its link and pending connection go without further callbacks. */
    fun close(bleDevice: BleDevice) = onMain {
        val key = key(bleDevice.deviceAddress)
        cancelConnecting(key)
        links.remove(key)
    }

    /** Releases everything: the scan, every link and pending connection, without further callbacks. */
    fun closeAll() = onMain {
        scan?.let {
            handler.removeCallbacks(it.advertise)
            handler.removeCallbacks(it.timeout)
        }
        scan = null
        connecting.keys.toList().forEach { cancelConnecting(it) }
        links.clear()
    }

    // ---- GATT operations ----

    fun notify(
        bleDevice: BleDevice,
        serviceUUID: String,
        notifyUUID: String,
        bleDescriptorGetType: BleDescriptorGetType,
        bleNotifyCallback: BleNotifyCallback.() -> Unit,
    ) {
        val callback = BleNotifyCallback().apply(bleNotifyCallback)
        onMain {
            val link = links[key(bleDevice.deviceAddress)]
            val failure = when {
                link == null -> IllegalStateException("${bleDevice.deviceAddress} is not connected")
                !link.peripheral.hasCharacteristic(serviceUUID, notifyUUID) ->
                    IllegalArgumentException("no characteristic $notifyUUID in service $serviceUUID")
                else -> null
            }
            if (link == null || failure != null) {
                handler.post { callback.callNotifyFail(bleDevice, BluetoothGatt.GATT_FAILURE, failure!!) }
                return@onMain
            }
            link.notifies[characteristicKey(serviceUUID, notifyUUID)] = callback
            handler.post { callback.callNotifySuccess(link.device, notifyUUID) }
        }
    }

    /** Switches notifications off; false when they were not on. */
    @Suppress("UNUSED_PARAMETER")
    fun stopNotify(bleDevice: BleDevice, serviceUUID: String, notifyUUID: String, bleDescriptorGetType: BleDescriptorGetType): Boolean =
        links[key(bleDevice.deviceAddress)]?.notifies?.remove(characteristicKey(serviceUUID, notifyUUID)) != null

    /**
     * Writes data in packets of MTU - 3 bytes and hands the whole value to the peripheral, which
     * answers through the notify callback. writeType is a BluetoothGattCharacteristic.WRITE_TYPE_*;
     * the stand-in radio delivers every type alike.
     */
    @Suppress("UNUSED_PARAMETER")
    fun writeData(
        bleDevice: BleDevice,
        serviceUUID: String,
        writeUUID: String,
        data: ByteArray,
        writeType: Int = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT,
        bleWriteCallback: BleWriteCallback.() -> Unit,
    ) {
        val callback = BleWriteCallback().apply(bleWriteCallback)
        onMain {
            val link = links[key(bleDevice.deviceAddress)]
            val failure = when {
                link == null -> IllegalStateException("${bleDevice.deviceAddress} is not connected")
                data.isEmpty() -> IllegalArgumentException("nothing to write")
                !link.peripheral.hasCharacteristic(serviceUUID, writeUUID) ->
                    IllegalArgumentException("no characteristic $writeUUID in service $serviceUUID")
                else -> null
            }
            if (link == null || failure != null) {
                handler.post {
                    callback.callWriteFail(bleDevice, 1, 1, failure!!)
                    callback.callWriteComplete(bleDevice, false)
                }
                return@onMain
            }
            val packets = packets(data, link.mtu)
            val value = data.copyOf()
            handler.post {
                packets.forEachIndexed { i, packet -> callback.callWriteSuccess(link.device, i + 1, packets.size, packet) }
                callback.callWriteComplete(link.device, true)
                if (links[key(link.device.deviceAddress)] === link) {
                    link.peripheral.onWrite(link, serviceUUID, writeUUID, value)
                }
            }
        }
    }

    /** Negotiates the MTU of a connected device (ATT allows 23 to 517). */
    fun setMtu(device: BleDevice, mtu: Int, bleMtuChangedCallback: BleMtuChangedCallback.() -> Unit) {
        val callback = BleMtuChangedCallback().apply(bleMtuChangedCallback)
        onMain {
            val link = links[key(device.deviceAddress)]
            if (link == null) {
                handler.post { callback.callSetMtuFail(device, IllegalStateException("${device.deviceAddress} is not connected")) }
                return@onMain
            }
            link.mtu = mtu.coerceIn(MIN_MTU, MAX_MTU)
            handler.post { callback.callMtuChanged(link.device, link.mtu) }
        }
    }

    // ---- events of the stand-in radio ----

    /** A peripheral went out of range: its link drops as a remote disconnect. */
    internal fun onPeripheralGone(address: String) = onMain {
        val link = links.remove(key(address)) ?: return@onMain
        handler.post { link.callback.callDisConnected(false, link.device, GATT_CONN_TIMEOUT) }
    }

    internal fun onBluetoothStateChanged(enabled: Boolean) = onMain {
        if (!enabled) {
            scan?.let { endScan(it) }
            links.keys.toList().forEach { onPeripheralGone(it) }
            handler.post { stateCallback?.callStateOff() }
        } else {
            handler.post { stateCallback?.callStateOn() }
        }
    }
}

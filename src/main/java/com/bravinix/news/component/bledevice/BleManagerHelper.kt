/*
 * Wraps the BleManager singleton from the com.bhm.ble library. init applies the options that later
 * scans and connections run under and registers a Bluetooth-state receiver. The other methods pass
 * scan, connect, disconnect and close calls straight to BleManager.get(). Bluetooth-off events go
 * to bluetoothStateListener, a single nullable field, so only the listener set last is notified
 * and nothing is delivered while it is null.
 */
package com.bravinix.news.component.bledevice

import android.app.Application
import com.bhm.ble.BleManager
import com.bhm.ble.attribute.BleOptions
import com.bhm.ble.callback.BleConnectCallback
import com.bhm.ble.callback.BleScanCallback
import com.bhm.ble.data.BleTaskQueueType
import com.bhm.ble.device.BleDevice
import com.bhm.ble.log.BleLogger

object BleManagerHelper {
    fun init(application: Application) {
        BleManager.get().init(application, BleOptions.Builder()
                .isContainScanDeviceName(true)
                .setScanMillisTimeOut(5000L)  // Scan timeout
                .setConnectMillisTimeOut(5000L)// Connection timeout
                .setMaxConnectNum(10)// Maximum number of connections
                .setEnableLog(false)    // Console log disabled
                .setConnectRetryCountAndInterval(3, 1000L)    // Connection failure retries and the interval between retries
                .setOperateMillisTimeOut(6000L)   // Operation timeout (larger than the connection timeout)
                .setOperateInterval(80L)  // Interval between consecutive Bluetooth operations
                .setStopScanWhenStartConnect(false)    // Keep scanning when a connection starts
                .setTaskQueueType(BleTaskQueueType.Operate)   // Queue operation tasks
                .setMtu(600)    // MTU to request
                .build())
        // The listener field is read when the event fires, so a listener set after init still
        // receives it.
        BleManager.get().registerBluetoothStateReceiver {
            onStateOff {
                // 蓝牙已关闭
                bluetoothStateListener?.onBluetoothOff()
            }
        }
    }


    fun startScan(scanCallback: BleScanCallback.() -> Unit) {
        BleManager.get().startScan(scanCallback)
    }

    fun startScanAndConnect(
        showData: Boolean,
        scanCallback: BleScanCallback.() -> Unit,
        connectCallback: BleConnectCallback.() -> Unit
    ) {
        BleManager.get().startScanAndConnect(showData, scanCallback, connectCallback)
    }

    fun stopScan() {
        BleManager.get().stopScan()
    }

    fun connect(device: BleDevice?, connectCallback: BleConnectCallback.() -> Unit) {
        if (device != null) {
            BleManager.get().connect(device, false, connectCallback)
        } else {
            // With a null device the call is only logged and connectCallback is never invoked, so
            // the caller gets no failure event.
            BleLogger.e("连接失败：设备为空")
        }
    }

    fun connectByAddress(address: String, connectCallback: BleConnectCallback.() -> Unit) {
        // A device built from the address is passed to connect, so a null result takes the same
        // log-only path.
        connect(BleManager.get().buildBleDeviceByDeviceAddress(address), connectCallback)
    }

    fun disconnect(device: BleDevice?) {
        // A null device is ignored without any log.
        if (device != null) {
            BleManager.get().disConnect(device)
        }
    }

    fun closeAll() {
        BleManager.get().closeAll()
    }


    // 蓝牙状态监听
    var bluetoothStateListener: BluetoothStateListener? = null

    /**
     * Receives only the off transition, because init registers no handler for Bluetooth turning
     * on.
     */
    interface BluetoothStateListener {
        fun onBluetoothOff()
    }

}

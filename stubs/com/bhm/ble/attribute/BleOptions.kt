// Replaces BleCore (com.bhm.ble, not served by any registry): the settings BleManager.init takes,
// built with BleOptions.Builder. The operate time-out, operate interval and task queue type are
// taken and not used: the stand-in radio answers every operation at once, in call order.
package com.bhm.ble.attribute

import com.bhm.ble.data.BleTaskQueueType

class BleOptions private constructor(builder: Builder) {

    /** Whether scan results include devices without a name. */
    internal val containScanDeviceName = builder.containScanDeviceName
    internal val scanMillisTimeOut = builder.scanMillisTimeOut
    internal val scanRetryCount = builder.scanRetryCount
    internal val scanRetryInterval = builder.scanRetryInterval
    internal val connectMillisTimeOut = builder.connectMillisTimeOut
    internal val connectRetryCount = builder.connectRetryCount
    internal val connectRetryInterval = builder.connectRetryInterval
    internal val maxConnectNum = builder.maxConnectNum
    internal val enableLog = builder.enableLog
    internal val stopScanWhenStartConnect = builder.stopScanWhenStartConnect
    /** The MTU negotiated right after a connection is made. */
    internal val mtu = builder.mtu

    class Builder {
        internal var containScanDeviceName = true
        internal var scanMillisTimeOut = 10_000L
        internal var scanRetryCount = 0
        internal var scanRetryInterval = 0L
        internal var connectMillisTimeOut = 10_000L
        internal var connectRetryCount = 0
        internal var connectRetryInterval = 0L
        internal var maxConnectNum = 7
        internal var enableLog = true
        internal var stopScanWhenStartConnect = true
        internal var mtu = 23

        fun isContainScanDeviceName(contain: Boolean) = apply { containScanDeviceName = contain }

        fun setScanMillisTimeOut(millis: Long) = apply { scanMillisTimeOut = millis }

        fun setScanRetryCountAndInterval(count: Int, interval: Long) = apply {
            scanRetryCount = count
            scanRetryInterval = interval
        }

        fun setConnectMillisTimeOut(millis: Long) = apply { connectMillisTimeOut = millis }

        fun setConnectRetryCountAndInterval(count: Int, interval: Long) = apply {
            connectRetryCount = count
            connectRetryInterval = interval
        }

        fun setMaxConnectNum(num: Int) = apply { maxConnectNum = num }

        fun setEnableLog(enable: Boolean) = apply { enableLog = enable }

        @Suppress("UNUSED_PARAMETER")
        fun setOperateMillisTimeOut(millis: Long) = this

        @Suppress("UNUSED_PARAMETER")
        fun setOperateInterval(millis: Long) = this

        fun setStopScanWhenStartConnect(stop: Boolean) = apply { stopScanWhenStartConnect = stop }

        @Suppress("UNUSED_PARAMETER")
        fun setTaskQueueType(type: BleTaskQueueType) = this

        fun setMtu(mtu: Int) = apply { this.mtu = mtu }

        fun build() = BleOptions(this)
    }
}

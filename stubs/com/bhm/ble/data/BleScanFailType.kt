// Replaces BleCore (com.bhm.ble, not served by any registry): why a scan could not run.
package com.bhm.ble.data

sealed class BleScanFailType {
    object UnSupportBle : BleScanFailType()
    object NoBlePermission : BleScanFailType()
    object GPSDisable : BleScanFailType()
    object BleDisable : BleScanFailType()
    object AlReadyScanning : BleScanFailType()
    class ScanError(val throwable: Throwable?) : BleScanFailType()
}

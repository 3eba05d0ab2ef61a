// Replaces BleCore (com.bhm.ble, not served by any registry): the library's logger, switched on and
// off by BleOptions.Builder.setEnableLog.
package com.bhm.ble.log

import android.util.Log

object BleLogger {

    private const val TAG = "BleCore"

    @Volatile
    internal var isLogEnabled = true

    fun e(msg: String?) {
        if (isLogEnabled) Log.e(TAG, msg.toString())
    }

    fun i(msg: String?) {
        if (isLogEnabled) Log.i(TAG, msg.toString())
    }
}

/*
 * Checks and requests the runtime permissions needed before the BLE and scan screens. The
 * Bluetooth set goes through BlePermissionManager and the camera permission through
 * PermissionUtils. Each request method wraps its library's callback and forwards the result to the
 * one PermissionCallback interface, so callers handle both kinds of request the same way.
 */
package com.bravinix.news.ble

import android.Manifest
import android.app.Activity
import com.blankj.utilcode.util.PermissionUtils
import com.bravinix.news.component.bledevice.BlePermissionManager

/**
 * Runtime permissions the hub asks for before opening the BLE and scan screens. The Bluetooth set
 * is the one of [BlePermissionManager].
 */
object PermissionTools {

    fun hasBluetoothPermissions(): Boolean = BlePermissionManager.hasAllBluetoothPermissions()

    fun requestBluetoothPermissions(activity: Activity, callback: PermissionCallback) {
        // The second argument is passed as an empty string.
        BlePermissionManager.requestBluetoothPermissions(
            activity, "",
            object : BlePermissionManager.PermissionCallback {
                override fun onPermissionGranted() = callback.onPermissionGranted()

                // The permanent-denial flag is dropped, so callers cannot tell a permanent denial
                // from a one-time one.
                override fun onPermissionDenied(isPermanentlyDenied: Boolean) = callback.onPermissionDenied()
            })
    }

    fun hasCameraPermissions(): Boolean = PermissionUtils.isGranted(Manifest.permission.CAMERA)

    fun requestCameraPermissions(activity: Activity, callback: PermissionCallback) {
        // Nothing is asked until request() at the end of the chain, so the callback is in place
        // before the dialog can answer.
        PermissionUtils.permission(Manifest.permission.CAMERA)
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() = callback.onPermissionGranted()

                override fun onDenied() = callback.onPermissionDenied()
            })
            .request()
    }

    interface PermissionCallback {
        fun onPermissionGranted()

        fun onPermissionDenied()
    }
}

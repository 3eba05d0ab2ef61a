/*
 * Checks and requests Bluetooth and location runtime permissions through utilcode's
 * PermissionUtils, picking the Bluetooth set by API level once when the object initializes. The
 * checks query PermissionUtils.isGranted directly. All requests go through one private path that
 * logs the rationale, continues the request, and passes the granted or denied result on to
 * PermissionCallback; a denial also reports whether any permission can no longer be prompted.
 * Helpers turn permission constants into newline-separated short names for display.
 */
package com.bravinix.news.component.bledevice

import android.Manifest
import android.app.Activity
import android.os.Build
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils

/**
 * BLE权限管理工具类，负责蓝牙及定位相关的权限校验与申请。
 */
object BlePermissionManager {

    // ================== 权限集合定义 ==================
    // 各系统版本需要申请的蓝牙及附属权限
    private val bluetoothPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        /**
         * From Android 12 (S) onward, scanning and connecting need the runtime BLUETOOTH_SCAN and
         * BLUETOOTH_CONNECT permissions; older versions use BLUETOOTH and BLUETOOTH_ADMIN instead;
         * fine location is included in both sets.
         */
        arrayOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) else arrayOf(
        Manifest.permission.BLUETOOTH,
        Manifest.permission.BLUETOOTH_ADMIN,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    // 定位权限集合
    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    // ================== 权限展示 ==================
    /** 获取蓝牙权限字符串简述 */
    fun getBluetoothPermissionsString(): String = getPermissionsSimpleName(bluetoothPermissions)

    /** 获取定位权限字符串简述 */
    fun getLocationPermissionsString(): String = getPermissionsSimpleName(locationPermissions)

    /** 获取所有权限的字符串简述（去重） */
    fun getAllPermissionsString(): String =
        getPermissionsSimpleName((bluetoothPermissions + locationPermissions).distinct().toTypedArray())

    // ================== 权限校验 ==================
    /** 是否拥有所有蓝牙权限 */
    fun hasAllBluetoothPermissions(): Boolean = PermissionUtils.isGranted(*bluetoothPermissions)
        .also { logPermissionStatus("蓝牙权限", it, bluetoothPermissions) }

    /** 是否拥有所有定位权限 */
    fun hasAllLocationPermissions(): Boolean = PermissionUtils.isGranted(*locationPermissions)
        .also { logPermissionStatus("定位权限", it, locationPermissions) }

    /** 是否有所有蓝牙和定位权限 */
    fun hasAllBleAndLocationPermissions(): Boolean = hasAllBluetoothPermissions() && hasAllLocationPermissions()

    // ================== 权限请求 ==================
    /** 申请蓝牙权限 */
    fun requestBluetoothPermissions(
        activity: Activity,
        rationale: String,
        callback: PermissionCallback
    ) = requestPermissions(activity, bluetoothPermissions, rationale, callback)

    /** 申请定位权限 */
    fun requestLocationPermissions(
        activity: Activity,
        rationale: String,
        callback: PermissionCallback
    ) = requestPermissions(activity, locationPermissions, rationale, callback)

    /** 一次性申请所有蓝牙和定位权限 */
    fun requestBluetoothAndLocationPermissions(
        activity: Activity,
        rationale: String,
        callback: PermissionCallback
    ) {
        // ACCESS_FINE_LOCATION is in both arrays, so distinct removes the duplicate and the
        // combined request holds four permissions on every API level.
        val allPermissions = (bluetoothPermissions + locationPermissions).distinct().toTypedArray()
        LogUtils.d("请求的所有权限: ${allPermissions.joinToString()}")
        requestPermissions(activity, allPermissions, rationale, callback)
    }

    // =========== 内部权限请求实现 ===========
    private fun requestPermissions(
        activity: Activity,
        permissions: Array<String>,
        rationale: String,
        callback: PermissionCallback
    ) {
        PermissionUtils
            .permission(*permissions)
            // 申请前的解释：仅记录日志后继续申请
            .rationale { _, shouldRequest ->
                LogUtils.d("权限需要解释: $rationale")
                // The rationale text is only logged; again(true) makes the request go ahead
                // without showing the user any explanation.
                shouldRequest.again(true)
            }
            // 权限申请后的回调
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    LogUtils.d("权限授予成功: ${permissions.joinToString()}")
                    callback.onPermissionGranted()
                }

                // Runs when at least one of the requested permissions is not granted, even if
                // others in the same batch were granted.
                override fun onDenied() {
                    LogUtils.d("权限被拒绝: ${permissions.joinToString()}")
                    // The permanent flag covers the whole requested array, so a single blocked
                    // permission makes it true.
                    callback.onPermissionDenied(hasPermanentlyDeniedPermissions(activity, permissions))
                }
            })
            .request()
    }

    /** 检查列表中是否有永久拒绝的权限（一般指不能再弹框，需要跳转设置页面） */
    private fun hasPermanentlyDeniedPermissions(activity: Activity, permissions: Array<String>): Boolean =
        permissions.any { !PermissionUtils.isGranted(it) && !activity.shouldShowRequestPermissionRationale(it) }

    // =========== 辅助工具 ===========
    /** 获取权限的简洁名称列表字符串，每行一个 */
    private fun getPermissionsSimpleName(permissionArray: Array<String>): String {
        // This guard is required: calling deleteCharAt(0) on an empty builder would throw.
        if (permissionArray.isEmpty()) return ""
        // Keeps the text after the last dot, so "android.permission.BLUETOOTH_SCAN" becomes
        // "BLUETOOTH_SCAN"; names with no dot, or ending in a dot, are kept whole.
        return permissionArray.fold(StringBuilder()) { sb, fullName ->
            val cleanName = fullName.lastIndexOf('.').takeIf { it != -1 && it < fullName.length - 1 }
                ?.let { fullName.substring(it + 1) }
                ?: fullName
            // Each name is preceded by a newline, and deleteCharAt(0) removes the first one, so
            // two names give "A\nB" with no leading break.
            sb.append("\n").append(cleanName)
        }.deleteCharAt(0).toString()
    }

    /** 未全部授权时筛选出未授予的权限 */
    private fun logPermissionStatus(permissionType: String, isAllGranted: Boolean, permissions: Array<String>) {
        if (!isAllGranted) {
            val deniedPermissions = permissions.filter { !PermissionUtils.isGranted(it) }
        }
    }

    /**
     * 权限请求回调接口
     */
    interface PermissionCallback {
        /** 权限授予成功 */
        fun onPermissionGranted()

        /**
         * 权限被拒绝
         * @param isPermanentlyDenied 用户是否勾选了「不再询问」
         */
        fun onPermissionDenied(isPermanentlyDenied: Boolean)
    }
}

/*
 * Checks and requests storage and media permissions according to the Android version, and appends
 * text records to a .txt file in a BMS folder under the public Download directory.
 * saveUploadDataToPublic checks the storage permission, resolves the folder, creates it if needed
 * and appends the data; failures are logged rather than thrown. Each request uses one of two
 * request codes, and the activity's permission result should be passed to
 * onRequestPermissionsResult, which turns it into granted or refused.
 */
package com.bravinix.news.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.Utils
import java.io.File

object FileSaveUtils {
    private const val TAG = "UploadData"
    /**
     * These codes link a permission result back to the request that made it;
     * onRequestPermissionsResult switches on them.
     */
    private const val REQUEST_STORAGE_PERMISSION = 1001
    private const val REQUEST_MEDIA_PERMISSION = 1002

    /** 子目录名称（存储在公共 Download 下的自定义目录） */
    private const val DIR_NAME = "BMS"

    // -------------------- 权限管理：适配 Android 13+ --------------------
    /**
     * 检查存储权限（适配 Android 13+）
     */
    fun checkStoragePermission(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ 不再检查 WRITE_EXTERNAL_STORAGE
            true
        } else {
            // Below API 33 only WRITE_EXTERNAL_STORAGE is checked; read access is judged
            // separately by checkMediaPermission.
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 检查媒体文件访问权限（适配新版本媒体权限）
     */
    fun checkMediaPermission(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Both the image and the video read permissions must be granted; having only one gives
            // false.
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_MEDIA_VIDEO
                    ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun requestStoragePermission(activity: FragmentActivity) {
        // Returns without asking whenever the check passes, which on API 33 and above is every
        // time.
        if (checkStoragePermission(activity)) return

        // Asks for write and read together under one code; onRequestPermissionsResult then looks
        // only at the first result, which is the write grant.
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ),
            REQUEST_STORAGE_PERMISSION
        )
    }

    /**
     * 申请媒体文件访问权限（适配 Android 13+）
     */
    fun requestMediaPermission(activity: FragmentActivity) {
        // Both branches share REQUEST_MEDIA_PERMISSION, so the result handler requires every
        // returned grant to be positive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!checkMediaPermission(activity)) {
                // Android 13+ 申请细分媒体权限
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                    ),
                    REQUEST_MEDIA_PERMISSION
                )
            }
        } else {
            if (!checkMediaPermission(activity)) {
                // Android 12 及以下申请传统读取权限
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    REQUEST_MEDIA_PERMISSION
                )
            }
        }
    }

    // -------------------- 公共 Download 目录保存 --------------------
    /**
     * 追加保存数据到公共 Download 目录
     * @param data 要保存的字符串数据
     * @param fileName 不带后缀的文件名
     */
    fun saveUploadDataToPublic(data: String, fileName: String) {
        if (!checkStoragePermission(Utils.getApp())) {
            Log.e(TAG, "保存失败：未获取存储权限")
            return
        }

        try {
            // 获取 Download/BMS 目录
            val bmsDir = getPublicDownloadSubDir(Utils.getApp(), DIR_NAME)
                ?: throw IllegalStateException("无法获取公共存储目录")
            // mkdirs creates Download/BMS and any missing parents; if it returns false and the
            // folder is still absent, the save ends with only a log line.
            if (!bmsDir.exists() && !bmsDir.mkdirs()) {
                Log.e(TAG, "创建目录失败：${bmsDir.absolutePath}")
                return
            }
            // 得到目标文件对象（File）
            val targetFile = File(bmsDir, "${fileName}.txt")

            // appendText creates the file if it is absent and adds the data followed by a blank
            // line, so saving "A" and then "B" under the same name leaves "A\n\nB\n\n".
            targetFile.appendText(data + "\n\n", Charsets.UTF_8)

            // 通知系统更新媒体索引（可选）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Only tells observers of the Downloads collection that it changed; the file is
                // not inserted into MediaStore.
                Utils.getApp().contentResolver.notifyChange(MediaStore.Downloads.EXTERNAL_CONTENT_URI, null)
            }

            Log.d(TAG, "数据追加保存成功：${targetFile.absolutePath}（大小：${data.length}字符）")
        } catch (e: Exception) {
            // Any exception from resolving, creating or appending is logged and swallowed, so the
            // caller gets no signal that the save failed.
            Log.e(TAG, "数据保存失败：${e.message}", e)
        }
    }

    /**
     * 获取公共 Download 目录下的子目录 File 对象
     */
    private fun getPublicDownloadSubDir(context: Context, subFolder: String): File? {
        // From API 29 the Downloads path from Environment is used; below that the path is built as
        // <external storage>/Download. Neither branch returns null or checks that the folder
        // exists.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            File(downloadDir, subFolder)
        } else {
            // Android 9 及以下传统目录
            val externalStorage = Environment.getExternalStorageDirectory()
            File("${externalStorage.absolutePath}/Download", subFolder)
        }
    }

    /**
     * 读取媒体文件（兼容分区存储）
     * @param context 上下文
     * @param filePath 媒体文件的绝对路径
     */
    fun readMediaFile(context: Context, filePath: String): Boolean {
        if (!checkMediaPermission(context)) {
            Log.e(TAG, "读取媒体文件失败：未获取媒体权限")
            return false
        }

        // True means a file exists at filePath; false covers a missing file, a missing permission
        // or an exception.
        return try {
            val file = File(filePath)
            if (file.exists()) {
                Log.d(TAG, "成功读取文件：${file.absolutePath}")
                true
            } else {
                false
            }
        } catch (e: Exception) {
            Log.e(TAG, "读取媒体文件失败：${e.message}", e)
            false
        }
    }

    /**
     * 权限请求结果回调
     */
    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray): Boolean {
        // An unknown request code, or an empty result array such as Android returns when the
        // request is interrupted, gives false.
        return when (requestCode) {
            REQUEST_STORAGE_PERMISSION -> {
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            }
            REQUEST_MEDIA_PERMISSION -> {
                // 检查所有请求的权限是否都已授予
                grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            }
            else -> false
        }
    }
}

/*
 * Runs a camera QR scanning screen with the app's skin applied, and reapplies the skin on change
 * between onCreate and onDestroy. When barcodes are found, analysis is paused, the frozen frame
 * and one point per barcode are shown, and a lone result is processed at once while several wait
 * for a tap. processScanResult takes a device number from one of four query markers. It then opens
 * a login screen or broadcasts a ScanChangedEvent, and the screen always finishes. Back press
 * while points are shown undoes the pause and resumes scanning.
 */
package com.bravinix.news.component.qrscan

import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.RomUtils
import com.bravinix.news.R
import com.bravinix.news.component.login.LoginAccountActivity
import com.bravinix.news.component.operations.device.OperationsDeviceActivity
import com.bravinix.news.component.skin.SkinData
import com.bravinix.news.component.skin.SkinManager
import com.bravinix.news.event.ScanChangedEvent
import com.bravinix.news.ext.shortToast
import com.bravinix.news.util.PreferenceUtil
import com.drake.channel.sendEvent
import com.google.mlkit.vision.barcode.common.Barcode
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.CameraScan
import com.king.camera.scan.util.PointUtils
import com.king.mlkit.vision.barcode.QRCodeCameraScanActivity

class QRScanActivity : QRCodeCameraScanActivity(), SkinManager.OnSkinChangeListener {

    private lateinit var ivResult: ImageView
    private lateinit var ivBack: ImageView
    private lateinit var llMain: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SkinManager.applySkinToActivity(this)
        BarUtils.setNavBarVisibility(this, false)
        SkinManager.registerSkinChangeListener(this)
    }

    override fun initUI() {
        super.initUI()
        ivResult = findViewById<ImageView>(R.id.ivResult)
        ivBack = findViewById<ImageView>(R.id.btn_back)
        llMain = findViewById<LinearLayout>(R.id.ll_main)
        if (RomUtils.isSamsung()) {
            llMain.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        }

        // Back press while result points are shown returns to scanning instead of leaving
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewfinderView.isShowPoints) {
                    // Clearing the frozen frame and turning analysis back on reverses what
                    // onScanResultCallback set up.
                    ivResult.setImageResource(0)
                    viewfinderView.showScanner()
                    cameraScan.setAnalyzeImage(true)
                } else {
                    finish()
                }
            }
        })

        ivBack.setOnClickListener { finish() }
    }

    override fun initCameraScan(cameraScan: CameraScan<List<Barcode>>) {
        super.initCameraScan(cameraScan)
        // Every successful decode beeps and vibrates, and the flashlight view is bound to the
        // camera's torch.
        cameraScan.setPlayBeep(true)
            //是否震动
            .setVibrate(true)
            .bindFlashlightView(ivFlashlight)

    }

    override fun getLayoutId(): Int = R.layout.activity_qr_scan

    override fun onScanResultCallback(result: AnalyzeResult<List<Barcode>>) {
        // Analysis stops first so later frames cannot fire another callback while this result is
        // on screen.
        cameraScan.setAnalyzeImage(false)
        val results = result.result

        //显示结果图，如果不需要可以注释
        ivResult.setImageBitmap(previewView.bitmap)

        val points: MutableList<Point> = ArrayList()
        val imageWidth = result.imageWidth
        val imageHeight = result.imageHeight
        // Box centres are mapped from analysed-image coordinates to viewfinder coordinates, and
        // barcodes without a bounding box get no point.
        for (barcode in results) {
            val rect = barcode.boundingBox
            if (rect != null) {
                val point = PointUtils.transform(
                    rect.centerX(), rect.centerY(), imageWidth, imageHeight,
                    viewfinderView.getWidth(), viewfinderView.getHeight()
                )
                points.add(point)
            }
        }
        //显示点
        viewfinderView.setOnItemClickListener { i ->
            processScanResult(
                results[i].displayValue ?: ""
            )
        }
        viewfinderView.showResultPoints(points)
        // With two or more barcodes nothing is processed until the user taps one of the shown
        // points.
        if (results.size == 1) {
            //不显示点直接返回扫码结果
            processScanResult(results.get(0).getDisplayValue() ?: "")
        }
    }

    /**
     * Rejects empty text and text without a known marker, and otherwise keeps the trimmed text
     * after the last marker. For example, "a?No= X1 " yields "X1". On rejection the camera stops,
     * a toast shows and the screen finishes.
     */
    private fun processScanResult(resultString: String) {
        if (TextUtils.isEmpty(resultString)) {
            showHint(R.string.error_empty_qrcode)
            finish()
            return
        }
        var deviceNumber = ""
        when {
            // Branches are tested in order, so text containing both "?q=" and another marker takes
            // this path. Only here is the length checked: "a?q=123456789012" passes with 12
            // characters, while 11 or 13 characters are rejected.
            resultString.contains("?q=") -> {
                deviceNumber = resultString.split("?q=").last().trim()
                if (deviceNumber.length != 12) {
                    showHint(R.string.error_empty_qrcode)
                    finish()
                    return
                }
            }

            resultString.contains("?No=") -> {
                deviceNumber = resultString.split("?No=").last().trim()
            }

            resultString.contains("?NO=") -> {
                deviceNumber = resultString.split("?NO=").last().trim()
            }

            resultString.contains("?invite=") -> {
                deviceNumber = resultString.split("?invite=").last().trim()
            }

            else -> {
                showHint(R.string.error_empty_qrcode)
                finish()
                return
            }
        }

        // Only "?q=" codes skip the login check. For the other markers a logged-out user is sent
        // to OperationsDeviceActivity when the login type is OPERATIONS, and to
        // LoginAccountActivity otherwise, and the scanned number is dropped.
        if (!resultString.contains("?q=") && !PreferenceUtil.isLogin()) {
            if (PreferenceUtil.getLoginType() == PreferenceUtil.LoginType.OPERATIONS) {
                ActivityUtils.startActivity(OperationsDeviceActivity::class.java)
            } else {
                ActivityUtils.startActivity(LoginAccountActivity::class.java)
            }
            finish()
            return
        }

        // The number reaches its receivers through the channel library's event bus, not through an
        // activity result.
        sendEvent(ScanChangedEvent(deviceNumber))
        finish()
    }

    private fun showHint(data: Int) {
        // Stopping the camera before the toast keeps frames from being analysed while the screen
        // closes.
        cameraScan.stopCamera()
        data.shortToast()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so the skin manager does not keep a reference to
        // a destroyed activity.
        SkinManager.unregisterSkinChangeListener(this)
    }

    override fun onSkinChanged(selectedSkin: SkinData) {
        // The skin is reapplied on the UI thread, whatever thread the notification comes from.
        runOnUiThread {
            SkinManager.applySkinToActivity(this@QRScanActivity)
        }
    }
}

/*
 * Stand-in for QRCodeCameraScanActivity of jenly1314's MLKit (com.king.mlkit.vision.barcode; the
 * com.github.jenly1314.MLKit artifact is not served, and the ML Kit and CameraX it runs on need native
 * code and a camera). An activity base that shows getLayoutId(), finds the views with the ids
 * previewView (com.king.camera.scan.PreviewView), viewfinderView
 * (com.king.view.viewfinderview.ViewfinderView) and ivFlashlight (optional) in it, by name, sets up
 * cameraScan through initCameraScan and starts it. Instead of a camera, the code it hands on to
 * onScanResultCallback is the one given by the System property "camera.scan.code" (see CameraScan.kt),
 * as one QR Barcode whose box lies in the middle of the frame.
 */
package com.king.mlkit.vision.barcode

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.mlkit.vision.barcode.common.Barcode
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.CameraScan
import com.king.camera.scan.PreviewView
import com.king.view.viewfinderview.ViewfinderView

abstract class QRCodeCameraScanActivity : AppCompatActivity() {

    lateinit var previewView: PreviewView
        private set
    lateinit var viewfinderView: ViewfinderView
        private set
    var ivFlashlight: View? = null
        private set
    lateinit var cameraScan: CameraScan<List<Barcode>>
        private set

    abstract fun getLayoutId(): Int

    /** Called with what a frame showed; here always exactly one code. */
    abstract fun onScanResultCallback(result: AnalyzeResult<List<Barcode>>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initUI()
    }

    open fun initUI() {
        previewView = findViewByName("previewView") ?: error("layout has no view with id previewView")
        viewfinderView = findViewByName("viewfinderView") ?: error("layout has no view with id viewfinderView")
        ivFlashlight = findViewByName("ivFlashlight")
        cameraScan = CameraScan({ code, width, height ->
            val side = width / 3
            listOf(Barcode(code, Rect((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2)))
        }, { onScanResultCallback(it) })
        initCameraScan(cameraScan)
        cameraScan.startCamera()
    }

    open fun initCameraScan(cameraScan: CameraScan<List<Barcode>>) {
    }

    override fun onDestroy() {
        if (::cameraScan.isInitialized) cameraScan.stopCamera()
        super.onDestroy()
    }

    private fun <V : View> findViewByName(name: String): V? {
        val id = resources.getIdentifier(name, "id", packageName)
        return if (id == 0) null else findViewById(id)
    }
}

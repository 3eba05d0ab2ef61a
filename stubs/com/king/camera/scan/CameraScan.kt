/*
 * Stand-in for CameraScan of jenly1314's camera-scan (com.king.camera.scan; served, but it runs on
 * CameraX with native code and needs a camera). The camera here is a device stand-in: the code in
 * front of it is the System property "camera.scan.code" (unset: nothing in view). Once the camera is
 * started, and again whenever analysis is switched back on, the next frame (720 x 1280, the code's box
 * in its middle) is analysed on the main thread: if a code is in view, the result goes to the
 * callback. Tests set the property before opening the scanner and clear it afterwards.
 * Beep and vibration are device outputs the stand-in leaves out; the flashlight view toggles a
 * torch state (shown as the view's selected state).
 */
package com.king.camera.scan

import android.os.Handler
import android.os.Looper
import android.view.View

class CameraScan<T>(
    /** Turns the text of a code in view into the result, for a frame of the given size. */
    private val analyzer: (code: String, imageWidth: Int, imageHeight: Int) -> T,
    private val onScanResult: (AnalyzeResult<T>) -> Unit
) {
    private val handler = Handler(Looper.getMainLooper())
    private var started = false
    private var analyzeImage = true

    fun startCamera() {
        started = true
        analyzeNextFrame()
    }

    fun stopCamera() {
        started = false
        handler.removeCallbacksAndMessages(null)
    }

    fun setAnalyzeImage(analyze: Boolean): CameraScan<T> {
        val resumed = analyze && !analyzeImage
        analyzeImage = analyze
        if (resumed) analyzeNextFrame()
        return this
    }

    fun setPlayBeep(playBeep: Boolean): CameraScan<T> = this

    fun setVibrate(vibrate: Boolean): CameraScan<T> = this

    fun bindFlashlightView(flashlightView: View?): CameraScan<T> {
        flashlightView?.setOnClickListener { it.isSelected = !it.isSelected }
        return this
    }

    private fun analyzeNextFrame() {
        handler.post {
            val code = System.getProperty(CODE_PROPERTY)
            if (started && analyzeImage && !code.isNullOrEmpty()) {
                onScanResult(AnalyzeResult(FRAME_WIDTH, FRAME_HEIGHT, analyzer(code, FRAME_WIDTH, FRAME_HEIGHT)))
            }
        }
    }

    companion object {
        const val CODE_PROPERTY = "camera.scan.code"
        const val FRAME_WIDTH = 720
        const val FRAME_HEIGHT = 1280
    }
}

/*
 * Part of the scanning stand-in (see CameraScan.kt), in place of CameraX's PreviewView (served, but
 * CameraX needs a camera and native code): the area where the camera picture would be. There is no
 * picture here; bitmap is a snapshot of what the view shows, null while it has no size.
 * Layouts declare it as com.king.camera.scan.PreviewView with the id previewView.
 */
package com.king.camera.scan

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val bitmap: Bitmap?
        get() = if (width > 0 && height > 0) {
            // Snapshot of the view, unlike CameraX's camera frame.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }
        } else null
}

/*
 * Stand-in for PointUtils of jenly1314's camera-scan (com.king.camera.scan.util, served but tied to
 * CameraX): maps a point of a camera frame onto a view that shows the frame scaled to fill it and
 * centred (the overflow cut off), as the preview shows it.
 */
package com.king.camera.scan.util

import android.graphics.Point

object PointUtils {

    @JvmStatic
    fun transform(x: Int, y: Int, srcWidth: Int, srcHeight: Int, destWidth: Int, destHeight: Int): Point {
        val scale = maxOf(destWidth.toFloat() / srcWidth, destHeight.toFloat() / srcHeight)
        val offsetX = (destWidth - srcWidth * scale) / 2
        val offsetY = (destHeight - srcHeight * scale) / 2
        return Point((x * scale + offsetX).toInt(), (y * scale + offsetY).toInt())
    }
}

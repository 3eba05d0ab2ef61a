/*
 * Stand-in for ViewfinderView of jenly1314's ViewfinderView library (com.king.view.viewfinderview;
 * com.github.jenly1314:viewfinderview is not served): the overlay over the camera preview. It shows
 * either the scanner frame (a square in the middle) or, after a scan, a point on each code found; a tap
 * near a point tells the item-click listener which one. Layouts declare it with the id viewfinderView.
 */
package com.king.view.viewfinderview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class ViewfinderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    var isShowPoints = false
        private set
    private var points: List<Point> = emptyList()
    private var onItemClickListener: OnItemClickListener? = null
    private val pointRadius = 24 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GREEN
        strokeWidth = 2 * resources.displayMetrics.density
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun showScanner() {
        isShowPoints = false
        points = emptyList()
        invalidate()
    }

    fun showResultPoints(points: List<Point>) {
        this.points = points.toList()
        isShowPoints = true
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isShowPoints) {
            paint.style = Paint.Style.FILL
            points.forEach { canvas.drawCircle(it.x.toFloat(), it.y.toFloat(), pointRadius / 2, paint) }
        } else {
            paint.style = Paint.Style.STROKE
            val side = minOf(width, height) * 0.6f
            val left = (width - side) / 2
            val top = (height - side) / 2
            canvas.drawRect(left, top, left + side, top + side, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isShowPoints) return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP) {
            val index = points.indexOfFirst {
                Math.hypot((event.x - it.x).toDouble(), (event.y - it.y).toDouble()) <= pointRadius
            }
            if (index >= 0) onItemClickListener?.onItemClick(index)
        }
        return true
    }
}

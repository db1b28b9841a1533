/*
 * Draws a stroked arc whose sweep is progress / maxProgress of a full turn, starting at the top.
 * Setting either value redraws the view. The ratio is clamped to 0..1, and nothing is drawn while
 * maxProgress is zero or less.
 */
package com.sysaza.mobile.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A ring filled clockwise from the top in proportion to progress / maxProgress. */
class CircleProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    /**
     * A 3dp ring width in pixels: 9 px at a density of 3.
     */
    private val ringWidth = 3 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ringWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#7B4DFF") // colorPrimary: the timbre panel it sits on is white
    }
    private val oval = RectF()

    var maxProgress = 100f
        set(value) {
            field = value
            invalidate()
        }

    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        if (maxProgress <= 0f) return
        val half = ringWidth / 2
        // The oval is inset by half the stroke width, so the stroke, which is centred on the path,
        // stays inside the view.
        oval.set(half, half, width - half, height - half)
        // The arc starts at -90 degrees, which is twelve o'clock. Progress 25 of 100 sweeps 90
        // degrees, to three o'clock, and 150 of 100 is clamped to a full ring.
        canvas.drawArc(oval, -90f, 360f * (progress / maxProgress).coerceIn(0f, 1f), false, paint)
    }
}

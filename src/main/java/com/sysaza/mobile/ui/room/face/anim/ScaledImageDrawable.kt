/*
 * Decodes the file once at construction and, on each draw, stretches the whole bitmap into the
 * width x height box. Alpha and colour filter are set on the single Paint, so they apply to every
 * later draw.
 */
package com.sysaza.mobile.ui.room.face.anim

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * One face image read from its file, drawn scaled into the width x height box (the frame size).
 */
class ScaledImageDrawable(context: Context?, path: String?, private val width: Int, private val height: Int) : Drawable() {

    /**
     * A null path or a file that fails to decode leaves this null, and draw then paints nothing.
     */
    private val bitmap: Bitmap? = path?.let { BitmapFactory.decodeFile(it) }
    /**
     * Filtering smooths the bitmap when it is scaled up or down.
     */
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    override fun draw(canvas: Canvas) {
        val b = bitmap ?: return
        // A null source rect takes the whole bitmap, and the aspect ratio is not kept.
        canvas.drawBitmap(b, null, Rect(0, 0, width, height), paint)
    }

    override fun getIntrinsicWidth() = width

    override fun getIntrinsicHeight() = height

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}

package com.sysaza.mobile.ui.room.face.anim

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * Result images in one row across the width x height box, each as tall as the box; they overlap
 * when the row is wider than the box.
 */
class FaceGroupDrawable(context: Context?, paths: List<String>, private val width: Int, private val height: Int) : Drawable() {

    private val size = minOf(height, width)
    private val faces = paths.map { ScaledImageDrawable(context, it, size, size) }
    private val step = if (faces.size > 1) minOf(size, (width - size) / (faces.size - 1)) else 0

    override fun draw(canvas: Canvas) {
        val start = (width - (step * (faces.size - 1) + size)) / 2f
        faces.forEachIndexed { index, face ->
            canvas.save()
            canvas.translate(start + index * step, (height - size) / 2f)
            face.draw(canvas)
            canvas.restore()
        }
    }

    override fun getIntrinsicWidth() = width

    override fun getIntrinsicHeight() = height

    override fun setAlpha(alpha: Int) = faces.forEach { it.alpha = alpha }

    override fun setColorFilter(colorFilter: ColorFilter?) = faces.forEach { it.colorFilter = colorFilter }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}

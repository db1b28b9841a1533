/*
 * Places the images row by row in a near-square grid. With n paths there are ceil(sqrt(n)) columns
 * and ceil(n / columns) rows; for example, 5 paths give 3 columns and 2 rows, with the last cell
 * empty. Each cell is a ScaledImageDrawable of width/columns by height/rows, and alpha and colour
 * filter are passed to every cell.
 */
package com.sysaza.mobile.ui.room.face.anim

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import kotlin.math.ceil
import kotlin.math.sqrt

/**
 * Several result images (dice and the like) in a square grid that fills the width x height box.
 */
class GridBitmapDrawable(context: Context?, paths: List<String>, private val width: Int, private val height: Int) : Drawable() {

    /**
     * Coercing to 1 keeps an empty list at a 1 x 1 grid with no cells, avoiding division by zero.
     */
    private val columns = ceil(sqrt(paths.size.toDouble())).toInt().coerceAtLeast(1)
    private val rows = ceil(paths.size / columns.toDouble()).toInt().coerceAtLeast(1)
    private val cells = paths.map { ScaledImageDrawable(context, it, width / columns, height / rows) }

    override fun draw(canvas: Canvas) {
        cells.forEachIndexed { index, cell ->
            canvas.save()
            // Integer cell sizes can leave a gap: a width of 100 over 3 columns gives 33-pixel
            // cells, leaving 1 pixel unused on the right.
            canvas.translate((index % columns) * (width / columns).toFloat(), (index / columns) * (height / rows).toFloat())
            cell.draw(canvas)
            canvas.restore()
        }
    }

    override fun getIntrinsicWidth() = width

    override fun getIntrinsicHeight() = height

    override fun setAlpha(alpha: Int) = cells.forEach { it.alpha = alpha }

    override fun setColorFilter(colorFilter: ColorFilter?) = cells.forEach { it.colorFilter = colorFilter }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}

/*
 * The navigator supplies title bounds after each layout, and the pager's scrolls set the current
 * position and fraction. onDraw slides the line between the title at that position and the next
 * one. Each input redraws the view.
 */
package com.sysaza.mobile.view.widget.magicindicator.buildins.commonnavigator.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import com.sysaza.mobile.view.widget.magicindicator.abs.PagerIndicator

/** A line under the selected title, as wide as the title, following the pager's scroll. */
class LinePagerIndicator(context: Context) : View(context), PagerIndicator {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var bounds: List<Rect> = emptyList()
    private var position = 0
    private var offset = 0f
    /**
     * In pixels; 3 dp is 9 px at density 3.
     */
    var lineHeight = 3 * resources.displayMetrics.density

    fun setColors(vararg colors: Int) {
        // Only the first colour is used. With no colours it becomes 0, which is transparent.
        paint.color = colors.firstOrNull() ?: 0
        invalidate()
    }

    override fun onPositionDataProvide(titleBounds: List<Rect>) {
        bounds = titleBounds
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        this.position = position
        offset = positionOffset
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        this.position = position
        offset = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val current = bounds.getOrNull(position) ?: return
        // The last title has no next one, so the line stays under it.
        val next = bounds.getOrNull(position + 1) ?: current
        // With the current title spanning 0 to 100, the next one spanning 120 to 200, and an
        // offset of 0.5, the line runs from 60 to 150.
        val left = current.left + (next.left - current.left) * offset
        val right = current.right + (next.right - current.right) * offset
        // The line sits at the bottom of this view and is lineHeight tall.
        canvas.drawRect(left, height - lineHeight, right, height.toFloat(), paint)
    }
}

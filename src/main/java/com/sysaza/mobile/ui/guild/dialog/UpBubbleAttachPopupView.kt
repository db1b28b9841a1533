/*
 * Popup base that paints its own bubble. onDraw fills a rounded rectangle from arrowHeight down to
 * the bottom edge. When arrowHeight is positive, it also fills an upward triangle centred in the
 * band above the rectangle, and then lets the superclass draw. The setters return this for
 * chaining, and the height setter pads the top by arrowHeight so children start under the arrow.
 */
package com.sysaza.mobile.ui.guild.dialog

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.widget.FrameLayout
import com.lxj.xpopup.core.AttachPopupView

/**
 * An attach popup drawn as a rounded bubble whose arrow points up at the anchor; the popup sits
 * below the anchor, the content below the arrow.
 */
abstract class UpBubbleAttachPopupView(context: Context) : AttachPopupView(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF333333.toInt() }
    private var arrowWidth = 0
    private var arrowHeight = 0
    private var arrowRadius = 0

    init {
        // A ViewGroup skips onDraw by default, so without this the bubble would not be painted.
        setWillNotDraw(false)
    }

    fun setBubbleBgColor(color: Int) = apply { paint.color = color; invalidate() }

    fun setArrowWidth(width: Int) = apply { arrowWidth = width; setPadding(0, arrowHeight, 0, 0) }

    fun setArrowHeight(height: Int) = apply { arrowHeight = height; setPadding(0, height, 0, 0) }

    fun setArrowRadius(radius: Int) = apply { arrowRadius = radius }


    override fun onDraw(canvas: Canvas) {
        // Corners use four times arrowRadius: an arrowRadius of 3 gives 12 px corners.
        val radius = (arrowRadius * 4).toFloat()
        canvas.drawRoundRect(RectF(0f, arrowHeight.toFloat(), width.toFloat(), height.toFloat()), radius, radius, paint)
        if (arrowHeight > 0) {
            val center = width / 2f
            canvas.drawPath(Path().apply {
                // arrowWidth is a half-width. With width 200, arrowWidth 10 and arrowHeight 8, the
                // triangle is (90,8), (100,0), (110,8).
                moveTo(center - arrowWidth, arrowHeight.toFloat())
                lineTo(center, 0f)
                lineTo(center + arrowWidth, arrowHeight.toFloat())
                close()
            }, paint)
        }
        super.onDraw(canvas)
    }
}

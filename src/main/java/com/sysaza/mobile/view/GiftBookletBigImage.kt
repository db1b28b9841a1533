/*
 * Clips the image to a shape with arched top and bottom edges. onSizeChanged rebuilds the clip
 * path for the new size, and onDraw clips the canvas before the image is drawn.
 */
package com.sysaza.mobile.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class GiftBookletBigImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val clipPath = Path()

    override fun onDraw(canvas: Canvas) {
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipPath.reset()

        val wf = w.toFloat()
        val hf = h.toFloat()

        val cx: Float = wf / 2
        val cy = 100f

        clipPath.moveTo(0f, cy)
        // The control point at y = -100 makes the top arc meet the view's top edge only at
        // mid-width, trimming the corners down to y = 100. The bottom arc mirrors this.
        clipPath.quadTo(cx, -cy, wf, cy)
        clipPath.lineTo(wf, hf - cy)
        clipPath.quadTo(cx, hf + cy, 0f, hf - cy)
        clipPath.close()
    }

}

/*
 * A TextView that draws its text twice. First it draws its layout with the view's own paint set to
 * a stroke in strokeColor at strokeWidthPx, then the normal TextView drawing goes on top. Both
 * values are read once from the view's attributes, defaulting to black and 2dp.
 */
package com.sysaza.mobile.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.sysaza.mobile.R

/** Text with an outline (app:strokeColor, app:strokeWidth) drawn under the fill. */
class StrokeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val strokeColor: Int
    private val strokeWidthPx: Float

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView)
        strokeColor = a.getColor(R.styleable.StrokeTextView_strokeColor, Color.BLACK)
        // The 2dp default is 6 px at a density of 3.
        strokeWidthPx = a.getDimension(R.styleable.StrokeTextView_strokeWidth, 2 * resources.displayMetrics.density)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // The layout draws with this view's paint: outline first, then the normal fill on top.
        layout?.let {
            canvas.save()
            // The layout draws from its own origin, so the canvas is shifted by the padding to
            // line up with where super.onDraw places the text.
            canvas.translate(totalPaddingLeft.toFloat(), totalPaddingTop.toFloat())
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidthPx
            paint.color = strokeColor
            it.draw(canvas)
            // The style goes back to fill before super.onDraw. The colour is left to TextView,
            // which sets the paint's colour from the current text colour as it draws.
            paint.style = Paint.Style.FILL
            canvas.restore()
        }
        super.onDraw(canvas)
    }
}

package com.sysaza.mobile.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView that shifts its drawing so that a left compound drawable and its text are centered
 * together horizontally.
 */
class DrawableCenterTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        // 获取 TextView 的 Drawable
        val drawables = compoundDrawables
        val leftDrawable = drawables[0]
        if (leftDrawable != null) {
            val textWidth = paint.measureText(text.toString())
            val drawableWidth = leftDrawable.intrinsicWidth
            val drawablePadding = compoundDrawablePadding
            val totalWidth: Float = textWidth + drawableWidth + drawablePadding
            // For width 200, text 60, drawable 20 and padding 10, the total is 90 and the shift is
            // 55.
            val left = (width - totalWidth) / 2
            // This runs before super.onDraw, so the text and drawable are both drawn at the
            // offset.
            canvas.translate(left, 0f)
        }
        super.onDraw(canvas)
    }

}

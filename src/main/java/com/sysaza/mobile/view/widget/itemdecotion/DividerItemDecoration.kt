/*
 * getItemOffsets makes room after each item, and onDraw fills that same room. Both skip the last
 * item by checking against state.itemCount, so the gaps and the painted strips match. The colour
 * is resolved once, when the decoration is built.
 */
package com.sysaza.mobile.view.widget.itemdecotion

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider of [size] pixels in the colour resource [colorRes] after every item but the last;
 * [orientation] is the list's (RecyclerView.VERTICAL or HORIZONTAL).
 */
class DividerItemDecoration(context: Context, private val orientation: Int, private val size: Int, colorRes: Int) :
    RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = ContextCompat.getColor(context, colorRes) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views with no adapter position get nothing. With 5 items, positions 0 to 3 get a divider
        // and position 4 does not.
        if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) return
        // Any orientation other than VERTICAL is treated as horizontal, with the gap on the item's
        // right.
        if (orientation == RecyclerView.VERTICAL) outRect.set(0, 0, 0, size) else outRect.set(0, 0, size, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) continue
            if (orientation == RecyclerView.VERTICAL) {
                // The strip spans the child's own width, from its bottom edge down by size pixels,
                // exactly over the gap.
                c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + size).toFloat(), paint)
            } else {
                c.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + size).toFloat(), child.bottom.toFloat(), paint)
            }
        }
    }
}

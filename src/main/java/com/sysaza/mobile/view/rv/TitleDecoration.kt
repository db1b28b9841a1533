/*
 * Each item's adapter position is mapped back to the BaseQuickAdapter data by subtracting the
 * header count, and titleOf reads its title. A group starts where an item's title differs from the
 * title at the previous position. getItemOffsets reserves a bar's height above each group start,
 * and onDraw paints the title into that gap under the items. onDrawOver then paints the first
 * visible child's title at the top, over the items. Titles are looked up again on every call;
 * nothing is cached.
 */
package com.sysaza.mobile.view.rv

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysaza.base.core.rv.TitleItemRVBean

/**
 * Group titles in a list: a title bar above the first item of each run of items with the same
 * title (TitleItemRVBean.titleStr), and the current one pinned at the top while scrolling.
 */
open class TitleDecoration(private val attributes: TitleAttributes) : RecyclerView.ItemDecoration() {

    /**
     * Every size is in pixels. paddingStart is the text's inset from the list's left padding, and
     * it has no chaining setter. The other setters return the same object so they can be chained.
     */
    open class TitleAttributes {
        var backgroundColor = 0xFFF5F5F5.toInt()
        var textColor = Color.DKGRAY
        var textSize = 36f
        var height = 84
        var paddingStart = 40

        fun setBackgroundColor(color: Int) = apply { backgroundColor = color }
        fun setTextColor(color: Int) = apply { textColor = color }
        fun setTextSize(px: Float) = apply { textSize = px }
        fun setHeight(px: Int) = apply { height = px }
    }

    private val background = Paint()
    private val text = Paint(Paint.ANTI_ALIAS_FLAG)

    /** The title of an item, or null for none. */
    protected open fun titleOf(item: Any?): String? = (item as? TitleItemRVBean)?.titleStr

    private fun title(parent: RecyclerView, position: Int): String? {
        // With any other adapter no item has a title, so there are no gaps and no bars.
        val adapter = parent.adapter as? BaseQuickAdapter<*, *> ?: return null
        // Header rows give a negative index, which getOrNull turns into no title. With one header,
        // position 0 maps to index -1 (null) and position 1 maps to data[0].
        return titleOf(adapter.data.getOrNull(position - adapter.headerLayoutCount))
    }

    private fun startsGroup(parent: RecyclerView, position: Int): Boolean {
        val title = title(parent, position) ?: return false
        // A previous item without a title counts as different, so the first titled item after a
        // header starts a group.
        return position == 0 || title != title(parent, position - 1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Only the top offset is set; the other sides are left as they were.
        if (position != RecyclerView.NO_POSITION && startsGroup(parent, position)) outRect.top = attributes.height
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !startsGroup(parent, position)) continue
            // The bar fills the gap from getItemOffsets, from child.top minus the height up to
            // child.top. The title is non-null because startsGroup returned true.
            drawTitle(c, parent, child.top - attributes.height, title(parent, position)!!)
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The child at index 0 is taken as the first one on screen.
        val first = parent.getChildAt(0) ?: return
        val position = parent.getChildAdapterPosition(first)
        val title = if (position == RecyclerView.NO_POSITION) null else title(parent, position)
        // Drawn after the children at y = 0, so the bar covers whatever item lies under the top of
        // the list.
        if (title != null) drawTitle(c, parent, 0, title)
    }

    private fun drawTitle(c: Canvas, parent: RecyclerView, top: Int, title: String) {
        // The paints are set again on each draw, so changes to the attributes show on the next
        // frame.
        background.color = attributes.backgroundColor
        text.color = attributes.textColor
        text.textSize = attributes.textSize
        val bottom = top + attributes.height
        c.drawRect(parent.paddingLeft.toFloat(), top.toFloat(), (parent.width - parent.paddingRight).toFloat(), bottom.toFloat(), background)
        // Ascent is negative, so this centres the text vertically. With a height of 84, say ascent
        // -34 and descent 9, the baseline lands (84 - 9 + 34) / 2 = 54.5 px below the top.
        val baseline = top + (attributes.height - text.descent() - text.ascent()) / 2
        c.drawText(title, (parent.paddingLeft + attributes.paddingStart).toFloat(), baseline, text)
    }
}

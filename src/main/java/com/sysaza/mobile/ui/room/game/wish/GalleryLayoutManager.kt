package com.sysaza.mobile.ui.room.game.wish

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal gallery: the item nearest the centre snaps there and is reported as selected; each
 * visible item is handed to the transformer with its distance from the centre in item widths
 * (0 at the centre, 1 one slot away).
 */
class GalleryLayoutManager(orientation: Int) : LinearLayoutManager(null, orientation, false) {

    fun interface ItemTransformer {
        fun transformItem(layoutManager: GalleryLayoutManager, item: View, fraction: Float)
    }

    fun interface OnItemSelectedListener {
        fun onItemSelected(recyclerView: RecyclerView, item: View, position: Int)
    }

    private var transformer: ItemTransformer? = null
    private var selectedListener: OnItemSelectedListener? = null
    private var callbackInFling = false
    private var selectedPosition = RecyclerView.NO_POSITION
    private val snapHelper = LinearSnapHelper()
    private var recyclerView: RecyclerView? = null

    fun attach(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.layoutManager = this
        // The neighbours of the centred item show in the padding beside it
        recyclerView.clipToPadding = false
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                transformChildren()
                if (callbackInFling && rv.scrollState == RecyclerView.SCROLL_STATE_SETTLING) select(rv)
            }

            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) select(rv)
            }
        })
    }

    fun setCallbackInFling(callbackInFling: Boolean) {
        this.callbackInFling = callbackInFling
    }

    fun setItemTransformer(transformer: ItemTransformer) {
        this.transformer = transformer
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        selectedListener = listener
    }

    /**
     * A padding of half the width less half an item on each side lets the first and the last item
     * reach the centre, so the first layout shows item 0 there.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (itemCount > 0) {
            val first = recycler.getViewForPosition(0)
            measureChildWithMargins(first, 0, 0)
            val pad = (if (orientation == HORIZONTAL) width - getDecoratedMeasuredWidth(first) else height - getDecoratedMeasuredHeight(first)) / 2
            recycler.recycleView(first)
            if (orientation == HORIZONTAL) recyclerView?.setPadding(pad, 0, pad, 0) else recyclerView?.setPadding(0, pad, 0, pad)
        }
        super.onLayoutChildren(recycler, state)
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        transformChildren()
    }

    private fun select(rv: RecyclerView) {
        val view = snapHelper.findSnapView(this) ?: return
        val position = getPosition(view)
        if (position != selectedPosition) {
            selectedPosition = position
            selectedListener?.onItemSelected(rv, view, position)
        }
    }

    private fun transformChildren() {
        val t = transformer ?: return
        val centre = if (orientation == HORIZONTAL) width / 2f else height / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val size = if (orientation == HORIZONTAL) child.width else child.height
            if (size == 0) continue
            val childCentre = if (orientation == HORIZONTAL) (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            else (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f
            t.transformItem(this, child, (childCentre - centre) / size)
        }
    }
}

/*
 * A pager title whose look comes entirely from an inflated layout, with every selection and scroll
 * callback from the navigator passed on to a single optional listener. setContentView swaps in the
 * layout, and the listener may be set, replaced or cleared at any time. With no listener, each
 * callback does nothing, so the title keeps whatever state it last had.
 */
package com.sysaza.mobile.view.widget.magicindicator.buildins.commonnavigator.titles

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sysaza.mobile.view.widget.magicindicator.abs.PagerTitleView

/** A title made of any layout; the listener restyles it as its page is selected or left. */
class CommonPagerTitleView(context: Context) : FrameLayout(context), PagerTitleView {
    private var listener: OnPagerTitleChangeListener? = null

    fun setContentView(layoutId: Int) {
        // Clearing first means a second call replaces the earlier layout instead of stacking a
        // second one on top of it.
        removeAllViews()
        // With attachToRoot true, the inflated root becomes this FrameLayout's child, so its
        // layout params are read as FrameLayout params.
        LayoutInflater.from(context).inflate(layoutId, this, true)
    }

    fun setOnPagerTitleChangeListener(listener: OnPagerTitleChangeListener?) {
        this.listener = listener
    }

    override fun onSelected(index: Int, totalCount: Int) {
        listener?.onSelected(index, totalCount)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        listener?.onDeselected(index, totalCount)
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        listener?.onLeave(index, totalCount, leavePercent, leftToRight)
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        listener?.onEnter(index, totalCount, enterPercent, leftToRight)
    }

    interface OnPagerTitleChangeListener {
        fun onSelected(index: Int, totalCount: Int)
        fun onDeselected(index: Int, totalCount: Int)
        fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean)
        fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean)
    }
}

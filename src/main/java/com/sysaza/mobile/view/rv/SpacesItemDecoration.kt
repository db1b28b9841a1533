/*
 * Adds gaps between the items of a list laid out by a LinearLayoutManager, in either orientation,
 * with no outer gap before the first item or after the last.
 */
package com.sysaza.mobile.view.rv

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sysaza.base.utils.DensityUtils

/**
 * 设置列表空格.
 */
class SpacesItemDecoration(private val space: Float) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The dp value is converted to pixels again on every call.
        val mSpace = DensityUtils.dpToPx(space)
        val layoutManager = parent.layoutManager
        //获得当前Item位置
        val position = parent.getChildAdapterPosition(view)
        //一共多少数据
        val itemCount = parent.adapter?.itemCount ?: 0
        // GridLayoutManager extends LinearLayoutManager, so it also takes this branch. Any other
        // layout manager gets no offsets.
        if (layoutManager is LinearLayoutManager) {

            if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
                // With three horizontal items, item 0 gets left 0 and right s, item 1 gets s on
                // both sides, and item 2 gets left s and right 0. So neighbouring items end up 2s
                // apart.
                outRect.left = if (position == 0) 0 else mSpace
                outRect.right = if (position == itemCount - 1) 0 else mSpace
            } else {
                outRect.top = if (position == 0) 0 else mSpace
                //最后一项不需要 bottom
                outRect.bottom = if (position == itemCount - 1) 0 else mSpace
            }
        }
    }
}

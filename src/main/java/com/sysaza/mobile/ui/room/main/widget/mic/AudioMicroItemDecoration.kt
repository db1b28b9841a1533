package com.sysaza.mobile.ui.room.main.widget.mic

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sysaza.base.utils.DensityUtils

/**
 * Seat spacing in the mic grid: the owner's seat (item 0, a full row) gets space below it, every
 * other seat the same space above and below.
 */
class AudioMicroItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = DensityUtils.dp2px(view.context, 5f)
        outRect.top = if (parent.getChildAdapterPosition(view) == 0) 0 else space
        outRect.bottom = space
    }
}

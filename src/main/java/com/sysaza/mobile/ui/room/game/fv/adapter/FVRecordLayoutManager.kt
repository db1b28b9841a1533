/*
 * A four-column grid that reports it can scroll neither vertically nor horizontally.
 * FVRecordAdapter uses it for each row's city grid.
 */
package com.sysaza.mobile.ui.room.game.fv.adapter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class FVRecordLayoutManager(context: Context?) : GridLayoutManager(context, 4) {
    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun canScrollHorizontally(): Boolean {
        return false
    }
}

/*
 * Makes the first grid item span all four columns and every other item one column.
 */
package com.sysaza.mobile.ui.room.main.widget.mic

import androidx.recyclerview.widget.GridLayoutManager

class AudioMicroViewSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return if (position == 0) 4 else 1
    }
}

package com.sysaza.mobile.ui.me

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Lays [list] out on a phone-sized screen, so its rows exist as child views, and returns row [index]. */
fun RecyclerView.laidOutRow(index: Int): View? {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    return getChildAt(index)
}

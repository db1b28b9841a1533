/*
 * notifyDataSetChanged runs the onChanged hook. CommonNavigator sets that hook to rebuild itself
 * when it takes this adapter, and clears it when it lets the adapter go. With no navigator
 * attached, the call does nothing.
 */
package com.sysaza.mobile.view.widget.magicindicator.abs

import android.content.Context

/** Supplies a CommonNavigator's titles and its indicator. */
abstract class NavigatorAdapter {
    internal var onChanged: (() -> Unit)? = null

    abstract fun getCount(): Int

    abstract fun getTitleView(context: Context, index: Int): PagerTitleView

    abstract fun getIndicator(context: Context): PagerIndicator?

    fun notifyDataSetChanged() {
        onChanged?.invoke()
    }
}

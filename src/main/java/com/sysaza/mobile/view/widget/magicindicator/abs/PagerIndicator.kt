package com.sysaza.mobile.view.widget.magicindicator.abs

import android.graphics.Rect

/** The mark under the selected title of a CommonNavigator. */
interface PagerIndicator {
    /** The bounds of each title, in the navigator's coordinates, after each layout. */
    fun onPositionDataProvide(titleBounds: List<Rect>)
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
    fun onPageSelected(position: Int)
}

/*
 * Holds one CommonNavigator as its only child and forwards page events to it; the events are
 * dropped while no navigator is set.
 */
package com.sysaza.mobile.view.widget.magicindicator

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.sysaza.mobile.view.widget.magicindicator.buildins.commonnavigator.CommonNavigator

/** A tab strip for a ViewPager; the navigator set here draws it (see IndicatorPagerBinder). */
class MagicIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var navigator: CommonNavigator? = null
        private set

    fun setNavigator(navigator: CommonNavigator) {
        // Setting the same instance again returns early and does not rebuild it.
        if (this.navigator === navigator) return
        removeAllViews()
        this.navigator = navigator
        addView(navigator, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Called here because CommonNavigator's adapter setter only builds once the navigator has
        // a parent, so an adapter set earlier gets built at this point.
        navigator.build()
    }

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        navigator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    fun onPageSelected(position: Int) {
        navigator?.onPageSelected(position)
    }
}

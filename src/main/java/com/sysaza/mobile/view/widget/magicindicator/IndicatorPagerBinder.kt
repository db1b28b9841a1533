/*
 * bind() adds a pager listener that forwards scrolls and selections to the indicator. It then
 * sends the pager's current item once. Each call adds another listener.
 */
package com.sysaza.mobile.view.widget.magicindicator

import androidx.viewpager.widget.ViewPager

/** Keeps a MagicIndicator in step with a ViewPager. */
object IndicatorPagerBinder {
    @JvmStatic
    fun bind(indicator: MagicIndicator, pager: ViewPager) {
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                indicator.onPageSelected(position)
            }
        })
        // The listener only reports later changes, so without this the indicator would not start
        // on the page already shown.
        indicator.onPageSelected(pager.currentItem)
    }
}

/*
 * Setting the adapter hooks its notifyDataSetChanged to build(). build() recreates the indicator
 * and then the title row, so the indicator is drawn behind the titles. After each layout, the
 * titles' bounds go to the indicator. Scroll events are passed on, and onPageSelected marks one
 * title selected and the rest deselected.
 */
package com.sysaza.mobile.view.widget.magicindicator.buildins.commonnavigator

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.sysaza.mobile.view.widget.magicindicator.abs.NavigatorAdapter
import com.sysaza.mobile.view.widget.magicindicator.abs.PagerIndicator
import com.sysaza.mobile.view.widget.magicindicator.abs.PagerTitleView

/**
 * A row of the adapter's titles with its indicator behind them. With adjustMode the titles share
 * the width equally; otherwise each takes its own width.
 */
class CommonNavigator(context: Context?) : FrameLayout(context!!) {
    var adjustMode = false
    var adapter: NavigatorAdapter? = null
        set(value) {
            // Unhooks the old adapter so its notifications no longer rebuild this navigator.
            field?.onChanged = null
            field = value
            value?.onChanged = { build() }
            // Builds only once the navigator has a parent; before that,
            // MagicIndicator.setNavigator does the build.
            if (parent != null) build()
        }

    private val titleContainer = LinearLayout(context)
    private var indicator: PagerIndicator? = null
    private val titles = mutableListOf<PagerTitleView>()
    var currentIndex = -1
        private set

    internal fun build() {
        removeAllViews()
        titleContainer.removeAllViews()
        titles.clear()
        val adapter = adapter ?: return
        indicator = adapter.getIndicator(context)
        (indicator as? View)?.let { addView(it) }
        for (i in 0 until adapter.getCount()) {
            val title = adapter.getTitleView(context, i)
            titles += title
            val lp = if (adjustMode) LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            else LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            // Each title view must also be an Android View, or this cast throws.
            titleContainer.addView(title as View, lp)
        }
        addView(titleContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Keeps the selection across rebuilds, clamped to the new count: index 4 with 3 new titles
        // becomes 2, and the initial -1 becomes 0. Resetting currentIndex stops onPageSelected
        // from skipping the same index.
        val selected = currentIndex.coerceIn(0, (titles.size - 1).coerceAtLeast(0))
        currentIndex = -1
        if (titles.isNotEmpty()) onPageSelected(selected)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The title bounds are relative to the container, which fills the navigator.
        indicator?.onPositionDataProvide((0 until titleContainer.childCount).map {
            val v = titleContainer.getChildAt(it)
            Rect(v.left, v.top, v.right, v.bottom)
        })
    }

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        indicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    fun onPageSelected(position: Int) {
        // A repeated position, an out-of-range position, or an empty title list changes nothing.
        if (position == currentIndex || position !in titles.indices) return
        currentIndex = position
        // Every title gets a call, not only the two whose state changed.
        titles.forEachIndexed { i, title ->
            if (i == position) title.onSelected(i, titles.size) else title.onDeselected(i, titles.size)
        }
        indicator?.onPageSelected(position)
    }
}

/*
 * A TabLayout fixed in scrollable mode that fills a ViewPager from lists of fragments and titles,
 * and can give unselected tabs their own text size. setViewPager installs the adapter, links the
 * tabs and re-applies sizes on every selection change. setUnSelectTextSize stores the size and
 * applies it at once. Until a positive size is set, the tabs keep their own text sizes.
 */
package com.sysaza.mobile.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/** A scrollable tab strip. */
class CustomSlidingTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TabLayout(context, attrs) {
    init {
        tabMode = MODE_SCROLLABLE
    }

    private var unSelectTextSize = 0f

    /** Text size in sp of the tabs that are not selected. */
    fun setUnSelectTextSize(size: Int) {
        unSelectTextSize = size.toFloat()
        applyTextSize()
    }

    /** Shows [fragments] in [pager], one tab per title. */
    fun setViewPager(pager: ViewPager, titles: Array<String>?, fm: FragmentManager, fragments: ArrayList<Fragment>?) {
        // A null fragment list gives an empty pager.
        val pages = fragments ?: arrayListOf()
        // Only the visible page is resumed; the other pages go no further than started.
        pager.adapter = object : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = pages.size
            override fun getItem(position: Int) = pages[position]
            // With a null array, or a position beyond it, the tab has no title.
            override fun getPageTitle(position: Int) = titles?.getOrNull(position)
        }
        // The tabs are rebuilt from the adapter here, which is why sizes are applied after this
        // call.
        setupWithViewPager(pager)
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) = applyTextSize()
            override fun onTabUnselected(tab: Tab?) = applyTextSize()
            override fun onTabReselected(tab: Tab?) {}
        })
        applyTextSize()
    }

    private fun applyTextSize() {
        if (unSelectTextSize <= 0f) return
        for (i in 0 until tabCount) {
            val tab = getTabAt(i) ?: continue
            (0 until tab.view.childCount).map { tab.view.getChildAt(it) }.filterIsInstance<TextView>()
                .forEach {
                    // The first size seen for each TextView is kept in its tag, in pixels, so a
                    // selected tab can return to it after being shrunk. Tabs rebuilt later start
                    // with a fresh tag.
                    val normalSize = it.tag as? Float ?: it.textSize.also { size -> it.tag = size }
                    // A selected tab gets its kept pixel size back, and an unselected one gets the
                    // set size in sp: 12 sp is 36 px at a scaled density of 3.
                    if (tab.isSelected) it.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize)
                    else it.setTextSize(TypedValue.COMPLEX_UNIT_SP, unSelectTextSize)
                }
        }
    }
}

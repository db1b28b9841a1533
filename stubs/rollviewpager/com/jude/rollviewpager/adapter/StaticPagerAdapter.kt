// Stand-in for RollViewPager's StaticPagerAdapter (library not served): a PagerAdapter built from getView.
package com.jude.rollviewpager.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

abstract class StaticPagerAdapter : PagerAdapter() {
    abstract fun getView(container: ViewGroup, position: Int): View

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        getView(container, position).also { container.addView(it) }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}

// Stand-in for RollViewPager's RollPagerView, HintView and Util (library not served): a ViewPager
// with a page indicator along its bottom.
package com.jude.rollviewpager

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

interface HintView {
    fun initView(length: Int)
    fun setCurrent(current: Int)
}

object Util {
    @JvmStatic
    fun dp2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
}

/**
 * Unlike the library's RollPagerView, this stub has no timer that rolls pages on its own: pages
 * change only by swiping or through viewPager.
 */
open class RollPagerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val viewPager = ViewPager(context).apply { id = View.generateViewId() }
    private var hintView: HintView? = null

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                hintView?.setCurrent(position)
            }
        })
    }

    fun setAdapter(adapter: PagerAdapter) {
        viewPager.adapter = adapter
        hintView?.initView(adapter.count)
    }

    open fun setHintView(hintview: HintView?) {
        (hintView as? View)?.let { removeView(it) }
        hintView = hintview
        val view = hintview as? View ?: return
        addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(ALIGN_PARENT_BOTTOM)
            addRule(CENTER_HORIZONTAL)
        })
        hintview.initView(viewPager.adapter?.count ?: 0)
    }
}

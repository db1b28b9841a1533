// Stand-in for RollViewPager's ShapeHintView (library not served): one dot per page, the current one
// drawn with the focus drawable.
package com.jude.rollviewpager.hintview

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.jude.rollviewpager.HintView

abstract class ShapeHintView(context: Context) : LinearLayout(context), HintView {
    private var current = 0

    abstract fun makeFocusDrawable(): Drawable
    abstract fun makeNormalDrawable(): Drawable

    override fun initView(length: Int) {
        removeAllViews()
        gravity = Gravity.CENTER
        repeat(length) { addView(ImageView(context).apply { setPadding(4, 8, 4, 8) }) }
        setCurrent(current.coerceAtMost(length - 1).coerceAtLeast(0))
    }

    override fun setCurrent(current: Int) {
        this.current = current
        for (i in 0 until childCount) {
            (getChildAt(i) as ImageView).setImageDrawable(if (i == current) makeFocusDrawable() else makeNormalDrawable())
        }
    }
}

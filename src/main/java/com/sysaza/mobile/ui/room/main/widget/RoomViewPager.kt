/*
 * Keeps ViewPager paging while letting taps land on registered overlay views. onTouchEvent records
 * the down position and marks the gesture as a scroll once it moves past the touch slop. On up or
 * cancel without a scroll, it hit-tests the registered views and runs the first matching callback.
 * Views come through setClickableViews, while callbacks are assigned to their properties directly.
 */
package com.sysaza.mobile.ui.room.main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.viewpager.widget.ViewPager
import com.sysaza.base.utils.ClickThrottle
import kotlin.math.abs

class RoomViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /**
     * Lazy, so the ViewConfiguration lookup waits for the first touch. This is the distance in
     * pixels a move must exceed on either axis to count as a scroll.
     */
    private val touchSlop by lazy { ViewConfiguration.get(context).scaledTouchSlop }
    private var startX = 0f
    private var startY = 0f
    /**
     * Set once a move passes touchSlop, and cleared on down, up and cancel. While it is set,
     * onInterceptTouchEvent claims the event stream.
     */
    private var isScrolling = false

    var ivBack: View? = null
    var ivBackClick: (() -> Unit)? = null

    var ivFollow: View? = null
    var ivFollowClick: (() -> Unit)? = null

    var ivClose: View? = null
    var ivCloseClick: (() -> Unit)? = null

    var viewRank: View? = null
    var viewRankClick: (() -> Unit)? = null

    private fun handlePotentialClicks(x: Int, y: Int) {
        // The order sets the priority: back beats follow, follow beats close, and close beats
        // rank. A matching view whose callback is null still ends the search, so nothing runs.
        val click = listOf(
            ivBack to ivBackClick,
            ivFollow to ivFollowClick,
            ivClose to ivCloseClick,
            viewRank to viewRankClick
        ).firstOrNull { (view, _) ->
            view != null && isTouchInView(x, y, view)
        }?.second

        // Ignore repeated taps that arrive too quickly
        if (click != null && !ClickThrottle.isFastClick()) {
            click.invoke()
        }
    }

    private fun isTouchInView(x: Int, y: Int, view: View?): Boolean {
        if (view == null) return false
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        return rect.contains(x, y)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (isScrolling) return true
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                isScrolling = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isScrolling) {
                    val dx = abs(ev.x - startX)
                    val dy = abs(ev.y - startY)
                    // With a slop of 16 px, a move of 10 px across and 20 px down makes dy exceed
                    // it, so the later up no longer triggers any click.
                    if (dx > touchSlop || dy > touchSlop) {
                        isScrolling = true
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!isScrolling) {
                    val totalX = ev.x.toInt()
                    val totalY = ev.y.toInt()
                    handlePotentialClicks(totalX, totalY)
                }
                isScrolling = false
            }
        }
        return super.onTouchEvent(ev)
    }

    /**
     * Only the target views are replaced and the callbacks keep their values. onlineNum becomes
     * the view checked for viewRankClick.
     */
    fun setClickableViews(
        back: View?,
        follow: View?,
        close: View?,
        onlineNum: View?,
    ) {
        ivBack = back
        ivFollow = follow
        ivClose = close
        viewRank = onlineNum
    }
}

/*
 * Click helpers for views: a shrink-and-return animation, bulk listener setup, and a debounce
 * whose interval and last click time live in view tags, so each view keeps its own state.
 * noMultiClick stores the interval and then sets a listener. On every click the listener calls
 * clickEnable, which compares the elapsed time with the interval and records the new click time.
 */
package com.sysaza.mobile.utils.ext

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

/**
 * Tag keys under which the debounce keeps each view's interval and last click time.
 */
private const val KEY_NO_MULTI_CLICK_DELAY = 1123461123
private const val KEY_NO_MULTI_CLICK_TIME = 1123460103

fun View.clickAnim() {
    // Shrinks to 90% about the centre over 150 ms, and REVERSE with repeatCount 1 plays it back,
    // so the whole effect takes about 300 ms.
    val scale = ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        duration = 150
        repeatCount = 1
        repeatMode = Animation.REVERSE
    }
    scale.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation?) {
            // Clearing the animation at the end returns the view to normal scale, and removing the
            // listener drops its reference to the view.
            this@clickAnim.clearAnimation()
            scale.setAnimationListener(null)
        }

        override fun onAnimationStart(animation: Animation?) = Unit
        override fun onAnimationRepeat(animation: Animation?) = Unit
    })
    startAnimation(scale)
}

/**
 * 点击View
 * @param views 需要点击的view
 * @param onClick 点击事件
 */
fun viewsClick(
    vararg views: View,
    onClick: View.OnClickListener
) {
    for (view: View in views) view.setOnClickListener(onClick)
}

/**
 * 处理多个View重复点击 interval:防抖时间（毫秒）
 */
fun viewsNoRepeatClick(vararg views: View, interval: Long = 500, block: View.() -> Unit) {
    views.forEach { it.noMultiClick(interval, block) }
}

/** The same for views held in an array, called either way: viewsClick(array) { } or array.viewsClick { }. */
@JvmName("viewsClickOfArray")
fun viewsClick(views: Array<out View>, onClick: View.OnClickListener) = viewsClick(*views, onClick = onClick)

@JvmName("arrayViewsClick")
fun Array<out View>.viewsClick(onClick: View.OnClickListener) = viewsClick(*this, onClick = onClick)

@JvmName("viewsNoRepeatClickOfArray")
fun viewsNoRepeatClick(views: Array<out View>, interval: Long = 500, block: View.() -> Unit) =
    viewsNoRepeatClick(*views, interval = interval, block = block)

@JvmName("arrayViewsNoRepeatClick")
fun Array<out View>.viewsNoRepeatClick(interval: Long = 500, block: View.() -> Unit) =
    viewsNoRepeatClick(*this, interval = interval, block = block)

fun <T : View> T.noMultiClick(time: Long = 500, block: T.() -> Unit) {
    // Calling again replaces both the stored interval and the click listener.
    triggerDelay = time
    this.setOnClickListener {
        if (this.clickEnable()) block(this)
    }
}

/**
 * Defaults to 0 when unset, so the first click passes for any ordinary interval.
 */
private var <T : View> T.triggerLastTime: Long
    get() = if (getTag(KEY_NO_MULTI_CLICK_TIME) is Long) getTag(KEY_NO_MULTI_CLICK_TIME) as Long else 0
    set(value) = setTag(KEY_NO_MULTI_CLICK_TIME, value)

/**
 * Defaults to -1 when unset, which lets every click through.
 */
private var <T : View> T.triggerDelay: Long
    get() = if (getTag(KEY_NO_MULTI_CLICK_DELAY) is Long) getTag(KEY_NO_MULTI_CLICK_DELAY) as Long else -1
    set(value) = setTag(KEY_NO_MULTI_CLICK_DELAY, value)

private fun <T : View> T.clickEnable(): Boolean {
    val currentTime = System.currentTimeMillis()
    // With 500 ms, clicks at 0, 300 and 700 ms: the click at 300 is blocked and resets the clock,
    // so the click at 700, only 400 ms later, is blocked as well.
    val flag = currentTime - triggerLastTime >= triggerDelay
    // 每次点击都刷新时间，连续点击时持续被拦截
    triggerLastTime = currentTime
    return flag
}

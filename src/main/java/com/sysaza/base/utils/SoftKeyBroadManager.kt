package com.sysaza.base.utils

import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import java.util.LinkedList

/**
 * 软键盘工具类
 */
class SoftKeyBroadManager : ViewTreeObserver.OnGlobalLayoutListener {
    /** Top-level window decor view */
    private val activityRootView: View
    var isSoftKeyboardOpened: Boolean

    /** Height of the most recently opened soft keyboard */
    var lastSoftKeyboardHeightInPx = 0
        private set
    /** The listener to be notified when keyboard state changed.  */
    private val listeners: MutableList<SoftKeyboardStateListener> = LinkedList()

    private var context: Context? = null

    /**
     * 软键盘 状态变化监听
     */
    interface SoftKeyboardStateListener {
        /**
         * 软键盘打开时：
         * @param keyboardHeightInPx 软键盘高度
         */
        fun onSoftKeyboardOpened(keyboardHeightInPx: Int)

        /**
         * 软键盘关闭时
         */
        fun onSoftKeyboardClosed()
    }

    /**
     *
     * @param isOpen 是否显示软键盘
     */
    constructor(activityRootView: View, isOpen: Boolean) {
        // The starting state comes from the caller, and context stays null until onGlobalLayout
        // falls back to the view's context.
        this.activityRootView = activityRootView
        isSoftKeyboardOpened = isOpen
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }


    /**
     *
     * @param activityRootView 主要布局
     * @param context 用于获取屏幕尺寸
     */
    constructor(activityRootView: View, context: Context?) {
        this.activityRootView = activityRootView
        this.isSoftKeyboardOpened = false
        this.context = context
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }


    /**
     * Add a new keyboard listener.
     *
     * @param listener callback
     */
    fun addSoftKeyboardStateListener(listener: SoftKeyboardStateListener) {
        listeners.add(listener)
    }

    override fun onGlobalLayout() {
        val r = Rect()
        //r will be populated with the coordinates of your view that area still visible.
        activityRootView.getWindowVisibleDisplayFrame(r)
        // The hidden height is the root height minus the visible frame minus the bottom bar. For
        // example, 2400 - 1500 - 120 gives 780, which counts as open.
        val heightDiff = (activityRootView.rootView.height - (r.bottom - r.top)
                - getBottomStatusHeight(context ?: activityRootView.context))
        // The fixed 500 px threshold is not scaled by density. A value of exactly 500 changes
        // nothing, so each open or close is reported once.
        if (!isSoftKeyboardOpened && heightDiff > 500) { // if more than 500 pixels, its probably a keyboard...
            isSoftKeyboardOpened = true
            notifyOnSoftKeyboardOpened(heightDiff)
        } else if (isSoftKeyboardOpened && heightDiff < 500) {
            isSoftKeyboardOpened = false
            notifyOnSoftKeyboardClosed()
        }
    }

    /**
     * Remove the given listener.
     *
     * @param listener soft keyboard state listener
     */
    fun removeSoftKeyboardStateListener(listener: SoftKeyboardStateListener) {
        listeners.remove(listener)
    }

    /** Notify all listeners that soft keyboard has been opened.  */
    private fun notifyOnSoftKeyboardOpened(keyboardHeightInPx: Int) {
        // The height is stored before the listeners run, so they can read
        // lastSoftKeyboardHeightInPx.
        lastSoftKeyboardHeightInPx = keyboardHeightInPx
        // Listeners run in the order they were added. Adding or removing one during a callback
        // makes the LinkedList iterator throw ConcurrentModificationException.
        for (listener in listeners) {
            listener.onSoftKeyboardOpened(keyboardHeightInPx)
        }
    }

    /** Notify all listeners that soft keyboard has been hidden.  */
    private fun notifyOnSoftKeyboardClosed() {
        for (listener in listeners) {
            listener.onSoftKeyboardClosed()
        }

    }

    companion object {
        fun getBottomStatusHeight(context: Context): Int {
            // This is the real height minus the usable height, for example 2400 - 2280 = 120. If
            // getDpi fails it returns 0, which makes the result negative.
            return getDpi(context) - getScreenHeight(context)
        }

        /**
         * 获取可用分辨率
         * @param context
         * @return
         */
        fun getScreenHeight(context: Context): Int { //屏幕的可用分辨率
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics = DisplayMetrics()
            val display = windowManager.defaultDisplay
            display.getMetrics(metrics)
            return metrics.heightPixels
        }

        /**
         * 获取实际分辨率
         * @param context
         * @return
         */
        fun getDpi(context: Context): Int {
            val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val dm = DisplayMetrics()
            val c: Class<*>
            try {
                c = Class.forName("android.view.Display")
                // getRealMetrics is called through reflection. Any failure returns 0 instead of
                // the usable height.
                val method = c.getMethod("getRealMetrics", DisplayMetrics::class.java)
                method.invoke(display, dm)
            } catch (e: Exception) {
                e.printStackTrace()
                return 0
            }
            return dm.heightPixels
        }

        /**
         * 获取状态栏高度
         * @param context
         * @return
         */
        fun getStatusHeight(context: Context): Int {
            // Stays -1 when the reflective lookup or the resource read fails.
            var statusHeight = -1
            try {
                val clazz = Class.forName("com.android.internal.R\$dimen")
                val `object` = clazz.newInstance()
                val height = clazz.getField("status_bar_height")[`object`].toString().toInt()
                statusHeight = context.resources.getDimensionPixelSize(height)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return statusHeight
        }

        val navigationBarHeight: Int
            get() {
                // Prefers the bottom navigation-bar inset of the decor view. It falls back when
                // the insets are null or the lookup throws.
                try {
                    val rootWindowInsets = ViewCompat.getRootWindowInsets(
                        com.blankj.utilcode.util.ActivityUtils.getTopActivity().window.decorView
                    )
                    if (rootWindowInsets != null) {
                        return rootWindowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return com.blankj.utilcode.util.BarUtils.getNavBarHeight()
            }
    }
}

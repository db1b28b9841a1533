/*
 * Shows toasts through the application context from Utils.getApp(). Every other method here ends
 * in show(text, duration), which shows the toast at once on the main thread or posts it there from
 * any other thread.
 */
package com.sysaza.base.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.blankj.utilcode.util.Utils

/** Toasts (short unless asked) on the main thread from any thread; empty text shows nothing. */
object ToastUtil2 {
    /**
     * Bound to the main looper, so a toast asked for on a worker thread is made on a thread that
     * has a Looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun show(text: String?) = show(text, Toast.LENGTH_SHORT)

    /** [duration] is Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
    @JvmStatic
    fun show(text: String?, duration: Int) {
        if (text.isNullOrEmpty()) return
        val app = Utils.getApp()
        // On the main thread the toast shows before show returns. From any other thread it shows
        // later, when the posted block runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, duration).show()
        } else {
            mainHandler.post { Toast.makeText(app, text, duration).show() }
        }
    }

    /**
     * The string is looked up on the caller's thread, and an unknown id throws
     * Resources.NotFoundException there.
     */
    @JvmStatic
    fun show(@StringRes resId: Int) = show(Utils.getApp().getString(resId))

    /**
     * getString(resId, args) fills the resource's format specifiers before the text is shown.
     */
    @JvmStatic
    fun showFormat(@StringRes resId: Int, vararg args: Any?) = show(Utils.getApp().getString(resId, *args))

    @JvmStatic
    fun showToast(text: String?) = show(text)

    @JvmStatic
    fun showToast(text: String?, duration: Int) = show(text, duration)

    @JvmStatic
    fun showToast(@StringRes resId: Int, vararg args: Any?) = showFormat(resId, *args)

    @JvmStatic
    fun showToastFormat(@StringRes resId: Int, vararg args: Any?) = showFormat(resId, *args)

    @JvmStatic
    fun showToastText(text: String?) = show(text)

    @JvmStatic
    fun showText(text: String?) = show(text)

    @JvmStatic
    fun showRes(@StringRes resId: Int) = show(resId)

    @JvmStatic
    fun showResToast(@StringRes resId: Int) = show(resId)

    @JvmStatic
    fun d(text: String?) = show(text)
}

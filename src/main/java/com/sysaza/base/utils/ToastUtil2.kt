package com.sysaza.base.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.blankj.utilcode.util.Utils

/** Short toasts on the main thread from any thread; empty text shows nothing. */
object ToastUtil2 {
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun show(text: String?) {
        if (text.isNullOrEmpty()) return
        val app = Utils.getApp()
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show()
        } else {
            mainHandler.post { Toast.makeText(app, text, Toast.LENGTH_SHORT).show() }
        }
    }

    @JvmStatic
    fun show(@StringRes resId: Int) = show(Utils.getApp().getString(resId))

    @JvmStatic
    fun showFormat(@StringRes resId: Int, vararg args: Any?) = show(Utils.getApp().getString(resId, *args))

    @JvmStatic
    fun showToast(text: String?) = show(text)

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

/*
 * Every method forwards to ToastUtil2, so null or empty text shows nothing and calls from worker
 * threads are posted to the main thread.
 */
package com.sysaza.base.utils

import androidx.annotation.StringRes
import com.blankj.utilcode.util.Utils

/** The same toasts as [ToastUtil2] under the names the room and profile screens call. */
object ToastUtils {
    @JvmStatic
    fun show(text: String?) = ToastUtil2.show(text)

    @JvmStatic
    fun show(text: String?, duration: Int) = ToastUtil2.show(text, duration)

    @JvmStatic
    fun show(@StringRes resId: Int) = ToastUtil2.show(resId)

    @JvmStatic
    fun showToast(text: String?) = ToastUtil2.show(text)

    @JvmStatic
    fun showToast(@StringRes resId: Int) = ToastUtil2.show(resId)

    @JvmStatic
    fun showToastRes(@StringRes resId: Int) = ToastUtil2.show(resId)

    /**
     * Formats the resource with args on the caller's thread, then shows the result with the short
     * duration.
     */
    @JvmStatic
    fun showFormatToast(@StringRes resId: Int, vararg args: Any?) = ToastUtil2.show(Utils.getApp().getString(resId, *args))

    @JvmStatic
    fun showMessage(text: String?) = ToastUtil2.show(text)

    @JvmStatic
    fun showError(text: String?) = ToastUtil2.show(text)

    @JvmStatic
    fun e(text: String?) = ToastUtil2.show(text)
}

/*
 * Converts dp to px with the density of the given context's resources, and uses
 * Resources.getSystem() when the context is null. Every dp overload ends in the Float form, and
 * those without a context pass Utils.getApp(). The screen getters read the same display metrics.
 */
package com.sysaza.base.utils

import android.content.Context
import android.content.res.Resources
import com.blankj.utilcode.util.Utils

/** dp to px (rounded) and the screen size in px. A null context uses the app's resources. */
object DensityUtils {
    private fun density(context: Context?): Float =
        (context?.resources ?: Resources.getSystem()).displayMetrics.density

    /**
     * Adding 0.5 and then truncating rounds a positive value to the nearest pixel: 10 dp at
     * density 2.75 is 27.5 + 0.5 = 28.0, so 28 px.
     */
    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int = (dp * density(context) + 0.5f).toInt()

    @JvmStatic
    fun dp2px(context: Context?, dp: Int): Int = dp2px(context, dp.toFloat())

    @JvmStatic
    fun dp2px(context: Context?, dp: Double): Int = dp2px(context, dp.toFloat())

    @JvmStatic
    fun dp2px(dp: Float): Int = dp2px(Utils.getApp(), dp)

    @JvmStatic
    fun dip2px(context: Context?, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun dpToPx(dp: Float): Int = dp2px(Utils.getApp(), dp)

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun dp(dp: Float): Int = dp2px(Utils.getApp(), dp)

    @JvmStatic
    fun dp(context: Context?, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun getScreenWidth(context: Context?): Int =
        (context?.resources ?: Resources.getSystem()).displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int =
        (context?.resources ?: Resources.getSystem()).displayMetrics.heightPixels
}

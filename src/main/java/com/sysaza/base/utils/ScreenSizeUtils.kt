package com.sysaza.base.utils

import android.content.Context

object ScreenSizeUtils {
    /** [width, height] in px; with portrait true the smaller side comes first. */
    @JvmStatic
    fun getScreenSize(context: Context, portrait: Boolean): IntArray {
        val w = DensityUtils.getScreenWidth(context)
        val h = DensityUtils.getScreenHeight(context)
        return if (portrait && w > h) intArrayOf(h, w) else intArrayOf(w, h)
    }

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = DensityUtils.getScreenWidth(context)

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = DensityUtils.getScreenHeight(context)
}

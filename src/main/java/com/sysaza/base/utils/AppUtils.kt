/*
 * Gives this app's version name by forwarding to AppVersionUtils.
 */
package com.sysaza.base.utils

import android.content.Context

object AppUtils {
    @JvmStatic
    fun getVersionName(context: Context): String = AppVersionUtils.getAppVersionName(context)
}

/*
 * Checks whether a package is installed by asking PackageManager for it; any lookup exception
 * counts as not installed.
 */
package com.sysaza.base.utils

import android.content.Context

/**
 * description:第三方app是否可用
 */
object ThirdAvailableUtils {

    @JvmStatic
    fun isWeChatAvailable(context: Context): Boolean {
        try {
            context.packageManager.getPackageInfo("com.tencent.mm", 0)
            return true
        } catch (e: Exception) {
        }

        return false
    }
}

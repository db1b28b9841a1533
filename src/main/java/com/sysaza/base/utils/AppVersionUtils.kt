/*
 * Both values come from this package's PackageInfo. runCatching turns any exception from the
 * package manager into the fallback, and getVersionName and getAppVersion are other names for the
 * two getters.
 */
package com.sysaza.base.utils

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/** This app's version name and code from the package manager ("" and 0 when unknown). */
object AppVersionUtils {
    @JvmStatic
    fun getAppVersionName(context: Context): String = runCatching {
        // A null versionName also falls back through the elvis.
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }.getOrNull() ?: ""

    @JvmStatic
    fun getVersionName(context: Context): String = getAppVersionName(context)

    @JvmStatic
    fun getAppVersionCode(context: Context): Long = runCatching {
        // PackageInfoCompat gives the full long version code, with its major and minor parts
        // combined, on every API level.
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
    }.getOrDefault(0L)

    @JvmStatic
    fun getAppVersion(context: Context): Long = getAppVersionCode(context)
}

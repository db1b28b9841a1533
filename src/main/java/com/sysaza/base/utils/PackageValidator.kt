package com.sysaza.base.utils

import android.app.ActivityManager
import android.content.Context

object PackageValidator {
    /** 1: the package's process runs in the foreground; 2: it runs in the background; 0: it doesn't run. */
    @JvmStatic
    fun check(context: Context, packageName: String): Int {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val process = am.runningAppProcesses?.firstOrNull { it.processName == packageName } ?: return 0
        return if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) 1 else 2
    }
}

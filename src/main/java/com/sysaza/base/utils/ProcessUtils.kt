/*
 * Finds this process's name and compares it with the package name to tell the main process from
 * the others.
 */
package com.sysaza.base.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

object ProcessUtils {
    /** This process's name, or "null_name" when it can't be found. */
    @JvmStatic
    fun getProcessName(context: Context): String {
        // From API 28 Application.getProcessName answers directly. On earlier versions, or when it
        // gives null, the running process with this pid supplies the name.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) Application.getProcessName()?.let { return it }
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return am.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName ?: "null_name"
    }

    @JvmStatic
    fun isMainProcess(context: Context): Boolean = getProcessName(context) == context.packageName
}

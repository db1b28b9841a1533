package com.sysaza.base.utils

import android.content.Context
import java.io.File

/** The app's own folders, created on first use: external files when mounted, else internal. */
object FileDirUtils {
    @JvmStatic
    fun getAppDir(context: Context): File = context.getExternalFilesDir(null) ?: context.filesDir

    @JvmStatic
    fun getCacheDir(context: Context): File = context.externalCacheDir ?: context.cacheDir

    @JvmStatic
    fun getDir(context: Context, name: String): File = File(getAppDir(context), name).apply { mkdirs() }
}

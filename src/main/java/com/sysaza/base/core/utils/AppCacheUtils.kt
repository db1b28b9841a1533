package com.sysaza.base.core.utils

import android.content.Context
import java.io.File

object AppCacheUtils {
    /** Empties the app's internal and external cache folders (the folders themselves stay). */
    @JvmStatic
    fun cleanAllCache(context: Context) {
        listOfNotNull(context.cacheDir, context.externalCacheDir).forEach { dir ->
            dir.listFiles()?.forEach { deleteDir(it) }
        }
    }

    /** Deletes a file, or a folder with everything in it; true when nothing is left. */
    @JvmStatic
    fun deleteDir(file: File?): Boolean = file == null || !file.exists() || file.deleteRecursively()
}

// Stand-in for PictureSelector v3's DateUtils and SandboxTransformUtils (library not served).
package com.luck.picture.lib.utils

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileInputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    private var made = 0

    /** prefix plus the current time and a count, so names made in one millisecond differ, e.g. "CMP_20240101_120000123_1". */
    @JvmStatic
    @Synchronized
    fun getCreateFileName(prefix: String): String =
        prefix + SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(Date()) + "_" + ++made
}

object SandboxTransformUtils {
    /** Copies the file at path (a Uri or a file path) into the app's own files; null when it can't be read. */
    @JvmStatic
    fun copyPathToSandbox(context: Context, path: String, mineType: String?): String? = runCatching {
        val uri = Uri.parse(path)
        val input = if (uri.scheme == null || uri.scheme == "file") FileInputStream(uri.path!!)
        else context.contentResolver.openInputStream(uri) ?: return null
        val ext = if (mineType?.startsWith("image/") == true) "." + mineType.substringAfter('/') else ".jpg"
        val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, "Sandbox").apply { mkdirs() }
        val out = File(dir, DateUtils.getCreateFileName("IMG_") + ext)
        input.use { src -> out.outputStream().use { src.copyTo(it) } }
        out.absolutePath
    }.getOrNull()
}

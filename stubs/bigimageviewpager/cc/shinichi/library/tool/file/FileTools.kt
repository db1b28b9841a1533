// Stand-in for BigImageViewPager's FileUtil and SingleMediaScanner (library not served).
package cc.shinichi.library.tool.file

import android.content.Context
import android.media.MediaScannerConnection
import java.io.File

object FileUtil {
    /** Makes the folders for path and deletes a file already there; false when it can't. */
    @JvmStatic
    fun createFileByDeleteOldFile(path: String): Boolean {
        val file = File(path)
        if (file.exists() && !file.delete()) return false
        return file.parentFile?.let { it.exists() || it.mkdirs() } ?: true
    }

    @JvmStatic
    fun copyFile(resource: File, path: String, fileName: String): Boolean = runCatching {
        File(path).mkdirs()
        resource.copyTo(File(path, fileName), overwrite = true)
    }.isSuccess
}

/** Asks the media scanner to index one file. */
class SingleMediaScanner(context: Context, path: String, listener: ScanListener?) {
    interface ScanListener {
        fun onScanFinish()
    }

    init {
        MediaScannerConnection.scanFile(context, arrayOf(path), null) { _, _ -> listener?.onScanFinish() }
    }
}

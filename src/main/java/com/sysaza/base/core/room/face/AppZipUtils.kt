/*
 * Extracts every entry of a zip file on disk into a folder, keeping its subfolders and rejecting
 * any entry whose resolved path falls outside that folder.
 */
package com.sysaza.base.core.room.face

import java.io.File
import java.io.IOException
import java.util.zip.ZipInputStream

object AppZipUtils {
    /** Unpacks the zip into [destDir], keeping its folders. */
    @JvmStatic
    @Throws(IOException::class)
    fun unzipFile(zipPath: String, destDir: String) {
        val dest = File(destDir).apply { mkdirs() }
        ZipInputStream(File(zipPath).inputStream().buffered()).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                val out = File(dest, entry.name)
                // Canonical paths resolve '..' and links, so an entry named ../x.png resolves to a
                // sibling of destDir and throws before anything is written for it.
                val base = dest.canonicalPath
                val path = out.canonicalPath
                if (path != base && !path.startsWith(base + File.separator)) {
                    throw IOException("Zip entry is outside the destination folder: ${entry.name}")
                }
                if (entry.isDirectory) out.mkdirs() else {
                    out.parentFile?.mkdirs()
                    out.outputStream().use { zip.copyTo(it) }
                }
            }
        }
    }
}

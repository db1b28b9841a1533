// Stand-in for Luban (library not served): no re-encoding; each source that passes the filter is
// copied under its new name into the cache and handed on as the "compressed" file.
package top.zibin.luban

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileInputStream

interface OnCompressListener {
    fun onStart()
    fun onSuccess(source: String, compressFile: File)
    fun onError(source: String, e: Throwable)
}

fun interface OnRenameListener {
    fun rename(filePath: String): String
}

fun interface CompressionPredicate {
    fun apply(path: String): Boolean
}

class Luban private constructor(private val context: Context) {
    companion object {
        @JvmStatic
        fun with(context: Context?): Luban = Luban(checkNotNull(context))
    }

    private val sources = ArrayList<Uri>()
    private var ignoreBy = 100
    private var renameListener: OnRenameListener? = null
    private var predicate: CompressionPredicate? = null
    private var listener: OnCompressListener? = null

    fun load(list: List<Uri>?) = apply { list?.let { sources.addAll(it) } }
    fun ignoreBy(sizeKb: Int) = apply { ignoreBy = sizeKb }
    fun setRenameListener(listener: OnRenameListener) = apply { renameListener = listener }
    fun filter(predicate: CompressionPredicate) = apply { this.predicate = predicate }
    fun setCompressListener(listener: OnCompressListener) = apply { this.listener = listener }

    /** Reports each source: a small or filtered-out local file as it is, anything else copied under its new name. */
    fun launch() {
        val listener = listener ?: return
        listener.onStart()
        sources.forEach { uri ->
            val source = uri.toString()
            val local = if (uri.scheme == null || uri.scheme == "file") File(uri.path!!) else null
            runCatching {
                if (local != null && (predicate?.apply(local.path) == false || local.length() <= ignoreBy * 1024L)) return@runCatching local
                val out = File(context.cacheDir, renameListener?.rename(local?.path ?: source) ?: (local?.name ?: "CMP_${System.currentTimeMillis()}.jpg"))
                val input = if (local != null) FileInputStream(local) else context.contentResolver.openInputStream(uri)!!
                input.use { src -> out.outputStream().use { src.copyTo(it) } }
                out
            }.onSuccess { listener.onSuccess(source, it) }.onFailure { listener.onError(source, it) }
        }
    }
}

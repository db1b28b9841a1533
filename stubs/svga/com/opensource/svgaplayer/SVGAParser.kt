// Stand-in for SVGAPlayer (com.opensource.svgaplayer): reads an .svga animation's header (the view box, frame rate
// and frame count; 2.x zlib-packed protobuf or 1.x zip with movie.spec) from assets, a stream or a URL, and hands
// it to the completion on the main thread, or reports an error.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.net.URL
import java.util.concurrent.Executors
import java.util.zip.Inflater
import java.util.zip.ZipInputStream

class SVGAParser(context: Context?) {
    private var context: Context? = context?.applicationContext

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    interface PlayCallback {
        fun onPlay(file: List<java.io.File>)
    }

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun decodeFromAssets(name: String, callback: ParseCompletion?, playCallback: PlayCallback? = null) {
        val ctx = context ?: return run { callback?.let { main.post { it.onError() } } }
        worker.execute { finish(runCatching { ctx.assets.open(name).use { it.readBytes() } }.getOrNull(), callback) }
    }

    fun decodeFromURL(url: URL, callback: ParseCompletion?, playCallback: PlayCallback? = null): (() -> Unit)? {
        var cancelled = false
        worker.execute {
            val cached = SVGACache.file(url.toString())
            val bytes = runCatching {
                if (cached != null && cached.isFile) cached.readBytes()
                // fetched past the host's HTTP cache: this parser keeps its own (SVGACache)
                else url.openConnection().apply { useCaches = false }.getInputStream().use { it.readBytes() }
                    .also { bytes -> runCatching { cached?.apply { parentFile?.mkdirs() }?.writeBytes(bytes) } } // a cache that can't be written still plays
            }.getOrNull()
            if (!cancelled) finish(bytes, callback)
        }
        return { cancelled = true }
    }

    fun decodeFromInputStream(
        inputStream: InputStream, cacheKey: String, callback: ParseCompletion?,
        closeInputStream: Boolean = false, playCallback: PlayCallback? = null, alias: String? = null,
    ) {
        worker.execute {
            val bytes = runCatching { inputStream.readBytes() }.getOrNull()
            if (closeInputStream) runCatching { inputStream.close() }
            finish(bytes, callback)
        }
    }

    private fun finish(bytes: ByteArray?, callback: ParseCompletion?) {
        val entity = bytes?.let { runCatching { parse(it) }.getOrNull() }
        main.post { if (entity != null) callback?.onComplete(entity) else callback?.onError() }
    }

    companion object {
        // the main looper asked for at each post: a host (Robolectric) may give each run a new one
        private val main get() = Handler(Looper.getMainLooper())
        /**
         * This stub decodes every request one after another on a single thread, while SVGAPlayer
         * runs decodes on a cached thread pool, so they can overlap.
         */
        private val worker = Executors.newSingleThreadExecutor { Thread(it, "svga-parser").apply { isDaemon = true } }
        private var shared = SVGAParser(null)

        @JvmStatic
        fun shareParser(): SVGAParser = shared

        internal fun parse(bytes: ByteArray): SVGAVideoEntity? {
            if (bytes.size > 4 && bytes[0] == 'P'.code.toByte() && bytes[1] == 'K'.code.toByte()) {
                ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
                    generateSequence { zip.nextEntry }.firstOrNull { it.name == "movie.spec" } ?: return null
                    val movie = JSONObject(zip.readBytes().toString(Charsets.UTF_8)).getJSONObject("movie")
                    val box = movie.getJSONObject("viewBox")
                    // Only the viewBox, fps and frames are read from movie.spec, while SVGAPlayer
                    // also loads the sprites and the images packed in the zip.
                    return SVGAVideoEntity(box.getDouble("width"), box.getDouble("height"), movie.optInt("fps", 20), movie.optInt("frames"))
                }
            }
            val inflater = Inflater().apply { setInput(bytes) }
            val out = java.io.ByteArrayOutputStream()
            val buf = ByteArray(8192)
            while (!inflater.finished()) {
                val n = inflater.inflate(buf)
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) return null
                out.write(buf, 0, n)
            }
            // Only MovieParams is read, so the resulting entity carries nothing to draw, while
            // SVGAPlayer also decodes the sprites, images and audio from the same MovieEntity.
            val params = Proto(out.toByteArray()).field(2) ?: return null
            val p = Proto(params)
            return SVGAVideoEntity(p.float(1).toDouble(), p.float(2).toDouble(), p.varint(3).toInt().takeIf { it > 0 } ?: 20, p.varint(4).toInt())
        }
    }

    /** Just enough protobuf to read MovieEntity.params (2) and MovieParams' fields. */
    private class Proto(private val b: ByteArray) {
        private fun scan(wanted: Int, onField: (Int, Int, Int) -> Boolean) {
            var i = 0
            while (i < b.size) {
                val (key, k) = varintAt(i)
                i = k
                val field = (key ushr 3).toInt()
                when ((key and 7).toInt()) {
                    0 -> { val (_, n) = varintAt(i); if (field == wanted && onField(0, i, n)) return; i = n }
                    1 -> i += 8
                    2 -> { val (len, n) = varintAt(i); if (field == wanted && onField(2, n, n + len.toInt())) return; i = n + len.toInt() }
                    5 -> { if (field == wanted && onField(5, i, i + 4)) return; i += 4 }
                    else -> return
                }
            }
        }

        private fun varintAt(start: Int): Pair<Long, Int> {
            var result = 0L
            var shift = 0
            var i = start
            while (true) {
                val x = b[i++].toInt()
                result = result or ((x and 0x7f).toLong() shl shift)
                if (x and 0x80 == 0) return result to i
                shift += 7
            }
        }

        fun field(n: Int): ByteArray? {
            var r: ByteArray? = null
            scan(n) { type, s, e -> if (type == 2) { r = b.copyOfRange(s, e); true } else false }
            return r
        }

        fun float(n: Int): Float {
            var r = 0f
            scan(n) { type, s, _ ->
                if (type == 5) r = java.lang.Float.intBitsToFloat(
                    (b[s].toInt() and 0xff) or ((b[s + 1].toInt() and 0xff) shl 8) or ((b[s + 2].toInt() and 0xff) shl 16) or ((b[s + 3].toInt() and 0xff) shl 24)
                )
                type == 5
            }
            return r
        }

        fun varint(n: Int): Long {
            var r = 0L
            scan(n) { type, s, _ -> if (type == 0) r = varintAt(s).first; type == 0 }
            return r
        }
    }
}

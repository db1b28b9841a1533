// Stand-in for SVGAPlayer (com.opensource.svgaplayer): the parser's cache of downloaded animations.
package com.opensource.svgaplayer

import android.content.Context
import java.io.File

object SVGACache {
    enum class Type { DEFAULT, FILE }

    private var dir: File? = null
    var type = Type.DEFAULT
        private set

    fun onCreate(context: Context?, type: Type = Type.DEFAULT) {
        if (context == null) return
        dir = File(context.cacheDir, "svga").apply { mkdirs() }
        this.type = type
    }

    fun clearCache() {
        dir?.listFiles()?.forEach { it.delete() }
    }

    /**
     * Cache files are named by the key's hashCode here, while SVGAPlayer names them by an MD5 of
     * the key.
     */
    internal fun file(key: String): File? = dir?.let { File(it, key.hashCode().toString() + ".svga") }
}

// Stand-in for PictureSelector v3's LocalMedia (library not served): one picked file and its copies.
package com.luck.picture.lib.entity

import android.content.Context
import android.net.Uri
import java.io.Serializable

class LocalMedia : Serializable {
    /** The picker's path (a content:// or file:// Uri, or a file path). */
    var path: String? = null
    var realPath: String? = null
    var sandboxPath: String? = null
    var cutPath: String? = null
    var compressPath: String? = null
    var mimeType: String? = null

    companion object {
        @JvmStatic
        fun generateLocalMedia(context: Context, path: String): LocalMedia = LocalMedia().apply {
            this.path = path
            val uri = Uri.parse(path)
            realPath = if (uri.scheme == null || uri.scheme == "file") uri.path else path
            mimeType = context.contentResolver.getType(uri) ?: "image/jpeg"
        }
    }
}

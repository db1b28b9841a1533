// Stand-in for PictureSelector v3's SelectMimeType, SelectModeConfig and PictureMimeType (library not served).
package com.luck.picture.lib.config

/**
 * Only images here; PictureSelector also defines all, video and audio types.
 */
object SelectMimeType {
    const val TYPE_IMAGE = 1

    @JvmStatic
    fun ofImage(): Int = TYPE_IMAGE
}

object SelectModeConfig {
    const val SINGLE = 1
    const val MULTIPLE = 2
}

object PictureMimeType {
    private fun extension(path: String?) = path?.substringBefore('?')?.substringAfterLast('.', "")?.lowercase() ?: ""

    @JvmStatic
    fun isUrlHasImage(path: String?): Boolean = extension(path) in setOf("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic")

    @JvmStatic
    fun isUrlHasGif(path: String?): Boolean = extension(path) == "gif"

    @JvmStatic
    fun isHasHttp(path: String?): Boolean = path?.startsWith("http://") == true || path?.startsWith("https://") == true
}

// Stand-in for BigImageViewPager's ImageUtil (library not served).
package cc.shinichi.library.tool.image

import android.graphics.BitmapFactory

object ImageUtil {
    /** The image's type from its bytes, e.g. "jpeg", "png", "gif", "webp"; "jpeg" when unknown. */
    @JvmStatic
    fun getImageTypeWithMime(path: String): String {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        return options.outMimeType?.substringAfter("image/") ?: "jpeg"
    }
}

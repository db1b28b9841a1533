/*
 * Mutable share payload whose image can be a URL, raw bytes, a Bitmap or a File, each nullable.
 */
package com.sysaza.base.core.bean

import android.graphics.Bitmap
import java.io.File

class ShareContent {
    @JvmField
    var description: String? = null

    @JvmField
    var shareImg: String? = null

    @JvmField
    var title: String? = null

    @JvmField
    var webpageUrl: String? = null

    @JvmField
    var bitmap: Bitmap? = null

    @JvmField
    var imgUrl: String? = null

    @JvmField
    var imgUrlBmp: ByteArray? = null

    @JvmField
    var imgFile: File? = null

}

/*
 * A Glide bitmap transformation that draws the image into a pooled ARGB_8888 bitmap of the same
 * size, then paints overlayColor over it. The default 0x4D000000 is black at alpha 0x4D, about 30%
 * opaque.
 */
package com.sysaza.mobile.utils.image

import android.graphics.Bitmap
import android.graphics.Canvas
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Lays a translucent black layer ([overlayColor]) over the image, so light text stays readable on it. */
class OverlayTransformation(private val overlayColor: Int = 0x4D000000) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // outWidth and outHeight are not used, so the result keeps the source's size.
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(toTransform, 0f, 0f, null)
        canvas.drawColor(overlayColor)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The colour is part of the disk cache key, so images darkened with different colours are
        // cached separately.
        messageDigest.update("OverlayTransformation$overlayColor".toByteArray())
    }

    /**
     * equals and hashCode follow the same colour as the cache key, so Glide treats two instances
     * with one colour as the same transformation.
     */
    override fun equals(other: Any?) = other is OverlayTransformation && other.overlayColor == overlayColor

    override fun hashCode() = overlayColor
}

/*
 * Scales a bitmap to fill the requested size the way a center crop does, then moves it down by
 * offsetDp before drawing it into a bitmap taken from Glide's pool. The offset is also written
 * into the disk cache key, so results with different offsets are cached separately.
 */
package com.sysaza.mobile.utils.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

/**
 * Glide 垂直方向偏移裁剪
 * 在 centerCrop 的基础上再向下偏移 offsetDp。
 */
class BosomFriendRoomVerticalOffsetTransformation(private val offsetDp: Float = 80f) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        val matrix = Matrix()

        // 计算缩放比例（保持比例铺满 View）
        val scale = if (toTransform.width * outHeight > toTransform.height * outWidth) {
            // The side that fills the output first decides the scale. For example, a 1000x500
            // source into 200x200 gives 200000 > 100000, so scale = 200/500 = 0.4.
            outHeight.toFloat() / toTransform.height.toFloat()
        } else {
            outWidth.toFloat() / toTransform.width.toFloat()
        }
        // The scale is uniform, so the aspect ratio is kept and the overflowing dimension extends
        // past the output edges.
        matrix.setScale(scale, scale)

        // 垂直方向偏移：先居中，再向下偏移 offsetDp
        val translateX = (outWidth - toTransform.width * scale) / 2
        // Continuing the example, the scaled image is 400x200. That gives translateX = (200-400)/2
        // = -100 and translateY = 0 + 80 = 80. offsetDp is added as is, so the shift is in output
        // pixels, and the rows above the shifted image get nothing drawn on them.
        val translateY = (outHeight - toTransform.height * scale) / 2 + offsetDp
        matrix.postTranslate(translateX, translateY)

        val canvas = Canvas(result)
        canvas.drawBitmap(toTransform, matrix, null)

        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("CenterCropWithVerticalOffset".toByteArray())
        // The offset goes into the key so that, for example, an offset of 80 and an offset of 40
        // do not share a cached result.
        messageDigest.update(offsetDp.toString().toByteArray())
    }
}

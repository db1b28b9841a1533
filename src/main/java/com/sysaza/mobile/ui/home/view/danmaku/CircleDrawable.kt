/*
 * Paints a bitmap as a circle through a clamped BitmapShader, optionally over a slightly larger
 * translucent disc that forms a ring. Size comes from the bitmap, draw uses that intrinsic size
 * rather than the bounds, and alpha and colour filter affect only the shader paint.
 */
package com.sysaza.mobile.ui.home.view.danmaku

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable

class CircleDrawable(private val mBitmap: Bitmap?) : Drawable() {
    private val mPaint: Paint
    private var mHasCircle = false
    private var imBgAddSize = 4
    private var imgBgColor = 0xB2FFFFFF.toInt()

    constructor(bitmap: Bitmap?, hasCircle: Boolean) : this(bitmap) {
        mHasCircle = hasCircle
    }

    override fun draw(canvas: Canvas) {
        // The height is ignored and both centre coordinates use half the width, so a 60x40 bitmap
        // is drawn centred at (30, 30) with radius 30.
        val centerXFloat = intrinsicWidth / 2.0f //圆心的X坐标
        var centerYFloat =
            intrinsicHeight / 2.0f //圆心的y坐标
        //圆形
        if (centerYFloat != centerXFloat) {
            centerYFloat = centerXFloat
        }
        // With the ring, a 60-pixel-wide bitmap gets a background disc of radius 34 under an image
        // of radius 30, leaving a 4-pixel ring.
        if (mHasCircle) {
            val paintBg = Paint()
            paintBg.isAntiAlias = true
            paintBg.color = imgBgColor
            canvas.drawCircle(centerXFloat, centerYFloat, imBgAddSize + centerXFloat, paintBg)
            canvas.drawCircle(centerXFloat, centerYFloat, centerXFloat, mPaint)
        } else {
            canvas.drawCircle(centerXFloat, centerYFloat, imBgAddSize + centerXFloat, mPaint)
        }
    }

    override fun getIntrinsicHeight(): Int {
        return mBitmap?.height ?:0
    }

    override fun getIntrinsicWidth(): Int {
        return mBitmap?.width ?: 0
    }

    override fun setAlpha(alpha: Int) {
        mPaint.alpha = alpha
    }

    override fun setColorFilter(cf: ColorFilter?) {
        mPaint.colorFilter = cf
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    init {
        mPaint = Paint()
        mPaint.isAntiAlias = true
        if (mBitmap != null) {
            // CLAMP repeats the edge pixels, so the larger no-ring circle fills its extra 4 pixels
            // with the bitmap's border colours.
            val paintShader = BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            mPaint.shader = paintShader
        }
    }
}

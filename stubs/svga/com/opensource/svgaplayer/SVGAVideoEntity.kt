// Stand-in for SVGAPlayer (com.opensource.svgaplayer): a parsed animation: its view box, frame rate and frame count.
package com.opensource.svgaplayer

import com.opensource.svgaplayer.utils.SVGARect

class SVGAVideoEntity internal constructor(width: Double, height: Double, val FPS: Int, val frames: Int) {
    val videoSize = SVGARect(0.0, 0.0, width, height)
}

class SVGADynamicEntity {
    internal val images = HashMap<String, Any>()
    internal val texts = HashMap<String, Any>()

    fun setDynamicImage(bitmap: android.graphics.Bitmap, forKey: String) {
        images[forKey] = bitmap
    }

    fun setDynamicImage(url: String, forKey: String) {
        // This stub only stores the URL string, while SVGAPlayer downloads the image from it.
        images[forKey] = url
    }

    fun setDynamicText(textLayout: android.text.StaticLayout, forKey: String) {
        texts[forKey] = textLayout
    }
}

/** Shows an animation's current frame; the stand-in draws nothing. */
class SVGADrawable(val videoItem: SVGAVideoEntity, val dynamicItem: SVGADynamicEntity = SVGADynamicEntity()) :
    android.graphics.drawable.Drawable() {
    var currentFrame = 0

    /**
     * Draws nothing, unlike SVGAPlayer's drawable, which renders the current frame's sprites.
     */
    override fun draw(canvas: android.graphics.Canvas) {}
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: android.graphics.ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = android.graphics.PixelFormat.TRANSPARENT
}

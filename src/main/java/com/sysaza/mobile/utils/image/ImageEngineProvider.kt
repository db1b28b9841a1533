/*
 * Holds one ImageEngine for the picture picker that loads each URL into its ImageView through
 * GlideApp. imageEngine returns that same instance, and @JvmStatic lets Java call it as a static
 * method.
 */
package com.sysaza.mobile.utils.image

import android.content.Context
import android.widget.ImageView
import com.luck.picture.lib.engine.ImageEngine
import com.netease.nim.uikit.glide.GlideApp
import com.sysaza.mobile.utils.ext.isValidForGlide

/** The picture picker's image loading: through the app's Glide. */
object ImageEngineProvider {
    private val engine = object : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            // When the context fails isValidForGlide, the load is skipped and the view is left as
            // it was.
            if (!context.isValidForGlide()) return
            GlideApp.with(context).load(url).into(imageView)
        }
    }

    @JvmStatic
    fun imageEngine(): ImageEngine = engine
}

/*
 * Parse callback for an SVGA animation: on success it shows the view, caches the entity under its
 * url through a WeakReference and starts playback; on failure it hides and clears the view.
 */
package com.sysaza.mobile.ui.me.user.main

import android.view.View

import androidx.core.view.isVisible

import com.blankj.utilcode.util.LogUtils
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sysaza.mobile.utils.ext.cacheSVGAEntityMap
import com.sysaza.mobile.utils.ext.clearAll

import java.lang.ref.WeakReference

class SvgaDecodeCallback(
    private val animationView: SVGAImageView,
    private val url: String,
    private val isGone: Boolean
) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        animationView.isVisible = true
        cacheSVGAEntityMap[url] = WeakReference(videoItem)
        animationView.setVideoItem(cacheSVGAEntityMap[url]?.get(), null)
        animationView.startAnimation()
    }

    override fun onError() {
        // When isGone is true the view leaves the layout with GONE; otherwise INVISIBLE keeps its
        // space.
        animationView.visibility = if (isGone) View.GONE else View.INVISIBLE
        LogUtils.d("SvgaUtils", "onError")
        animationView.clearAll()
    }
}

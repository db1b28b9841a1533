/*
 * Extension functions load SVGA animations from assets or from a network address into an
 * SVGAImageView, play them, and reset the view on failure. Parsed entities go into a shared map
 * keyed by asset path or resolved URL. decodeUrl replays a still-reachable entity from that map
 * without parsing again, while decodeAssert writes to the map but always parses. On success both
 * set the callback, optionally apply a dynamic entity from mix, then call setVideoItem before
 * startAnimation. Both parser errors and thrown exceptions end in clearAll.
 */
package com.sysaza.mobile.utils.ext

import android.view.View
import androidx.core.view.isVisible
import com.blankj.utilcode.util.LogUtils
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sysaza.base.utils.CipherUtils
import java.lang.ref.WeakReference
import java.net.URL
import java.util.HashMap

/**
 * Values are weak, so an entity can be collected and a cleared reference reads as a cache miss;
 * entries are only overwritten, never removed.
 */
val cacheSVGAEntityMap: HashMap<String, WeakReference<SVGAVideoEntity>> = hashMapOf()


/**
 * Keeps layout space by using INVISIBLE, drops the drawable and stops both the SVGA and view
 * animations; a null receiver does nothing.
 */
fun SVGAImageView?.clearAll() {
    this?.visibility = View.INVISIBLE
    this?.setImageDrawable(null)
       this?.stopAnimation()
    this?.clearAnimation()
}

/**
 * 解析assest路径的svga
 */
fun SVGAImageView.decodeAssert(url: String, mix: ((SVGAVideoEntity) -> SVGADynamicEntity)? = null,error:()->Unit={}, cb: SVGACallback? = null) {
    runCatching {
        callback = cb
        val callBack = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                cacheSVGAEntityMap[url] = WeakReference<SVGAVideoEntity>(videoItem)
                isVisible = true
                if (mix != null) {
                    // The weak reference just stored still resolves here because videoItem is held
                    // by this frame.
                    setVideoItem(cacheSVGAEntityMap[url]?.get(), mix(videoItem)) // 混合播放
                } else {
                    setVideoItem(cacheSVGAEntityMap[url]?.get())
                }
                startAnimation()
            }
            override fun onError() {
                isVisible = false
                LogUtils.e("SvgaUtils", "onError")
                this@decodeAssert.clearAll()
                error()
            }
        }
        SVGAParser.shareParser().decodeFromAssets(url, callBack, null)
    }.onFailure {
        // Only exceptions thrown while starting the parse reach this path, which does not invoke
        // error.
        isVisible = false
        LogUtils.e("SvgaUtils", "onError")
        this@decodeAssert.clearAll()
    }
}

/**
 * 解析网络路径的svga
 */
fun SVGAImageView.decodeUrl(url: String?, isGone: Boolean = false, mix: (SVGAVideoEntity) -> SVGADynamicEntity? = { null }, complete: (SVGAVideoEntity) -> Unit = {}, error:()->Unit={}, cb: SVGACallback? = null) {
    // A null or empty URL returns without touching the view or any callback.
    if (url.isNullOrEmpty()) {
        return
    }
    runCatching {
        // Any value not starting with "http" is decrypted first; a null result ends the block with
        // no playback and no error callback.
        val realUrl = if (url.startsWith("http")) {
            url
        } else {
            CipherUtils.DESAndBase64Decrypt(url, CipherUtils.key) ?: return@runCatching
        }
        // On a hit, playback starts and complete runs synchronously, so a repeated URL whose
        // entity is still referenced skips the download.
        var cacheSVGAEntity = cacheSVGAEntityMap[realUrl]?.get()
        if (cacheSVGAEntity != null) {
            callback = cb
            isVisible = true
            setVideoItem(cacheSVGAEntity, WeakReference(mix(cacheSVGAEntity)).get())
            startAnimation()
            complete(cacheSVGAEntity)
            return
        } else {
            callback = cb
            val callBack = object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    isVisible = true
                    cacheSVGAEntityMap[realUrl] = WeakReference<SVGAVideoEntity>(videoItem)
                    setVideoItem(cacheSVGAEntityMap[realUrl]?.get(), mix(videoItem)) // 混合播放
                    startAnimation()
                    complete(videoItem)
                }
                override fun onError() {
                    LogUtils.e("SvgaUtils", "onError")
                    this@decodeUrl.clearAll()
                    // isGone replaces the INVISIBLE set by clearAll with GONE, which also frees
                    // the layout space.
                    this@decodeUrl.visibility = if (isGone) View.GONE else View.INVISIBLE
                    error()
                }
            }
            SVGAParser.shareParser().decodeFromURL(URL(realUrl), callBack)
        }
    }.onFailure {
        LogUtils.e("SvgaUtils", "onError")
        this@decodeUrl.clearAll()
        this@decodeUrl.visibility = if (isGone) View.GONE else View.INVISIBLE
        error()
    }
}

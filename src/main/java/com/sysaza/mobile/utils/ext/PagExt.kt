/*
 * Helpers that play PAG animations on PAGImageView and PAGView, loaded from assets synchronously
 * or from a path asynchronously. Each returns early on a null context, sets the repeat count
 * (default -1) and plays once a composition is available. Load exceptions are logged, and only the
 * PAGImageView asset loader falls back to a background resource.
 */
package com.sysaza.mobile.utils.ext

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.LogUtils
import org.libpag.PAGFile
import org.libpag.PAGImageView
import org.libpag.PAGView

/**
 * clear and pause pag
 */
fun PAGImageView.clear() {
    // INVISIBLE hides the view but keeps its layout space.
    visibility = View.INVISIBLE
    pause()
    clearAnimation()
}


fun PAGImageView?.playPAGImageView(context: Context?, assetName: String?, playCount: Int = -1, defaultRes: Int = 0) {
    if(context == null) return
    // Set before loading, so the view stays visible even when the load fails.
    this?.visibility = View.VISIBLE
    try {
        val file = PAGFile.Load(context.assets, assetName)
        if(file != null) {
            this?.setComposition(file)
            this?.setRepeatCount(playCount)
            this?.play()
        }
    }catch (e: Exception) {
        // A defaultRes of 0 means no fallback image is set.
        if(defaultRes > 0) {
            this?.setBackgroundResource(defaultRes)
        }
        LogUtils.e("PAGImageView", "load asset $assetName fail ${e.message}")
    }

}

fun PAGView?.playPagView(context: Context?, assetName: String?, playCount: Int = -1) {
    if(context == null) return
    try {
        val file = PAGFile.Load(context.assets, assetName)
        if(file != null) {
            this?.setComposition(file)
            this?.setRepeatCount(playCount)
            this?.play()
        }
    }catch (e: Exception) {
        LogUtils.e("PAGView", "load asset $assetName fail ${e.message}")
    }
}

fun PAGImageView?.loadAsyncUrl(context: Context?, pagUrl:String?, playCount: Int = -1) {
    // Visibility is set before the null and empty checks, so the view shows even when nothing gets
    // loaded.
    this?.visibility = View.VISIBLE
    if(context == null || TextUtils.isEmpty(pagUrl)) return
    this?.setScaleMode(1)
    try {
        this?.setPathAsync(pagUrl) {
            // A null composition leaves the view as it was, with nothing started.
            if(it != null) {
                this.setComposition(it)
                this.setRepeatCount(playCount)
                this.play()
            }
        }
    }catch (e: Exception) {
        LogUtils.e("PAGImageView", "load asset $pagUrl fail ${e.message}")
    }
}

fun PAGView?.loadAsyncUrl(context: Context?, pagUrl:String?, playCount: Int = -1) {
    // As with PAGImageView, the view becomes visible before the checks can return early.
    this?.visibility = View.VISIBLE
    if(context == null || TextUtils.isEmpty(pagUrl)) return
    try {
        this?.setPathAsync(pagUrl) {
            if(it != null) {
                this.setComposition(it)
                this.setRepeatCount(playCount)
                this.play()
            }
        }
    }catch (e: Exception) {
        LogUtils.e("PAGView", "load asset $pagUrl fail ${e.message}")
    }
}

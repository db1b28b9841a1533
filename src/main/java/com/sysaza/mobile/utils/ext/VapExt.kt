/*
 * Helpers that drive an AnimView: config sets the scale type and loop count and shows the view,
 * getBitmapFromUrl downloads an image off the main thread with a default avatar as fallback, and
 * load fetches an animation as a File through Glide and passes it to startPlay. playAfterFree
 * chains into load, waiting for the current playback to finish first.
 */
package com.sysaza.mobile.utils.ext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View

import com.bumptech.glide.request.transition.Transition
import com.netease.nim.uikit.glide.GlideApp
import com.sysaza.mobile.R
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.util.ScaleType

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.io.use

/**
 * The defaults crop to fill and repeat as many times as an Int allows, and the view is made
 * visible so a hidden view shows once playback starts.
 */
fun AnimView.config(
    scaleType: ScaleType = ScaleType.CENTER_CROP,
    loop: Int = Int.MAX_VALUE
) {
    this.setScaleType(scaleType)
    this.setLoop(loop)
    this.visibility = View.VISIBLE
}

/**
 * A null or empty URL, a non-HTTP connection, a failed decode or any exception all give the
 * default avatar, which becomes null when the view has no context.
 */
suspend fun AnimView.getBitmapFromUrl(urlString: String?): Bitmap? {
    return withContext(Dispatchers.IO) {  // 在IO线程执行网络操作
        if (TextUtils.isEmpty(urlString)) {
            return@withContext context?.let { getDefaultAvatarBitmap(it) }
        }

        var connection: HttpURLConnection? = null
        var bitmap: Bitmap? = null

        try {
            val url = URL(urlString)
            val urlConnection = url.openConnection()

            if (urlConnection is HttpURLConnection) {
                connection = urlConnection
                connection.apply {
                    doInput = true
                    // Both limits are 3000 ms, so a stalled server falls back to the avatar after
                    // about three seconds per phase.
                    connectTimeout = 3000
                    readTimeout = 3000
                }

                connection.connect()
                connection.inputStream.use { inputStream ->
                    bitmap = BitmapFactory.decodeStream(inputStream)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs in finally so the connection is released on success and failure alike.
            connection?.disconnect()
        }

        bitmap ?: context?.let { getDefaultAvatarBitmap(it) }
    }
}
private fun getDefaultAvatarBitmap(context: Context): Bitmap {
    // 默认头像资源
    return BitmapFactory.decodeResource(
        context.resources,
        R.drawable.nim_avatar_default
    )
}


/**
 * 会判断 context 是否可用再加载，避免抛出异常
 */
fun AnimView.load(url: Any?) {
    if (!this.context.isValidForGlide()) return
    try {
        GlideApp.with(this)
            .asFile()
            .load(url)
            .into(object : VapTarget() {
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    // Checked again because the download finishes later and the host may be gone
                    // by then.
                    if (!this@load.context.isValidForGlide()) return
                    startPlay(resource)
                }

            })
    } catch (e: Exception) {
    }
}

/**
 * The url is a path inside the app's assets, not a network address.
 */
fun AnimView.loadAssets(url: String) {
    val assetsStream = context.assets
    startPlay(assetsStream, url)
}

/**
 * While playing, the next load waits for onVideoComplete, and this replaces any listener already
 * set; the listener clears itself first so it fires once.
 */
fun AnimView.playAfterFree(url: String) {
    if (isRunning) {
        setAnimListener(object : VapAnimListener() {
            override fun onVideoComplete() {
                super.onVideoComplete()
                setAnimListener(null)
                load(url)
            }
        })
    } else {
        load(url)
    }
}

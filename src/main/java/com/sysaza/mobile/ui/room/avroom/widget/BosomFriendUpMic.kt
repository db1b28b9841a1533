/*
 * Queues mic-entry announcements and plays them one at a time as an SVGA animation, with the two
 * nicknames and two avatars filled into named slots of the animation. Entries come in through
 * handle, which starts play only when the mPlay flag is clear; play sets the flag, and onFinished,
 * the parse error path and the failure path clear it and call handle(null) to pull the next entry.
 * The decoded animation is reused from the shared cacheSVGAEntityMap while its weak reference is
 * still alive, and is parsed from the network otherwise. release clears the view and drops every
 * pending entry.
 */
package com.sysaza.mobile.ui.room.avroom.widget

import android.content.Context
import android.graphics.Color
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.blankj.utilcode.util.o_2
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sysaza.base.core.im.custom.bean.ArbitrarilyInfo
import com.sysaza.base.utils.DesBase64Crypto
import com.sysaza.mobile.R
import com.sysaza.mobile.databinding.LayoutBosomfriendUpmicBinding
import com.sysaza.mobile.utils.ext.cacheSVGAEntityMap
import com.sysaza.mobile.utils.ext.clearAll
import com.sysaza.mobile.utils.ext.stringSubWithDot
import java.lang.ref.WeakReference
import java.net.URL
import java.util.LinkedList

class BosomFriendUpMic @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), SVGACallback {
    /**
     * True from the moment play accepts an entry until the animation finishes, fails or is
     * released; while true, handle only enqueues.
     */
    private var mPlay = false
    private val binding = LayoutBosomfriendUpmicBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * FIFO of entries waiting for the current animation to end.
     */
    private val mComeQueue = LinkedList<ArbitrarilyInfo>()

    private fun releaseSvga() {
        binding.svgaW.clearAll()
        mPlay = false
    }

    /**
     * Passing null enqueues nothing, so handle(null) just means "advance if idle". For example, if
     * A plays while B and C arrive, B and C wait, and each later starts 500 ms after the previous
     * one finishes.
     */
    fun handle(info: ArbitrarilyInfo?) {
        "handle: ${mComeQueue.size}"
        info?.let { mComeQueue.offer(it) }
        if (!mPlay) {
            mComeQueue.poll()?.let {
                play(it)
            }
        }
    }

    /**
     * Clears the view and the flag first, so the delayed handle(null) is allowed to start the next
     * entry; the attach check stops the queue from advancing after the view has left the window.
     */
    override fun onFinished() {
        releaseSvga()
        binding.svgaW.postDelayed({
            if (isAttachedToWindow) {
                handle(null)
            }
        }, 500)
    }

    override fun onPause() {

    }

    override fun onRepeat() {

    }

    override fun onStep(frame: Int, percentage: Double) {
    }

    /**
     * An entry without a picture address is skipped by recursing into handle(null). mPlay is still
     * false there, so consecutive empty entries are drained in one call chain.
     */
    fun play(info: ArbitrarilyInfo?) {
        if (info?.micPicUrl.isNullOrEmpty()) {
            handle(null)
            return
        }
        mPlay = true
        val svgaPlayerView = binding.svgaW
        info?.micPicUrl?.let {
            if (it.isNotEmpty()) {
                // Only exceptions thrown before decodeFromURL returns, such as a failed decrypt or
                // a malformed URL, reach onFailure; the parse result arrives later through
                // ParseCompletion.
                runCatching {
                    // Non-http addresses arrive encrypted
                    val url = if (it.startsWith("http")) {
                        it
                    } else {
                        DesBase64Crypto.DESAndBase64Decrypt(it, DesBase64Crypto.DES_KEY)
                    }
                    // The cache holds weak references, so an entry may have been collected; a null
                    // here falls through to a fresh parse.
                    val cacheVideoItem = cacheSVGAEntityMap[it]?.get()
                    if (null != cacheVideoItem) {
                        svgaPlayerView.setCallback(this)
                        svgaPlayerView.visibility = View.VISIBLE
                        val data = info?.greatFriendNick?.stringSubWithDot(5)
                        val data2 = info?.micNick?.stringSubWithDot(5)
                        // Both nicknames are shortened by stringSubWithDot(5) before being
                        // formatted into comeup_mic_text.
                        val ddd = context.getString(R.string.comeup_mic_text, data, data2)
                        val paint = TextPaint()
                        paint.color = Color.WHITE
                        // TextPaint sizes are in pixels, so the text does not scale with screen
                        // density.
                        paint.textSize = 22f
                        // A width of Int.MAX_VALUE keeps the whole message on one line without
                        // wrapping.
                        val textLayout =
                            StaticLayout(
                                ddd,
                                paint,
                                Int.MAX_VALUE,
                                Layout.Alignment.ALIGN_NORMAL,
                                1f,
                                0f,
                                false
                            )
                        val dynamicEntity1 = SVGADynamicEntity()
                        // The keys "cometip", "Avatar1" and "Avatar2" must match the slot names
                        // inside the SVGA file, or the content does not appear; a missing avatar
                        // is passed as an empty string.
                        dynamicEntity1.setDynamicText(textLayout, "cometip")
                        dynamicEntity1.setDynamicImage(info?.greatFriendAvatar ?: "", "Avatar1")
                        dynamicEntity1.setDynamicImage(info?.micAvatar ?: "", "Avatar2")
                        binding.svgaW.setVideoItem(cacheVideoItem, dynamicEntity1)
                        svgaPlayerView.setVideoItem(
                            cacheVideoItem,
                            WeakReference(dynamicEntity1).get()
                        )
                        svgaPlayerView.startAnimation()
                    } else {
                        svgaPlayerView.setCallback(this)
                        val parser = SVGAParser.shareParser()
                        // Parsing is asynchronous; mPlay is already true, so entries that arrive
                        // meanwhile are only queued.
                        parser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                svgaPlayerView.isVisible = true
                                // Stores the parsed entity under the decoded address so that later
                                // entries with the same address can skip parsing while it is still
                                // referenced.
                                cacheSVGAEntityMap[url] = WeakReference(videoItem)
                                val cacheVideoItem = cacheSVGAEntityMap[url]?.get()
                                val data = info?.greatFriendNick?.stringSubWithDot(5)
                                val data2 = info?.micNick?.stringSubWithDot(5)
                                val ddd =
                                    context.getString(R.string.comeup_mic_text, data, data2)
                                val textPaint = TextPaint()
                                textPaint.color = Color.WHITE
                                textPaint.textSize = 22f
                                val textLayout =
                                    StaticLayout(
                                        ddd,
                                        textPaint,
                                        Int.MAX_VALUE,
                                        Layout.Alignment.ALIGN_NORMAL,
                                        1f,
                                        0f,
                                        false
                                    )
                                val dynamicEntity = SVGADynamicEntity()
                                dynamicEntity.setDynamicText(textLayout, "cometip")
                                dynamicEntity.setDynamicImage(
                                    info?.greatFriendAvatar ?: "",
                                    "Avatar1"
                                )
                                dynamicEntity.setDynamicImage(info?.micAvatar ?: "", "Avatar2")
                                binding.svgaW.setVideoItem(videoItem, dynamicEntity)
                                svgaPlayerView.setVideoItem(
                                    cacheVideoItem,
                                    dynamicEntity
                                )
                                svgaPlayerView.startAnimation()
                            }

                            // Resets the view and the flag just as the failure path does, then
                            // moves on to the next queued entry.
                            override fun onError() {
                                svgaPlayerView.visibility = View.INVISIBLE
                                o_2.k("SvgaUtils", "onError")
                                svgaPlayerView.clearAll()
                                o_2.k("svgaWave onError")
                                binding.svgaW.visibility = View.GONE
                                mPlay = false
                                handle(null)
                            }
                        })
                    }
                }.onFailure {
                    svgaPlayerView.isInvisible = true
                    o_2.k("SvgaUtils", "onError")
                    svgaPlayerView.clearAll()
                    o_2.k("svgaWave onError")
                    binding.svgaW.isGone = true
                    mPlay = false
                    handle(null)
                }
            }
        }
    }

    /**
     * Stops the current animation and drops every pending entry; a drain already scheduled by
     * onFinished then finds the queue empty and does nothing.
     */
    fun release() {
        releaseSvga()
        mComeQueue.clear()
    }
}

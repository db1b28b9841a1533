/*
 * Shows an SVGA entrance effect for a pair of users, playing one queued entry at a time. handle
 * adds entries to a FIFO queue and starts play only while the mPlay flag is false. play resolves
 * the animation URL, either directly or by decrypting it, and reuses a weakly cached parsed entity
 * or parses the file from the network. It then fills in a text layer and two avatar layers and
 * starts the animation. Finishing, parse errors and thrown exceptions all reset the flag and call
 * handle(null), so the queue keeps draining until release clears it.
 */
package com.sysaza.mobile.ui.room.game.bosom

import android.content.Context
import android.graphics.Color
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import com.blankj.utilcode.util.LogUtils
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sysaza.base.core.im.custom.bean.ArbitrarilyInfo
import com.sysaza.base.utils.CipherUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.databinding.LayoutBosomfriendUpmicBinding
import com.sysaza.mobile.utils.ext.cacheSVGAEntityMap
import com.sysaza.mobile.utils.ext.clearAll
import com.sysaza.mobile.utils.ext.takeWithDot
import java.lang.ref.WeakReference
import java.net.URL
import java.util.LinkedList

class BosomFriendUpMic @JvmOverloads
constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), SVGACallback {

    // Set at the start of play and cleared on finish, error or release; while it is true, handle
    // only enqueues.
    private var mPlay = false
    private val binding = LayoutBosomfriendUpmicBinding.inflate(LayoutInflater.from(context), this, true)

    // Pending entries in arrival order; three entries arriving during playback play in that order,
    // one per finish.
    private val mComeQueue = LinkedList<ArbitrarilyInfo>()

    // The next entry starts 500 ms after the effect ends, and only if the view is still attached
    // to a window.
    override fun onFinished() {
        releaseSvga()
        binding.svgaView.postDelayed({
            if (this.isAttachedToWindow) {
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

    private fun releaseSvga() {
        binding.svgaView.clearAll()
        mPlay = false
    }

    // A null argument adds nothing and just tries to start the next queued entry; the completion
    // paths use it this way.
    fun handle(info: ArbitrarilyInfo?) {
        mComeQueue.size
        if (info != null) {
            mComeQueue.offer(info)
        }
        if (!mPlay) {
            mComeQueue.poll()?.run { play(this) }
        }
    }

    fun play(info: ArbitrarilyInfo?) {
        mPlay = true
        val imageView = binding.svgaView
        val micPicUrl = info?.micPicUrl
        // A missing or empty URL skips this entry and moves straight on to the next one through
        // handle.
        if (micPicUrl.isNullOrEmpty()) {
            mPlay = false
            handle(null)
            return
        }
        if (micPicUrl.isNotEmpty()) {
            runCatching {
                val key = CipherUtils.KEY
                // URLs beginning with "http" are used as they are; any other value is decrypted
                // with CipherUtils.KEY.
                val svgaUrl = if (micPicUrl.startsWith("http")) {
                    micPicUrl
                } else {
                    CipherUtils.decrypt(micPicUrl, key)
                }
                // The cache holds weak references, so a collected entry yields null and falls
                // through to parsing.
                cacheSVGAEntityMap[micPicUrl]?.get()?.let {
                    imageView.setCallback(this@BosomFriendUpMic)
                    imageView.isVisible = true
                    // The text layer keyed "cometip" holds both nicknames, each shortened by
                    // takeWithDot(5). The width of Int.MAX_VALUE keeps it on one line in white at
                    // 22 px, and avatars are bound to Avatar1 and Avatar2.
                    val dynamicEntity = SVGADynamicEntity().apply {
                        setDynamicText(
                            StaticLayout(
                                context.getString(
                                    R.string.svg_bosom_tip_text,
                                    info?.greatFriendNick?.takeWithDot(5),
                                    info?.micNick?.takeWithDot(5)
                                ),
                                TextPaint().apply {
                                    color = Color.WHITE
                                    textSize = 22f
                                },
                                Int.MAX_VALUE,
                                Layout.Alignment.ALIGN_NORMAL,
                                1F,
                                0F,
                                false,
                            ),
                            "cometip"
                        )
                        setDynamicImage(info?.greatFriendAvatar ?: "", "Avatar1")
                        setDynamicImage(info?.micAvatar ?: "", "Avatar2")
                    }
                    binding.svgaView.setVideoItem(it, dynamicEntity)
                    imageView.setVideoItem(it, WeakReference(dynamicEntity).get())
                    imageView.startAnimation()
                } ?: run {
                    // The callback is registered before decoding so that onFinished fires once the
                    // parsed animation ends.
                    imageView.setCallback(this)
                    val completion = object : SVGAParser.ParseCompletion {
                        // On a parse failure this hides and clears the view, drops the flag and
                        // advances the queue.
                        override fun onError() {
                            imageView.visibility = INVISIBLE
                            LogUtils.e("SvgaUtils", "onError")
                            imageView.clearAll()
                            LogUtils.e("svgaWave onError")
                            binding.svgaView.isVisible = false
                            mPlay = false
                            handle(null)
                        }

                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            imageView.isVisible = true
                            // The parsed entity is stored under the resolved URL.
                            cacheSVGAEntityMap[svgaUrl] = WeakReference(videoItem)
                            val cachedEntity = cacheSVGAEntityMap[svgaUrl]?.get()
                            val dynamicEntity = SVGADynamicEntity().apply {
                                setDynamicText(
                                    StaticLayout(
                                        context.getString(
                                            R.string.svg_bosom_tip_text,
                                            info?.greatFriendNick?.takeWithDot(5),
                                            info?.micNick?.takeWithDot(5)
                                        ),
                                        TextPaint().apply {
                                            color = Color.WHITE
                                            textSize = 22f
                                        },
                                        Int.MAX_VALUE,
                                        Layout.Alignment.ALIGN_NORMAL,
                                        1F,
                                        0F,
                                        false,
                                    ),
                                    "cometip"
                                )
                                setDynamicImage(
                                    info?.greatFriendAvatar ?: "", "Avatar1"
                                )
                                setDynamicImage(info?.micAvatar ?: "", "Avatar2")
                            }
                            binding.svgaView.setVideoItem(videoItem, dynamicEntity)
                            imageView.setVideoItem(cachedEntity, dynamicEntity)
                            imageView.startAnimation()
                        }
                    }
                    // Building the URL or decrypting can throw inside runCatching; such exceptions
                    // go to onFailure instead of the parser callbacks.
                    SVGAParser.shareParser().decodeFromURL(URL(svgaUrl), completion)
                }
            }.onFailure {
                imageView.visibility = INVISIBLE
                LogUtils.e("SvgaUtils", "onError")
                imageView.clearAll()
                LogUtils.e("svgaWave onError")
                binding.svgaView.isVisible = false
                mPlay = false
                handle(null)
            }
        }
    }


    // Stops the current effect and drops all pending entries; because mPlay is reset, the next
    // handle plays immediately.
    fun release() {
        releaseSvga()
        mComeQueue.clear()
    }

}

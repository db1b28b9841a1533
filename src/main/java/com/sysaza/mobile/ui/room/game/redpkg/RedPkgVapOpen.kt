/*
 * Plays the red packet opening video on the fragment's animation view, and gives the avatar bitmap
 * to the player through AvatarFetchResource. Listener callbacks drive the UI: frame 1 hides the
 * closed packet's cover, open icon and footer, and frame 5 runs theResult on Main. Completion
 * hides the video and shows the content layout. The config, fetch resource and listener are all
 * set before loadAssets is called.
 */
package com.sysaza.mobile.ui.room.game.redpkg

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ThreadUtils
import com.sysaza.mobile.utils.ext.VapAnimListener
import com.sysaza.mobile.utils.ext.config
import com.sysaza.mobile.utils.ext.loadAssets
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class RedPkgVapOpen(
    private val fragment: RedPkgFragment,
    private val bitmap: Bitmap?,
    private val theResult: () -> Unit
) {

    suspend fun run() {
        val binding = fragment.binding
        val animView = binding.animationView
        animView.config()
        // The avatar bitmap is handed over as is, even when it is null.
        animView.setFetchResource(AvatarFetchResource(bitmap))

        animView.setAnimListener(object : VapAnimListener() {
            override fun onVideoComplete() {
                super.onVideoComplete()
                fragment.lifecycleScope.launch {
                    showVideoComplete(animView)
                }

                // The change is posted to the UI thread because views may only be touched there.
                ThreadUtils.runOnUiThread {
                    fragment.binding.contentLayout.visibility = View.VISIBLE
                }
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                super.onVideoRender(frameIndex, config)
                fragment.lifecycleScope.launch {
                    // frameIndex == 1 未开的红包隐藏掉
                    if (frameIndex == 1) {
                        val currentBinding = fragment.binding
                        currentBinding.coverGroup.visibility = View.INVISIBLE
                        currentBinding.openIcon.visibility = View.GONE
                        currentBinding.footerGroup.visibility = View.GONE
                    }

                    // Frame 5 launches its own coroutine, so theResult runs on Main apart from
                    // this render callback's coroutine.
                    if (frameIndex == 5) {
                        fragment.lifecycleScope.launch {
                            dispatchResult(theResult)
                        }
                    }
                }
            }
        })

        // All of the set-up above happens before the asset is loaded.
        animView.loadAssets("red_packet_open.mp4")
    }

    /** The video has ended: its view gives way to the result under it. */
    private fun showVideoComplete(animView: AnimView) {
        animView.visibility = View.GONE
    }

    /** theResult touches views, so it runs on Main. */
    private suspend fun dispatchResult(theResult: () -> Unit) = withContext(Dispatchers.Main) { theResult() }


}

/*
 * Reacts to playback of the red packet open animation, moving each callback onto the fragment's
 * lifecycleScope so the view changes run there. Frame 1 hides the unopened packet group, frame 5
 * runs theResult, and on completion the AnimView's openVapVideoComplete handler runs.
 */
package com.sysaza.mobile.ui.room.act.redpkg

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.sysaza.mobile.utils.ext.VapAnimListener
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import kotlinx.coroutines.launch

class OpenVapListener(
    private val fragment: RedPkgFragment,
    private val theResult: () -> Unit,
    private val animView: AnimView
) : VapAnimListener() {

    override fun onVideoComplete() {
        super.onVideoComplete()
        fragment.lifecycleScope.launch {
            animView.openVapVideoComplete()
        }
    }

    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
        super.onVideoRender(frameIndex, config)
        fragment.lifecycleScope.launch {
            // Hide the unopened packet as soon as the open animation starts drawing
            if (frameIndex == 1) {
                fragment.binding.unOpenGp.visibility = View.INVISIBLE
            }
            // Frame 5 fires theResult while the animation is still playing, rather than waiting
            // for onVideoComplete.
            if (frameIndex == 5) {
                fragment.lifecycleScope.launch {
                    theResult()
                }
            }
        }
    }

}

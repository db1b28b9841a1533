/*
 * Relays player callbacks to the detail screen's play button and voice icon. Preparation shows the
 * pause icon and an animated GIF, and error, interruption or completion clear the activity's
 * isPlaying flag and reset the icons.
 */
package com.sysaza.mobile.ui.dynamic

import android.widget.ImageView

import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.image.ImageLoadUtils

class DynamicDetailAudioPlayListener(private val ivPlay: ImageView, private val ivAudioNormal: ImageView, private val activity: DynamicDetailActivity) :
    OnPlayListener {

    override fun onError(error: String) {
            activity.run {
                isPlaying = false
                // A null audioPlayManager does not equal true, so showPlayState receives false.
                activity.showPlayState(audioPlayManager?.isPlaying == true,ivPlay,ivAudioNormal)
            }
    }

    override fun onInterrupt() {
        activity.run {
            isPlaying = false
            showPlayState(audioPlayManager?.isPlaying == true,ivPlay,ivAudioNormal)
        }
    }

    override fun onPrepared() {
        ivPlay.setImageResource(R.drawable.audio_pause)
        ImageLoadUtils.loadGifImage(R.drawable.voice_playing, ivAudioNormal)
    }

    override fun onCompletion() {
        activity.run {
            isPlaying = false
            // Unlike onError and onInterrupt, this sets the icons directly and does not ask the
            // manager through showPlayState.
            ivPlay.setImageResource(R.drawable.audio_play)
            ivAudioNormal.setImageResource(R.drawable.voice_normal)

        }
    }

    override fun onPlaying(curPosition: Long) {}
}

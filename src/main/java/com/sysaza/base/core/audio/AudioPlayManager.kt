/*
 * Wraps one AsyncAudioPlayer built from the given source and listener. It forwards play, stop and
 * source changes to that player, and play always uses STREAM_MUSIC.
 */
package com.sysaza.base.core.audio

import android.content.Context
import android.media.AudioManager
import com.netease.nimlib.sdk.media.player.OnPlayListener

/**
 * Plays one voice clip (a post's tape) with its own player, unlike the shared
 * AsyncAudioPlayManager.sInstance.
 */
class AudioPlayManager(context: Context, dataSource: String?, listener: OnPlayListener?) {

    private val player = AsyncAudioPlayer(context, listener, dataSource)

    val isPlaying: Boolean
        get() = player.isPlaying

    fun setDataSource(dataSource: String?) {
        // A null source is ignored, and the player keeps the source it had.
        dataSource?.let { player.setDataSource(it) }
    }

    fun play() {
        player.start(AudioManager.STREAM_MUSIC)
    }

    fun stopPlay() {
        player.stop()
    }

    fun release() {
        if (isPlaying) {
            stopPlay()
        }
        // Playback is stopped only if running. Detaching the listener keeps any later player
        // events from reaching the caller.
        player.setOnPlayListener(null)
    }
}

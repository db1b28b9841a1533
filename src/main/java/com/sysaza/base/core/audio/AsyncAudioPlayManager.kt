/*
 * Keeps one shared AsyncAudioPlayer and forwards play, pause, seek, source and stop calls to it.
 * setPlayer is the entry point: it releases the previous player and creates a new one bound to the
 * application context and the given listener. play(type) rebuilds the MediaPlayer and prepares the
 * source, whereas start only resumes the current one.
 */
package com.sysaza.base.core.audio

import android.media.AudioManager
import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.sysaza.base.CommonApplication
import kotlin.LazyThreadSafetyMode

/**
 * 包含音频播放、音频暂停 、音频停止播放、音频结束等操作
 */
class AsyncAudioPlayManager {

    companion object {
        val sInstance: AsyncAudioPlayManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AsyncAudioPlayManager()
        }
    }

    private var player: AsyncAudioPlayer? = null

    var interrupt = false

    val isPlaying: Boolean
        get() = player?.isPlaying ?: false

    fun pausePlay() {
        interrupt = false
        player?.onPause()
    }

    fun play(type: Int = AudioManager.STREAM_MUSIC) {
        player?.start(type)
    }

    fun release() {
        interrupt = false
        stopPlay()
        player?.setOnPlayListener(null)
    }

    fun seekTo(position: Int) {
        player?.seekTo(position)
    }

    fun setDataSource(dataSource: String?) {
        player?.setDataSource(dataSource!!)
    }

    /**
     * 必须在播放前调用，给播放器绑定回调接口，主要涉及到播放的准备，播放，完成等事件
     */
    fun setPlayer(listener: OnPlayListener) {
        // Stops and replaces any earlier player. Until this runs, the other calls do nothing because they go
        // through a null player.
        release()
        player = AsyncAudioPlayer(CommonApplication.getInstance(), listener)
    }

    /**
     * duration is 0 while no MediaPlayer exists, such as before play or after completion, so in
     * that case this call does nothing.
     */
    fun start() {
        player?.duration?.let { length ->
            if (length > 0) {
                player?.start()
            }
        }
    }

    fun stopPlay() {
        interrupt = false
        player?.stop()
    }
}

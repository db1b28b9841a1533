/*
 * Plays one audio file or URL with a fresh MediaPlayer for each playback and reports progress to
 * an OnPlayListener. start(type) records the stream type and calls startPlay, which tears down any
 * current player and has startInner build a new one, request transient focus and prepare the
 * source asynchronously. Playback begins in the prepared callback, and a main-thread Handler then
 * calls onPlaying with the position once a second. Completion, errors, focus loss and stop all
 * pass through endPlay, which releases the player, abandons focus and stops the ticks.
 */
package com.sysaza.base.core.audio

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.sysaza.base.utils.ToastUtil2

/**
 * 音频播放的操作
 */
class AsyncAudioPlayer(
    val context: Context,
    var mListener: OnPlayListener?,
    var mAudioFile: String? = null
) {

    companion object {
        private const val TAG = "AsyncAudioPlayer"
        private const val WHAT_COUNT_PLAY = 0
        private const val WHAT_DECODE_SUCCEED = 1
        private const val WHAT_DECODE_FAILED = 2
    }

    private var audioManager: AudioManager? = null
    private var mPlayer: MediaPlayer? = null
    private var audioStreamType = 0
    private val mIntervalTime = 1000L

    /**
     * 获取当前可播放的播放位置
     */
    val currentPosition: Long
        get() {
            return mPlayer?.currentPosition?.toLong() ?: 0
        }

    /**
     * 获取当前的音频总时长
     */
    val duration: Long
        get() {
            return mPlayer?.duration?.toLong() ?: 0
        }

    /**
     * 获取当前音频播放监听器
     */
    val onPlayListener: OnPlayListener?
        get() = mListener

    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                WHAT_COUNT_PLAY -> {
                    if (mListener != null) {
                        mListener!!.onPlaying(mPlayer?.currentPosition?.toLong() ?: 0)
                    }
                    // The tick reschedules itself, so it keeps running until endPlay removes it.
                    // Pausing does not remove it, so onPlaying keeps arriving with an unchanged
                    // position; a 3.5 s clip gets ticks near 0, 1000, 2000 and 3000 ms.
                    sendEmptyMessageDelayed(WHAT_COUNT_PLAY, mIntervalTime)
                }

                WHAT_DECODE_SUCCEED -> {
                    startInner()
                }

                WHAT_DECODE_FAILED -> {
                    LogUtils.eTag(TAG, "convert() error: $mAudioFile")
                }
            }
        }
    }

    /**
     * 音频播放焦点监听器
     */
    private val onAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                if (isPlaying) {
                    mPlayer?.setVolume(1.0f, 1.0f)
                }
            }

            // Both permanent and transient loss end playback through stop, releasing the player
            // and calling onInterrupt, so nothing resumes when focus returns.
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                stop()
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                if (isPlaying) {
                    mPlayer?.setVolume(0.1f, 0.1f)
                }
            }
        }
    }

    /**
     * 当前音频播放是否正在播放
     */
    val isPlaying: Boolean
        get() = mPlayer != null && mPlayer!!.isPlaying

    init {
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * 销毁资源
     */
    private fun endPlay() {
        audioManager?.abandonAudioFocus(onAudioFocusChangeListener)
        // The null check lets endPlay run repeatedly, as startPlay does before every start; focus
        // is abandoned even when no player exists.
        if (mPlayer != null) {
            mPlayer!!.stop()
            mPlayer!!.release()
            mPlayer = null
            mHandler.removeMessages(WHAT_COUNT_PLAY)
        }
    }

    /**
     * 音频播放开始
     */
    private fun startInner() {
        mPlayer = MediaPlayer()
        mPlayer!!.isLooping = false
        mPlayer?.setAudioStreamType(audioStreamType)
        // Routes sound to the loudspeaker only for STREAM_MUSIC; any other stream type switches
        // the speakerphone off. The setting belongs to the shared AudioManager, and endPlay does
        // not restore it.
        audioManager?.isSpeakerphoneOn = audioStreamType == AudioManager.STREAM_MUSIC
        audioManager?.requestAudioFocus(onAudioFocusChangeListener, audioStreamType, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        mPlayer?.setOnPreparedListener {
            LogUtils.iTag(TAG, "player:onPrepared")
            mHandler.sendEmptyMessage(WHAT_COUNT_PLAY)
            if (mListener != null) {
                mListener!!.onPrepared()
            }
            // Playback starts only here, after prepareAsync completes; the first tick is queued
            // just before, so onPlaying starts reporting from the beginning.
            mPlayer?.start()
        }
        mPlayer?.setOnCompletionListener {
            LogUtils.iTag(TAG, "player:onCompletion")
            // endPlay runs before onCompletion, so the listener already sees isPlaying false and
            // duration 0.
            endPlay()
            if (mListener != null) {
                mListener!!.onCompletion()
            }
        }
        mPlayer?.setOnErrorListener { mp, what, extra ->
            ToastUtil2.show("暂时无法播放")
            LogUtils.eTag(TAG, "player:onOnError")
            endPlay()
            if (mListener != null) {
                val error = String.format("OnErrorListener what:%d extra:%d", what, extra)
                mListener!!.onError(error)
            }
            // Returning true marks the error as handled, which stops MediaPlayer from also calling
            // the completion listener for this failed playback.
            true
        }
        try {
            if (!TextUtils.isEmpty(mAudioFile)) {
                mPlayer?.setDataSource(mAudioFile)
                mPlayer?.prepareAsync()
                LogUtils.iTag(TAG, "player:start ok---->$mAudioFile")
            } else if (mListener != null) {
                mListener!!.onError("no datasource")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.eTag(TAG, "player:onOnError Exception\n$e")
            // setDataSource can throw for an unusable path; the player is then released and the
            // listener receives the exception text.
            endPlay()
            if (mListener != null) {
                mListener!!.onError("Exception\n$e")
            }
        }
    }

    /**
     * 音频暂停
     */
    fun onPause() {
        mPlayer?.pause()
    }

    /**
     * 跳转到指定播放位置
     */
    fun seekTo(msec: Int) {
        mPlayer?.seekTo(msec)
    }

    /**
     * 设置音频资源
     */
    fun setDataSource(audioFile: String) {
        // Only stores the path; a player that is already running keeps its old source until the
        // next start(type) rebuilds it.
        if (!TextUtils.equals(audioFile, mAudioFile)) {
            mAudioFile = audioFile
        }
    }

    /**
     * 设置音频监听器
     */
    fun setOnPlayListener(listener: OnPlayListener?) {
        this.mListener = listener
    }

    /**
     * 开始播放
     */
    fun start() {
        mPlayer?.start()
    }

    /**
     * 开始播放
     */
    fun start(type: Int) {
        audioStreamType = type
        startPlay()
    }

    /**
     * 准备播放
     */
    fun startPlay() {
        LogUtils.iTag(TAG, "start() called")
        endPlay()
        startInner()
    }

    /**
     * 停止播放的操作
     */
    fun stop() {
        // onInterrupt is sent only when a player was active, so calling stop twice notifies once.
        if (mPlayer != null) {
            endPlay()
            if (mListener != null) {
                mListener!!.onInterrupt()
            }
        }
    }

}

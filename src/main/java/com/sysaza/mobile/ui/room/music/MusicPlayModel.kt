/*
 * Plays music through the RTC engine's audio mixing and keeps one shared player state: the current
 * track, a STOP/PLAY/PAUSE state and two persisted volumes. play reuses a file in the app's music
 * directory when its length matches the track size; otherwise it downloads the file first and
 * starts mixing from the download callback. pause, resumeAudio and stop move the state and post
 * MusicPlayItemEvent to EventBus. playNextOrPre steps through myMusicList. Chat room events
 * received in init stop playback or advance to the next track. Play and download counts are
 * reported to the server without waiting for the result.
 */
package com.sysaza.mobile.ui.room.music

import android.os.Environment
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.eventbus.MusicPlayItemEvent
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.RtcEngineManager
import com.sysaza.base.core.peachService
import com.sysaza.base.core.player.bean.MusicInfo
import com.sysaza.base.net.coroutine.baseCallApi
import com.sysaza.base.net.coroutine.launchWithEx
import com.sysaza.base.net.download.FileDownloader
import com.sysaza.base.utils.ToastUtils
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import prefs.SharedPrefs

object MusicPlayModel {
    /**
     * Playlist for playNextOrPre, which reads a copy of it; when nothing is current, its first
     * entry plays.
     */
    val myMusicList = ArrayList<MusicInfo>()
    const val STATE_STOP = 0
    const val STATE_PLAY = 1
    const val STATE_PAUSE = 2
    /**
     * Only pause moves PLAY to PAUSE and only resumeAudio moves it back; stop sets STOP from any
     * state and clears currentMusic.
     */
    var state = STATE_STOP
    var currentMusic: MusicInfo? = null
    /**
     * Both volumes start from saved preferences and default to 50 when no value has been saved.
     */
    var volume: Int = SharedPrefs.getInstance(CommonApplication.getInstance())
        .getInt("volume", 50)
    var recordingVolume: Int = SharedPrefs.getInstance(CommonApplication.getInstance())
        .getInt("recordingVolume", 50)
    /**
     * Saves the value first, then applies it to the engine. play applies it again before every
     * start.
     */
    fun seekVolume(v: Int) {
        volume = v
        SharedPrefs.getInstance(CommonApplication.getInstance())
            .putInt("volume", volume)
        RtcEngineManager.get().adjustAudioMixingVolume(volume)
    }

    fun seekRecordingVolume(v: Int) {
        recordingVolume = v
        SharedPrefs.getInstance(CommonApplication.getInstance()).putInt(
            "recordingVolume",
            recordingVolume
        )
        RtcEngineManager.get().adjustRecordingSignalVolume(recordingVolume)
    }

    init {
        // Stop or advance the music according to the chat room event code
        IMNetEaseManager.get().getChatRoomEventObservable().subscribe { roomEvent ->
            if (roomEvent == null) {
                return@subscribe
            }
            when (roomEvent.event) {
                // Codes 4 and 6 stop playback only when the event's account is the room owner.
                // Codes 2, 20 and 8 stop it unconditionally.
                4 -> if ((AvRoomDataManager.get()
                        .isOwner(roomEvent.account))
                ) {
                    stop(
                    )
                }
                6 -> if ((AvRoomDataManager.get()
                        .isOwner(roomEvent.account))
                ) {
                    stop(
                    )
                }
                2 -> {
                    stop()
                }
                20 -> stop(
                )
                8 -> stop()
                // Codes 7 and 9 stop playback only while the engine is in the audience role.
                7, 9 -> if (RtcEngineManager.get().isAudienceRole()) {
                    stop(
                    )
                }
                40 -> {
                    // Code 40 waits 500 ms on a new main-thread scope, then moves forward with
                    // playNextOrPre(true).
                    MainScope().launch {
                        delay(500)
                        playNextOrPre(true
                        )
                    }
                }
            }
        }
    }

    /**
     * 统计播放次数
     */
    fun countPlaybackTimes(id: Int) {
        MainScope().launchWithEx {
            baseCallApi {
                peachService.countSongPlay(id.toString())
            }
        }
    }

    /**
     * 统计下载次数
     */
    private fun downLoadCount(id: Int) {
        MainScope().launchWithEx {
            baseCallApi {
                peachService.countSongDownload(id.toString())
            }
        }
    }

    /**
     * Returns 0 when mixing started from a cached file or when a download was requested. It
     * returns the engine's negative code only when a cached start fails. Download results arrive
     * later through function or error. startPos is multiplied by 1000 before it reaches the
     * engine, so 5 becomes 5000.
     */
    fun play(
        musicInfo: MusicInfo,
        startPos: Int,
        function: ((String) -> (Unit))? =null,
        error: ((String?) -> (Unit))? =null
    ): Int {

        // Both volumes are applied again before each start. The recording volume is skipped while
        // the engine is muted.
        RtcEngineManager.get().adjustAudioMixingVolume(volume);
        if (!RtcEngineManager.get()
                .isMute
        ) RtcEngineManager.get().adjustRecordingSignalVolume(recordingVolume)

        // The local file is named after the last non-empty path segment of the URL
        val filename = musicInfo.url.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // If the external music directory is unavailable, this falls back to the bare
        // Environment.DIRECTORY_MUSIC name, which is a relative path.
        val dirPath = CommonApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_MUSIC)
            ?.absolutePath
            ?: Environment.DIRECTORY_MUSIC
        val dir = File(dirPath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val realName: String = "$dirPath/${filename[filename.size - 1]}"
        val file = File(realName)
        // The cache is used only when the sizes match exactly. A partial or different file of the
        // same name is downloaded again to realName.
        if (file.exists() && file.length() == musicInfo.size.toLong()) {
            val res =
                RtcEngineManager.get().startAudioMixing(file.path, false, 1, startPos * 1000)
            // On a negative result, state and currentMusic keep their previous values.
            if (res < 0) return res

            currentMusic = musicInfo
            musicInfo.setIsplay(true)
            state = STATE_PLAY
            /**
             * 开始播放的时候统计播放次数
             */
            currentMusic?.id?.let { countPlaybackTimes(it) }
            function?.invoke(file.path)
        } else {
            // localPath is set before the download, because the completion callback starts mixing
            // from it.
            musicInfo.localPath = realName
            FileDownloader.downloadFile(musicInfo.url,
                realName,
                object : FileDownloader.DownloadCallback {
                    override fun onDownloadComplete(success: Boolean) {
                        if (!success) {
                            error?.invoke(null)
                            return
                        }
                        val res =
                            RtcEngineManager.get()
                                .startAudioMixing(musicInfo.localPath, false, 1, startPos * 1000)
                        // A failed download or a negative start result leaves state and
                        // currentMusic unchanged and calls error with null.
                        if (res >= 0) {
                            currentMusic = musicInfo
                            currentMusic?.setIsplay(true)
                            state = STATE_PLAY
                            EventBus.getDefault().post(MusicPlayItemEvent(1, currentMusic))
                            /**
                             * 下载完成开始播放的时候统计播放次数
                             */
                            currentMusic?.id?.let { countPlaybackTimes(it) }
                            function?.invoke(file.path)
                        } else {
                            error?.invoke(null)
                        }
                    }

                    // The throwable's message is shown as a toast and also passed to error.
                    override fun onDownloadFailed(throwable: Throwable) {
                        ToastUtils.show(throwable.message)
                        error?.invoke(throwable.message)
                    }
                })
            /**
             * 统计下载次数
             */
            downLoadCount(musicInfo.id)
        }
        // The download branch reaches here right after requesting the download, so 0 does not mean
        // playback has started.
        return 0
    }




    /**
     * Does nothing unless the state is PLAY.
     */
    fun pause() {
        if (state == STATE_PLAY) {
            RtcEngineManager.get().pauseAudioMixing()
            state = STATE_PAUSE
            currentMusic?.setIsplay(false)
            EventBus.getDefault().post(MusicPlayItemEvent(0))
        }
    }

    /**
     * Resumes only from PAUSE with a current track and posts event 1 with that track.
     */
    fun resumeAudio() {
        if (state == STATE_PAUSE && currentMusic != null) {
            state = STATE_PLAY
            RtcEngineManager.get().resumeAudioMixing()
            currentMusic?.setIsplay(true)
            EventBus.getDefault().post(MusicPlayItemEvent(1, currentMusic))
        }
    }

    /**
     * Returns -3 for an empty playlist. Otherwise it returns play's result for the chosen track,
     * starting at 0.
     */
    fun playNextOrPre(isNext: Boolean): Int {
        if (currentMusic == null) {
            return if (myMusicList.isEmpty()) {
                -3
            } else play(myMusicList[0], 0)
        }
        // The steps below read this copy, so changes to myMusicList during the search do not
        // affect the index.
        val musicList = ArrayList(myMusicList)
        if (musicList.isEmpty()) return -3

        var index = 0
        // Matches need both url and id, and the last match wins. When nothing matches, index stays
        // 0, so next plays entry 1 and previous plays the last entry.
        for (i in musicList.indices) {
            if (currentMusic!!.url == musicList[i].url) {
                if (currentMusic!!.id == musicList[i].id) {
                    index = i
                }
            }
        }
        // The index wraps at both ends. With 3 tracks, next from index 2 gives 0 and previous from
        // index 0 gives 2.
        index = if (isNext) {
            if (index == musicList.size - 1) 0 else index + 1
        } else {
            if (index == 0) musicList.size - 1 else index - 1
        }
        return play(musicList[index], 0)
    }

    /**
     * Stops mixing and clears the track whatever the current state is, then posts event 2.
     */
    fun stop() {
        RtcEngineManager.get().stopAudioMixing()
        state = STATE_STOP
        currentMusic = null
        EventBus.getDefault().post(MusicPlayItemEvent(2, null))
    }

    /**
     * Passes the value straight to the engine without changing state or scaling it, unlike play's
     * startPos, which is multiplied by 1000.
     */
    fun setPlayProgress(currentProgress: Int) {
        RtcEngineManager.get().setAudioPosition(currentProgress)
    }

}

/*
 * Plays music as mixed audio through RtcEngineManager, keeping a playlist, the current track, a
 * play state and two volumes that are saved in SharedPrefs. play2 looks for a file under
 * filesDir/music named after the last segment of the URL. It plays that file at once when its size
 * matches, and otherwise downloads it first and plays it afterwards. Each successful start sets
 * currentMusic and state, posts a RoomMusicEvent on EventBus and reports counts to peachService.
 * pause2, resumeAudio2 and stop2 move state between STOP, PLAY and PAUSE. Chat room events stop
 * playback or, through PlayHandler, move on to the next track.
 */
package com.sysaza.base.core.player

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.eventbus.RoomMusicEvent
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.RoomEvent
import com.sysaza.base.core.manager.RtcEngineManager
import com.sysaza.base.core.peachService
import com.sysaza.base.core.player.bean.MusicInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.download.FileDownloader
import org.greenrobot.eventbus.EventBus
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import prefs.SharedPrefs

/**
 * 播放器
 */
object PlayerCoreImplKt {
    /**
     * 停止状态
     */
    const val STATE_STOP = 0

    /**
     * 播放状态
     */
    const val STATE_PLAY = 1

    /**
     * 暂停状态
     */
    const val STATE_PAUSE = 2

    /**
     * These codes are the first argument of each RoomMusicEvent post and are kept apart from the
     * STATE_* values held in state.
     */
    const val MUSIC_PLAYING = 1
    const val MUSIC_PAUSE = 2
    const val MUSIC_STOP = 3

    /**
     * This is the playlist that playNextOrPre walks through; release clears it.
     */
    val myMusicList: MutableList<MusicInfo> = ArrayList()
    var currentMusic: MusicInfo? = null

    /**
     * The handler is bound to the main looper, so delayed next-track messages run on the main
     * thread.
     */
    private val handler = PlayHandler(this)
    var state = STATE_STOP
    /**
     * The volume is read once, when the object is first used, with a default of 50; seekVolume
     * updates both this field and the stored value.
     */
    private var volume = SharedPrefs.getInstance(CommonApplication.getInstance()).getInt("volume", 50)//音乐本地播放
    private var recordingVolume =
        SharedPrefs.getInstance(CommonApplication.getInstance()).getInt("recordingVolume", 50)//音乐发布

    /**
     * The subscription is made when the object is initialized, so the first access starts
     * listening. release disposes it and sets it to null, and nothing subscribes again afterwards.
     */
    private var disposable: Disposable? = IMNetEaseManager.get().chatRoomEventObservable
        .subscribe { roomEvent: RoomEvent? -> onChatRoomEvent(roomEvent) }

    /**
     * Null events are ignored. Codes 2, 8 and 20 always stop playback. Codes 4 and 6 stop it only
     * when the event account is the owner, and 7 and 9 only in the audience role. Code 40 queues a
     * what=0 message that PlayHandler turns into playNextOrPre(true) 500 ms later.
     */
    private fun onChatRoomEvent(event: RoomEvent?) {
        if (event != null) {
            when (event.event) {
                2,
                8,
                20,
                -> stop2()

                40 ->
                    handler.sendEmptyMessageDelayed(0, 500);

                4, 6 ->
                    if (AvRoomDataManager.get().isOwner(event.account)) {
                        stop2()
                    }

                7, 9 ->
                    if (RtcEngineManager.get().isAudienceRole) {
                        stop2()
                    }

                else -> {}
            }
        }
    }

    fun getCurrentVolume() = volume

    fun getCurrentRecordingVolume() = recordingVolume

    /**
     * 设置伴奏文件的播放进度
     */
    fun setPlayProgress(position: Int) {
        // The position is passed on as given, with no unit conversion, whereas play2 multiplies
        // its startPos by 1000.
        RtcEngineManager.get().setAudioPosition(position)
    }

    /**
     * 播放音乐，本地没有文件时先下载
     */
    fun play2(musicInfo: MusicInfo?, startPos: Int): Int {
        // A null argument falls back to currentMusic, so play2(null, 0) restarts the current
        // track.
        var music = musicInfo
        if (music == null) {
            music = currentMusic
        }

        // The volumes are applied on every call, even one that later returns -1; the recording
        // volume is skipped while the engine is muted.
        RtcEngineManager.get().adjustAudioMixingVolume(volume)
        if (!RtcEngineManager.get().isMute) {
            RtcEngineManager.get().adjustRecordingSignalVolume(recordingVolume)
        }
        // Trailing empty segments are dropped, so "a/b/song.mp3/" gives target "song.mp3". A null
        // track or null URL gives an empty array, and play2 then returns -1.
        val name =
            music?.url
                ?.split("/".toRegex())?.dropLastWhile { it.isEmpty() }
                ?.toTypedArray() ?: arrayOf()
        val status = 0;
        val target = name.lastOrNull() ?: return -1
        // The directory is created when it is missing; the result of mkdirs is not checked.
        val musicDir = CommonApplication.getInstance().filesDir.absolutePath + "/music"
        val mediaStorageDir = File(musicDir)
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }
        val newFilePath = "$musicDir/$target"
        val musicFile = File(newFilePath)
        // A cached file is reused only when its byte length equals music.size; otherwise it is
        // downloaded again to the same path. Tracks whose URLs end in the same segment share one
        // file.
        if (musicFile.exists() && (music != null && musicFile.length() == music.size.toLong())) {
            val statusPlay =
                RtcEngineManager.get().startAudioMixing(
                    musicFile.path,
                    false,
                    1,
                    startPos * 1000
                )
            // A negative result returns at once, so currentMusic, state and the listeners stay as
            // they were.
            if (statusPlay < 0) {
                return statusPlay
            }
            currentMusic = music
            music?.isIsplay = true
            state = STATE_PLAY
            //通知更新,播放
            EventBus.getDefault().post(RoomMusicEvent(MUSIC_PLAYING, currentMusic))
            // The play count is reported after each successful start.
            countPlaybackTimes(currentMusic?.id)
        } else {
            //下载
            val finalMusic = music;
            // localPath is set before the download so that the callback can start mixing from that
            // path.
            music?.localPath = newFilePath
            if (finalMusic == null) {
                return -1
            }
            // The download runs asynchronously, so the success and startAudioMixing checks in the
            // callback decide whether state, currentMusic and listeners ever change.
            FileDownloader.downloadFile(
                finalMusic.url,
                newFilePath,
                object : FileDownloader.DownloadCallback {
                    override fun onDownloadComplete(success: Boolean) {
                        if (success) {
                            val statusPlay =
                                RtcEngineManager.get().startAudioMixing(
                                    finalMusic.localPath,
                                    false,
                                    1,
                                    startPos * 1000
                                )
                            if (statusPlay >= 0) {
                                currentMusic = finalMusic;
                                currentMusic?.isIsplay = true
                                state = STATE_PLAY
                                //通知更新,播放
                                EventBus.getDefault()
                                    .post(RoomMusicEvent(MUSIC_PLAYING, currentMusic))
                                countPlaybackTimes(currentMusic?.id)
                            }
                        }
                    }

                    override fun onDownloadFailed(throwable: Throwable) {
                    }
                })
            // The download count is reported when the download is requested, whatever its outcome,
            // and play2 then returns 0 before the file arrives.
            downLoadCount(finalMusic.id)
            return 0;
        }
        return status;
    }

    /**
     * The request runs on Dispatchers.IO. A non-SUCCESS code becomes a BusinessException carrying
     * errmsg, or message when errmsg is empty, and catchNet handles it without a toast. The flow
     * is launched in a new MainScope that nothing here cancels.
     */
    private fun countPlaybackTimes(songId: Int?) {
        flow {
            val response =
                peachService.countSongPlay(songId.toString())!!
            if (response.code == ServiceResult.SUCCESS) {
                emit(response.data)
            } else {
                throw BusinessException(
                    response.code,
                    if (TextUtils.isEmpty(response.errmsg)) response.message else response.errmsg
                )
            }
        }.flowOn(Dispatchers.IO)
            .catchNet(toast = false)
            .launchIn(MainScope())
    }
    /**
     * This uses the same pipeline as countPlaybackTimes, but calls the download-count endpoint.
     */
    private fun downLoadCount(songId: Int) {
        flow {
            val response =
                peachService.countSongDownload(songId.toString())!!
            if (response.code == ServiceResult.SUCCESS) {
                emit(response.data)
            } else {
                throw BusinessException(
                    response.code,
                    if (TextUtils.isEmpty(response.errmsg)) response.message else response.errmsg
                )
            }
        }.flowOn(Dispatchers.IO)
            .catchNet(toast = false)
            .launchIn(MainScope())
    }

    /**
     * 播放与已选音乐
     *
     * @param next 是否为下一首
     */
    fun playNextOrPre(next: Boolean): Int {
        // With no current track, the first playlist entry is played; an empty playlist returns -3.
        if (currentMusic == null) {
            val demo: List<MusicInfo> = myMusicList
            if (demo.isNotEmpty()) {
                return play2(demo[0], 0)
            } else return -3
        } else {
            //播放
            val demo: MutableList<MusicInfo> = myMusicList.toMutableList()
            if (demo.isNotEmpty()) {
                // A track matches only when both url and id are equal, and the last match wins.
                // With no match, index stays 0, so "next" plays index 1 and "previous" plays the
                // last entry.
                var index = 0
                for (i in demo.indices) {
                    if (currentMusic?.url == demo[i].url) {
                        if (currentMusic?.id == demo[i].id) {
                            index = i
                        }
                    }
                }
                // The index wraps around: with 3 tracks, next from index 2 goes to 0, and previous
                // from index 0 goes to 2.
                if (next) {
                    if (index == demo.size - 1) {
                        index = 0
                    } else index++
                } else {
                    if (index == 0) {
                        index = demo.size - 1
                    } else index--
                }
                return play2(demo[index], 0)
            } else return -3
        }
    }

    /**
     * 暂停播放
     */
    fun pause2() {
        // Pausing works only from the PLAY state; in any other state the call does nothing.
        if (state == STATE_PLAY) {
            RtcEngineManager.get().pauseAudioMixing()
            state = STATE_PAUSE
            currentMusic?.isIsplay = false
            EventBus.getDefault().post(RoomMusicEvent(MUSIC_PAUSE, currentMusic))
        }
    }

    /**
     * 恢复播放
     */
    fun resumeAudio2() {
        // Resuming needs both the PAUSE state and a current track.
        if (state == STATE_PAUSE && currentMusic != null) {
            state = STATE_PLAY
            RtcEngineManager.get().resumeAudioMixing()
            currentMusic?.isIsplay = true
            EventBus.getDefault().post(RoomMusicEvent(MUSIC_PLAYING, currentMusic))
        }
    }

    /**
     * 停止播放 stop2
     */
    fun stop2() {
        // The engine is told to stop even when it is already stopped. currentMusic is cleared
        // before the post, so the MUSIC_STOP event carries null.
        RtcEngineManager.get().stopAudioMixing()
        state = STATE_STOP
        currentMusic = null
        EventBus.getDefault().post(RoomMusicEvent(MUSIC_STOP, currentMusic))
    }

    /**
     * The value is stored and then applied to the engine, with no range check.
     */
    fun seekVolume(volume: Int) {
        this.volume = volume
        SharedPrefs.getInstance(CommonApplication.getInstance()).putInt("volume", volume)
        RtcEngineManager.get().adjustAudioMixingVolume(volume)
    }

    fun seekRecordingVolume(volume: Int) {
        recordingVolume = volume
        SharedPrefs.getInstance(CommonApplication.getInstance()).putInt("recordingVolume", volume)
        RtcEngineManager.get().adjustRecordingSignalVolume(volume)
    }

    /**
     * 释放资源
     */
    fun release() {
        // The subscription is disposed first, and stop2 runs before pending handler messages are
        // removed, so a queued next-track message is dropped and cannot restart playback.
        disposable?.dispose()
        disposable = null
        stop2()
        handler.removeCallbacksAndMessages(null)
        myMusicList.clear()
        state = STATE_STOP
        currentMusic = null
    }

    /**
     * Only what=0 is handled, and it advances to the next track; every other message is ignored.
     */
    class PlayHandler(playerCore: PlayerCoreImplKt?) : Handler(Looper.getMainLooper()) {
        private val mWeakReference: WeakReference<PlayerCoreImplKt?>
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> mWeakReference.get()?.playNextOrPre(true)
                else -> {}
            }
        }

        init {
            mWeakReference = WeakReference(playerCore)
        }
    }
}

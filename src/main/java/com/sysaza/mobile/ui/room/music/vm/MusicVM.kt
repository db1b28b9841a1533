/*
 * Backs a room's music screen: it asks peachService for the hot and personal song lists, adds and
 * deletes songs, reports downloads, and caches audio files before giving a caller a local path.
 * Each request runs inside a flow on Dispatchers.IO. A response whose code is not SUCCESS becomes
 * a BusinessException that carries errmsg when it is not empty and message otherwise. The outcome
 * is posted as a Result to a LiveData the UI observes. Playback looks for a cached file by name
 * and size, downloads it on a miss, and then reports the download.
 */
package com.sysaza.mobile.ui.room.music.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.peachService
import com.sysaza.base.core.player.bean.MusicInfo
import com.sysaza.base.core.player.bean.MyMusicInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.download.FileDownloader
import com.sysaza.mobile.base.BaseViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MusicVM : BaseViewModel() {

    val hotMusicData = MutableLiveData<Result<List<MusicInfo>?>>()
    val myMusicData = MutableLiveData<Result<MyMusicInfo?>>()
    /**
     * The add and delete results carry the list position the caller passed in, not the server
     * data, so the UI knows which row changed.
     */
    val addMusicData = MutableLiveData<Result<Int>>()
    val delMusicData = MutableLiveData<Result<Int>>()

    /**
     * No LiveData is updated here. The flow is collected only through launchIn(viewModelScope), so
     * the request is cancelled when the view model is cleared.
     */
    private fun downLoadCount(songId: Int) {
        flow {
            val commResp = peachService.countSongDownload(songId.toString())
            if (commResp.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    commResp.code,
                    if (!TextUtils.isEmpty(commResp.errmsg)) commResp.errmsg else commResp.message
                )
            } else emit(commResp.data)
        }.flowOn(Dispatchers.IO)
            .catchNet(false)
            .launchIn(viewModelScope)
    }

    fun add(songId: Int, position: Int) {

        // onEach comes after flowOn, so it runs in viewModelScope's main-thread context, where
        // LiveData.value may be set. For example, add(42, 3) posts Result.success(3) whatever data
        // the server returns.
        viewModelScope.launch {
            flow {
                val commResp = peachService.addSong(songId.toString())
                if (commResp.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        commResp.code,
                        if (!TextUtils.isEmpty(commResp.errmsg)) commResp.errmsg else commResp.message
                    )
                } else {
                    emit(commResp.data)
                }
            }.flowOn(Dispatchers.IO)
                .onEach { addMusicData.value = Result.success(position) }
                .catchNet(false) {
                    // The failure carries the caught throwable, such as the BusinessException
                    // built above.
                    addMusicData.value = Result.failure(it)
                }.launchIn(this)
        }
    }

    /**
     * Works the same way as add, but calls delSong and posts to delMusicData.
     */
    fun del(songId: Int, position: Int) {

        viewModelScope.launch {
            flow {
                val commResp = peachService.delSong(songId.toString())
                if (commResp.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        commResp.code,
                        if (!TextUtils.isEmpty(commResp.errmsg)) commResp.errmsg else commResp.message
                    )
                } else {
                    emit(commResp.data)
                }
            }.flowOn(Dispatchers.IO)
                .onEach { delMusicData.value = Result.success(position) }
                .catchNet(false) {
                    delMusicData.value = Result.failure(it)
                }.launchIn(this)
        }
    }

    fun playMusic(musicInfo: MusicInfo, play: (String) -> Unit, error: (String?) -> Unit = {}) {
        // Trailing empty segments are dropped, so a URL ending in "/a/song.mp3/" still gives the
        // name "song.mp3".
        val segments = musicInfo.url.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val name = segments[segments.size - 1]

        //缓存路径
        val cachePath =
            CommonApplication.getInstance().filesDir?.absolutePath + "/music";
        //音频文件文件夹
        val file = File(cachePath)
        // The music folder under the app's files directory must exist before the downloader writes
        // into it.
        if (!file.exists()) {
            file.mkdirs()
        }
        //当前音频文件地址
        val cacheFilePath = "${cachePath}/$name"
        //当前音频缓存文件
        val cacheFile = File(cacheFilePath)
        // A cached file is reused only when it exists and its byte length equals musicInfo.size. A
        // 1000-byte file against a size of 2048 is downloaded again to the same path.
        if (!cacheFile.exists() || cacheFile.length() != musicInfo.size.toLong()) {
            FileDownloader.downloadFile(
                musicInfo.url, cacheFilePath,
                object : FileDownloader.DownloadCallback {
                    override fun onDownloadComplete(success: Boolean) {
                        // A download that completes without success reports a null message, unlike
                        // onDownloadFailed, which passes the throwable's message.
                        if (success) play.invoke(cacheFile.path) else error.invoke(null)
                    }

                    override fun onDownloadFailed(throwable: Throwable) {
                        error.invoke(throwable.message)
                    }

                }
            )
            // The count is sent as soon as the download starts, whatever its outcome, and only on
            // a cache miss.
            downLoadCount(musicInfo.id)
        } else {
            // On a cache hit, play is called at once on the caller's thread.
            play.invoke(cacheFile.path)
        }
    }

    /**
     * Requests one page of up to 200 hot songs filtered by key. An empty key is still sent as a
     * "key" entry. The emitted Result may wrap null data.
     */
    fun requestHotMusic(page: Int, key: String = "") {
        viewModelScope.launch {
            flow {
                val data: HashMap<String, String> = HashMap()
                data["pageNum"] = page.toString()
                data["pageSize"] = "200"
                data["key"] = key
                val commResp = peachService.songHotList(data)
                if (commResp.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        commResp.code,
                        if (!TextUtils.isEmpty(commResp.errmsg)) commResp.errmsg else commResp.message
                    )
                } else {
                    emit(Result.success(commResp.data))
                }
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect { hotMusicData.value = it }
        }
    }

    /**
     * Uses the same paging map as requestHotMusic, calls myHotList, and posts a MyMusicInfo result
     * to myMusicData.
     */
    fun requestMyMusic(page: Int, key: String = "") {
        viewModelScope.launch {
            flow {

                val data: HashMap<String, String> = HashMap()
                data["pageNum"] = page.toString()
                data["pageSize"] = "200"
                data["key"] = key
                val commResp = peachService.myHotList(data)
                if (commResp.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        commResp.code,
                        if (!TextUtils.isEmpty(commResp.errmsg)) commResp.errmsg else commResp.message
                    )
                } else {
                    emit(Result.success(commResp.data))
                }
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect { myMusicData.value = it }
        }
    }

}

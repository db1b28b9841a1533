/*
 * Keeps the startup page config as Gson JSON under "startup_info" in the default SPUtils store. It
 * also caches the config's video and picture through Glide, recording each URL's local path in the
 * "startup_files" store. saveStartupPage writes the config and then starts downloads in the
 * background without waiting, so a config read right after saving may not yet have its files
 * recorded.
 */
package com.sysaza.mobile.ui.launch

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.home.StartupPageBean
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File

/**
 * 启动页配置管理类
 * 负责本地存储操作 + 业务逻辑
 * (职能边界：存储与分发) 负责：
 * 1、保存/获取配置
 * 2、解析Gson
 * 3、处理MP4/Pic资源下发
 */
object StartupPageManager {
    private const val KEY_STARTUP_INFO = "startup_info"
    /**
     * One Gson instance, created on first use and shared by reads and writes.
     */
    private val gson: Gson by lazy { Gson() }

    /** Local paths of the downloaded splash files, by URL. */
    fun splashFiles(): SPUtils = SPUtils.getInstance("startup_files")

    fun getStartupPage(activity: Activity?): StartupPageBean? {
        // Returns null unless the activity is alive.
        if (!ActivityUtils.isActivityAlive(activity)) {
            return null
        }
        // A missing key gives null here and ends the lookup.
        val jsonStr = SPUtils.getInstance().getString(KEY_STARTUP_INFO, null)
        if (jsonStr == null) {
            return null
        }
        // Malformed JSON yields null instead of throwing.
        return runCatching {
            gson.fromJson(jsonStr, StartupPageBean::class.java)
        }.getOrNull()
    }

    fun saveStartupPage(bean: StartupPageBean?) {
        // A null bean runs splashFiles().clear() and removes the stored config, with no download.
        if (bean == null) {
            splashFiles().clear()
            SPUtils.getInstance().remove(KEY_STARTUP_INFO)
            return
        }
        // The config is stored before any download starts, so it stays saved even if the downloads
        // fail.
        val json = gson.toJson(bean)
        SPUtils.getInstance().put(KEY_STARTUP_INFO, json)
        downloadSplashResources(bean.mp4Url, bean.picUrl)
    }

    private fun downloadSplashResources(mp4Url: String?, picUrl: String?) {
        val splashUrls = listOfNotNull(mp4Url, picUrl).filter { it.length > 5 }
        if (splashUrls.isEmpty()) {
            // With no usable URL every recorded path is cleared, but a non-empty list leaves paths
            // recorded for older URLs in place.
            splashFiles().clear()
            return
        }
        for (url in splashUrls) {
            downloadSplashFile(url)
        }
    }

    private fun downloadSplashFile(url: String?) {
        if (url.isNullOrEmpty() || url.length <= 5) return
        val fileHasValue = splashFiles().getString(url)
        // The download is skipped only when a path is recorded and its file still exists, so a
        // recorded file that was deleted is fetched again.
        if (fileHasValue.isNullOrEmpty() || !File(fileHasValue).exists()) {
            Observable.fromCallable {
                try {
                    val context = CommonApplication.getInstance()
                    // Glide's get() blocks, so the work runs inside fromCallable on the io
                    // scheduler.
                    val file = Glide.with(context).asFile().load(url)
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get()
                    // A file records its path under the URL; null or an exception removes the URL
                    // instead.
                    if (file != null) {
                        splashFiles().put(url, file.absolutePath)
                        true
                    } else {
                        splashFiles().remove(url)
                        false
                    }
                } catch (e: Exception) {
                    splashFiles().remove(url)
                    false
                }
            }
                .subscribeOn(Schedulers.io())
                .onErrorReturnItem(false)
                .subscribe()
        }
    }

}

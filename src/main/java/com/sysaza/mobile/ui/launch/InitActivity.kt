/*
 * Shows the splash screen and chooses when to leave for MainActivity. On start it shows a startup
 * page saved on the previous launch, either a VAP video or an image, along with a skip button and
 * a countdown. Meanwhile three network requests run. The first saves init info, syncs server time
 * and keeps the time-machine video cache. The second stores dynamic images and goes straight to
 * MainActivity when no saved page was shown. The third saves the startup page for the next launch.
 * Every exit goes through startMainActivity, where isFinish lets only the first caller navigate.
 */
package com.sysaza.mobile.ui.launch

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.SPUtils
import com.sysaza.base.core.DemoCache
import com.sysaza.base.core.home.StartupPageBean
import com.sysaza.base.core.initial.ClientConfigure
import com.sysaza.base.core.initial.InitInfo
import com.sysaza.base.core.peachService
import com.sysaza.base.core.utils.AppTimeSyncManager
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.bean.TempBean
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.base.net.download.FileDownloader
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActivitySplashBinding
import com.sysaza.mobile.ui.home.MainActivity
import com.sysaza.mobile.utils.ext.VapAnimListener
import com.sysaza.mobile.utils.image.ImageLoadUtils
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.util.ScaleType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

/**
 * desc：引导页
 */
class InitActivity : BaseActivity<ActivitySplashBinding>(ActivitySplashBinding::inflate),
    View.OnClickListener {

    override fun initImmersionBar() {
    }

    /**
     * Set by the first startMainActivity call. The countdown, the video callbacks, the skip
     * button, the spacer and the configure flow can each try to navigate, so this flag lets only
     * one of them succeed.
     */
    private var isFinish = false
    /**
     * Holds the countdown subscription from startCountDown. dispose() clears it, so the countdown
     * cannot fire after navigation or destroy.
     */
    private var mDisposable: Disposable? = null


    /**
     * Can be called any number of times, because the field is null after the first call.
     */
    private fun dispose() {
        mDisposable?.dispose()
        mDisposable = null
    }

    // 开屏广告之类的
    var mStartupPage: StartupPageBean? = null;

    /**
     * Set only by loadLocalStartupPage. The configure flow checks whether both are null to decide
     * whether to navigate immediately.
     */
    var mLocalMp4: String? = null;
    var mLocalPicture: String? = null;
    /**
     * Keeps at most one file in cacheDir/mp4/timeMachine, named after the last URL segment. For
     * example, ".../v/b.mp4" becomes ".../timeMachine/b.mp4". A null or empty URL empties the
     * folder. An existing non-empty file is reused without downloading again.
     */
    private fun downloadTimeMachine(url: String?) {
        val dir = File(cacheDir, "mp4/timeMachine").apply {
            if (!exists()) mkdirs()
        }
        if (url.isNullOrEmpty()) {
            // 清理已经存在的文件
            dir.listFiles()?.forEach {
                it.delete()
            }
            return
        }
        val targetPath = dir.absolutePath + "/" + url.substringAfterLast("/")
        val targetFile = File(targetPath)
        if (targetFile.exists() && targetFile.length() > 0) {
            TempBean.timeMachineFile = targetFile
        } else {
            // Removes the previous video before downloading, so a stale file never sits beside the
            // new one.
            dir.listFiles()?.forEach {
                it.delete()
            }
            FileDownloader.downloadFile(url, targetPath, object : FileDownloader.DownloadCallback {
                override fun onDownloadComplete(success: Boolean) {
                    // TempBean.timeMachineFile is set only after a successful download. On failure
                    // it keeps its earlier value.
                    if (success) TempBean.timeMachineFile = targetFile
                }

                override fun onDownloadFailed(throwable: Throwable) {
                }
            })
        }


    }


    /**
     * Reads the page saved by a previous launch. The video is preferred, but only if its stored
     * local path still exists on disk. Otherwise the picture is used. The return statements ensure
     * at most one of the two is shown.
     */
    private fun loadLocalStartupPage() {

        StartupPageManager.getStartupPage(this)?.let {
            mStartupPage = it
            val mp4 = it.mp4Url.takeIf { !it.isNullOrEmpty() }
            val picture = it.picUrl.takeIf { !it.isNullOrEmpty() }
            if (mp4 != null) {
                // splashFiles() maps a remote URL to the local path it was saved under. A missing
                // entry gives null.
                val localPath = StartupPageManager.splashFiles().getString(mp4)
                mLocalMp4 = localPath?.takeIf { File(it).exists() }
                if (!mLocalMp4.isNullOrEmpty()) {
                    showVapAnimator(localPath);
                    return
                }
            }

            // 加载图片
            if (picture != null) {
                val localPath = StartupPageManager.splashFiles().getString(picture)
                mLocalPicture = localPath
                if (!mLocalPicture.isNullOrEmpty()) {
                    showPreviewImage(localPath);
                    return
                }
            }
        }
    }

    private fun setButtonViewStatus() {
        // The logo is shown only when the page has a non-empty buttonUrl, and hidden otherwise.
        val url = mStartupPage?.buttonUrl.takeIf { !it.isNullOrEmpty() }
        url?.let {
            binding.logoImage.visibility = View.VISIBLE
            ImageLoadUtils.loadImageNoCenterCrop(this@InitActivity, it, binding.logoImage)
        } ?: let {
            binding.logoImage.visibility = View.GONE
        }


    }


    /**
     *  展示预览图
     */
    private fun showPreviewImage(imageUrl: String) {
        // 显示预览图
        binding.backgroundImage.visibility = View.VISIBLE
        binding.spacer.visibility = View.VISIBLE
        ImageLoadUtils.loadBitBackgroundImage(imageUrl, binding.backgroundImage);
        setButtonViewStatus()
        // The image has no end of its own, so the countdown alone decides when to leave.
        startCountDown();
    }

    /**
     *  展示VAP动画
     */
    private fun showVapAnimator(vapUrl: String) {

        val videoFile = File(vapUrl)
        if (!videoFile.exists()) return
        // The countdown also runs during the video, so whichever finishes first, the countdown or
        // the video, triggers navigation.
        startCountDown();
        // 显示
        binding.spacer.visibility = View.VISIBLE
        binding.animView.visibility = View.VISIBLE
        // The video plays a single time, so onVideoComplete fires once.
        binding.animView.setLoop(1)
        binding.animView.setScaleType(ScaleType.CENTER_CROP);
        binding.animView.startPlay(videoFile)
        binding.animView.setAnimListener(object : VapAnimListener() {
            // A fallback for when the frame check below never matches. isFinish stops a second
            // navigation.
            override fun onVideoComplete() {
                super.onVideoComplete()
                ThreadUtils.runOnUiThread {
                    startMainActivity()
                }
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                super.onVideoRender(frameIndex, config)
                val total = config?.totalFrames ?: -1;
                // Navigates 18 frames before the end. For example, with 120 frames it navigates at
                // frame 102. If config is null, total is -1 and the target is -19, which never
                // matches.
                if (frameIndex == total - 18) {
                    // 放多播放一点；为了提前切换到主页
                    ThreadUtils.runOnUiThread {
                        startMainActivity()
                    }
                }
            }

            override fun onVideoStart() {
                super.onVideoStart()
                ThreadUtils.runOnUiThread {
                    setButtonViewStatus()
                }
            }
        })
    }

    private fun startCountDown() {
        // Cancels any running countdown, so calling this again restarts it from the top.
        dispose()
        binding.skipButton.visibility = View.VISIBLE
        val countDown = 3
        // Emits 0, 1 and 2 at 0 s, 1 s and 2 s, so the label reads 2s, 1s, 0s. After the third
        // value the stream completes and doOnComplete navigates.
        mDisposable = Observable.intervalRange(0, countDown.toLong(), 0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                startMainActivity()
            }
            .subscribe(
                {
                    binding.skipButton.text =
                        getString(R.string.initactivity_124) + "${countDown - 1 - it}s"
                },
                { error ->
                    error.printStackTrace()
                }
            )
    }

    /**
     * activity start
     */
    private fun startMainActivity(link: String? = null, type:Int? = 0) {
        if (isFinish) return
        isFinish = true
        dispose()
        // Passes link and type along so MainActivity can open the startup page's target. Without a
        // link, both stay at their defaults.
        MainActivity.startLink(this,link, type)
        finish()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        loadLocalStartupPage()


        binding.skipButton.setOnClickListener(this)
        binding.spacer.setOnClickListener(this)

        // The init flow is launched separately with launchIn and runs alongside the others. The
        // configure and startup-page flows use collect in the same coroutine. As a result, the
        // startup page is requested only after configure finishes.
        MainScope().launch {
            flow {
                val initInfoResult: ServiceResult<InitInfo> = peachService.clientInit()
                // A non-success code becomes a BusinessException. The exception uses errmsg when
                // it is non-empty, and falls back to message otherwise.
                if (initInfoResult.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        initInfoResult.code,
                        if (!TextUtils.isEmpty(initInfoResult.errmsg)) initInfoResult.errmsg else initInfoResult.message
                    )
                }
                emit(initInfoResult.data)
            }.flowOn(Dispatchers.IO)
                .onEachAndCatch(false) {
                    DemoCache.saveInitInfo(it)
                    // A null init result or null time is passed as 0L.
                    AppTimeSyncManager.updateServerTime(it?.time ?: 0L)
                    val timeMachineUrl = it?.timeMachineOpenScreenVO?.videoUrl;
                    // A null or missing video URL clears the cached video instead of downloading
                    // one.
                    downloadTimeMachine(timeMachineUrl);
                }.launchIn(this)


            flow {
                // 获取动态配置类型
                val initInfoResult: ServiceResult<ClientConfigure> =
                    peachService.clientConfigure()
                if (initInfoResult.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        initInfoResult.code,
                        if (!TextUtils.isEmpty(initInfoResult.errmsg)) initInfoResult.errmsg else initInfoResult.message
                    )
                }
                emit(Result.success(initInfoResult.data))
            }.flowOn(Dispatchers.IO)
                .catchNet().collect {
                    // getOrNull() is null for a failed Result, so no images are stored. Each image
                    // URL is saved under the string form of its id.
                    it.getOrNull()?.pretendList?.forEach { info ->
                        SPUtils.getInstance().put(info.id.toString(), info.imgUrl)
                    }
                    // 没有经过前面的场景页面切换过来
                    if (mLocalMp4 == null && mLocalPicture == null) {
                        startMainActivity()
                    }
                }

            flow {
                val initInfoResult: ServiceResult<StartupPageBean> =
                    peachService.getStartupPage()
                if (initInfoResult.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        initInfoResult.code,
                        if (!TextUtils.isEmpty(initInfoResult.errmsg)) initInfoResult.errmsg else initInfoResult.message
                    )
                }
                emit(Result.success(initInfoResult.data))
            }.flowOn(Dispatchers.IO)
                .catchNet().collect {
                    // Saving makes this page the one shown on the next launch. Assigning
                    // mStartupPage makes clicks and the logo use the fresh page, even though the
                    // media on screen came from the saved one.
                    it.onSuccess {
                        // 保存当前状态，便于下次启动时展示
                        StartupPageManager.saveStartupPage(it);
                        mStartupPage = it;
                    }
                }

        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.spacer -> {
                // Type 1 opens h5Url. Type 3 opens the roomUid as a string, or "0" if roomUid is
                // null. Any other type, including the default 0, ignores the tap.
                val targetType = mStartupPage?.type ?: 0
                when (targetType) {
                    1 -> {
                        startMainActivity(mStartupPage?.h5Url,targetType)
                    }

                    3 -> {
                        startMainActivity((mStartupPage?.roomUid ?: 0L).toString(),targetType);
                    }
                }

            }

            binding.skipButton -> {
                // The skip button is hidden before navigating, so it cannot be tapped again.
                binding.skipButton.visibility = View.GONE
                startMainActivity()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown, so it cannot call startMainActivity after the activity is
        // destroyed.
        dispose()
    }
}

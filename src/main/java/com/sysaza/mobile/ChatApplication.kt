/*
 * Sets up the app process when it starts. attachBaseContext installs MultiDex before anything else
 * runs. onCreate publishes the instance in application and initializes NIMClient in every process.
 * The rest of the setup runs only in the main process, which is also where the
 * ActLifecycleCallbacks that activityStack reads get registered. The companion's init block sets
 * SmartRefreshLayout's default header and footer when the class is loaded, and onLowMemory drops
 * the Glide memory cache and the SVGA cache.
 */
package com.sysaza.mobile

import android.app.Activity
import android.content.Context
import android.net.http.HttpResponseCache
import android.text.TextUtils
import androidx.multidex.MultiDex
import com.appsflyer.AppsFlyerLib
import com.netease.nim.uikit.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.utils.log.SVGALogger
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.DemoCache
import com.sysaza.base.core.LoginSyncDataStatusObserver
import com.sysaza.base.core.im.login.NIMLoginImplKt
import com.sysaza.base.core.manager.ReUsedSocketManager
import com.sysaza.base.core.room.face.FaceUtils
import com.sysaza.base.core.user.bean.VersionsInfo
import com.sysaza.base.core.utils.DbUtil
import com.sysaza.base.core.utils.WeChatUtil
import com.sysaza.base.utils.FileDirUtils
import com.sysaza.base.utils.ProcessUtils
import com.sysaza.base.utils.log.AppLogger
import com.sysaza.base.utils.net.AppDeviceIdUtils
import com.sysaza.mobile.component.ActLifecycleCallbacks
import com.sysaza.mobile.component.NetworkChangedReceiver
import com.sysaza.mobile.nim.NimInitUtils
import com.sysaza.mobile.ui.me.user.main.UserMainActivity
import com.sysaza.mobile.ui.message.P2PMessageActivity
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.bugly.crashreport.CrashReport
import java.io.File
import java.util.Stack
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import io.reactivex.rxjava3.plugins.RxJavaPlugins

class ChatApplication : CommonApplication() {

    /**
     * Stays null outside the main process, so activityStack returns null there.
     */
    private var mLifecycleCallback: ActLifecycleCallbacks? = null
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(base)
    }

    val activityStack: Stack<Activity>?
        get() = if (mLifecycleCallback != null) {
            mLifecycleCallback!!.activities
        } else null

    override fun onCreate() {
        super.onCreate()
        // Assigned first so code run by the calls below can already reach the instance through
        // application.
        application = this
        // Called before the process check, so every process gets NIMClient initialized, while
        // initNimUIKit and the rest below are main-process only.
        NIMClient.init(
            this,
            DemoCache.readLoginInfo(this),
            NimInitUtils.options()
        )
        if (ProcessUtils.isMainProcess(this)) {
            // Started early so the background advertising-id lookup has time to finish before
            // getDeviceId needs it.
            AppDeviceIdUtils.initialization(this)
            DbUtil.init()
            FaceUtils.init()
            initLog()
            initNimUIKit()
            initNetAndSocket()
            initCustomEvent()
            val processName = ProcessUtils.getProcessName(this)
            initBugly(processName)
            WeChatUtil.init()
            svgaInit()
            appsflyerInit()
            NetworkChangedReceiver.getInstance().init(this)
            mLifecycleCallback = ActLifecycleCallbacks()
            ActivityUtils.addActivityLifecycleCallbacks(mLifecycleCallback)
        }

    }

    private fun appsflyerInit() {
        AppsFlyerLib.getInstance().apply {
            init("YOUR_APPSFLYER_DEV_KEY", null, this@ChatApplication)
            start(this@ChatApplication)
        }
    }

    private fun initBugly(processName: String) {
        val context = this
        val strategy = CrashReport.UserStrategy(context)
        strategy.appChannel = "official" //设置渠道
        strategy.appVersion = VersionsInfo.getVersionName(context) //应用版本
        // Upload is enabled only when the process name equals the package name or is the literal
        // "null_name".
        strategy.isUploadProcess = processName == "null_name" || processName == packageName
        strategy.crashHandleCallback = CrashReport.CrashHandleCallback()
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy)
    }

    private fun initCustomEvent() {
        NIMLoginImplKt.init()
        LoginSyncDataStatusObserver.getInstance().registerLoginSyncDataStatus(true)
        NIMLoginImplKt.registerAuthServiceObserver(true)
    }

    /**
     * 日志记录
     */
    private fun initLog() {
        // Logs go under a com.sysaza.mobile/logs directory from FileDirUtils, and AppLogger is set
        // up only when that path is non-empty.
        val dir =
            FileDirUtils.getDir(this@ChatApplication, "com.sysaza.mobile" + File.separator + "logs")
                .absolutePath
        if (!TextUtils.isEmpty(dir)) {
            val config = AppLogger.LogConfig()
            config.tag = "PEACH"
            AppLogger.init(dir, config)
        }
        // RxJava errors that cannot be delivered to a subscriber are printed instead of reaching
        // the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler { t: Throwable -> t.printStackTrace() }
    }


    /**
     * TCP连接和SOCKET管理
     */
    private fun initNetAndSocket() {
        runCatching {
            // 128 × 1024 × 1024 = 134,217,728 bytes; runCatching discards any failure, so startup
            // goes on without the cache.
            val HTTP_CACHE_SIZE = 128L * 1024L * 1024L
            HttpResponseCache.install(cacheDir, HTTP_CACHE_SIZE)
        }
        ReUsedSocketManager.init()

    }

    private fun initNimUIKit() { // 初始化
        NIMClient.initSDK()

        NimUIKit.init(this)
        NimUIKit.setOnStartP2PMessageActivityProvider { context, sessionId, message ->
            var isJumped = false
            val activityStack: List<Activity> =
                ActivityUtils.getActivityList()
            if (activityStack.size >= 2) {
                // The code takes index 0 as the top activity and index 1 as the one just below it.
                val top: Activity = activityStack[0]
                val belowTop: Activity = activityStack[1]
                if (top is UserMainActivity && belowTop is P2PMessageActivity) {
                    // Example: with the list [UserMainActivity, P2PMessageActivity for session
                    // "a", ...] and sessionId "a", only the UserMainActivity is finished,
                    // uncovering the open chat, and the lambda returns without starting another
                    // one.
                    if (sessionId == belowTop.sessionId) {
                        isJumped = true
                        top.finish()
                        return@setOnStartP2PMessageActivityProvider
                    }

                }

                // Otherwise the first P2PMessageActivity in the list is finished, so at most one
                // earlier chat screen closes before the new one starts.
                for (activity in activityStack) {
                    if (activity is P2PMessageActivity) {
                        activity.finish()
                        break
                    }

                }

            }
            if (!isJumped) {
                // Also reached with fewer than two activities; context is forced non-null here, so
                // a null context throws.
                P2PMessageActivity.start(context!!, sessionId, message)
            }
        }
    }

    /**
     * svga init
     */
    private fun svgaInit() {
        // 1024 × 1024 × 128 = 134,217,728, which fits in an Int before the conversion to Long.
        val SVGA_CACHE_SIZE = (1024 * 1024 * 128).toLong()
        val svgaCacheDir = File(cacheDir, "http")
        runCatching {
            if (!svgaCacheDir.exists()) {
                svgaCacheDir.mkdirs()
            }
            // Failures are discarded here too; because this runs after initNetAndSocket, the
            // default response cache after onCreate is the one in the http subfolder.
            HttpResponseCache.install(svgaCacheDir, SVGA_CACHE_SIZE)
        }
        SVGACache.onCreate(this, SVGACache.Type.FILE)
        SVGAParser.shareParser().init(this)
        SVGALogger.setLogEnabled(false)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this@ChatApplication).clearMemory()
        SVGACache.clearCache()
    }

    companion object {
        @JvmField
        var application: ChatApplication? = null

        /**
         * Runs once at class load, before any activity builds a SmartRefreshLayout, so every
         * layout gets these defaults: header icon 14 with text sizes 10 and 11, and footer icon
         * 20.
         */
        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
                ClassicsHeader(context).setDrawableSize(14.0f) //ClassicsHeader 还有一系列的 API 可以选择
                    .setTextSizeTime(10.0f)
                    .setTextSizeTitle(11.0f)
            }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
                ClassicsFooter(context).setDrawableSize(20.0f)
            }
        }
    }
}

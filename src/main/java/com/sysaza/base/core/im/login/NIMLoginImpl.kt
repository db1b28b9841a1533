/*
 * Runs the NetEase IM session for the app. init registers the custom attachment parser. onLogin
 * turns an AccountInfo into login. login either reuses the info cached in DemoCache or asks
 * AuthService to log in, saving the result on success and clearing it on failure. Both success
 * paths end in loginNimSuccess, which sets the UIKit account, builds caches, turns on
 * notifications and posts InitUserEvent. logout clears the field, the UIKit account and the cache
 * before calling the SDK, and the online-status observer posts NIMKickEvent.
 */
package com.sysaza.base.core.im.login

import android.text.TextUtils
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.cache.DataCacheManager
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MsgService
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.DemoCache
import com.sysaza.base.core.auth.AccountInfo
import com.sysaza.base.core.eventbus.InitUserEvent
import com.sysaza.base.core.eventbus.NIMKickEvent
import com.sysaza.base.core.im.custom.bean.CustomAttachParser
import com.sysaza.base.utils.log.AppLogger
import org.greenrobot.eventbus.EventBus
import java.util.Objects

object NIMLoginImplKt {

    private const val TAG = "IMLoginCoreImpl"
    /**
     * Set by loginNimSuccess and cleared by logout.
     */
    private var loginInfo: LoginInfo? = null

    /**
     * 登录成功后设置账号并初始化缓存
     */
    private fun loginNimSuccess(info: LoginInfo?) {
        loginInfo = info
        NimUIKit.setAccount(info?.account)
        DataCacheManager.buildDataCacheAsync()
        NimUIKit.getImageLoaderKit().buildImageCache()
        NIMClient.toggleNotification(true)
        EventBus.getDefault().post(InitUserEvent())
    }

    fun init() {
        // 监听 IM 自定义消息解析
        NIMClient.getService(MsgService::class.java)
            .registerCustomAttachmentParser(CustomAttachParser())
    }

    fun login(account: String?, token: String?) {
        AppLogger.log(TAG, "account:$account")
        val info =
            DemoCache.readLoginInfo(CommonApplication.getInstance())
        // The cached path needs a stored account and token plus a non-empty passed account. The
        // passed account and token are not compared with the cached ones, so any non-empty account
        // reuses the stored login.
        if (!TextUtils.isEmpty(info?.account)
            && !TextUtils.isEmpty(info?.token)
            && !TextUtils.isEmpty(account)
        ) {
            loginNimSuccess(info)
            return
        }
        NIMClient.getService(AuthService::class.java).login(LoginInfo(account, token))
            .setCallback(object : RequestCallback<LoginInfo?> {
                override fun onSuccess(loginInfo: LoginInfo?) {
                    // A null result returns early, so nothing is cached and no post-login setup
                    // runs.
                    if (loginInfo == null) {
                        return
                    }
                    DemoCache.saveLoginInfo(loginInfo)
                    loginNimSuccess(loginInfo)
                }

                override fun onFailed(code: Int) {
                    // Clearing the cache here makes the next call go to the network instead of
                    // reusing a stale login.
                    DemoCache.saveLoginInfo(null)
                    AppLogger.e(TAG, "失败错误码：$code")
                }

                override fun onException(throwable: Throwable) {
                    DemoCache.saveLoginInfo(null)
                    AppLogger.e(TAG, "失败异常信息：$throwable")
                }
            })
    }

    fun logout() {
        loginInfo = null
        NimUIKit.setAccount(null)
        DemoCache.saveLoginInfo(null)
        NIMClient.getService(AuthService::class.java).logout()
    }

    fun onLogin(accountInfo: AccountInfo?) {
        // With no account, only the stored login info is cleared, and no SDK logout is made.
        if (accountInfo == null) {
            DemoCache.saveLoginInfo(null)
            return
        }
        // The numeric uid becomes the IM account string, for example uid 1024 gives "1024".
        login(accountInfo.uid.toString(), accountInfo.netEaseToken)
    }

    /**
     * 监听登录状态
     */
    fun registerAuthServiceObserver(isRegister: Boolean) {
        NIMClient.getService(AuthServiceObserver::class.java)
            .observeOnlineStatus(
                { code ->
                    // nim被踢出，走登出流程
                    Objects.toString(code)
                    // Only statuses whose wontAutoLogin() returns true post NIMKickEvent. A null
                    // code and all other statuses are ignored.
                    if (code?.wontAutoLogin() == true) {
                        EventBus.getDefault().post(NIMKickEvent())
                    }
                },
                isRegister
            )
    }

}

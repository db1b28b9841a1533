/*
 * WeChat's SDK, held in WeChatUtil, reads the launching intent and calls back onReq or onResp on
 * this activity. onResp reads the login or bind mode from WeChatUtil, starts a coroutine that
 * fetches the token on the IO dispatcher, and finishes the screen straight away. The coroutine
 * outlives the activity and delivers its result through AuthCoreImplKt or EventBus, never to this
 * screen.
 */
package com.sysaza.mobile.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.eventbus.CallWeChatSuccessEvent
import com.sysaza.base.core.eventbus.LoginFailEvent
import com.sysaza.base.core.utils.WeChatUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * WeChat's callback screen: receives the answer to WeChatUtil.goWeChatLogin, trades the auth code
 * for the user's openid/unionid/access token, then logs in (login type) or hands them to the
 * binding screen as a CallWeChatSuccessEvent. Any failure ends in the same handlers.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If no API is set, or the intent is not one it handles, nothing will call back, so the
        // screen closes itself.
        if (WeChatUtil.mWxApi?.handleIntent(intent, this) != true) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the newest intent so that getIntent() returns it afterwards instead of the one
        // the activity was created with.
        setIntent(intent)
        WeChatUtil.mWxApi?.handleIntent(intent, this)
    }

    /**
     * Requests coming from WeChat are not handled; the screen just closes.
     */
    override fun onReq(req: BaseReq?) = finish()

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp) {
            // The mode is read once from shared state, so it is whatever WeChatUtil held when this
            // answer arrived.
            val login = WeChatUtil.mWxLoginType == WeChatUtil.WECHAT_LOGIN_TYPE
            if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                fail(login, resp.errStr)
            } else {
                // MainScope is not bound to this activity, so the finish() below does not cancel
                // this work, and the branches after the fetch run on the main thread.
                MainScope().launch {
                    // A network failure or a body that is not JSON becomes a null token, and the
                    // next check treats it the same as a reply without an openid.
                    val token = runCatching { withContext(Dispatchers.IO) { accessToken(resp.code) } }.getOrNull()
                    val openid = token?.optString("openid")
                    // An error reply has no openid, so its errmsg field, if present, becomes the
                    // failure message.
                    if (openid.isNullOrEmpty()) {
                        fail(login, token?.optString("errmsg"))
                    } else if (login) {
                        AuthCoreImplKt.thirdLogin(openid, token.optString("unionid"), token.optString("access_token"), 1)
                    } else {
                        EventBus.getDefault().post(CallWeChatSuccessEvent(openid, token.optString("unionid"), token.optString("access_token")))
                    }
                }
            }
        }
        // Runs for every response, and before the token fetch has finished.
        finish()
    }

    private fun fail(login: Boolean, message: String?) {
        // A failed login is reported as type 4, with an empty string in place of a null message. A
        // failed bind is signalled by a CallWeChatSuccessEvent that carries no ids.
        EventBus.getDefault().post(if (login) LoginFailEvent(4, message ?: "") else CallWeChatSuccessEvent())
    }

    private fun accessToken(code: String?): JSONObject {
        val url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=${WeChatUtil.WECHAT_APP_ID}" +
            "&secret=${WeChatUtil.WECHAT_APP_SECRET}&code=$code&grant_type=authorization_code"
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
            // An empty body parses as {}, which has no openid and so ends in fail(). use closes
            // the response even when parsing throws.
            return JSONObject(it.body?.string() ?: "{}")
        }
    }
}

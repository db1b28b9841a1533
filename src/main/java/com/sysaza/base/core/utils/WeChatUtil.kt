/*
 * Wraps the WeChat OpenSDK for login and sharing, as one shared singleton. init builds and
 * registers the IWXAPI that every send goes through, so it must run before any login or share
 * call. Each public entry point first checks on the caller's thread that WeChat is installed. If
 * it is, the request is built and sent inside a coroutine on the IO dispatcher. Failures are shown
 * as toasts from the Main dispatcher, and login failures are also posted as LoginFailEvent with
 * code 4.
 */
package com.sysaza.base.core.utils

import android.graphics.Bitmap
import android.text.TextUtils
import com.blankj.utilcode.util.StringUtils
import com.sysaza.base.CommonApplication
import com.sysaza.base.R
import com.sysaza.base.core.bean.ShareContent
import com.sysaza.base.core.eventbus.LoginFailEvent
import com.sysaza.base.utils.ThirdAvailableUtils
import com.sysaza.base.utils.ToastUtil2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import java.io.ByteArrayOutputStream
import kotlin.jvm.JvmField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object WeChatUtil {
        const val WECHAT_LOGIN_TYPE = 0 //首款登录类型
        const val WECHAT_BINDING_TYPE = 1 //微信绑定类型
        const val WECHAT_BINDING_WITHDRAW_TYPE = 1 //微信绑定提现类型

        //分享
        const val WECHAT_SHARE_TYPE = 0 //分享给微信好友
        const val WECHAT_FRIEND_SHARE_TYPE = 1 //分享朋友圈类型
        const val WECHAT_SHARE_NORMAL_MODE = 0 //普通分享模式
        const val WECHAT_SHARE_IMAGE_MODE = 1 //图片分享模式
        /**
         * Read only when init runs, so assigning a new value after init does not change the
         * already registered api instance.
         */
        var WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
        var WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET"

    private var mWxShareType = 0
    private var mWxBindingType = 0
    @JvmField
    var mWxLoginType = 0
    private var mWxShareMode = 0
    var mWxApi: IWXAPI? = null
    /**
     * Non-null view of mWxApi that throws NullPointerException when init has not run; inside the
     * share coroutines that exception is caught and turns into the generic share-failed toast.
     */
    val wxApi: IWXAPI
        get() = mWxApi!!

    /**
     * Calling this again creates and registers a new instance that replaces the previous one.
     */
    fun init() {
        mWxApi = WXAPIFactory.createWXAPI(
            CommonApplication.getInstance(),
            WECHAT_APP_ID,
            false
        )
        mWxApi!!.registerApp(WECHAT_APP_ID)
    }

    /**
     * Records only the login type; mWxBindingType keeps whatever value an earlier two-argument
     * call left there.
     */
    fun goWeChatLogin(wxLoginType: Int) {
        mWxLoginType = wxLoginType
        goWeChatLogin()
    }

    fun goWeChatLogin(wxLoginType: Int, bindingType: Int) {
        mWxLoginType = wxLoginType
        mWxBindingType = bindingType
        goWeChatLogin()
    }

    /**
     * Reuses the type fields stored by the overloads, so calling this form directly sends with the
     * previous call's values.
     */
    fun goWeChatLogin() {
        //判断是否安装微信
        if (!ThirdAvailableUtils.isWeChatAvailable(CommonApplication.getInstance())) {
            val string = R.string.we_chat_no_install_toast
            ToastUtil2.showResToast(string)
            EventBus.getDefault()
                .post(LoginFailEvent(4, StringUtils.getString(string)))
            return
        }
        // A new scope is created for every call, so the method returns right away and the request
        // does not follow any caller lifecycle.
        CoroutineScope(Dispatchers.IO).launch{
            try {
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "diandi_wx_login"
                // If init never ran, the request is dropped silently, with no toast and no failure
                // event.
                if (mWxApi != null) {
                    mWxApi!!.sendReq(req)
                }
            } catch (e: Exception) {
                // The toast and event are issued from the Main dispatcher rather than from the IO
                // thread that caught the error.
                CoroutineScope(Dispatchers.Main).launch{
                    ToastUtil2.showToast("微信登录请求失败")
                    EventBus.getDefault().post(LoginFailEvent(4, "微信登录请求失败"))
                }
            }
        }
    }

    private fun buildTransaction(): String {
        // Transaction id made of the text "img" followed by the current epoch milliseconds, so two
        // calls within the same millisecond get the same id.
        return "img" + System.currentTimeMillis()
    }

    /*
     * shareType 0 表示分享到好友； 1 表示分享到朋友圈.
     * shareMode 0 普通分享  1 图片分享
     */
    fun goWeChatShare(shareContent: ShareContent, shareType: Int, shareMode: Int) {
        //判断是否安装微信
        if (!ThirdAvailableUtils.isWeChatAvailable(CommonApplication.getInstance())) {
            ToastUtil2.showToast(CommonApplication.getInstance().getString(R.string.we_chat_no_install_toast))
            return
        }
        CoroutineScope(Dispatchers.IO).launch{
            try {
                var msg: WXMediaMessage? = null
                // Mode 0 builds a link card; any other mode value, not just 1, takes the image
                // branch.
                if (shareMode == WECHAT_SHARE_NORMAL_MODE) {
                    val webpage = WXWebpageObject()
                    webpage.webpageUrl = shareContent.webpageUrl
                    msg = WXMediaMessage(webpage)
                    msg.title = shareContent.title
                    msg.description = shareContent.description
                    // Stays empty when there is no bitmap, so thumbData becomes a zero-length
                    // array rather than null.
                    val baos = ByteArrayOutputStream()
                    if (shareContent.bitmap != null) {
                        // PNG is lossless, so Android ignores the quality argument of 85 here.
                        shareContent.bitmap?.compress(Bitmap.CompressFormat.PNG, 85, baos)
                    }
                    msg.thumbData = baos.toByteArray()
                    val req = SendMessageToWX.Req()
                    req.message = msg
                    // shareType 0 goes to a chat session; any other value, including 1, goes to
                    // the timeline.
                    req.scene =
                        if (shareType == WECHAT_SHARE_TYPE) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
                    if (mWxApi != null) {
                        mWxApi!!.sendReq(req)
                    }
                } else {
                    // The image branch needs a local file that exists; otherwise it shows the
                    // picture-creation-failed toast and sends nothing.
                    val file = shareContent.imgFile
                    if (file != null && file.exists()) {
                        val imageObject = WXImageObject()
                        imageObject.setImagePath(file.absolutePath)
                        val imageMsg = WXMediaMessage()
                        imageMsg.mediaObject = imageObject
                        // Thumbnail bytes come straight from imgUrlBmp, with no compression step
                        // as in the link branch.
                        imageMsg.thumbData = shareContent.imgUrlBmp
                        val req = SendMessageToWX.Req()
                        req.transaction = buildTransaction()
                        req.message = imageMsg
                        req.scene =
                            if (shareType == WECHAT_SHARE_TYPE) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
                        // Uses wxApi rather than a null check, so a missing init throws here and
                        // ends up in the catch below.
                        wxApi.sendReq(req)
                    } else {
                        CoroutineScope(Dispatchers.Main).launch{
                            ToastUtil2.showToast(CommonApplication.getInstance().getString(R.string.we_chat_create_pic_fail_toast))
                        }
                    }
                }
            } catch (e: Exception) {
                CoroutineScope(Dispatchers.Main).launch{
                    ToastUtil2.showResToast(R.string.wechat_sharing_request_failed)
                }
            }
        }
    }

    /**
     * 分享图片：有图片链接时使用链接，否则使用本地图片文件
     */
    fun goWeChatImgShare(shareContent: ShareContent, shareType: Int) {
        //判断是否安装微信
        if (!ThirdAvailableUtils.isWeChatAvailable(CommonApplication.getInstance())) {
            ToastUtil2.showToast(CommonApplication.getInstance().getString(R.string.we_chat_no_install_toast))
            return
        }
        CoroutineScope(Dispatchers.IO).launch{
            try {
                val imageObject = WXImageObject()
                // A non-empty imgUrl takes precedence over imgFile, and imgFile is consulted only
                // when imgUrl is null or empty.
                if (TextUtils.isEmpty(shareContent.imgUrl)) {
                    val cacheFile = shareContent.imgFile
                    if (cacheFile != null && cacheFile.exists()) {
                        imageObject.setImagePath(cacheFile.absolutePath)
                    } else {
                        CoroutineScope(Dispatchers.Main).launch{
                            ToastUtil2.showToast(CommonApplication.getInstance().getString(R.string.we_chat_create_pic_fail_toast))
                        }
                        // Leaves only the IO coroutine; the toast coroutine launched just above
                        // still runs.
                        return@launch
                    }
                } else {
                    // The imgUrl string is passed to setImagePath unchanged, as a path.
                    imageObject.setImagePath(shareContent.imgUrl)
                }
                val msg = WXMediaMessage()
                msg.mediaObject = imageObject
                val req = SendMessageToWX.Req()
                req.transaction = buildTransaction()
                req.message = msg
                req.scene =
                    if (shareType == WECHAT_SHARE_TYPE) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
                wxApi.sendReq(req)
            } catch (e: Exception) {
                CoroutineScope(Dispatchers.Main).launch{
                    ToastUtil2.showResToast(R.string.wechat_sharing_request_failed)
                }
            }
        }
    }

    /**
     * 分享图片链接，有缩略图时一并附带
     */
    fun goWeChatImageShare(shareContent: ShareContent, shareType: Int) {
        //判断是否安装微信
        if (!ThirdAvailableUtils.isWeChatAvailable(CommonApplication.getInstance())) {
            ToastUtil2.showToast(CommonApplication.getInstance().getString(R.string.we_chat_no_install_toast))
            return
        }
        CoroutineScope(Dispatchers.IO).launch{
            try {
                val imageObject = WXImageObject()
                // When imgUrl is empty, no path is set, yet the request is still built and sent.
                if (!TextUtils.isEmpty(shareContent.imgUrl)) {
                    imageObject.setImagePath(shareContent.imgUrl)
                }
                val msg = WXMediaMessage()
                msg.mediaObject = imageObject
                // The thumbnail is attached only when present, so the message's thumbData is left
                // at its default otherwise.
                if (shareContent.imgUrlBmp != null) {
                    msg.thumbData = shareContent.imgUrlBmp
                }
                val req = SendMessageToWX.Req()
                req.transaction = buildTransaction()
                req.message = msg
                req.scene =
                    if (shareType == WECHAT_SHARE_TYPE) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
                // As with the other image share, a missing init throws here and is reported
                // through the share-failed toast.
                wxApi.sendReq(req)
            } catch (e: Exception) {
                CoroutineScope(Dispatchers.Main).launch{
                    ToastUtil2.showResToast(R.string.wechat_sharing_request_failed)
                }
            }
        }
    }
}

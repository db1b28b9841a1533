/*
 * Exposes methods to JavaScript in a WebView so page scripts can make app HTTP calls, read session
 * and device values, open native screens, restyle the toolbar, and pick and upload an image.
 * Getters return strings directly. Asynchronous work runs on the container's lifecycle scope and
 * reports back by calling the page functions onHttpResponse and onImageChooserResult. Image
 * picking runs from requestImageChooser to takePhoto or openGallery, then to their result
 * handlers, uploadFile and finally onImageChooserResult, with the container's dialog manager
 * showing progress along the way. Toolbar changes are posted to Dispatchers.Main because
 * JavaScript interface calls arrive on a WebView background thread.
 */
package com.sysaza.mobile.ui.web

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.netease.nim.uikit.common.util.log.LogUtil
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.bean.HtmlBean
import com.sysaza.base.core.bean.JsResponseInfo
import com.sysaza.base.core.bean.ReadyGoBean
import com.sysaza.base.core.eventbus.HomePageEvent
import com.sysaza.base.core.find.HotTopicInfo
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.UserDbCoreImplKt
import com.sysaza.base.core.utils.AmazonS3Util
import com.sysaza.base.core.utils.BitmapUtils
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.bean.TempBean
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.base.utils.AppVersionUtils
import com.sysaza.base.utils.ClickThrottle
import com.sysaza.base.utils.FileDirUtils
import com.sysaza.base.utils.JsonWrapper
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.base.utils.net.AppDeviceIdUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.dynamic.DynamicPostActivity
import com.sysaza.mobile.ui.home.MainActivity
import com.sysaza.mobile.ui.me.pay.GooglePayActivity
import com.sysaza.mobile.ui.me.user.bosom.BosomFriendRoomActivity
import com.sysaza.mobile.ui.room.AudioRoomActivity
import com.sysaza.mobile.ui.square.PublicSquareActivity
import com.sysaza.mobile.utils.ext.dp2px
import com.sysaza.mobile.utils.ext.singleGalleryCfg
import com.sysaza.mobile.utils.ext.singleTakePhotoCfg
import com.sysaza.mobile.utils.image.ImageLoadUtils
import com.sysaza.mobile.view.dialogmanager.CommonPopupDiaFragment
import com.sysaza.mobile.view.juxiao.AppToolBar
import com.yuanqihudong.ndk.JniUtils
import org.greenrobot.eventbus.EventBus
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import navigation.UserProfileNavigator
import org.json.JSONObject
import popup.PopupItem

/**
 * Bridge object registered on webview; container supplies context, lifecycle scope, fragment
 * manager, dialogs and finish(). Every toolbar change is skipped when toolbar is null.
 */
class JSInterface(private val webview: WebView, private val container: WebViewContainer, private val toolbar: AppToolBar? = null) {
    companion object {
        private val TAG: String = JSInterface::class.java.simpleName
    }

    /**
     * requestMethod 1 sends a POST through peachService.webPost and any other value sends a GET.
     * Header and parameter strings must be JSON objects of string values; a null or empty string
     * becomes an empty map. The reply goes to the page's onHttpResponse tagged with urlController,
     * so the page can match responses to requests.
     */
    @JavascriptInterface
    fun httpRequest(requestMethod: Int, urlController: String, headerMapString: String?, paramMapString: String?) {
        container.getLifecycleScope().launch {
            val headerMap: Map<String, String> = if (!headerMapString.isNullOrEmpty()) GsonUtils.fromJson<Map<String, String>>(
                headerMapString, object : TypeToken<Map<String, String>>() {}.type)!! else emptyMap()
            val paramMap: Map<String, String> = if (!paramMapString.isNullOrEmpty()) GsonUtils.fromJson<Map<String, String>>(
                paramMapString, object : TypeToken<Map<String, String>>() {}.type)!! else emptyMap()

            // A non-success code is thrown as BusinessException carrying errmsg, or message when
            // errmsg is empty; the failure branch below then replies with a JSON object of that
            // code and message instead of data.
            flow {
                val result = if (requestMethod == 1) {
                    peachService.webPost(urlController, headerMap, paramMap)
                } else {
                    peachService.webGet(urlController, headerMap, paramMap)
                }
                if (result.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                }
                emit(Result.success(result.data))
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    // Null data is sent as "" and serialized by Gson to the two-character JSON
                    // string "\"\"", not to an empty body.
                    it.onSuccess { data ->
                        onHttpResponse(urlController, GsonUtils.toJson(data ?: ""))
                    }
                    it.onNetFailure { e ->
                        onHttpResponse(urlController, JSONObject().put("code", e.code).put("message", e.message.toString()).toString())
                    }
                }
        }
    }

    /**
     * HTTP服务器响应。
     *
     * @param bodyString 返回JSON字符串
     */
    private fun onHttpResponse(urlController: String, bodyString: String?) {
        // bodyString is already JSON and is serialized again inside JsResponseInfo, so the page
        // receives an object whose bodyString field is a string it must parse a second time.
        val jsResponseInfo = JsResponseInfo()
        jsResponseInfo.urlController = urlController
        jsResponseInfo.bodyString = bodyString
        webview.evaluateJavascript("onHttpResponse(" + GsonUtils.toJson(jsResponseInfo) + ")") { }
    }

    /**
     * Same effect as closeWin: both only finish the hosting container.
     */
    @JavascriptInterface
    fun dismissPresentVC() {
        container.finish()
    }

    @JavascriptInterface
    fun getUid(): String {
        return AuthCoreImplKt.getCurrentUid().toString()
    }

    @JavascriptInterface
    fun closeWin() {
        container.finish()
    }

    @JavascriptInterface
    fun getDeviceIsSimulator(): String {
        return "zhenji"
    }

    @JavascriptInterface
    fun getUserPhoneNumber(): String {
        // Prefers the cached TempBean.user and falls back to a local database lookup by the
        // current uid; a missing user or missing phone both give "".
        val info = TempBean.user ?: UserDbCoreImplKt.getUserInfo(AuthCoreImplKt.getCurrentUid())
        return if (info != null) {
            info.phone ?: ""
        } else {
            ""
        }
    }

    @JavascriptInterface
    fun getAppVersion(): String = AppVersionUtils.getAppVersion(CommonApplication.getInstance()).toString()

    @JavascriptInterface
    fun getTicket(): String = AuthCoreImplKt.getTicket() ?: ""

    @JavascriptInterface
    fun getDeviceId(): String {
        return AppDeviceIdUtils.getDeviceId()
    }

    /**
     * Runs the request through JniUtils.b with the container context, logs the output at debug
     * level, and returns it; any exception is printed and the page receives null.
     */
    @JavascriptInterface
    fun buildRequest(request: String): String? {
        try {
            var currentRequest: String? = request
            currentRequest = JniUtils.b(container.getContext(), currentRequest)
            LogUtils.d("buildRequest:$currentRequest")
            return currentRequest
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * For example {"roomUid":"123","type":9,"fromNick":"A"} opens room 123 with "9" and nick "A".
     * Types 8 and 9 pass their own code and fromNick, any other type opens with "1" and an empty
     * nick, and an empty roomUid does nothing.
     */
    @JavascriptInterface
    fun openRoom(jsStr: String?) {
        val bean = Gson().fromJson(jsStr, HtmlBean::class.java)

        if (!TextUtils.isEmpty(bean.roomUid)) {
            val roomUid = bean.roomUid?.toLong() ?: 0L
            if (bean.type == Integer.parseInt("8")) {
                AudioRoomActivity.start(container.getContext(), roomUid, "8", bean.fromNick)
            } else if (bean.type == Integer.parseInt("9")) {
                AudioRoomActivity.start(container.getContext(), roomUid, "9", bean.fromNick)
            } else {
                AudioRoomActivity.start(container.getContext(), roomUid, "1", "")
            }

        }
    }

    /**
     * Opens the room with code "6" and then finishes this container, closing the web page behind
     * the room. A uid that is not numeric makes toLong throw before either step.
     */
    @JavascriptInterface
    fun openRoomBehindDismiss(uid: String) {
        if (!TextUtils.isEmpty(uid)) {
            AudioRoomActivity.start(container.getContext(), uid.toLong(),"6","")
            container.finish()
        }
    }

    @JavascriptInterface
    fun openPurse() {
        LogUtil.i(TAG, "openPurse：")
    }

    /**
     * ClickThrottle drops rapid repeat calls, and the fragment-manager check keeps a second share
     * dialog from stacking on one already shown; the base64 image goes to the dialog with type 1.
     */
    @JavascriptInterface
    fun openShareView(base64Str: String?) {
        if (!ClickThrottle.isThrottled()) {
            val shareImgDialog = ShareImgDialog()
            if (!shareImgDialog.isShowing(container.getSupportFragmentManager())) {
                shareImgDialog.imgStr = base64Str
                shareImgDialog.type = 1
                shareImgDialog.show(container.getSupportFragmentManager())
            }
        }
    }

    /**
     * Posted to the main thread because the toolbar view may only be changed there.
     */
    @JavascriptInterface
    fun showShareButton(isShow: Boolean) {
        container.getLifecycleScope().launch(Dispatchers.Main) {
            toolbar?.setRightImageBtnVisibility(if (isShow) View.VISIBLE else View.GONE)
        }
    }

    @JavascriptInterface
    fun skipToEditPersonalInfo() {
        UserProfileNavigator.editPersonalInfo(container.getContext())
    }

    /**
     * The overload without a page number opens home page 0.
     */
    @JavascriptInterface
    fun skipToHome() {
        skipToHome(0)
    }

    @JavascriptInterface
    fun skipToSetting() {
        UserProfileNavigator.openSettings(container.getContext())
    }

    /**
     * Returns quietly when the container has no context. Otherwise it starts MainActivity on the
     * page and also posts HomePageEvent(page) on the default EventBus for existing subscribers.
     */
    @JavascriptInterface
    fun skipToHome(page: Int) {
        if (container.getContext() == null) {
            return
        }
        MainActivity.start(container.getContext()!!, page)
        EventBus.getDefault().post(HomePageEvent(page))
    }

    /**
     * Type 2 opens the post composer with the topic and dynamicType, type 1 opens the public
     * square, and any other type is ignored.
     */
    @JavascriptInterface
    fun readyGoPage(jsonString: String?) {
        val bean = Gson().fromJson(jsonString, ReadyGoBean::class.java)
        when (bean.type) {
            2 -> {
                readyGoDynamic(bean.topic, bean.dynamicType)
            }
            1 -> {
                PublicSquareActivity.start(container.getContext())
            }
        }
    }

    /**
     * Builds a two-item popup (camera, gallery) on the main thread; each item's lambda starts the
     * matching picker.
     */
    @JavascriptInterface
    fun requestImageChooser() {
        container.getLifecycleScope().launch(Dispatchers.Main) {
            val list: ArrayList<PopupItem> = ArrayList()
            list.add(PopupItem(StringUtils.getString(R.string.popupmenu_take_photo)) { takePhoto() })
            list.add(PopupItem(StringUtils.getString(R.string.popupmenu_open_gallery)) { openGallery() })
            CommonPopupDiaFragment().show(
                container.getSupportFragmentManager(), list
            )
        }
    }

    /**
     * 打开图库
     */
    private fun openGallery() {
        // Single-image gallery picker without cropping; the success callback receives the selected
        // media list.
        val pictureSelector = PictureSelector.create(container.getContext()!!)
        pictureSelector.singleGalleryCfg(
            success = { me -> openGalleryResult(me) }, crop = false)
    }

    /**
     * Uses the first item, preferring sandboxPath and falling back to realPath when it is empty.
     * An empty list closes the loading dialog and shows a toast instead of uploading.
     */
    private fun openGalleryResult(list: ArrayList<LocalMedia>) {
        container.getDialogManager()?.showProgressDialog(StringUtils.getString(R.string.loading_and_wait))
        if (list.isNotEmpty()) {
            val path =
                if (TextUtils.isEmpty(list[0].sandboxPath)) list[0].realPath else list[0].sandboxPath
            uploadFile(File(path.toString()))
        } else {
            container.getDialogManager()?.dismissDialog()
            ToastUtil2.showToast(R.string.system_not_support_tips)
        }
    }

    /**
     * When extraPic holds base64 image data, it is written to a timestamped JPEG in the cache
     * directory. If that file exists, extraPic is replaced by its local path, which changes the
     * caller's HotTopicInfo in place. The composer opens with mode 2 both on success and on error;
     * the error path passes data as it stood when the error occurred.
     */
    private fun readyGoDynamic(data: HotTopicInfo?, dynamicType: Int) {
        val context: Context? = container.getContext()
        flow {
            if (!TextUtils.isEmpty(data?.extraPic)) {
                val cacheDir = FileDirUtils.getCacheDir(container.getContext()!!).absolutePath
                val picName =
                    "peach_H5_dynamics_img_" + System.currentTimeMillis() + ".jpg"
                BitmapUtils.base64ToFile(cacheDir, data?.extraPic, picName)
                val loadPath = "$cacheDir/$picName"
                if (File(loadPath).exists()) {
                    data?.extraPic = loadPath
                }
            }
            emit(data)
        }.flowOn(Dispatchers.IO)
            .onStart {
                if (!TextUtils.isEmpty(data?.extraPic)) {
                    container.getDialogManager()?.showProgressDialog(StringUtils.getString(R.string.image_saving))
                }
            }
            .onEach {
                if (container.getDialogManager()?.isDialogShowing() == true) {
                    container.getDialogManager()?.dismissDialog()
                }
                DynamicPostActivity.start(context, it,
                    null, 2, dynamicType)
            }
            .catchNet(block = { _ ->
                if (container.getDialogManager()?.isDialogShowing() == true) {
                    container.getDialogManager()?.dismissDialog()
                }
                DynamicPostActivity.start(context, data,
                    null, 2, dynamicType)
            })
            .launchIn(container.getLifecycleScope())
    }

    @JavascriptInterface
    fun openChargePage() {
        GooglePayActivity.start(container.getContext())
    }

    /**
     * toLongOrNull passes null, not an exception, to the cottage screen when cottageId is not
     * numeric.
     */
    @JavascriptInterface
    fun openCottage(cottageId: String) {
        BosomFriendRoomActivity.start(container.getContext(), cottageId.toLongOrNull(), 0L)
    }

    /**
     * An empty uid is ignored; a non-numeric uid makes toLong throw.
     */
    @JavascriptInterface
    fun openPersonPage(uid: String) {
        if (!TextUtils.isEmpty(uid)) {
            UserProfileNavigator.openPersonPage(container.getContext(), uid.toLong())
        }
    }

    /**
     * The argument is appended directly after the fixed base address with no separator or
     * encoding, so it must already be a path or query.
     */
    @JavascriptInterface
    fun openWebViewAct(jsonString: String) {
        WebViewActivity.start(container.getContext(), "https://api.webapp.example$jsonString")
    }

    /**
     * Expects {"color":"..."} in a form Color.parseColor accepts, such as "#RRGGBB" or
     * "#AARRGGBB". Parsing happens on the calling thread, and only the view update is posted to
     * main; malformed JSON or colour values are dropped silently.
     */
    @JavascriptInterface
    fun setupNavigationBarBackgroundColor(jsonString: String) {
        try {
            val color = Color.parseColor(JSONObject(jsonString).getString("color"))
            container.getLifecycleScope().launch(Dispatchers.Main) {
                toolbar?.setBackgroundColor(color)
            }
        } catch (e: Exception) {
            // 忽略格式错误的参数
        }
    }

    /**
     * Style 2 selects the black back icon with a dark title; any other integer selects the white
     * icon and white title. A missing or non-integer "style" throws inside the try and is only
     * printed.
     */
    @JavascriptInterface
    fun setupNavigationBarItemStyle(jsonString: String) {
        try {
            val style = JSONObject(jsonString).getInt("style")
            container.getLifecycleScope().launch(Dispatchers.Main) {
                val (imgRes, colorRes) = if (style == 2) {
                    Pair(R.mipmap.public_nav_black_back, R.color.color_black_333)
                } else {
                    Pair(R.mipmap.room_nav_btn_back_white, com.netease.nim.uikit.R.color.white)
                }
                toolbar?.setLeftImgRes(imgRes)
                // The icon has already been set at this point; only the title colour needs a
                // context and is skipped without one.
                val ctx = container.getContext() ?: return@launch
                toolbar?.setTitleColor(ContextCompat.getColor(ctx, colorRes))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The parameter is JSON of the form {"data":{"imageUrl":"..."}}, not a URL. A missing string,
     * object, key or empty value each ends the call with no change.
     */
    @JavascriptInterface
    fun setupNavigationBarRightItem(imageUrl: String?) {
        container.getLifecycleScope().launch(Dispatchers.Main) {
            if (TextUtils.isEmpty(imageUrl)) {
                return@launch
            }
            val root = JsonWrapper.parse(imageUrl!!)
            val dataObj = root.getJsonObject("data")
            if (dataObj == null || !dataObj.has("imageUrl")) {
                return@launch
            }
            val imgUrlStr = dataObj.getString("imageUrl")
            if (TextUtils.isEmpty(imgUrlStr)) {
                return@launch
            }
            // The right button is sized square: width comes from the dip_35 dimension, or
            // dp2px(35) without a context, and height copies it.
            val ivRight = toolbar?.ivRight
            // 获取现有布局参数
            val currentParams = ivRight?.layoutParams as? RelativeLayout.LayoutParams
            // 设置宽高
            currentParams?.width =
                container.getContext()?.resources?.getDimensionPixelSize(R.dimen.dip_35) ?: dp2px(35)
            currentParams?.height = currentParams!!.width
            ivRight?.layoutParams = currentParams
            ivRight?.visibility = View.VISIBLE
            // A tap calls the page's onNavigationBarRightItemDidClicked through a javascript: URL.
            ivRight?.setOnClickListener { v ->
                webview.loadUrl("javascript:onNavigationBarRightItemDidClicked()")
            }
            if (ivRight != null) {
                ImageLoadUtils.loadImage(imgUrlStr, ivRight)
            }
        }
    }


    /**
     * 拍照
     */
    private fun takePhoto() {
        // Same flow as openGallery but opens the camera; the photo goes through takePhotoResult.
        val pictureSelector = PictureSelector.create(container.getContext()!!)
        pictureSelector.singleTakePhotoCfg(
            success = { me -> takePhotoResult(me) }, crop = false)
    }

    /**
     * Mirrors openGalleryResult: the first item's sandboxPath is preferred over realPath, and an
     * empty list dismisses the dialog and shows a toast.
     */
    private fun takePhotoResult(list: ArrayList<LocalMedia>) {
        container.getDialogManager()?.showProgressDialog(StringUtils.getString(R.string.loading_and_wait))
        if (list.isNotEmpty()) {
            val path =
                if (TextUtils.isEmpty(list[0].sandboxPath)) list[0].realPath else list[0].sandboxPath
            uploadFile(File(path.toString()))
        } else {
            container.getDialogManager()?.dismissDialog()
            ToastUtil2.showToast(R.string.system_not_support_tips)
        }
    }

    /**
     * The object key comes from AmazonS3Util.md5Name with the "android/" prefix and the local file
     * name, and the same key yields the public URL after upload. Progress updates are ignored. Of
     * the state changes, only COMPLETED acts: it dismisses the dialog and passes the URL to the
     * page. onError passes "" and shows the exception message.
     */
    private fun uploadFile(file: File) {
        container.getDialogManager()?.showProgressDialog(StringUtils.getString(R.string.image_saving))
        val name = file.name
        val amazonFileName = AmazonS3Util.md5Name("android/", name)
        val observer = AmazonS3Util.upload(amazonFileName, file)
        observer?.setTransferListener(object : TransferListener {
            override fun onStateChanged(id: Int, state: TransferState) {
                if (state === TransferState.COMPLETED) {
                    container.getDialogManager()?.dismissDialog()
                    onImageChooserResult(AmazonS3Util.getPicUrl(amazonFileName))
                }
            }

            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {}
            override fun onError(id: Int, ex: Exception) {
                container.getDialogManager()?.dismissDialog()
                onImageChooserResult("")
                ToastUtil2.showToast("${StringUtils.getString(R.string.system_not_support_tips)}:${ex.message}")
            }
        })
    }

    /**
     * The URL is inserted inside single quotes in the script. This method has no
     * JavascriptInterface annotation, so only Kotlin code can call it.
     */
    fun onImageChooserResult(imageUrl: String) {
        webview.evaluateJavascript("onImageChooserResult('$imageUrl')") { }
    }

    /**
     * Logs the input, runs it through JniUtils.a with the container context, logs and returns the
     * output; on any exception it prints the trace and returns null.
     */
    @JavascriptInterface
    fun extractResponse(response: String): String? {
        try {
            var currentResponse : String? = response
            LogUtils.d("response:$currentResponse")
            currentResponse = JniUtils.a(container.getContext(), currentResponse)
            LogUtils.d("extractResponse:$currentResponse")
            return currentResponse
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Calls logoff on the IO dispatcher, and a non-success code throws BusinessException before
     * anything is emitted. The local logout and finish() run in the onEachAndCatch block, and
     * launchIn(this) ties collection to the enclosing launched coroutine.
     */
    @JavascriptInterface
    fun logout() {
        container.getLifecycleScope().launch {
            flow {
                val result = peachService.logoff()
                if (result.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                }
                emit(result.data)
            }.flowOn(Dispatchers.IO)
                .onEachAndCatch {
                    AuthCoreImplKt.logout()
                    container.finish()
                }
                .launchIn(this)

        }
    }
}

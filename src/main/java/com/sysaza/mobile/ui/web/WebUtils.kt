/*
 * Configures a WebView in one call: it turns on scripts, DOM storage, popups and pinch zoom,
 * registers the given JS bridge, installs a client for SSL failures and render-process loss, and
 * tags the user agent. Call init before loading a URL so the first page gets these settings.
 */
package com.sysaza.mobile.ui.web

import android.annotation.SuppressLint
import android.net.http.SslError
import android.os.Build
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.sysaza.base.utils.ToastUtil2

object WebUtils {
    private const val USER_AGENT = "yumengAppAndroid"

    @SuppressLint("SetJavaScriptEnabled")
    fun init(view: WebView, jsInterface: JSInterface?, onRenderProcessCrash: (() -> Unit)? = null) {

        // Enable or disable the WebView's ability to run scripts.
        view.settings.javaScriptEnabled = true

        view.settings.useWideViewPort = true

        view.settings.allowFileAccessFromFileURLs = false
        view.settings.allowUniversalAccessFromFileURLs = false
        // File URLs can load, but the two lines above stop scripts in them from reaching other
        // files or other origins.
        view.settings.allowFileAccess = true

        view.settings.blockNetworkImage = false

        view.settings.domStorageEnabled = true
        // Compatibility mode lets an HTTPS page load some HTTP subresources rather than blocking
        // all of them.
        view.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        view.settings.loadsImagesAutomatically = true

        view.settings.setSupportMultipleWindows(true)
        view.settings.javaScriptCanOpenWindowsAutomatically = true

        // 支持缩放，但隐藏缩放控件
        view.settings.builtInZoomControls = true
        view.settings.displayZoomControls = false

        // 全屏显示
        view.settings.loadWithOverviewMode = true
        // 文字缩放固定为100%
        view.settings.textZoom = 100

        WebView.setWebContentsDebuggingEnabled(false)

        // add a javascript interface, Eg: webview.addJavascriptInterface(WebJS(), "WebJS") ;
        view.addJavascriptInterface(jsInterface!!, "androidJsObj")

        view.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel()
            }

            override fun onRenderProcessGone(
                view: WebView?,
                detail: RenderProcessGoneDetail?
            ): Boolean {
                // render process crash
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && null != detail && detail.didCrash()) {
                    // Only a WebView still attached to a parent is destroyed, and the owner's
                    // callback runs only on a real crash, not when the system kills the renderer.
                    if (view != null) {
                        if (view.parent != null) {
                            ToastUtil2.d("WebView Render process crashed")
                            view.destroy()
                        }
                    }
                    onRenderProcessCrash?.invoke()
                } else {
                    // render process killed by system
                    if (view != null) {
                        if (view.parent != null) {
                            ToastUtil2.d("WebView Render process was killed by system")
                            view.destroy()
                        }
                    }
                }
                // Returning true reports the loss as handled, so the app process survives; the
                // affected WebView cannot be reused afterwards.
                return true
            }
        }

        // The tag is appended straight onto the default string, with nothing between them.
        view.settings.userAgentString = "${view.settings.userAgentString}$USER_AGENT"

    }
}

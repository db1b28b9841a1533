/*
 * Answers web-page permission requests by granting microphone capture only when the app already
 * holds RECORD_AUDIO; every other request goes to the platform default.
 */
package com.sysaza.mobile.ui.web

import android.content.pm.PackageManager
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient

import androidx.core.content.ContextCompat

import com.sysaza.base.CommonApplication

open class BaseWebChromeClient : WebChromeClient() {

    override fun onPermissionRequest(request: PermissionRequest) {
        // 处理音频录制请求
        for (power in request.resources) {
            if (power == PermissionRequest.RESOURCE_AUDIO_CAPTURE) {
                // Only this one resource is granted before returning, so a request that also asks
                // for the camera receives audio alone.
                if (ContextCompat.checkSelfPermission(
                        CommonApplication.getInstance(),
                        android.Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED) {
                    // 允许录音
                    request.grant(arrayOf(power))
                    return
                }
            }
        }
        // 其他情况，默认拒绝
        super.onPermissionRequest(request)
    }
}

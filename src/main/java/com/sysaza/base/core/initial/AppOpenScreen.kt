package com.sysaza.base.core.initial

import java.io.Serializable

/**
 * 启动图视频url/svga
 */
class AppOpenScreen : Serializable {
    //视频
    var videoUrl: String? = null

    //svga图片
    var svgaImgUrl: String? = null
}

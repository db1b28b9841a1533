package com.sysaza.base.core.initial

import java.io.Serializable

/**
 * 启动图
 */
data class TimeMachineOpenScreen(
    //svga图片
    val svgaImgUrl: String? = null,

    //视频
    val videoUrl: String? = null,
) : Serializable

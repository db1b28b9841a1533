package com.sysaza.base.core.home

/**
 * 启动页
 */
data class StartupPageBean(
    val picUrl:String?=null,//图片URL
    val mp4Url:String?=null,//mp4URL
    val h5Url:String?=null,//h5URL
    val buttonUrl:String?=null,//按钮URL
    val roomUid:Long?=0,//房间uid
    val type:Int?=0,
)

package com.sysaza.base.core.room.bean

import java.io.Serializable

/** A room background to choose (type 4: an uploaded one, under review for countDown seconds). */
class ChatSelectBgBean(
    var id: String? = null,
    var type: Int = 0,
    var picUrl: String? = null,
    var name: String? = null,
    var countDown: Long = 0,
) : Serializable

package com.sysaza.base.core.bean

import java.io.Serializable

/** A notice sent to every room: its text, when it shows, and where a tap leads (type with url). */
class RoomNoticeInfo : Serializable {
    var id: Long = 0
    var name: String? = null
    var content: String? = null
    var createTime: Long = 0
    var startTime: Long = 0
    var endTime: Long = 0
    var platform: Int = 0
    var pushType: Int = 0
    var status: Int = 0
    var type: Int = 0
    var url: String = ""
}

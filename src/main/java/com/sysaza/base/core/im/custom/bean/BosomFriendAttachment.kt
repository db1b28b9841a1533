package com.sysaza.base.core.im.custom.bean

import com.alibaba.fastjson.JSONObject

/** A bosom-friend invitation in a private message: its text and the invitation record to answer. */
class BosomFriendAttachment(first: Int, second: Int) : CustomAttachment(first, second) {
    var title: String? = null
    var desc: String? = null
    var recordId: String = ""

    override fun packData(): JSONObject = JSONObject().apply {
        put("title", title)
        put("desc", desc)
        put("recordId", recordId)
    }

    override fun parseData(data: JSONObject) {
        title = data.getString("title")
        desc = data.getString("desc")
        recordId = data.getString("recordId") ?: ""
    }
}

package com.sysaza.base.core.im.custom.bean

import com.alibaba.fastjson.JSONObject

/** A face sent in a private message: the face's id, name and picture. */
class PeachEmojiAttachment(first: Int, second: Int) : CustomAttachment(first, second) {
    var id: Int = 0
    var name: String? = null
    var picUrl: String? = null

    override fun packData(): JSONObject = JSONObject().apply {
        put("id", id)
        put("name", name)
        put("picUrl", picUrl)
    }

    override fun parseData(data: JSONObject) {
        id = data.getIntValue("id")
        name = data.getString("name")
        picUrl = data.getString("picUrl")
    }
}

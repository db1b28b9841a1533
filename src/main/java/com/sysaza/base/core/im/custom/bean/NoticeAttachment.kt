package com.sysaza.base.core.im.custom.bean

import com.alibaba.fastjson.JSONObject

/**
 * A system notice card in a private message: picture, title, text, and where a tap leads
 * (skipType 1: the page webUrl; 2 and 3: the room whose id is webUrl).
 */
class NoticeAttachment(first: Int, second: Int) : CustomAttachment(first, second) {
    var picUrl: String? = null
    var title: String? = null
    var desc: String? = null
    var webUrl: String? = null
    var skipType: Int = 0

    override fun packData(): JSONObject = JSONObject().apply {
        put("picUrl", picUrl)
        put("title", title)
        put("desc", desc)
        put("webUrl", webUrl)
        put("skipType", skipType)
    }

    override fun parseData(data: JSONObject) {
        picUrl = data.getString("picUrl")
        title = data.getString("title")
        desc = data.getString("desc")
        webUrl = data.getString("webUrl")
        skipType = data.getIntValue("skipType")
    }
}

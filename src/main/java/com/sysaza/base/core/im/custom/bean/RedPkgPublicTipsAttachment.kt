/*
 * Custom IM attachment for a public red packet tip, holding a title, the sender nick, a delay time
 * and a server message id that pack to and parse from the same fastjson keys.
 */
package com.sysaza.base.core.im.custom.bean

import com.alibaba.fastjson.JSONObject

import java.io.Serializable

import kotlin.jvm.JvmField

/**
 * There is only the two-argument constructor, so first and second must always be supplied.
 */
class RedPkgPublicTipsAttachment(first: Int, second: Int) : IMCustomAttachment(first, second), Serializable {

    @JvmField
    var delayTime = 0

    @JvmField
    var server_msg_id: Long = 0

    @JvmField
    var userNick = ""

    @JvmField
    var title = ""

    override fun packData(): JSONObject {
        val data = JSONObject()
        data["title"] = title
        data["userNick"] = userNick
        data["delayTime"] = delayTime
        data["server_msg_id"] = server_msg_id
        return data
    }

    override fun parseData(data: JSONObject) {
        super.parseData(data)
        this.data = data
        delayTime = data.getInteger("delayTime")
        userNick = data.getString("userNick")
        title = data.getString("title")
        server_msg_id = data.getLong("server_msg_id")
    }

}

/*
 * Custom IM attachment describing a red packet and its sender: packData writes all eight fields
 * under their own names, and parseData reads the same keys back while also keeping the raw object.
 */
package com.sysaza.base.core.im.custom.bean

import com.alibaba.fastjson.JSONObject

import java.io.Serializable

class RedPacketAttachment : IMCustomAttachment, Serializable {
    var id: Long = 0
    var msg = ""
    var redStatus = 0
    var type = 0
    var roomUid: Long = 0
    var uid: Long = 0
    var userAvatar = ""
    var userNick = ""

    constructor() : super() {}

    override fun packData(): JSONObject {
        val data = JSONObject()
        data["id"] = id
        data["msg"] = msg
        data["redStatus"] = redStatus
        data["type"] = type
        data["roomUid"] = roomUid
        data["uid"] = uid
        data["userAvatar"] = userAvatar
        data["userNick"] = userNick
        return data
    }

    /**
     * id, redStatus, type, roomUid and uid must be present, because the boxed values from getLong
     * and getInteger are unboxed into non-null numbers.
     */
    override fun parseData(data: JSONObject) {
        super.parseData(data)
        // Keeps the parsed object as data alongside the typed fields.
        this.data = data
        id = data.getLong("id")
        msg = data.getString("msg")
        redStatus = data.getInteger("redStatus")
        type = data.getInteger("type")
        roomUid = data.getLong("roomUid")
        uid = data.getLong("uid")
        userAvatar = data.getString("userAvatar")
        userNick = data.getString("userNick")
    }

    constructor(first: Int, second: Int) : super(first, second) {}
}

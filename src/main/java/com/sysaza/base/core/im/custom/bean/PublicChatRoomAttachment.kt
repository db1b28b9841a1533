package com.sysaza.base.core.im.custom.bean

import com.alibaba.fastjson.JSONObject

/**
 * A message on the public square (first 15), or the lucky red packet card posted there (first 107,
 * second 1073): who posted it, the text, whether it is pinned, and the server's message id.
 */
class PublicChatRoomAttachment(first: Int, second: Int) : IMCustomAttachment(first, second) {
    var id: Long = 0
    var uid: Long = 0
    var nick: String? = null
    var avatar: String? = null
    var msg: String? = null
    var top: Boolean = false
    var server_msg_id: Long = 0
    var type: Int = 0
    var remake: String? = null
    var roomUid: Long = 0

    override fun packData(): JSONObject = JSONObject().apply {
        put("id", id)
        put("uid", uid)
        put("nick", nick)
        put("avatar", avatar)
        put("msg", msg)
        put("top", top)
        put("server_msg_id", server_msg_id)
        put("type", type)
        put("remake", remake)
        put("roomUid", roomUid)
        put("charmLevel", charmLevel)
        put("experLevel", experLevel)
    }

    override fun parseData(data: JSONObject) {
        super.parseData(data)
        id = data.getLongValue("id")
        uid = data.getLongValue("uid")
        nick = data.getString("nick")
        avatar = data.getString("avatar")
        msg = data.getString("msg")
        top = data.getBooleanValue("top")
        server_msg_id = data.getLongValue("server_msg_id")
        type = data.getIntValue("type")
        remake = data.getString("remake")
        roomUid = data.getLongValue("roomUid")
        charmLevel = data.getIntValue("charmLevel")
        experLevel = data.getIntValue("experLevel")
    }
}

package com.sysaza.base.core.bean.attachmsg

import com.alibaba.fastjson.JSONObject
import com.sysaza.base.core.im.custom.bean.IMCustomAttachment

/** A mic-queue notice (first 8): the member it is about; second tells what happened. */
class RoomQueueMsgAttachment(first: Int, second: Int) : IMCustomAttachment(first, second) {
    var uid: Long = 0

    override fun packData(): JSONObject = JSONObject().apply { put("uid", uid) }

    override fun parseData(data: JSONObject) {
        super.parseData(data)
        uid = data.getLongValue("uid")
    }
}

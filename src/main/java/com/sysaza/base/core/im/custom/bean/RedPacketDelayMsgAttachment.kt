package com.sysaza.base.core.im.custom.bean

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.sysaza.base.core.room.RedPkg

class RedPacketDelayMsgAttachment(first: Int, second: Int) : IMCustomAttachment(first, second) {
    /**
     * Only parseData can replace info, so it always reflects the last received payload.
     */
    var info: RedPkg? = null
       private set

    override fun packData(): JSONObject {
        // The JSON text produced by Gson().toJson(info) is reparsed into a fastjson object for sending.
        return JSON.parseObject(Gson().toJson(info))
    }

    override fun parseData(data: JSONObject) {
        val json = data.toJSONString()
        info = Gson().fromJson(json, RedPkg::class.java)

    }
}

package com.sysaza.base.core.im.custom.bean

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.sysaza.base.core.room.face.FaceReceiveInfo

/** A face sent in a room (first 9): the sender and the faces with their drawn results. */
class FaceAttachment(first: Int, second: Int) : IMCustomAttachment(first, second) {
    @JvmField
    var uid: Long = 0
    @JvmField
    var faceReceiveInfos: MutableList<FaceReceiveInfo>? = null
    /** Set on receipt when the face carries result positions; not sent. */
    @JvmField
    var hasLastIndex: Boolean = false

    val isHasLastIndex: Boolean get() = hasLastIndex
    /** Set once the room's public screen has played the face; not sent. */
    @JvmField
    var isPlay: Boolean = false

    override fun packData(): JSONObject = JSONObject().apply {
        put("uid", uid)
        put("charmLevel", charmLevel)
        put("experLevel", experLevel)
        put("faceReceiveInfos", JSON.toJSON(faceReceiveInfos))
    }

    override fun parseData(data: JSONObject) {
        super.parseData(data)
        uid = data.getLongValue("uid")
        charmLevel = data.getIntValue("charmLevel")
        experLevel = data.getIntValue("experLevel")
        faceReceiveInfos = data.getJSONArray("faceReceiveInfos")?.toJavaList(FaceReceiveInfo::class.java)
    }
}

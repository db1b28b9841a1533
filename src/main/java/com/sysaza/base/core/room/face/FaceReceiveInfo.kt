package com.sysaza.base.core.room.face

import java.io.Serializable

/** A face sent in a room: who sent it and, for faces with a result, the drawn result positions. */
class FaceReceiveInfo : Serializable {
    var uid: Long = 0
    var nick: String? = null
    var faceId: Int = 0
    var gifFace: String? = null
    var resultIndexes: List<Int>? = null
}

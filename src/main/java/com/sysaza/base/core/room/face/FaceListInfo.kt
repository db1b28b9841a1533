package com.sysaza.base.core.room.face

import java.io.Serializable

/** One face set: its tabs, and the zip (with its MD5) that holds the pictures of this version. */
class FaceListInfo : Serializable {
    var version: Int = 0
    var zipUrl: String? = null
    var zipMd5: String? = null
    var faces: List<FaceMainInfo>? = null
}

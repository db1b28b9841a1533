package com.sysaza.base.core.room.face

import java.io.Serializable

/** One tab of the face panel: its type, tab icon and faces. */
class FaceMainInfo : Serializable {
    var type: Int = 0
    var gifFace: String? = null
    var faceList: MutableList<FaceInfo>? = null
}

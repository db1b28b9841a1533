package com.sysaza.base.core.initial

import java.io.Serializable

/** The face list the server hands out at start-up: [json] is the (possibly hidden) FaceListInfo JSON. */
class FaceComponent : Serializable {
    var json: String? = null
}

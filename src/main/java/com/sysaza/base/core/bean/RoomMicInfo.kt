package com.sysaza.base.core.bean

import java.io.Serializable

/** The state of one mic seat: locked (no one may take it) and muted. */
data class RoomMicInfo(
    var position: Int = 0,
    var isMicLock: Boolean = false,
    var isMicMute: Boolean = false,
) : Serializable

/*
 * Recommended room entry; roomUid is nullable yet defaults to zero rather than null.
 */
package com.sysaza.base.core.bean

data class RoomRecommendBean(
    val roomUid: Long? = 0,
    val roomAvatar: String? = null,
    val roomName: String? = null,
)

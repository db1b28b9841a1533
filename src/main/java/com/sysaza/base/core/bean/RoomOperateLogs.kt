/*
 * One room operation log record; every field defaults to zero or null when not supplied.
 */
package com.sysaza.base.core.bean

import androidx.annotation.Keep

@Keep
data class RoomOperateLogs(
    val createTime: Long = 0L,
    val id: Int? = null,
    val nick: String? = null,
    val remake: String? = null,
    val roomUid: Int? = null,
    val toNick: String? = null,
    val toUid: Long = 0L,
    val type: Int? = null,
    val uid: Long = 0L
)

/*
 * Immutable record of nullable strings and numeric fields; currentNum and uid are Long, the other
 * numbers Int.
 */
package com.sysaza.base.core.room.fans

import androidx.annotation.Keep

@Keep
data class FansGroupRank(
    val avatar: String? = null,
    val currentNum: Long = 0,
    val disparityNum: Int = 0,
    val fansNick: String? = null,
    val levelIcon: String? = null,
    val nick: String? = null,
    val rank: Int = 0,
    val starRoomUid: Int = 0,
    val uid: Long = 0
)

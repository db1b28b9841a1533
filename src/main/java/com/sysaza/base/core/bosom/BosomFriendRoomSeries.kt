/*
 * Describes a room series by id, name, unlock tips value and wish value.
 */
package com.sysaza.base.core.bosom

data class BosomFriendRoomSeries(
    var id: Int = 0,
    var name: String? = null,
    var unLockTips: Int = 0,
    var wishValue: Int = 0,
)

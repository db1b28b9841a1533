/*
 * Holds one task record's creation time, description and wish value, all read-only outside the
 * class.
 */
package com.sysaza.base.core.bosom

class BosomFriendRoomTaskRecord {
    var createTime: Long = 0
        private set

    var describes: String? = null
        private set

    var wishValue: Long = 0
        private set
}

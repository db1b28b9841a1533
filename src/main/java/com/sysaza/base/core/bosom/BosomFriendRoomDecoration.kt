/*
 * Holds one room decoration's id, name, type, URL and two wish values, which can be set only
 * inside the class; isUnlock is read-only and starts at 0.
 */
package com.sysaza.base.core.bosom

class BosomFriendRoomDecoration {
    var decorationId: String? = null
        private set

    var decorationName: String? = null
        private set

    var decorationType: Int? = null
        private set

    var decorationUrl: String? = null
        private set

    var leftWishValue: Long = 0
        private set

    var wishValue: Long = 0
        private set

    val isUnlock: Int? = 0
}

/*
 * Holds one room's state: lock flag, series, inviter and invitee, cottage, decorations in use and
 * available, blessing wall entries and flower.
 */
package com.sysaza.base.core.bosom

class BosomRoom {
    var isLock = false
        private set

    /**
     * Takes VIEW_TYPE_ROOM (0, the default) or VIEW_TYPE_ADD (1) from the companion constants.
     */
    var viewType = 0

    var series: BosomFriendRoomSeries? = null
    var inviterUser: BosomInviteUser? = null
    var inviteeUser: BosomInviteUser? = null
        private set
    var cottage: BosomFriendCottage? = null
        private set

    var decorationUseList: MutableList<BosomFriendRoomDecoration>? = null

    var decorationList: MutableList<BosomFriendRoomDecoration>? = null

    var blessingWallList: MutableList<BosomFriendBlessWall>? = null

    var flowerDTO: BosomFriendFlower? = null

    companion object {
        const val VIEW_TYPE_ROOM = 0
        const val VIEW_TYPE_ADD = 1
    }
}

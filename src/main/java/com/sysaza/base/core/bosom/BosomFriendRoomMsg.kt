/*
 * Holds a room message's free flag, invitation status, gold cost and cottage id.
 */
package com.sysaza.base.core.bosom

class BosomFriendRoomMsg {
    var isFree = 0
    var invitationStatus: Int = 0
        private set
    var costGold: Long? = 0
    var cottageId: Long? = null
}

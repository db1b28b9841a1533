/*
 * Holds one user's uid, nickname and avatar, used for a room's inviter and invitee.
 */
package com.sysaza.base.core.bosom

class BosomInviteUser {
    var uid: Long = 0

    var nick: String? = null

    var avatar: String? = null
}

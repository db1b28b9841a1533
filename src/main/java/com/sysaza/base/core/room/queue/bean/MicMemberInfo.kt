package com.sysaza.base.core.room.queue.bean

import com.sysaza.base.core.user.bean.VipUser
import java.io.Serializable

/** A gift receiver to pick in the gift panel: a member on a mic seat (micPosition -1: the room owner). */
class MicMemberInfo : Serializable {
    var uid: Long = 0
    var nick: String? = null
    var avatar: String? = null
    var micPosition: Int = 0
    var roomOwnner: Boolean = false
    var isSelect: Boolean = false
    var vipUser: VipUser? = null
}

package com.sysaza.base.core.room.bean

import com.sysaza.base.core.user.bean.VipUser
import java.io.Serializable

/** A user recommended for a room ("high quality"): who it is, and the recommendation's status. */
class RoomHighQualityVOBean : Serializable {
    var uid: Long = 0
    var nick: String? = null
    var avatar: String? = null
    var gender: Int = 0
    var status: Int = 0
    var vipUser: VipUser? = null
}

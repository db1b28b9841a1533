/*
 * Mutable holder for one wish ranking row: user, gift name, creation time, VIP details.
 */
package com.sysaza.base.core.wish

import com.sysaza.base.core.user.bean.VipUser

class WishRanking {
    var uid = 0
    var nick: String? = null
    var avatar: String? = null

    var createTime: Long = 0
    var giftName: String? = null
    var vipUser: VipUser? = null
}

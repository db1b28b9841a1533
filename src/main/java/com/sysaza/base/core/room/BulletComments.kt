/*
 * Serializable mutable holder of an optional VipUser, a bullet comment count and a gold amount,
 * defaulting to null and zero.
 */
package com.sysaza.base.core.room

import com.sysaza.base.core.user.bean.VipUser

import java.io.Serializable

class BulletComments: Serializable {
    var vipUser: VipUser? = null

    var bulletCommentsNum: Int = 0

    var gold: Long = 0
}

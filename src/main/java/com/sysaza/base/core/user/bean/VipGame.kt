package com.sysaza.base.core.user.bean

import java.io.Serializable

/**
 * Serializable holder of a gift id and count, both defaulting to zero.
 */
class VipGame : Serializable {
    var giftId = 0
    var giftNum = 0
}

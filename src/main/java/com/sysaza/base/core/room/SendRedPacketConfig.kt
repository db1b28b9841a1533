package com.sysaza.base.core.room

import java.io.Serializable

/** The limits on a red packet a room accepts: total amount and number of shares. */
class SendRedPacketConfig : Serializable {
    var minAmount: Long = 0
    var maxAmount: Long = 0
    var minCount: Long = 0
    var maxCount: Long = 0
}

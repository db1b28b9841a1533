package com.sysaza.base.core.room

import java.io.Serializable

/**
 * A red packet voucher: discountAmount off a packet of at least thresholdAmount, for red packets of
 * its type (2 fits any type), valid until endTime; extend is a note shown instead of the choice mark.
 */
class RedPkgVoucherBean : Serializable {
    var id: Int = 0
    var name: String? = null
    var type: Int = 0
    var thresholdAmount: Long = 0
    var discountAmount: Long = 0
    var endTime: Long = 0
    var extend: String? = null
}

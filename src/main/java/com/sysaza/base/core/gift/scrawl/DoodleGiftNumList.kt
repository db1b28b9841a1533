package com.sysaza.base.core.gift.scrawl

import androidx.annotation.Keep

/** fastjson builds the doodle message's gift counts through the one no-argument constructor and the setters. */
@Keep
class DoodleGiftNumList {
    var giftId: Int = 0
    var giftNum: Int = 0
    var giftName: String? = null
    var picUrl: String? = null
    var goldPrice: Long = 0
}

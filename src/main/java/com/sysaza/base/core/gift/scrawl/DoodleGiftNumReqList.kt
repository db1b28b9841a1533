/*
 * Pairs a gift id with a count, without name, picture or price.
 */
package com.sysaza.base.core.gift.scrawl

import androidx.annotation.Keep

@Keep
data class DoodleGiftNumReqList(
    val giftId: Int,
    val giftNum: Int
)

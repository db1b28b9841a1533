/*
 * Holds one gift's count plus optional name, picture URL and price; price defaults to zero.
 */
package com.sysaza.base.core.gift.scrawl

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DoodleGiftNumList(
    val giftId: Int,
    val giftNum: Int,
    val giftName: String? = null,
    val picUrl: String? = null,
    val goldPrice: Long = 0
) : Serializable

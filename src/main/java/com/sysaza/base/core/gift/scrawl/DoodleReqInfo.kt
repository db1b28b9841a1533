/*
 * Request-side doodle: screen size, placed gifts and per-gift counts, with counts reduced to id
 * and number only.
 */
package com.sysaza.base.core.gift.scrawl

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class DoodleReqInfo: Serializable {
    var screenHeight = 0
    var screenWidth = 0
    var scrawlGifts: List<ScrawlGiftBean>? = null
    var giftList: List<DoodleGiftNumReqList>? = null
}

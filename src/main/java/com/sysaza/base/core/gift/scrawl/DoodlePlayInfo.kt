/*
 * Describes a doodle for playback: screen and doodle sizes, each placed gift with its position and
 * picture, and per-gift totals with display details.
 */
package com.sysaza.base.core.gift.scrawl

import android.graphics.Bitmap
import androidx.annotation.Keep
import java.io.Serializable

@Keep
class DoodlePlayInfo() : Serializable {
    /**
     * Marked transient, so Java serialization skips this bitmap and it is null after
     * deserialization; the same holds for each gift's mBitmap.
     */
    @Transient
    var scrawlEndBitmap: Bitmap? = null

    var screenHeight = 0
    var screenWidth = 0
    var scrawlHeight = 0
    var scrawlWidth = 0
    var scrawlGifts: List<ScrawlGiftPlayBean>? = null
    var giftList: List<DoodleGiftNumList>? = null

    @Keep
    class ScrawlGiftPlayBean () : Serializable {
        var giftId = 0
        var num = 0
        var currentX = 0f
        var currentY = 0f
        var picUrl: String? = null

        @Transient
        var mBitmap: Bitmap? = null
    }
}

/*
 * One gift placed on a doodle, with its id, picture, price, count, canvas coordinates and an
 * optional bitmap.
 */
package com.sysaza.base.core.gift.scrawl

import android.graphics.Bitmap
import java.io.Serializable

/**
 * Only giftId, currentX and currentY survive Java serialization; picUrl, goldPrice, giftNum and
 * mBitmap are transient and revert on deserialization.
 */
class ScrawlGiftBean(var giftId: Int, @field:Transient var picUrl: String?, @field:Transient var goldPrice: Int, @field:Transient var giftNum: Int
) : Serializable {
    var currentX = 0f
    var currentY = 0f
    @Transient
    var mBitmap: Bitmap? = null

    /**
     * Sets the id, URL, price and count through the primary constructor first, then fills in the
     * position and bitmap.
     */
    constructor(
        giftId: Int, picUrl: String?, price: Int, giftNum: Int,
        currentX: Float, currentY: Float, mBitmap: Bitmap?
    ) : this(giftId, picUrl, price, giftNum) {
        this.currentX = currentX
        this.currentY = currentY
        this.mBitmap = mBitmap
    }

    /**
     * Leaves out giftNum; a null picUrl prints as fileName='null'.
     */
    override fun toString(): String {
        return "GiftBean{" +
                "id=" + giftId +
                ", fileName='" + picUrl + '\'' +
                ", price=" + goldPrice +
                ", currentX=" + currentX +
                ", currentY=" + currentY +
                ", mBitmap=" + mBitmap +
                '}'
    }
}

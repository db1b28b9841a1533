/*
 * Pairs an integer type code with optional, reassignable gift info, and defines nine Int
 * constants, numbered 1 through 9, in the companion.
 */
package com.sysaza.base.core.eventbus

import com.sysaza.base.core.gift.GiftReceiveInfo

data class RoomGiftEvent(val type: Int, var info: GiftReceiveInfo?) {

    /**
     * The constants are compile-time values, so code can compare type against them directly, for
     * example in when branches.
     */
    companion object {

        // VIP升级的tag
        const val DB_VIP_UP_TYPE: Int = 1

        // 许愿的tag
        const val DB_WISH_TYPE: Int = 2

        // 送出大礼物的tag
        const val DB_BIG_GIFT_TYPE: Int = 3

        //时空旅特效礼物的tag
        const val DB_TIME_TRAVEL_TYPE: Int = 4

        //tag 月兵到达特效结束
        const val DB_MOON_GIFT_TYPE: Int = 5

        //惊喜派对专用礼物
        const val DB_MOON_SURPRISE_GIFT_TYPE: Int = 6

        //样品礼物
        const val DB_SAMPLE_GIFT_TYPE: Int = 7

        // 多人礼物
        const val DB_MULTI_GIFT_TYPE: Int = 8

        // 涂鸦礼物
        const val DB_SCRAWL_GIFT_TYPE: Int = 9



    }

}

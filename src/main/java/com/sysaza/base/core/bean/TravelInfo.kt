package com.sysaza.base.core.bean

import com.sysaza.base.core.gift.GiftRecordInfo

import java.io.Serializable
import java.util.ArrayList

/**
 * 顺风车数据
 */
class TravelInfo : Serializable {
    /**
     * 普通礼物
     */
    var commonGiftVOS: ArrayList<GiftRecordInfo>? = null

    /**
     * 开场礼物
     */
    var additionalGiftVOS: ArrayList<GiftRecordInfo>? = null


}

/*
 * Serializable gift-box data: gifts, luckList entries and two picture URLs.
 */
package com.sysaza.base.core.gift

import com.sysaza.base.core.user.bean.VipUser

import java.io.Serializable

data class GiftBoxRuleInfo(
    val giftList: List<GiftInfo>? = null,
    val luckList: List<BoxBannerLuck>? = null,
    val mbInfoPicUrl: String? = null,
    // box title
    val mbTitlePicUrl: String? = null
) : Serializable {
    /**
     * Must be Serializable itself because GiftBoxRuleInfo serializes its luckList; as a nested
     * class it keeps no reference to the outer object.
     */
    class BoxBannerLuck(
        val nick: String? = null,
        val giftName: String? = null,
        // spent
        val goldCost: Long = 0,
        val giftNum: Int = 0,
        val goldPrice: Long = 0,
        val picUrl: String? = null,
        val vipUser: VipUser? = null
    ) : Serializable
}

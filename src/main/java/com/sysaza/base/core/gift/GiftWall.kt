/*
 * Nested data holders describe a gift wall: a level, a list of entries and a rank list. Every
 * field is nullable with a null default, so absent values read as null. @Keep keeps the classes
 * from being removed or renamed by code shrinking.
 */
package com.sysaza.base.core.gift

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 礼物馆数据
 *
 * **/
@Keep
data class GiftWall(
    val giftWallLevel: GiftWallLevel? = null,
    val giftWallList: List<GiftWallList>? = null,
    val rankList: List<GiftWallRank>? = null
) {

    @Keep
    data class GiftWallLevel(
        val currentNum: Int? = null,
        val giftBookRank: Int? = null,
        val iconUrl: String? = null,
        val leftNum: Int? = null,
        val leftTotalNum: Int? = null,
        val levelName: String? = null,
        val levelPercent: Float? = null,
        val levelSeq: Int? = null,
        val nextLevelIcon: String? = null,
        val nextLevelSeq: Int? = null,
        val bgUrl: String? = null,// 背景
        val textColorCode: String? = null,// 文字颜色
    )

    /**
     * Only this entry type is Serializable; its fields are all numbers or strings, so it
     * serializes, but GiftWall itself does not.
     */
    @Keep
    data class GiftWallList(
        val bigPicUrl: String? = null,
        val createTime: Long? = null,
        val giftId: Int? = null,
        val giftName: String? = null,
        val giftWallId: Int? = null,
        val goldPrice: Int? = null,
        val picUrl: String? = null,
        val reciveCount: Int? = null,
        val uid: Int? = null
    ) : Serializable

    /**
     * A rank entry carries only an avatar string.
     */
    @Keep
    data class GiftWallRank(
        val avatar: String? = null
    )
}

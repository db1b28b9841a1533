package com.sysaza.base.core.wish

import com.sysaza.base.core.user.bean.VipUser

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class WishLuckyRank(
    val goldPrice: Long = 0, // 中奖金币
    val giftName: String = "", // 礼物名称
    val avatar: String = "", // 中奖用户头像
    val nick: String = "", // 中奖用户昵称
    val uid: Int = 0, // 中奖用户 id
    val erbanNo: Int = 0, // 中奖用户UID
    val rate: Float = 0.0f, // 中奖概率（百分制）
    val giftNum: Int = 0, // 中奖礼物数量
    val giftPic: String = "", // 中奖礼物图片
    val rank: Int = 0, // 中奖排行
    val vipUser: VipUser? = null
)

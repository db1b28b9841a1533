/*
 * Mutable serializable record of one room gift send, pairing sender and receiver details with gift
 * id, name, count and gold.
 */
package com.sysaza.base.core.gift

import com.sysaza.base.core.user.bean.VipUser

import java.io.Serializable

class GiftBannerInfo : Serializable{
    /**
     * Numeric ids default to 0 and text to null until assigned.
     */
    var roomUid = 0
    var receiveUid = 0
    var sendUid = 0
    var picUrl: String? = null
    var receiveAvatar: String? = null
    var sendAvatar: String? = null
    var receiveNick: String? = null
    var sendNick: String? = null
    var giftId = 0
    var giftName: String? = null
    var giftNum = 0
    var giftGold = 0
    var receiveVipUser : VipUser? = null
    var sendVipUser: VipUser? = null
    /**
     * 会自动生成getter setter方法
     */
    var createTime: Long = 0
}

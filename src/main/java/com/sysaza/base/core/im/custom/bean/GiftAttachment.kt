package com.sysaza.base.core.im.custom.bean

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.sysaza.base.core.gift.GiftReceiveInfo

/** A gift sent in a room (and the gift-like kinds the parser maps here): the whole data is the gift record. */
class GiftAttachment(first: Int, second: Int) : IMCustomAttachment(first, second) {
    var giftRecieveInfo: GiftReceiveInfo? = null

    override fun packData(): JSONObject = (JSON.toJSON(giftRecieveInfo) as? JSONObject) ?: JSONObject()

    override fun parseData(data: JSONObject) {
        super.parseData(data)
        giftRecieveInfo = data.toJavaObject(GiftReceiveInfo::class.java)
    }
}

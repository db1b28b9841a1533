/*
 * Holds one purchasable charge item: product id, name, price, gift amount, channel, description
 * and a selection flag. It implements Serializable so instances can be written out with Java
 * serialization.
 */
package com.sysaza.base.core.bean.pay

import java.io.Serializable

class ChargeBean : Serializable {
    /**
     * 商品id
     */
    var chargeProdId: String? = null

    /**
     * 商品名称
     */
    var prodName: String? = null

    /**
     * 金额
     */
    var money = 0f

    /**
     * 功豆数量
     */
    var giftGoldNum = 0

    /**
     * 充值渠道
     */
    var channel = 0

    /**
     * 描述
     */
    var prodDesc: String? = null

    /**
     * 扣币数量
     */
    var mcoinNum: String? = ""

    /**
     * Price text kept beside the Float money field; nothing here derives one from the other.
     */
    var formatPrice: String? = null

    /** 是否选中 */
    var isSelected = false

    /**
     * A null string field prints as the word null inside the quotes, so a missing name shows as
     * prodName='null'.
     */
    override fun toString(): String {
        return "ChargeBean{" +
                "chargeProdId='" + chargeProdId + '\'' +
                ", prodName='" + prodName + '\'' +
                ", money=" + money +
                ", giftGoldNum=" + giftGoldNum +
                ", channel=" + channel +
                ", prodDesc='" + prodDesc + '\'' +
                ", mcoinNum='" + mcoinNum + '\'' +
                ", formatPrice='" + formatPrice + '\'' +
                ", isSelected=" + isSelected +
                '}'
    }
}

/*
 * Holds one list of gifts, which is null until it is set or parsed.
 */
package com.sysaza.base.core.gift

import java.io.Serializable

/**
 * 礼物列表
 */
class GiftListInfo : Serializable {
    var gift: List<GiftInfo>? = null
}

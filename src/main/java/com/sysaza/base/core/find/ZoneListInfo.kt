package com.sysaza.base.core.find

import java.io.Serializable

/**
 * 动态列表：动态及特别关心的人的新动态
 */
class ZoneListInfo : Serializable {
    var moments: List<ZoneInfo>? = null
    var careMoments: List<ZoneInfo>? = null
}

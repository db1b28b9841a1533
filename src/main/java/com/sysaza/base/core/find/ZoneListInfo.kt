package com.sysaza.base.core.find

import java.io.Serializable

/** One page of the post feed, with the followed users' new posts and the hot topics on top. */
class ZoneListInfo : Serializable {
    var moments: List<ZoneInfo>? = null
    var careMoments: List<ZoneInfo>? = null
    var topics: List<HotTopicInfo>? = null
}

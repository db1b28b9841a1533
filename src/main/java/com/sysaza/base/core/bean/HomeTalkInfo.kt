/*
 * Groups several nullable lists and one banner object into a single serializable payload. Every
 * field defaults to null, so readers must null-check each one.
 */
package com.sysaza.base.core.bean

import com.sysaza.base.core.gift.GiftBannerInfo
import com.sysaza.base.core.home.BannerInfo
import com.sysaza.base.core.user.bean.UserInfo
import java.io.Serializable

class HomeTalkInfo: Serializable {
    var homeHotRoom: List<HomeHotRoom>? = null
    var banners: List<BannerInfo>? = null
    var searchTags: List<SearchTagsBean>? = null
    var confessionWall: GiftBannerInfo? = null
    var qualityRankList: List<UserInfo>? = null
}

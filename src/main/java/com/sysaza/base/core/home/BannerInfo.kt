package com.sysaza.base.core.home

import java.io.Serializable

/** A banner: its picture, and where a tap leads (skipType 2: the room whose uid is skipUri; 3: the page at skipUri). */
class BannerInfo(
    var bannerName: String? = null,
    var skipType: Int = 0,
    var skipUri: String = "",
    var bannerPic: String? = null,
) : Serializable

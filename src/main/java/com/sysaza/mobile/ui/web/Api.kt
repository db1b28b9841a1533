package com.sysaza.mobile.ui.web

import com.sysaza.base.core.home.BannerInfo
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.ServiceResult

/** The H5 screen's requests: the activity pages shown as tabs above the web page. */
class Api {
    /** The banners whose pages the tab bar lists; a failed request gives no tabs. */
    suspend fun getBanner(type: Int): List<BannerInfo>? =
        peachService.getCommonH5().takeIf { it.code == ServiceResult.SUCCESS }?.data
}

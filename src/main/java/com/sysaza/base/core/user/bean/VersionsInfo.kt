package com.sysaza.base.core.user.bean

import android.content.Context
import com.sysaza.base.utils.AppVersionUtils

/** This app's version as the screens show it. */
object VersionsInfo {
    @JvmStatic
    fun getVersionName(context: Context): String = AppVersionUtils.getAppVersionName(context)
}

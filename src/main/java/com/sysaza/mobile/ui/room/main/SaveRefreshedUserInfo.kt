/*
 * Persists a refreshed user record through the user database helper's detailed save.
 */
package com.sysaza.mobile.ui.room.main

import com.sysaza.base.core.user.UserDbCoreImplKt
import com.sysaza.base.core.user.bean.UserInfo

internal suspend fun saveRefreshedUserInfo(userInfo: UserInfo) {
    UserDbCoreImplKt.saveDetailUserInfo(userInfo)
}

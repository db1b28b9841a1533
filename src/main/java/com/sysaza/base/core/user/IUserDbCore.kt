package com.sysaza.base.core.user

import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.coremanager.ICore

/**
 * The local store of user details (UserDbCoreImpl).
 */
interface IUserDbCore : ICore {
    fun queryDetailUserInfo(uid: Long): UserInfo?

    fun saveDetailUserInfo(userInfo: UserInfo)
}

/*
 * Reads and writes UserInfo records through an ObjectBox box fetched once at construction; if the
 * box store is unavailable, both calls do nothing and lookups return null.
 */
package com.sysaza.base.core.user

import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.core.user.bean.UserInfo_
import com.sysaza.base.core.utils.DbUtil
import com.sysaza.base.coremanager.BaseCore

import io.objectbox.Box

class UserDbCoreImpl : BaseCore(), IUserDbCore {

    private val mUserInfoBox: Box<UserInfo>? = DbUtil.getBoxStore()?.boxFor(UserInfo::class.java)

    override fun queryDetailUserInfo(uid: Long): UserInfo? {
        val result = mUserInfoBox
            ?.query()
            ?.equal(UserInfo_.uid, uid)
            ?.build()
            ?.findFirst()
        return result
    }

    override fun saveDetailUserInfo(userInfo: UserInfo) {
        // Clearing first leaves only this user stored.
        mUserInfoBox?.removeAll()
        mUserInfoBox?.put(userInfo)
    }
}

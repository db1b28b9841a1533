package com.sysaza.base.core.user

import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.core.user.bean.UserInfo_
import com.sysaza.base.core.utils.DbUtil
import com.sysaza.base.coremanager.BaseCore

import io.objectbox.Box

class UserDbCoreImpl : BaseCore(), IUserDbCore {

    /**
     * Null when DbUtil.boxStore is null; queries then return null and saves do nothing.
     */
    private val mUserInfoBox: Box<UserInfo>? = DbUtil.boxStore?.e(UserInfo::class.java)

    /**
     * Looks up by the uid property; returns null without a box.
     */
    override fun queryDetailUserInfo(uid: Long): UserInfo? {
        val result = mUserInfoBox
            ?.n()
            ?.l(UserInfo_.uid, uid)
            ?.d()
            ?.n()
        return result as UserInfo?
    }

    override fun saveDetailUserInfo(userInfo: UserInfo) {
        mUserInfoBox?.t()
        mUserInfoBox?.m(userInfo)
    }
}

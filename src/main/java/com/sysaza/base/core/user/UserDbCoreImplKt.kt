/*
 * Reads and writes the current user's UserInfo, keeping TempBean.user as the in-memory copy and an
 * ObjectBox box as the stored copy. Saving fills memory at once and writes the box on the IO
 * dispatcher, while the reads query the box by uid.
 */
package com.sysaza.base.core.user

import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.core.user.bean.UserInfo_
import com.sysaza.base.core.utils.DbUtil
import com.sysaza.base.net.bean.TempBean
import io.objectbox.Box
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object UserDbCoreImplKt {
    /**
     * Null when DbUtil has no BoxStore; then every query here returns null and saves reach memory
     * only.
     */
    internal val mUserInfoBox: Box<UserInfo>? =
        DbUtil.getBoxStore()?.boxFor(UserInfo::class.java)

    /**
     * 首先查内存,内存没有再查db
     */
    fun getUserInfo(uid:Long): UserInfo? {
        var user = TempBean.user
        if (user == null) {
            // The box is queried only when the in-memory user is null.
            user = mUserInfoBox?.query()?.equal(UserInfo_.uid, uid)?.build()?.findFirst()
        }
        return user
    }

    fun queryDetailUserInfo(uid: Long): UserInfo? {
        return mUserInfoBox?.query()?.equal(UserInfo_.uid, uid)?.build()?.findFirst()
    }

    /**
     * Runs the same uid query as queryDetailUserInfo, on a new cached thread pool.
     */
    fun queryDetailUserInfoAsync(uid: Long): CompletableFuture<UserInfo?> {
        val supplyAsync = CompletableFuture.supplyAsync(
            {
                mUserInfoBox?.query()?.equal(UserInfo_.uid, uid)?.build()?.findFirst()
            },
            Executors.newCachedThreadPool()
        )
        return supplyAsync
    }

    /**
     * 保存到本地
     */
    fun saveDetailUserInfo(userInfo: UserInfo?) {
        TempBean.user=userInfo
        TempBean.voiceGift = userInfo?.voiceGift
        MainScope().launch {
            withContext(Dispatchers.IO) {
                userInfo?.let {
                    // Clearing before put leaves this user as the only stored record; a null
                    // userInfo leaves the box unchanged.
                    mUserInfoBox?.removeAll()
                    mUserInfoBox?.put(it)
                }
            }
        }
    }
}

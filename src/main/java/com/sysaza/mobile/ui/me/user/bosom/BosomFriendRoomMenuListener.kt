/*
 * Sends the user-info dialog's menu click to the activity's userInfoDiaMore with the clicked uid,
 * ignoring targetUser.
 */
package com.sysaza.mobile.ui.me.user.bosom

import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.mobile.ui.me.user.main.UserInfoDialog
import com.sysaza.mobile.ui.me.user.main.userInfoDiaMore

internal class BosomFriendRoomMenuListener(
    private val activity: BosomFriendRoomActivity
) : UserInfoDialog.OnSimpleHandleEventListener() {
    override fun onMenuClicked(uid: Long, targetUser: UserInfo?) {
        activity.userInfoDiaMore(uid)
    }
}

/*
 * Handles a menu click from a user info dialog opened in the gift dialog. It checks the blacklist
 * relation with targetUid through peachService on the IO dispatcher. It then has the parent
 * AudioRoomFragment show its user menu with that flag. The work runs in the gift fragment's
 * lifecycleScope.
 */
package com.sysaza.mobile.ui.room.gift

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.home.InBlack
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.ui.me.user.main.UserInfoDialog
import com.sysaza.mobile.ui.room.main.AudioRoomFragment
import com.sysaza.mobile.ui.room.main.helper.ext.showAudioUserMenuDialogItems
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class GiftMenuListener(
    private val fragment: GiftDiaFragment,
    private val targetUid: Long
) : UserInfoDialog.OnSimpleHandleEventListener() {
    override fun onMenuClicked(uid: Long, userInfo: UserInfo?) {
        // Checks the blacklist relation before showing the user menu
        flow<InBlack?> {
            // The check uses targetUid from the constructor, not the clicked uid.
            val result = peachService.checkBothSides(targetUid.toString())
            if (result.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                )
            }
            emit(result.data)
        }
            .flowOn(Dispatchers.IO)
            .onEachAndCatch {
                // Only an AudioRoomFragment parent shows the menu. With any other parent, or none,
                // the click has no visible result.
                when (val parent = fragment.parentFragment) {
                    is AudioRoomFragment -> {
                        parent.showAudioUserMenuDialogItems(
                            uid,
                            userInfo,
                            it?.isInBlacklist == true
                        )
                    }
                }
            }
            .launchIn(fragment.lifecycleScope)
    }

}

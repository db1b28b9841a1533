/*
 * Connects the user info dialog's callbacks to the audio room screen. A menu click calls
 * checkBothSides for the target on the IO dispatcher, then opens the room user menu with the
 * result's blacklist flag. The @-mention and gift callbacks run the optional block first and then
 * call into the fragment.
 */
package com.sysaza.mobile.ui.room.main.helper.ext

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.ui.me.user.main.UserInfoDialog
import com.sysaza.mobile.ui.room.main.AudioRoomFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

/**
 * The fragment receives every action. block is the caller's optional hook, run before the mention
 * and gift actions.
 */
internal class RoomDiaEventListener(private val fragment: AudioRoomFragment,private val block: (() -> Unit)?) : UserInfoDialog.OnHandleEventListener {

    override fun onMenuClicked(uid: Long, userInfo: UserInfo?) {
        flow {
            val result = peachService.checkBothSides(uid.toString())
            // Any non-success code becomes a BusinessException instead of an emission. Its text is
            // errmsg when non-empty, otherwise message.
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
                // If data is null or isInBlacklist is null, the target counts as not blacklisted,
                // so the menu offers "add" rather than "remove".
                fragment.showAudioUserMenuDialogItems(uid, userInfo, it?.isInBlacklist == true)
            }
            .launchIn(fragment.lifecycleScope)
    }

    override fun onSelectorTA(nick: String?) {
        // The hook runs before the fragment acts, so a caller-side effect such as closing the
        // dialog happens first.
        block?.invoke()
        fragment.roomInputViewAt(nick)
    }

    override fun onSendGiftClicked(uid: Long, userInfo: UserInfo?) {
        block?.invoke()
        fragment.showGift(uid, userInfo?.avatar, userInfo?.nick, userInfo?.vipUser)
    }
}

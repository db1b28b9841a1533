/*
 * Reports a room share in two independent ways: sendShareRoomTipMsg posts a custom tip message
 * into the current chat room over the shared socket, and shareH5 records the share with the
 * backend on an IO coroutine. Both read global session state, the current room and the current
 * user, instead of taking it as input, so the tip message does nothing before a room is joined.
 */
package com.sysaza.mobile.ui.room.main.share

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.bean.ChatRoomMessage
import com.sysaza.base.core.bean.IMChatRoomMember
import com.sysaza.base.core.im.custom.bean.RoomTipAttachment
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.ReUsedSocketManager
import com.sysaza.base.core.peachService
import com.sysaza.base.im.IMProCallBack
import com.sysaza.base.im.IMReportBean
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.bean.TempBean
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.base.BaseViewModel
import com.sysaza.mobile.utils.ext.currentUid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class RoomShareVm : BaseViewModel() {


    fun sendShareRoomTipMsg(targetUid: Long, member: IMChatRoomMember?) {
        // With no current room the method returns silently and no message is sent.
        val roomInfo = AvRoomDataManager.get().roomInfo ?: return
        val newAttachment = RoomTipAttachment(2, 21)
        newAttachment.uid = currentUid()
        newAttachment.nick = TempBean.user?.nick
        // The tip names the sender as the current user and the target by the passed uid, while the
        // target nickname is taken from the room itself.
        newAttachment.targetUid = targetUid
        newAttachment.targetNick = roomInfo.nick
        val message = ChatRoomMessage().apply {
            this.room_id = roomInfo.roomId.toString()
            this.attachment = newAttachment
            this.imChatRoomMember = member
        }
        // Both callbacks are empty, so success and failure are handled alike here.
        ReUsedSocketManager.get().sendCustomMessage(
            message.room_id,
            message,
            object : IMProCallBack() {
                override fun onSuccessPro(imReportBean: IMReportBean?) {
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                }

            })
    }

    fun shareH5(platform: Int) {
        // Maps the dialog's platform code to the server share type: 1 stays 1, 2 stays 2, and
        // anything else, including the 0 used for WeChat friends, becomes 0.
        val shareType: Int = if (platform == 1) {
            1
        } else if (platform == 2) {
            2
        } else {
            0
        }
        flow {
            val bean = peachService.share(shareType.toString(), "1")
            // A non-success code is turned into a BusinessException, using errmsg when it is
            // non-empty and message otherwise.
            if (bean.code == ServiceResult.SUCCESS)
                emit(bean.data)
            else {
                throw BusinessException(bean.code, if (!TextUtils.isEmpty(bean.errmsg)) bean.errmsg else bean.message)
            }
        }.flowOn(Dispatchers.IO).onEachAndCatch(false).launchIn(viewModelScope)
    }
}

/*
 * Keeps the room countdown in step across the shared room info, the hat countdown view and the
 * public message screen. roomTimeInit stores the incoming room info in AvRoomDataManager. It
 * derives the timer on/off state from roomTimer and picks between the red-packet countdown and the
 * red-packet status. The start, close and end handlers update the timerOpenOn flag and the view.
 * The two dialog helpers only send requests through mViewModel.roomTimer.
 */
package com.sysaza.mobile.ui.room.main.helper.ext

import android.view.View
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.GsonUtils
import com.sysaza.base.core.bean.ChatRoomMessage
import com.sysaza.base.core.eventbus.RoomEnterAndExitEvent
import com.sysaza.base.core.im.custom.bean.IMCustomAttachment
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.room.RoomTimeInfo
import com.sysaza.base.core.room.bean.RoomInfo
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.ui.room.AudioRoomActivity
import com.sysaza.mobile.ui.room.game.countdown.TimeCountDownDialog
import com.sysaza.mobile.ui.room.main.AudioRoomFragment

/**
 * Close only hides the view and clears timerOpenOn; roomTimeEnd below also zeroes roomTimer and
 * posts a public-screen notice.
 */
fun AudioRoomFragment.roomTimeClose() {
    binding.hatCountDownView.visibility = View.GONE
    AvRoomDataManager.get().roomInfo?.setTimerOpenOn(0)
}

fun AudioRoomFragment.roomTimeEnd() {
    binding.hatCountDownView.visibility = View.GONE
    AvRoomDataManager.get().roomInfo?.setTimerOpenOn(0)
    AvRoomDataManager.get().roomInfo?.setRoomTimer(0)
    val chatRoomMessage = ChatRoomMessage()
    val roomTimeInfo = RoomTimeInfo()
    // The escaping leaves literal backslashes in the string, so the markup holds backslash-quote
    // pairs and a backslash before the closing slash.
    val html = "<span style=\\\"color: #FFFFFF;\\\">" + getString(R.string.text_public_screen_room_time_complete) + "<\\/span>"
    roomTimeInfo.html = html
    chatRoomMessage.timeInfo = roomTimeInfo
    val imCustomAttachment =
        IMCustomAttachment()
    // The attachment carries the pair 46/463. Its data is the current room info, serialized by
    // Gson and reparsed by fastjson; with no room info the data stays unset.
    imCustomAttachment.first = 46
    imCustomAttachment.second = 463
    if (AvRoomDataManager.get().roomInfo != null) {
        imCustomAttachment.setData(
            JSON.parseObject(
                GsonUtils.toJson(
                    AvRoomDataManager.get().roomInfo
                )
            )
        )
    }
    chatRoomMessage.attachment = imCustomAttachment
    chatRoomMessage.route = "sendMessageReport"
    binding.messageView.onTimePublicScreen(chatRoomMessage)

}

fun AudioRoomFragment.roomTimeInit(roomInfo: RoomInfo?) {
    // An incoming onlineNum of 0 keeps the count already held. For example, stored 42 and incoming
    // 0 gives 42; with no stored room it stays 0.
    if (roomInfo != null && roomInfo.onlineNum == 0) {
        val onlineNum = AvRoomDataManager.get().roomInfo?.onlineNum ?: 0
        roomInfo.onlineNum = onlineNum
    }
    AvRoomDataManager.get().roomInfo = roomInfo
    AvRoomDataManager.get().roomInfo?.let {
        val isTimeOff = it.roomTimer == 0
        var nick = it.nick
        // A non-empty title is kept; otherwise the nick is written back as the title.
        if (!it.title.isNullOrEmpty()) {
            nick = it.title
        }
        AvRoomDataManager.get().roomInfo.title = nick
        if (activity is AudioRoomActivity) {
            (activity as AudioRoomActivity).initRoomMsg()
        }
        binding.hatCountDownView.visibility = if (isTimeOff) View.GONE else View.VISIBLE
        // For example, roomTimer 0 gives timerOpenOn 0 and a hidden view, while roomTimer 300
        // gives 1, a visible view and a 300 countdown.
        it.setTimerOpenOn(if (isTimeOff) 0 else 1)
        if (it.roomTimer != 0) {
            binding.hatCountDownView.setcountDownTime(it.roomTimer)
        }
        // A positive pullTime starts the red-packet countdown; red-packet status is only applied
        // when pullTime is 0 or less.
        if (it.pullTime > 0) {
            startRedPkgCountDown(it)
        } else {
            catchRedPacketStatus(it)
        }
        binding.micView.notifyItemChanged(0)
    }
    // Posted even when roomInfo is null and the block above was skipped.
    postEvent(RoomEnterAndExitEvent(true))
}

/***
 * 房间倒计时 开始
 */
fun AudioRoomFragment.roomTimeStart(roomTimeInfo: RoomTimeInfo?) {
    // The flag is set to 1 even when roomTimeInfo is null; the view changes only when info
    // arrives, using its second field as the countdown.
    AvRoomDataManager.get().roomInfo?.setTimerOpenOn(1)
    roomTimeInfo?.let {
        binding.hatCountDownView.visibility = View.VISIBLE
        binding.hatCountDownView.setcountDownTime(it.second)
    }
}

/***
 * 房间倒计时 Dialog：取消
 */
fun AudioRoomFragment.showRoomTimeCancelDialog() {
    // Checking isShowing first keeps a second cancel dialog from stacking on the child fragment
    // manager.
    if (!OKCancelDialog.newInstance()
            .isShowing(childFragmentManager)
    ) {
        OKCancelDialog.newInstance()
            .setImgRes(R.drawable.ic_room_time_stop)
            .setTitle(getString(R.string.text_room_time_cancel_dialog_title))
            .setButtonText(getString(R.string.text_room_time_cancel_dialog_confirm))
            .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                override fun onConfirm() {
                    val roomId = AvRoomDataManager.get().roomInfo?.roomId
                    // Cancel sends 0 seconds with 1 as the third argument; a null roomId is passed
                    // through unchanged.
                    mViewModel.roomTimer(
                        roomId,
                        0,
                        1
                    )
                }

                override fun onCancel() {
                }
            })
            .show(childFragmentManager)
    }
}

/***
 * 房间倒计时 Dialog：开始
 */
fun AudioRoomFragment.showRoomTimeStartDialog() {
    val timeCountDownDialog = TimeCountDownDialog()
    timeCountDownDialog.timeSelectClick = object : TimeCountDownDialog.TimeSelectClick {
        override fun onSelect(secondTime: Int) {
            val roomId = AvRoomDataManager.get().roomInfo?.roomId
            // Start sends the selected seconds with 0 as the third argument, the reverse of the
            // cancel path above.
            mViewModel.roomTimer(
                roomId,
                secondTime,
                0
            )
        }
    }
    timeCountDownDialog.show(childFragmentManager)
}

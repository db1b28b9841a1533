/*
 * Extension functions keep a room countdown in step between the fragment's views and the shared
 * roomInfo held by AvRoomDataManager. roomTimeInit adopts fresh room info and derives timerOpenOn
 * and the visibility of binding.j from roomTimer. roomTimeStart, roomTimeClose and roomTimeEnd
 * then adjust the same flag and view as the timer changes. The two dialog functions only send
 * requests through mViewModel.roomTimer and change no local state.
 */
package com.sysaza.mobile.ui.room.avroom.fragment.ext

import android.view.View
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.GsonUtils
import com.sysaza.base.core.bean.ChatRoomMessage
import com.sysaza.base.core.im.custom.bean.IMCustomAttachment
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.room.RoomTimeInfo
import com.sysaza.base.core.room.bean.RoomInfo
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.dialog.OKCancelDialog
import com.sysaza.mobile.ui.room.avroom.fragment.AudioRoomFragment
import com.sysaza.mobile.ui.room.avroom.widget.dialog.TimeCountDownDialog
import java.lang.ref.WeakReference

// 定时操作类拓展
// 直接加到AudioRoomFragment

// 关闭倒计时
fun AudioRoomFragment.roomTimeClose() {
    binding.j.visibility = View.GONE
    // Only the open flag is cleared here; roomTimer keeps its value, unlike in roomTimeEnd.
    AvRoomDataManager.get().roomInfo?.timerOpenOn =
        0
}

// 倒计时到底
fun AudioRoomFragment.roomTimeEnd() {
    binding.j.visibility = View.GONE
    AvRoomDataManager.get().roomInfo?.timerOpenOn =
        0
    AvRoomDataManager.get()
        .roomInfo?.roomTimer = 0
    // The end notice is built locally and handed straight to binding.C.onTimePublicScreen, not
    // sent through the view model.
    val chatRoomMessage = ChatRoomMessage()
    val roomTimeInfo = RoomTimeInfo()
    roomTimeInfo.html =
        "<span style=\\\"color: #FFFFFF;\\\">" + getString(R.string.room_time_count_end) + "<\\/span>"
    chatRoomMessage.timeInfo = roomTimeInfo
    val customAttachment = IMCustomAttachment()
    customAttachment.first = 46
    customAttachment.second = 463
    if (AvRoomDataManager.get().roomInfo !=
        null
    ) {
        // Room info is turned into JSON text by Gson and parsed back by fastjson into the
        // attachment's data; with no roomInfo, data stays unset.
        customAttachment.data = JSON.parseObject(
            GsonUtils.getGson()
                .toJson(AvRoomDataManager.get().roomInfo)
        )
    }
    chatRoomMessage.attachment = customAttachment
    chatRoomMessage.route =
        "sendMessageReport"
    binding.C.onTimePublicScreen(chatRoomMessage)
}

fun AudioRoomFragment.roomTimeInit(roomInfo: RoomInfo?) {
    roomInfo?.let {
        // An incoming onlineNum of 0 is replaced by the count already held, or 0 if none, so a
        // refresh without the count keeps the old value.
        if (it.onlineNum == 0) {
            it.onlineNum = AvRoomDataManager.get().roomInfo?.onlineNum ?: 0
        }
    }
    AvRoomDataManager.get().roomInfo =
        roomInfo
    AvRoomDataManager.get().roomInfo?.apply {
        // Example: roomTimer 300 shows binding.j, sets timerOpenOn to 1 and passes 300 to
        // setcountDownTime; roomTimer 0 hides it and sets timerOpenOn to 0. With a null roomInfo
        // nothing here runs.
        val isClose = roomTimer == 0
        binding.j.visibility =
            if (isClose) View.GONE else View.VISIBLE
        timerOpenOn =
            if (isClose) 0 else 1
        if (roomTimer != 0) {
            binding.j.setcountDownTime(
                roomTimer
            )
        }
        catchRedPacketStatus()
    }
}

fun AudioRoomFragment.roomTimeStart(roomTimeInfo: RoomTimeInfo?) {
    AvRoomDataManager.get().roomInfo?.timerOpenOn =
        1
    // timerOpenOn is set to 1 even when roomTimeInfo is null, and then the view is left as it was.
    roomTimeInfo?.let {
        binding.j.visibility =
            View.VISIBLE
        binding.j.setcountDownTime(
            it.second
        )
    }
}

/**
 * Top-level, so one reference is shared by every AudioRoomFragment; being weak, it does not keep a
 * dismissed dialog alive.
 */
private var roomTimeCancelDialogRef: WeakReference<OKCancelDialog>? = null

fun AudioRoomFragment.showRoomTimeCancelDialog() {
    val dialog = roomTimeCancelDialogRef?.get()
    // A call while the dialog is still showing returns at once, so dialogs never stack.
    if (dialog?.isShowing == true) {
        return
    }
    val okCancelDialog =
        OKCancelDialog.newInstance()
            .setImgRes(
                R.mipmap.ic_room_time_clear_bg
            )
            .setTitle(getString(R.string.room_time_count_clear_dialog_title))
            .setButtonText(getString(R.string.run))
            .setOnConfirmClickListener(
                object : OKCancelDialog.OnConfirmClickListener {
                    override fun onConfirm() {
                        // Cancelling sends a time of 0 with 1 as the last argument, whereas the
                        // start dialog sends the chosen time with 0.
                        mViewModel.roomTimer(
                            AvRoomDataManager.get().roomInfo?.roomId,
                            0,
                            1
                        )
                    }

                    override fun onCancel() {
                    }
                })
    roomTimeCancelDialogRef = WeakReference(okCancelDialog)
    okCancelDialog.show(childFragmentManager)
}

fun AudioRoomFragment.showRoomTimeStartDialog() {
    val roomTimeCountDownDialog = TimeCountDownDialog()
    roomTimeCountDownDialog.timeSelectClick =
        object : TimeCountDownDialog.TimeSelectClick {
            override fun onSelect(secondTime: Int) {
                mViewModel.roomTimer(
                    AvRoomDataManager.get().roomInfo?.roomId,
                    secondTime,
                    0
                )
            }
        }
    roomTimeCountDownDialog.show(childFragmentManager)
}

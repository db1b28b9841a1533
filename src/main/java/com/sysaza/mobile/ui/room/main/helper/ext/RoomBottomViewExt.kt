/*
 * Keeps the room's bottom bar in step with mic and RTC state, and wires its buttons to dialogs and
 * view-model calls. refreshBottomView sets the mic button's visibility and the remote sound
 * toggle, then defers to refreshRoomBtmMicStatus. The mic click path also calls
 * refreshRoomBtmMicStatus after each mute change, so the button matches RtcEngineManager. The
 * fragment's inputKey and dynamicFaceDialogIndex carry the text draft and the chosen face page
 * between dialog openings. Each dialog writes them back through its block callback.
 */
package com.sysaza.mobile.ui.room.main.helper.ext

import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.ReUsedSocketManager
import com.sysaza.base.core.manager.RtcEngineManager
import com.sysaza.base.core.player.PlayerCoreImplKt
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.chat.RoomChatMainActivity
import com.sysaza.mobile.ui.room.face.FaceDiaFragment
import com.sysaza.mobile.ui.room.main.AudioRoomFragment
import com.sysaza.mobile.ui.room.main.input.RoomDanmakuEditDiaFragment
import com.sysaza.mobile.ui.room.main.input.RoomEditDiaFragment
import com.sysaza.mobile.ui.room.main.widget.mic.operate.MicOperateListener
import com.sysaza.mobile.ui.room.music.MusicStopDiaFragment
import com.sysaza.mobile.utils.ext.currentUid

/**
 * 刷新底部栏状态
 */
fun AudioRoomFragment.refreshBottomView() {
    val isOnMic = AvRoomDataManager.get().isOnMic(currentUid())
    if (isOnMic) {
        // 已经上麦
        binding.bottomView.showMicBtn()
    } else {
        binding.bottomView.hideMicBtn()
    }
    // The toggle is shown open when remote audio is not muted.
    binding.bottomView.setRemoteMuteOpen(!RtcEngineManager.get().isRemoteMute)
    refreshRoomBtmMicStatus()
}

/**
 * 刷新麦克风按钮状态
 */
fun AudioRoomFragment.refreshRoomBtmMicStatus() {
    // 观众角色，显示禁用状态
    if (RtcEngineManager.get().isAudienceRole) {
        // Audience role takes priority over mute: the button is disabled and shown closed whatever
        // isMute says.
        binding.bottomView.setMicBtnEnable(false)
        binding.bottomView.setMicBtnOpen(false)
        return
    }
    // Otherwise the button is enabled and shown open exactly when local audio is not muted.
    if (RtcEngineManager.get().isMute) {
        binding.bottomView.setMicBtnEnable(true)
        binding.bottomView.setMicBtnOpen(false)
    } else {
        binding.bottomView.setMicBtnEnable(true)
        binding.bottomView.setMicBtnOpen(true)
    }
}

/**
 * 房间底部按钮点击
 */
fun AudioRoomFragment.roomBtmViewClick() {
    binding.bottomView.setBottomViewCommonListener(object : MicOperateListener() {

        override fun onMsgBtnClick() { // 消息
            RoomChatMainActivity.start(context)
        }

        override fun onOpenMicBtnClick() { // 开启麦克风
            // Without a socket connection, the click only shows a toast.
            if (!ReUsedSocketManager.get().isConnect) {
                toast(R.string.tip_socket_connect_fail)
                return
            }

            // 获取自己的麦位信息
            val roomQueueInfo = AvRoomDataManager.get().roomQueueMemberInfoMyself
            // Nothing happens if the user has no own queue entry or that entry carries no mic
            // info.
            if (roomQueueInfo != null) {
                roomQueueInfo.mRoomMicInfo?.run {
                    // Because run is inline, these returns leave onOpenMicBtnClick itself. A mic
                    // flagged isMicMute, or an audience role, ignores the click.
                    if(isMicMute) return

                    if(RtcEngineManager.get().isAudienceRole) return

                    // 静音状态
                    if (RtcEngineManager.get().isMute) {
                        // 切换静音状态
                        mViewModel.switchMicroMuteStatus(false)
                        // Unmuting goes through the view model and is followed by a refresh, so
                        // the button reflects the new RtcEngineManager state.
                        refreshRoomBtmMicStatus()
                    } else {
                        // 正在播放音乐时弹出提示框
                        if (PlayerCoreImplKt.state == 1) {
                            // When PlayerCoreImplKt.state equals 1, the choice is left to
                            // MusicStopDiaFragment. Cancel calls switchMicroMuteStatus(true) and
                            // confirm calls it with false; each is followed by a bottom bar
                            // refresh.
                            val stopDiaFrag = MusicStopDiaFragment()
                            stopDiaFrag.cancelClick = {
                                mViewModel.switchMicroMuteStatus(true)
                                refreshRoomBtmMicStatus()
                            }
                            stopDiaFrag.confirmClick = {
                                mViewModel.switchMicroMuteStatus(false)
                                refreshRoomBtmMicStatus()
                            }
                            stopDiaFrag.show(childFragmentManager)
                        } else {
                            // 切换静音状态
                            mViewModel.switchMicroMuteStatus(false)
                            refreshRoomBtmMicStatus()
                        }
                    }
                }
            }
        }

        override fun onMoreOperateBtnClick() { // 更多功能
            showRoomMoreOperateDialog()
        }

        override fun onDanmakuBtnClick() { // 弹幕
            // Opens the danmaku editor seeded with the fragment's bulletComments.
            val roomDanmakuDialog = RoomDanmakuEditDiaFragment.newInstance(bulletComments)
            roomDanmakuDialog.show(childFragmentManager)
        }

        override fun onSendFaceBtnClick() { // 发动态表情
            val faceDiaFragment = FaceDiaFragment.newInstance(dynamicFaceDialogIndex)
            // Remembers the face page the user picked, so the next opening starts on it.
            faceDiaFragment.block = {
                dynamicFaceDialogIndex = it
            }
            faceDiaFragment.show(childFragmentManager)
        }

        override fun onSendMsgBtnClick() { // 发文字
            val roomEdit = RoomEditDiaFragment.newInstance(inputKey)
            // Saves the edited text back as the draft; a null result clears it to an empty string.
            roomEdit.block = {
                inputKey = it ?: ""
            }
            roomEdit.switch(true)
            roomEdit.show(childFragmentManager)
        }

        override fun onRemoteMuteBtnClick() { // 远端声音开关
            // 当前是否正在静音
            RtcEngineManager.get().isRemoteMute = !RtcEngineManager.get().isRemoteMute
            binding.bottomView.setRemoteMuteOpen(!RtcEngineManager.get().isRemoteMute)
        }

        override fun onSendGiftBtnClick() { // 送礼物
            showGift(0L, "", "", null)
        }

    })
}


/**
 * 处理发送@某人
 */
fun AudioRoomFragment.roomInputViewAt(nick: String?) {
    // Appends a mention to the draft: for example, "hi" and "Tom" give "hi@Tom ". A null nick is
    // written as the text null by the string template.
    inputKey = "${inputKey}@${nick} "
    val roomEdit = RoomEditDiaFragment.newInstance(inputKey)
    roomEdit.block = {
        inputKey = it ?: ""
    }
    // Unlike the send-message button, which calls switch(true), this path opens the editor with
    // switch(false).
    roomEdit.switch(false)
    roomEdit.show(childFragmentManager)
}

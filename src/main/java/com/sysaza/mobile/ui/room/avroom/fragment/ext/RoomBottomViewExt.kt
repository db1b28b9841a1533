/*
 * Extension functions on AudioRoomFragment that keep the room's bottom bar and text input in sync
 * with mic and engine state. refreshBottomView picks the on-mic or off-mic layout from whether the
 * current uid holds a mic, syncs the remote-mute button, then calls refreshRoomBtmMicStatus.
 * roomBtmViewClick wires the input and bottom-bar listeners to view-model calls, activities and
 * dialogs. roomInputViewAt appends an @mention to the pending text.
 */
package com.sysaza.mobile.ui.room.avroom.fragment.ext

import android.view.View
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.ReUsedSocketManager
import com.sysaza.base.core.manager.RtcEngineManager
import com.sysaza.base.utils.ToastUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.avroom.activity.QuickReplySettingActivity
import com.sysaza.mobile.ui.room.avroom.chat.RoomChatMainActivity
import com.sysaza.mobile.ui.room.avroom.fragment.AudioRoomFragment
import com.sysaza.mobile.ui.room.avroom.other.BottomViewListener
import com.sysaza.mobile.ui.room.avroom.widget.InputMsgView
import com.sysaza.mobile.ui.room.face.FaceDiaFragment
import com.sysaza.mobile.utils.ext.currentUid

fun AudioRoomFragment.refreshBottomView() {
    if (AvRoomDataManager.get().isOnMic(currentUid())) {
        binding.bottomView.showOnMic()
    } else {
        binding.bottomView.showOffMic()
    }
    // The button reads as open while remote mute is off.
    binding.bottomView.setRemoteMuteOpen(!RtcEngineManager.get().isRemoteMute)
    refreshRoomBtmMicStatus()
}


fun AudioRoomFragment.refreshRoomBtmMicStatus() {
    // Three states: audience role gives a disabled, closed button; a muted non-audience user gets
    // enabled and closed; unmuted gets enabled and open.
    if (RtcEngineManager.get().isAudienceRole) { //观众
        binding.bottomView.setMicBtnEnable(false)
        binding.bottomView.setMicBtnOpen(false)
    } else {
        if (RtcEngineManager.get().isMute) {
            binding.bottomView.setMicBtnEnable(true)
            binding.bottomView.setMicBtnOpen(false)
        } else {
            binding.bottomView.setMicBtnEnable(true)
            binding.bottomView.setMicBtnOpen(true)
        }
    }
}


fun AudioRoomFragment.roomBtmViewClick() {
    //输入框按钮
    binding.inputMsgView.setOnInputClickListener(object :
        InputMsgView.OnInputClickListener {
        override fun onClick(inputContent: String) {
            mViewModel.sendTextMsg(inputContent)
            // Clears the field after handing the text to the view model.
            binding.inputMsgView.setInputText("")
        }

        override fun onStartActivity() {
            QuickReplySettingActivity.start(context)
        }

        override fun toast(msg: String?) {
            ToastUtils.show(msg)
        }
    })

    binding.bottomView.setBottomViewCommonListener(object : BottomViewListener {

        //消息
        override fun onMsgBtnClick() {
            RoomChatMainActivity.start(context)
        }

        //更多
        override fun onMoreOperateBtnClick() {
            showRoomMoreOperateDialog()
        }

        //心情
        override fun onSendFaceBtnClick() {
            val faceFragment = FaceDiaFragment()
            if (!faceFragment.isShowing) {
                faceFragment.show(supportFragmentManager)
            }
        }

        //礼物
        override fun onSendGiftBtnClick() {
            showGift(0, "", "")
        }

        //麦
        override fun onOpenMicBtnClick() {
            // The guards run in order: the socket must be connected, the user must have a queue
            // entry, its mic info must exist and not be locked, and the role must not be audience.
            // Only then is mute toggled.
            if (!ReUsedSocketManager.get().isConnect) {
                toast(R.string.por_reconnect)
                return
            }
            val mRoomQueueInfo =
                AvRoomDataManager.get().roomQueueMemberInfoMyself ?: return
            if (mRoomQueueInfo.mRoomMicInfo == null || mRoomQueueInfo.mRoomMicInfo.isMicMute) {
                // 闭麦
                return
            }
            if (RtcEngineManager.get().isAudienceRole) {
                return
            } else {
                mViewModel.switchMicroMuteStatus()
                // Re-reads the engine right after the switch so the button shows the current mute
                // state.
                refreshRoomBtmMicStatus()
            }
        }

        //全麦
        override fun onRemoteMuteBtnClick() {
            // The button is set from the same flag just flipped, so it always shows the inverse of
            // isRemoteMute.
            RtcEngineManager.get().setRemoteMute(!RtcEngineManager.get().isRemoteMute)
            binding.bottomView.setRemoteMuteOpen(!RtcEngineManager.get().isRemoteMute)
        }

        //消息键盘
        override fun onSendMsgBtnClick() {
            // Makes the input visible and opens the keyboard in switch type 1.
            binding.inputMsgView.setVisibility(View.VISIBLE)
            binding.inputMsgView.setInputText()
            binding.inputMsgView.setSwitchType(1)
            binding.inputMsgView.showKeyBoard()
        }

    })
}


fun AudioRoomFragment.roomInputViewAt(nick: String?) {
    var message = binding.inputMsgView.getInputText()

    // Appends to whatever is already typed, with a trailing space. A null nick becomes "@null "
    // through the string template.
    message += "@$nick "
    binding.inputMsgView.setVisibility(View.VISIBLE)
    binding.inputMsgView.setInputText(message)
    binding.inputMsgView.showKeyBoard()
}

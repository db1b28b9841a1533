/*
 * Reacts to room socket events about bosom friends: it shows an invite confirm dialog, refreshes
 * the mic view on heartbeats, and hands queued up-mic info to the bosom mic view. The invite
 * branch stores the last shown record id in the fragment's bosomFriendRecordId. Repeated events
 * for the same record therefore show the dialog only once.
 */
package com.sysaza.mobile.ui.room.main.helper.ext

import android.app.Dialog
import android.text.TextUtils
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.RoomEvent
import com.sysaza.mobile.ui.me.user.bosom.BosomFriendInviteDialog
import com.sysaza.mobile.ui.room.game.bosom.BosomDialog
import com.sysaza.mobile.ui.room.main.AudioRoomFragment

/**
 * 处理挚友信息相关的socket信息
 */
fun AudioRoomFragment.bosomFriendSocketEvent(roomEvent: RoomEvent?) {
    // A null event is ignored, since run only executes on a non-null receiver.
    roomEvent?.run {
        when (roomEvent.event) {
            RoomEvent.ROOM_BOSOM_FRIEND -> { // 挚友邀请
                // 同一条邀请记录只弹一次
                val bosomDialog: Dialog =
                    BosomDialog(requireContext(), 2, sendNick, sendGiftName, object :
                        BosomDialog.ConfirmCallback {

                        override fun onCancel() {
                            mViewModel.bosomFriendOp(recordId, false)
                        }

                        override fun onConfirm() {
                            // Only an accepted invite opens BosomFriendInviteDialog for the
                            // sender, and only once bosomFriendOp runs its callback; declining
                            // calls bosomFriendOp without one.
                            mViewModel.bosomFriendOp(recordId, true) {
                                var bosomFriendInviteDialog = BosomFriendInviteDialog.newInstance(sendUid, sendNick)
                                bosomFriendInviteDialog.show(supportFragmentManager)
                            }
                        }
                    })
                if (!bosomDialog.isShowing) {
                    // With stored "a" and incoming "a", nothing shows. Incoming "b" stores "b" and
                    // shows the dialog. If either id is empty, the incoming id is stored and the
                    // dialog shows.
                    if (!TextUtils.isEmpty(bosomFriendRecordId) && !TextUtils.isEmpty(recordId)) {
                        if (bosomFriendRecordId != recordId) {
                            bosomFriendRecordId = recordId
                            bosomDialog.show()
                        }
                    } else {
                        bosomFriendRecordId = recordId
                        bosomDialog.show()
                    }
                }
            }
            RoomEvent.ROOM_BOSOM_FRIEND_HEARTBEAT -> { // 刷新麦位
                binding.micView.refreshMicroView()
            }
            RoomEvent.ROOM_BOSOM_FRIEND_UPPERMIC -> { // 挚友上麦
                dealBosomFriendUpMic()
            }
        }
    }
}



/**
 * 处理挚友上麦逻辑
 */
fun AudioRoomFragment.dealBosomFriendUpMic() {
    // Passes the value from AvRoomDataManager's andRemoveFirstArbitrarilyInfo getter straight to
    // bosomMicView.handle.
    binding.bosomMicView.handle(
        AvRoomDataManager.get().andRemoveFirstArbitrarilyInfo
    )
}

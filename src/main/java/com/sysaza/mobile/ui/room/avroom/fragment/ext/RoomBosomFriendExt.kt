/*
 * Reacts to bosom-friend room events on AudioRoomFragment. Event 104 builds a dialog whose confirm
 * and cancel pass the event's recordId to mViewModel.bosomFriendOp with true or false. The dialog
 * is shown only when the record id differs from the one already stored. 112 hands the next queued
 * entry to arbitrarilyView, and 105 redraws the mic seats.
 */
package com.sysaza.mobile.ui.room.avroom.fragment.ext

import android.text.TextUtils
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.RoomEvent
import com.sysaza.mobile.ui.room.avroom.fragment.AudioRoomFragment
import com.sysaza.mobile.ui.room.avroom.widget.dialog.BosomFriendDialog

fun AudioRoomFragment.bosomFriendSocketEvent(event: RoomEvent?) {
    if (event == null) return
    when (event.event) {
        104 -> {
            var isShow = false
            val mDialog = BosomFriendDialog(requireContext(),
                2,
                event.sendNick,
                event.sendGiftName,
                object :
                    BosomFriendDialog.Listener {
                    override fun onCancel() {
                        mViewModel.bosomFriendOp(event.recordId, false)
                    }

                    override fun onConfirm() {
                        mViewModel.bosomFriendOp(event.recordId, true)
                    }
                })
            if (mDialog.isShowing) return
            // Shows each record once. If the stored id is "a" and the event's id is "a", no dialog
            // appears. If either id is empty, the event's id is stored and the dialog is shown.
            if (!TextUtils.isEmpty(getBosomFriendRecordId()) && !TextUtils.isEmpty(event.recordId)) {
                if (getBosomFriendRecordId() != event.recordId) {
                    setBosomFriendRecordId(event.recordId)
                    isShow = true
                }
            } else {
                setBosomFriendRecordId(event.recordId)
                isShow = true
            }
            if (isShow) mDialog.show()
        }
        112 -> {
            dealBosomFriendUpMic()
        }
        105 -> {
            binding.microView.refreshMicroView()
        }
    }
}

fun AudioRoomFragment.dealBosomFriendUpMic() {
    // Removes the entry as it reads it, so each call uses up one queued item.
    val queueMicInfo = AvRoomDataManager.get().getAndRemoveFirstArbitrarilyInfo()
    binding.arbitrarilyView.handle(queueMicInfo)
}

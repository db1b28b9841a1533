/*
 * Sets up the danmaku view that shows VIP messages and reacts to VIP room events. initDanmaku
 * creates the control, binds it to the view with the room uid and installs a click listener. A
 * click opens a profile or mysterious dialog, or a two-item popup. vipSpecialCareInRoom feeds
 * event 136 attachments into the control. If initDanmaku has not run yet, the control is null and
 * those attachments are dropped.
 */
package com.sysaza.mobile.ui.room.main.helper.ext

import com.sysaza.base.core.audio.AppAgoraSoundPlayer
import com.sysaza.base.core.im.custom.bean.VipAttachment
import com.sysaza.base.core.manager.RoomEvent
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.AudioRoomActivity
import com.sysaza.mobile.ui.room.main.AudioRoomFragment
import com.sysaza.mobile.ui.room.main.widget.RoomDanmakuControl
import com.sysaza.mobile.view.dialogmanager.CommonPopupDiaFragment

import master.flame.danmaku.ui.widget.DanmakuTouchHelper

import popup.PopupItem

import master.flame.danmaku.controller.IDanmakuView

import master.flame.danmaku.danmaku.model.IDanmakus

fun AudioRoomFragment.initDanmaku() {
    // The control is created only once, but init and setDanmakuView run again on every call.
    if (mDanmakuControl == null) {
        mDanmakuControl = RoomDanmakuControl(context)
    }
    mDanmakuControl?.init()
    mDanmakuControl?.setDanmakuView(binding.danmakuView, mRoomUid)
    DanmakuTouchHelper.instance(binding.danmakuView)

    binding.danmakuView.setOnDanmakuClickListener(object : IDanmakuView.OnDanmakuClickListener {
        override fun onViewClick(view: IDanmakuView?): Boolean {
            return false
        }

        override fun onDanmakuClick(danmakuCache: IDanmakus?): Boolean {
            // Reads the tag of the first clicked item. Any tag that is not a VipAttachment gives
            // null.
            val vipAttachment = danmakuCache?.first()?.tag as? VipAttachment
            //判断是否本房间的大神
            vipAttachment?.roomUid?.let {
                // Only a VIP from this same room goes straight to a dialog.
                if (it == mRoomUid) {
                    //开启隐身
                    if (vipAttachment.isConcealed == 1) {
                        showUserMysteriousDialog(vipAttachment.uid)
                    } else {
                        showUserInfoDialog(vipAttachment.uid)
                    }
                    return true
                }
            }
            // A concealed VIP from another room gets only the mysterious dialog, with no offer to
            // jump to the room.
            if (vipAttachment?.isConcealed == 1) {
                showUserMysteriousDialog(vipAttachment.uid)
                return true
            }

            // Popup choices are view profile and go to room. If vipAttachment is null, both
            // choices do nothing.
            val datas: MutableList<PopupItem> = ArrayList()
            datas.add(
                PopupItem(
                    getString(
                        R.string.lord_node_add_room
                    )
                ) {
                    if (vipAttachment != null) {
                        showUserInfoDialog(vipAttachment.uid, 0)
                    }
                })
            datas.add(
                PopupItem(
                    getString(
                        R.string.go_room
                    )
                ) {
                    if (vipAttachment != null) {
                        // A missing roomUid makes go to room do nothing.
                        vipAttachment.roomUid?.let {
                            AudioRoomActivity.start(
                                context,
                                it,
                                "4",
                                vipAttachment.nick ?: ""
                            )
                        }
                    }
                })
            val dialog: CommonPopupDiaFragment = CommonPopupDiaFragment()
            dialog.show(supportFragmentManager, datas)
            // Reports the click as handled once the popup is shown.
            return true

        }

        override fun onDanmakuLongClick(danmakuCache: IDanmakus?): Boolean {

            return false
        }


    })
}

/**
 * Only event types 136, 144 and 137 are handled.
 */
fun AudioRoomFragment.vipSpecialCareInRoom(roomEvent: RoomEvent?) {
    roomEvent?.let { roomEvent ->
        when (roomEvent.event) {
            //vip大神弹幕
            136 -> {
                // Dropped when mDanmakuControl is null.
                mDanmakuControl?.addDanmakuData(roomEvent.vipAttachment)
            }
            144 -> {
                // A missing level counts as 0. Level 3 does nothing; level 4 and above calls
                // bulletComments.
                val levelSeq = roomEvent.vipAttachment?.vipUser?.levelSeq ?: 0
                if (levelSeq >= 4) {
                    mViewModel.bulletComments()
                }
            }
            //安私信大神音效
            137 -> {
                // The player is created once and reused for later plays.
                if (mAppAgoraSoundPlayer == null) {
                    mAppAgoraSoundPlayer = AppAgoraSoundPlayer("sound/vip_special_come.mp3")
                }
                mAppAgoraSoundPlayer?.playSound()
            }
        }
    }
}

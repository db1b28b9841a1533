/*
 * Drives the mic seats of an audio room fragment through extension functions. roomMicClick
 * registers one listener on the mic view. That listener sends avatar taps to
 * roomMicAvatarClickDia, empty-seat taps to roomMicEmptyClickDia and message taps to an @-mention
 * in the room input. The two dialog builders read the logged-in user's role (owner, admin or
 * neither) from AvRoomDataManager, fill a MenuItem list and mostly show it in a
 * CommonPopupDiaFragment, with each entry calling mViewModel or IMNetEaseManager.
 * roomMicSocketEvent and roomMicCharmOpenRefresh redraw the seats after room state changes.
 */
package com.sysaza.mobile.ui.room.avroom.fragment.ext

import com.blankj.utilcode.util.c0_2
import com.sysaza.base.core.bean.IMChatRoomMember
import com.sysaza.base.core.bean.RoomMicInfo
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.RoomEvent
import com.sysaza.base.core.user.IUserCore
import com.sysaza.base.coremanager.CoreManager
import com.sysaza.base.utils.ToastUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.dialog.OKCancelDialog
import com.sysaza.mobile.ui.room.avroom.fragment.AudioRoomFragment
import com.sysaza.mobile.ui.room.avroom.fragment.OnlineUserDiaFragment
import com.sysaza.mobile.ui.room.avroom.other.MicroItemClickListener
import com.sysaza.mobile.ui.room.avroom.other.RoomMicPopupItems
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.view.dialogmanager.CommonPopupDiaFragment
import v4.MenuItem

/**
 * Returns a menu entry whose action only opens a confirmation dialog; the kick request reaches the
 * view model on confirm, and a null member or account sends uid 0L.
 */
fun AudioRoomFragment.createKickOutRoomItem(chatRoomMember: IMChatRoomMember?) = MenuItem(c0_2.b(R.string.room_guest_kick_out_room)) {
    val dia = OKCancelDialog.newInstance()
    dia.setTitle(getString(R.string.tip_is_kick_out_room, chatRoomMember?.nick))
    dia.setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
        override fun onConfirm() {
            mViewModel.operateKickMemberToRoom(chatRoomMember?.account?.toLong() ?: 0L)
        }
    })
    dia.show(childFragmentManager)
}

/**
 * 麦位点击事件
 * 1.点击麦位弹出操作弹框
 */
fun AudioRoomFragment.roomMicAvatarClickDia(micPosition: Int, member: IMChatRoomMember?) {
    //普通麦位是否有人判断
    var mMember = member
    // Looked up before the virtual main seat is filled in, so a seat without queue info still
    // returns early below, even after owner defaults are applied.
    val micInfo = mViewModel.getMicQueueInfoByMicPosition(micPosition)?.mRoomMicInfo
    //虚拟主麦位没人，使用房间信息填充主麦信息
    if (mMember == null && micPosition == -1) {
        mMember = AvRoomDataManager.get().roomOwnerDefaultMemberInfo
        // Marks the member as built from room owner defaults, so code reading isDefaultInfo can
        // tell it from a real occupant.
        mMember.isDefaultInfo = true
    }
    //麦位无人或没有麦位信息时不处理
    if (mMember == null || micInfo == null) return
    //点击的是否为当前登录用户
    val hasSelf = currentUid().toString() == mMember.account
    //点击用户是否管理
    val isAdmin = AvRoomDataManager.get().isRoomAdmin(mMember.account)
    //是否为房主
    val isOwner = AvRoomDataManager.get().isRoomOwner(mMember.account.toLong())
    // Profile of the logged-in user; an anchorStatus of 1 decides whether gift and profile entries
    // appear when users tap their own seat.
    val userInfo = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo
    val list = arrayListOf<MenuItem>()
    // The caller's owner check wins over the admin check, and hasSelf is tested inside each role.
    // Example: an admin tapping another, unmuted admin gets gift, profile, close mic and kick
    // down.
    when {
        //登录用户是房主
        AvRoomDataManager.get().isRoomOwner -> {
            when {
                //房主点击自己
                hasSelf -> {
                    //是主播才展示操作弹框
                    if (userInfo?.anchorStatus == 1) {
                        addCommonButtons(list, this, mMember)
                        CommonPopupDiaFragment().show(childFragmentManager, list)
                    } else {
                        // An owner who is not an anchor gets no popup and goes straight to their
                        // own profile dialog.
                        val uid = mMember.account.toLong()
                        showUserInfoDialog(uid)
                    }
                }
                //房主点击他人
                else -> {
                    //房主可对他人执行下麦、麦位控制、踢出房间、设置管理员等操作
                    addCommonButtons(list, this, mMember)
                    list.add(RoomMicPopupItems.createKickDownMicItem(mMember.account))
                    addMicControlButtons(list, micInfo, this, micPosition)
                    list.add(createKickOutRoomItem(mMember))
                    list.add(RoomMicPopupItems.createSetAdminItem(childFragmentManager, mViewModel.currRoomInfo?.roomId.toString(), mMember.account, !isAdmin))
                    list.add(RoomMicPopupItems.createBanSpeakItem(childFragmentManager, mMember, false))
                    CommonPopupDiaFragment().show(childFragmentManager, list)
                }
            }
        }
        //登录用户是管理员
        AvRoomDataManager.get().isRoomAdmin -> {
            when {
                //管理员点击自己
                hasSelf -> {
                    if (userInfo?.anchorStatus == 1) {
                        addCommonButtons(list, this, mMember)
                    }
                    // Admins tapping their own seat can always leave it and toggle its mic,
                    // whatever their anchor status.
                    list.add(RoomMicPopupItems.createDownMicItem())
                    addMicControlButtons(list, micInfo, this, micPosition)
                    CommonPopupDiaFragment().show(childFragmentManager, list)
                }
                //管理员点击他人
                else -> {
                    addCommonButtons(list, this, mMember)
                    //点击用户是管理员或房主时，只提供部分麦位控制
                    when {
                        // Full moderation (kick down, mic toggle, kick out, ban speaking) is
                        // offered only when the target is neither admin nor owner.
                        !isAdmin && !isOwner -> {
                            //管理可以根据麦上用户状态进行操作其他用户
                            list.add(RoomMicPopupItems.createKickDownMicItem(mMember.account))
                            addMicControlButtons(list, micInfo, this, micPosition)
                            list.add(createKickOutRoomItem(mMember))
                            list.add(RoomMicPopupItems.createBanSpeakItem(childFragmentManager, mMember, false))
                        }
                        else -> {//不能操作房主和管理
                            //可以操作非房主闭麦
                            if (!micInfo.isMicMute && !isOwner) {
                                list.add(RoomMicPopupItems.createCloseMicItem { mViewModel.operateMicroOpenOrClose(micPosition, false) })
                            }
                            if (!isOwner) {
                                list.add(RoomMicPopupItems.createKickDownMicItem(mMember.account))
                            }
                            //麦位已闭麦时可以开麦
                            if (micInfo.isMicMute) {
                                list.add(RoomMicPopupItems.createOpenMicItem { mViewModel.operateMicroOpenOrClose(micPosition, true) })
                            }
                        }
                    }
                    CommonPopupDiaFragment().show(childFragmentManager, list)
                }
            }
        }
        //登录用户没有权限
        else -> {
            when {
                hasSelf -> {
                    if (userInfo?.anchorStatus == 1) {
                        list.add(MenuItem(getString(R.string.send_gift)) { showGift(mMember.account.toLong(), mMember.avatar, mMember.nick) })
                    }
                    list.add(MenuItem(getString(R.string.personal_information_transfer)) { showUserInfoDialog(mMember.account.toLong()) })
                    list.add(RoomMicPopupItems.createDownMicItem())
                    CommonPopupDiaFragment().show(childFragmentManager, list)
                }
                else -> {
                    // Plain users tapping someone else get no menu; the gift panel opens directly
                    // for that member.
                    showGift(mMember.account.toLong(), mMember.avatar, mMember.nick)
                }
            }
        }
    }
}

/**
 * Gift and profile entries shared by the owner and admin menus; both actions parse the member's
 * account as a Long.
 */
private fun addCommonButtons(list: ArrayList<MenuItem>, fragment: AudioRoomFragment, member: IMChatRoomMember) {
    list.add(MenuItem(fragment.getString(R.string.send_gift)) { fragment.showGift(member.account.toLong(), member.avatar, member.nick) })
    list.add(MenuItem(fragment.getString(R.string.personal_information_transfer)) { fragment.showUserInfoDialog(member.account.toLong()) })
}

/**
 * Adds exactly one entry chosen by the seat's current mute flag, so the action always flips it: a
 * muted seat gets open (true), an open seat gets close (false).
 */
private fun addMicControlButtons(list: ArrayList<MenuItem>, info: RoomMicInfo, fragment: AudioRoomFragment, micPosition: Int) {
    list.add(
        if (info.isMicMute) RoomMicPopupItems.createOpenMicItem { fragment.mViewModel.operateMicroOpenOrClose(micPosition, true) }
        //开麦
        else RoomMicPopupItems.createCloseMicItem { fragment.mViewModel.operateMicroOpenOrClose(micPosition, false) }//闭麦
    )
}

/**
 * 根据房间魅力值开关刷新麦位
 */
fun AudioRoomFragment.roomMicCharmOpenRefresh() {
    // A missing room info counts as 0, and any value other than 2 turns charm off; the redraw that
    // follows lets seats pick up the new flag.
    val charmOpen = AvRoomDataManager.get().roomInfo?.charmEnable ?: 0
    AvRoomDataManager.get().setHasCharm(charmOpen == 2)
    binding.microView.refreshMicroView()
}

/**
 * 麦位点击事件
 */
fun AudioRoomFragment.roomMicClick() {
    binding.microView.setOnMicroItemClickListener(object : MicroItemClickListener {
        /**
         * 点击麦位头像，弹出操作弹框
         */
        override fun onAvatarBtnClick(micPosition: Int, member: IMChatRoomMember?) {
            roomMicAvatarClickDia(micPosition, member)
        }

        override fun onAvatarSendMsgClick(micPosition: Int) {
            // An empty seat or missing queue info passes an empty nick to the @-mention input.
            val nickName = mViewModel.getMicQueueInfoByMicPosition(micPosition)?.mChatRoomMember?.nick ?: ""
            roomInputViewAt(nickName)
        }

        override fun onUpMicBtnClick(micPosition: Int) {
            roomMicEmptyClickDia(micPosition)
        }
    })
}

private fun AudioRoomFragment.roomMicEmptyClickDia(micPosition: Int) {
    // Without seat info the tap is ignored.
    val micInfo = mViewModel.getMicQueueInfoByMicPosition(micPosition)?.mRoomMicInfo ?: return
    when {
        //管理和房主
        AvRoomDataManager.get().isRoomOwner || AvRoomDataManager.get().isRoomAdmin -> {
            val list = arrayListOf<MenuItem>()
            // Only admins are offered to take the empty seat themselves; owners get only the hold,
            // mic and lock entries.
            if (!AvRoomDataManager.get().isRoomOwner) {
                list.add(MenuItem(getString(R.string.room_guest_up_mic)) { mViewModel.operateUpMicro(micPosition, currentUid(), false) })
            }
            list.add(MenuItem(getString(R.string.room_owner_up_air_mic)) { roomMicHoldUserUpMicDia(micPosition) })
            // The current mute flag is passed as the open argument, so a muted seat is opened and
            // an open one closed.
            list.add(MenuItem(getString(if (micInfo.isMicMute) R.string.room_open_mic else R.string.room_close_mic)) { mViewModel.operateMicroOpenOrClose(micPosition, micInfo.isMicMute) })
            // Lock is toggled by passing the inverse of the current lock flag; the label follows
            // the same flag.
            list.add(MenuItem(getString(if (micInfo.isMicLock) R.string.room_un_lock_mic else R.string.room_lock_mic)) { mViewModel.operateMicroLockOrUnLock(micPosition, !micInfo.isMicLock) })
            CommonPopupDiaFragment().show(childFragmentManager, list)
        }
        //访客
        else -> {
            // Visitors get no menu; tapping an empty seat at once requests it for the current
            // user.
            mViewModel.operateUpMicro(micPosition, currentUid(), false)
        }
    }
}

/**
 * Opens the online-user list so an owner or admin can put a chosen member on this seat.
 */
private fun AudioRoomFragment.roomMicHoldUserUpMicDia(micPosition: Int) {
    val dialog = OnlineUserDiaFragment.newInstance(true)
    dialog.setOnlineItemClick(object : OnlineUserDiaFragment.OnlineItemClick {
        override fun onItemClick(member: IMChatRoomMember) {
            // Members already on a mic or flagged as creator are rejected with a toast, and the
            // list stays open for another pick.
            if (!member.is_on_mic && !member.is_creator) {
                // Owner members go through the view model with the current uid, and everyone else
                // gets an SDK invitation for this seat; the dialog closes only after one of these.
                if (AvRoomDataManager.get().isOwner(member.account)) {
                    mViewModel.operateUpMicro(micPosition, false, currentUid(), null)
                } else {
                    IMNetEaseManager.get().inviteMicroPhoneBySdk(member.account.toLong(), micPosition, currentUid())
                }
                dialog.dismiss()
            } else {
                ToastUtils.showToast(R.string.room_guest_on_mic)
            }
        }
    })
    dialog.show(childFragmentManager)
}

/**
 * 麦位相关Socket event返回处理
 */
fun AudioRoomFragment.roomMicSocketEvent(roomEvent: RoomEvent?) {
    // Only the listed event codes are handled; a null event or any other code does nothing.
    when (roomEvent?.event) {
        7 -> {
            binding.microView.refreshMicroView()
            // Besides the seats, the bottom-bar mic control is refreshed for this code.
            refreshRoomBtmMicStatus()//麦克控制更新
        }
        4 -> {
            ToastUtils.showToast(R.string.room_onanchor_mic_tip)
        }
        5 -> {
            // Calls the same view model method used for seat requests, with the event's seat, the
            // operator uid and true.
            mViewModel.operateUpMicro(roomEvent.micPosition, roomEvent.operatorUid.toLong(), true)
        }
        6, 9 -> {
            // Codes 6 and 9 rebuild the bottom bar and music player before redrawing the seats.
            refreshBottomView()
            setupMusicPlayView()
            binding.microView.refreshMicroView()
        }
        83 -> {
            // Code 83 only redraws the seats.
            binding.microView.refreshMicroView()
        }
    }
}

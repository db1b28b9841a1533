/*
 * Builds the menus and actions behind taps on mic seats in the audio room, as extension functions
 * on AudioRoomFragment. roomMicClick registers the seat listener: avatar taps go to
 * roomMicAvatarClickDia, empty-seat taps to roomMicEmptyClickDia, and mention taps go to the input
 * view. Menu contents depend on whether the viewer is owner, admin or ordinary member, and on
 * whether the tapped member is the viewer, an admin or the owner. Each PopupItem lambda calls
 * mViewModel, IMNetEaseManager or a dialog. roomMicSocketEvent refreshes the mic view and bottom
 * bar on room events, and roomMicCharmOpenRefresh syncs the charm flag before a redraw.
 */
package com.sysaza.mobile.ui.room.main.helper.ext

import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.StringUtils
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.bean.IMChatRoomMember
import com.sysaza.base.core.bean.RoomMicInfo
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.RoomEvent
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.ui.room.main.AudioRoomFragment
import com.sysaza.mobile.ui.room.main.online.OnlineUserDiaFragment
import com.sysaza.mobile.ui.room.main.widget.mic.BaseMicroView
import com.sysaza.mobile.ui.room.main.widget.mic.operate.ButtonItemFactory
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.view.dialogmanager.CommonPopupDiaFragment
import popup.PopupItem

/**
 * 房间内麦位点击连续弹框逻辑拆分
 * **/

/**
 * 踢出房间按钮
 * */
fun AudioRoomFragment.createKickOutRoomItem(
    chatRoomMember: IMChatRoomMember?
) = PopupItem(
    nameStr = StringUtils.getString(R.string.room_kick_out_room)
) {
    // The kick is sent only after the confirm button is pressed. The title uses the member's nick,
    // which is null when no member was passed.
    OKCancelDialog.newInstance()
        .setTitle(getString(R.string.string_kick_down_room_title, chatRoomMember?.nick))
        .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
            override fun onConfirm() {
                // A null member falls back to account 0, so the view model is still called with 0
                // rather than skipped.
                mViewModel.operateKickMemberToRoom(chatRoomMember?.account ?: 0)
            }
        })
        .show(childFragmentManager)
}

//麦上头像点击事件
fun AudioRoomFragment.roomMicAvatarClickDia(
    micPosition: Int,
    chatRoomMember: IMChatRoomMember?
) {
    // If the seat has no queue entry or no mic info, the let chain below does nothing and no menu
    // opens.
    val item = mViewModel.getMicQueueInfoByMicPosition(micPosition)
    val mic = item?.mRoomMicInfo
    var member = chatRoomMember
    // A tap at position -1 with no member falls back to the info from
    // getRoomOwnerDefaultMemberInfo. That info is flagged isDefaultInfo, so a menu can still be
    // built.
    if (member == null && micPosition == -1) {
        member = AvRoomDataManager.get().getRoomOwnerDefaultMemberInfo()
        member.isDefaultInfo = true
    }
    member?.let { itMember ->
        mic?.let { itMic ->
            val isSelf = currentUid() == itMember.account
            // isAdmin and isRoomOwner describe the tapped member, while the argument-less
            // AvRoomDataManager checks below pick the viewer's branch.
            val isAdmin: Boolean = AvRoomDataManager.get().isRoomAdmin(itMember.account.toString())
            val isRoomOwner = AvRoomDataManager.get().isRoomOwner(itMember.account)
            // userInfo is only set by the callback. While it is null, every anchorStatus check
            // below is false and the viewer is handled as a non-anchor.
            var userInfo: UserInfo? = null
            AuthCoreImplKt.getCurrentUser(lifecycleScope) {
                userInfo = it
            }
            val buttons = mutableListOf<PopupItem>()
            // For another member, the owner gets gift, profile, kick down mic, lock or unlock,
            // kick out, and, unless the member is concealed, manager and blacklist items. Tapping
            // its own seat, the owner gets buttons only as an anchor; otherwise its profile opens
            // directly.
            if (AvRoomDataManager.get().isRoomOwner) {
                if (!isSelf) {//操作他人
                    addCommonButtons(buttons, itMember)
                    //踢下麦
                    buttons.add(ButtonItemFactory.createKickDownMicItem(itMember.account.toString()))

                    //锁麦或者解锁麦
                    addMicControlButtons(buttons, itMic, micPosition)
                    //踢出房间
                    buttons.add(createKickOutRoomItem(itMember))
                    //设置房间管理员不是隐身勋章用户
                    if (itMember.vipUser?.isConcealed != 1) {
                        // Passes !isAdmin, the inverse of the member's current admin flag, so the
                        // item's mode follows from whether the member is already an admin.
                        buttons.add(
                                ButtonItemFactory.createMarkManagerListItem(childFragmentManager,
                                        itMember.account.toString(), !isAdmin)
                                )
                        buttons.add(
                                ButtonItemFactory.createAddRoomBlackListItem(childFragmentManager,
                                        itMember,
                                        false)
                        )
                    }
                } else {
                    if (userInfo?.anchorStatus == 1) {//自己是主播
                        addCommonButtons(buttons, itMember)
                    } else {
                        //自己打开资料
                        showUserDia(itMember)
                        // Returns before the popup code, so no empty menu is shown.
                        return
                    }
                }
            } else if (AvRoomDataManager.get().isRoomAdmin) {
                // On its own seat, an admin gets gift and profile only as an anchor, but always
                // gets down mic and the lock or unlock item.
                if (isSelf) {//操作自己
                    if (userInfo?.anchorStatus == 1) {//自己是主播
                        addCommonButtons(buttons, itMember)
                    }
                    //下麦
                    buttons.add(ButtonItemFactory.createDownMicItem())
                    //麦上管理列表直接展示锁麦信息
                    addMicControlButtons(buttons, itMic, micPosition)
                } else {
                    //操作他人
                    //展示送礼和资料
                    addCommonButtons(buttons, itMember)
                    // Against an ordinary member, an admin gets the owner's moderation set minus
                    // the manager item.
                    if (!isAdmin && !isRoomOwner) {//对方是普通用户
                        //踢下麦
                        buttons.add(ButtonItemFactory.createKickDownMicItem(itMember.account.toString()))
                        //锁麦或者解锁麦
                        addMicControlButtons(buttons, itMic, micPosition)
                        //踢出房间
                        buttons.add(createKickOutRoomItem(itMember))
                        //加入黑名单
                        if (itMember.vipUser?.isConcealed != 1) {
                            buttons.add(
                                    ButtonItemFactory.createAddRoomBlackListItem(childFragmentManager,
                                            itMember, false)
                            )
                        }
                    } else if (isAdmin || isRoomOwner) {//对方是管理员或房主
                        //锁麦
                        if (!itMic.isMicMute && !isRoomOwner) {
                            // Lock needs an unmuted seat that is not the owner's. An unmuted owner
                            // seat therefore gets only gift and profile.
                            buttons.add(ButtonItemFactory.createLockMicItem {
                                mViewModel.operateMicroOpenOrClose(micPosition, false)
                            })
                        }
                        //踢下麦
                        if (!isRoomOwner) {
                            // Kick down is offered for an admin's seat, never for the owner's.
                            buttons.add(ButtonItemFactory.createKickDownMicItem(itMember.account.toString()))
                        }
                        //打开麦克风
                        if (itMic.isMicMute) {
                            // Unmute is offered for any muted seat here, the owner's included.
                            buttons.add(ButtonItemFactory.createFreeMicItem {
                                mViewModel.operateMicroOpenOrClose(micPosition, true)
                            })
                        }
                    }
                }
            } else {//普通成员
                if (isSelf) {//操作自己
                    if (userInfo?.anchorStatus == 1) {//自己是主播
                        //送礼物
                        buttons.add(PopupItem(nameStr = getString(R.string.room_send_gift_str)) {
                            // Here the member is the viewer, so the gift panel targets its own
                            // seat.
                            showGift(itMember.account, itMember.avatar, itMember.nick, itMember.vipUser)
                        })
                    }
                    //添加好友/个人资料
                    buttons.add(PopupItem(nameStr = getString(R.string.room_add_a_friend)) {
                        // The profile item goes through showUserDia, so a concealed viewer sees
                        // the mysterious dialog.
                        showUserDia(itMember)
                    })
                    //下麦
                    buttons.add(ButtonItemFactory.createDownMicItem())
                } else {
                    //送礼物
                    showGift(itMember.account, itMember.avatar, itMember.nick, itMember.vipUser)
                    // An ordinary viewer tapping someone else skips the menu entirely and opens
                    // the gift panel for that member.
                    return
                }
            }
            //打开管理弹窗
            CommonPopupDiaFragment()
                .show(childFragmentManager, buttons)
        }
    }
}

//添加资料/送礼的两个基础功能按钮
private fun AudioRoomFragment.addCommonButtons(
    buttons: MutableList<PopupItem>,
    member: IMChatRoomMember
) {
    // Gift is always added before profile, so both items keep this order wherever addCommonButtons
    // is used.
    buttons.add(PopupItem(nameStr = getString(R.string.room_send_gift_str)) {
        showGift(member.account, member.avatar, member.nick, member.vipUser)
    })
    buttons.add(PopupItem(nameStr = getString(R.string.room_add_a_friend)) {
        showUserDia(member)
    })
}

//添加与锁麦，和解锁麦的功能
private fun AudioRoomFragment.addMicControlButtons(
    buttons: MutableList<PopupItem>,
    itMic: RoomMicInfo,
    micPosition: Int
) {
    //1.锁麦或者解锁麦
    buttons.add(if (itMic.isMicMute) {
        // Exactly one item is added. A muted seat gets the free item, which passes true; any other
        // seat gets the lock item, which passes false.
        ButtonItemFactory.createFreeMicItem {
            mViewModel.operateMicroOpenOrClose(micPosition, true)
        }
    } else {
        ButtonItemFactory.createLockMicItem {
            mViewModel.operateMicroOpenOrClose(
                micPosition,
                false
            )
        }
    })
}

//打开用户弹框，pop的多处跳转函数
private fun AudioRoomFragment.showUserDia(member: IMChatRoomMember) {
    //打开用户个人资料
    if (member.vipUser?.isConcealed == 1) {
        // Both dialogs are opened by account only. The concealed flag decides which one appears.
        this.showUserMysteriousDialog(member.account)
    } else {
        this.showUserInfoDialog(member.account)
    }
}

/**
 * 麦位列表魅力值开启状态进行刷新
 * */
fun AudioRoomFragment.roomMicCharmOpenRefresh() {
    // A missing roomInfo counts as 0, so charm is off unless the room explicitly reports 2.
    val charmEnable = AvRoomDataManager.get().roomInfo?.charmEnable ?: 0
    //charmEnable 为 2 时开启魅力值
    AvRoomDataManager.get().setHasCharm(charmEnable == 2)
    // The flag is set before the redraw so that the seats render with the new charm state.
    binding.micView.refreshMicroView()
}

//麦位点击监听
fun AudioRoomFragment.roomMicClick() {
    // All three seat callbacks only delegate, so seat behaviour lives in the functions of this
    // file.
    binding.micView.setOnMicroItemClickListener(object : BaseMicroView.OnMicroItemClickListener() {
        //头像点击事件
        override fun onAvatarBtnClick(position: Int, chatRoomMember: IMChatRoomMember?) {
            roomMicAvatarClickDia(position, chatRoomMember)
        }

        //艾特事件点击
        override fun onAvatarSendMsgClick(position: Int) {
            // Reads the member from the seat's queue entry rather than from a parameter, since
            // this callback only gets a position.
            val item = mViewModel.getMicQueueInfoByMicPosition(position)
            var mentionName: String? = null
            val member = item?.mChatRoomMember
            if (member?.vipUser?.isConcealed == 1) {
                // If the fragment has no context, this yields null and the null is passed on to
                // roomInputViewAt.
                mentionName = context?.getString(R.string.string_user_mysterious)
            } else {
                mentionName = member?.nick
                // A missing seat, member or nick becomes an empty string, so only a detached
                // fragment in the concealed case passes null.
                if (mentionName == null) {
                    mentionName = ""
                }
            }
            this@roomMicClick.roomInputViewAt(mentionName)

        }

        //点击麦位图标事件
        override fun onUpMicBtnClick(micPosition: Int) {
            // Empty-seat taps are routed by position alone; the handler looks the seat up again.
            roomMicEmptyClickDia(micPosition)
        }
    })
}

//空麦位点击：普通成员直接上麦，房主/管理员打开管理菜单
private fun AudioRoomFragment.roomMicEmptyClickDia(
    micPosition: Int
) {
    val item = mViewModel.getMicQueueInfoByMicPosition(micPosition)
    item?.mRoomMicInfo?.let { roomMicInfo ->//成员判断是否能点击
        if (!AvRoomDataManager.get().isRoomOwner && !AvRoomDataManager.get().isRoomAdmin) {
            mViewModel.operateUpMicro(micPosition, currentUid(), false)
        } else {
            val menus = mutableListOf<PopupItem>().apply {
                // Only admins get a self up-mic item; the owner does not.
                if (!AvRoomDataManager.get().isRoomOwner)
                    add(PopupItem(nameStr = getString(R.string.room_item_up_wheat)) {
                        mViewModel.operateUpMicro(micPosition, currentUid(), false)
                    })

                // Opens a picker of online users; the choice is handled in
                // roomMicHoldUserUpMicDia.
                add(PopupItem(nameStr = getString(R.string.string_hold_up_mic)) {
                    roomMicHoldUserUpMicDia(micPosition)
                })

                add(PopupItem(nameStr = getString(
                    if (roomMicInfo.isMicMute)
                        R.string.set_micro
                    else
                        R.string.string_micro_gallery
                )) {
                    // Passes the current mute flag: a muted seat sends true, with the set_micro
                    // label, and an unmuted one sends false.
                    mViewModel.operateMicroOpenOrClose(
                        micPosition,
                        roomMicInfo.isMicMute
                    )
                })

                add(PopupItem(nameStr = getString(
                    if (roomMicInfo.isMicLock)
                        R.string.string_under_micro_unlock_mic
                    else
                        R.string.string_under_micro_lock_mic
                )) {
                    // Sends the inverse of the current lock state, matching the label chosen
                    // above.
                    mViewModel.operateMicroLockOrUnLock(micPosition, !roomMicInfo.isMicLock)
                })
            }
            // Owners get three items and admins four, all opened in the same popup.
            CommonPopupDiaFragment()
                .show(childFragmentManager, menus)
        }
    }
}

//麦位点击管理员选择用户上麦
private fun AudioRoomFragment.roomMicHoldUserUpMicDia(
    micPosition: Int
) {
    val dialog = OnlineUserDiaFragment.newInstance(true)
    dialog.onlineItemClick = object : OnlineUserDiaFragment.OnlineItemClick {
            override fun onItemClick(member: IMChatRoomMember) {
                //不在麦上且不是房主
                if (!member.is_on_mic && !member.is_creator) {
                    // When isOwner matches the picked account, the four-argument operateUpMicro is
                    // used. Anyone else gets an invite through IMNetEaseManager carrying the seat
                    // and the inviter's uid.
                    if (AvRoomDataManager.get().isOwner(member.account)) {
                        mViewModel.operateUpMicro(micPosition, false, currentUid(), null)
                    } else {
                        IMNetEaseManager.get().inviteMicroPhoneBySdk(
                            member.account,
                            micPosition,
                            currentUid()
                        )
                    }
                    //dismiss
                    dialog.dismissSafe()
                } else {
                    ToastUtil2.show(R.string.user_micro_exists)
                }
            }

        }
    // The click handler is assigned before show, so it is in place when the list appears.
    dialog.show(childFragmentManager)
}

fun AudioRoomFragment.roomMicSocketEvent(roomEvent: RoomEvent?) {
    // A null event falls into the empty else branch and nothing happens.
    when (roomEvent?.event) {
        RoomEvent.KICK_DOWN_MIC -> {
            // Shows only a toast. Seat and bottom-bar refreshes come from the other events.
            ToastUtil2.show(
                R.string.room_close_alert
            )
        }
        //刷新麦位与底部麦克风状态
        RoomEvent.MIC_QUEUE_STATE_CHANGE -> {
            // Seats are redrawn first, then the bottom mic button is synced to the new queue
            // state.
            binding.micView.refreshMicroView()
            refreshRoomBtmMicStatus()
        }
        //刷新底部栏、音乐入口与麦位
        RoomEvent.DOWN_MIC, RoomEvent.UP_MIC -> {
            // UP_MIC and DOWN_MIC share one path. It refreshes the bottom bar and music entry,
            // then redraws the seats.
            refreshBottomView()
            this@roomMicSocketEvent.musicViewVisible()
            this@roomMicSocketEvent.binding.micView.refreshMicroView()
        }
        //刷新麦位
        RoomEvent.ROOM_CHARM -> {
            // Only the seats are redrawn; the charm flag itself is set in roomMicCharmOpenRefresh.
            binding.micView.refreshMicroView()
        }
        else -> {
        }
    }
}

/*
 * Extension functions on AudioRoomFragment that build the room's popup menus and confirmation
 * dialogs and send each choice to the fragment's view model, the room data manager or another
 * screen. Most menus are lists of MenuItem, each pairing a localized label with a click lambda,
 * shown through CommonPopupDiaFragment on the child fragment manager. Role checks read
 * AvRoomDataManager while a menu is being built, so the items match the roles at that moment, not
 * at click time. showUserInfoDialog leads to showAudioUserMenuDialogItems after a blacklist
 * lookup, and those items open showConfirmDialog or showReportDialog; a user click inside showGift
 * returns to showUserInfoDialog.
 */
package com.sysaza.mobile.ui.room.avroom.fragment.ext

import android.content.Intent
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.auth.IAuthCore
import com.sysaza.base.core.gift.GiftInfo
import com.sysaza.base.core.im.avroom.IAVRoomCore
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.bean.RoomFunctionBean
import com.sysaza.base.core.room.bean.RoomFunctionEnum
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.coremanager.CoreManager
import com.sysaza.base.net.coroutine.callApi
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.dialog.OKCancelDialog
import com.sysaza.mobile.ui.dialog.ShareDialog
import com.sysaza.mobile.ui.me.setting.FeedbackActivity
import com.sysaza.mobile.ui.me.user.dialog.UserInfoDialog
import com.sysaza.mobile.ui.message.BlackFriendActivity
import com.sysaza.mobile.ui.room.act.redpkg.RedPkgSendFragment
import com.sysaza.mobile.ui.room.avroom.activity.RoomSetActivity
import com.sysaza.mobile.ui.room.avroom.fragment.AudioRoomFragment
import com.sysaza.mobile.ui.room.avroom.other.RoomMicPopupItems
import com.sysaza.mobile.ui.room.avroom.widget.dialog.RoomMoreMenuDialog
import com.sysaza.mobile.ui.room.gift.GiftDiaFragment
import com.sysaza.mobile.view.dialogmanager.CommonPopupDiaFragment
import v4.MenuItem
import x4.ContextHelper

/**
 * Builds the top-level menu in the fixed order share, mini window, more, close.
 */
fun AudioRoomFragment.closeRoomDia() {
    val roomInfo = AvRoomDataManager.get().roomInfo
    // Passes 2 and the chosen code to RoomMicPopupItems.operate with the room info's uid; if
    // roomInfo was null when the menu was built, the click does nothing.
    fun operate(operateType: Int) {
        roomInfo?.let { RoomMicPopupItems.operate(context, 2, operateType, it.uid) }
    }

    // Each label is paired with the code that operate receives, e.g. mute sends 3 and unlock sends
    // 2.
    val moreItems = listOf(
        R.string.lock_mic to 1,
        R.string.un_lock_mic to 2,//unlock
        R.string.mute to 3,
        R.string.un_mute to 4)
        .map {
            MenuItem(getString(it.first)) { operate(it.second) }
        }
    // The four sub-items are built up front and only shown in a second popup when "more" is
    // tapped.
    val moreItem = MenuItem(getString(R.string.more2)){
        CommonPopupDiaFragment().show(childFragmentManager, moreItems)
    }
    // The player is released before exitRoom and finish, so playback stops before the fragment
    // goes away.
    val closeItem = MenuItem(getString(R.string.close)){
        binding.roomPlayerView.release()
        mViewModel.exitRoom(null)
        finish()
    }

    // Unlike close, this only sets isMinimize before finish; it neither calls exitRoom nor
    // releases the player.
    val miniWindowItem = MenuItem(getString(R.string.mini_window)){
        AvRoomDataManager.get().isMinimize = true
        finish()
    }

    val menuItems = mutableListOf<MenuItem>()
    menuItems += MenuItem(getString(R.string.share)) { ShareDialog().apply { setHasInvite(true) }.show(childFragmentManager) }

    menuItems += miniWindowItem
    menuItems += moreItem
    menuItems += closeItem//close

    CommonPopupDiaFragment().show(childFragmentManager, menuItems)
}

internal fun AudioRoomFragment.showAlreadyBlackDialog() {
    // The early return only prevents a duplicate dialog if newInstance hands back an instance
    // whose isShowing reflects the one on screen.
    if (OKCancelDialog.newInstance().isShowing) {
        return
    }
    OKCancelDialog.newInstance()
            .setTitle(getString(R.string.dialog_recipient_in_black_list))
            .setButtonText(getString(R.string.go_setting_black_list_text)).setImgRes(0)
            .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                override fun onConfirm() {
                    BlackFriendActivity.start(context)
                }

                override fun onCancel() {

                }
            }).show(childFragmentManager)
}

/**
 * value is the blacklist state from the lookup: true labels the item as un-blacklist and removes
 * at once, false asks for confirmation before adding. The owner branch adds manager toggle, kick
 * and room blacklist; the admin branch applies only to targets that are neither admin nor owner.
 * The personal blacklist and report items are appended in every case.
 */
fun AudioRoomFragment.showAudioUserMenuDialogItems(uid: Long, userInfo: UserInfo?, value: Boolean) {
    val add_black = getString(if (value) R.string.un_black_list_text else R.string.black_list_text)

    val final = mutableListOf<MenuItem>()

    val targetInfo = userInfo?.roomUserinDTO
    // When the target has no roomUserinDTO and the current room info is also null, null == null
    // makes this true.
    val isSameRoom = targetInfo?.roomId == mViewModel.currRoomInfo?.roomId
    // True when the target is an admin or the owner; it only restricts the admin branch, not the
    // owner branch.
    val uidFromRoomAdmin = AvRoomDataManager.get().isRoomAdmin(uid.toString()) || AvRoomDataManager.get().isRoomOwner(uid) //用户是管理员/房主
    if (AvRoomDataManager.get().isRoomOwner && isSameRoom) {
        //添加房间管理员
        //移除房间管理员
        //踢出房间
        //加入黑名单

        //in the same room
        val roomAdmin = AvRoomDataManager.get().isRoomAdmin(uid.toString())
        // Example: if the target is already an admin, the label reads remove and the click passes
        // !true = false to the view model.
        val title = getString(if (roomAdmin) R.string.room_test_item_remove_manager else R.string.room_test_item_add_manager)

        final += MenuItem(title) { mViewModel.operateAddOrRemoveManager(!roomAdmin, uid) }
        //踢出房间
        final += MenuItem(getString(R.string.room_test_item_kickout_room)) {
            mViewModel.operateKickMemberToRoom(uid)
        }
        //加入黑名单
        final += MenuItem(getString(R.string.room_test_item_black)) {
            // The owner's room blacklist passes true as the third argument, while the admin path
            // below passes false.
            showConfirmDialog(R.string.room_black_tip) { mViewModel.operateRoomBlackList(uid, true, true) }
        }
    } else if (AvRoomDataManager.get().isRoomAdmin && !uidFromRoomAdmin) {

        // Admins can always room-blacklist an eligible target, but kicking is offered only when
        // both share the room.
        if (isSameRoom) {
            //踢出房间
            final += MenuItem(getString(R.string.room_test_item_kickout_room)) {
                mViewModel.operateKickMemberToRoom(uid)
            }
        }
        //加入黑名单
        final += MenuItem(getString(R.string.room_test_item_black_mic_room)) {
            showConfirmDialog(R.string.room_black_tip) { mViewModel.operateRoomBlackList(uid, true, false) }
        }
    }

    //加入拉黑
    final += MenuItem(add_black){
        // Removing from the personal blacklist skips confirmation; adding goes through
        // showConfirmDialog.
        if (value) mViewModel.addBlackListOperate(false , uid) else
            showConfirmDialog(R.string.black_list_add){ mViewModel.addBlackListOperate(true , uid) }
    }

    //投诉
    final += MenuItem(getString(R.string.dialog_setting_item_report)){
        showReportDialog(uid)
    }
    CommonPopupDiaFragment().show(childFragmentManager , final)
}

/**
 * Shown on supportFragmentManager rather than childFragmentManager, and only onConfirm is
 * overridden, so cancel does nothing here.
 */
private fun AudioRoomFragment.showConfirmDialog(@StringRes title: Int, onOk: () -> Unit){
    OKCancelDialog.newInstance().setTitle(getString(title))
        .setOnConfirmClickListener(object: OKCancelDialog.OnConfirmClickListener{
            override fun onConfirm() = onOk()

        }).show(supportFragmentManager)

}

private fun AudioRoomFragment.showReportDialog(uid:Long){
    val item1 = listOf(
        getString(R.string.report_ad) to 1,
        getString(R.string.report_porn) to 2,
        getString(R.string.report_fraud) to 3,
        getString(R.string.report_attack) to 4
    )
    // Each reason sends its code 1 to 4 to report with a fixed first argument of 1, e.g. fraud
    // sends 3.
    val res = item1.map { MenuItem(it.first){mViewModel.report(1 ,uid.toString(), it.second)} }
    CommonPopupDiaFragment().show(childFragmentManager , res)
}

fun AudioRoomFragment.showGift(targetUid: Long, avatar: String?, nick: String?) {
    // A targetUid of 0 makes the first argument true.
    val giftDiaFragment = GiftDiaFragment.newInstance(targetUid == 0L, targetUid, avatar, nick)
    giftDiaFragment.setUserClick { uid ->
        showUserInfoDialog(uid)
    }
    giftDiaFragment.setOpenBoxSVGA { info: GiftInfo ->
        roomMoonBoxSVGAPlayer(info)
    }
    giftDiaFragment.show(childFragmentManager)
    // Forces the pending show transaction to run now instead of on a later frame.
    childFragmentManager.executePendingTransactions()
}

/**
 * Picks the menu variant from room state and the caller's role, checking owner before admin.
 */
internal fun AudioRoomFragment.showRoomMoreOperateDialog() {
    val menuDialog = RoomMoreMenuDialog(requireContext())
    var type = 0
    val currentUid = CoreManager.getCore(IAuthCore::class.java).currentUid
    val onMic = AvRoomDataManager.get().isOnMic(currentUid)
    val isRoomOwner = AvRoomDataManager.get().isRoomOwner
    val isRoomManager = AvRoomDataManager.get().isRoomAdmin
    val currRoomInfo = mViewModel.currRoomInfo
    // With charmEnable == 2: owner 1, admin 3 on mic or 4 off, others 5 on mic or 6 off; otherwise
    // owner or admin 2, others 8 on mic or 7 off.
    if (currRoomInfo != null && currRoomInfo.charmEnable == 2) {
        type = if (isRoomOwner) {
            1
        } else if (isRoomManager) {
            if (onMic) 3 else 4
        } else {
            if (onMic) 5 else 6
        }
    } else {
        if (isRoomOwner || isRoomManager) {
            type = 2
        } else {
            type = if (onMic) {
                8
            } else {
                7
            }
        }
    }
    menuDialog.setMenuType(type)
    // Every click dismisses the menu first; roomInfo is read again at click time, not when the
    // menu was built.
    menuDialog.setOnFunctionClickListener { roomFunctionBean: RoomFunctionBean ->
        menuDialog.dismiss()
        val authCore: IAuthCore? = CoreManager.getCore(IAuthCore::class.java)
        val roomInfo = AvRoomDataManager.get().roomInfo
        // Shared by both charm options, so they use the same star image and clear-charm button
        // text.
        fun showOKCancelDialog(@StringRes text: Int, onConfirmAction: () -> Unit){
            if (OKCancelDialog.newInstance().isShowing){
                return
            }
            OKCancelDialog.newInstance()
                .setTitle(getString(text))
                .setButtonText(getString(R.string.room_clear_charm_btn_str))
                .setImgRes(R.drawable.ic_charm_star)
                .setOnConfirmClickListener(object: OKCancelDialog.OnConfirmClickListener{
                    override fun onConfirm() {
                        onConfirmAction.invoke()
                    }

                    override fun onCancel() {

                    }
                }).show(childFragmentManager)
        }
        when (roomFunctionBean.functionType) {
            RoomFunctionEnum.ROOM_FEEDBACK -> startActivity(Intent(context, FeedbackActivity::class.java))
            RoomFunctionEnum.ROOM_COUNT_DOWN -> {
                // A null roomInfo makes this comparison false, so it falls through to the cancel
                // dialog.
                if (roomInfo?.timerOpenOn==0){
                    showRoomTimeStartDialog()
                }else{
                    showRoomTimeCancelDialog()
                }
            }
            RoomFunctionEnum.ROOM_REMOVE_CHARM -> {
                showOKCancelDialog(R.string.str_is_clear_room_charm){
                    // The final flag separates clearing one charm (false) from clearing all
                    // (true); a missing uid is sent as 0.
                    mViewModel.removeCharm(roomInfo?.uid?:0, false)
                }
            }
            RoomFunctionEnum.ROOM_REMOVE_ALL_CHARM -> {
                showOKCancelDialog(R.string.str_is_clear_room_all_charm_tip){
                    mViewModel.removeCharm(roomInfo?.uid?:0, true)
                }
            }
            RoomFunctionEnum.ROOM_SETTING -> {
                // When roomInfo is null, 2 is passed as the permit value.
                RoomSetActivity.start(context, roomInfo, roomInfo?.isPermitRoom ?: 2)
            }
            RoomFunctionEnum.ROOM_PUBLIC_ENABLE -> {
                // The input button is enabled only when the tapped title is the open-public label;
                // the filter value flips the current switch, so publicChatSwitch 1 sends 0 and any
                // other value sends 1.
                binding.bottomView.setInputMsgBtnEnable(roomFunctionBean.title == getString(R.string.room_function_open_public))
                CoreManager.getCore(IAVRoomCore::class.java).changeRoomMsgFilter(
                    roomInfo?.type ?: 0,
                    AvRoomDataManager.get().isRoomOwner,
                    if (roomInfo?.publicChatSwitch == 1) 0 else 1,
                    authCore?.ticket,
                    authCore?.currentUid ?: 0)
            }
            RoomFunctionEnum.ROOM_QUIT -> {
                mViewModel.exitRoom(null)
                finish()
            }
            RoomFunctionEnum.ROOM_RANKING-> ContextHelper.openRanking(context , roomInfo?.uid ?: 0)
            //红包
            RoomFunctionEnum.ROOM_RED_PACKET -> {
                RedPkgSendFragment().show(childFragmentManager)
            }
            else -> {
            }
        }
    }
    menuDialog.show()
    // refresh runs after show, on the already displayed dialog.
    menuDialog.refresh()
}

fun AudioRoomFragment.showUserInfoDialog(uid: Long) {
    val mUserInfoDialog = UserInfoDialog.newInstance(uid, 1)
    mUserInfoDialog.setOnHandleEventListener(object : UserInfoDialog.OnHandleEventListener {
        override fun onMenuClicked(uid: Long, userInfo: UserInfo?) {
            // The follow-up menu appears only for a successful response; a null isInBlacklist
            // counts as not blacklisted.
            callApi(lifecycleScope, { peachService.checkBothSides(uid.toString()) }) { result ->
                justSuccess(result) { response ->
                    val hasBlack = response?.isInBlacklist ?: false
                    showAudioUserMenuDialogItems(uid , userInfo, hasBlack)
                }
            }
        }

        override fun onSelectorTA(nick: String) {
            // this@showUserInfoDialog names the fragment as the receiver; a plain this here is the
            // listener object, not the fragment.
            this@showUserInfoDialog.roomInputViewAt(nick)
        }

        override fun onSendGiftClicked(uid: Long, userInfo: UserInfo?) {
            // Avatar and nick stay null when userInfo is null; showGift still opens for the uid.
            showGift(uid, userInfo?.avatar, userInfo?.nick)
        }
    })
    mUserInfoDialog.show(childFragmentManager)
}

/*
 * Extension functions on the audio room screen that build its popups and dialogs. The user menus
 * choose their items by comparing the viewer's role in AvRoomDataManager with the target's role
 * and room. Destructive choices pass through an OK/cancel dialog, and every confirmed action is
 * sent to mViewModel. showUserInfoDialog attaches RoomDiaEventListener, so that dialog's menu
 * click returns here to showAudioUserMenuDialogItems. The gift dialog routes user clicks to either
 * the normal or the mysterious profile dialog.
 */
package com.sysaza.mobile.ui.room.main.helper.ext

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.room.bean.RoomFunctionEnum
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.core.user.bean.VipUser
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.ui.me.setting.FeedbackActivity
import com.sysaza.mobile.ui.me.user.main.UserInfoDialog
import com.sysaza.mobile.ui.me.user.main.UserMysteriousDialog
import com.sysaza.mobile.ui.message.BlackFriendActivity
import com.sysaza.mobile.ui.room.AudioRoomActivity
import com.sysaza.mobile.ui.room.game.redpkg.RedPkgSendFragment
import com.sysaza.mobile.ui.room.gift.GiftDiaFragment
import com.sysaza.mobile.ui.room.main.AudioRoomFragment
import com.sysaza.mobile.ui.room.main.setting.RoomSetActivity
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.view.dialogmanager.CommonPopupDiaFragment
import popup.PopupItem
import room.function.RoomFunctionDialog
import navigation.UserProfileNavigator

internal fun AudioRoomActivity.showAlreadyBlackDialog() {
    // A fresh instance is used only to check whether one of these dialogs is already showing in
    // supportFragmentManager; if so, no second copy is stacked.
    if (OKCancelDialog.newInstance().isShowing(supportFragmentManager)) return
    OKCancelDialog.newInstance()
        .setTitle(getString(R.string.string_room_already_forbid))
        .setButtonText(getString(R.string.hint_go_to_see))
        .setImgRes(0)
        .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
            override fun onConfirm() {
                // Confirming opens the blacklist screen from this activity.
                BlackFriendActivity.start(this@showAlreadyBlackDialog)
            }

            override fun onCancel() {

            }
        })
        .show(supportFragmentManager)
}

/**
 * value tells whether the target is already in the viewer's own blacklist. It picks the label of
 * the last-but-one item and whether that item adds or removes.
 */
internal fun AudioRoomFragment.showAudioUserMenuDialogItems(uid: Long, userInfo: UserInfo?, value: Boolean) {
    val addBlackList =
        getString(if (value) R.string.string_remove_black_list else R.string.string_black_list)
    val popupItems = mutableListOf<PopupItem>()
    // Two null room ids compare equal. With userInfo null and no current room info, the target
    // still counts as in this room.
    val isTARoom = userInfo?.roomUserinDTO?.roomId == mViewModel.currRoomInfo?.roomId
    // The target counts as a manager if it is an admin or the room owner, and an admin viewer gets
    // no moderation items for such a target.
    val isTARoomManager =
        AvRoomDataManager.get().isRoomAdmin(uid.toString()) || AvRoomDataManager.get().isRoomOwner(uid)
    // The owner branch applies only when the target is in this room. An owner looking at someone
    // elsewhere falls through to the admin check.
    if (AvRoomDataManager.get().isRoomOwner() && isTARoom) {//当前房间的拥有者显示：设置管理员(移除管理员)，移出房间，加入黑名单，拉黑，举报
        // True means the target is already an admin, so the item removes the role. The negation
        // passed below then requests removal.
        val setOrRemoveManager = AvRoomDataManager.get().isRoomAdmin(uid.toString())
        val managerText =
            getString(if (setOrRemoveManager) R.string.room_manager_del else R.string.room_set_manager)
        popupItems += PopupItem(managerText) { //设置管理员(移除管理员)
            mViewModel.operateAddOrRemoveManager(!setOrRemoveManager, uid)
        }
        popupItems += PopupItem(getString(R.string.kick_member)) { //移出房间
            mViewModel.operateKickMemberToRoom(uid)
        }
        popupItems += PopupItem(getString(R.string.room_add_blacklist)) { //加入黑名单
            showMenuConfirmDialog(
                this,
                R.string.room_backlist_add_tips
            ) {
                // Differs from the admin branch's call only in the third argument: true here,
                // false there.
                mViewModel.operateRoomBlackList(uid, true, true)
            }
        }
    } else if (AvRoomDataManager.get().isRoomAdmin() && !isTARoomManager) {//当前房间的管理员显示：移出房间，踢出房间（拉黑）
        // 踢出房间
        if (isTARoom) {
            // An admin gets the plain kick only for a target in this room. The confirmed kick-out
            // item below is added regardless of room.
            popupItems += PopupItem(getString(R.string.kick_member)) {
                mViewModel.operateKickMemberToRoom(uid)//踢出房间
            }
        }
        popupItems += PopupItem(getString(R.string.kick_out_room)) {
            showMenuConfirmDialog(
                this,
                R.string.room_backlist_add_tips,
            ) {
                mViewModel.operateRoomBlackList(uid, true, false)
            }
        }
    }
    // Every menu ends with the personal blacklist toggle and the report entry, whatever the
    // viewer's role.
    popupItems += PopupItem(addBlackList) { //拉黑
        // Removing from the blacklist happens at once. Adding asks for confirmation first.
        if (value) {
            mViewModel.addBlackListOperate(false, uid)
        } else {
            showMenuConfirmDialog(this, R.string.string_add_black_list_dialog_content) {
                mViewModel.addBlackListOperate(true, uid)
            }
        }
    }
    popupItems += PopupItem(getString(R.string.report)) { //举报
        showMenuReportDialog(this, uid)
    }
    // A new popup fragment is created for each call, listing the items in the order they were
    // added.
    CommonPopupDiaFragment().show(supportFragmentManager, popupItems)
}

/**
 * Titles the dialog with the message and runs onOk only on confirm. There is no duplicate-showing
 * guard here.
 */
private fun showMenuConfirmDialog(
    fragment: AudioRoomFragment,
    messageId: Int,
    onOk: () -> Unit
) {
    OKCancelDialog.newInstance()
        .setTitle(fragment.getString(messageId))
        .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
            override fun onConfirm() {
                onOk.invoke()
            }
        })
        .show(fragment.supportFragmentManager)
}

/**
 * Each report reason is paired with a position from 1 to 4. For example, the fraud title sends 3.
 */
private fun showMenuReportDialog(
    fragment: AudioRoomFragment,
    targetUid: Long
) {
    CommonPopupDiaFragment().run {
        show(fragment.supportFragmentManager, listOf(
            fragment.getString(R.string.report_ad) to 1,
            fragment.getString(R.string.report_porn) to 2,
            fragment.getString(R.string.report_fraud) to 3,
            fragment.getString(R.string.report_attack) to 4
        ).map { (title, position) ->
            PopupItem(title) {
                // Position is the third argument; the target uid is sent as a string.
                fragment.mViewModel.report(1, targetUid.toString(), position)
            }
        })
    }
}

/**
 * Offers fewer items than the normal menu: only the kick item, under the same owner and admin
 * conditions, plus report. There are no manager or blacklist items.
 */
internal fun AudioRoomFragment.showAudioUserMysteriousMenuDialogItems(uid: Long, userInfo: UserInfo?) {
    val popupItems = mutableListOf<PopupItem>()
    val isTARoom = userInfo?.roomUserinDTO?.roomId == mViewModel.currRoomInfo?.roomId
    val isTARoomManager =
        AvRoomDataManager.get().isRoomAdmin(uid.toString()) || AvRoomDataManager.get().isRoomOwner(uid)
    if (AvRoomDataManager.get().isRoomOwner() && isTARoom) {//当前房间的拥有者显示：移出房间
        popupItems += PopupItem(getString(R.string.kick_member)) { //移出房间
            mViewModel.operateKickMemberToRoom(uid)
        }
    } else if (AvRoomDataManager.get().isRoomAdmin() && !isTARoomManager) {//当前房间的管理员显示：移出房间
        // 踢出房间
        if (isTARoom) {
            popupItems += PopupItem(getString(R.string.kick_member)) {
                mViewModel.operateKickMemberToRoom(uid)//踢出房间
            }
        }
    }
    popupItems += PopupItem(getString(R.string.report)) { //举报
        showMysteriousReportDialog(this, uid)
    }
    CommonPopupDiaFragment().show(supportFragmentManager, popupItems)
}

private fun showMysteriousConfirmDialog(
    fragment: AudioRoomFragment,
    messageId: Int,
    onOk: () -> Unit
) {
    OKCancelDialog.newInstance()
        .setTitle(fragment.getString(messageId))
        .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
            override fun onConfirm() {
                onOk.invoke()
            }
        })
        .show(fragment.supportFragmentManager)
}

/**
 * Same four reasons and positions as the normal report popup.
 */
private fun showMysteriousReportDialog(
    fragment: AudioRoomFragment,
    targetUid: Long
) {
    CommonPopupDiaFragment().run {
        show(fragment.supportFragmentManager, listOf(
            fragment.getString(R.string.report_ad) to 1,
            fragment.getString(R.string.report_porn) to 2,
            fragment.getString(R.string.report_fraud) to 3,
            fragment.getString(R.string.report_attack) to 4
        ).map { (title, position) ->
            PopupItem(title) {
                fragment.mViewModel.report(1, targetUid.toString(), position)
            }
        })
    }
}

internal fun AudioRoomFragment.showGift(targetUid: Long, avatar: String?, nick: String?, vipUser: VipUser?) {
    // A targetUid of 0 sets the first flag to true; any other uid sets it to false.
    val giftFragment = GiftDiaFragment.newInstance(targetUid == 0L, targetUid, avatar, nick, vipUser)
    // A user picked inside the gift dialog opens the mysterious dialog when isConcealed is 1,
    // otherwise the normal profile dialog.
    giftFragment.userClick = { userInfo ->
        if (userInfo.vipUser?.isConcealed == 1) {
            showUserMysteriousDialog(userInfo.uid)
        } else {
            showUserInfoDialog(userInfo.uid)
        }
    }
    giftFragment.openBoxSVGA = {
        roomMoonBoxSVGAPlayer(it)
    }
    giftFragment.show(childFragmentManager)
    // Runs the pending show transaction right away instead of waiting for the next frame.
    childFragmentManager.executePendingTransactions()
}

/**
 * 房间工具菜单
 */
internal fun AudioRoomFragment.showRoomMoreOperateDialog() {
    val dialog = RoomFunctionDialog(requireContext())

    val isOnMic = AvRoomDataManager.get().isOnMic(currentUid())
    val isOwner = AvRoomDataManager.get().isRoomOwner()
    val isAdmin = AvRoomDataManager.get().isRoomAdmin()

    // Role and mic state choose the room type passed to the dialog. The default 2 remains only for
    // an owner or admin when charmEnable is not 2.
    var type = 2
    val currRoomInfo = mViewModel.currRoomInfo
    // When charmEnable is 2: owner gives 1, admin gives 3 on mic or 4 off mic, and anyone else
    // gives 5 or 6. With no room info, the else-if branch applies.
    if (currRoomInfo != null && currRoomInfo.charmEnable == 2) {
        type = if (isOwner) 1
        else if (isAdmin) {
            if (isOnMic) 3
            else 4
        } else {
            if (isOnMic) 5
            else 6
        }
    } else if (!isOwner && !isAdmin) {
        // Example: charmEnable is 1 and a plain member is on mic, so type becomes 8. Off mic, it
        // would be 7.
        type = if (isOnMic) 8 else 7
    }

    dialog.setRoomType(type)
    // The dialog closes before any function runs.
    dialog.setOnFunctionClickListener { bean ->
        dialog.dismiss()
        // Room info is read from AvRoomDataManager at click time, not from
        // mViewModel.currRoomInfo.
        val mRoomInfo = AvRoomDataManager.get().roomInfo
        when (bean.functionType) {
            RoomFunctionEnum.ROOM_FEEDBACK -> {
                startActivity(Intent(context, FeedbackActivity::class.java))
            }
            RoomFunctionEnum.ROOM_RANKING -> {
                // Opens the profile of the room info's uid, falling back to 0 when room info is
                // null.
                UserProfileNavigator.openUserProfile(context, mRoomInfo?.uid ?: 0L)
            }
            RoomFunctionEnum.ROOM_RED_PACKET -> { //红包
                RedPkgSendFragment().show(childFragmentManager)
            }
            RoomFunctionEnum.ROOM_REMOVE_CHARM -> { //清除成员的魅力值
                showRoomOkCancelDialog(this, R.string.string_remove_charm_msg) {
                    // false clears a single member's charm. The "remove all" case below passes
                    // true.
                    mViewModel.removeCharm(mRoomInfo?.uid ?: 0L, false)
                }
            }
            RoomFunctionEnum.ROOM_REMOVE_ALL_CHARM -> { //清空守护榜
                showRoomOkCancelDialog(this, R.string.string_remove_charm_all_msg) {
                    mViewModel.removeCharm(mRoomInfo?.uid ?: 0L, true)
                }
            }
            RoomFunctionEnum.ROOM_SETTING -> {
                // A missing isPermitRoom is passed as 2.
                RoomSetActivity.start(context, mRoomInfo, mRoomInfo?.isPermitRoom ?: 2)
            }
            RoomFunctionEnum.ROOM_COUNT_DOWN -> {
                // A timerOpenOn of 0 starts the countdown dialog. Any other value, or missing room
                // info, opens the cancel dialog.
                if (null != mRoomInfo && mRoomInfo.timerOpenOn == 0) {
                    //倒计时
                    showRoomTimeStartDialog()
                } else {
                    //取消
                    showRoomTimeCancelDialog()
                }
            }

            RoomFunctionEnum.ROOM_PUBLIC_ENABLE -> { //公屏开关
                // The switch is sent flipped: a current value of 1 sends "0", and anything else
                // sends "1".
                val isEnable = mRoomInfo != null && mRoomInfo.publicChatSwitch == 1
                // Re-reads ownership at click time. This local shadows the one captured when the
                // dialog opened.
                val isOwner = AvRoomDataManager.get().isRoomOwner()
                val map = HashMap<String, String>()
                map["publicChatSwitch"] = if (isEnable) "0" else "1"
                map["type"] = mRoomInfo?.type.toString()
                // Only non-owners add roomUid to the request. Owners send just the switch and
                // type.
                if (!isOwner) {
                    map["roomUid"] = AvRoomDataManager.get().roomInfo!!.uid.toString()
                }
                mViewModel.updateRoom(isOwner, map, isEnable)
            }

            RoomFunctionEnum.ROOM_QUIT -> { //离开房间
                // The exit request is issued before the screen finishes.
                mViewModel.exitRoom(null)
                finish()
            }
            else -> {
            }
        }
    }
    dialog.show()
    // The room type is set before show, and the functions are loaded after show.
    dialog.loadFunctions()
}

private fun showRoomOkCancelDialog(
    fragment: AudioRoomFragment,
    messageId: Int,
    onConfirm: () -> Unit
) {
    // Unlike showMenuConfirmDialog, this checks childFragmentManager and returns if a dialog is
    // already showing there.
    if (OKCancelDialog.newInstance().isShowing(fragment.childFragmentManager)) return
    OKCancelDialog.newInstance()
        .setTitle(fragment.getString(messageId))
        .setButtonText(fragment.getString(R.string.string_remove_immedietly))
        .setImgRes(R.drawable.icon_del_all)
        .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
            override fun onConfirm() {
                onConfirm.invoke()
            }

            override fun onCancel() {
            }
        })
        .show(fragment.childFragmentManager)
}

/**
 * Show user profile
 * [block] : 이 매개 변수는 위에 "팬사 선물", 사용자 아바타 및 닉네임과 같은 대화 상자의 관련 기능을 클릭하는 데 사용됩니다. 해당 기능이 클릭된 경우 대화 상자를 닫아야 함을 의미합니다. 그렇지 않으면 이 매개 변수를 고려할 필요가 없습니다.
 */
internal fun AudioRoomFragment.showUserInfoDialog(uid: Long, type: Int = 1, block: (() -> Unit)? = null) {
    // Showing is deferred until the fragment is resumed, so a call made while paused waits instead
    // of showing at once.
    lifecycleScope.launchWhenResumed {
        val userDialog = UserInfoDialog.newInstance(uid, type)
            .setOnHandleEventListener(RoomDiaEventListener(this@showUserInfoDialog, block))
        userDialog.show(supportFragmentManager)
    }
}

internal fun AudioRoomFragment.showUserMysteriousDialog(uid: Long) {
    lifecycleScope.launchWhenResumed {
        val userMysteriousDialog = UserMysteriousDialog.newInstance(uid)
        // A menu click in the mysterious dialog opens the reduced mysterious menu, not the normal
        // user menu.
        userMysteriousDialog.onMenuClicked = { targetUid, userInfo ->
            showAudioUserMysteriousMenuDialogItems(targetUid, userInfo)
        }
        userMysteriousDialog.show(supportFragmentManager)
    }
}

/*
 * Extension functions on GiftDiaFragment check the dialog's current gift, page and selected mic
 * members, then build string parameter maps and call peachService endpoints to open or send moon
 * boxes, send plain gifts, send confession and bosom-friend gifts, and send doodle gifts. Each
 * request runs inside a flow on Dispatchers.IO, started from the fragment's lifecycleScope. A
 * response code other than SUCCESS is thrown as a BusinessException. For most calls, the collector
 * then treats code 2103 as a recharge prompt and shows other errors as a toast. sendGift is the
 * main entry: it routes to the confession flow, to sendRoomMoonBox or to sendGiftByNet, and
 * sendBosomFriendGift calls it after the server check.
 */
package com.sysaza.mobile.ui.room.gift.helper

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.sysaza.base.core.gift.GiftInfo
import com.sysaza.base.core.gift.scrawl.DoodleGiftNumReqList
import com.sysaza.base.core.gift.scrawl.DoodleReqInfo
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.queue.bean.MicMemberInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.game.bosom.BosomDialog
import com.sysaza.mobile.ui.room.gift.GiftConfessEditDiaFragment
import com.sysaza.mobile.ui.room.gift.GiftDiaFragment
import com.sysaza.mobile.utils.ext.currentUid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

/**
 * 负责处理礼物发送逻辑
 */

fun GiftDiaFragment.openBoxGift(num: Int) {
    val giftInfo = currentFragment.mAdapter.indexGift()
    if (giftInfo != null) {
        // Only on the package page is the stock of a moon box checked before opening; on other
        // pages the request goes out without this check.
        if (giftInfo.getGiftType() == GiftInfo.TYPE_MOONBOX && mCurrentPage == GiftDiaFragment.PKG_PAGE) {
            if (giftInfo.getUserGiftPurseNum() <= 0) {
                ToastUtil2.showToast(
                    R.string.insufficient_prop_hint,
                    giftInfo.getGiftName()
                )
                return
            }
        }
        // The open request is made only when the fragment's giftType() reports a moon box; any
        // other type returns without a message.
        if (giftType() == GiftInfo.TYPE_MOONBOX)
            openRoomMoonBox(this,giftInfo, num)
    } else {
        ToastUtil2.showToast(R.string.please_select_gift)
    }

}

private fun openRoomMoonBox(fragment: GiftDiaFragment,giftInfo: GiftInfo, num: Int) {
    val params = HashMap<String, String>()
    params["giftNum"] = num.toString()
    params["giftId"] = giftInfo.giftId.toString()
    params["roomId"] = AvRoomDataManager.get().roomInfo?.roomId.toString()
    fragment.lifecycleScope.launch {
        // The error text prefers errmsg and falls back to message when errmsg is empty, so the
        // toast below always has the server's best wording.
        flow {
            val response = peachService.openMoonBox(params)
            if (response.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    response.code,
                    if (!TextUtils.isEmpty(response.errmsg)) response.errmsg else response.message
                )
            }
            emit(Result.success(response.data))
        }.flowOn(Dispatchers.IO)
            .catchNet()
            .collect { result ->
                if (result.isSuccess) {
                    // On success the box animation callback runs, if one is set, before the dialog
                    // closes.
                    fragment.openBoxSVGA?.invoke(giftInfo)
                    fragment.dismissSafe()
                }
                result.onNetFailure { error ->
                    if (error.code == 2103) {
                        fragment.rechargeDialog()
                    } else {
                        ToastUtil2.showToast(error.message)
                    }
                }
            }
    }
}

/**
 * The guards run in order: empty avatar list, no selected member, then self as receiver. Only the
 * first selected member is checked, even if several are selected.
 */
fun GiftDiaFragment.sendBosomFriendGift() {
    if (mAvatarAdapter.data.isEmpty()) {
        ToastUtil2.showToast(R.string.music_select_mini)
        return
    }
    val selectedMicMemberInfo =
        mAvatarAdapter.data.firstOrNull { it.isSelect }
    if (selectedMicMemberInfo == null) {
        ToastUtil2.showToast(R.string.tip_selected_receiver)
        return
    }
    if (selectedMicMemberInfo.uid == currentUid()) {
        ToastUtil2.showToast(R.string.friend_no_send)
        return
    }
    // A successful check shows a confirmation dialog with the gift's gold price and the receiver's
    // nick; confirming calls sendGift, which runs the normal routing and stock checks.
    lifecycleScope.launch {
        flow {
            val response =
                peachService.bosomFriendCheck(selectedMicMemberInfo.uid)
            if (response.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    response.code,
                    if (!TextUtils.isEmpty(response.errmsg)) response.errmsg else response.message
                )
            }
            emit(Result.success(response.data))
        }.flowOn(Dispatchers.IO)
            .catchNet().collect { result ->
                if (result.isSuccess) {
                    BosomDialog(
                        requireContext(),
                        1,
                        context?.getString(
                            R.string.bosom_friend_tip,
                            mCurrentGift?.goldPrice
                        ),
                        selectedMicMemberInfo.nick,
                        mCurrentGift?.giftName,
                        object : BosomDialog.ConfirmCallback {
                            override fun onConfirm() {
                                sendGift()
                            }

                            override fun onCancel() {

                            }

                        }
                    ).show()
                }
                // Any failed check, including a network error, calls sendGift directly, so the
                // gift is sent without the confirmation dialog.
                val throwable = result.exceptionOrNull()
                throwable?.run {
                    //单独的错误处理
                    sendGift()
                }
            }
    }
}

/**
 * Nothing happens when no gift is selected. Several receivers are allowed, but the whole send is
 * refused if any of them is the current user.
 */
fun GiftDiaFragment.sendConfessGift() {
    mCurrentGift?.run {
        if (mAvatarAdapter.data.isEmpty()) {
            ToastUtil2.showToast(R.string.music_select_mini)
            return
        }

        // 获取选中的用户（支持多选）
        val selectedUsers = mAvatarAdapter.data.filter { it.isSelect }
        if (selectedUsers.isEmpty()) {
            ToastUtil2.showToast(R.string.tip_selected_receiver)
            return
        }

        // 检查是否包含自己
        if (selectedUsers.any { it.uid == currentUid() }) {
            ToastUtil2.showToast(R.string.confess_no_send_self)
            return
        }
        //弹出输入表白框
        showConfessDialog(this@sendConfessGift, selectedUsers)
    }

}

/**
 * Sends one single-target request per user with the same gift, number, consume type and message.
 * sendGiftByNet launches its own coroutine and returns at once, so delay(100) only spaces the
 * starts. For 3 users, the requests start at about 0, 100 and 200 ms, without waiting for any
 * response.
 */
private fun requestConfessGifts(
    fragment: GiftDiaFragment,
    selectedUsers: List<MicMemberInfo>,
    msg: String?
) {
    fragment.lifecycleScope.launch {
        selectedUsers.forEach { user ->
            fragment.sendGiftByNet(
                fragment.mCurrentGift, arrayListOf(user),
                fragment.mGiftNum, fragment.mConsumeType, msg
            )
            delay(100)
        }
    }
}

private fun showConfessDialog(fragment: GiftDiaFragment, selectedUsers: List<MicMemberInfo>) {
    GiftConfessEditDiaFragment.newInstance(selectedUsers).apply {
        // The dialog closes itself before sending, and the selected list given to the dialog is
        // the same one used for the requests.
        this.block = { msg ->
            dismissSafe()
            requestConfessGifts(fragment, selectedUsers, msg)
        }
    }.show(fragment.childFragmentManager)
}

fun GiftDiaFragment.sendGift() {
    // The null check covers the case where no gift is selected. Inside run, return@run after the
    // confession branch just ends the function, because nothing follows the run block.
    val gift = mCurrentGift
    if (gift == null) {
        ToastUtil2.showToast(R.string.please_select_gift)
        return
    }
    mCurrentGift?.run {
        if (isExpressGift == true) {
            sendConfessGift()
            return@run
        }
        if (mCurrentPage == GiftDiaFragment.EXCLUSIVE_PAGE) {
            // 专属礼物
            if (hasExclusiveGift == 0) {
                ToastUtil2.showToast(R.string.no_gift_hit)
                return
            }
        }
        if (mCurrentPage == GiftDiaFragment.PKG_PAGE) {
            //背包 礼物不足
            if (giftType == GiftInfo.TYPE_MOONBOX && userGiftPurseNum <= 0) {
                ToastUtil2.showToast(R.string.gif_not_enough)
                return
            } else if (userGiftPurseNum < mGiftNum * mAvatarAdapter.getSelectCount()) {
                ToastUtil2.showToast(R.string.gif_not_enough)
                return
            }
        }
        // With a single avatar, it still has to be selected.
        if (mAvatarAdapter.data.size == 1) {
            val selectedUsers = mAvatarAdapter.data.filter { it.isSelect }
            if (selectedUsers.isEmpty()) {
                ToastUtil2.showToast(R.string.tip_selected_receiver)
                return
            }
            sendGiftRequest(selectedUsers)
        } else if (mAvatarAdapter.data.size > 1) {
            // 判断全麦/多选
            val noSelectItem = mAvatarAdapter.data.find { !it.isSelect }
            if (noSelectItem == null) {
                sendGiftRequest(mAvatarAdapter.data)
            } else {
                val selectedUsers = mAvatarAdapter.data.filter { it.isSelect }
                if (selectedUsers.isEmpty()) {
                    ToastUtil2.showToast(R.string.tip_selected_receiver)
                    return
                }
                sendGiftRequest(selectedUsers, true)
            }
        } else {
            // An empty avatar list means there is no one on the mic to receive.
            ToastUtil2.showToast(R.string.music_select_mini)
        }
    }
}

private fun GiftDiaFragment.sendGiftRequest(
    selectedUsers: List<MicMemberInfo>,
    isBatch: Boolean = false
) {
    // Moon boxes always go out as one request for all receivers, so isBatch only matters for other
    // gifts. In a batch, the per-user requests start back to back with no delay.
    if (giftType() == GiftInfo.TYPE_MOONBOX) {
        sendRoomMoonBox(
            mCurrentGift,
            selectedUsers,
            mGiftNum
        )
    } else {
        if (isBatch) {
            selectedUsers.forEach { user ->
                sendGiftByNet(mCurrentGift, arrayListOf(user), mGiftNum, mConsumeType)
            }
        } else {
            sendGiftByNet(mCurrentGift, selectedUsers, mGiftNum, mConsumeType)
        }
    }
}

fun GiftDiaFragment.sendGiftByNet(
    gift: GiftInfo?,
    members: List<MicMemberInfo>?,
    number: Int,
    consumeType: Int,
    expressMessage: String? = null
) {
    // singleUid stays 0 when members is null or empty; that case still takes the single-target
    // path and sends targetUid "0".
    var singleUid: Long = 0L
    var multiUids: MutableCollection<Long>? = null

    if (members == null || members.isEmpty()) {
        // No members > no uids
    } else if (members.size > 1) {
        multiUids = mutableListOf()
        members.forEach { multiUids.add(it.uid) }
    } else {
        singleUid = members[0].uid
    }

    val params = HashMap<String, String>()
    params["giftId"] = gift?.giftId.toString()
    params["roomUid"] = AvRoomDataManager.get().roomInfo?.uid.toString()
    params["giftNum"] = number.toString()
    params["roomType"] = AvRoomDataManager.get().roomInfo?.type.toString()
    params["consumeType"] = consumeType.toString()
    if (!expressMessage.isNullOrEmpty()) params["expressMessage"] = expressMessage
    if (gift!=null && gift.getGiftType() == 1)//时光机
        params["timeMachineLimit"] = "1"
    // isTargetUids is true for the single-target path. With one member, targetUid is sent to
    // sendGiftV3. With two or more, for example uids 5 and 8, targetUids "5,8" is sent to
    // sendWholeMicroV3.
    val isTargetUids: Boolean = multiUids == null || multiUids.isEmpty()
    if (!isTargetUids) {
        params["targetUids"] = multiUids.joinToString(",")
    } else {
        params["targetUid"] = singleUid.toString()
        // type is "1" when the receiver's uid equals the room's uid, otherwise "3".
        params["type"] = if (singleUid == AvRoomDataManager.get().roomInfo?.uid) "1" else "3"
    }

    lifecycleScope.launch {
        flow {
            val response = if (!isTargetUids) {
                peachService.sendWholeMicroV3(params)
            } else {
                peachService.sendGiftV3(params)
            }
            if (response.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    response.code,
                    if (!TextUtils.isEmpty(response.errmsg)) response.errmsg else response.message
                )
            }
            emit(Result.success(response.data))
        }.flowOn(Dispatchers.IO)
            .catchNet()
            .collect { result ->
                if (result.isSuccess) {
                    // After a successful send, the wallet is refreshed. On the package page, the
                    // shown stock drops by mGiftNum × member count, with a count of 1 when members
                    // is null. Giving 2 to each of 3 members subtracts 6. This uses mGiftNum, not
                    // the number argument.
                    wallet()
                    if (mCurrentPage == GiftDiaFragment.PKG_PAGE) {
                        mGiftFraList[mCurrentPage].updatePkgNum(mGiftNum * (members?.size ?: 1))
                    }
                }
                result.onNetFailure { error ->
                    if (error.code == 2103) {
                        rechargeDialog()
                    } else {
                        ToastUtil2.showToast(error.message)
                    }
                }
            }
    }
}

/**
 * 发送房间魔盒礼物
 */
fun GiftDiaFragment.sendRoomMoonBox(
    giftInfo: GiftInfo?,
    micMemberInfos: List<MicMemberInfo>?,
    number: Int
) {
    // The receivers are joined into one comma-separated uid list, so a moon box goes to every
    // receiver in a single request.
    val targetUids = micMemberInfos?.joinToString(separator = ",") { it.uid.toString() }
    val params = HashMap<String, String>()
    params["moonBoxType"] = giftInfo?.moonBoxType.toString()
    params["roomId"] = AvRoomDataManager.get().roomInfo?.roomId.toString()
    if (!TextUtils.isEmpty(targetUids.toString())) {
        params["targetUids"] = targetUids.toString()
    }
    params["giftNum"] = number.toString()
    lifecycleScope.launch {
        flow {
            val response = peachService.sendMoonBox(params)
            if (response.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    response.code,
                    if (!TextUtils.isEmpty(response.errmsg)) response.errmsg else response.message
                )
            }
            emit(Result.success(response.data))
        }.flowOn(Dispatchers.IO)
            .catchNet()
            .collect { result ->
                if (result.isSuccess) {
                    // On success, the wallet is refreshed, the box animation callback runs with
                    // the gift if one is present, and the dialog closes.
                    wallet()
                    giftInfo?.let { openBoxSVGA?.invoke(it) }
                    dismissSafe()
                }
                result.onNetFailure { error ->
                    if (error.code == 2103) {
                        rechargeDialog()
                    } else {
                        ToastUtil2.showToast(error.message)
                    }
                }
            }
    }
}

fun GiftDiaFragment.sendScrawl() {
    //判断涂鸦内容
    val listBean = binding.scrawlGroupView.scrawlView.listBean
    // A doodle must contain at least 5 placed gift items, and at least one receiver must be
    // selected. Without room info the function returns silently.
    if (listBean.isEmpty()) {
        ToastUtil2.showToast(R.string.please_select_gift)
        return
    }
    if (listBean.size < 5) {
        ToastUtil2.showToast(getString(R.string.doodle_too_few_gift_tip))
        return
    }
    //接受者
    val micMemberList = mAvatarAdapter.data.filter { it.isSelect }
    if (micMemberList.isEmpty()) {
        ToastUtil2.showToast(R.string.tip_selected_receiver)
        return
    }

    val roomInfo = AvRoomDataManager.get().roomInfo ?: return

    lifecycleScope.launch {
        // Count the doodle items per gift ID
        val giftCounts = binding.scrawlGroupView.scrawlView.listBean.groupingBy { it.giftId }.eachCount()
            .map { (giftId, count) -> DoodleGiftNumReqList(giftId.toInt(), count) }

        // The request carries the screen size, the per-gift counts and the full item list, and is
        // sent as JSON in sketchpadInfo.
        val req = DoodleReqInfo().apply {
            screenWidth = ScreenUtils.getScreenWidth()
            screenHeight = ScreenUtils.getScreenHeight()
            giftList = giftCounts
            scrawlGifts = listBean
        }
        
        val params = HashMap<String, Any?>()
        params["roomUid"] = roomInfo.uid.toString()
        params["roomType"] = roomInfo.type.toString()
        params["consumeType"] = "1"
        val hasUnselected = mAvatarAdapter.data.any { !it.isSelect }
        // isWholeMic is "1" only when there is more than one avatar and all of them are selected;
        // a single avatar always gives "0".
        params["isWholeMic"] = if (hasUnselected || mAvatarAdapter.data.size == 1) "0" else "1"
        params["targetUids"] = micMemberList.joinToString(",") { it.uid.toString() }
        params["sketchpadInfo"] = GsonUtils.toJson(req)
        
        flow {
            val response = peachService.senDoodleGift(params)
            if (response.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    response.code,
                    if (!TextUtils.isEmpty(response.errmsg)) response.errmsg else response.message
                )
            }
            // Here the response data is emitted without wrapping it in Result. onEachAndCatch
            // closes the dialog for each emitted response, and launchIn collects the flow in the
            // coroutine launched above.
            emit(response.data)
        }.flowOn(Dispatchers.IO)
            .onEachAndCatch { dismissSafe() }
            .launchIn(this)
    }
}

/*
 * Builds the PopupItem entries of a seat's menu, each with a label from string resources and an
 * action run on tap. Seat changes go through pollQueue: it reads the current room and the uid's
 * seat from AvRoomDataManager and asks the room socket to take that uid off. An error code in the
 * reply, or a failed call, is shown as a toast. Admin changes, blacklisting and reports run their
 * request flows on IO and are launched in a new MainScope, so no screen's lifecycle cancels them.
 * Blacklisting asks for confirmation first.
 */
package com.sysaza.mobile.ui.room.main.widget.mic.operate

import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.StringUtils
import com.sysaza.base.core.bean.IMChatRoomMember
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.ReUsedSocketManager
import com.sysaza.base.im.IMProCallBack
import com.sysaza.base.im.IMReportBean
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.ui.room.main.emitReport
import com.sysaza.mobile.ui.room.main.operateAddOrRemoveManager
import com.sysaza.mobile.ui.room.main.roomBlackListFlow
import com.sysaza.mobile.ui.room.main.showReportToast
import com.sysaza.mobile.ui.room.main.showRoomBlackListToast
import com.sysaza.mobile.utils.ext.currentUid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import popup.PopupItem

/**
 * The items of a seat's menu (owner and admins): taking someone off a seat, leaving one's own,
 * muting or unmuting a seat, admins, the room blacklist and reports.
 */
object ButtonItemFactory {

    /** Takes uid off the seat they are on; the room socket tells every member. */
    fun createKickDownMicItem(account: String) = PopupItem(StringUtils.getString(R.string.room_kick_down_mic)) {
        // account must hold a numeric uid, since it is parsed with toLong.
        pollQueue(account.toLong())
    }

    fun createDownMicItem() = PopupItem(StringUtils.getString(R.string.room_down_mic)) {
        // Sends the same socket request with the signed-in user's uid, which takes them off their
        // own seat.
        pollQueue(currentUid())
    }

    /**
     * No request is sent here; the caller's onClick does the locking, and likewise for freeing
     * below.
     */
    fun createLockMicItem(onClick: () -> Unit) = PopupItem(StringUtils.getString(R.string.room_lock_mic)) { onClick() }

    fun createFreeMicItem(onClick: () -> Unit) = PopupItem(StringUtils.getString(R.string.room_free_mic)) { onClick() }

    fun createMarkManagerListItem(manager: FragmentManager, account: String, isAdd: Boolean) =
        PopupItem(StringUtils.getString(if (isAdd) R.string.room_set_manager else R.string.room_manager_del)) {
            // isAdd picks both the label and the direction of the request, which runs on IO and is
            // collected on the main thread through MainScope.
            operateAddOrRemoveManager(account.toLong(), isAdd).flowOn(Dispatchers.IO)
                .onEachAndCatch(false).launchIn(MainScope())
        }

    fun createAddRoomBlackListItem(manager: FragmentManager, member: IMChatRoomMember, synPersonBlackList: Boolean) =
        PopupItem(StringUtils.getString(R.string.room_add_blacklist)) {
            // The blacklist request runs only after the user confirms; cancelling sends nothing.
            OKCancelDialog.newInstance()
                .setTitle(StringUtils.getString(R.string.room_backlist_add_tips))
                .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                    override fun onConfirm() {
                        // The account, the add flag and synPersonBlackList are passed on as they
                        // are. The toast shows for each value the flow emits.
                        flow { roomBlackListFlow(member.account, true, synPersonBlackList) }.flowOn(Dispatchers.IO)
                            .onEachAndCatch { showRoomBlackListToast(true) }.launchIn(MainScope())
                    }
                })
                .show(manager)
        }

    /** Reports a room (type 2) or a user for reportType (1 porn, 2 sensitive, 3 fraud, 4 other). */
    fun reportCommit(type: Int, reportType: Int, targetUid: Long) {
        // reportType and type reach emitReport in the opposite order from this method's
        // parameters. The target uid is sent as text, with null in the third place.
        flow { emitReport(reportType, type, null, targetUid.toString()) }.flowOn(Dispatchers.IO)
            .onEachAndCatch { showReportToast() }.launchIn(MainScope())
    }

    private fun pollQueue(uid: Long) {
        // Outside a room there is no roomInfo, so nothing is sent.
        val roomInfo = AvRoomDataManager.get().roomInfo ?: return
        // The seat is looked up from the uid, so the menu does not need to know which seat it was
        // opened on.
        val position = AvRoomDataManager.get().getMicPosition(uid)
        ReUsedSocketManager.get().pollQueue(roomInfo.roomId.toString(), position, uid, object : IMProCallBack() {
            override fun onSuccessPro(report: IMReportBean) {
                val data = report.reportData
                // A reply can arrive through onSuccessPro yet carry an error code. Only then is
                // errmsg shown; a clean success is silent.
                if (data.errno != IMReportBean.CODE_NO_ERROR) ToastUtil2.show(data.errmsg)
            }

            override fun onError(code: Int, msg: String?) {
                ToastUtil2.show(msg)
            }
        })
    }
}

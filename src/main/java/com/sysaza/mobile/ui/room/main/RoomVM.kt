/*
 * Backs the voice-room screen: each public call starts a flow or coroutine in viewModelScope, runs
 * the network or socket work on Dispatchers.IO, and hands results to the UI through the
 * MutableLiveData fields or toast helpers. Room state is not kept here; it is read from the
 * AvRoomDataManager singleton each time, so every operation acts on whatever room that manager
 * holds at call time. Mic role and mute changes go through RtcEngineManager, while queue updates,
 * public-screen refresh and room exit go through ReUsedSocketManager. Up-mic requests must pass
 * the local isMeCanUpMic check before any socket call is made.
 */
package com.sysaza.mobile.ui.room.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.peachService
import com.sysaza.base.core.bean.IMChatRoomMember
import com.sysaza.base.core.bean.RoomQueueInfo
import com.sysaza.base.core.gift.StarTrekInfo
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.ReUsedSocketManager
import com.sysaza.base.core.manager.RtcEngineManager
import com.sysaza.base.core.redpacket.bean.ActionDialogInfo
import com.sysaza.base.core.room.BulletComments
import com.sysaza.base.core.room.bean.RoomHighQualityVOBean
import com.sysaza.base.core.room.bean.RoomInfo
import com.sysaza.base.core.user.bean.VipUser
import com.sysaza.base.im.listener.CallBack
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.base.BaseViewModel
import com.sysaza.mobile.utils.ext.currentUid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class RoomVM : BaseViewModel() {

    /**
     * Each entry pairs an avatar with its VipUser, built from the contribute-rank result in
     * contributeRank.
     */
    val contributeLiveData = MutableLiveData<MutableList<Pair<String?, VipUser?>?>?>()
    val gameInletLiveData = MutableLiveData<StarTrekInfo?>()
    val roomLiveData = MutableLiveData<RoomInfo?>()
    val highQualityLiveData = MutableLiveData<RoomHighQualityVOBean?>()
    val attentionsLiveData = MutableLiveData<Boolean>()
    val attentionsData = MutableLiveData<Result<Any>>()
    val delAttentionsData = MutableLiveData<Any>()
    val h5ActListData = MutableLiveData<Result<List<ActionDialogInfo?>?>>()

    /**
     * 轮播弹幕
     */
    val bulletCommentsLiveData = MutableLiveData<BulletComments?>()

    /**
     * 贡献榜
     */
    val rankData = MutableLiveData<Result<List<IMChatRoomMember?>?>>()

    /**
     * 贡献榜接口
     */
    fun contributeRank() {
        // emitContributeRank runs on IO, and each emitted list is mapped into avatar/vipUser pairs
        // on the collector side.
        flow { emitContributeRank() }.flowOn(Dispatchers.IO).onEachAndCatch(
            false
        ) {
            // A null result is posted as null rather than as an empty list, so observers must
            // handle both.
            contributeLiveData.value = it?.map {
                it.run { avatar to vipUser }
            }?.toMutableList()
        }.launchIn(viewModelScope)
    }

    fun getRoomRich() {
        // Reads currRoomInfo, so this call does nothing when no room is set or the id is zero or
        // negative.
        val roomId = currRoomInfo?.roomId
        if(roomId == null || roomId <= 0L) { return }
        // Calls the suspending getRoomRich(roomId) overload, not this no-argument method.
        viewModelScope.launch { getRoomRich(roomId) }
    }

    //  踢出房间操作
    fun operateKickMemberToRoom(uid: Long) {
        // The toast is shown for each emission of kickMemberToRoomFlow.
        flow { kickMemberToRoomFlow(uid) }.flowOn(Dispatchers.IO).onEachAndCatch {
            showKickMemberToast()
        }.launchIn(viewModelScope)
    }

    /**
     * 房间管理员
     */
    fun roomManager() {
        val roomInfo = AvRoomDataManager.get().roomInfo
        // With no room, the id falls back to 0 and the request still runs with that id.
        val id = roomInfo?.roomId ?: 0L
        flow { emitRoomManagers(id) }.flowOn(Dispatchers.IO).onEachAndCatch {
            // Null entries are dropped and a null list becomes empty, so setRoomManagerList always
            // receives a non-null list.
            setRoomManagerList(it?.filterNotNull() ?: listOf())
        }.launchIn(viewModelScope)
    }

    fun operateUpMicro(micPosition: Int, operatorUid: Long, isInviteUpMic: Boolean) {
        // Reorders the arguments for the four-argument overload and supplies an UpMicCallBack
        // built from the same isInviteUpMic flag.
        operateUpMicro(micPosition, isInviteUpMic, operatorUid, UpMicCallBack(isInviteUpMic))
    }

    /**
     * 当前房间
     */
    val currRoomInfo get() = AvRoomDataManager.get().roomInfo


    /**
     * 直播间游戏入口
     */
    fun getGameInlet() {
        flow { emitGameInlet() }.flowOn(Dispatchers.IO).onEachAndCatch(false) {
            gameInletLiveData.value = it
        }.launchIn(viewModelScope)
    }

    fun getH5Act() {
        viewModelScope.launch {
            // Unlike the other calls, this one collects with RoomVMH5ActCollector after catchNet,
            // and collect suspends the launched coroutine until the flow ends.
            flow { emitH5Act() }.flowOn(Dispatchers.IO).catchNet().collect(RoomVMH5ActCollector(this@RoomVM))
        }
    }


    fun checkAndAutoUpMic() {
        val roomQueueInfo = AvRoomDataManager.get().roomQueueMemberInfoMyself
        val mRoomMicInfo = roomQueueInfo?.mRoomMicInfo
        // The user already has a seat, so the RTC role follows that seat: role 1 normally, role 2
        // when the seat is muted.
        if (mRoomMicInfo != null) { //当前有管理制定真实麦上，直接按数据状态来
            var role = 1
            if (mRoomMicInfo.isMicMute) {
                //静音，则为游客模式
                role = 2
            }
            RtcEngineManager.get().setRole(0, role)
        } else {
            //是否是房主
            if (AvRoomDataManager.get().isRoomOwner) {
                // Asks for position -1 on the owner's own behalf with isInviteUpMic true, so
                // operateUpMicro sets mIsNeedOpenMic to false.
                operateUpMicro(-1, currentUid(), true)
            }
        }
    }


    /**
     * 房间基础信息
     */
    fun room() {
        // The room is read once before launching, so the branch inside the coroutine uses that
        // snapshot.
        val roomInfo = AvRoomDataManager.get().roomInfo
        viewModelScope.launch {
            // With no current room, roomLiveData is set to null. Otherwise loadRoom fetches the room, reports the entry
            // (inRoom) and asks for its high-quality user.
            if (roomInfo == null) roomLiveData.value = null else loadRoom(roomInfo)
        }
    }

    /**
     * 房间高贡
     */
    fun highQuality(roomId: Long) {
        // The qualified name calls the top-level highQuality function; written unqualified, the
        // name would resolve to this member and call itself.
        com.sysaza.mobile.ui.room.main.highQuality(roomId).flowOn(Dispatchers.IO).onEachAndCatch {
            highQualityLiveData.value = it
        }.launchIn(viewModelScope)
    }


    /**
     * 进房缘分提示狗粮文案
     */

    fun inRoom(uid: Long?) {
        // Qualified for the same reason as highQuality; emissions are not used, so only the
        // request's side effects matter.
        com.sysaza.mobile.ui.room.main.inRoom(uid).flowOn(Dispatchers.IO).onEachAndCatch(false)
            .launchIn(viewModelScope)
    }

    /**
     * 判断是否关注
     */
    fun isLike(uid: String?) {
        if (uid.isNullOrEmpty()) return
        com.sysaza.mobile.ui.room.main.isLike(uid).flowOn(Dispatchers.IO).onEachAndCatch(false) {
            // Any result other than true, including null, posts false.
            attentionsLiveData.value = it == true
        }.launchIn(viewModelScope)
    }

    /**
     * 关注
     */
    fun attentions(roomId: Long?, att: Boolean) {
        viewModelScope.launch { attentionsFlowOp(att, roomId) }
    }

    /**
     * 加入黑名单
     */
    fun operateRoomBlackList(uid: Long, isAdd: Boolean, synPersonBlackList: Boolean) {
        flow { roomBlackListFlow(uid, isAdd, synPersonBlackList) }
            .flowOn(Dispatchers.IO).onEachAndCatch {
                showRoomBlackListToast(isAdd)
            }.launchIn(viewModelScope)
    }

    fun updateRoom(roomOwner: Boolean, params: HashMap<String, String>, isPublicChatSwitch: Boolean) {
        updateRoomFlow(roomOwner, params).flowOn(Dispatchers.IO).onEachAndCatch(true) {
            // A null update result is ignored, so neither onRoomUpdated nor the public-screen
            // refresh runs.
            if (it != null) {
                onRoomUpdated(it, isPublicChatSwitch)
                if (isPublicChatSwitch) {
                    // Runs after onRoomUpdated, and only when the change was the public-chat
                    // switch.
                    ReUsedSocketManager.get().updatePublicScreen()
                }
            }
        }.launchIn(viewModelScope)
    }


    /**
     * 加入或解除黑名单
     */
    fun addBlackListOperate(add: Boolean, uid: Long) {
        flow {
            // For example, addBlackListOperate(true, 42) sends tgUid=42 and synRoomBlackList=1,
            // while a removal sends only tgUid.
            addBlackListOperateCall(add, HashMap<String, String>().apply {
                put("tgUid", uid.toString())
                if (add) put("synRoomBlackList", "1")
            })
        }.flowOn(Dispatchers.IO).onEachAndCatch {
            addBlackListToast(add)
        }.launchIn(viewModelScope)
    }

    /**
     * 切换房间静音
     */
    fun switchMicroMuteStatus(withoutMusic: Boolean) {
        // With no room, the toggle does nothing.
        if (AvRoomDataManager.get().roomInfo == null) return
        if (withoutMusic) {
            // Both branches flip the current isMute value; this one goes through
            // setMuteWithoutMusic instead of assigning isMute.
            RtcEngineManager.get().setMuteWithoutMusic(!RtcEngineManager.get().isMute)
        } else {
            RtcEngineManager.get().isMute = !RtcEngineManager.get().isMute
        }
    }

    /**
     * 轮播弹幕
     */
    fun bulletComments() {
        flow { emitBulletComments() }.flowOn(Dispatchers.IO).onEachAndCatch(false) {
            bulletCommentsLiveData.value = it
        }.launchIn(viewModelScope)
    }

    /**
     * 获取房间队列信息
     */
    fun getMicQueueInfoByMicPosition(micPosition: Int): RoomQueueInfo? {
        // Returns null when the manager has no queue entry for that position.
        return AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition)
    }

    /**
     * 操作锁定麦位
     * 锁麦
     */
    fun operateMicroLockOrUnLock(micPosition: Int, isLock: Boolean) {
        val roomInfo = AvRoomDataManager.get().roomInfo
        // Only room admins and owners get past this check; anyone else returns without a request.
        if (!AvRoomDataManager.get().isRoomAdmin && !AvRoomDataManager.get().isRoomOwner) return
        flow { lockMicroPhoneFlow(micPosition, isLock, roomInfo) }
            .flowOn(Dispatchers.IO).onEachAndCatch(false)
            .launchIn(viewModelScope)
    }

    /**
     * 操作静音麦位
     * @param micPosition -1表示房主
     */
    fun operateMicroOpenOrClose(micPosition: Int, isOpen: Boolean) {
        val roomInfo = AvRoomDataManager.get().roomInfo
        // Unlike operateMicroLockOrUnLock, this call has no admin or owner check before sending.
        flow { operateMicroPhoneFlow(micPosition, isOpen, roomInfo) }
            .flowOn(Dispatchers.IO).onEachAndCatch(false)
            .launchIn(viewModelScope)
    }

    /**
     * 设置或解除管理员
     *
     * @param isAdd 是否添加为管理权限
     */
    fun operateAddOrRemoveManager(isAdd: Boolean, uid: Long) {
        // The top-level function takes uid first, then isAdd, which is the reverse of this
        // method's order.
        com.sysaza.mobile.ui.room.main.operateAddOrRemoveManager(uid, isAdd)
            .flowOn(Dispatchers.IO).onEachAndCatch(false)
            .launchIn(viewModelScope)
    }

    /**
     * 移除房间贡献榜魅力值排行榜中的某条数据
     */
    fun removeCharm(roomUid: Long, all: Boolean) {
        flow { emitRemoveCharm(all, roomUid) }
            .flowOn(Dispatchers.IO).onEachAndCatch { showRemoveCharmToast() }.launchIn(viewModelScope)
    }

    /**
     * 举报
     */
    fun report(type: Int, targetUid: String, reportType: Int) {
        var phone = ""
        AuthCoreImplKt.getCurrentUser(viewModelScope) {
            // The flow lambda below captures phone, so emitReport sees whatever value this
            // callback has written by the time the flow runs.
            phone = it?.phone.toString()
        }
        flow {
            emitReport(
                    reportType,
                    type,
                    phone,
                    targetUid
            )
        }.flowOn(Dispatchers.IO).onEachAndCatch { showReportToast() }.launchIn(viewModelScope)
    }

    fun roomTimer(roomId: Long?, second: Int?, type: Int) {
        // A null timer result is logged as an empty string.
        roomTimerFlow(roomId, second, type)
            .flowOn(Dispatchers.IO).onEachAndCatch { logRoomTimer(it ?: "") }.launchIn(viewModelScope)
    }

    fun bosomFriendOp(recordId: String, type: Boolean, onSuccess: (() -> Unit)? = null) {
        flow { bosomFriendOpCall(type, recordId) }
            .flowOn(Dispatchers.IO).onEachAndCatch {
                // Calls the two-argument bosomFriendOp overload with the same type flag, which
                // receives the optional onSuccess callback.
                bosomFriendOp(type, onSuccess)
            }.launchIn(viewModelScope)
    }

    /**
     * 退出房间，先释放本地房间数据
     */
    fun exitRoom(callBack: CallBack<String>?) {
        // The room is captured before release() so its roomId is still available for the socket
        // exit.
        val roomInfo = AvRoomDataManager.get().roomInfo
        AvRoomDataManager.get().release()
        if (roomInfo == null) {
            // With no room, the callback gets onFail with code 0 and an empty message, and no
            // socket call is made.
            callBack?.onFail(0, "")
            return
        }
        ReUsedSocketManager.get().exitRoom(roomInfo.roomId, RoomVMExitRoomCallBack(callBack))
    }

    /**
     * 用户上麦队列管理操作
     * 邀请上麦时不主动开麦
     */
    fun operateUpMicro(
        micPosition: Int,
        isInviteUpMic: Boolean,
        operatorUid: Long,
        callBack: CallBack<String>?
    ) {
        if (isMeCanUpMic(micPosition, isInviteUpMic) && AvRoomDataManager.get().roomInfo != null) {
            // Set just before the queue update: true when the user moves by their own choice,
            // false for an invite, so invited users do not have their mic opened.
            AvRoomDataManager.get().mIsNeedOpenMic = !isInviteUpMic
            ReUsedSocketManager.get().updateQueue(
                AvRoomDataManager.get().roomInfo.roomId.toString(),
                micPosition,
                currentUid(),
                operatorUid,
                UpMicIMCallBack(callBack)
            )
        }
    }

    /**
     * Returns true only when all of these hold: the position has queue and mic info, the seat is
     * empty, position -1 is asked for only by the owner, and the seat is unlocked, the user is
     * owner or admin, or the move is an invite. For example, a plain user asking for empty locked
     * seat 3 gets false, but gets true when isInviteUpMic is true. An occupied seat always gives
     * false.
     */
    private fun isMeCanUpMic(micPosition: Int, isInviteUpMic: Boolean): Boolean {
        val roomQueueInfo =
            AvRoomDataManager.get().mMicQueueMemberMap.get(
                micPosition
            )
        if (roomQueueInfo != null && roomQueueInfo.mRoomMicInfo != null) { //有队列信息
            val chatRoomMember = roomQueueInfo.mChatRoomMember //当前坑位是否有用户
            //1. 自己非房主 锁主麦
            val userId: String = currentUid().toString()
            // The owner's seat (-1) is open only to the room owner, whatever the lock state.
            if (micPosition == -1 && !AvRoomDataManager.get().isRoomOwner) {
                return false
            }
            if (chatRoomMember == null) {  //当前麦位没用户可上麦
                val mRoomMicInfo = roomQueueInfo.mRoomMicInfo
                val isCanUpMic = mRoomMicInfo != null && !mRoomMicInfo.isMicLock
                //正常上麦，房主、管理可以抱，邀请上麦
                if (isCanUpMic || AvRoomDataManager.get().isRoomOwner(userId) || AvRoomDataManager.get()
                        .isRoomAdmin(userId) || isInviteUpMic
                ) {
                    return true
                }
            }
        }
        return false
    }


}

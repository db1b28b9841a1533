/*
 * Handles the voice room screen's actions. It reads the current room, mic queue and role flags
 * from the shared AvRoomDataManager singleton and sends requests to peachService through callApi
 * in viewModelScope. Results reach the UI by being posted to the LiveData fields or shown as
 * toasts. Mic seating goes over ReUsedSocketManager, audio state goes over RtcEngineManager, and
 * text messages and the exit event go through IMNetEaseManager. Seating runs in a fixed order: the
 * short operateUpMicro wraps the callback version, which asks isMeCanUpMic first and sends the
 * queue update only if it passes.
 */
package com.sysaza.mobile.ui.room.avroom.fragment

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.bean.RoomQueueInfo
import com.sysaza.base.core.gift.StarTrekInfo
import com.sysaza.base.core.manager.AvRoomDataManager.get
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.ReUsedSocketManager
import com.sysaza.base.core.manager.RoomEvent
import com.sysaza.base.core.manager.RtcEngineManager
import com.sysaza.base.core.peachService
import com.sysaza.base.core.redpacket.bean.ActionDialogInfo
import com.sysaza.base.core.room.bean.RoomHighQualityVOBean
import com.sysaza.base.core.room.bean.RoomInfo
import com.sysaza.base.core.user.IUserCore
import com.sysaza.base.core.user.VersionsCore
import com.sysaza.base.coremanager.CoreManager
import com.sysaza.base.im.IMProCallBack
import com.sysaza.base.im.IMReportBean
import com.sysaza.base.net.coroutine.callApi
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.utils.ToastUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseViewModel
import com.sysaza.mobile.utils.ext.currentUid
import callback.ActionCallback

class RoomVM : BaseViewModel() {

    /**
     * Read from the manager on every access, so it is null whenever the manager holds no room and
     * never goes stale inside this ViewModel.
     */
    val currRoomInfo: RoomInfo?
        get() = get().roomInfo
    /**
     * Holds only the avatar strings of the contribution list. contributeRank posts to it.
     */
    val contributeLiveData = MutableLiveData<List<String>>()
    val gameInletLiveData = MutableLiveData<StarTrekInfo?>()
    val roomLiveData = MutableLiveData<RoomInfo>()
    val highQualityLiveData = MutableLiveData<RoomHighQualityVOBean>()
    val attentionsLiveData = MutableLiveData<Boolean>()
    /**
     * Carries the whole Result of a follow call, so observers see failures as well as successes.
     */
    val attentionsData = MutableLiveData<Result<Any>>()
    /**
     * Receives an empty string only when an unfollow succeeds. The value is just a signal and
     * carries no data.
     */
    val delAttentionsData = MutableLiveData<Any>()
    /**
     * Receives the whole Result from getH5Act, failures included.
     */
    val h5ActListData = MutableLiveData<Result<List<ActionDialogInfo>>>()

    /**
     * att true follows and false unfollows, and a null roomId is sent as 0. The two paths report
     * differently: following posts every Result to attentionsData, while unfollowing posts to
     * delAttentionsData only on success.
     */
    fun attentions(roomId: Long?, att: Boolean) {
        if (att) {
            callApi(viewModelScope, { peachService.attentions(roomId ?: 0) }, {
                attentionsData.postValue(it)
            })
        } else {
            callApi(viewModelScope, {
                peachService.deleteAttentions(roomId ?: 0)
            }, {
                it?.justSuccess {
                    delAttentionsData.postValue("")
                }
            })
        }
    }

    fun getMicQueueInfoByMicPosition(micPosition: Int): RoomQueueInfo? {
        return get().getRoomQueueMemberInfoByMicPosition(micPosition)
    }

    /**
     * If the current user already holds a mic, only the engine role is synced: 2 when that mic is
     * muted, otherwise 1. A muted seat calls setRole(0, 2). If the user holds no mic, only the
     * room owner is seated, at position -1 as their own operator and as an invite. That keeps
     * mIsNeedOpenMic false and shows the invite toast on success.
     */
    fun checkAndAutoUpMic() {
        val currentMicInfo =
            get().roomQueueMemberInfoMyself
        val micInfo = currentMicInfo?.mRoomMicInfo
        if (micInfo != null) {
            val role = if (micInfo.isMicMute)
                2
            else
                1
            RtcEngineManager.get().setRole(0, role)
        } else {
            if (get().isRoomOwner) {
                operateUpMicro(-1, currentUid(), true)
            }
        }
    }

    /**
     * Sends 1, 1 and the current room id, or 0 when no room is held. On success it posts only each
     * entry's avatar, in list order. A failed call posts nothing.
     */
    fun contributeRank() {
        callApi(viewModelScope, {
            peachService.refreshContribute(
                1, 1, get().roomInfo?.roomId ?: 0
            )
        }, {
            if (it.isSuccess) {
                it.getOrNull().let { list ->
                    contributeLiveData.postValue(list?.map { v ->
                        v.avatar
                    }?.toMutableList())
                }
            }
        })
    }

    /**
     * Toggles by reading the engine's isMute and writing its negation, so no mute state is kept
     * here. It does nothing when no room is held.
     */
    fun switchMicroMuteStatus() {
        val roomInfo = get().roomInfo
        if (roomInfo != null) {
            RtcEngineManager.get().setMute(
                0,
                !RtcEngineManager.get().isMute
            )
        }
    }

    /**
     * 单次操作
     */
    fun operateUpMicro(micPosition: Int, operatorUid: Long, isInviteUpMic: Boolean) {
        // Wraps the callback version. A success shows a toast only for invites, and any failure
        // shows the error text as a toast.
        operateUpMicro(
            micPosition,
            isInviteUpMic,
            operatorUid,
            object : ActionCallback<String?>() {
                override fun onSuccess(data: String?) {
                    if (isInviteUpMic) {
                        ToastUtils.showToast(R.string.send_room_up_mic)
                    }
                }

                override fun onFail(code: Int, error: String?) {
                    ToastUtils.showToast(error!!)
                }
            })
    }

    /**
     * 操作上麦
     *
     * @param micPosition   麦位
     * @param isInviteUpMic 是否邀请上麦
     * @param callBack      操作回调
     */
    fun operateUpMicro(
        micPosition: Int,
        isInviteUpMic: Boolean,
        operatorUid: Long,
        callBack: ActionCallback<String?>?
    ) {
        // 操作上麦判断条件
        val canUpMic = isMeCanUpMic(micPosition, isInviteUpMic)
        // If the seat check fails, nothing is sent and the callback is never called, so callers
        // get no signal in that case.
        if (canUpMic) {
            val roomInfo = get().roomInfo
            // The same silent skip happens when the manager holds no room.
            if (roomInfo != null) {
                // 房间的链接申请
                get().mIsNeedOpenMic = !isInviteUpMic
                ReUsedSocketManager.get().updateQueue(
                    roomInfo.roomId.toString(),
                    micPosition,
                    currentUid(),
                    operatorUid,
                    object : IMProCallBack() {
                        override fun onSuccessPro(bean: IMReportBean?) {
                            val imReportData = bean?.reportData
                            // A reply with no report data is reported as a failure with code -1.
                            if (imReportData == null) {
                                callBack?.onFail(-1, "数据异常！")
                                return
                            }
                            // errno 0 is the only success value. Any other errno is passed on with
                            // the server's errmsg.
                            if (imReportData.errno == 0) {
                                callBack?.onSuccess("")
                            } else {
                                callBack?.onFail(imReportData.errno, imReportData.errmsg)
                            }
                        }

                        override fun onError(code: Int, error: String) {
                            callBack?.onFail(code, error)
                        }
                    })
            }
        }
    }

    /**
     * Returns true only when the position has a queue entry with mic info, its seat has no chat
     * room member, and position -1 is asked for only by the room owner. A locked seat also needs
     * the caller to be owner or admin, or the request to be an invite. For example, an ordinary
     * user asking for a free locked seat 3 gets false unless isInviteUpMic is true.
     */
    private fun isMeCanUpMic(micPosition: Int, isInviteUpMic: Boolean): Boolean {
        var canUpMic = false
        // A missing map entry or missing mic info leaves the default of false.
        val queueMemberInfo = get().mMicQueueMemberMap[micPosition]
        val micInfo = queueMemberInfo?.mRoomMicInfo
        if (micInfo != null) {
            val chatRoomMember = queueMemberInfo?.mChatRoomMember
            val myUid = currentUid().toString()
            canUpMic = when {
                micPosition == -1 && !get().isRoomOwner -> {
                    false
                }
                // 可以上
                chatRoomMember == null && (
                        !micInfo.isMicLock // 麦位没有锁
                                || get().isRoomOwner(myUid) || get().isRoomAdmin(
                            myUid
                        ) || isInviteUpMic) // 房主和房管可以上锁的麦 只能邀请上锁的麦
                -> {
                    true
                }
                else -> {
                    false
                }
            }
        }
        return canUpMic
    }

    /**
     * 开启关闭麦位
     */
    fun operateMicroOpenOrClose(micPosition: Int, isOpen: Boolean) {
        val roomInfo = get().roomInfo
        callApi(viewModelScope, {
            // isOpen true sends 0 and false sends 1, together with the room's uid and type, each 0
            // when no room is held. The result is not handled.
            peachService.operateMicroPhone(
                micPosition,
                if (!isOpen) 1 else 0, roomInfo?.uid ?: 0, roomInfo?.type ?: 0
            )
        })
    }

    /**
     * 锁定/解锁麦位
     */
    fun operateMicroLockOrUnLock(micPosition: Int, isLock: Boolean) {
        val roomInfo = get().roomInfo
        // Only admins and owners send the request, and for anyone else the call does nothing.
        // Locking sends 1 and unlocking sends 0.
        if (get().isRoomAdmin || get().isRoomOwner) {
            callApi(viewModelScope, {
                peachService.getlockMicroPhone(
                    micPosition, if (isLock) 1 else 0, roomInfo?.uid ?: 0, roomInfo?.type ?: 0
                )
            })
        }
    }

    /**
     * 设置 取消 管理
     *
     * @param isAdd true 是set管理
     * @param uid   用户uid
     */
    fun operateAddOrRemoveManager(isAdd: Boolean, uid: Long) {
        // Needs a current room, because roomInfo is dereferenced with !! when the request runs.
        // isAdd is sent as 1 or 0, and the result is not handled.
        callApi(viewModelScope, {
            peachService.markChatRoomManager(
                uid.toString(), if (isAdd) 1 else 0, get().roomInfo!!.roomId
            )
        })
    }


    /**
     * 拉入黑名单/解除黑名单
     *
     * @param isAdd              true 拉入黑名单/false解除黑名单
     * @param synPersonBlackList 为true则同步加入个人黑名单
     */
    fun operateRoomBlackList(
        uid: Long, isAdd: Boolean, synPersonBlackList: Boolean
    ) {
        // Needs a current room for the same !! reason. Both flags are sent as 1 or 0, and the
        // success toast text depends on isAdd.
        callApi(viewModelScope, {
            peachService.markChatRoomBlackList(
                get().roomInfo!!.roomId,
                uid.toString(),
                if (isAdd) 1 else 0,
                if (synPersonBlackList) 1 else 0
            )
        }, {
            it.justSuccess {
                ToastUtils.showToast(if (isAdd) R.string.room_add_black_list else R.string.remove_room_black)
            }
        })
    }

    /**
     * 踢出房间
     */
    fun operateKickMemberToRoom(uid: Long) {
        // A null room is sent as id 0. A toast is shown only on success.
        callApi(viewModelScope, {
            peachService.kickMember(
                uid, get().roomInfo?.roomId ?: 0
            )
        }, {
            it.justSuccess {
                ToastUtils.showToast(R.string.remove_room_black)
            }
        })
    }

    /**
     * 添加个人黑名单
     *
     * @param add 添加移除  true 是添加
     */
    fun addBlackListOperate(add: Boolean, uid: Long) {
        // Only additions carry synRoomBlackList=1, so removals send tgUid alone. Only a successful
        // addition shows a toast.
        val params = hashMapOf(
            "tgUid" to uid.toString()
        )
        if (add) {
            params["synRoomBlackList"] = "1"
        }
        callApi(viewModelScope, {
            if (add)
                peachService.addBlacklist(params)
            else
                peachService.delBlacklist(params)
        }, {
            it.justSuccess {
                if (add) ToastUtils.showToast(R.string.add_black_list)
            }
        })
    }

    /**
     * 房间计时
     */
    fun roomTimer(roomId: Long?, second: Int?, type: Int) {
        // A null roomId or second becomes 0. On success the response body itself is shown as the
        // toast text.
        callApi(viewModelScope, {
            peachService.timer(roomId ?: 0, second ?: 0, type)
        }, {
            if (it.isSuccess) {
                ToastUtils.showToast(it.getOrNull())
            }
        })
    }

    /**
     * 获取房间管理员
     */
    fun roomManager() {
        // The room is read before launching, so the request uses the room at call time. On success
        // the manager's list is replaced with the response body, which may be null.
        val roomInfo = get().roomInfo
        callApi(viewModelScope, {
            peachService.fetchRoomManagers(roomInfo?.roomId ?: 0)
        }, {
            if (it.isSuccess) {
                get().mRoomManagerList = it.getOrNull()
            }
        })
    }

    /**
     * all chooses removeAllCharm instead of removeCharm. Both calls pass 3 as the second argument.
     */
    fun removeCharm(roomUid: Long, all: Boolean) {
        callApi(viewModelScope, {
            if (all) {
                peachService.removeAllCharm(roomUid, 3)
            } else {
                peachService.removeCharm(roomUid, 3)
            }
        }, {
            it.justSuccess {
                ToastUtils.showToast(R.string.remove_charm_success)
            }
        })
    }

    /**
     * 设置为亲密好友
     */
    fun bosomFriendOp(recordId: String, type: Boolean) {
        // type true agrees to the record and false rejects it. The toast wording follows the same
        // flag.
        callApi(viewModelScope, {
            if (type) {
                peachService.agreeBosomFriend(recordId)
            } else {
                peachService.rejectBosomFriend(recordId)
            }
        }, {
            it.justSuccess {
                ToastUtils.showToast(if (type) R.string.bosom_friend_added else R.string.bosom_friend_add_reject)
            }
        })
    }

    /**
     * 发言
     */
    fun sendTextMsg(content: String) {
        // Checks run in order. No room or empty text returns silently, and a room whose
        // publicChatSwitch is 1 shows a toast. Text over 500 characters shows its own length, so a
        // 501-character message is refused with 501 in the toast.
        val roomInfo = get().roomInfo
        if (null == roomInfo || TextUtils.isEmpty(content)) {
            return
        }
        if (roomInfo.publicChatSwitch == 1) {
            ToastUtils.showToast(R.string.not_public_room)
            return
        }

        if (content.length > 500) {
            ToastUtils.showFormatToast(R.string.invite_message_longer, content.length)
            return
        }
        if (TextUtils.isEmpty(content)) {
            return
        }

        //前端过滤敏感词汇
        val versionsCore = CoreManager.getCore(VersionsCore::class.java)
        var msg = content
        if (versionsCore.contains(msg)) {
            msg = versionsCore.replaceSensitiveWord(msg)
        }
        IMNetEaseManager.get().sendTextMsg(
            roomInfo.roomId, msg,
            object : ActionCallback<String?>() {
                override fun onSuccess(data: String?) {
                    // The success data is parsed into a report. errno 100406 shows a fixed tip and
                    // 100407 shows the server's errmsg. Any other errno, or a missing report,
                    // stays silent.
                    val bean = IMReportBean(data)
                    val reportData = bean.reportData
                    if (reportData != null) {
                        when (reportData.errno) {
                            100406 -> ToastUtils.showToast(R.string.report_beauty_word_tips)
                            100407 -> ToastUtils.showToast(reportData.errmsg)
                            else -> {}
                        }
                    }
                }

                override fun onFail(code: Int, error: String?) {
                    super.onFail(code, error)
                    ToastUtils.showToast(error)
                }
            })
    }

    /**
     * 举报
     */
    fun report(type: Int, targetUid: String, reportType: Int) {
        val cacheLoginUserInfo =
            CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo
        // The reporter's phone comes from the cached login user and is sent as an empty string
        // when none is cached.
        val phone = cacheLoginUserInfo?.phone ?: ""

        callApi(viewModelScope, {
            peachService.reportUser(hashMapOf(
                "reportType" to reportType.toString(),
                "type" to type.toString(),
                "phoneNo" to phone,
                "reportUid" to currentUid().toString(),
                "uid" to targetUid
            ))
        }, {
            it.justSuccess {
                ToastUtils.showToast(R.string.report_success)
            }
        })
    }

    /**
     * 房间详情
     */
    fun room() {
        // The room is captured before the request. On success the fetched room is posted, then
        // highQuality runs with the fetched room's id and inRoom runs with the captured room's
        // uid. Both follow-up requests happen only after a successful fetch.
        val roomInfo = get().roomInfo
        callApi(viewModelScope, {
            peachService.getRoom(
                currentUid(), roomInfo?.type ?: 0, roomInfo?.uid ?: 0L
            )
        }, {
            if (it.isSuccess) {
                val result = it.getOrNull()
                roomLiveData.postValue(result)
                highQuality(result?.roomId ?: 0L)
                inRoom(roomInfo?.uid)
            }
        })
    }

    /**
     * 是否已关注
     */
    fun isLike(uid: String) {
        callApi(viewModelScope, { peachService.isFollowed(uid) }, {
            if (it.isSuccess) {
                // A null body is posted as false, so observers never receive null.
                attentionsLiveData.postValue(it.getOrNull() ?: false)
            }
        })
    }

    /**
     * 喜欢的房间
     */
    fun highQuality(roomId: Long) {
        callApi(viewModelScope, { peachService.highQuality(roomId) }, {
            if (it.isSuccess) {
                highQualityLiveData.postValue(it.getOrNull())
            }
        })
    }

    /**
     * 最近进入过房间
     */
    fun inRoom(uid: Long?) {
        // Nothing is done with the result, and a null uid is sent as 0.
        callApi(viewModelScope, { peachService.inRoom(uid ?: 0L) })
    }

    /**
     * 闯关状态
     */
    fun getGameInlet() {
        callApi(viewModelScope, {
            peachService.getGameInlet(get().roomInfo?.roomId ?: 0)
        }, {
            if (it.isSuccess) {
                gameInletLiveData.postValue(it.getOrNull(),)
            }
        })
    }

    /**
     * 获取H5活动列表
     */
    fun getH5Act() {
        // Always requests with the fixed argument "2" and posts the whole Result, failures
        // included.
        callApi(viewModelScope, { peachService.getH5Act("2") }, {
            h5ActListData.postValue(it)
        })
    }

    /**
     * 退出房间
     */
    fun exitRoom(callBack: ActionCallback<String?>?) {
        // Captured before release() so the exit request uses the room as it was at call time.
        // release() runs on every path, even when no room is held.
        val roomInfo = get().roomInfo
        get().release()
        if (roomInfo == null) {
            // With no room, the callback fails at once with code 0 and no socket request is made.
            callBack?.onFail(0, "")
            return
        }
        ReUsedSocketManager.get().exitRoom(roomInfo.roomId, object : IMProCallBack() {
            override fun onSuccessPro(bean: IMReportBean) {
                val reportData = bean.reportData
                // Only errno 0 counts as success. The callback fires before event 20 is pushed to
                // chatRoomEventObservable. Every failure, transport errors included, is reported
                // with code 0 and an empty message.
                if (reportData.errno == 0) {
                    callBack?.onSuccess("")
                    IMNetEaseManager.get().chatRoomEventObservable.onNext(RoomEvent().setEvent(
                        20))
                } else {
                    callBack?.onFail(0, "")
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                callBack?.onFail(0, "")
            }
        })
    }
}

/*
 * A shared view model for moment feeds, comments and black-list actions: each action starts work
 * in viewModelScope and posts its outcome to one of the public MutableLiveData fields that screens
 * observe. Loading and reporting actions launch a coroutine and hand off to a loader class or
 * top-level function. The others build a flow run on Dispatchers.IO, then write the LiveData in
 * the onEach step, which stays on viewModelScope's main dispatcher, because setting value needs
 * the main thread.
 */
package com.sysaza.mobile.ui.dynamic.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.find.CommentInto
import com.sysaza.base.core.find.DynamicCommentDetail
import com.sysaza.base.core.find.ZoneInfo
import com.sysaza.base.core.find.ZoneListInfo
import com.sysaza.base.core.home.InBlack
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.sysaza.mobile.ui.dynamic.vm.replyListRequest as replyListRequestBlock

/**
 * Open so that feature screens can subclass it and reuse these fields and actions.
 */
open class BaseDynamicVm : BaseViewModel() {

    /**=================================DATA****************************************/

    val listData : MutableLiveData<Result<List<ZoneInfo>>> = MutableLiveData()
    /**
     * Result wrappers let observers receive a failure as well as data.
     */
    val dynamicListData : MutableLiveData<Result<ZoneListInfo>> = MutableLiveData()
    val inBlackListData : MutableLiveData<Boolean> = MutableLiveData()
    val blackListOperateData : MutableLiveData<Boolean> = MutableLiveData()
    //点赞或取消点赞状态
    val praiseData : MutableLiveData<Int> = MutableLiveData()
    val deleteMomentData : MutableLiveData<Result<Int>> = MutableLiveData()
    val reportData : MutableLiveData<Any> = MutableLiveData()
    val commentListData : MutableLiveData<Result<DynamicCommentDetail>> = MutableLiveData()
    val commentReplyData : MutableLiveData<Result<List<CommentInto>>> = MutableLiveData()
    val commentPraiseData : MutableLiveData<Int> = MutableLiveData()
    val removeCommentData : MutableLiveData<String> = MutableLiveData()
    val reviewCommentData : MutableLiveData<String> = MutableLiveData()// 回复某条评论
    val reviewCommentsData : MutableLiveData<String> = MutableLiveData()// 发表文字评论

    //========================ACTION=======================

    /**
     * 动态列表
     * <p>
     * dataType   分类
     * </p>
     */
    fun dynamicListRequest(pageStart: Int, dataType: Int) {
        viewModelScope.launch {
            // Called with this coroutine as receiver, so the request is cancelled when the view
            // model is cleared.
            requestDynamicList(pageStart, dataType)
        }
    }

    /**
     * @param topicId  话题ID
     * @param dataType  分类
     */
    fun getTopicList(pageNum: Int, topicId: Int, dataType: Int) {
        viewModelScope.launch {
            // The loader gets this view model as an argument, not just the ids.
            TopicListLoader(this@BaseDynamicVm, pageNum, topicId, dataType).load()
        }
    }

    /**
     * 用户个人圈列表
     * @param queryUid  用户ID
     */
    fun getUidZoneList(pageNum: Int, queryUid: Long) {
        viewModelScope.launch {
            UidZoneListLoader(this@BaseDynamicVm, pageNum, queryUid).load()
        }
    }

    /**
     * 举报用户
     * @param targetUid  举报目标 用户ID
     */
    fun reportUser(type: Int, targetUid: Long, reportType: Int) {
        viewModelScope.launch {
            // Inside launch this resolves to a different four-argument reportUser that takes
            // reportType first and the coroutine scope last.
            reportUser(reportType, type, targetUid, this)
        }
    }

    /**
     * Each call returns a fresh LiveData whose flow only starts once it is observed.
     */
    fun commonBlackListRequest(tgUid: String): LiveData<InBlack?> =
        flow { commonBlackListCheckApiCall(tgUid) }.flowOn(Dispatchers.IO)
            .catchNet()
            .asLiveData()

    fun addBlackListOperate(add: Boolean, uid: Long) {
        // The id goes in as a string, and synRoomBlackList is added only when adding; add=true,
        // uid=42 gives {tgUid=42, synRoomBlackList=1}.
        val map = hashMapOf<String, String>()
        map["tgUid"] = uid.toString()
        if (add)
            map["synRoomBlackList"] = "1"
        flow { addBlackListApiCall(add, map) }.flowOn(Dispatchers.IO)
            .onEachAndCatch {
                // Posts the requested add flag rather than anything read from the response.
                blackListOperateData.value = add
            }.launchIn(viewModelScope)
    }

    fun inBlackListRequest(tgUid: Long) {
        // A null result posts null instead of false.
        inBlackListFlow(tgUid).flowOn(Dispatchers.IO)
            .onEachAndCatch { result ->
               inBlackListData.value = result?.isInBlacklist()
            }.launchIn(viewModelScope)
    }

    fun praiseOrCancel(momentsId: String, position: Int) {
        // The response is ignored; observers get the list position to refresh that item.
        praiseOrCancelFlow(momentsId).flowOn(Dispatchers.IO)
            .onEachAndCatch { result ->
               praiseData.value = position
            }.launchIn(viewModelScope)
    }

    fun deleteMoment(momentsId: String, position: Int) {
        // Wrapping the position in Result.success and the error in Result.failure lets the screen
        // tell a failed delete from a successful one.
        flow { deleteMomentApiCall(momentsId) }.flowOn(Dispatchers.IO)
            .onEach {
                deleteMomentData.value = Result.success(position)
            }.catchNet(false) {
                deleteMomentData.value = Result.failure(it)
            }.launchIn(viewModelScope)
    }

    fun getMomentsComments(momentsId: String?) {
        viewModelScope.launch {
            // A null id is sent as an empty string.
            MomentsCommentsLoader(this@BaseDynamicVm, momentsId.orEmpty()).load()
        }
    }

    fun replyListRequest(dynamicId: String?, momentId: String?) {
        viewModelScope.launch {
            // The aliased import makes this call the top-level function rather than this
            // two-argument member itself.
            replyListRequestBlock(dynamicId.orEmpty(), momentId.orEmpty())
        }
    }

    fun reportDynamic(type: Int, commentId: Long, momentsId: Long, reason: String) {
        viewModelScope.launch {
            // Argument order differs from this method's own: commentId and momentsId come before
            // type.
            reportDynamic(commentId, momentsId, type, reason, this)
        }
    }

    fun praiseOrCancelComment(momentsId: String, commentId: String, position: Int) {
        // Like praiseOrCancel, only the position is posted.
        praiseOrCancelCommentFlow(momentsId, commentId).flowOn(Dispatchers.IO)
            .onEachAndCatch { result ->
                commentPraiseData.value = position
            }.launchIn(viewModelScope)
    }

    fun removeComment(commentId: String) {
        // Posts the string result of the removal.
        removeCommentFlow(commentId).flowOn(Dispatchers.IO)
            .onEachAndCatch { result ->
                removeCommentData.value = result
            }.launchIn(viewModelScope)
    }

    // 回复某条评论
    fun reviewComment(commentId: String, momentsId: String, content: String) {
        // Reply to one comment, which needs both the comment and the moment id.
        reviewCommentFlow(commentId, momentsId, content).flowOn(Dispatchers.IO)
            .onEachAndCatch { result ->
                reviewCommentData.value = result
            }.launchIn(viewModelScope)
    }

    // 发表文字评论
    fun reviewComments(momentsId: String, content: String) {
        // Posts the result as a string to reviewCommentsData, kept apart from replies in
        // reviewCommentData.
        flow { reviewCommentsApiCall(momentsId, content) }.flowOn(Dispatchers.IO)
            .onEachAndCatch { result ->
                reviewCommentsData.value = result
            }.launchIn(viewModelScope)
    }
}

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

/**
 * Every action here posts its outcome to one of the LiveData fields below rather than returning
 * it. The only exception is commonBlackListRequest, which returns its own LiveData.
 */
open class BaseDynamicVm : BaseViewModel() {

    /**=================================DATA****************************************/

    val listData : MutableLiveData<Result<List<ZoneInfo>>> = MutableLiveData()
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
            // The block receives this ViewModel so it can post to the matching LiveData. The
            // request is cancelled with viewModelScope when the ViewModel is cleared.
            dynamicListRequestBlock(pageStart, dataType, this@BaseDynamicVm)
        }
    }

    /**
     * @param topicId  话题ID
     * @param dataType  分类
     */
    fun getTopicList(pageNum: Int, topicId: Int, dataType: Int) {
        viewModelScope.launch {
            getTopicListBlock(pageNum, topicId, dataType, this@BaseDynamicVm)
        }
    }

    /**
     * 用户个人圈列表
     * @param queryUid  用户ID
     */
    fun getUidZoneList(pageNum: Int, queryUid: Long) {
        viewModelScope.launch {
            getUidZoneListBlock(pageNum, queryUid, this@BaseDynamicVm)
        }
    }

    /**
     * 举报用户
     * @param targetUid  举报目标 用户ID
     */
    fun reportUser(type: Int, targetUid: Long, reportType: Int) {
        viewModelScope.launch {
            // The block takes reportType before type, which is the reverse of this method's
            // parameter order.
            reportUserBlock(reportType, type, targetUid, this@BaseDynamicVm)
        }
    }

    /**
     * Each call builds a new LiveData. asLiveData starts the request only once that LiveData has
     * an active observer, so an unobserved result never fires.
     */
    fun commonBlackListRequest(tgUid: String): LiveData<InBlack> =
        flow {
            val response = commonBlackListRequestApiCall(tgUid)
            emit(response)
        }.flowOn(Dispatchers.IO)
            .catchNet()
            .asLiveData()

    fun addBlackListOperate(add: Boolean, uid: Long) {
        val map = hashMapOf<String, String>()
        map["tgUid"] = uid.toString()
        if (add)
            // The room-blacklist sync flag is sent only when adding. Removal sends tgUid alone.
            map["synRoomBlackList"] = "1"
        flow {
            val response = addBlackListOperateApiCall(add, map)
            emit(response)
        }.flowOn(Dispatchers.IO)
            .onEachAndCatch {
                // This posts the requested add flag rather than the response, and only after the
                // call succeeds.
                blackListOperateData.value = add
            }.launchIn(viewModelScope)
    }

    fun inBlackListRequest(tgUid: Long) {
        // flowOn(Dispatchers.IO) moves only the API call off the main thread. onEachAndCatch runs
        // in viewModelScope, so assigning .value there happens on the main thread.
        flow {
            val response = inBlackListRequestApiCall(tgUid)
            emit(response)
        }.flowOn(Dispatchers.IO)
            .onEachAndCatch { result ->
               inBlackListData.value = result?.isInBlacklist()
            }.launchIn(viewModelScope)
    }

    fun praiseOrCancel(momentsId: String, position: Int) {
        flow {
            val response = praiseOrCancelApiCall(momentsId)
            emit(response)
        }.flowOn(Dispatchers.IO)
            .onEachAndCatch { result ->
               praiseData.value = position
            }.launchIn(viewModelScope)
    }

    fun deleteMoment(momentsId: String, position: Int) {
        flow {
            val response = deleteMomentApiCall(momentsId)
            emit(response)
        }.flowOn(Dispatchers.IO)
            .onEach {
                deleteMomentData.value = Result.success(position)
            }.catchNet(false) {
                deleteMomentData.value = Result.failure(it)
            }.launchIn(viewModelScope)
    }

    fun getMomentsComments(momentsId: String?) {
        viewModelScope.launch {
            getMomentsCommentsBlock(momentsId, this@BaseDynamicVm)
        }
    }

    fun replyListRequest(dynamicId: String?, momentId: String?) {
        viewModelScope.launch {
            replyListRequestBlock(dynamicId, momentId, this@BaseDynamicVm)
        }
    }

    fun reportDynamic(type: Int, commentId: Long, momentsId: Long, reason: String) {
        viewModelScope.launch {
            reportDynamicBlock(commentId, momentsId, type, reason, this@BaseDynamicVm)
        }
    }

    fun praiseOrCancelComment(momentsId: String, commentId: String, position: Int) {
        flow {
            val response = praiseOrCancelCommentApiCall(momentsId, commentId)
            emit(response)
        }.flowOn(Dispatchers.IO)
            .onEachAndCatch { result ->
                commentPraiseData.value = position
            }.launchIn(viewModelScope)
    }

    fun removeComment(commentId: String) {
        flow {
            val response = removeCommentApiCall(commentId)
            emit(response)
        }.flowOn(Dispatchers.IO)
            .onEachAndCatch { result ->
                removeCommentData.value = result
            }.launchIn(viewModelScope)
    }

    // 回复某条评论
    fun reviewComment(commentId: String, momentsId: String, content: String) {
        flow {
            val response = reviewCommentApiCall(commentId, momentsId, content)
            emit(response)
        }.flowOn(Dispatchers.IO)
            .onEachAndCatch { result ->
                reviewCommentData.value = result
            }.launchIn(viewModelScope)
    }

    // 发表文字评论
    fun reviewComments(momentsId: String, content: String) {
        flow {
            val response = reviewCommentsApiCall(momentsId, content)
            emit(response)
        }.flowOn(Dispatchers.IO)
            .onEachAndCatch { result ->
                reviewCommentsData.value = result
            }.launchIn(viewModelScope)
    }
}

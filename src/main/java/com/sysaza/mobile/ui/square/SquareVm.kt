/*
 * ViewModel for the public square screen, combining HTTP calls through peachService with chat-room
 * traffic through ReUsedSocketManager and publishing each outcome as a Result in its own LiveData.
 * Every HTTP method follows the same path: a flow makes the request on Dispatchers.IO, turns a
 * non-success code into a BusinessException, passes through catchNet, and is collected in
 * viewModelScope. Socket callbacks report through postValue instead. enterRoom must succeed before
 * sendPublicMessage can work, because it stores the member info that outgoing messages carry.
 */
package com.sysaza.mobile.ui.square

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.bean.ChatRoomMessage
import com.sysaza.base.core.bean.IMChatRoomMember
import com.sysaza.base.core.bean.pay.WalletInfo
import com.sysaza.base.core.home.HomeSquare
import com.sysaza.base.core.home.PublicTopResultInfo
import com.sysaza.base.core.im.SquareChannel
import com.sysaza.base.core.im.custom.bean.PublicChatRoomAttachment
import com.sysaza.base.core.manager.ReUsedSocketManager
import com.sysaza.base.core.peachService
import com.sysaza.base.im.IMProCallBack
import com.sysaza.base.im.IMReportBean
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.utils.GsonUtils
import com.sysaza.mobile.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SquareVm : BaseViewModel() {

    val topSquareData = MutableLiveData<Result<PublicTopResultInfo?>>()

    val publishData = MutableLiveData<Result<PublicTopResultInfo?>>()

    val squareChannelData = MutableLiveData<Result<SquareChannel?>>()

    val walletData = MutableLiveData<Result<WalletInfo?>>()

    val enterSquareData = MutableLiveData<Result<IMReportBean>>()

    val sendMessageData = MutableLiveData<Result<Boolean>>()

    val homeSquareData = MutableLiveData<Result<List<HomeSquare>?>>()

    /**
     * Set only by a successful enterRoom (reportData present and errno 0) and never cleared here,
     * so a later failed entry leaves the previous member in place.
     */
    var mImMember: IMChatRoomMember? = null

    /**
     * 检测广场版本
     */

    fun checkSquareVersion() {
        viewModelScope.launch {
            flow {
                val resultBean = peachService.squareChannel()
                // Anything other than ServiceResult.SUCCESS is thrown rather than emitted. The
                // message is errmsg when it is non-empty, otherwise message: with errmsg "" and
                // message "timeout", the exception carries "timeout".
                if (resultBean.code == ServiceResult.SUCCESS) {
                    emit(Result.success(resultBean.data))
                } else {
                    throw BusinessException(
                        resultBean.code,
                        if (!TextUtils.isEmpty(resultBean.errmsg)) resultBean.errmsg else resultBean.message
                    )
                }
            }.flowOn(Dispatchers.IO).catchNet().collect {
                squareChannelData.value = it
            }
        }
    }

    /**
     * 进入广场聊天室，成功时保存成员信息
     */
    fun enterRoom(roomId:Int){
        // The room id is passed as a string.
        ReUsedSocketManager.get().enterChatHallMessage(roomId.toString(),object : IMProCallBack(){
            override fun onError(errorCode: Int, errorMsg: String?) {
                // postValue is used because the socket callback's thread is not guaranteed to be
                // the main thread.
                enterSquareData.postValue(Result.failure(Throwable(errorMsg)))
            }

            override fun onSuccessPro(bean: IMReportBean?) {
                // The bean counts as success only when reportData exists and errno is 0. The
                // member is parsed from the "member" entry of the report data. A null bean reaches
                // the failure branch and yields the message "null:null".
                val result : Result<IMReportBean> = if(bean?.reportData!=null && bean.reportData!!.errno == 0){
                    mImMember= GsonUtils.fromJson(bean.reportData?.data?.getString("member"),IMChatRoomMember::class.java)
                    Result.success(bean)
                }else{
                    Result.failure(Throwable("${bean?.reportData?.errno}:${bean?.reportData?.errmsg}"))
                }
                enterSquareData.postValue(result)
            }
        })
    }


    /**
     * Loads the lobby list into homeSquareData using the same request-and-error pattern as
     * checkSquareVersion.
     */
    fun getHomeSquare() {
        viewModelScope.launch {
            flow {
                val resultBean = peachService.lobbyChat()
                if (resultBean.code == ServiceResult.SUCCESS) {
                    emit(Result.success(resultBean.data))
                } else {
                    throw BusinessException(
                        resultBean.code,
                        if (!TextUtils.isEmpty(resultBean.errmsg)) resultBean.errmsg else resultBean.message
                    )
                }
            }.flowOn(Dispatchers.IO).catchNet().collect {
                homeSquareData.value = it
            }
        }
    }

    /**
     * 获取广场顶部信息
     */
    fun publicTopInfo() {
        // Loads the top-of-square info and sets it on topSquareData.
        viewModelScope.launch {
            flow {
                val resultBean = peachService.squareTop()
                if (resultBean.code == ServiceResult.SUCCESS) {
                    emit(Result.success(resultBean.data))
                } else {
                    throw BusinessException(
                        resultBean.code,
                        if (!TextUtils.isEmpty(resultBean.errmsg)) resultBean.errmsg else resultBean.message
                    )
                }
            }.flowOn(Dispatchers.IO).catchNet().collect {
                topSquareData.value = it
            }
        }
    }

    /**
     * 广场发布置顶
     */
    fun publishTop(msg: String) {
        // The result goes to publishData, not topSquareData. An observer that wants the refreshed
        // top info has to call publicTopInfo separately.
        viewModelScope.launch {
            flow {
                val resultBean =
                    peachService.publishTop(msg)
                if (resultBean.code == ServiceResult.SUCCESS) {
                    emit(Result.success(resultBean.data))
                } else {
                    throw BusinessException(
                        resultBean.code,
                        if (!TextUtils.isEmpty(resultBean.errmsg)) resultBean.errmsg else resultBean.message
                    )
                }
            }.flowOn(Dispatchers.IO).catchNet().collect {
                publishData.value = it
            }
        }
    }

    /**
     * 发送大厅聊天消息
     */
    fun sendPublicMessage(roomId: Int,content: String, top: Boolean) {
        // With no member stored, the method returns without sending anything and without posting
        // to sendMessageData, so observers get no feedback.
        if (mImMember==null)return
        val message = ChatRoomMessage()
        message.room_id = roomId.toString()
        message.imChatRoomMember =  mImMember
        val attachment = PublicChatRoomAttachment(15, 15)
        attachment.msg = content
        // The attachment is completed and sent inside the current-user callback. With no user, uid
        // falls back to 0, both levels to 0, and avatar and nick stay null.
        AuthCoreImplKt.getCurrentUser(viewModelScope) {
            attachment.avatar = it?.avatar
            attachment.uid = it?.uid ?: 0L
            attachment.experLevel = it?.experLevel ?: 0
            attachment.charmLevel = it?.charmLevel ?: 0
            attachment.nick = it?.nick
            attachment.top = top
            message.attachment = attachment
            ReUsedSocketManager.get().sendPublicMessage(roomId.toString(),message,object :IMProCallBack(){
                override fun onError(errorCode: Int, errorMsg: String?) {
                    sendMessageData.postValue(Result.failure(Throwable(errorMsg)))
                }

                override fun onSuccessPro(imReportBean: IMReportBean) {
                    // On success the posted value is the top flag rather than a fixed true, so
                    // observers can tell a pinned send from a normal one. For example, sending
                    // with top = true posts success(true).
                    val result = if(imReportBean.reportData.errno ==0){
                        Result.success(top)
                    }else{
                        // The failure text uses the same errno:errmsg format as enterRoom.
                        Result.failure(Throwable("${imReportBean.reportData?.errno}:${imReportBean.reportData?.errmsg}"))
                    }
                    sendMessageData.postValue(result)
                }
            })
        }
    }

    fun wallet(){
        // Loads wallet info into walletData with the same flow pattern: IO request, exception on a
        // non-success code, collected on the main dispatcher.
        viewModelScope.launch {
            flow {
                val resultBean = peachService.wallet()
                if (resultBean.code == ServiceResult.SUCCESS) {
                    emit(Result.success(resultBean.data))
                } else {
                    throw BusinessException(
                        resultBean.code,
                        if (!TextUtils.isEmpty(resultBean.errmsg)) resultBean.errmsg else resultBean.message
                    )
                }
            }.flowOn(Dispatchers.IO).catchNet().collect {
                walletData.value = it
            }
        }
    }

}

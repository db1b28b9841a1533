/*
 * Adapts an IM exit-room response to a plain CallBack, and on success also broadcasts a ROOM_EXIT
 * event to chat-room observers.
 */
package com.sysaza.mobile.ui.room.main

import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.RoomEvent
import com.sysaza.base.im.IMProCallBack
import com.sysaza.base.im.IMReportBean
import com.sysaza.base.im.listener.CallBack

class RoomVMExitRoomCallBack(private val callBack: CallBack<String>?) : IMProCallBack() {

    override fun onError(errorCode: Int, errorMsg: String) {
        // Failure is reported as code 0 with an empty message, not the received errorCode or
        // errorMsg.
        callBack?.onFail(0, "")
    }

    override fun onSuccessPro(imReportBean: IMReportBean) {
        // Only errno 0 counts as success; any other value goes to onFail.
        if (imReportBean.reportData.errno == 0) {
            callBack?.onSuccess("")
            IMNetEaseManager.get().chatRoomEventObservable.onNext(RoomEvent().setEvent(RoomEvent.ROOM_EXIT))
        } else {
            callBack?.onFail(0, "")
        }
    }
}

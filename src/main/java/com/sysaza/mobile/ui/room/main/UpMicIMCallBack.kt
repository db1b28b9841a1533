/*
 * Adapts an IM report callback into a String CallBack, forwarding success or failure to the
 * optional wrapped callback.
 */
package com.sysaza.mobile.ui.room.main

import com.sysaza.base.im.IMProCallBack
import com.sysaza.base.im.IMReportBean
import com.sysaza.base.im.listener.CallBack

class UpMicIMCallBack(private val callBack: CallBack<String>?) :
    IMProCallBack() {
    override fun onSuccessPro(imReportBean: IMReportBean?) {
        // A missing payload fails with -1; errno 0 succeeds with an empty string, and any other
        // errno fails with its errmsg.
        if (imReportBean?.reportData == null) {
            callBack?.onFail(-1, "数据异常！")
        } else if (imReportBean.reportData.errno == 0) {
            callBack?.onSuccess("")
        } else {
            callBack?.onFail(imReportBean.reportData.errno, imReportBean.reportData.errmsg)
        }
    }

    override fun onError(errorCode: Int, errorMsg: String) {
        callBack?.onFail(errorCode, errorMsg)
    }
}

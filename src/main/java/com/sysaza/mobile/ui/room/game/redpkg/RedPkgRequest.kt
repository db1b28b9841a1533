/*
 * Requests one red packet by room uid and packet id on the IO dispatcher, and turns a non-success
 * code into a BusinessException. The outcome goes through catchNet to a RedPkgResultCollector,
 * which receives the jump, open and dialog values unchanged.
 */
package com.sysaza.mobile.ui.room.game.redpkg

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.mobile.view.dialogmanager.DialogManager
import kotlin.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class RedPkgRequest(
    private val fragment: RedPkgFragment,
    private val jump: Boolean,
    private val open: Boolean,
    private val dia: DialogManager?
) {

    suspend fun run() {
        flow {
            val result = peachService
                .redPacket(
                    fragment.roomUid.toString(),
                    fragment.redPkgId
                )

            // A non-success code throws inside the flow, ahead of catchNet in the chain, with
            // errmsg used when non-empty and message otherwise.
            if (result.code == ServiceResult.SUCCESS) {
                emit(Result.success(result.data))
            } else throw BusinessException(
                result.code,
                if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
            )
        }.flowOn(Dispatchers.IO)
            .catchNet()
            .collect(RedPkgResultCollector(fragment, jump, open, dia))
    }
}

/*
 * Reports statistics to the server through peachService.roomRecord in a fire-and-forget flow. The
 * request runs on Dispatchers.IO. A non-success code becomes a BusinessException, which is handed
 * to onEachAndCatch(false) along with the emitted data. Nothing is returned to the caller.
 */
package com.sysaza.base.core.manager

import android.text.TextUtils
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import java.util.HashMap

object StatisticManager {

    /**
     * 上报统计数据
     * @param params 统计参数
     */
    fun sendStatisticToService(params: HashMap<String, String>) {
        // Each call launches in a new MainScope, so the function returns before the request
        // completes.
        flow {
            val mapResponse =
                peachService.roomRecord(params)!!
            if (mapResponse.code != ServiceResult.SUCCESS) {
                // errmsg is used when non-empty, otherwise message; for example, errmsg "" and
                // message "busy" gives "busy".
                throw BusinessException(
                    mapResponse.code,
                    if (!TextUtils.isEmpty(mapResponse.errmsg)) mapResponse.errmsg else mapResponse.message
                )
            }
            emit(mapResponse.data)
        }.flowOn(Dispatchers.IO).onEachAndCatch(false)
            .launchIn(MainScope())
    }

}

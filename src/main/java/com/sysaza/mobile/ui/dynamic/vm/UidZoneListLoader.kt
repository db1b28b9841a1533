/*
 * Loads one page of a user's posts with the page size fixed at 20. The request runs on the IO
 * dispatcher, and its Result-wrapped data reaches listData through UidZoneListCollector.
 */
package com.sysaza.mobile.ui.dynamic.vm

import android.text.TextUtils

import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import kotlin.collections.hashMapOf

/**
 * 用户空间贴列表
 */
internal class UidZoneListLoader(
    private val vm: BaseDynamicVm,
    private val pageNum: Int,
    private val queryUid: Long
) {
    /**
     * 当前页  每页几条
     */
    suspend fun load() {
        flow {
            // The page number goes under the key currPage, not pageNum as in the topic request,
            // and the user id is sent as queryUid.
            val result = peachService.getMoments(
                hashMapOf(
                    "currPage" to pageNum.toString(),
                    "pageSize" to "20",
                    "queryUid" to queryUid.toString()
                )
            )

            // Any other code is thrown as a BusinessException carrying errmsg, or message when
            // errmsg is null or empty.
            if (result.code == ServiceResult.SUCCESS) {
                emit(Result.success(result.data))
            } else {
                throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                )
            }
        }.flowOn(Dispatchers.IO).catchNet()
            .collect(UidZoneListCollector(vm))
    }
}

/*
 * Loads one page of a topic's posts and sends the page number, topic id and data type as strings
 * with the page size fixed at 20. The request runs on the IO dispatcher, and a success is wrapped
 * in Result.success and written into listData through TopicListCollector.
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
 * 话题动态
 */
internal class TopicListLoader(
    private val vm: BaseDynamicVm,
    private val pageNum: Int,
    private val topicId: Int,
    private val dataType: Int
) {
    suspend fun load() {
        flow {
            val result = peachService.topicDetail(
                hashMapOf(
                    "pageNum" to pageNum.toString(),
                    "pageSize" to "20",
                    "topicId" to topicId.toString(),
                    "type" to dataType.toString()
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
            .collect(TopicListCollector(vm))
    }
}

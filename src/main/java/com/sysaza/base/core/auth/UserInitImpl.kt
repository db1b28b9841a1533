/*
 * Loads user state from the server and keeps a local set of special-care user IDs. Each loader
 * builds a flow that calls the service on the IO dispatcher, throws BusinessException on a
 * non-success code, and emits the data, which is handled on MainScope. initBaseUserInfo forwards
 * face JSON, stores interaction and starlight info in TempBean, and then posts InitUserEvent.
 * initSpecialCare replaces the whole set, and the add, remove and query methods lock that same
 * set.
 */
package com.sysaza.base.core.auth

import android.text.TextUtils

import com.sysaza.base.core.eventbus.InitUserEvent
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.face.FaceUtils
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.bean.InitUserBean
import com.sysaza.base.net.bean.TempBean
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onEachAndCatch

import org.greenrobot.eventbus.EventBus

import java.util.Collections

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

object UserInitImpl {
    /**
     * The synchronized wrapper locks on itself, so the explicit synchronized blocks share its lock
     * and readers never see the set between clear and addAll.
     */
    private val specialCareSet: MutableSet<Long> = Collections.synchronizedSet(mutableSetOf<Long>())

    fun initBaseUserInfo() {
        flow<InitUserBean?> {
            val result = peachService.getInitUserInfo()!!

            // errmsg is preferred, and the message field is used when errmsg is null or empty.
            if (result.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    result.code,
                    if (TextUtils.isEmpty(result.errmsg)) result.message else result.errmsg
                )
            }
            emit(result.data)
        }.flowOn(Dispatchers.IO)
            .onEach {
                // Face JSON is forwarded only when present, while the TempBean fields below are
                // overwritten even with null.
                if (null != it?.faceJson) {
                    FaceUtils.onReceiveOnlineFaceJson(it.faceJson?.json)
                }
                TempBean.interaction = it?.interactionInfo
                TempBean.starlightUser = it?.starlightUserInfo

                //告知监听者
                EventBus.getDefault().post(InitUserEvent())
            }.catchNet(false)
            .launchIn(MainScope())
    }

    fun initSpecialCare() {
        flow<List<Long>?> {
            val result = peachService.specialCareList()!!

            if (result.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    result.code,
                    if (TextUtils.isEmpty(result.errmsg)) result.message else result.errmsg
                )
            }
            emit(result.data)
        }.flowOn(Dispatchers.IO)
            .onEachAndCatch(false) {
                // Clearing first means a null list leaves the set empty instead of keeping stale
                // IDs.
                synchronized(specialCareSet) {
                    specialCareSet.clear()
                    if (it != null) {
                        specialCareSet.addAll(it)
                    }
                }
            }.launchIn(MainScope())
    }


    fun isSpecialCare(userId: Long): Boolean {
        synchronized(specialCareSet) {
            return specialCareSet.contains(userId)
        }
    }

    fun addSpecialCare(userId: Long) {
        synchronized(specialCareSet) {
            specialCareSet.add(userId)
        }
    }

    fun removeSpecialCare(userId: Long) {
        synchronized(specialCareSet) {
            specialCareSet.remove(userId)
        }
    }
}

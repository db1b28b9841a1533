/*
 * Loads lucky rabbit info, travel results and two paged record lists from peachService. Each
 * method hands a request lambda and a callback to callApi with viewModelScope, and the callback
 * posts the Result it gets to that method's own LiveData.
 */
package com.sysaza.mobile.ui.room.act.luckyrabbit.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.sysaza.base.core.luckyrabbit.LuckyRabbitPkg
import com.sysaza.base.core.luckyrabbit.LuckyRabbitRecord
import com.sysaza.base.core.luckyrabbit.LuckyRabbitResultPkg
import com.sysaza.base.core.peachService
import com.sysaza.base.net.coroutine.callApi
import com.sysaza.mobile.base.BaseViewModel

class LuckyRabbitVm : BaseViewModel() {

    /**
     * Filled only by requestLuckyRabbit. Because postValue is used, several posts that land before
     * the main thread runs may reach observers as just the latest one.
     */
    val luckyRabbitData = MutableLiveData<Result<LuckyRabbitPkg>>()
    val travelData = MutableLiveData<Result<LuckyRabbitResultPkg>>()

    /**
     * Shares its element type with recordMeData but is filled only by luckyRecord, so a page of
     * the general list never lands in the personal one.
     */
    val luckyRecordData = MutableLiveData<Result<List<LuckyRabbitRecord>>>()
    val recordMeData = MutableLiveData<Result<List<LuckyRabbitRecord>>>()

    fun luckyRecord(page: String, pageSize: String) {
        callApi(
            viewModelScope,
            { peachService.luckyRabbitRecord(page, pageSize) },
            { luckyRecordData.postValue(it) })
    }

    fun myRecord(page: String, pageSize: String) {
        callApi(
            viewModelScope,
            { peachService.luckyRabbitMyRecord(page, pageSize) },
            { recordMeData.postValue(it) })
    }

    fun requestLuckyRabbit(roomId: Long) {
        callApi(
            viewModelScope,
            { peachService.luckyRabbitInfo(roomId.toString()) },
            { luckyRabbitData.postValue(it) })
    }

    /**
     * The Long room id and Int stNum are sent as decimal strings, for example 1205 and 3 become
     * "1205" and "3".
     */
    fun travel(roomId: Long, stNum: Int) {
        callApi(
            viewModelScope,
            { peachService.luckyRabbitTravel(roomId.toString(), stNum.toString()) },
            { travelData.postValue(it) })
    }
}

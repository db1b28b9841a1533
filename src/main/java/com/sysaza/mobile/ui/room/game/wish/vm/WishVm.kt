/*
 * The ViewModel sends wish requests and loads wish info, package contents, progress, rankings and
 * records from peachService, and publishes each outcome as a Result in its own LiveData. Every
 * method follows the same path: a flow calls the service on Dispatchers.IO and throws
 * BusinessException when the response code is not SUCCESS. The flow then goes through catchNet and
 * is collected on viewModelScope, where the LiveData value is set. wish and wishProgress both
 * build a WishReq from the chosen gifts. Each call launches its own coroutine, so repeated calls
 * may publish their results in any order.
 */
package com.sysaza.mobile.ui.room.game.wish.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.peachService
import com.sysaza.base.core.wish.MaterialsGiftInfo
import com.sysaza.base.core.wish.WishInfo
import com.sysaza.base.core.wish.WishLuckyRank
import com.sysaza.base.core.wish.WishProportion
import com.sysaza.base.core.wish.WishRanking
import com.sysaza.base.core.wish.WishRecord
import com.sysaza.base.core.wish.WishReq
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.utils.NetUtil
import com.sysaza.mobile.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class WishVm: BaseViewModel() {

    /**
     * Each LiveData below holds a Result wrapper, and a success may still carry null when the
     * response's data field is null.
     */
    val wishInfoData = MutableLiveData<Result<WishInfo?>>()
    val wishPkgData = MutableLiveData<Result<List<MaterialsGiftInfo>?>>()
    val wishProcessData = MutableLiveData<Result<WishProportion?>>()
    /**
     * Only wishProgress writes this, storing its normal argument before the request is launched,
     * so it reflects the latest call even while that call's response is still pending.
     */
    var wishTodayTip = false
    val wishData = MutableLiveData<Result<MaterialsGiftInfo?>>()
    val wishRankingData = MutableLiveData<Result<List<WishRanking>?>>()
    val wishLuckyRankingData = MutableLiveData<Result<List<WishLuckyRank>?>>()
    val wishRecordData = MutableLiveData<Result<List<WishRecord>?>>()
    val wishRecordDetailData = MutableLiveData<Result<List<WishRecord>?>>()
    /**
     * roomId may be null and is copied into roomUid unchanged; wishProgress builds the same
     * request without a room.
     */
    fun wish(wishGifts: List<MaterialsGiftInfo>, wishId: String, roomId: String?) {
        val wishData = WishReq().apply {
            this.roomUid = roomId
            this.giftId = wishId
            // Entries with giftId 0 are dropped before mapping, e.g. gifts (0, 3) and (12, 3)
            // yield a single WishGift(12, 3).
            this.gifts = wishGifts.filterNot { it.giftId == 0 }.map {
                WishReq.WishGift(it.giftId, it.viewChoseNum)
            }
        }
        viewModelScope.launch {
            flow {
                val req = peachService.wish(NetUtil.getQueryMapByJson(wishData))
                // errmsg is preferred for the exception text, but when it is null or empty the
                // response's message is used instead.
                if (req.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        req.code, req.errmsg.takeUnless { it.isNullOrEmpty() } ?: req.message
                    )
                }
                val bean = req.data
                emit(Result.success(bean))
            }.flowOn(Dispatchers.IO).catchNet().collect {
                // The qualifier is required because the local val wishData (the WishReq) shadows
                // this LiveData property inside the method.
                this@WishVm.wishData.value = it
            }
        }
    }
    fun wishInfo() {
        viewModelScope.launch {
            flow {
                val req = peachService.wishInfo()
                if (req.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        req.code, req.errmsg.takeUnless { it.isNullOrEmpty() } ?: req.message
                    )
                }
                val bean = req.data
                emit(Result.success(bean))
            }.flowOn(Dispatchers.IO).catchNet().collect {
                wishInfoData.value = it
            }
        }
    }
    fun wishLuckyRanking(page : Int, pageSize : Int) {
        viewModelScope.launch {
            flow {
                val req = peachService.luckyRanking(page.toString(), pageSize.toString())
                if (req.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        req.code, req.errmsg.takeUnless { it.isNullOrEmpty() } ?: req.message
                    )
                }
                val bean = req.data
                emit(Result.success(bean))
            }.flowOn(Dispatchers.IO).catchNet().collect {
                wishLuckyRankingData.value = it
            }
        }
    }
    /**
     * mMaterialsItem is only read; its viewChoseNum values are written onto matching items of the
     * newly loaded list, which is mutated in place before being published.
     */
    fun wishPkg(mMaterialsItem: ArrayList<MaterialsGiftInfo>) {
        viewModelScope.launch {
            flow {
                val req = peachService.wishPkgInfo()
                if (req.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        req.code, req.errmsg.takeUnless { it.isNullOrEmpty() } ?: req.message
                    )
                }
                val bean = req.data
                emit(Result.success(bean))
            }.flowOn(Dispatchers.IO).catchNet().collect { datas ->
                if (datas.isSuccess) {
                    // The merge runs only on success. resultList may be null, and in that case the
                    // loop below changes nothing.
                    val resultList = datas.getOrNull()
                    // Carry the counts already chosen over to the freshly loaded package list
                    mMaterialsItem.forEach { type ->
                        val index = resultList?.indexOfFirst { it.giftId ==  type.giftId} ?: 0
                        if (index != -1) {
                            resultList?.getOrNull(index)?.viewChoseNum = type.viewChoseNum
                        }
                    }
                    // A success is published even when the loaded list is null.
                    wishPkgData.value = Result.success(resultList)
                }
                // A failed Result is re-wrapped with the same throwable so observers see the
                // failure.
                datas.onFailure {
                    wishPkgData.value = Result.failure(it)
                }
            }
        }
    }
    /**
     * Unlike wish, no roomUid is set. The same giftId-0 filtering applies to the chosen gifts.
     */
    fun wishProgress(wishGifts: List<MaterialsGiftInfo>, wishId: String, normal: Boolean) {
        wishTodayTip = normal
        val data = WishReq().apply {
            this.giftId = wishId
            this.gifts = wishGifts.filterNot { it.giftId == 0 }.map {
                WishReq.WishGift(it.giftId, it.viewChoseNum)
            }
        }
        viewModelScope.launch {
            flow {
                val req = peachService.wishProgress(NetUtil.getQueryMapByJson(data))
                if (req.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        req.code, req.errmsg.takeUnless { it.isNullOrEmpty() } ?: req.message
                    )
                }
                val bean = req.data
                emit(Result.success(bean))
            }.flowOn(Dispatchers.IO).catchNet().collect {
                wishProcessData.value = it
            }
        }
    }
    /**
     * page and pageSize go to the service as strings. The same holds for wishLuckyRanking and
     * wishRecord.
     */
    fun wishRanking(page: Int,pageSize: Int) {
        viewModelScope.launch {
            flow {
                val req = peachService.wishRanking(page.toString(), pageSize.toString())
                if (req.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        req.code, req.errmsg.takeUnless { it.isNullOrEmpty() } ?: req.message
                    )
                }
                val bean = req.data
                emit(Result.success(bean))
            }.flowOn(Dispatchers.IO).catchNet().collect {
                wishRankingData.value = it
            }
        }
    }
    fun wishRecord(page: Int,pageSize: Int) {
        viewModelScope.launch {
            flow {
                val req = peachService.wishRecord(page.toString(), pageSize.toString())
                if (req.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        req.code, req.errmsg.takeUnless { it.isNullOrEmpty() } ?: req.message
                    )
                }
                val bean = req.data
                emit(Result.success(bean))
            }.flowOn(Dispatchers.IO).catchNet().collect {
                wishRecordData.value = it
            }
        }
    }
    /**
     * Record details come back as WishRecord items, like wishRecord, but are published to a
     * separate LiveData so the two lists don't overwrite each other.
     */
    fun wishRecordDetail(recordId: Int) {
        viewModelScope.launch {
            flow {
                val req = peachService.wishRecordDetail(recordId.toString())
                if (req.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        req.code, req.errmsg.takeUnless { it.isNullOrEmpty() } ?: req.message
                    )
                }
                val bean = req.data
                emit(Result.success(bean))
            }.flowOn(Dispatchers.IO).catchNet().collect {
                wishRecordDetailData.value = it
            }
        }
    }
}

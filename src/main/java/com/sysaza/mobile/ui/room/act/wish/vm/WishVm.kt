/*
 * A view model for the wish feature that sends each request through callApi on viewModelScope and
 * publishes the outcome as a Result on its own MutableLiveData for the UI to observe. The wish and
 * wishProgress methods build the same kind of WishReq from the chosen gifts, skip entries whose
 * giftId is 0, and turn it into a query map with NetUtil.getQueryMapByJson before calling
 * peachService. wishPkg merges locally chosen counts into the fetched package list before posting
 * it. The paged queries convert page and pageSize to strings.
 */
package com.sysaza.mobile.ui.room.act.wish.vm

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
import com.sysaza.base.net.coroutine.callApi
import com.sysaza.base.net.rxnet.utils.NetUtil
import com.sysaza.mobile.base.BaseViewModel

class WishVm: BaseViewModel() {
    val wishInfoData = MutableLiveData<Result<WishInfo>>()
    val wishPkgData = MutableLiveData<Result<List<MaterialsGiftInfo>>>()
    val wishProcessData = MutableLiveData<Result<WishProportion>>()
    /**
     * Only wishProgress sets this, and it is a plain field, so no observer is told when it
     * changes.
     */
    var wishTodayTip = false
    val wishData = MutableLiveData<Result<MaterialsGiftInfo>>()
    val wishRankingData = MutableLiveData<Result<List<WishRanking>>>()
    val wishLuckyRankingData = MutableLiveData<Result<List<WishLuckyRank>>>()
    val wishRecordData = MutableLiveData<Result<List<WishRecord>>>()
    val wishRecordDetailData = MutableLiveData<Result<List<WishRecord>>>()

    /**
     * 许愿
     */
    fun wish(wishGifts: List<MaterialsGiftInfo>,wishId: String, roomId: String?) {
        val mWishReq = WishReq()
        // roomId may be null; wishProgress builds its request without setting roomUid at all.
        mWishReq.roomUid = roomId
        mWishReq.giftId = wishId
        val gifts = ArrayList<WishReq.WishGift>()
        // Ids 5, 0 and 7 give two WishGift entries, 5 and 7, each carrying that item's
        // viewChoseNum as its count.
        val materialsItem = wishGifts.filter { it.giftId != 0 }.toList()
        materialsItem.forEach {
            gifts.add(WishReq.WishGift(it.giftId, it.viewChoseNum))
        }
        mWishReq.gifts = gifts

        // postValue may be called from any thread; if two posts land before the main thread runs,
        // observers only see the last one.
        callApi(viewModelScope,
            networkRequest = { NetUtil.getQueryMapByJson(mWishReq).run { peachService.wish(this) } },
            onResult = { wishData.postValue(it) }
        )
    }

    /**
     * 愿望详情
     */
    fun wishInfo() {
        callApi(viewModelScope,
            networkRequest = { peachService.wishInfo() },
            onResult = { wishInfoData.postValue(it) }
        )
    }
    /**
     * 幸运值排行
     */
    fun wishLuckyRanking(page: Int, pageSize: Int) {
        callApi(viewModelScope,
            networkRequest = { peachService.luckyRanking(page.toString(), pageSize.toString()) },
            onResult = { wishLuckyRankingData.postValue(it) }
        )
    }

    /**
     * 背包信息
     */
    fun wishPkg(mMaterialsItem: ArrayList<MaterialsGiftInfo>) {
        callApi(viewModelScope,
            networkRequest = { peachService.wishPkgInfo() },
            onResult = {
                if (it.isSuccess) {
                    val pkgItems = it.getOrNull()
                    // Copies each local item's viewChoseNum onto the fetched entry with the same
                    // giftId, so the choices survive a refresh; a local gift 5 chosen 3 times sets
                    // 3 on the fetched gift 5.
                    mMaterialsItem.forEach { item ->
                        //更新背包数量
                        val i = pkgItems?.indexOfFirst { item.giftId == it.giftId } ?: -1
                        if(i != -1){
                            pkgItems?.getOrNull(i)?.viewChoseNum = item.viewChoseNum
                        }
                    }
                    wishPkgData.postValue(Result.success(pkgItems))
                }
                it.exceptionOrNull()?.let{ thr->
                        wishPkgData.postValue(Result.failure(thr))
                }
            }
        )
    }

    /**
     * 许愿进度
     */
    fun wishProgress(wishGifts: List<MaterialsGiftInfo>, wishId: String, normal: Boolean) {
        // This is set before the request is sent, so it holds the latest flag even if the call
        // fails.
        wishTodayTip = normal

        val mWishReq = WishReq()
        mWishReq.giftId = wishId
        val gifts = ArrayList<WishReq.WishGift>()
        val materialsItem = wishGifts.filter { it.giftId != 0 }.toList()
        materialsItem.forEach {
            gifts.add(WishReq.WishGift(it.giftId, it.viewChoseNum))
        }
        mWishReq.gifts = gifts

        callApi(viewModelScope,
            networkRequest = { NetUtil.getQueryMapByJson(mWishReq).run { peachService.wishProgress(this) } },
            onResult = { wishProcessData.postValue(it) }
        )
    }

    /**
     * 许愿排行
     */
    fun wishRanking(page: Int, pageSize: Int) {
        callApi(viewModelScope,
            networkRequest = { peachService.wishRanking(page.toString(), pageSize.toString()) },
            onResult = { wishRankingData.postValue(it) }
        )
    }

    /**
     * 许愿记录
     */
    fun wishRecord(page: Int, pageSize: Int) {
        callApi(viewModelScope,
            networkRequest = { peachService.wishRecord(page.toString(), pageSize.toString()) },
            onResult = { wishRecordData.postValue(it) }
        )
    }

    /**
     * 许愿记录详情
     */
    fun wishRecordDetail(recordId: Int) {
        callApi(viewModelScope,
            networkRequest = { peachService.wishRecordDetail(recordId.toString()) },
            onResult = { wishRecordDetailData.postValue(it) }
        )
    }
}

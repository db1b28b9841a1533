/*
 * Fetches wallet, star light, gift record, prize pool, travel and purse-boost data from
 * peachService for a room's assistance screen. Each method wraps one request in callApi on
 * viewModelScope and posts the returned Result into its own LiveData field. postValue lets the
 * result arrive from a background thread. No state is shared between calls, so they may run in any
 * order.
 */
package com.sysaza.mobile.ui.room.act.assistance.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.bean.TravelInfo
import com.sysaza.base.core.bean.pay.WalletInfo
import com.sysaza.base.core.gift.GiftRecordInfo
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.startravel.GiftPrizeInfo
import com.sysaza.base.net.coroutine.callApi
import com.sysaza.mobile.base.BaseViewModel

class AssistVm : BaseViewModel() {


    val walletData = MutableLiveData<Result<WalletInfo>>()
    val starLightData = MutableLiveData<Result<WalletInfo>>()
    /**
     * Both record types post here, so the latest page replaces the previous value. Any merging of
     * pages is left to the observer.
     */
    val recordListData = MutableLiveData<Result<MutableList<GiftRecordInfo>>>()
    val spaceTravelData = MutableLiveData<Result<TravelInfo>>()
    val travelData = MutableLiveData<Result<TravelInfo>>()
    val prizePoolData = MutableLiveData<Result<MutableList<GiftPrizeInfo>>>()
    val boostPurseData = MutableLiveData<Result<Any>>()

    /**
     * type picks the endpoint and is also sent to it as a string, for example 5 is sent as "5".
     */
    fun boostPurse(roomId: String, type: Int) {
        viewModelScope.callApi({
            // types 1, 2 and 5 use the regular purse, all others the space purse
            if (type == 1 || type == 2 || type == 5) {
                peachService.boostPurse(roomId, type.toString())
            } else {
                peachService.spaceBoostPurse(roomId, type.toString())
            }
        }) {
            boostPurseData.postValue(it)
        }
    }

    /**
     * Only type 0 selects the regular pool, and any other value selects the space pool.
     */
    fun prizePool(type: Int) {
        viewModelScope.callApi({
            if (type == 0) {
                peachService.prizePoolGift()
            } else {
                peachService.spacePrizePoolGift()
            }
        }) {
            prizePoolData.postValue(it)
        }
    }

    /**
     * Page size is fixed at 20. type 0 reads regular records and any other value reads space
     * records.
     */
    fun record(type: Int, pageNum: Int) {
        viewModelScope.callApi({
            if (type == 0) {
                peachService.assistRecord(pageNum, 20)
            } else {
                peachService.assistSpaceRecord(pageNum, 20)
            }
        }) {
            recordListData.postValue(it)
        }
    }

    fun spaceTravel(num: Int, roomId: String) {
        viewModelScope.callApi({
            peachService.spaceTravel(num, roomId)
        }) {
            spaceTravelData.postValue(it)
        }
    }

    fun starLightDetail() {
        viewModelScope.callApi({
            peachService.starLightDetail()
        }) {
            starLightData.postValue(it)
        }
    }

    fun travel(num: Int, roomId: String) {
        viewModelScope.callApi({
            peachService.travel(num, roomId)
        }) {
            travelData.postValue(it)
        }
    }

    fun wallet() {
        viewModelScope.callApi({
            peachService.wallet()
        }) {
            walletData.postValue(it)
        }
    }


}

/*
 * Fetches time travel contribution gifts, paged history and settlement rank through peachService,
 * each call passed to callApi with viewModelScope so it is tied to the ViewModel's lifetime. Each
 * Result is posted to its own LiveData for the UI to observe.
 */
package com.sysaza.mobile.ui.room.act.timetravel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysaza.base.core.im.custom.bean.GiftVOS
import com.sysaza.base.core.im.custom.bean.TimeTravelHistoryInfo
import com.sysaza.base.core.im.custom.bean.TimeTravelSettlementInfo
import com.sysaza.base.core.peachService
import com.sysaza.base.net.coroutine.callApi
import com.sysaza.mobile.base.BaseViewModel

class TimeTravelVm : BaseViewModel() {

    /**
     * postValue works from any thread; if two results post before the main thread delivers them,
     * observers get only the later one.
     */
    val contributeListData = MutableLiveData<Result<List<GiftVOS>>>()
    val historyListData = MutableLiveData<Result<List<TimeTravelHistoryInfo>>>()
    val settleRankData = MutableLiveData<Result<TimeTravelSettlementInfo>>()

    fun contributeList(id: String) {
        callApi(
            viewModelScope,
            { peachService.contributeList(id) },
            { contributeListData.postValue(it) }
        )
    }

    fun historyList(pageNum: String, id: String) {
        callApi(
            viewModelScope,
            { peachService.historyList(pageNum, "20", id) },
            { historyListData.postValue(it) }
        )
    }

    fun settleRank(id: String) {
        callApi(
            viewModelScope,
            { peachService.settleRank(id) },
            { settleRankData.postValue(it) }
        )
    }
}

/*
 * Fetches the quick-reply list through peachService on the view model's scope and posts whatever
 * Result callApi hands back to quickReplyListData for observers.
 */
package com.sysaza.mobile.ui.room.avroom.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.QuickReplyInfo
import com.sysaza.base.net.coroutine.callApi
import com.sysaza.mobile.base.BaseViewModel

class QuickReplyVm : BaseViewModel(){

    val quickReplyListData = MutableLiveData<Result<QuickReplyInfo>>()


    fun quickReplyList(){
        callApi(viewModelScope, {
            peachService.quickReplyList()
        }){result ->
            quickReplyListData.postValue(result)
        }
    }
}

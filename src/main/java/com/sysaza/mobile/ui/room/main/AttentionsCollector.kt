/*
 * Forwards each value it collects into the view model's attentionsData LiveData.
 */
package com.sysaza.mobile.ui.room.main

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector

class AttentionsCollector(private val vm: RoomVM): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (vm.attentionsData as MutableLiveData<Any?>).value = value
    }
}

/*
 * Writes each emitted value into RoomVM.rankData via setValue, so collection must run on the main
 * thread.
 */
package com.sysaza.mobile.ui.room.main

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector

class RoomVMRankDataCollector<T>(private val vm: RoomVM) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        (vm.rankData as MutableLiveData<Any?>).value = value
    }
}

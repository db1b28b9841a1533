/*
 * Writes each emitted value into RoomVM.h5ActListData via setValue, so collection must run on the
 * main thread.
 */
package com.sysaza.mobile.ui.room.main

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector

class RoomVMH5ActCollector<T>(private val vm: RoomVM) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        (vm.h5ActListData as MutableLiveData<Any?>).value = value
    }
}

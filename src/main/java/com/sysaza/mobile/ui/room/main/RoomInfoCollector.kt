/*
 * Applies a successful room result to RoomVM, updating roomLiveData, then highQuality, then
 * inRoom; failed results change nothing.
 */
package com.sysaza.mobile.ui.room.main

import com.sysaza.base.core.room.bean.RoomInfo
import kotlinx.coroutines.flow.FlowCollector

internal class RoomInfoCollector(private val vm: RoomVM, private val info: RoomInfo?) : FlowCollector<Result<RoomInfo?>> {

    override suspend fun emit(result: Result<RoomInfo?>) {
        if (result.isSuccess) {
            val info = result.getOrNull()
            vm.roomLiveData.value = info
            vm.highQuality(info?.roomId ?: 0L)
            // this.info is the constructor's room info, not the fetched one.
            vm.inRoom(this.info?.uid)
        }
    }
}

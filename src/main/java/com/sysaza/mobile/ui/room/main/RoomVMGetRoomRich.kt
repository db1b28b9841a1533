package com.sysaza.mobile.ui.room.main

import com.sysaza.base.net.coroutine.catchNet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend inline fun RoomVM.getRoomRich(roomId: Long) {
    // The request runs on IO, while collecting into RoomVMRankDataCollector stays on the caller's
    // context.
    roomRichMembers(roomId).flowOn(Dispatchers.IO).catchNet().collect(RoomVMRankDataCollector(this))
}

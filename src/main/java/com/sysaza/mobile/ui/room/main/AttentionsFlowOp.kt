/*
 * Runs the follow or unfollow request on the IO dispatcher and routes its emitted Result into the
 * matching RoomVM LiveData through a collector.
 */
package com.sysaza.mobile.ui.room.main

import com.sysaza.base.net.coroutine.catchNet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun RoomVM.attentionsFlowOp(att: Boolean, roomId: Long?){
    if(att){
        flow {
            attentionsResultCall(roomId)
        }.flowOn(Dispatchers.IO)
            .catchNet()
            .collect(AttentionsCollector(this))
    }else{
        flow {
            deleteAttentionsResultCall(roomId)
        }.flowOn(Dispatchers.IO)
            .catchNet()
            .collect(DelAttentionsCollector(this))
    }
}

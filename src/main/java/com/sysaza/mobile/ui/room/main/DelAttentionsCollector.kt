/*
 * Writes each collected value into the view model's delAttentionsData, which requires collection
 * on the main thread.
 */
package com.sysaza.mobile.ui.room.main

import kotlinx.coroutines.flow.FlowCollector

class DelAttentionsCollector(private val vm: RoomVM):FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        vm.delAttentionsData.value = value
    }
}

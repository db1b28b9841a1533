/*
 * Wraps a MutableSharedFlow with no replay, so collectors only receive events emitted after they
 * start collecting, and emit never suspends.
 */
package com.sysaza.mobile.utils.ext

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 表示事件的流。它包裹Flow 当有新的订阅者订阅时不会收到之前的事件
 */
class EventFlow<T> : Flow<T> {
    /** 发布者 */
    private val mEvent: MutableSharedFlow<T> =
        MutableSharedFlow(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override suspend fun collect(collector: FlowCollector<T>) {
        mEvent.collect(collector)
    }

    /**
     * With no collector the value is simply dropped. If a collector falls behind, the single extra
     * buffer slot keeps the newest value and discards the oldest.
     */
    fun emit(value: T) {
        mEvent.tryEmit(value)
    }
}

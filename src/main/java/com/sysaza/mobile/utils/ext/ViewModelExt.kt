/*
 * Ties Flow collection to a lifecycle owner's state, and gives EventFlow a shortcut that emits a
 * Unit event.
 */
package com.sysaza.mobile.utils.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * ViewModel 与生命周期同步订阅一个数据流的扩展方法
 *
 * @param action 收集数据的 block
 */
fun <T> Flow<T>.collectWithLifecycle(
    owner: LifecycleOwner,
    minState: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit
) {
    owner.lifecycleScope.launch {
        // Collection is cancelled when the owner drops below minState and restarts with a fresh
        // collect when it comes back.
        owner.repeatOnLifecycle(minState) {
            collect(action)
        }
    }
}

/**
 * 事件 Flow 的扩展方法，快捷发送一个事件
 */
fun EventFlow<Unit>.trigger() = emit(Unit)

/*
 * Each emitted value replaces the view model's listData value, using an unchecked cast to
 * MutableLiveData<Any?> so any type fits.
 */
package com.sysaza.mobile.ui.dynamic.vm

import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.flow.FlowCollector

/**
 * 用户空间贴列表
 */
internal class UidZoneListCollector<T>(private val vm: BaseDynamicVm) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(it: T) {
        (vm.listData as MutableLiveData<Any?>).value = it
    }
}

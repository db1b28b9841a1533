/*
 * Writes every emitted value straight into the view model's list LiveData.
 */
package com.sysaza.mobile.ui.dynamic.vm

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector

/**
 * @description 圈子 首页列表数据
 */
internal class DynamicListRequestCollector<T>(private val vm: BaseDynamicVm) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // setValue must run on the main thread.
        @Suppress("UNCHECKED_CAST")
        (vm.dynamicListData as MutableLiveData<T>).value = value
    }
}

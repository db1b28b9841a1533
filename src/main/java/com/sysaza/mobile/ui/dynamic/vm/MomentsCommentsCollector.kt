/*
 * Writes every emitted value straight into the view model's comment list LiveData.
 */
package com.sysaza.mobile.ui.dynamic.vm

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector

/**
 * @description 朋友圈 评论列表数据
 */
internal class MomentsCommentsCollector<T>(private val vm: BaseDynamicVm) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // setValue must run on the main thread.
        @Suppress("UNCHECKED_CAST")
        (vm.commentListData as MutableLiveData<T>).value = value
    }
}

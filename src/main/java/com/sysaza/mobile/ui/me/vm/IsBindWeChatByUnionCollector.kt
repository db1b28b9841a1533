/*
 * Writes each value collected from the union-id flow into SettingVM's union binding LiveData.
 */
package com.sysaza.mobile.ui.me.vm

import androidx.lifecycle.MutableLiveData
import com.sysaza.base.core.bean.BindWeChatBean
import kotlinx.coroutines.flow.FlowCollector

internal class IsBindWeChatByUnionCollector<T>(private val vm: SettingVM) : FlowCollector<T>{
    /**
     * setValue must run on the main thread.
     */
    override suspend fun emit(value: T) {
        (vm.isBindWeChatWithUnionLiveData as MutableLiveData).value = value as Result<BindWeChatBean>
    }
}

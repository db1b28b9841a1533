/*
 * Writes each collected value into SettingVM's WeChat binding LiveData, cast to a Result.
 */
package com.sysaza.mobile.ui.me.vm

import androidx.lifecycle.MutableLiveData
import com.sysaza.base.core.bean.BindWeChatBean
import kotlinx.coroutines.flow.FlowCollector

internal class IsBindWeChatCollector<T>(private val vm: SettingVM) : FlowCollector<T>{
    /**
     * setValue must run on the main thread.
     */
    override suspend fun emit(value: T) {
        (vm.isBindWeChatLiveData as MutableLiveData).value = value as Result<BindWeChatBean>
    }
}

/*
 * Writes each received value into the view model's bindWeChatLiveData through a cast to
 * MutableLiveData.
 */
package com.sysaza.mobile.ui.me.vm

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector

internal class BindWeChatCollector(private val vm: SettingVM) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (vm.bindWeChatLiveData as MutableLiveData<Any?>).value = value
    }

}
